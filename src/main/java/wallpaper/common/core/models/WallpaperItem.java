package wallpaper.common.core.models;

import java.io.Serializable;

/**
 * One entry of the server's items list; only items with enabled == 1 are shown.
 */
public class WallpaperItem implements Serializable {
    public String fileName;
    public int enabled;
}
