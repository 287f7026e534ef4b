/*
 * Robolectric tests of WebActivity that call its WebView clients directly, because the shadow
 * WebView only records loadUrl and never fetches a page. They cover the stored start URL, the
 * retry view after main-frame errors, the two-press exit and file-chooser results.
 */
package net.ixterel.gamele

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import net.ixterel.gamele.web.WebActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.AppPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * Resets the stored page before every test, so each test's first launch loads /a.
     */
    @Before
    fun storeUrl() {
        AppPrefs.prefs.edit().putString("lastUrl", "http://127.0.0.1:8089/a").apply()
    }

    /**
     * setup() takes the activity through create and resume, so its first loadUrl has already
     * happened when get() returns.
     */
    private fun launch() = Robolectric.buildActivity(WebActivity::class.java).setup().get()

    private fun lastLoaded(activity: WebActivity) = shadowOf(activity.binding.webView).lastLoadedUrl

    @Test
    fun theStoredPageLoadsAndAFinishedPageIsTheNextOnesStart() {
        val activity = launch()
        assertEquals("http://127.0.0.1:8089/a", lastLoaded(activity))
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)

        // Finishing on /b rather than /a lets the second launch show that the finished page, not
        // the loaded one, becomes the next start URL.
        activity.binding.webView.webViewClient.onPageFinished(activity.binding.webView, "http://127.0.0.1:8089/b")
        assertEquals(View.INVISIBLE, activity.binding.loadingView.visibility)
        assertEquals("http://127.0.0.1:8089/b", lastLoaded(launch()))
    }

    @Test
    fun aMainFrameErrorShowsTheRetryWhichLoadsTheLastPageAgain() {
        val activity = launch()
        val webView = activity.binding.webView
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        }
        // A subresource error (isForMainFrame false) must leave the page shown; only the
        // main-frame error below swaps in the retry view.
        webView.webViewClient.onReceivedError(webView, request(false), error)
        assertEquals(View.INVISIBLE, activity.binding.errorView.visibility)
        webView.webViewClient.onReceivedError(webView, request(true), error)
        assertEquals(View.VISIBLE, activity.binding.errorView.visibility)
        assertEquals(View.INVISIBLE, webView.visibility)

        // Moves lastLoadedUrl off /a, so the check after the click proves that the retry itself
        // reloaded the last page.
        webView.loadUrl("about:blank")
        activity.binding.errorView.performClick()
        assertEquals(View.INVISIBLE, activity.binding.errorView.visibility)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals("http://127.0.0.1:8089/a", lastLoaded(activity))
    }

    /**
     * Only getUrl and isForMainFrame matter to these tests; the other answers just fill out the
     * interface.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("http://127.0.0.1:8089/a")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun backGoesBackInThePageThenLeavesOnASecondPressWithinTwoSeconds() {
        val activity = launch()
        // With history, back navigates inside the page and shows no toast.
        shadowOf(activity.binding.webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.binding.webView).goBackInvocations)
        assertNull(ShadowToast.getLatestToast())

        shadowOf(activity.binding.webView).setCanGoBack(false)
        // Without history, the first press only warns with a toast.
        activity.onBackPressed()
        assertEquals("Нажмите назад еще раз для выхода", ShadowToast.getTextOfLatestToast())
        // Advancing the clock 2001 ms, just past the two-second window, makes the next press a
        // first press again, so it shows a second toast and does not finish; the press after it
        // falls within the window and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001))
        activity.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFileInputGetsThePickedFileOrNull() {
        val activity = launch()
        val chrome = activity.binding.webView.webChromeClient!!
        val answers = mutableListOf<Array<Uri>?>()
        // Keeps every value handed to the page, null included, so both order and count can be
        // checked.
        val callback = ValueCallback<Array<Uri>> { answers += it }

        // Returning true tells the WebView that the activity will answer the callback itself.
        assertTrue(chrome.onShowFileChooser(activity.binding.webView, callback, null))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val file = Uri.parse("content://files/1")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), answers.removeAt(0))

        chrome.onShowFileChooser(activity.binding.webView, callback, null)
        // A second request while one is pending answers the earlier callback with null.
        chrome.onShowFileChooser(activity.binding.webView, callback, null)
        assertEquals(listOf(null), answers)
        // Cancelling delivers null to the request that is still pending.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(null, null), answers)
    }
}
