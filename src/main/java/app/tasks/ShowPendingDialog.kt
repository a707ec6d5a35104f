/*
 * A suspend wrapper that forwards straight to MainActivity's companion showPendingDialog.
 */
package app.tasks

import com.elrizo.phone.MainActivity

suspend fun showPendingDialog(activity: MainActivity) {
    MainActivity.showPendingDialog(activity)
}
