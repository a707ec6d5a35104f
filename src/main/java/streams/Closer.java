package streams;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Kotlin's closeFinally (kotlin.io): closes after a failure, keeping the first failure. */
public final class Closer {
    private Closer() {}

    public static void closeWith(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
