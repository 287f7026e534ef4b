/*
 * A WebView that saves each page it finishes loading to the shared prefs. It reports finished
 * loads, main-frame errors and file picker requests to one WebListener. The inner clients read
 * webListener when each event arrives, so a listener set or cleared later is honoured. loadLastUrl
 * reopens the stored page and uses an empty string when nothing is stored.
 */
package net.ixterel.gamele.web

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import storage.AppPrefs

class WebComponent(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    var webListener: WebListener? = null

    interface WebListener {
        fun onPageLoaded(url: String)
        fun onLoadError()
        fun onFileChooser(callback: ValueCallback<Array<Uri>>): Boolean
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * With no listener this returns false, which tells WebView that no chooser took up the
         * request.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean = webListener?.onFileChooser(filePathCallback) ?: false
    }

    inner class ViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Every finished page replaces the stored url, including pages reached by links, so it
            // overwrites the config url that saveUrls stored. Saving comes before notifying, so
            // the listener already finds the new url in the prefs.
            AppPrefs.prefs.edit().putString(LAST_URL, url).apply()
            webListener?.onPageLoaded(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Failures of images, scripts and other subresources are ignored; only a failed page
            // load reaches the listener.
            if (request.isForMainFrame) webListener?.onLoadError()
        }
    }

    fun loadLastUrl() {
        loadUrl(AppPrefs.prefs.getString(LAST_URL, "") ?: "")
    }

    companion object {
        /** The prefs key of the last loaded page. */
        const val LAST_URL = "lastUrl"
    }
}
