/*
 * Hosts a custom web view that reopens its last URL with JavaScript, DOM storage, file and content
 * access and third-party cookies enabled. The view reports back through the WebListener methods. A
 * finished page hides the loading view, and a load error swaps the web view for a clickable error
 * view. A file request opens a system chooser, and onActivityResult hands the choice to the stored
 * callback. Back navigation walks the page history first and only then needs a second press within
 * two seconds to finish the app's activities.
 */
package net.ixterel.gamele.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.verify.VerifyClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixterel.gamele.R
import databinding.ActivityWebBinding

class WebActivity : AppCompatActivity(), WebComponent.WebListener {

    lateinit var binding: ActivityWebBinding

    /**
     * Holds at most one pending chooser callback, answered once: with the picked Uri, with null on
     * cancel, or with null when a newer request replaces it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * True only during the two seconds after a back press that found no page history.
     */
    var backPressedOnce = false

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else if (backPressedOnce) {
            exitApp()
        } else {
            backPressedOnce = true
            Toast.makeText(
                this,
                "Нажмите назад еще раз для выхода",
                Toast.LENGTH_SHORT
            ).show()
            // The reset coroutine belongs to lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                delay(2000L)
                backPressedOnce = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)

        binding.errorView.setOnClickListener(VerifyClickListener(this))

        // Set before loadLastUrl so that callbacks from the first load reach this activity.
        binding.webView.webListener = this

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }
        binding.webView.webChromeClient = binding.webView.ChromeClient()
        binding.webView.webViewClient = binding.webView.ViewClient()

        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.loadLastUrl()
    }

    override fun onPageLoaded(url: String) {
        binding.loadingView.visibility = View.INVISIBLE
    }

    override fun onLoadError() {
        binding.loadingView.visibility = View.INVISIBLE
        binding.webView.visibility = View.INVISIBLE
        binding.errorView.visibility = View.VISIBLE
    }

    override fun onFileChooser(callback: ValueCallback<Array<Uri>>): Boolean {
        // An earlier request is answered with null first, so it is not left unanswered when the
        // new one replaces it.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback

        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            putExtra(Intent.EXTRA_TITLE, "Выберите")
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>())
        }

        startActivityForResult(chooserIntent, REQUEST_CODE)
        // Returning true tells the web view that the callback will be answered.
        return true
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)")
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && filePathCallback != null) {
            // Only the single Uri in data.data is passed on. A non-OK result or missing data gives
            // null, which the page sees as no file chosen.
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            filePathCallback?.onReceiveValue(result?.let { arrayOf(it) })
            filePathCallback = null
        }
    }

    fun exitApp() {
        finishAffinity()
    }

    companion object {
        private const val REQUEST_CODE = 0
    }
}
