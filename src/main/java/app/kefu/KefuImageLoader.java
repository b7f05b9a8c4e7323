/*
 * Lets the chat SDK load each image URL into its ImageView through Glide, which ties the request
 * to the given context.
 */
package app.kefu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.m7.imkfsdk.utils.imageloader.IMoorImageLoader;

/**
 * The chat SDK's image loader, loading with Glide.
 */
public class KefuImageLoader implements IMoorImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
