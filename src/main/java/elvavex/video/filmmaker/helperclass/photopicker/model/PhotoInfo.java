/*
 * Holds a photo's path, display name and thumbnail, all set once by the constructor and never
 * changed. It also holds a position that setPosition assigns later.
 */
package elvavex.video.filmmaker.helperclass.photopicker.model;

public class PhotoInfo {
    String path;
    String name;
    String thumbnail;
    /**
     * Stays zero until setPosition assigns it.
     */
    int position;

    public PhotoInfo(String path, String name, String thumbnail) {
        this.path = path;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPath(){
        return path;
    }

    public String getThumbnail(){
        return thumbnail;
    }
}
