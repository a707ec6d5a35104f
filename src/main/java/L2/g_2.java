package L2;

/** Kotlin's marker of every function object (kotlin.Function). */
public interface g_2 extends kotlin.Function<Object> {
}
