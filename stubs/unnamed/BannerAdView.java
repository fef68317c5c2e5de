// Stands in for the banner-ad view: keeps its area at the given height; no ad arrives, so it stays empty.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int px) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = px;
        setLayoutParams(params);
    }

    public void setup(String unitId, boolean adaptive) {
    }

    // No ad service: nothing is requested.
    public void load() {
    }
}
