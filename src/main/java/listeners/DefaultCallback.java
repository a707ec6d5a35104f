package listeners;

import kotlin.Unit;

/** The player's channel callback before the screen sets it: does nothing. */
public final class DefaultCallback implements functions.Callback {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object channel) {
        return Unit.INSTANCE;
    }
}
