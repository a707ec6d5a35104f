/*
 * Binds the search layout: inflate expands search.xml without attaching it, and bind finds four
 * views by id under the root. The lookups run in the order clear_favorites_button, empty_text,
 * query_input, results_list, and the first one that fails ends bind with an exception. On success
 * the root is cast to LinearLayout and stored with the four views as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/search.xml: the root and one field per view the code uses.
 */
public final class SearchBinding {
    /**
     * The inflated root, which the caller places in its view tree.
     */
    public final LinearLayout root;
    public final ImageButton clearFavoritesButton;
    public final TextView emptyText;
    public final EditText queryInput;
    public final RecyclerView resultsList;

    /**
     * Takes the views as given, with no null check.
     */
    public SearchBinding(LinearLayout root, ImageButton clearFavoritesButton, TextView emptyText, EditText queryInput, RecyclerView resultsList) {
        this.root = root;
        this.clearFavoritesButton = clearFavoritesButton;
        this.emptyText = emptyText;
        this.queryInput = queryInput;
        this.resultsList = resultsList;
    }

    /**
     * The one-argument form inflates with no parent.
     */
    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * The layout is never attached here, whether or not parent is null.
     */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.search, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static SearchBinding bind(View rootView) {
        // Records each id before its lookup so the error can name the view that failed.
        int id;
        missingId: {
            id = R.id.clear_favorites_button;
            ImageButton clearFavoritesButton = ViewBindings.findChildViewById(rootView, id);
            if (clearFavoritesButton == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.query_input;
            EditText queryInput = ViewBindings.findChildViewById(rootView, id);
            if (queryInput == null) {
                break missingId;
            }
            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast even when all four views exist.
            return new SearchBinding((LinearLayout) rootView, clearFavoritesButton, emptyText, queryInput, resultsList);
        }
        // For example, if empty_text is absent, id is still R.id.empty_text and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
