package app.guide;

import app.model.Programme;

/** A programme row of the guide. */
public final class GuideProgramme extends guide.GuideRow {
    public final Programme programme;

    public GuideProgramme(Programme programme) {
        super(programme);
        this.programme = programme;
    }
}
