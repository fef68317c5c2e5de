// Stands in for the native-ad view: shows nothing, and stays hidden while it holds no content.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private Object content;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(Object content, boolean large) {
        this.content = content;
    }

    public void show() {
        setVisibility(content == null ? GONE : VISIBLE);
    }
}
