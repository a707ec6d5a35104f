package ui;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompat's activity, the base of the app's screens. */
public abstract class CompatActivity extends AppCompatActivity {
}
