/*
 * Inflates each layout with the app theme and reads views through its binding. Four layouts are
 * inflated by raw resource number, so renumbered resources fail here. Two single-view layouts are
 * checked to expose their root as their only child.
 */
package databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.RowBinding
import app.views.HeaderBinding
import com.elrizo.phone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Each layout through its binding: a missing or mistyped id throws naming it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Config swaps in a plain Application, so AppTheme is applied through a wrapper for the
        // layouts' themed attributes to resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Inflating with this parent and attachToRoot false gives FrameLayout params without
        // adding the view anywhere.
        val parent = FrameLayout(context)
        val main = ActivityMainBinding.inflate(inflater)
        // The player view must sit directly inside its container.
        assertSame(main.playerContainer, main.playerView.parent)
        assertEquals(R.id.status_text, ActivitySettingsBinding.inflate(inflater).statusText.id)
        assertEquals(R.id.query_input, SearchBinding.inflate(inflater).queryInput.id)
        assertEquals(R.id.user_code, ActivityPremiumBinding.inflate(inflater).userCode.id)
        // The four layouts the code inflates by number keep their numbers.
        assertEquals(0x7f0a00db, PlaylistBinding.bind(inflater.inflate(0x7f0d003e, parent, false)).name.id)
        assertEquals(0x7f0a005a, ChannelItemBinding.bind(inflater.inflate(0x7f0d0039, parent, false)).catchupBadge.id)
        // The row inflated from this layout must report the GUIDE_ROW kind.
        assertEquals(RowBinding.GUIDE_ROW, RowBinding.bind(inflater.inflate(0x7f0d003b, parent, false)).kind)
        // This ChannelItemBinding comes from the bindings package, a different class from the one
        // used above.
        val chip = bindings.ChannelItemBinding.bind(inflater.inflate(0x7f0d0038, parent, false))
        assertSame(chip.root, chip.label)
        val header = HeaderBinding.inflate(inflater, parent)
        assertSame(header.root, header.text)
    }
}
