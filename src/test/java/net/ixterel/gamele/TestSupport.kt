package net.ixterel.gamele

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

const val STUB = "http://127.0.0.1:8089"

/** Starts the stand-in from stubs/ with [webUrl] and waits until it listens. */
fun startStub(webUrl: String): Process {
    val java = File(System.getProperty("java.home"), "bin/java").path
    val process = ProcessBuilder(java, "stubs/StubServer.java", "8089", webUrl).redirectErrorStream(true).start()
    // Blocks until the server prints its first output line, which it does after it starts
    // listening.
    process.inputStream.bufferedReader().readLine()
    return process
}

fun stubCalls(): String = URL("$STUB/calls").readText()

/** Runs the main looper until [done] holds, for 10 s at most. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(done())
}
