/*
 * Inflates dialog_edit_weight and looks up its eight views once, in the constructor, exposing them
 * as public final fields. Next to AddWeightDialogBinding's views it adds a unit label, a delete
 * button and a check box.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

/**
 * View binding of dialog_edit_weight.
 */
public final class DialogEditWeightBinding {
    private final LinearLayout rootView;
    public final TextView unitText;
    public final Button deleteButton;
    public final TextView dateText;
    public final NumberPicker wholePicker;
    public final NumberPicker decimalPicker;
    public final CheckBox flagCheckBox;
    public final Button cancelButton;
    public final Button saveButton;

    /**
     * Private, so instances come only from inflate.
     */
    private DialogEditWeightBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout, so a field may be null
        // without any error here.
        unitText = rootView.findViewById(R.id.unit_text);
        deleteButton = rootView.findViewById(R.id.delete_button);
        dateText = rootView.findViewById(R.id.date_text);
        wholePicker = rootView.findViewById(R.id.whole_picker);
        decimalPicker = rootView.findViewById(R.id.decimal_picker);
        flagCheckBox = rootView.findViewById(R.id.flag_check_box);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        saveButton = rootView.findViewById(R.id.save_button);
    }

    public static DialogEditWeightBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, leaving placement to the caller; the cast throws if the
        // layout's root is not a LinearLayout.
        return new DialogEditWeightBinding((LinearLayout) inflater.inflate(R.layout.dialog_edit_weight, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
