package com.bumptech.glide;

import android.view.View;

/** Glide.with(view): the request manager of the view's screen. */
public final class b_2 {
    private b_2() {}

    public static m_2 d(View view) {
        return new m_2(Glide.with(view), view.getContext());
    }
}
