// Stand-in for ijkplayer's media format interface, which no registry here serves (the app only
// checks a track's format for its type).
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
}
