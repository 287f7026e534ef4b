/*
 * Reading prefs before GameApp assigns it throws an uninitialized-property exception.
 */
package storage

import android.content.SharedPreferences

object AppPrefs {
    // Set once by GameApp when the app starts.
    lateinit var prefs: SharedPreferences
}
