package app.tasks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrizo.phone.MainActivity

/** The main screen's activity-result callbacks by number; 18 takes the search screen's pick. */
class ActivityResultHandler(val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.onSearchResult(result)
    }
}
