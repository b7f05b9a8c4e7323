// Stand-in for the media picker library com.doris.media.picker (not served): one picked image or video.
package com.doris.media.picker.model;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
