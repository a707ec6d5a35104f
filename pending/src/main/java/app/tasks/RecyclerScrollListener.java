package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.elrizo.phone.SearchActivity;

import scrolling.ScrollListener;
import scrolling.ThumbScroller;

// Shared scroll listener; kind selects what the target is and how it reacts.
public final class RecyclerScrollListener extends ScrollListener {

    public final int kind;
    public final Object target;

    public RecyclerScrollListener(Object target, int which) {
        super();
        this.kind = which;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only kind 0 reacts to state changes, and its target is a SearchActivity.
        switch (kind) {
            case 0:
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as
                // the user starts dragging the list.
                if (newState == 1) {
                    SearchActivity searchActivity = (SearchActivity) target;
                    int i = SearchActivity.UNSET;
                    searchActivity.hideKeyboard();
                }
                return;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView) {
        // Only kind 1 reacts to scrolling, and its target is a ThumbScroller.
        switch (kind) {
            case 1: {
                ThumbScroller scroller = (ThumbScroller) target;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int minRange = scroller.minRange;
                int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
                int height = scroller.viewHeight;
                // A bar shows only when the content is longer than the view and the view is at
                // least minRange long.
                scroller.showVertical = verticalRange - height > 0 && height >= minRange;
                int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
                int width = scroller.viewWidth;
                boolean overlap = false;
                if (horizontalRange - width > 0 && width >= minRange) {
                    overlap = true;
                }
                scroller.showHorizontal = overlap;
                boolean vertical = scroller.showVertical;
                if (vertical || overlap) {
                    if (vertical) {
                        // The thumb centre maps the middle of the visible window onto the view.
                        // With height 1000, range 4000 and offset 1500: (500+1500)*1000/4000 =
                        // 500.
                        scroller.verticalThumbCenter = (int) (((float) height / 2.0f + (float) verticalOffset) * (float) height / (float) verticalRange);
                        // Thumb length is the visible share of the view, capped at the view size.
                        // With height 1000 and range 4000: 1000*1000/4000 = 250.
                        scroller.verticalThumbLength = Math.min(height, (height * height) / verticalRange);
                    }
                    if (scroller.showHorizontal) {
                        scroller.horizontalThumbCenter = (int) (((float) width / 2.0f + (float) horizontalOffset) * (float) width / (float) horizontalRange);
                        scroller.horizontalThumbLength = Math.min(width, (width * width) / horizontalRange);
                    }
                    int state = scroller.state;
                    // Only states 0 and 1 switch to 1; any other state is left as it is while a
                    // bar is needed.
                    if (state == 0 || state == 1) {
                        scroller.setState(1);
                    }
                } else {
                    // No bar is needed, so the scroller returns to state 0.
                    if (scroller.state != 0) {
                        scroller.setState(0);
                    }
                }
                return;
            }
            default:
                break;
        }
    }
}
