package app.tasks;

import java.util.List;

import async.Handler;

/** A list of settings rows and what a tap on a row does. */
public final class SettingsAdapter {
    public final List rows;
    public final Handler rowClickHandler;

    public SettingsAdapter(List rows, Handler rowClickHandler) {
        this.rows = rows;
        this.rowClickHandler = rowClickHandler;
    }
}
