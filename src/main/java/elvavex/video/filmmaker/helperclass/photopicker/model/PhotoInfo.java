package elvavex.video.filmmaker.helperclass.photopicker.model;

public class PhotoInfo {
    String path;
    String name;
    String thumbnail;
    int position;

    /**
     * The constructor leaves position at 0 until setPosition is called.
     */
    public PhotoInfo(String p, String n, String thu) {
        path = p;
        name = n;
        thumbnail = thu;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int p) {
        position = p;
    }

    public String getPath(){
        return path;
    }

    public String getThumbnail(){
        return thumbnail;
    }
}
