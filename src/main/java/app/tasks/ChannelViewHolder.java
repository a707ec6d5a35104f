/*
 * Keeps the category item binding so bindHolder can reach its label; the binding's root becomes
 * the holder view.
 */
package app.tasks;

import bindings.ChannelItemBinding;
import support.ItemHolder;

public final class ChannelViewHolder extends ItemHolder {
    public final ChannelItemBinding binding;

    public ChannelViewHolder(ChannelItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
