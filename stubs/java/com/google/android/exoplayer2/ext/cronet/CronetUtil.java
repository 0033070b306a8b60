// Stand-in for ExoPlayer's Cronet extension (extension-cronet), which no registry here serves.
// With no Cronet library there is no Cronet provider, so building an engine gives null, as the
// real method does when it finds no provider; callers then use the default HTTP stack.
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;

public final class CronetUtil {
    private CronetUtil() {
    }

    public static CronetEngine buildCronetEngine(Context context) {
        // Context ignored; always null.
        return null;
    }
}
