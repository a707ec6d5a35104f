/*
 * Holds a programme item binding. ClickListener kind 1 and the LongClickListener default case cast
 * their target to this type.
 */
package app.tasks;

import bindings.ProgrammeItemBinding;
import support.ItemHolder;

public final class ChannelViewHolderB extends ItemHolder {
    public final ProgrammeItemBinding binding;

    public ChannelViewHolderB(ProgrammeItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
