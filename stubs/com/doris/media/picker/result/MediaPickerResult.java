// Stand-in for the media picker library com.doris.media.picker (not served): what the picker returns.
package com.doris.media.picker.result;

public class MediaPickerResult {
    private final String path;

    /** path: the picked image's file, null when nothing was picked. */
    public MediaPickerResult(String path) {
        this.path = path;
    }

    public boolean isPicker() {
        return path != null;
    }

    public String getFirstPath() {
        return path;
    }
}
