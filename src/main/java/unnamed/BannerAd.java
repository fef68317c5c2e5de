package unnamed;

import android.view.View;

/**
 * A loaded banner: its view, where it came from, and how long the load took.
 */
public interface BannerAd {

    View getView();

    Source getSource();

    ViewEventBinder getEventBinder();

    int getLatency();

    interface Source {
        String getName();
    }
}
