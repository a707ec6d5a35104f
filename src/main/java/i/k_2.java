package i;

import androidx.lifecycle.u_2;

/** AppCompat's activity as the app's screens extend it; k is its lifecycle as the player reads it. */
public abstract class k_2 extends ui.CompatActivity implements androidx.lifecycle.s_2 {
    public final u_2 k = new u_2(getLifecycle());
}
