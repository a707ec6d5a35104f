package util;

import androidx.media3.common.Player;

/** The player's listeners (media3's ListenerSet): add registers one with the player. */
public final class ListenerSet {
    public final Player player;

    public ListenerSet(Player player) {
        this.player = player;
    }

    public void add(Player.Listener listener) {
        player.addListener(listener);
    }
}
