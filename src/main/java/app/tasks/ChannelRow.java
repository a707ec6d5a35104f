/*
 * Wraps one channel as a search result row whose equality, hash and text form come only from that
 * channel, so two rows holding equal channels compare equal.
 */
package app.tasks;

import model.Channel;
import kotlin.jvm.internal.Intrinsics;

// Search result row that shows a channel.
public final class ChannelRow implements SearchRow {

    public final Channel channel;

    public ChannelRow(Channel channel) {
        // Rejects a null channel here, which lets hashCode call channel.hashCode without its own
        // check.
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChannelRow))
            return false;
        ChannelRow other = (ChannelRow) o;
        if (!Intrinsics.areEqual(this.channel, other.channel))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.channel.hashCode();
    }

    @Override
    public final String toString() {
        return "ChannelRow(channel=" + this.channel + ")";
    }
}
