package models;

import java.io.Serializable;

/**
 * One wallpaper of AppUtils.wallpapers; an empty url marks a page with no image.
 */
public class WallpaperModel implements Serializable {
    public String url;

    public WallpaperModel(String url) {
        this.url = url;
    }
}
