/*
 * Kinds of failed load, paired with an optional HTTP status in LoadFailure.
 */
package app.playback;

public enum FailureKind {
   REFUSED,
   NOT_FOUND,
   SERVER,
   UNSUPPORTED,
   DECODER,
   OTHER;
}
