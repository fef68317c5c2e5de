/*
 * Inflates the ad_screen layout and looks up its four child views once, in the constructor,
 * exposing them as public final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.continuum.bmi.weighttracker.R;

/**
 * View binding of ad_screen, the start screen.
 */
public final class AdScreenBinding {
    private final LinearLayout rootView;
    public final NativeAdView contentView;
    public final RecyclerView appList;
    public final Button primaryButton;
    public final Button secondaryButton;

    private AdScreenBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with that id, so a missing view
        // shows up later as a null field, not here.
        contentView = rootView.findViewById(R.id.content_view);
        appList = rootView.findViewById(R.id.app_list);
        primaryButton = rootView.findViewById(R.id.btnStart);
        secondaryButton = rootView.findViewById(R.id.policyBtn);
    }

    public static AdScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place the root itself; the
        // cast fails if the layout's root stops being a LinearLayout.
        return new AdScreenBinding((LinearLayout) inflater.inflate(R.layout.ad_screen, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
