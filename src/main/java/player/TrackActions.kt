package player

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks

/** The picker's first entry: the player chooses the track of the type again, or, for text, none. */
class AutoTrackAction(val player: Player, val params: TrackSelectionParameters, val trackType: Int) : K2.a_2 {
    override fun b(): Any {
        val builder = params.buildUpon().clearOverridesOfType(trackType)
        player.trackSelectionParameters = builder.setTrackTypeDisabled(trackType, trackType == C.TRACK_TYPE_TEXT).build()
        return Unit
    }
}

/** A picked track: the player plays track [index] of [group] for its type. */
class SelectTrackAction(
    val player: Player,
    val params: TrackSelectionParameters,
    val trackType: Int,
    val group: Tracks.Group,
    val index: Int,
) : K2.a_2 {
    override fun b(): Any {
        player.trackSelectionParameters = params.buildUpon()
            .setTrackTypeDisabled(trackType, false)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
            .build()
        return Unit
    }
}
