package guide;

/** A row of the programme guide that stands for one programme (its value). */
public class GuideRow implements app.guide.GuideItem {
    public final Object value;

    public GuideRow(Object value) {
        this.value = value;
    }
}
