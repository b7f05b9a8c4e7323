// Stand-in for the media picker library com.doris.media.picker (not served): MediaUtils' member that
// hands over the newest image on the device (from MediaStore).
package com.doris.media.picker.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.doris.media.picker.model.MediaModel;

public final class MediaUtils {

    public interface Callback {
        void onMedia(MediaModel media);
    }

    /** Calls callback with the newest image, if there is one. */
    public static void loadLatestImage(Context context, Callback callback) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                callback.onMedia(new MediaModel(cursor.getString(0)));
            }
        }
    }
}
