package app.tasks;

/** A row of a settings list: its title. */
public final class ListRow {
    public final String title;

    public ListRow(String title) {
        this.title = title;
    }
}
