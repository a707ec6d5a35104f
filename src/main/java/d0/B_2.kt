package d0

/** media3's ExoPlayer implementation as the play/pause action casts the player. */
typealias B_2 = exoplayer.ExoPlayerImpl
