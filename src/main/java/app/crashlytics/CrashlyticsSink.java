/*
 * Defines the operations a Crashlytics backend offers, each keyed by a tag. It covers loggable,
 * enabled and crash-data checks, fetching session files, and recording events, sessions,
 * timestamps and flags. DeferredCrashlyticsSink implements it by forwarding to another
 * implementation.
 */
package app.crashlytics;

/**
 * Sink for Crashlytics
 */
public interface CrashlyticsSink {
    boolean isLoggable(String tag);

    boolean isEnabled(String tag);

    SessionFiles getSettings(String tag);

    void logEvent(String tag, int priority, String message, int limit, long sizeLimit, long period, boolean onceMode, int bufferSize, String onFalseName, String onTrueName);

    boolean hasCrashData(String tag);

    void recordSession(String tag, String sessionId, String label, String value1, String value2, int timeout, String analyticsOrigin);

    void recordTimestamp(String tag, String name, long timestamp);

    void recordFlag(String tag, String flagName, String value, boolean isEnabled);
}
