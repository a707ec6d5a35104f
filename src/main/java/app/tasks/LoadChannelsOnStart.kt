package app.tasks

import com.elrizo.phone.MainActivity

// Collects the channel updates for as long as the caller's scope lives
suspend fun loadChannelsOnStart(activity: MainActivity) {
    // Suspends while collecting and returns only if the categories flow completes.
    activity.app
        .channelsVm
        .categories
        .collect(MainActivityCollector(activity, 1))
}
