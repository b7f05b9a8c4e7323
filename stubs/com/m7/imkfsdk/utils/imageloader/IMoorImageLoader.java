// Stand-in for the 7moor chat SDK's image-loader interface (SDK not served): how the SDK has the
// app load an image into a view.
package com.m7.imkfsdk.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface IMoorImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
