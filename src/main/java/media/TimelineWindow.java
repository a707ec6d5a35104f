package media;

/** media3's Timeline.Window as the player reads it: where the window starts on the wall clock. */
public final class TimelineWindow {
    public long windowStartTimeMs;
}
