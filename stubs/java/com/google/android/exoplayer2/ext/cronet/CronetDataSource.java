// Stand-in for ExoPlayer's Cronet data source (extension-cronet), which no registry here serves.
// Only its factory is named by the app, and only for an engine that the stand-in CronetUtil never
// builds; a data source asked of it reports that Cronet is not available.
package com.google.android.exoplayer2.ext.cronet;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

public final class CronetDataSource {
    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final Map<String, String> defaultRequestProperties = new HashMap<>();
        private String userAgent;

        /**
         * Engine and executor are ignored; the library's factory builds its sources with them.
         */
        public Factory(CronetEngine cronetEngine, Executor executor) {
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clear();
            this.defaultRequestProperties.putAll(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            throw new UnsupportedOperationException("Cronet is not available");
        }
    }
}
