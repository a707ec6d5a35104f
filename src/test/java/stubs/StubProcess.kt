package stubs

import com.elrizo.tv.data.db.MuskDatabase
import java.io.File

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
}
