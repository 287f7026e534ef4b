/*
 * Stands in for a CrashlyticsSink that may not exist yet, asking a Provider for it on every call
 * and forwarding the call when one is returned. While the provider yields null, queries answer
 * with fixed defaults: loggable and enabled are true, there is no crash data, and settings are an
 * empty SessionFiles. Recording calls made in that time are dropped, not queued. Because the
 * provider is asked each time, calls start forwarding as soon as it returns a sink, with no
 * further setup.
 */
package app.crashlytics;

/**
 * Sink for Crashlytics that forwards to the deferred sink once it is available
 */
public final class DeferredCrashlyticsSink implements CrashlyticsSink {
    /**
     * Shared empty placeholder that getSettings returns while no sink is available, so callers
     * always receive a non-null value.
     */
    public static final SessionFiles MISSING_SESSION_FILES = new MissingSessionFiles();

    /**
     * Asked on every call and never cached, so a sink that appears later is used from then on.
     */
    public final Provider<CrashlyticsSink> deferredSink;

    public DeferredCrashlyticsSink(Provider<CrashlyticsSink> deferredSink) {
        this.deferredSink = deferredSink;
    }

    @Override
    public boolean isLoggable(String tag) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            return sink.isLoggable(tag);
        } else {
            // With no sink yet, messages are treated as loggable.
            return true;
        }
    }

    @Override
    public boolean isEnabled(String tag) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            return sink.isEnabled(tag);
        } else {
            return true;
        }
    }

    @Override
    public SessionFiles getSettings(String tag) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            return sink.getSettings(tag);
        } else {
            // Callers get the shared placeholder rather than null.
            return MISSING_SESSION_FILES;
        }
    }

    @Override
    public void logEvent(String tag, int priority, String message, int limit, long sizeLimit, long period, boolean onceMode, int bufferSize, String onFalseName, String onTrueName) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            // Forwarded exactly as given; with no sink the event is lost, because nothing is
            // buffered for later.
            sink.logEvent(tag, priority, message, limit, sizeLimit, period, onceMode, bufferSize, onFalseName, onTrueName);
        }

    }

    @Override
    public boolean hasCrashData(String tag) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            return sink.hasCrashData(tag);
        } else {
            // Without a sink, no crash data can be reported.
            return false;
        }
    }

    @Override
    public void recordSession(String tag, String sessionId, String label, String value1, String value2, int timeout, String analyticsOrigin) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            sink.recordSession(tag, sessionId, label, value1, value2, timeout, analyticsOrigin);
        }
    }

    @Override
    public void recordTimestamp(String tag, String name, long time) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            sink.recordTimestamp(tag, name, time);
        }
    }

    @Override
    public void recordFlag(String tag, String scope, String host, boolean ok) {
        CrashlyticsSink sink = deferredSink.get();
        if (sink != null) {
            sink.recordFlag(tag, scope, host, ok);
        }
    }

    /**
     * Empty SessionFiles implementation that backs MISSING_SESSION_FILES.
     */
    public static final class MissingSessionFiles implements SessionFiles {
        public MissingSessionFiles() {}
    }
}
