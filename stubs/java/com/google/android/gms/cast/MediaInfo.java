// Stand-in for com.google.android.gms:play-services-cast's MediaInfo, which no registry here
// serves: the description of a media item to play on a Cast receiver. The app only passes it on
// to a load request, so the stand-in carries nothing more.
package com.google.android.gms.cast;

/** A media item to play on a Cast receiver. */
public class MediaInfo {
}
