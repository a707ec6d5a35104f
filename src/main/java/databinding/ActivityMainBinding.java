package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding of res/layout/activity_main.xml: the root and one field per view the code uses.
 */
public final class ActivityMainBinding {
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

    public ActivityMainBinding(LinearLayout root, Button addPlaylistButton, Button aspectButton, Button audioButton, LinearLayout browsePanel, Button catchupButton, RecyclerView categoryList, RecyclerView channelList, TextView channelListTitle, LinearLayout channelsPanel, Button channelsTab, Button closeFullscreenButton, LinearLayout controlsOverlay, TextView controlsProgramme, TextView controlsTitle, LinearLayout emptyState, Button emptyStateButton, TextView emptyText, ImageButton favoriteButton, ImageButton fullscreenButton, View gestureArea, TextView guideEmpty, RecyclerView guideList, FrameLayout guidePanel, Button guideTab, Button liveButton, ImageView nowLogo, LinearLayout nowPlayingBar, TextView nowProgramme, ProgressBar nowProgress, TextView nowTitle, Button overlayButton, RecyclerView overlayChannelList, Button overlayCloseButton, LinearLayout overlayPanel, ImageButton playPauseButton, FrameLayout playerContainer, LinearLayout playerErrorPanel, TextView playerErrorText, PlayerView playerView, Button playlistsButton, Button restartButton, Button settingsButton, Button sleepTimerButton, Button subtitlesButton, TextView timelineEnd, LinearLayout timelineRow, SeekBar timelineSeekBar, TextView timelineStart, TextView timelineStatus, TextView updateBanner) {
        this.root = root;
        this.addPlaylistButton = addPlaylistButton;
        this.aspectButton = aspectButton;
        this.audioButton = audioButton;
        this.browsePanel = browsePanel;
        this.catchupButton = catchupButton;
        this.categoryList = categoryList;
        this.channelList = channelList;
        this.channelListTitle = channelListTitle;
        this.channelsPanel = channelsPanel;
        this.channelsTab = channelsTab;
        this.closeFullscreenButton = closeFullscreenButton;
        this.controlsOverlay = controlsOverlay;
        this.controlsProgramme = controlsProgramme;
        this.controlsTitle = controlsTitle;
        this.emptyState = emptyState;
        this.emptyStateButton = emptyStateButton;
        this.emptyText = emptyText;
        this.favoriteButton = favoriteButton;
        this.fullscreenButton = fullscreenButton;
        this.gestureArea = gestureArea;
        this.guideEmpty = guideEmpty;
        this.guideList = guideList;
        this.guidePanel = guidePanel;
        this.guideTab = guideTab;
        this.liveButton = liveButton;
        this.nowLogo = nowLogo;
        this.nowPlayingBar = nowPlayingBar;
        this.nowProgramme = nowProgramme;
        this.nowProgress = nowProgress;
        this.nowTitle = nowTitle;
        this.overlayButton = overlayButton;
        this.overlayChannelList = overlayChannelList;
        this.overlayCloseButton = overlayCloseButton;
        this.overlayPanel = overlayPanel;
        this.playPauseButton = playPauseButton;
        this.playerContainer = playerContainer;
        this.playerErrorPanel = playerErrorPanel;
        this.playerErrorText = playerErrorText;
        this.playerView = playerView;
        this.playlistsButton = playlistsButton;
        this.restartButton = restartButton;
        this.settingsButton = settingsButton;
        this.sleepTimerButton = sleepTimerButton;
        this.subtitlesButton = subtitlesButton;
        this.timelineEnd = timelineEnd;
        this.timelineRow = timelineRow;
        this.timelineSeekBar = timelineSeekBar;
        this.timelineStart = timelineStart;
        this.timelineStatus = timelineStatus;
        this.updateBanner = updateBanner;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.activity_main, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.add_playlist_button;
            Button addPlaylistButton = ViewBindings.findChildViewById(rootView, id);
            if (addPlaylistButton == null) {
                break missingId;
            }
            id = R.id.aspect_button;
            Button aspectButton = ViewBindings.findChildViewById(rootView, id);
            if (aspectButton == null) {
                break missingId;
            }
            id = R.id.audio_button;
            Button audioButton = ViewBindings.findChildViewById(rootView, id);
            if (audioButton == null) {
                break missingId;
            }
            id = R.id.browse_panel;
            LinearLayout browsePanel = ViewBindings.findChildViewById(rootView, id);
            if (browsePanel == null) {
                break missingId;
            }
            id = R.id.catchup_button;
            Button catchupButton = ViewBindings.findChildViewById(rootView, id);
            if (catchupButton == null) {
                break missingId;
            }
            id = R.id.category_list;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }
            id = R.id.channel_list;
            RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break missingId;
            }
            id = R.id.channel_list_title;
            TextView channelListTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelListTitle == null) {
                break missingId;
            }
            id = R.id.channels_panel;
            LinearLayout channelsPanel = ViewBindings.findChildViewById(rootView, id);
            if (channelsPanel == null) {
                break missingId;
            }
            id = R.id.channels_tab;
            Button channelsTab = ViewBindings.findChildViewById(rootView, id);
            if (channelsTab == null) {
                break missingId;
            }
            id = R.id.close_fullscreen_button;
            Button closeFullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (closeFullscreenButton == null) {
                break missingId;
            }
            id = R.id.controls_overlay;
            LinearLayout controlsOverlay = ViewBindings.findChildViewById(rootView, id);
            if (controlsOverlay == null) {
                break missingId;
            }
            id = R.id.controls_programme;
            TextView controlsProgramme = ViewBindings.findChildViewById(rootView, id);
            if (controlsProgramme == null) {
                break missingId;
            }
            id = R.id.controls_title;
            TextView controlsTitle = ViewBindings.findChildViewById(rootView, id);
            if (controlsTitle == null) {
                break missingId;
            }
            id = R.id.empty_state;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.empty_state_button;
            Button emptyStateButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateButton == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.favorite_button;
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = R.id.fullscreen_button;
            ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }
            id = R.id.gesture_area;
            View gestureArea = ViewBindings.findChildViewById(rootView, id);
            if (gestureArea == null) {
                break missingId;
            }
            id = R.id.guide_empty;
            TextView guideEmpty = ViewBindings.findChildViewById(rootView, id);
            if (guideEmpty == null) {
                break missingId;
            }
            id = R.id.guide_list;
            RecyclerView guideList = ViewBindings.findChildViewById(rootView, id);
            if (guideList == null) {
                break missingId;
            }
            id = R.id.guide_panel;
            FrameLayout guidePanel = ViewBindings.findChildViewById(rootView, id);
            if (guidePanel == null) {
                break missingId;
            }
            id = R.id.guide_tab;
            Button guideTab = ViewBindings.findChildViewById(rootView, id);
            if (guideTab == null) {
                break missingId;
            }
            id = R.id.live_button;
            Button liveButton = ViewBindings.findChildViewById(rootView, id);
            if (liveButton == null) {
                break missingId;
            }
            id = R.id.now_logo;
            ImageView nowLogo = ViewBindings.findChildViewById(rootView, id);
            if (nowLogo == null) {
                break missingId;
            }
            id = R.id.now_playing_bar;
            LinearLayout nowPlayingBar = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingBar == null) {
                break missingId;
            }
            id = R.id.now_programme;
            TextView nowProgramme = ViewBindings.findChildViewById(rootView, id);
            if (nowProgramme == null) {
                break missingId;
            }
            id = R.id.now_progress;
            ProgressBar nowProgress = ViewBindings.findChildViewById(rootView, id);
            if (nowProgress == null) {
                break missingId;
            }
            id = R.id.now_title;
            TextView nowTitle = ViewBindings.findChildViewById(rootView, id);
            if (nowTitle == null) {
                break missingId;
            }
            id = R.id.overlay_button;
            Button overlayButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayButton == null) {
                break missingId;
            }
            id = R.id.overlay_channel_list;
            RecyclerView overlayChannelList = ViewBindings.findChildViewById(rootView, id);
            if (overlayChannelList == null) {
                break missingId;
            }
            id = R.id.overlay_close_button;
            Button overlayCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayCloseButton == null) {
                break missingId;
            }
            id = R.id.overlay_panel;
            LinearLayout overlayPanel = ViewBindings.findChildViewById(rootView, id);
            if (overlayPanel == null) {
                break missingId;
            }
            id = R.id.play_pause_button;
            ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }
            id = R.id.player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }
            id = R.id.player_error_panel;
            LinearLayout playerErrorPanel = ViewBindings.findChildViewById(rootView, id);
            if (playerErrorPanel == null) {
                break missingId;
            }
            id = R.id.player_error_text;
            TextView playerErrorText = ViewBindings.findChildViewById(rootView, id);
            if (playerErrorText == null) {
                break missingId;
            }
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.playlists_button;
            Button playlistsButton = ViewBindings.findChildViewById(rootView, id);
            if (playlistsButton == null) {
                break missingId;
            }
            id = R.id.restart_button;
            Button restartButton = ViewBindings.findChildViewById(rootView, id);
            if (restartButton == null) {
                break missingId;
            }
            id = R.id.settings_button;
            Button settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.sleep_timer_button;
            Button sleepTimerButton = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimerButton == null) {
                break missingId;
            }
            id = R.id.subtitles_button;
            Button subtitlesButton = ViewBindings.findChildViewById(rootView, id);
            if (subtitlesButton == null) {
                break missingId;
            }
            id = R.id.timeline_end;
            TextView timelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (timelineEnd == null) {
                break missingId;
            }
            id = R.id.timeline_row;
            LinearLayout timelineRow = ViewBindings.findChildViewById(rootView, id);
            if (timelineRow == null) {
                break missingId;
            }
            id = R.id.timeline_seek_bar;
            SeekBar timelineSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (timelineSeekBar == null) {
                break missingId;
            }
            id = R.id.timeline_start;
            TextView timelineStart = ViewBindings.findChildViewById(rootView, id);
            if (timelineStart == null) {
                break missingId;
            }
            id = R.id.timeline_status;
            TextView timelineStatus = ViewBindings.findChildViewById(rootView, id);
            if (timelineStatus == null) {
                break missingId;
            }
            id = R.id.update_banner;
            TextView updateBanner = ViewBindings.findChildViewById(rootView, id);
            if (updateBanner == null) {
                break missingId;
            }
            return new ActivityMainBinding((LinearLayout) rootView, addPlaylistButton, aspectButton, audioButton, browsePanel, catchupButton, categoryList, channelList, channelListTitle, channelsPanel, channelsTab, closeFullscreenButton, controlsOverlay, controlsProgramme, controlsTitle, emptyState, emptyStateButton, emptyText, favoriteButton, fullscreenButton, gestureArea, guideEmpty, guideList, guidePanel, guideTab, liveButton, nowLogo, nowPlayingBar, nowProgramme, nowProgress, nowTitle, overlayButton, overlayChannelList, overlayCloseButton, overlayPanel, playPauseButton, playerContainer, playerErrorPanel, playerErrorText, playerView, playlistsButton, restartButton, settingsButton, sleepTimerButton, subtitlesButton, timelineEnd, timelineRow, timelineSeekBar, timelineStart, timelineStatus, updateBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
