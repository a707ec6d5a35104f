package app.playback;

/**
 * The retry showRetryMessage schedules (kind 0): the stream loads again. After the fourth retry the
 * message says it is unavailable, and retries go on at the back-off's cap.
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
        if (c.currentUrl != null) {
            c.startPlayback(c.currentUrl, c.autoPlay, false, c.startPositionMs);
        }
    }
}
