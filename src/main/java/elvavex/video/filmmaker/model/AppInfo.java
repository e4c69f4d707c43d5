/*
 * Plain holder for one listed app's name, link and icon link, filled by AppListLoader.parseApps
 * from a JSON entry and handed to AppListListener callbacks.
 */
package elvavex.video.filmmaker.model;

public class AppInfo {
    private String appName;
    private String appLink;
    private String iconLink;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }
}
