/*
 * Click listener for the playlist editor. Kind 0 closes the screen, 1 and 2 switch the form to M3U
 * or Xtream, and 3 saves. Any other kind asks for confirmation about the playlist being edited.
 */
package app.tasks;

import android.view.View;

import app.data.GroupRecord;
import app.data.PlaylistType;

import com.elrizo.phone.PlaylistActivity;
import dialog.DialogBuilder;
import dialog.DialogParams;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int kind;
    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity playlistActivity, int kind) {
        this.kind = kind;
        this.activity = playlistActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = PlaylistActivity.DEFAULT_ZERO;
                this.activity.finish();
                break;
            case 1:
                int i2 = PlaylistActivity.DEFAULT_ZERO;
                this.activity.setProtocol(PlaylistType.M3U);
                break;
            case 2:
                int i3 = PlaylistActivity.DEFAULT_ZERO;
                this.activity.setProtocol(PlaylistType.XTREAM);
                break;
            case 3:
                int i4 = PlaylistActivity.DEFAULT_ZERO;
                this.activity.savePlaylist();
                break;
            default:
                PlaylistActivity playlistActivity = this.activity;
                GroupRecord groupRecord = playlistActivity.editingPlaylist;
                // Only an existing playlist gets the dialog. When editingPlaylist is null, the
                // click does nothing.
                if (groupRecord != null) {
                    DialogBuilder builder = new DialogBuilder(playlistActivity);
                    builder.title(2131820774);
                    DialogParams params = builder.params;
                    params.message = params.context.getText(2131820773);
                    // The positive button passes the edited record to DialogChoiceListener with
                    // kind 2. The negative button has no listener.
                    builder.setPositiveButton(2131820772, new DialogChoiceListener(playlistActivity, groupRecord, 2)).setNegativeButton(2131820770, null).show();
                }
                break;
        }
    }
}
