package lambdas;

import kotlin.Unit;

/** The player's callbacks before the screen sets them: kind 2 allows playback, others do nothing. */
public final class DefaultAction implements functions.Action {
    public final int kind;

    public DefaultAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 2 ? (Object) Boolean.TRUE : Unit.INSTANCE;
    }
}
