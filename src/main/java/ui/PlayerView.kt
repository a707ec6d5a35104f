package ui

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.AspectRatioFrameLayout

/**
 * media3's PlayerView with a display mode that may force the picture's aspect ratio (for example
 * 16:9 or 4:3) instead of the video's own; null gives the video's own back.
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.media3.ui.PlayerView(context, attrs) {

    private var forced: Float? = null

    fun setForcedAspect(aspect: Float?) {
        forced = aspect
        if (aspect == null) {
            // The video's own ratio, as PlayerView sets it when the video size changes.
            val size = player?.videoSize
            if (size != null && size.height > 0) {
                contentFrame()?.setAspectRatio(size.width * size.pixelWidthHeightRatio / size.height)
            }
        }
        requestLayout()
    }

    /** PlayerView sets the video's ratio on every size change; a forced one is put back before measuring. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        forced?.let { contentFrame()?.setAspectRatio(it) }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun contentFrame(): AspectRatioFrameLayout? = findViewById(androidx.media3.ui.R.id.exo_content_frame)
}
