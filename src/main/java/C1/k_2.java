package C1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy; d keeps the resized picture (RESOURCE). */
public final class k_2 {
    public static final k_2 d = new k_2(DiskCacheStrategy.RESOURCE);

    public final DiskCacheStrategy strategy;

    private k_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
