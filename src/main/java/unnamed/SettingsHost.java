package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of main_screen: the title bar, the four tab layouts, the banner and the tabs.
 */
public final class SettingsHost {
    private final LinearLayout rootView;
    public final BannerAdView bannerView;
    public final TabLayout tabLayout;
    /**
     * The title bar's period selector, shown only on the overview tab.
     */
    public final LinearLayout overviewAction;
    public final TextView titleText;

    private SettingsHost(LinearLayout rootView) {
        this.rootView = rootView;
        bannerView = rootView.findViewById(R.id.banner_view);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        overviewAction = rootView.findViewById(R.id.lShowPeriod);
        titleText = rootView.findViewById(R.id.title_text);
    }

    public static SettingsHost inflate(LayoutInflater inflater) {
        return new SettingsHost((LinearLayout) inflater.inflate(R.layout.main_screen, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
