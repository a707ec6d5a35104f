/*
 * Builds the add-or-edit playlist form. onCreate inflates and binds the views, wires five buttons
 * to PlaylistClickListener, then does one of three things: seeds the form from debug extras,
 * starts BindPlaylistDetails on a fresh start, or restores protocol, savedUrl and editingPlaylist
 * from saved state. setProtocol keeps the toggle buttons, URL hint and credential fields in step
 * with the protocol field. savePlaylist normalises the fields into a GroupRecord draft and hands
 * it to a ShowLoadError coroutine while setLoading locks the buttons. onSaveInstanceState writes
 * the same three keys that onCreate reads back, so the key names in both places must match.
 */
package com.elrizo.phone;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBindings;

import app.tasks.PlaylistClickListener;
import app.tasks.BindPlaylistDetails;
import app.tasks.ShowLoadError;

import i.k_2;

import app.model.GroupRecord;
import app.model.Protocol;

import databinding.PlaylistBinding;

import app.util.UrlUtils;

/**
 * Add or edit a playlist.
 *
 * A debuggable build also accepts `name` / `url` / `autosave` extras so an adb
 * intent can seed the form and save automatically. Release builds never read those extras.
 */
public final class PlaylistActivity extends k_2 {
    /** A constant the helpers read (a decompiler leftover); its value is not used. */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Assigned once in onCreate. setProtocol, savePlaylist and setLoading all dereference it, so
     * none of them may run before the layout is bound.
     */
    public PlaylistBinding b;
    /**
     * Change this only through setProtocol, so the selected buttons and the visible fields match
     * the value that savePlaylist reads.
     */
    public Protocol protocol = Protocol.M3U;
    public String savedUrl = "";          // what the EPG URL field was filled with when editing
    /**
     * Null means a new playlist. Non-null lets savePlaylist reuse the stored EPG value, and makes
     * a restored form show the load-default button.
     */
    public GroupRecord editingPlaylist;   // the playlist being edited, if any

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView below makes this root the
        // screen content.
        View view = getLayoutInflater().inflate(2131558462, null, false);
        // Bind the layout's views; the first missing one is reported by its ID.
        int id;
        ImageButton backButton;
        EditText epgUrlInput;
        EditText nameInput;
        EditText passwordInput;
        ProgressBar progressBar;
        Button loadDefaultButton;
        TextView infoText;
        Button saveButton;
        TextView statusText;
        TextView titleText;
        Button m3uButton;
        Button xtreamButton;
        EditText urlInput;
        EditText usernameInput;
        if ((backButton = ViewBindings.findChildViewById(view, id = 2131361861)) == null
                || (epgUrlInput = ViewBindings.findChildViewById(view, id = 2131361915)) == null
                || (nameInput = ViewBindings.findChildViewById(view, id = 2131362011)) == null
                || (passwordInput = ViewBindings.findChildViewById(view, id = 2131362034)) == null
                || (progressBar = ViewBindings.findChildViewById(view, id = 2131362041)) == null
                || (loadDefaultButton = ViewBindings.findChildViewById(view, id = 2131362046)) == null
                || (infoText = ViewBindings.findChildViewById(view, id = 2131362047)) == null
                || (saveButton = ViewBindings.findChildViewById(view, id = 2131362064)) == null
                || (statusText = ViewBindings.findChildViewById(view, id = 2131362100)) == null
                || (titleText = ViewBindings.findChildViewById(view, id = 2131362128)) == null
                || (m3uButton = ViewBindings.findChildViewById(view, id = 2131362134)) == null
                || (xtreamButton = ViewBindings.findChildViewById(view, id = 2131362135)) == null
                || (urlInput = ViewBindings.findChildViewById(view, id = 2131362142)) == null
                || (usernameInput = ViewBindings.findChildViewById(view, id = 2131362144)) == null) {
            // Each lookup assigns id before searching, and the chain stops at the first null, so
            // id names exactly the view that is missing.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) view;
        b = new PlaylistBinding(layout, backButton, epgUrlInput, nameInput, passwordInput, progressBar,
                loadDefaultButton, infoText, saveButton, statusText, titleText, m3uButton, xtreamButton,
                urlInput, usernameInput);
        setContentView(layout);

        // One listener class serves all five buttons, each constructed with a distinct index from
        // 0 to 4.
        b.back.setOnClickListener(new PlaylistClickListener(this, 0));
        b.protocolM3u.setOnClickListener(new PlaylistClickListener(this, 1));
        b.protocolXtream.setOnClickListener(new PlaylistClickListener(this, 2));
        b.save.setOnClickListener(new PlaylistClickListener(this, 3));
        b.loadDefault.setOnClickListener(new PlaylistClickListener(this, 4));
        // Sets up the M3U state first, so the form is consistent on every path; a restored
        // protocol below overrides it.
        setProtocol(Protocol.M3U);

        // Tests the FLAG_DEBUGGABLE bit of the running app's flags, not a build constant.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            String name = getIntent().getStringExtra("name");
            if (name != null) b.name.setText(name);
            String url = getIntent().getStringExtra("url");
            if (url != null) {
                b.url.setText(url);
                // The return runs whenever a url extra is present, with or without autosave. Both
                // the background detail load and the saved-state restore are then skipped.
                if (getIntent().getBooleanExtra("autosave", false)) savePlaylist();
                return;
            }
        }
        // Runs only on a fresh start. A recreated form keeps its typed fields and gets the protocol
        // and the playlist being edited back from the saved state.
        if (savedInstanceState == null) BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindPlaylistDetails(this, null));
        else {
            // Restored before editingPlaylist, because setProtocol only touches views and the
            // protocol field.
            setProtocol((Protocol) savedInstanceState.getSerializable("protocol"));
            savedUrl = savedInstanceState.getString("savedUrl", "");
            editingPlaylist = (GroupRecord) savedInstanceState.getSerializable("editing");
            if (editingPlaylist != null) b.loadDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the three values the else branch of onCreate restores, so a recreated form still
     * knows what it was editing.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("protocol", protocol);
        outState.putString("savedUrl", savedUrl);
        outState.putSerializable("editing", editingPlaylist);
    }

    /**
     * Selects exactly one toggle button, and shows username and password only for XTREAM; M3U
     * hides them with GONE so they take no space.
     */
    public final void setProtocol(Protocol protocol) {
        this.protocol = protocol;
        boolean xtream = protocol == Protocol.XTREAM;
        b.protocolM3u.setSelected(!xtream);
        b.protocolXtream.setSelected(xtream);
        b.url.setHint(xtream ? R.string.playlist_hint_url_xtream : R.string.playlist_hint_url_m3u);
        b.username.setVisibility(xtream ? View.VISIBLE : View.GONE);
        b.password.setVisibility(xtream ? View.VISIBLE : View.GONE);
    }

    // Validates the form and starts saving the playlist in the background.
    public final void savePlaylist() {
        // The URL is normalised before the empty check, so the stored server value is always the
        // normalised form.
        String url = UrlUtils.normalize(b.url.getText().toString());
        if (url.isEmpty()) {
            // Shows a status message and returns before any loading state or coroutine starts.
            b.status.setText(R.string.playlist_status_url_required);
            return;
        }
        String name = StringsKt.trim(b.name.getText().toString()).toString();
        // A blank or whitespace-only name falls back to the default string resource.
        if (name.isEmpty()) name = getString(R.string.playlist_name_default);
        Protocol protocol = this.protocol;
        String username = StringsKt.trim(b.username.getText().toString()).toString();
        // Credentials go into the draft only for XTREAM; for M3U they are null even if the hidden
        // fields still hold text.
        String xtreamUsername = this.protocol == Protocol.XTREAM ? username : null;
        String password = b.password.getText().toString();
        String xtreamPassword = this.protocol == Protocol.XTREAM ? password : null;
        String epgUrl = UrlUtils.normalize(b.epgUrl.getText().toString());
        GroupRecord editing = editingPlaylist;
        // Empty field gives null. A typed value is kept as is, unless it is the untouched value
        // shown while editing.
        if (epgUrl.length() != 0) {
            // An unchanged field keeps the stored value, but only for the same playlist URL and protocol.
            if (editing != null && epgUrl.equals(UrlUtils.normalize(savedUrl))) {
                // Reuses the playlist's stored EPG instead of the text shown in the field.
                epgUrl = editing.getEpg();
                if (!Intrinsics.areEqual(editing.getServer(), url) || editing.getProtocol() != this.protocol) {
                    epgUrl = null;
                }
            }
        } else {
            epgUrl = null;
        }
        // Built from the local snapshots above, so later edits to the form do not change this
        // draft.
        GroupRecord playlistDraft = new GroupRecord(0L, name, protocol, url, xtreamUsername, xtreamPassword, epgUrl, 0L);

        InputMethodManager inputMethodManager = getSystemService(InputMethodManager.class);
        // Hides the keyboard using the root view's window token; the call is skipped if the
        // service is unavailable.
        if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(b.root.getWindowToken(), 0);
        // Disables save and load-default so a second save cannot start while this one runs;
        // nothing in this method turns loading back off.
        setLoading(true);
        b.status.setText(R.string.playlist_status_checking);
        // Launched in the activity's lifecycle scope, so the work is tied to this screen's
        // lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowLoadError(this, playlistDraft, null));
    }

    /**
     * Toggles the progress bar and the two action buttons together; the back button and the
     * protocol buttons stay enabled.
     */
    public final void setLoading(boolean loading) {
        b.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        b.save.setEnabled(!loading);
        b.loadDefault.setEnabled(!loading);
    }
}
