/*
 * Takes one log entry as a numeric level, tag, message and timestamp.
 */
package app.logging;

public interface LogSink {
    void log(int level, String tag, String message, long timestamp);
}
