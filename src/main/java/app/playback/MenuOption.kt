package app.playback

/** One entry of a picker dialog: its label, whether it is the current choice, what picking it does. */
class MenuOption(@JvmField val label: String, @JvmField val selected: Boolean, @JvmField val onSelect: K2.a_2)
