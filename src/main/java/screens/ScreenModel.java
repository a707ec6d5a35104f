package screens;

/** A screen's state holder that can load again (refresh) or retry after a failure. */
public interface ScreenModel {
    Object refresh();

    Object retry();
}
