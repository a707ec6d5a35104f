/*
 * Holds the saved locals of a suspended MainActivity.loadChannels call. The L$ and J$ fields keep
 * values across suspension. n() stores the resumed result, flags the label, and calls loadChannels
 * again with this object as its continuation.
 */
package app.tasks;

import app.catalog.Category;
import app.source.ChannelSource;

import com.elrizo.phone.MainActivity;

public final class ContinuationState extends E2.c_2 {
    public final MainActivity this$0;
    public Category L$1;
    public MainActivity L$0;
    public ChannelSource L$2;
    public long J$0;
    public Object result;
    public int label;

    public ContinuationState(MainActivity mainActivity, E2.c_2 continuation) {
        super(continuation);
        this.this$0 = mainActivity;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the re-entry as a resume, following the Kotlin
        // coroutine state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadChannels(this.this$0, null, this);
    }
}
