/*
 * Search row that pairs a programme with its channel, a subtitle and a flag saying whether it
 * plays from the archive. Equality needs all four fields to match, and hashCode mixes the same
 * four, so equal rows hash alike.
 */
package app.tasks;

import model.Channel;
import model.Programme;
import kotlin.jvm.internal.Intrinsics;
import util.Helpers;

// Search result row that shows a programme of a channel.
public final class ProgrammeRow implements SearchRow {

    public final Programme programme;
    public final Channel channel;
    public final String subtitle;
    public final boolean playsFromArchive;

    /**
     * Nothing is null-checked here, but hashCode calls programme.hashCode and channel.hashCode
     * directly, so both must be non-null.
     */
    public ProgrammeRow(Programme programme, Channel channel, String str, boolean fromArchive) {
        this.programme = programme;
        this.channel = channel;
        this.subtitle = str;
        this.playsFromArchive = fromArchive;
    }

    /** playsFromArchive under the name the search screen reads. */
    public final boolean isReplay() {
        return playsFromArchive;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgrammeRow)) {
            return false;
        }
        ProgrammeRow programmeRow = (ProgrammeRow) obj;
        if (!Intrinsics.areEqual(this.programme, programmeRow.programme)) {
            return false;
        }
        if (Intrinsics.areEqual(this.channel, programmeRow.channel) && Intrinsics.areEqual(this.subtitle, programmeRow.subtitle)) {
            return this.playsFromArchive == programmeRow.playsFromArchive;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from programme * 31 + channel, multiplies that by 31, then combines the subtitle
        // through Helpers.hashCombine with a factor of 31.
        int g = Helpers.hashCombine((this.channel.hashCode() + (this.programme.hashCode() * 31)) * 31, 31, this.subtitle);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, added to the
        // combined hash.
        return (g + (this.playsFromArchive ? 1231 : 1237));
    }

    public final String toString() {
        return "ProgrammeRow(programme=" + this.programme + ", channel=" + this.channel + ", subtitle=" + this.subtitle + ", playsFromArchive=" + this.playsFromArchive + ")";
    }
}
