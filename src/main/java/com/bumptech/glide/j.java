package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * Glide's RequestBuilder as the channel rows write a logo request: y loads the model, i sets the
 * size, d the disk cache strategy, j scales the picture inside the view, e turns off the
 * animation, x starts it into the view.
 */
public final class j {
    public RequestBuilder<?> request;

    public j(Glide glide, m_2 manager, Class<?> resourceClass, Context context) {
        this.request = manager.manager.as(resourceClass);
    }

    public j y(Object model) {
        request = request.load(model);
        return this;
    }

    public j i(int width, int height) {
        request = request.override(width, height);
        return this;
    }

    public j d(C1.k_2 strategy) {
        request = request.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public j j() {
        request = request.centerInside();
        return this;
    }

    public j e() {
        request = request.dontAnimate();
        return this;
    }

    public void x(ImageView view) {
        request.into(view);
    }
}
