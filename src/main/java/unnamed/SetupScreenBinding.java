/*
 * Inflates setup_screen and caches its form views (age, height and weight inputs, goal weight,
 * gender images, unit spinners, unit-specific input groups, and the skip and save buttons) in
 * final fields. Callers then use these fields instead of repeating findViewById lookups. Callers
 * must go through inflate, because the constructor is private. getRoot hands out the root so the
 * caller can attach the inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

/**
 * View binding of setup_screen, the first-launch profile form.
 */
public final class SetupScreenBinding {
    /**
     * Root of the inflated tree; every field below was looked up inside its subtree.
     */
    private final ScrollView rootView;
    public final EditText edtAge;
    public final EditText edtFt;
    public final EditText edtInch;
    public final EditText edtCm;
    public final EditText edtKg;
    public final EditText edtLb;
    public final EditText edtGoalWeight;
    public final ImageView imgMale;
    public final ImageView imgFemale;
    public final Button skipButton;
    public final Button saveButton;
    public final Spinner spinnerHeightUnit;
    public final Spinner spinnerWeightUnit;
    public final LinearLayout layoutFtIn;
    public final LinearLayout layoutCm;
    public final LinearLayout layoutKg;
    public final LinearLayout layoutLb;
    public final TextView txtGoalUnit;
    public final View focusTarget;

    /**
     * Each id is looked up once. If the layout lacks an id, findViewById returns null, so that
     * field stays null instead of the lookup throwing.
     */
    private SetupScreenBinding(ScrollView rootView) {
        this.rootView = rootView;
        edtAge = rootView.findViewById(R.id.edt_age);
        edtFt = rootView.findViewById(R.id.edt_ft);
        edtInch = rootView.findViewById(R.id.edt_inch);
        edtCm = rootView.findViewById(R.id.edt_cm);
        edtKg = rootView.findViewById(R.id.edt_kg);
        edtLb = rootView.findViewById(R.id.edt_lb);
        edtGoalWeight = rootView.findViewById(R.id.edt_goal_weight);
        imgMale = rootView.findViewById(R.id.img_male);
        imgFemale = rootView.findViewById(R.id.img_female);
        skipButton = rootView.findViewById(R.id.skip_button);
        saveButton = rootView.findViewById(R.id.save_button);
        spinnerHeightUnit = rootView.findViewById(R.id.spinner_height_unit);
        spinnerWeightUnit = rootView.findViewById(R.id.spinner_weight_unit);
        layoutFtIn = rootView.findViewById(R.id.layout_ft_in);
        layoutCm = rootView.findViewById(R.id.layout_cm);
        layoutKg = rootView.findViewById(R.id.layout_kg);
        layoutLb = rootView.findViewById(R.id.layout_lb);
        txtGoalUnit = rootView.findViewById(R.id.txt_goal_unit);
        focusTarget = rootView.findViewById(R.id.focus_target);
    }

    public static SetupScreenBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false inflates the tree detached. The cast throws
        // ClassCastException if the root element of setup_screen is not a ScrollView.
        return new SetupScreenBinding((ScrollView) inflater.inflate(R.layout.setup_screen, null, false));
    }

    /**
     * Returns the same ScrollView the constructor received, not a copy.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
