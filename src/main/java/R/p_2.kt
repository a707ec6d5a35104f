package R

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** androidx's activity result contracts by number; 2 starts an activity for its result. */
class p_2(val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val contract = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = contract.parseResult(resultCode, intent)
}
