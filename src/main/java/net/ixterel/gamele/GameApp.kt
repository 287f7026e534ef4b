/*
 * Opens the private prefs file at startup, before any activity reads AppPrefs.
 */
package net.ixterel.gamele

import android.app.Application
import storage.AppPrefs

class GameApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AppPrefs.prefs = getSharedPreferences("app", MODE_PRIVATE)
    }
}
