package stubs

import com.elrizo.tv.data.db.MuskDatabase
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The README's stand-in server, started once per test run on a free port. */
object StubProcess {
    val base: String by lazy {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/StubServer.java", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine() ?: error("StubServer did not start")
        line.substringAfter("listening on ").trimEnd('/')
    }

    /** The database is one per process; each test's application must open its own. */
    fun closeDatabase() {
        MuskDatabase.instance?.close()
        MuskDatabase.instance = null
    }

    /** Runs the main looper (its clock too) and lets the background work go on until [done]. */
    fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }
}
