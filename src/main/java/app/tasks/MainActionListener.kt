/*
 * Maps an integer action code to one MainActivity operation when a view is clicked, such as
 * switching tabs, opening search, settings or playlists, controlling playback, toggling fullscreen
 * and favorites, or showing the channel overlay and option dialogs. Each instance is bound to one
 * code at construction, and onClick dispatches on it each time. Many codes dereference
 * activity.playback with !!, so they expect it to be set before the click.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import util.key

/**
 * Any code outside 0..21 falls through to clearOverlay.
 */
class MainActionListener(
    val activity: MainActivity,
    val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        val a = activity
        when (action) {
            0 -> a.setTab(TabKind.CHANNELS)
            1 -> a.setTab(TabKind.GUIDE)
            2 -> a.setTab(TabKind.GUIDE)
            // Nothing happens when there is no current channel. Otherwise the channel's playlistId
            // is passed under the "playlist" extra, and the result comes back through
            // resultLauncher.
            3 -> a.currentChannel?.let { a.resultLauncher.launch(android.content.Intent(a, com.elrizo.phone.SearchActivity::class.java).putExtra("playlist", it.playlistId)) }
            4 -> a.startActivity(android.content.Intent(a, com.elrizo.phone.SettingsActivity::class.java).putExtra("startUpdate", false))
            5 -> if (a.categories.isNotEmpty()) {
                val builder = i.g_2(a)
                builder.a(2131820744)
                val labels = a.categories.map(a::categoryTitle).toTypedArray<CharSequence>()
                // indexOf returns -1 when pendingCategory is not in the list.
                val checked = a.categories.indexOf(a.pendingCategory)
                val params = builder.a
                params.o = labels
                params.q = MainDialogClickListener(a, 0)
                params.t = checked
                params.s = true
                builder.b()
            }
            6 -> a.startActivity(android.content.Intent(a, com.elrizo.phone.PlaylistActivity::class.java))
            7 -> a.startActivity(android.content.Intent(a, com.elrizo.phone.SettingsActivity::class.java).putExtra("startUpdate", false))
            // The update badge is hidden before settings opens, and only this path sets
            // startUpdate to true.
            8 -> { a.binding.updateBadge.visibility = android.view.View.GONE; a.startActivity(android.content.Intent(a, com.elrizo.phone.SettingsActivity::class.java).putExtra("startUpdate", true)) }
            9 -> a.playback!!.switchChannel(1)
            10 -> a.playback!!.seekBy(-30_000L)
            11 -> a.playback!!.seekBy(30_000L)
            12 -> a.playback!!.goLive()
            13 -> a.resetControls()
            14 -> if (a.playback!!.pendingReset) a.playback!!.playCurrent() else a.playback!!.goLive()
            15 -> a.exitFullscreen()
            // Toggles between the two modes based on the current fullscreen flag.
            16 -> if (a.fullscreen) a.exitFullscreen() else a.enterFullscreen()
            17 -> {
                val adapter = a.overlayAdapter
                val channels = a.playback!!.channels
                if (channels.isNotEmpty()) {
                    a.resetControls()
                    // The items are assigned before notifyDataSetChanged and the selection is set
                    // after it, so the selection applies to the refreshed list.
                    adapter.items = a.playback!!.channels
                    adapter.notifyDataSetChanged()
                    adapter.setSelectedItem(a.playback!!.currentChannel())
                    a.binding.channelListTitle.text = a.categoryTitle(a.selectedCategory)
                    a.binding.channelListPanel.visibility = android.view.View.VISIBLE
                    (a.binding.overlayList.getLayoutManager() as androidx.recyclerview.widget.LinearLayoutManager).apply {
                        // Keep two rows above the playing channel visible
                        val pos = a.playback!!.channelIndex - 2
                        // Example: a channelIndex of 5 scrolls to row 3. A channelIndex of 1 gives
                        // -1, which is clamped to row 0.
                        scrollToPositionWithOffset(if (pos < 0) 0 else pos, 0)
                    }
                    // The runnable is queued on the list view, so it runs after this click handler
                    // returns and after the scroll request.
                    a.binding.overlayList.post(MainRunnable(a, 1))
                }
            }
            18 -> {
                // The pending auto-hide is cancelled so the controls stay visible while the
                // options dialog is open.
                a.binding.controlsRoot.removeCallbacks(a.hideControlsRunnable)
                val options = mutableListOf<Pair<String, Any>>()
                val target = a.sleepTimerRecord
                // The archive entry needs both a sleepTimerRecord and an available archive. The
                // next entry needs only the record.
                if (target != null && a.playback!!.hasArchive()) {
                    options += Pair(a.getString(2131820582), ProgramAction(a, target, 1))
                }
                if (target != null) {
                    options += Pair(a.getString(2131820572), ProgramAction(a, target, 2))
                }
                options += Pair(a.getString(2131820725), MainAction(a, 3))
                options += Pair(a.getString(2131820739), MainAction(a, 4))
                options += Pair(a.getString(2131820740), MainAction(a, 5))
                options += Pair(a.getString(2131820615, a.getString(a.resizeMode.titleRes)), ActivityActions(0, a, MainActivity::class.java, "showDisplayModes", "showDisplayModes()V", 0, 0, 2))
                val reminder = a.reminder
                // Remaining sleep time, rounded up to whole minutes and at least one
                val minutes = if (reminder != null && reminder.duration > 0) {
                    // Example: 61,000 ms left gives (61,000 + 59,999) / 60,000 = 2 minutes. An end
                    // time already passed clamps to 0, gives 0, and is raised to 1.
                    val millis = reminder.endTime - (TimeSource.clock() as Number).toLong()
                    (((if (millis < 0L) 0L else millis) + 59_999L) / 60_000L)
                        .toInt()
                        .let { if (it < 1) 1 else it }
                } else {
                    // With no reminder, or a non-positive duration, minutes stays 0, so the label
                    // without a count is used.
                    0
                }
                options += Pair(if (minutes > 0) a.getString(2131820738, minutes) else a.getString(2131820737), ActivityActions(0, a, MainActivity::class.java, "showSleepTimer", "showSleepTimer()V", 0, 0, 3))
                val builder = i.g_2(a)
                val params = builder.a
                // The labels come from the same list in the same order, so label n corresponds to
                // options[n] passed to OptionsClickListener.
                params.o = options.map { it.first }.toTypedArray<CharSequence>()
                params.q = OptionsClickListener(2, options)
                params.m = MainDismissListener(a)
                builder.b()
            }
            19 -> {
                val player = a.playback!!
                // Passes true when the channel's key is not yet in favorites, so each click
                // toggles the favorite state.
                player.currentChannel()?.let { channel -> a.setFavorite(channel, channel.key() !in a.favorites) }
                a.scheduleHideControls()
            }
            20 -> {
                val player = a.playback!!
                if (player.pendingReset) {
                    player.playCurrent()
                } else {
                    val exoPlayer = player.player?.i as exoplayer.ExoPlayerImpl?
                    if (exoPlayer != null) {
                        if (exoPlayer.A()) {
                            // The position is saved before O(false) so a later branch can compare
                            // against it.
                            player.lastPositionMs = player.currentPosition()
                            exoPlayer.O(false)
                        } else if (!player.isTimeShifted && player.hasArchive() && System.currentTimeMillis() - player.lastPositionMs > 20_000L) {
                            // After a long pause, continue the archive from the paused position
                            player.startTimeShift(player.lastPositionMs)
                        } else {
                            exoPlayer.W()
                            if (exoPlayer.n0.f == null && exoPlayer.B() != 1) {
                                exoPlayer.O(true)
                            } else {
                                player.retryTask.run()
                            }
                        }
                        // Runs after whichever branch was taken, as long as exoPlayer is not null.
                        player.networkCallback()
                    }
                }
            }
            21 -> a.playback!!.switchChannel(-1)
            else -> a.clearOverlay()
        }
    }
}
