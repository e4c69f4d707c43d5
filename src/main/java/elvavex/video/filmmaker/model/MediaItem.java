/*
 * Holds one media clip as a serializable record of start and end times in milliseconds, a title, a
 * path and an index, all filled in through setters.
 */
package elvavex.video.filmmaker.model;

import java.io.Serializable;

/**
 * Times and index start at -1 and strings at null, so -1 or null marks a value never set.
 */
public class MediaItem implements Serializable{
    private long startMs = -1;
    private long endMs = -1;
    private String title = null;
    private String path = null;
    private int index = -1;
    private boolean enabled = false;

    public long getEndMs() {
        return endMs;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setEndMs(long endMs) {
        this.endMs = endMs;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStartMs() {
        return startMs;
    }

    /**
     * No check against endMs is made here. TimeUtils.sortByStartDescending orders items by this
     * value, so an item still at -1 sorts after any item with a non-negative start.
     */
    public void setStartMs(long startMs) {
        this.startMs = startMs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
