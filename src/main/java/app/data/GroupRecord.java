package app.data;

/** The stored playlist (app.model.GroupRecord) as the playlist and settings screens' helpers name it. */
public interface GroupRecord {
}
