/*
 * Row holder for guide headers, keeping the header binding so GuideAdapter can set its text.
 */
package app.tasks;

import app.views.HeaderBinding;

public final class GuideHeaderHolder extends l1.T_2 {
    public final HeaderBinding binding;

    public GuideHeaderHolder(HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.binding = headerBinding;
    }
}
