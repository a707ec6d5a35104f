package lang;

import kotlin.Unit;

/** Kotlin's Unit, the value a suspend block starts with. */
public final class NoResult {
    private NoResult() {}

    public static final Unit VALUE = Unit.INSTANCE;
}
