package R;

import androidx.activity.OnBackPressedCallback;

/** androidx's OnBackPressedCallback, as the main screen's back handler receives it. */
public abstract class m_2 extends OnBackPressedCallback {
    protected m_2(boolean enabled) {
        super(enabled);
    }
}
