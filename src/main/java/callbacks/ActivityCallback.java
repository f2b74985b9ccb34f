package callbacks;

import java.io.Serializable;

/**
 * Implemented by every screen (AboutActivity); adapters hand taps on their rows back through it.
 */
public interface ActivityCallback {
    void onResultReceived(Serializable model);

    void onItemClick(Object item);
}
