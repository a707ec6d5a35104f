/*
 * Search row for one past query string. The query is null-checked on construction and alone
 * decides equality, hash and the Recent(query=...) text.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import util.Helpers;

// Row for a previously searched query.
public final class RecentRow implements SearchRow {

    public final String query;

    public RecentRow(String str) {
        // Makes sure query is non-null, which hashCode relies on.
        Intrinsics.checkNotNullParameter(str, "query");
        this.query = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentRow)) {
            return false;
        }
        RecentRow recentRow = (RecentRow) obj;
        return Intrinsics.areEqual(this.query, recentRow.query);
    }

    public final int hashCode() {
        return this.query.hashCode();
    }

    public final String toString() {
        return Helpers.concat("Recent(query=", this.query, ")");
    }
}
