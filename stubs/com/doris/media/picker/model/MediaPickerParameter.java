// Stand-in for the media picker library com.doris.media.picker (not served): what the picker is opened
// with; pickerData holds the media already picked.
package com.doris.media.picker.model;

import java.util.ArrayList;

public class MediaPickerParameter {
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }
}
