/*
 * Binds one channel row: inflate expands the channel_item layout without attaching it, and bind
 * looks up seven child views by id in a fixed order and stops at the first one that is absent.
 * Once every view is found, bind casts the root to LinearLayout and passes it with the views to
 * the constructor, which also hands the root to bindings.ProgrammeItemBinding. The binding keeps
 * only final view references, so it never changes after bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/channel_item.xml: the root and one field per view the code uses.
 */
public final class ChannelItemBinding extends bindings.ProgrammeItemBinding {
    /**
     * The same view the constructor gives to the superclass, kept here typed as a LinearLayout.
     */
    public final LinearLayout root;
    public final ImageView catchupBadge;
    public final ImageView logo;
    public final TextView name;
    public final TextView number;
    public final TextView programme;
    public final ProgressBar progress;
    public final ImageView favorite;

    /**
     * Stores the views as they are given and checks none of them; only bind guarantees that each
     * one is non-null.
     */
    public ChannelItemBinding(LinearLayout root, ImageView catchupBadge, ImageView logo, TextView name, TextView number, TextView programme, ProgressBar progress, ImageView favorite) {
        super(root);
        this.root = root;
        this.catchupBadge = catchupBadge;
        this.logo = logo;
        this.name = name;
        this.number = number;
        this.programme = programme;
        this.progress = progress;
        this.favorite = favorite;
    }

    public static ChannelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * attachToRoot is false, so parent only supplies layout parameters and the caller adds the
     * returned root itself; the one-argument form passes a null parent.
     */
    public static ChannelItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.channel_item, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static ChannelItemBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a break it still names the missing view.
        int id;
        // Each failed lookup breaks out of this block and skips the constructor; the block cannot
        // end normally, because its last statement returns.
        missingId: {
            // The catchup id fills the catchupBadge field.
            id = R.id.catchup;
            ImageView catchupBadge = ViewBindings.findChildViewById(rootView, id);
            if (catchupBadge == null) {
                break missingId;
            }
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }
            id = R.id.programme;
            TextView programme = ViewBindings.findChildViewById(rootView, id);
            if (programme == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ChannelItemBinding((LinearLayout) rootView, catchupBadge, logo, name, number, programme, progress, favorite);
        }
        // For example, if catchup is found but logo is not, id is still R.id.logo here and the
        // message ends with its resource name, of the form package:id/logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
