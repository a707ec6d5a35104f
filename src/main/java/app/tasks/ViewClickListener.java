package app.tasks;

import android.view.View;

import com.elrizo.phone.SearchActivity;

/**
 * Click handler shared by several views. mode fixes the target's type: 0 SearchActivity (media3's
 * player controls handle their own clicks).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0: {
                int state = SearchActivity.UNSET;
                ((SearchActivity) obj).finish();
                return;
            }
        }
    }
}
