// Stand-in for the camera library com.zero.magicshow (not served): its base preview view, here an
// ImageView that shows the camera's frame, scaled as setGLScaleType says.
package com.zero.magicshow.common.base;

import android.content.Context;
import android.widget.ImageView;

public abstract class MagicBaseView extends ImageView {

    public enum ScaleType {
        CENTER_CROP
    }

    public MagicBaseView(Context context) {
        super(context);
    }

    public void setGLScaleType(ScaleType scaleType) {
        setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
    }
}
