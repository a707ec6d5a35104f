package bindings;

import android.view.View;

/** A channel row's binding (databinding.ChannelItemBinding) as its holder names it: the row's root. */
public class ProgrammeItemBinding {
    public final View root;

    public ProgrammeItemBinding(View root) {
        this.root = root;
    }
}
