// Stand-in for ijkplayer's media format, which no registry here serves (the app only checks a
// track's format for this type).
package tv.danmaku.ijk.media.player.misc;

/**
 * An empty class here, unlike ijkplayer's, which holds a track's stream metadata.
 */
public final class IjkMediaFormat implements IMediaFormat {
}
