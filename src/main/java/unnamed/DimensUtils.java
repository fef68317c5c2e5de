package unnamed;

import android.content.res.Resources;

public class DimensUtils {

    // Every this many back presses from the overview, the rating dialog comes back.
    public static final int ratingPromptCount = 5;

    // Uses the system display metrics, so no context is needed.
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
