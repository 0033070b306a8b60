/*
 * Lists the actions a player menu can offer, one constant each.
 */
package app.player.menu

enum class PlayerMenuItem {
    AudioTrack,
    Setting,
    Subtitle,
    Speed,
    SleepTimer,
    Lock,
    Tracks,
    PIPMode,
    Orientation,
    Jump
}
