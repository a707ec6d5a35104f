package async;

/** A function of one argument, called as handle. */
public interface Handler {
    Object handle(Object argument);
}
