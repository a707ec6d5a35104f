package app.guide;

/** A day header of the guide: the day's start and its offset from today (-1 yesterday, 0 today, 1 tomorrow). */
public final class GuideHeader implements GuideItem {
    public final long time;
    public final int dayOffset;

    public GuideHeader(long time, int dayOffset) {
        this.time = time;
        this.dayOffset = dayOffset;
    }
}
