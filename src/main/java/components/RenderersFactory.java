package components;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/** media3's DefaultRenderersFactory under the name the player build uses. */
public class RenderersFactory extends DefaultRenderersFactory {
    public RenderersFactory(Context context) {
        super(context);
    }
}
