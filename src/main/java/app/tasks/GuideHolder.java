/*
 * Row holder for guide programme rows, keeping the RowBinding whose views GuideAdapter fills on
 * every bind.
 */
package app.tasks;

import android.widget.LinearLayout;

import app.binding.RowBinding;

public final class GuideHolder extends l1.T_2 {
    public final RowBinding binding;

    public GuideHolder(RowBinding rowBinding) {
        super((LinearLayout) rowBinding.root);
        this.binding = rowBinding;
    }
}
