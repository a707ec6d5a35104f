/*
 * Two tab kinds, channels and guide, with ordinals 0 and 1 in declaration order.
 */
package app.tasks;

public enum TabKind {
    CHANNELS,
    GUIDE;

    private TabKind() {
    }
}
