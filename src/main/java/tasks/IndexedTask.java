package tasks;

import app.playback.PlaybackController;

/** The player's retry on request (kind 15): the stream that failed loads again at once. */
public final class IndexedTask implements Runnable {
    public final PlaybackController controller;
    public final int kind;

    public IndexedTask(PlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackController c = controller;
        if (c.currentUrl != null) {
            c.startPlayback(c.currentUrl, c.autoPlay, true, c.startPositionMs);
        }
    }
}
