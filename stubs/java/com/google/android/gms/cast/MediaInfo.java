// Stand-in for com.google.android.gms:play-services-cast's MediaInfo, which no registry here
// serves: the description of a media item to play on a Cast receiver: its address (content id),
// content type and metadata (title...).
package com.google.android.gms.cast;

/** A media item to play on a Cast receiver. */
public class MediaInfo {
    private final String contentId;
    private String contentType;
    private MediaMetadata metadata;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    /** Builds a media item for one address. */
    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
