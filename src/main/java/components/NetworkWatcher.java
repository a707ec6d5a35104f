package components;

import android.net.ConnectivityManager;
import android.net.Network;

import app.playback.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The player's network callback: when a network comes back while the error panel shows, the
 * stream is retried at once. Invoked, it refreshes the screen after a play or pause.
 */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback implements Function0<Unit> {
    public final PlaybackController controller;
    public final int kind;

    public NetworkWatcher(PlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        PlaybackController c = controller;
        c.handler.post(() -> {
            if (c.errorVisible) {
                c.handler.removeCallbacks(c.showMessageTask);
                c.showMessageTask.run();
            }
        });
    }

    @Override
    public Unit invoke() {
        controller.resetAction.invoke();
        return Unit.INSTANCE;
    }
}
