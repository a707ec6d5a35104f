/*
 * Resolves each view of the main screen once, from the inflated root, into final fields that
 * screen code reads directly instead of searching again. The constructor casts the root, then
 * fills each child field through find, which throws with the resource name of an absent id, so a
 * constructed binding has no child field left null. Eight further fields are then pointed at views
 * already found, so one view can be reached under two names. These hold no views of their own, and
 * a change made through either name shows on the same widget.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

import ui.PlayerView;

/**
 * View binding of res/layout/activity_main.xml: the root and one field per view the code uses,
 * with the other names the helpers read the same views by.
 */
public class MainBinding {
    /**
     * The inflated layout itself, which must be a LinearLayout for the constructor's cast to
     * succeed.
     */
    public final LinearLayout root;
    public final Button addPlaylistButton;
    public final Button aspectButton;
    public final Button audioButton;
    public final LinearLayout browsePanel;
    public final Button catchupButton;
    public final RecyclerView categoryList;
    public final RecyclerView channelList;
    public final TextView channelListTitle;
    public final LinearLayout channelsPanel;
    public final Button channelsTab;
    public final Button closeFullscreenButton;
    public final LinearLayout controlsOverlay;
    public final TextView controlsProgramme;
    public final TextView controlsTitle;
    public final LinearLayout emptyState;
    public final Button emptyStateButton;
    public final TextView emptyText;
    public final ImageButton favoriteButton;
    public final ImageButton fullscreenButton;
    public final View gestureArea;
    public final TextView guideEmpty;
    public final RecyclerView guideList;
    public final FrameLayout guidePanel;
    public final Button guideTab;
    public final Button liveButton;
    public final ImageView nowLogo;
    public final LinearLayout nowPlayingBar;
    public final TextView nowProgramme;
    public final ProgressBar nowProgress;
    public final TextView nowTitle;
    public final Button overlayButton;
    public final RecyclerView overlayChannelList;
    public final Button overlayCloseButton;
    public final LinearLayout overlayPanel;
    public final ImageButton playPauseButton;
    public final FrameLayout playerContainer;
    public final LinearLayout playerErrorPanel;
    public final TextView playerErrorText;
    /**
     * The layout's player_view must be a ui.PlayerView or a subclass of it, or the assignment in
     * the constructor throws ClassCastException.
     */
    public final PlayerView playerView;
    public final Button playlistsButton;
    public final Button restartButton;
    public final Button settingsButton;
    public final Button sleepTimerButton;
    public final Button subtitlesButton;
    public final TextView timelineEnd;
    public final LinearLayout timelineRow;
    public final SeekBar timelineSeekBar;
    public final TextView timelineStart;
    public final TextView timelineStatus;
    public final TextView updateBanner;
    // The same views under the names the helpers use.
    public final LinearLayout overlay;
    /**
     * The same object as overlayPanel, as is overlay, so hiding the panel under one name hides it
     * under the others.
     */
    public final LinearLayout channelListPanel;
    /**
     * The same RecyclerView as overlayChannelList, so an adapter set through either name is the
     * one both see.
     */
    public final RecyclerView overlayList;
    /**
     * Both loading and updateBadge are updateBanner, so a loading message and an update notice
     * write to the same TextView, and the later text replaces the earlier.
     */
    public final TextView loading;
    public final TextView updateBadge;
    /**
     * seekTime is the timelineStatus TextView, so text set through either name replaces what the
     * other set.
     */
    public final TextView seekTime;
    /**
     * controlsRoot is controlsOverlay and emptyGuideText is guideEmpty, held by reference.
     */
    public final LinearLayout controlsRoot;
    public final TextView emptyGuideText;

    /** Throws naming the first view of the layout that is missing. */
    public MainBinding(View rootView) {
        // The root cast comes first, so a root of another type fails before any child lookup.
        root = (LinearLayout) rootView;
        // T is inferred from each field's type. If the view under the id is of another class, the
        // cast at this assignment throws ClassCastException; find itself does not.
        addPlaylistButton = find(rootView, R.id.add_playlist_button);
        aspectButton = find(rootView, R.id.aspect_button);
        audioButton = find(rootView, R.id.audio_button);
        browsePanel = find(rootView, R.id.browse_panel);
        catchupButton = find(rootView, R.id.catchup_button);
        categoryList = find(rootView, R.id.category_list);
        channelList = find(rootView, R.id.channel_list);
        channelListTitle = find(rootView, R.id.channel_list_title);
        channelsPanel = find(rootView, R.id.channels_panel);
        channelsTab = find(rootView, R.id.channels_tab);
        closeFullscreenButton = find(rootView, R.id.close_fullscreen_button);
        controlsOverlay = find(rootView, R.id.controls_overlay);
        controlsProgramme = find(rootView, R.id.controls_programme);
        controlsTitle = find(rootView, R.id.controls_title);
        emptyState = find(rootView, R.id.empty_state);
        emptyStateButton = find(rootView, R.id.empty_state_button);
        emptyText = find(rootView, R.id.empty_text);
        favoriteButton = find(rootView, R.id.favorite_button);
        fullscreenButton = find(rootView, R.id.fullscreen_button);
        gestureArea = find(rootView, R.id.gesture_area);
        guideEmpty = find(rootView, R.id.guide_empty);
        guideList = find(rootView, R.id.guide_list);
        guidePanel = find(rootView, R.id.guide_panel);
        guideTab = find(rootView, R.id.guide_tab);
        liveButton = find(rootView, R.id.live_button);
        nowLogo = find(rootView, R.id.now_logo);
        nowPlayingBar = find(rootView, R.id.now_playing_bar);
        nowProgramme = find(rootView, R.id.now_programme);
        nowProgress = find(rootView, R.id.now_progress);
        nowTitle = find(rootView, R.id.now_title);
        overlayButton = find(rootView, R.id.overlay_button);
        overlayChannelList = find(rootView, R.id.overlay_channel_list);
        overlayCloseButton = find(rootView, R.id.overlay_close_button);
        overlayPanel = find(rootView, R.id.overlay_panel);
        playPauseButton = find(rootView, R.id.play_pause_button);
        playerContainer = find(rootView, R.id.player_container);
        playerErrorPanel = find(rootView, R.id.player_error_panel);
        playerErrorText = find(rootView, R.id.player_error_text);
        playerView = find(rootView, R.id.player_view);
        playlistsButton = find(rootView, R.id.playlists_button);
        restartButton = find(rootView, R.id.restart_button);
        settingsButton = find(rootView, R.id.settings_button);
        sleepTimerButton = find(rootView, R.id.sleep_timer_button);
        subtitlesButton = find(rootView, R.id.subtitles_button);
        timelineEnd = find(rootView, R.id.timeline_end);
        timelineRow = find(rootView, R.id.timeline_row);
        timelineSeekBar = find(rootView, R.id.timeline_seek_bar);
        timelineStart = find(rootView, R.id.timeline_start);
        timelineStatus = find(rootView, R.id.timeline_status);
        updateBanner = find(rootView, R.id.update_banner);
        // The aliases are assigned after all lookups, from fields already set, so none of them can
        // be null.
        overlay = overlayPanel;
        channelListPanel = overlayPanel;
        overlayList = overlayChannelList;
        loading = updateBanner;
        updateBadge = updateBanner;
        seekTime = timelineStatus;
        controlsRoot = controlsOverlay;
        emptyGuideText = guideEmpty;
    }

    /**
     * Every field lookup uses this method. The caller's target type decides T, and nothing inside
     * checks the view's class.
     */
    public static <T extends View> T find(View rootView, int id) {
        // A null result means that no view below rootView carries this id.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the id into its package:type/entry name for the message. An id
            // unknown to the resources makes it throw Resources.NotFoundException here instead.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
