/*
 * Inflates add_weight_dialog and finds its five views once in the constructor, holding them in
 * public final fields; getRoot returns the inflated LinearLayout for the dialog to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

/**
 * View binding of add_weight_dialog.
 */
public final class AddWeightDialogBinding {
    private final LinearLayout rootView;
    public final NumberPicker wholePicker;
    public final NumberPicker decimalPicker;
    public final TextView dateText;
    public final Button saveButton;
    public final Button cancelButton;

    private AddWeightDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup yields null rather than throwing when the layout lacks that id.
        wholePicker = rootView.findViewById(R.id.whole_picker);
        decimalPicker = rootView.findViewById(R.id.decimal_picker);
        dateText = rootView.findViewById(R.id.date_text);
        saveButton = rootView.findViewById(R.id.save_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    public static AddWeightDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller adds the root to a window or
        // container; the cast throws if the layout's root is not a LinearLayout.
        return new AddWeightDialogBinding((LinearLayout) inflater.inflate(R.layout.add_weight_dialog, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
