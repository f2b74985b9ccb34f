package wallpaper.common.core.models;

import java.io.Serializable;

/**
 * One entry of the server's apps list; appOfDay == 1 marks the app offered on Back.
 */
public class MoreApp implements Serializable {
    public String name;
    public String packageName;
    public String icon;
    public int appOfDay;
}
