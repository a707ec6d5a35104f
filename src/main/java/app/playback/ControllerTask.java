package app.playback;

/**
 * The retry showRetryMessage schedules (kind 0): the stream loads again, unless the message has
 * already said it is unavailable (after the fourth retry).
 */
public final class ControllerTask implements Runnable {
    public final PlaybackController controller;
    public final int kind;

    public ControllerTask(PlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackController c = controller;
        if (c.currentUrl != null && c.retryCount <= 4) {
            c.startPlayback(c.currentUrl, c.autoPlay, false, c.startPositionMs);
        }
    }
}
