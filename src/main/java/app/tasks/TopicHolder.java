/*
 * Row holder that keeps a HeaderBinding, the same header binding type that GuideHeaderHolder
 * holds.
 */
package app.tasks;

import app.views.HeaderBinding;

public final class TopicHolder extends l1.T_2 {
    public final HeaderBinding binding;

    public TopicHolder(HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.binding = headerBinding;
    }
}
