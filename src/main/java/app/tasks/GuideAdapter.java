/*
 * Adapter for a guide list that mixes day headers and programme rows. Callers set items, now,
 * archiveStart and livePosition, and d() reads them each time a row binds. View type 0 is a header
 * and any other type is a programme row, and f() builds the matching holder. indexOfTime maps a
 * time to the position of the programme running at that moment.
 */
package app.tasks;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.binding.RowBinding;
import app.guide.GuideHeader;
import app.guide.GuideItem;
import app.guide.GuideProgramme;
import app.model.Programme;
import app.util.ModelUtils;
import app.views.HeaderBinding;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

public final class GuideAdapter extends l1.x_2 {
    /**
     * Formats each programme's start time in its row.
     */
    public final DateFormat timeFormat;
    public final MainActivityReference clicks;
    /**
     * Declared as Object but cast to a List of GuideItem on every read; an entry that is neither
     * GuideHeader nor GuideProgramme makes d() throw NoWhenBranchMatchedException. It starts
     * empty, so the count is 0 until it is set.
     */
    public Object items;
    /**
     * Reference time for binding, in the same units as programme start and end; it decides which
     * rows look ended and how far the live row's progress bar is filled.
     */
    public long now;
    /**
     * Long.MAX_VALUE by default, so start >= archiveStart fails for every smaller start and no
     * archive icon shows until it is set.
     */
    public long archiveStart;
    /**
     * -1 means no live row, because adapter positions are never negative.
     */
    public int livePosition;

    public GuideAdapter(DateFormat dateFormat, MainActivityReference clicks) {
        this.timeFormat = dateFormat;
        this.clicks = clicks;
        this.items = CollectionsKt.emptyList();
        this.archiveStart = Long.MAX_VALUE;
        this.livePosition = -1;
    }

    @Override
    public final int a() {
        return ((List) this.items).size();
    }

    @Override
    public final int b(int i) {
        // Headers get view type 0 and everything else 1; f() relies on 0 meaning header.
        return !(((List) this.items).get(i) instanceof GuideHeader) ? 1 : 0;
    }

    @Override
    public final void d(l1.T_2 holder, int i) {
        boolean isLive;
        View view = holder.a;
        GuideItem item = (GuideItem) ((List) this.items).get(i);
        if (item instanceof GuideHeader) {
            TextView textView = ((GuideHeaderHolder) holder).binding.text;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            GuideHeader header = (GuideHeader) item;
            long time = header.time;
            int dayOffset = header.dayOffset;
            // dayOffset values -1, 0 and 1 each pick a fixed string resource; any other offset
            // shows the header's time formatted by DateUtils.formatDateTime.
            if (dayOffset != -1) {
                if (dayOffset != 0) {
                    if (dayOffset != 1) {
                        String formatDateTime = DateUtils.formatDateTime(view.getContext(), time, 98330);
                        Intrinsics.checkNotNullExpressionValue(formatDateTime, "formatDateTime(...)");
                        textView.setText(formatDateTime);
                        return;
                    }
                    CharSequence string = view.getResources().getString(2131820608);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    textView.setText(string);
                    return;
                }
                CharSequence string2 = view.getResources().getString(2131820607);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                textView.setText(string2);
                return;
            }
            CharSequence string3 = view.getResources().getString(2131820609);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            textView.setText(string3);
        } else if (item instanceof GuideProgramme) {
            RowBinding rowBinding = ((GuideHolder) holder).binding;
            Programme programme = ((GuideProgramme) item).programme;
            // A row counts as live only by its position matching livePosition; the programme's
            // times are not checked here.
            if (i == this.livePosition) {
                isLive = true;
            } else {
                isLive = false;
            }
            long end = programme.end;
            long start = programme.start;
            // End is exclusive: with end 1000 and now 1000 the programme counts as ended, so its
            // title is drawn at 0.6 alpha.
            boolean ended = end <= this.now;
            TextView timeView = (TextView) rowBinding.time;
            timeView.setText(this.timeFormat.format(new Date(start)));
            ((ProgressBar) rowBinding.progress).setVisibility(isLive ? 0 : 8);
            if (isLive) {
                ((ProgressBar) rowBinding.progress).setProgress(ModelUtils.progressAt(programme, this.now));
            }
            TextView titleView = (TextView) rowBinding.title;
            titleView.setText(programme.title);
            titleView.setAlpha(ended ? 0.6f : 1.0f);
            view.setActivated(isLive);
            TextView liveView = (TextView) rowBinding.live;
            liveView.setVisibility(isLive ? 0 : 8);
            ImageView imageView = (ImageView) rowBinding.icon;
            // The icon needs both conditions. With archiveStart 500 and now 1000, a programme from
            // 600 to 900 shows it, and one from 400 to 900 does not.
            imageView.setVisibility(ended && start >= this.archiveStart ? 0 : 8);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Linear scan that returns the adapter position of the first programme with start <= time <
     * end. Headers are skipped but still counted, so the result can be used directly as a
     * position, and it is -1 when nothing matches. Because the interval is half-open, for
     * programmes [0,100) and [100,200) a time of 100 gives the second.
     */
    public final int indexOfTime(long time) {
        Iterator it = ((List) this.items).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            GuideItem item = (GuideItem) it.next();
            if ((item instanceof GuideProgramme) && ((GuideProgramme) item).programme.start <= time && time < ((GuideProgramme) item).programme.end) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * Type 0 inflates a header holder; any other type inflates the programme row and looks up its
     * five child views in a fixed order before building the binding.
     */
    @Override
    public final l1.T_2 f(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            return new GuideHeaderHolder(HeaderBinding.inflate(from, viewGroup));
        }
        View inflate = from.inflate(2131558459, viewGroup, false);
        // missingId always holds the ID being looked up, so the exception names the first child
        // view that was not found.
        int missingId = 2131361882;
        ImageView imageView = ViewBindings.findChildViewById(inflate, 2131361882);
        if (imageView != null) {
            missingId = 2131362000;
            TextView liveView = ViewBindings.findChildViewById(inflate, 2131362000);
            if (liveView != null) {
                missingId = 2131362041;
                ProgressBar progressBar = ViewBindings.findChildViewById(inflate, 2131362041);
                if (progressBar != null) {
                    missingId = 2131362127;
                    TextView timeView = ViewBindings.findChildViewById(inflate, 2131362127);
                    if (timeView != null) {
                        missingId = 2131362128;
                        TextView titleView = ViewBindings.findChildViewById(inflate, 2131362128);
                        if (titleView != null) {
                            GuideHolder guideHolder = new GuideHolder(new RowBinding((LinearLayout) inflate, imageView, liveView, progressBar, timeView, titleView, 6));
                            // The click listener is attached once when the holder is created, so
                            // rebinding a recycled row does not add more listeners.
                            guideHolder.a.setOnClickListener(new ClickListener(this, 2, guideHolder));
                            return guideHolder;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
