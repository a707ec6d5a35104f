package stubs

import com.elrizo.tv.data.db.MuskDatabase
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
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

    /**
     * Runs the main looper until [done], its clock in step with the real one (the stand-in's live
     * streams go by that), or [step] ms ahead each 20 ms where no stream has to keep up.
     */
    fun settle(step: Long = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        }
    }

    /** The device's network reaches the internet (Robolectric's default one does not say so). */
    fun online(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
    }
}
