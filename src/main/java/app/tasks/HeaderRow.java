/*
 * Holds one section title as a search row, and equality, hash and text form use only that title.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import util.Helpers;

// Section title row in the search results.
public final class HeaderRow implements SearchRow {

    public final String title;

    /**
     * The title is stored without a null check, and equals compares it through areEqual.
     */
    public HeaderRow(String str) {
        this.title = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderRow)) {
            return false;
        }
        HeaderRow headerRow = (HeaderRow) obj;
        return Intrinsics.areEqual(this.title, headerRow.title);
    }

    public final int hashCode() {
        return this.title.hashCode();
    }

    public final String toString() {
        return Helpers.concat("Header(title=", this.title, ")");
    }
}
