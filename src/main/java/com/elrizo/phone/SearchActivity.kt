/*
 * Runs a search screen for one playlist: a query becomes channel and programme rows shown through
 * a RowAdapter, and refreshHistory can show saved recent queries in their place. searchAndRender
 * sends rows to submitRows several times, once as each data source answers, and relies on
 * buildRows to give each programme a visible channel and a subtitle. saveQuery and refreshHistory
 * share recentQueries, and refreshHistory cancels searchJob before it shows the history. Picking a
 * row ends the screen with a result intent.
 */
package com.elrizo.phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrizo.tv.ElriZoApp
import databinding.SearchBinding
import history.HistoryStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.Channel
import model.Programme
import app.tasks.ChannelRow
import app.tasks.HeaderRow
import app.tasks.ProgrammeRow
import app.tasks.RecentRow
import app.tasks.RecyclerScrollListener
import app.tasks.SearchEditorActionListener
import app.tasks.SearchSupplier
import app.tasks.SearchTextWatcher
import app.tasks.ViewClickListener
import app.tasks.searchSuggestJob
import app.tasks.epgId
import ui.RowAdapter
import ui.RowOrder
import util.hiddenKey
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class SearchActivity : AppCompatActivity() {

    lateinit var binding: SearchBinding
    /**
     * Rows picked in the list are handed to onPicked.
     */
    private val adapter = RowAdapter(::onPicked)

    /**
     * Built on first use from SearchSupplier with argument 0; buildRows uses it to format start
     * times.
     */
    private val timeFormat: DateFormat by lazy { SearchSupplier(this, 0).invoke() as DateFormat }

    /**
     * saveQuery writes the history through this store's prefs under the key "queries".
     */
    val historyStore by lazy { SearchSupplier(this, 1).invoke() as HistoryStore }
    /**
     * Starts empty; saveQuery replaces it and refreshHistory reads it.
     */
    var recentQueries: List<String> = emptyList()

    /**
     * Null until assigned; refreshHistory cancels it.
     */
    @JvmField
    var searchJob: Job? = null

    // Fills the list in stages: matching channels, then upcoming programmes, then replays
    // from the last week, then programmes on air now.
    suspend fun searchAndRender(playlistId: Long, query: String) {
        val now = System.currentTimeMillis()
        // Keys of hidden channels; every stage drops channels and programmes whose hiddenKey is in
        // this set.
        val blocklist: Set<String> = app.repository.hiddenKeys(playlistId)
        val groups = app.catalog().searchChannels(INITIAL_GROUPS, playlistId, query)
            .filter { ch -> hiddenKey(ch) !in blocklist }
        val channelRows = buildList<Row> {
            if (groups.isNotEmpty()) {
                add(HeaderRow(getString(R.string.search_section_channels)))
                groups.forEach { ch -> add(ChannelRow(ch)) }
            }
        }
        // The first submit shows channels alone, so they appear before any guide query finishes.
        submitRows(channelRows)

        val upcoming = app.guide().upcoming(60, now, query)
        val upcomingRows = buildRows(playlistId, upcoming, now, blocklist)
        submitRows(channelRows + withHeader(upcomingRows))

        // Looks back seven days, from now minus 7 * DAY_MS up to now.
        val archive = app.guide().archive(query, now - 7 * DAY_MS, now, 60)
        // Upcoming results already on air come first, then past programmes still in the
        // channel's archive, then those that start later.
        val pastRows = buildRows(playlistId, archive, now, blocklist)
        // Only rows that buildRows marked as replays are kept, so past programmes outside their
        // channel's archive window are left out.
        val pastBlock = pastRows.filter { row -> row.isReplay }
        val futureBlock = upcomingRows.filter { row -> row.programme.start > now }
        val nowBlock = upcomingRows.filter { row -> row.programme.start <= now }
        // For example, upcoming A started 10 minutes ago, upcoming B starting at 21:00 and replay
        // C from yesterday are listed as A, C, B.
        val orderedRest = nowBlock + pastBlock + futureBlock
        submitRows(channelRows + withHeader(orderedRest))

        // Programmes on air now, without those already listed among the upcoming ones.
        val restSeenIds = upcomingRows.mapTo(HashSet()) { row -> row.programme.id }
        val liveFavoriteRest = app.guide().live(INITIAL_GROUPS, now, query)
            .let { live -> buildRows(playlistId, live, now, blocklist) }
            .filter { row -> row.programme.id !in restSeenIds }
        submitRows(channelRows + withHeader(orderedRest + liveFavoriteRest))
    }

    val app: ElriZoApp get() = application as ElriZoApp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.clearFavoritesButton.setOnClickListener(ViewClickListener(this, 0))
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.adapter = adapter

        // The list is resubmitted at each search stage; with no item animator the rows change
        // without animation.
        binding.resultsList.itemAnimator = null
        binding.resultsList.addOnScrollListener(RecyclerScrollListener(this, 0))

        // This is -1 when the caller sent no playlist extra.
        val playlistId = intent.getLongExtra("playlist", -1L)

        binding.queryInput.addTextChangedListener(SearchTextWatcher(this, playlistId))

        binding.queryInput.setOnEditorActionListener(SearchEditorActionListener(this))

        binding.queryInput.requestFocus()
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { searchSuggestJob() }
    }

    fun hideKeyboard() {
        // Nothing happens when the input method service is unavailable.
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(binding.queryInput.windowToken, 0)
    }

    // Turns programmes into rows; a programme whose channel is missing from the playlist or
    // hidden is dropped. The subtitle names the channel as on air now, gives the time for a
    // programme today, and the weekday and time otherwise.
    suspend fun buildRows(
        playlistId: Long,
        programmes: List<Programme>,
        now: Long,
        mutedIds: Set<String>,
    ): List<ProgrammeRow> {
        // Empty input returns before the catalog is queried.
        if (programmes.isEmpty()) return emptyList()
        val channelIds = programmes.map { p -> p.channelId }
        // Channels are keyed by epgId and looked up by each programme's channelId; when several
        // visible channels share an epgId, only the first is used.
        val groupsById = app.catalog().channelsByIds(playlistId, channelIds)
            .filter { ch -> hiddenKey(ch) !in mutedIds }
            .groupBy { ch -> ch.epgId }
            .mapValues { (_, channels) -> channels.first() }
        // Local midnight of now, so a now of 14:30 gives 00:00 of the same day.
        val todayStart = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        return programmes.mapNotNull { p ->
            val channel = groupsById[p.channelId] ?: return@mapNotNull null
            val name = channel.name
            // A replay must have ended and have started inside the archive window: with
            // archiveDays 3, a programme that started two days ago and ended an hour ago counts,
            // but one that started four days ago does not.
            val hasCatchup = channel.archiveDays > 0
            val isReplay = hasCatchup && p.end <= now &&
                p.start >= now - channel.archiveDays * DAY_MS
            val subtitle = when {
                // Start is inclusive and end exclusive, so a programme ending exactly at now gets
                // a time-based subtitle.
                now in p.start until p.end -> getString(R.string.search_airing_now, name)
                else -> {
                    val time = timeFormat.format(Date(p.start))
                    val airDay = Calendar.getInstance(TimeZone.getDefault()).apply {
                        timeInMillis = p.start
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.timeInMillis
                    // A programme at 21:00 today has the same midnight as todayStart and gets the
                    // today text; one tomorrow also shows the abbreviated weekday.
                    if (airDay == todayStart) {
                        getString(R.string.search_airs_today, time, name)
                    } else {
                        val day = DateUtils.formatDateTime(
                            this, p.start, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY,
                        )
                        getString(R.string.search_airs_on, day, time, name)
                    }
                }
            }
            ProgrammeRow(p, channel, subtitle, isReplay)
        }
    }

    // Puts the query at the top of the history, without its case-insensitive duplicates,
    // keeping at most 10 entries.
    fun saveQuery(query: String) {
        val keyboard = query.trim()
        // A trimmed query shorter than two characters is not stored.
        if (keyboard.length < 2) return

        val store = historyStore
        val current = recentQueries
        // Separator matches become spaces and the join character is removed, so no entry can
        // contain the character that joins entries.
        val updated = keyboard
            .replace(HistoryStore.separatorPattern, " ")
            .replace("\u001e", "")
            .let { clean ->
                if (clean.isEmpty()) {
                    current
                } else {
                    (listOf(clean) + current.filter { entry -> !entry.equals(clean, ignoreCase = true) })
                        .take(10)
                }
            }

        // Preferences are written only when the list changed.
        if (updated != current) {
            store.prefs.edit { putString("queries", updated.joinToString("\u001e")) }
        }
        recentQueries = updated
    }

    /**
     * Returns an empty list when there are no programmes, so no programmes header stands alone.
     */
    fun withHeader(other: List<Row>): List<Row> =
        if (other.isEmpty()) emptyList()
        else listOf(HeaderRow(getString(R.string.search_section_programmes))) + other

    fun submitRows(rows: List<Row>) {
        adapter.submit(rows)
        // The empty text shows only when no row at all is submitted.
        binding.emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    // Stops a running search and shows the recent queries instead.
    fun refreshHistory() {
        searchJob?.cancel()
        // The empty text stays hidden even when there is no history.
        binding.emptyText.visibility = View.GONE
        if (recentQueries.isEmpty()) {
            adapter.submit(emptyList())
            return
        }
        val header: List<Row> = listOf(HeaderRow(getString(R.string.search_section_recent)))
        val rows = recentQueries.map { entry -> RecentRow(entry) }
        adapter.submit(header + rows + RowOrder)
    }

    // Picking a recent query puts it back into the search field.
    // A picked channel, or a programme's channel, ends the screen for the main screen to play it
    // (from the programme's start when it is a replay).
    fun onPicked(row: Row) {
        if (row is RecentRow) {
            binding.queryInput.setText(row.query)
            // Puts the cursor after the restored text.
            binding.queryInput.setSelection(row.query.length)
        } else if (row is ChannelRow) {
            finishWith(row.channel, null)
        } else if (row is ProgrammeRow) {
            // The start is passed only when playsFromArchive is true; otherwise it is null and
            // finishWith adds no start extra.
            finishWith(row.channel, row.programme.start.takeIf { row.playsFromArchive })
        }
    }

    fun finishWith(channel: Channel, start: Long?) {
        // The result carries channelKey under "channel" and, when given, the start time under
        // "start".
        val result = Intent().putExtra(EXTRA_CHANNEL, channel.channelKey)
        if (start != null) result.putExtra(EXTRA_START, start)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Common type of every row given to the adapter: header, channel, programme and recent-query
     * rows.
     */
    interface Row

    private companion object {
        const val UNSET = -1
        const val EXTRA_CHANNEL = "channel"
        const val EXTRA_START = "start"
        /**
         * Passed to both searchChannels and live.
         */
        const val INITIAL_GROUPS = 50
        /**
         * 24 * 60 * 60 * 1000 milliseconds; used for the seven-day archive search and each
         * channel's catch-up limit.
         */
        const val DAY_MS = 86_400_000L
    }
}
