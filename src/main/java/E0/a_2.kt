package E0

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrizo.phone.MainActivity

/** The main screen's activity-result callbacks by number; 18 takes the search screen's pick. */
class a_2(val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.onSearchResult(result)
    }
}
