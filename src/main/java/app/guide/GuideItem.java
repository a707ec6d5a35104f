package app.guide;

/** A row of the programme guide: a day header or a programme. */
public interface GuideItem {
}
