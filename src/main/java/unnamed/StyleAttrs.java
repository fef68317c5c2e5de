package unnamed;

import com.continuum.bmi.weighttracker.R;

/**
 * Attribute arrays of the app's custom views, for obtainStyledAttributes.
 */
public class StyleAttrs {
    public static final int[] VERTICAL_TEXT_VIEW = R.styleable.VerticalTextView;
}
