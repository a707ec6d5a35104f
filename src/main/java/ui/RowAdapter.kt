package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ChannelRow
import app.tasks.HeaderRow
import app.tasks.ProgrammeRow
import app.tasks.RecentRow
import app.views.HeaderBinding
import com.elrizo.phone.SearchActivity.Row
import databinding.ChannelItemBinding

/** Ends the recent queries: an empty section row below the last one. */
object RowOrder : Row

/**
 * The search results: section headers (and RowOrder) as guide headers; channels, programmes and
 * recent queries as channel rows, which hand the tapped row to [onPick].
 */
class RowAdapter(val onPick: (Row) -> Unit) : RecyclerView.Adapter<RowAdapter.Holder>() {
    var rows: List<Row> = emptyList()

    class Holder(view: View, val item: ChannelItemBinding?) : RecyclerView.ViewHolder(view)

    fun submit(rows: List<Row>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is HeaderRow || rows[position] == RowOrder) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == HEADER) return Holder(HeaderBinding.inflate(inflater, parent).root, null)
        val item = ChannelItemBinding.inflate(inflater, parent)
        listOf(item.logo, item.progress, item.favorite).forEach { it.visibility = View.GONE }
        return Holder(item.root, item)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        val item = holder.item
        if (item == null) {
            HeaderBinding.bind(holder.itemView).text.text = (row as? HeaderRow)?.title
            return
        }
        item.root.setOnClickListener { onPick(row) }
        when (row) {
            is ChannelRow -> item.show(row.channel.number.toString(), row.channel.name, row.channel.groupTitle, row.channel.catchupDays > 0)
            is ProgrammeRow -> item.show(row.channel.number.toString(), row.programme.title, row.subtitle, row.playsFromArchive)
            is RecentRow -> item.show("", row.query, null, false)
        }
    }

    fun ChannelItemBinding.show(number: String, name: String, line: String?, catchup: Boolean) {
        this.number.text = number
        this.name.text = name
        programme.text = line
        programme.visibility = if (line == null) View.GONE else View.VISIBLE
        catchupBadge.visibility = if (catchup) View.VISIBLE else View.GONE
    }

    companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}
