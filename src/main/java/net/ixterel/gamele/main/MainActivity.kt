/*
 * Decides where a launch goes from the stored userState. An allowed user goes straight to the web
 * screen, a blocked user goes to the game, and any other state asks the config url over Volley. A
 * config answer becomes WebData and goes to WebDataBlockCallback with true when its url is
 * non-empty and false when it is empty; a failed request passes null. saveUrls, openPlayScreen and
 * showRetryView are public so that code outside the activity can move it on.
 */
package net.ixterel.gamele.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.verify.VerifyClickListener
import app.verify.WebDataBlockCallback
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import net.ixterel.gamele.R
import net.ixterel.gamele.model.WebData
import net.ixterel.gamele.play.PlayActivity
import net.ixterel.gamele.web.WebActivity
import net.ixterel.gamele.web.WebComponent
import storage.AppPrefs

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        requireViewById<View>(R.id.retryView).setOnClickListener(VerifyClickListener(this))
        checkUserState()
    }

    fun checkUserState() {
        // The retry view is hidden and progress shown on every call, so a repeated check starts
        // from the loading state.
        requireViewById<View>(R.id.retryView).visibility = View.INVISIBLE
        requireViewById<View>(R.id.progressView).visibility = View.VISIBLE
        // A missing key reads as unknown, which falls to the network branch like any other
        // unexpected value.
        when (AppPrefs.prefs.getString("userState", "unknown")) {
            "allowed" -> {
                startActivity(Intent(this, WebActivity::class.java))
                // finish drops this screen, so back does not return to the launch check.
                finish()
            }
            "blocked" -> openPlayScreen()
            else -> Volley.newRequestQueue(this).add(JsonObjectRequest(
                Request.Method.GET, getString(R.string.config_url), null,
                { json ->
                    val data = WebData(json.optString("url"), json.optString("verifyPhoneUrl"))
                    // optString gives an empty string for a missing field, so an answer without
                    // url yields false here, not an exception.
                    WebDataBlockCallback(this, data).invoke(data.url.isNotEmpty())
                },
                { WebDataBlockCallback(this, WebData("", "")).invoke(null) }
            ))
        }
    }

    /**
     * Stores the page url under the key that WebComponent.loadLastUrl reads, stores the call url
     * beside it, and then opens the game. apply writes to disk later, but the in-memory prefs
     * already hold both values for the next read.
     */
    fun saveUrls(data: WebData) {
        AppPrefs.prefs.edit()
            .putString(WebComponent.LAST_URL, data.url)
            .putString("verifyPhoneUrl", data.verifyPhoneUrl)
            .apply()
        openPlayScreen()
    }

    fun openPlayScreen() {
        startActivity(Intent(this, PlayActivity::class.java))
        finish()
    }

    /**
     * Reverses the entry state of checkUserState, showing retry in place of progress.
     */
    fun showRetryView() {
        requireViewById<View>(R.id.progressView).visibility = View.INVISIBLE
        requireViewById<View>(R.id.retryView).visibility = View.VISIBLE
    }
}
