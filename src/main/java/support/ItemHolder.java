package support;

import android.view.View;

/** RecyclerView's ViewHolder with its item view as view. */
public class ItemHolder extends l1.T_2 {
    public final View view;

    public ItemHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
