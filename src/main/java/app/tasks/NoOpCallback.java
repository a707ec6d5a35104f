package app.tasks;

import kotlin.Unit;

/**
 * The app's lambdas that do nothing with their argument: kind 1 is the overlay list's long press,
 * kind 5 reads an API answer whose body carries nothing, kind 10 is the player's channel callback
 * before the screen sets it.
 */
public final class NoOpCallback implements K2.l_2, functions.Callback {
    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object argument) {
        return Unit.INSTANCE;
    }
}
