/*
 * Binds the views of activity_playlist: inflate expands the layout detached from any parent, and
 * bind looks up fourteen views by id, from back first to username last. If any lookup fails, the
 * remaining lookups are skipped and the exception names that view. Otherwise the root, cast to
 * LinearLayout, and all fourteen views go to the constructor. The object holds only final
 * references, so its views stay fixed after bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/activity_playlist.xml: the root and one field per view the code uses.
 */
public final class PlaylistBinding {
    /**
     * The inflated layout's root; the caller attaches or shows this view.
     */
    public final LinearLayout root;
    public final ImageButton back;
    public final EditText epgUrl;
    /**
     * Filled from the name_input id, not an id called name.
     */
    public final EditText name;
    public final EditText password;
    public final ProgressBar progress;
    public final Button loadDefault;
    public final TextView info;
    public final Button save;
    public final TextView status;
    public final TextView title;
    /**
     * protocolM3u and protocolXtream are two separate buttons; this binding does not tie them to
     * each other.
     */
    public final Button protocolM3u;
    public final Button protocolXtream;
    public final EditText url;
    public final EditText username;

    /**
     * Assigns the arguments unchecked; null views are excluded only when the binding comes from
     * bind.
     */
    public PlaylistBinding(LinearLayout root, ImageButton back, EditText epgUrl, EditText name, EditText password, ProgressBar progress, Button loadDefault, TextView info, Button save, TextView status, TextView title, Button protocolM3u, Button protocolXtream, EditText url, EditText username) {
        this.root = root;
        this.back = back;
        this.epgUrl = epgUrl;
        this.name = name;
        this.password = password;
        this.progress = progress;
        this.loadDefault = loadDefault;
        this.info = info;
        this.save = save;
        this.status = status;
        this.title = title;
        this.protocolM3u = protocolM3u;
        this.protocolXtream = protocolXtream;
        this.url = url;
        this.username = username;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a parent.
     */
    public static PlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * attachToRoot is false, so parent only shapes the layout parameters and the caller must add
     * the root to a view tree itself.
     */
    public static PlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.activity_playlist, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static PlaylistBinding bind(View rootView) {
        // Keeps the id of the lookup in progress, so the code after the block knows which view
        // broke out.
        int id;
        // A failed lookup breaks to the end of this block, skipping every later lookup and the
        // constructor.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.epg_url;
            EditText epgUrl = ViewBindings.findChildViewById(rootView, id);
            if (epgUrl == null) {
                break missingId;
            }
            // The field is name, but the layout's id is name_input.
            id = R.id.name_input;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.load_default;
            Button loadDefault = ViewBindings.findChildViewById(rootView, id);
            if (loadDefault == null) {
                break missingId;
            }
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.protocol_m3u;
            Button protocolM3u = ViewBindings.findChildViewById(rootView, id);
            if (protocolM3u == null) {
                break missingId;
            }
            id = R.id.protocol_xtream;
            Button protocolXtream = ViewBindings.findChildViewById(rootView, id);
            if (protocolXtream == null) {
                break missingId;
            }
            id = R.id.url;
            EditText url = ViewBindings.findChildViewById(rootView, id);
            if (url == null) {
                break missingId;
            }
            id = R.id.username;
            EditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException after every
            // lookup has passed.
            return new PlaylistBinding((LinearLayout) rootView, back, epgUrl, name, password, progress, loadDefault, info, save, status, title, protocolM3u, protocolXtream, url, username);
        }
        // Looks up the resource name of the last id tried; if url is missing, that name ends in
        // id/url.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException with the name appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
