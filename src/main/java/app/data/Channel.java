package app.data;

/** A channel of the playlist (model.Channel) as the main screen's frames name it. */
public interface Channel {
}
