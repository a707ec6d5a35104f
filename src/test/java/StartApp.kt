import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrizo.phone.MainActivity
import com.elrizo.phone.PlaylistActivity
import com.elrizo.tv.ElriZoApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubProcess
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test (surefire leaves it out unless asked for by name): the
 * app in Robolectric against the stand-in server. With -Dplaylist=m3u or -Dplaylist=xtream a
 * playlist is first added through the playlist screen; then the launcher opens, its screen is
 * written to target/main-screen.png and the texts on it are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    fun run(seconds: Long, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString(ElriZoApp.UPDATE_URL, StubProcess.base + "/updates/stable.json")
            .putString(ElriZoApp.API_URL, StubProcess.base + "/api").commit()
        when (System.getProperty("playlist")) {
            "m3u" -> addPlaylist(StubProcess.base + "/playlist.m3u", null)
            "xtream" -> addPlaylist(StubProcess.base, "demo" to "secret")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(6) { main.playlist != null && main.binding.channelList.childCount > 0 }
        run(1)
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.absolutePath}")
        texts(root).forEach(::println)
    }

    /** The form filled and saved as a user does; it closes once the import is done. */
    fun addPlaylist(url: String, login: Pair<String, String>?) {
        val form: PlaylistActivity = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        if (login != null) {
            form.b.protocolXtream.performClick()
            form.b.username.setText(login.first)
            form.b.password.setText(login.second)
        }
        form.b.name.setText("Stand-in")
        form.b.url.setText(url)
        form.b.save.performClick()
        run(20) { form.isFinishing }
        println("playlist form: " + form.b.status.text)
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
