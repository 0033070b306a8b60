// Stand-in for com.google.android.gms:play-services-cast's MediaLoadRequestData, which no
// registry here serves: a request to load one media item on a Cast receiver, with whether to
// start playing at once and from which position.
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

public class MediaLoadRequestData {

    @Nullable
    private final MediaInfo mediaInfo;
    @Nullable
    private final Boolean autoplay;
    private final long currentTime;

    private MediaLoadRequestData(@Nullable MediaInfo mediaInfo, @Nullable Boolean autoplay, long currentTime) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
    }

    @Nullable
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Builds a load request. */
    public static class Builder {
        @Nullable
        private MediaInfo mediaInfo;
        /**
         * Null by default here; the library's builder starts with autoplay true.
         */
        @Nullable
        private Boolean autoplay;
        private long currentTime;

        public Builder setMediaInfo(@Nullable MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(@Nullable Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        /** The start position in milliseconds. */
        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo, autoplay, currentTime);
        }
    }
}
