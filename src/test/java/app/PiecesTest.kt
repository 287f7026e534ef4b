/*
 * Pins down the logging, crash-report and outcome pieces under Robolectric, reading back through
 * ShadowLog what reached Android's log. Each test drives one class with plain values. It then
 * checks the exact lines, levels or forwarded calls that class produced.
 */
package app

import android.util.Log
import app.crashlytics.CrashlyticsLogger
import app.crashlytics.CrashlyticsSink
import app.crashlytics.DeferredCrashlyticsSink
import app.crashlytics.SessionFiles
import app.logging.LogcatSink
import app.logging.TaggedLogger
import app.outcome.OutcomeChannelHolder
import app.outcome.OutcomeSource
import app.outcome.OutcomeSourceBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PiecesTest {

    /**
     * Pairs each captured entry's Android priority with its message, so assertions compare levels
     * as numbers, such as Log.DEBUG for level 1.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { "${it.type} ${it.msg}" }

    @Test
    fun logcatSinkKeepsLevelsFromItsMinimumAndFiltersOnlyDebugByTag() {
        // Minimum 1, with debug allowed only for kept: level 1 passes on kept but is dropped on
        // other. Levels 2 and 4 pass on any tag, as info and error.
        val sink = LogcatSink(1, listOf("kept"))
        sink.log(1, "kept", "a", 0)
        sink.log(1, "other", "b", 0)
        sink.log(2, "other", "c", 0)
        sink.log(4, "other", "d", 0)
        assertEquals(listOf("${Log.DEBUG} a"), logs("kept"))
        assertEquals(listOf("${Log.INFO} c", "${Log.ERROR} d"), logs("other"))

        // A minimum of 3 drops a level-2 entry whatever the tag, with no tag list given.
        LogcatSink(3, null).log(2, "high", "e", 0)
        assertEquals(emptyList<String>(), logs("high"))
    }

    @Test
    fun taggedLoggerPutsItsTextInFrontAndAddsStackTraces() {
        val logger = TaggedLogger(LogcatSink(1, null), "tag", "front")
        // The message is a format string filled from the trailing arguments, which gives n=2 after
        // the front text and a dash.
        logger.log("%s=%d", null, "n", 2)
        logger.logError("failed", IllegalStateException("boom"))
        val lines = logs("tag")
        assertEquals("${Log.DEBUG} front - n=2", lines[0])
        // Only the start is compared, because the stack trace lines that follow depend on where
        // the exception was built.
        assertTrue(lines[1].startsWith("${Log.ERROR} front - failed\njava.lang.IllegalStateException: boom"))

        // log writes at debug, which a sink with minimum 2 drops, so nothing appears under quiet.
        TaggedLogger(LogcatSink(2, null), "quiet").log("dropped", null)
        assertEquals(emptyList<String>(), logs("quiet"))
    }

    @Test
    fun crashlyticsLoggerAlwaysLogsFromInfoUpwards() {
        val logger = CrashlyticsLogger.INSTANCE
        logger.verbose("v")
        logger.debug("d")
        logger.warn("w")
        logger.warnWithThrowable("t", null)
        logger.error("e")
        // Verbose and debug leave nothing; both warn forms log at WARN and error logs at ERROR,
        // all under one tag.
        assertEquals(listOf("${Log.WARN} w", "${Log.WARN} t", "${Log.ERROR} e"), logs("FirebaseCrashlytics"))
    }

    @Test
    fun deferredSinkForwardsOnceTheSinkIsThereAndGivesDefaultsBefore() {
        val calls = mutableListOf<String>()
        val settings = object : SessionFiles {}
        // The proxy records each method name it receives. It answers is-methods with false and the
        // other boolean methods with true, the reverse of the deferred defaults, so each answer
        // shows whether it was forwarded.
        val real = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CrashlyticsSink::class.java)) { _, method, _ ->
            calls += method.name
            when (method.returnType) {
                java.lang.Boolean.TYPE -> !method.name.startsWith("is")
                SessionFiles::class.java -> settings
                else -> null
            }
        } as CrashlyticsSink
        var available: CrashlyticsSink? = null
        // The lambda reads available on every call, so assigning it later switches the sink
        // without building a new one.
        val sink = DeferredCrashlyticsSink { available }

        // With no sink yet, isLoggable and isEnabled default to true, hasCrashData to false and
        // settings to the shared missing object; the void call does nothing.
        assertTrue(sink.isLoggable("t") && sink.isEnabled("t"))
        assertFalse(sink.hasCrashData("t"))
        assertSame(DeferredCrashlyticsSink.MISSING_SESSION_FILES, sink.getSettings("t"))
        sink.recordTimestamp("t", "n", 1)

        available = real
        // Every answer now comes from the proxy, the reverse of each earlier default.
        assertFalse(sink.isLoggable("t") || sink.isEnabled("t"))
        assertTrue(sink.hasCrashData("t"))
        assertSame(settings, sink.getSettings("t"))
        sink.logEvent("t", 1, "m", 1, 1, 1, false, 1, "f", "t")
        sink.recordSession("t", "s", "l", "1", "2", 1, "o")
        sink.recordTimestamp("t", "n", 1)
        sink.recordFlag("t", "s", "h", true)
        // The list holds each forwarded call once, in order, and nothing from before, so the first
        // recordTimestamp was dropped, not queued.
        assertEquals(listOf("isLoggable", "isEnabled", "hasCrashData", "getSettings", "logEvent",
            "recordSession", "recordTimestamp", "recordFlag"), calls)
    }

    @Test
    fun outcomePiecesRefuseANullChannelAndDescribeThemselves() {
        // A null channel is rejected as soon as the holder is built.
        assertThrows(NullPointerException::class.java) { OutcomeChannelHolder("n", null) }
        val direct = OutcomeSourceBody()
        // The text prints the direct body through its own toString and the absent indirect body as
        // null.
        assertEquals("OSOutcomeSource{directBody=$direct, indirectBody=null}", OutcomeSource(direct, null).toString())
    }
}
