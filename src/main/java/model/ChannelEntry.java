package model;

/** An entry of the category strip: a category (groups.Group). */
public interface ChannelEntry {
}
