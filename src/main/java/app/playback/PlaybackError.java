/*
 * Playback failure categories returned by ErrorClassifier.classify.
 */
package app.playback;

public enum PlaybackError {
   CONNECTION,
   SERVER,
   REFUSED,
   MALFORMED,
   UNSUPPORTED,
   BEHIND_LIVE,
   DECODER,
   OTHER;
}
