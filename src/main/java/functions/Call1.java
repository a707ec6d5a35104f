package functions;

/** A function of one argument, called as call. */
public interface Call1 {
    Object call(Object argument);
}
