/*
 * One bound reference to a MainActivity member, in which kind picks the member that receives the
 * single argument. Every entry point (invoke, call, handle) forwards to a, so the same object can
 * be passed wherever a K2.l_2, an async.Handler or a functions.Callback is expected.
 */
package app.tasks

import app.category.Category
import com.elrizo.phone.MainActivity
import model.Channel
import model.Programme

/**
 * The main screen's references to its own members (MainActivity::onX), told apart by kind: 2
 * onCategoryClicked, 3 showCategoryOptions, 5 onChannelClicked, 6 onChannelLongClicked, 7
 * onChannelStarted, 9 onOverlayClicked, 10 onProgrammeClicked.
 */
class MainActivityReference(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    mode: Int,
    val kind: Int,
) : runtime.BoundReference(arity, receiver, owner, name, signature, flags, mode), K2.l_2, async.Handler, functions.Callback {
    override fun a(argument: Any?): Any {
        val activity = boundReceiver as MainActivity
        // Any kind outside 2, 3, 5, 6, 7 and 9 reaches the last branch, so for example kind 4
        // would also cast its argument to Programme.
        when (kind) {
            2 -> activity.onCategoryClicked(argument as Category)
            3 -> activity.showCategoryOptions(argument as Category)
            // The cast unboxes the argument, so a null or non-Int argument throws before the
            // activity is called.
            5 -> activity.onChannelClicked(argument as Int)
            6 -> activity.onChannelLongClicked(argument as Int)
            7 -> activity.onChannelStarted(argument as Channel)
            9 -> activity.onOverlayClicked(argument as Int)
            else -> activity.onProgrammeClicked(argument as Programme)
        }
        // Unit is returned whatever the member returns, so every kind looks alike to callers.
        return Unit
    }

    override fun invoke(argument: Any?): Any = a(argument)

    override fun call(argument: Any?): Any = a(argument)

    override fun handle(argument: Any?): Any = a(argument)
}
