package app.playback

/** A display mode as the mode dialog lists it: its label, in the order of MODES. */
abstract class PlaybackMode(@JvmField val labelRes: Int) {
    companion object {
        @JvmField
        val MODES: List<Any?> = DisplayModes()
    }
}

/** The display modes in dialog order, as a list the dialog indexes (read when used, after DisplayMode is set up). */
class DisplayModes : java.util.AbstractList<Any?>() {
    override val size: Int get() = DisplayMode.values.size

    override fun get(index: Int): Any = DisplayMode.values[index]
}
