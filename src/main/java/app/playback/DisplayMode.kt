package app.playback

import androidx.media3.ui.AspectRatioFrameLayout
import com.elrizo.phone.R

/**
 * How the picture fills the player: the player's resize mode and, for the fixed ratios, the
 * aspect forced on it. key is how the mode is stored ("display_mode" for all channels,
 * "display_mode:<playlist id>:<channel key>" for one).
 */
class DisplayMode private constructor(
    @JvmField val key: String,
    labelRes: Int,
    @JvmField val resizeMode: Int,
    @JvmField val forcedAspect: Float?,
) : PlaybackMode(labelRes) {
    /** The title the options menu shows for the mode. */
    @JvmField
    val titleRes: Int = labelRes

    companion object {
        @JvmField
        val NORMAL = DisplayMode("normal", R.string.display_mode_fit, AspectRatioFrameLayout.RESIZE_MODE_FIT, null)

        @JvmField
        val FILL = DisplayMode("fill", R.string.display_mode_fill, AspectRatioFrameLayout.RESIZE_MODE_FILL, null)

        @JvmField
        val ZOOM = DisplayMode("zoom", R.string.display_mode_zoom, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, null)

        @JvmField
        val RATIO_16_9 = DisplayMode("16_9", R.string.display_mode_16_9, AspectRatioFrameLayout.RESIZE_MODE_FIT, 16f / 9f)

        @JvmField
        val RATIO_4_3 = DisplayMode("4_3", R.string.display_mode_4_3, AspectRatioFrameLayout.RESIZE_MODE_FIT, 4f / 3f)

        val values = listOf(NORMAL, FILL, ZOOM, RATIO_16_9, RATIO_4_3)
    }
}
