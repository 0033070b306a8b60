/*
 * A plain holder for one series episode: private fields, each with a getter and setter and no
 * other logic. The boxed Integer and Long fields start as null and stay so until set, so Kotlin
 * sees them as platform types and unboxing an unset one throws. The player finds the episode being
 * played by comparing String.valueOf(getId()) with the stream id, so an unset id compares as the
 * text "null".
 */
package com.velbevel.devplayer.models;

/**
 * One series episode. Written in Java because Kotlin callers use both the property form
 * (episode.seasonNumber) and the getter form (episode.getId()).
 */
public class EpisodeSeasonModel {
    /**
     * Boxed, so an episode without an id is null rather than 0.
     */
    private Integer id;
    /**
     * Held as text, whereas seasonNumber is a boxed Integer.
     */
    private String episodeNumber;
    private Integer seasonNumber;
    private String title;
    private String duration;
    private String releasedate;
    private String movieimage;
    private String plot;
    /**
     * Null until set; a caller unboxing it to a long needs it set first.
     */
    private Long watchTime;
    private String added;
    private String containerExtension;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getEpisodeNumber() { return episodeNumber; }
    public void setEpisodeNumber(String episodeNumber) { this.episodeNumber = episodeNumber; }
    public Integer getSeasonNumber() { return seasonNumber; }
    public void setSeasonNumber(Integer seasonNumber) { this.seasonNumber = seasonNumber; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getReleasedate() { return releasedate; }
    public void setReleasedate(String releasedate) { this.releasedate = releasedate; }
    public String getMovieimage() { return movieimage; }
    public void setMovieimage(String movieimage) { this.movieimage = movieimage; }
    public String getPlot() { return plot; }
    public void setPlot(String plot) { this.plot = plot; }
    public Long getWatchTime() { return watchTime; }
    public void setWatchTime(Long watchTime) { this.watchTime = watchTime; }
    public String getAdded() { return added; }
    public void setAdded(String added) { this.added = added; }
    public String getContainerExtension() { return containerExtension; }
    public void setContainerExtension(String containerExtension) { this.containerExtension = containerExtension; }
}
