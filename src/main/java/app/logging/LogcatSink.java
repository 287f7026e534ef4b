/*
 * Writes log messages to the Android log, filtering them by a minimum level and an optional tag
 * allow-list. Levels are compared through Ordinals.ordinal, and the same ordinal picks the Log
 * method.
 */
package app.logging;

import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.Ordinals;

/**
 * Sink to log messages to Logcat
 */
public class LogcatSink implements LogSink {

    /**
     * Copied into a HashSet for lookups; null means no tag filtering at all.
     */
    public final Set<String> tags;
    public final int minLevel;

    public LogcatSink(int minLevel, List<String> tags) {
        this.tags = tags != null ? new HashSet<>(tags) : null;
        this.minLevel = minLevel;
    }

    @Override
    public void log(int level, String tag, String message, long timestamp) {
        // The tag list is checked only for messages whose ordinal is 0; higher ordinals pass
        // whenever they reach minLevel. The timestamp is not used.
        if (Ordinals.ordinal(level) >= Ordinals.ordinal(minLevel) && (tags == null || Ordinals.ordinal(level) > 0 || tags.contains(tag))) {
            switch (Ordinals.ordinal(level)) {
                case 0:
                    Log.d(tag, message);
                    break;
                case 1:
                    Log.i(tag, message);
                    break;
                case 2:
                    Log.w(tag, message);
                    break;
                case 3:
                    Log.e(tag, message);
                    break;
                default:
                    // Any ordinal outside 0 to 3 that gets past the filter ends here with a
                    // RuntimeException.
                    throw new RuntimeException("Should not reach here!");
            }
        }
    }
}
