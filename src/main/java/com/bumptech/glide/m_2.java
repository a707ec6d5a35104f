package com.bumptech.glide;

import android.content.Context;

/** Glide's RequestManager with its Glide (h) and context (i), as the logo requests start from it. */
public final class m_2 {
    public final RequestManager manager;
    public final Glide h;
    public final Context i;

    public m_2(RequestManager manager, Context context) {
        this.manager = manager;
        this.h = Glide.get(context);
        this.i = context;
    }
}
