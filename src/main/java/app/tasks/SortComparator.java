/*
 * Comparator with two orders chosen by mode. Mode 0 orders Channel objects by name, ignoring case.
 * Any other mode orders l1.m_2 objects by several keys in turn. First, those with a non-null d
 * come before those without. Next, a true a comes first, then larger b comes first, then smaller c
 * comes first.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import model.Channel;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return String.CASE_INSENSITIVE_ORDER.compare(((Channel) obj).name, ((Channel) obj2).name);
            default:
                l1.m_2 first = (l1.m_2) obj;
                l1.m_2 second = (l1.m_2) obj2;
                RecyclerView recyclerView = first.d;
                int result = 0;
                // When exactly one side has d set, that side sorts first; for example, first.d set
                // and second.d null gives -1.
                if ((recyclerView == null) != (second.d == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                    return 1;
                } else if (first.a == second.a) {
                    // Subtracting in this order sorts b in descending order: first.b 5 and
                    // second.b 3 give -2, so first comes earlier.
                    int primary = second.b - first.b;
                    if (primary != 0) {
                        return primary;
                    }
                    // When b ties, c is compared the other way round, so smaller c comes first and
                    // full ties return 0.
                    int secondary = first.c - second.c;
                    if (secondary != 0) {
                        result = secondary;
                    }
                    return result;
                } else if (first.a) {
                    return -1;
                } else {
                    return 1;
                }
        }
    }
}
