package phoneui

/** The main screen's parts under the names MainActivity uses; each is the app.tasks class that does the work. */
typealias ClickHandler = app.tasks.MainActionListener

typealias DialogClickHandler = app.tasks.MainDialogClickListener

typealias ActivityRunnable = app.tasks.ActivityPostAction

typealias ChannelScrollListener = app.tasks.OverlayRefreshTask

typealias SwipeGestureListener = app.tasks.PlayerGestureListener

typealias TimelineSeekListener = app.tasks.SeekBarListener

typealias OrientationWatcher = app.tasks.OrientationChangeListener

typealias Tab = app.tasks.TabKind

typealias ProgrammeDialogHandler = app.tasks.DialogChoiceListener

typealias TrackOptionClickHandler = app.tasks.ConfirmClickListener

/** Run once a category's channels are listed. */
typealias LoadCallback = () -> Any?

/** The sleep timer's clock: elapsed real time, which keeps counting in deep sleep. */
object SleepTimerClock {
    @JvmField
    val source = app.tasks.ElapsedRealtimeClock.INSTANCE
}
