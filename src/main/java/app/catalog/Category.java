package app.catalog;

/** What the channel list shows, as the main screen's dialogs and frames name it (every groups.Group is one). */
public interface Category {
}
