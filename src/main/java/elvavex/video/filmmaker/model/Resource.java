/*
 * Serializable media entry with a label, URL and thumbnail, plus a selection flag that callers can
 * toggle after construction.
 */
package elvavex.video.filmmaker.model;

import java.io.Serializable;

public class Resource implements Serializable {
    private String label;
    private String url;
    private String thumbnail;
    /**
     * Starts unselected. It is the only field with a setter, so it is the only part that changes
     * after construction.
     */
    private boolean selected = false;

    public Resource(String label, String url, String thumbnail) {
        this.label = label;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }
}
