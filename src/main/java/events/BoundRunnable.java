package events;

import app.playback.RetryLoader;

/** The sleep timer's end (kind 15): the timer is off again and its callback stops playback. */
public final class BoundRunnable implements Runnable {
    public final Object receiver;
    public final int kind;

    public BoundRunnable(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        RetryLoader timer = (RetryLoader) receiver;
        timer.attempt = 0;
        timer.lastLoadTimeMs = 0L;
        timer.callback.call();
    }
}
