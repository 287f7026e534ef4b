/*
 * Writes Crashlytics diagnostic messages to the Android log under one fixed tag, dropping each
 * message whose level fails isLoggable. INSTANCE is the shared logger. The constructor does not
 * keep the tag it is given, so every instance writes under "FirebaseCrashlytics".
 */
package app.crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger("FirebaseCrashlytics");

    public CrashlyticsLogger(String tag) {
    }

    public void debug(String text) {
        // DEBUG is below INFO, so debug output appears only after Log.isLoggable has been enabled
        // for the tag.
        if (this.isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", text, null);
        }
    }

    public void error(String text) {
        if (this.isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", text, null);
        }
    }

    public void verbose(String text) {
        if (this.isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", text, null);
        }
    }

    public void warn(String text) {
        if (this.isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", text, null);
        }
    }

    public void warnWithThrowable(String text, Throwable throwable) {
        if (this.isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", text, throwable);
        }
    }

    // Levels from INFO upwards are always logged
    public final boolean isLoggable(int n) {
        // WARN and ERROR pass the first test without asking the platform. DEBUG and VERBOSE depend
        // on Log.isLoggable for the fixed tag.
        return Log.INFO <= n || Log.isLoggable("FirebaseCrashlytics", n);
    }
}
