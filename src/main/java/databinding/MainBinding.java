package databinding;

import android.view.View;

/** The main screen's binding under the name the main screen's helpers use. */
public class MainBinding extends bindings.MainBinding {
    public MainBinding(View rootView) {
        super(rootView);
    }
}
