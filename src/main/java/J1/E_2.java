package J1;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's NoWhenBranchMatchedException. */
public final class E_2 extends NoWhenBranchMatchedException {
}
