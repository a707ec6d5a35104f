/*
 * Feeds each value the engine's events flow emits into updateState, in order.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import player.PlayerEngine

internal suspend fun MainActivity.configCollectJob(state: PlayerEngine) {
    state.events.collect { next -> updateState(next) }
}
