/*
 * Wraps another media3 Timeline and forwards every window and period query to it unchanged, so it
 * can be passed wherever a Timeline is expected. An extra getWindow overload fills a
 * TimelineWindow with only the window's wall-clock start.
 */
package media;

import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline.Window;

/** media3's Timeline of the current item, read window by window into a TimelineWindow. */
public final class Timeline extends androidx.media3.common.Timeline {
    public final androidx.media3.common.Timeline timeline;

    public Timeline(androidx.media3.common.Timeline timeline) {
        this.timeline = timeline;
    }

    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // A new Window is filled on each call and only its windowStartTimeMs is kept, so the
        // caller's TimelineWindow is returned holding just that value.
        window.windowStartTimeMs = timeline.getWindow(windowIndex, new Window(), defaultPositionProjectionUs).windowStartTimeMs;
        return window;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }
}
