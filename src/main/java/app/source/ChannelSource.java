package app.source;

/** Where the main screen's channels come from (repository.ChannelRepository). */
public interface ChannelSource {
}
