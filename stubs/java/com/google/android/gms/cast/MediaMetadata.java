// Stand-in for com.google.android.gms:play-services-cast's MediaMetadata, which no registry here
// serves: the descriptive fields (title, subtitle...) of a media item sent to a Cast receiver.
package com.google.android.gms.cast;

import java.util.HashMap;
import java.util.Map;

/** The metadata of one media item, of one media type. */
public class MediaMetadata {
    public static final int MEDIA_TYPE_TV_SHOW = 2;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final int mediaType;
    private final Map<String, String> values = new HashMap<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        // Accepts any key; the library rejects non-string predefined keys.
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
