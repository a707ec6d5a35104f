/*
 * Supplies values and runs small actions for MainActivity, chosen by kind. Kinds 0, 2, 6 and any
 * kind from 7 up build objects: a SharedPreferences file, the locale's time format, the guide
 * adapter and playback preferences. Kinds 1, 3, 4 and 5 call an activity method and return Unit.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.elrizo.phone.MainActivity;

import player.PlaybackPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/** Lazy initializers for MainActivity's member properties. */
public final class ActivityLazyFactory implements K2.a_2 {
    public final int kind;
    public final MainActivity activity;

    public ActivityLazyFactory(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        int id = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity instance = this.activity;
        switch (id) {
            case 0:
                int unused = MainActivity.STATE_KEY;
                // Mode 0 keeps the "last_channel" file private to the app.
                SharedPreferences sharedPreferences = instance.getSharedPreferences("last_channel", 0);
                return sharedPreferences;

            case 1:
                int unused2 = MainActivity.STATE_KEY;
                instance.refreshCategories();
                return unit;

            case 2:
                int unused3 = MainActivity.STATE_KEY;
                java.text.DateFormat format = DateFormat.getTimeFormat(instance);
                return format;

            case 3:
                int unused4 = MainActivity.STATE_KEY;
                // The three choice dialogs differ only in the first argument and the two string
                // resources passed.
                instance.showChoiceDialog(1, 2131820725, 2131820863);
                return unit;

            case 4:
                int unused5 = MainActivity.STATE_KEY;
                instance.showChoiceDialog(3, 2131820739, 2131820864);
                return unit;

            case 5:
                int unused6 = MainActivity.STATE_KEY;
                instance.showChoiceDialog(2, 2131820740, 2131820863);
                return unit;

            case 6:
                int unused7 = MainActivity.STATE_KEY;
                MainActivity ref = instance;
                // The guide adapter formats times with the activity's timeFormat value, which must
                // be non-null. It reports programme taps to onProgrammeClicked through a reference
                // to that method.
                java.text.DateFormat dateFormat = (java.text.DateFormat) ref.timeFormat.a();
                Intrinsics.checkNotNullExpressionValue(dateFormat, "<get-timeFormat>(...)");
                MainActivityReference onProgrammeClicked = new MainActivityReference(1, ref, MainActivity.class, "onProgrammeClicked", "onProgrammeClicked(Lcom/elrizo/tv/data/model/Programme;)V", 0, 0, 10);
                return new GuideAdapter(dateFormat, onProgrammeClicked);

            default:
                int unused8 = MainActivity.STATE_KEY;
                SharedPreferences sharedPreferences2 = instance.prefs();
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "<get-prefs>(...)");
                // Any kind from 7 up lands here and wraps the activity's prefs() in a
                // PlaybackPrefs.
                return new PlaybackPrefs(sharedPreferences2);
        }
    }
}
