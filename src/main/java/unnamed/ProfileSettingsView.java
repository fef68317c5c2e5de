/*
 * Drives a profile settings screen: it finds the setting rows and value labels in the activity,
 * shows dialogs for age, gender, height and goal weight, and opens intents for feedback, sharing,
 * rating and the developer's store page. Every value is kept in AppPreferences as a string; height
 * is stored in centimetres and goal weight in kilograms, and the chosen display units are kept
 * under separate keys. refreshViews copies these preferences into cached fields and labels, and
 * the dialogs read those cached fields, so refreshViews must run before any dialog opens. Each
 * confirm handler writes preferences and then calls refreshViews, so labels and cache stay in
 * step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

public class ProfileSettingsView {

    public Activity activity;
    public RelativeLayout ageSettingRow, genderSettingRow, heightSettingRow, goalWeightSettingRow,
            feedbackRow, shareRow, reviewRow, moreAppsRow;
    public TextView ageText, genderText, heightText, goalWeightText;
    /**
     * Spinner entries for the height and weight dialogs. Index 0 is the metric unit and index 1
     * the imperial one, which the switch cases in those dialogs rely on. They stay null until
     * setClickListeners runs.
     */
    public String[] heightUnitOptions, weightUnitOptions;

    /**
     * weightUnitPref and heightUnitPref cache the "Unit" and "height_unit" preferences as of the
     * last refreshViews. pendingAge holds the age chosen in the open age dialog, or null while the
     * picker has not moved.
     */
    public String weightUnitPref, heightUnitPref, pendingAge;
    public AppPreferences prefs;
    /**
     * Display state that refreshViews fills. When a "Unit" preference exists, goalWeightValue is
     * the goal already in weightDisplayUnit. heightDisplay is the formatted height label, and
     * genderValue is the stored gender string.
     */
    public String goalWeightValue, weightDisplayUnit, heightDisplay, genderValue;

    /**
     * Views are bound at once, so the activity's content view must already be set. Click listeners
     * are attached only later, when setClickListeners is called.
     */
    public ProfileSettingsView(Activity activity, SettingsHost host) {
        this.activity = activity;
        prefs = new AppPreferences(activity);
        bindViews();
    }

    /**
     * The unit saved follows whichever layout is visible, not the spinner index. A cm field that is
     * empty or holds no number, such as a lone ".", keeps the previously stored height, but the
     * unit is switched anyway. Feet and inches are only saved when both fields are filled; their
     * fields take digits only.
     */
    private void onHeightConfirmed(LinearLayout layoutCm, EditText edtCm, EditText edtFeet, EditText edtInches, AlertDialog dialog, View view) {
        if (layoutCm.getVisibility() == View.VISIBLE) {
            if (DateUtils.isNumber(edtCm.getText().toString())) {
                prefs.putString("height_cm", edtCm.getText().toString());
            }
            prefs.putString("height_unit", activity.getString(R.string.cm));
        } else {
            if (!edtFeet.getText().toString().isEmpty() && !edtInches.getText().toString().isEmpty()) {
                UnitConverter unitConverter = new UnitConverter();
                // For example, entries 5 and 7 reach feetInchesToCm as 5.0f and 7.0f, and the
                // returned float is saved through String.valueOf, so the stored text has float
                // formatting.
                float cm = unitConverter.feetInchesToCm(Float.parseFloat(edtFeet.getText().toString()), Float.parseFloat(edtInches.getText().toString()));
                prefs.putString("height_cm", String.valueOf(cm));
            }
            prefs.putString("height_unit", activity.getString(R.string.ft_in));
        }
        // The label is refreshed before dismiss, so it already shows the new height when the
        // dialog closes.
        refreshViews();

        dialog.dismiss();
    }

    /**
     * Opens a mail compose view to the feedback address. The app name plus " - Feedback" is used
     * as both subject and body, and setPackage limits the intent to one mail app.
     */
    private void sendFeedback(View view) {

        String to = "feedback@app.example";
        String subject = activity.getResources().getString(R.string.app_name) + " - Feedback";
        String body = subject;

        Intent emailintent = new Intent(Intent.ACTION_VIEW);
        emailintent.setType("message/rfc822")
                .setData(Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
                .setPackage("com.google.android.gm");
        activity.startActivity(emailintent);
    }

    /**
     * Shares plain text made of the share-link prefix resource followed by the package id. A
     * system chooser lets the user pick the target app.
     */
    private void shareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.menu_share_link) + "com.example.weighttracker");
        activity.startActivity(Intent.createChooser(shareIntent, "Share link using"));
    }

    /**
     * Tries the store app's market URI first. If no activity can handle it, startActivity throws
     * ActivityNotFoundException, and the same listing is opened as a web link built from the
     * share-link prefix.
     */
    private void openStoreListing(View view) {
        try {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.weighttracker"));
            activity.startActivity(storeIntent);
        } catch (ActivityNotFoundException anf) {
            Intent playstoreWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.menu_share_link) + "com.example.weighttracker"));
            activity.startActivity(playstoreWebIntent);
        }

    }

    /**
     * Uses the same fallback as openStoreListing, but searches by the publisher name from the
     * dev_name resource and falls back to the web developer page.
     */
    private void openDeveloperPage(View view) {
        try {
            Intent playstoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + activity.getString(R.string.dev_name)));
            activity.startActivity(playstoreIntent);
        } catch (ActivityNotFoundException anf) {
            Intent playstoreWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + activity.getString(R.string.dev_name)));
            activity.startActivity(playstoreWebIntent);
        }

    }

    /**
     * Shows a picker limited to ages 3 through 200, preset to the stored age. The "Age" preference
     * must parse as an int, or Integer.parseInt throws before the dialog appears.
     */
    private void showAgeDialog(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.age_select_layout, null);
        alertDialogBuilder.setView(promptView);
        final AlertDialog dialog = alertDialogBuilder.create();

        NumberPicker numberPicker = promptView.findViewById(R.id.age_number_picker);
        TextView txtCancel = promptView.findViewById(R.id.txtCancel_age);
        TextView txtOk = promptView.findViewById(R.id.txtOk_age);
        numberPicker.setMinValue(3);
        numberPicker.setMaxValue(200);

        //setting default value as per user profile age
        numberPicker.setValue(Integer.parseInt(prefs.getString("Age")));
        // Reset so that a choice left over from an earlier dialog is not saved when OK is pressed
        // without moving the picker.
        pendingAge = null;
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onAgeChanged(picker, oldVal, newVal));

        txtOk.setOnClickListener(v -> onAgeConfirmed(dialog, v));
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void onAgeChanged(NumberPicker picker, int oldVal, int newVal) {
        // Stored as text, like every other preference. The picker's current value is read rather
        // than newVal.
        pendingAge = String.valueOf(picker.getValue());
    }

    /**
     * Saves only when the picker was moved, so OK on an untouched picker keeps the stored age. The
     * labels are refreshed either way.
     */
    private void onAgeConfirmed(AlertDialog dialog, View v) {
        if (pendingAge != null) {
            prefs.putString("Age", pendingAge);
        }
        refreshViews();
        dialog.dismiss();
    }

    /**
     * Preselects the first entry when the stored gender equals the localized male label, ignoring
     * case, and the second entry for any other stored value. genderValue comes from the last
     * refreshViews.
     */
    private void showGenderDialog(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(activity.getString(R.string.select_gender));
        String[] genders = {activity.getString(R.string.male), activity.getString(R.string.female)};
        int checkedItem;
        if (genderValue.equalsIgnoreCase(activity.getString(R.string.male))) {
            checkedItem = 0;
        } else {
            checkedItem = 1;
        }

        // A choice is saved at once and the dialog stays open. Only Cancel or the back button
        // closes it, since touches outside are ignored.
        alertDialogBuilder.setSingleChoiceItems(genders, checkedItem, (dialog, which) -> onGenderChosen(dialog, which));

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Stores the fixed strings "male" or "female" whatever the locale. The localized text set on
     * genderText is replaced straight away, when refreshViews writes the stored value into the
     * label.
     */
    private void onGenderChosen(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                prefs.putString("Gender", "male");
                genderText.setText(activity.getString(R.string.male));
                break;
            case 1:
                prefs.putString("Gender", "female");
                genderText.setText(activity.getString(R.string.female));
                break;
        }
        refreshViews();
    }

    /**
     * Opens with the layout that matches the stored height unit. The cm field shows the stored
     * centimetre text as it is. The feet and inch fields are filled from cmToFeetInches, whose
     * result must contain a comma between feet and inches, or split[1] fails.
     */
    private void showHeightDialog(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.height_setting_layout, null);
        alertDialogBuilder.setView(promptView);
        final AlertDialog dialog = alertDialogBuilder.create();

        TextView txtCancel = promptView.findViewById(R.id.txtCancel_height);
        TextView txtOk = promptView.findViewById(R.id.txtOk_height);
        LinearLayout layoutCm = promptView.findViewById(R.id.layout_height_cm);
        LinearLayout layoutFtIn = promptView.findViewById(R.id.layout_height_ft_in);
        EditText edtCm = promptView.findViewById(R.id.edt_cm);
        EditText edtFeet = promptView.findViewById(R.id.edt_ft);
        EditText edtInches = promptView.findViewById(R.id.edt_inch);
        Spinner spinner = promptView.findViewById(R.id.height_spinner);

        int defaultSelectedItemIndex;
        if (heightUnitPref.equalsIgnoreCase(activity.getString(R.string.cm))) {
            layoutCm.setVisibility(View.VISIBLE);
            layoutFtIn.setVisibility(View.GONE);
            defaultSelectedItemIndex = 0;
            edtCm.setText(prefs.getString("height_cm"));
        } else {
            layoutCm.setVisibility(View.GONE);
            layoutFtIn.setVisibility(View.VISIBLE);
            defaultSelectedItemIndex = 1;
            UnitConverter converter = new UnitConverter();
            String hVal = converter.cmToFeetInches(prefs.getString("height_cm"));
            String[] split = hVal.split(",");
            String feet = split[0];
            String inches = split[1];
            edtFeet.setText(feet);
            edtInches.setText(inches);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner, heightUnitOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setSelection(defaultSelectedItemIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When the selected unit differs from the saved one, the fields now shown are
                // filled from the stored centimetre value; when it matches, they keep whatever
                // they hold. Input typed in the other unit is never carried over.
                switch (position) {
                    case 0:
                        layoutFtIn.setVisibility(View.GONE);
                        layoutCm.setVisibility(View.VISIBLE);
                        if (heightUnitPref.equalsIgnoreCase(activity.getString(R.string.ft_in))) {
                            UnitConverter converter = new UnitConverter();
                            String hVal = converter.cmToFeetInches(prefs.getString("height_cm"));
                            String[] split = hVal.split(",");
                            String ft = split[0];
                            String in = split[1];
                            // Converts the stored height to feet and inches and back, so the cm
                            // field shows that round trip as a float string rather than the stored
                            // text itself.
                            edtCm.setText(String.valueOf(converter.feetInchesToCm(Float.parseFloat(ft), Float.parseFloat(in))));
                        }
                        break;
                    case 1:
                        layoutFtIn.setVisibility(View.VISIBLE);
                        layoutCm.setVisibility(View.GONE);
                        if (heightUnitPref.equalsIgnoreCase(activity.getString(R.string.cm))) {
                            UnitConverter converter = new UnitConverter();
                            String hVal = converter.cmToFeetInches(prefs.getString("height_cm"));
                            String[] split = hVal.split(",");
                            String ft = split[0];
                            String in = split[1];
                            edtFeet.setText(ft);
                            edtInches.setText(in);
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtOk.setOnClickListener(v -> onHeightConfirmed(layoutCm, edtCm, edtFeet, edtInches, dialog, v));
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * goalWeightValue is already in weightDisplayUnit, because refreshViews converted it, so it
     * goes unchanged into the field for that unit.
     */
    private void showGoalWeightDialog(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.goal_weight_setting_layout, null);
        alertDialogBuilder.setView(promptView);
        final AlertDialog dialog = alertDialogBuilder.create();

        EditText edtKg = promptView.findViewById(R.id.edt_kg);
        EditText edtLb = promptView.findViewById(R.id.edt_lb);
        LinearLayout layoutKg = promptView.findViewById(R.id.layout_weight_kg);
        LinearLayout layoutLb = promptView.findViewById(R.id.layout_weight_lb);
        TextView txtCancel = promptView.findViewById(R.id.txtCancel_weight);
        TextView txtOk = promptView.findViewById(R.id.txtOk_weight);
        Spinner spinner = promptView.findViewById(R.id.weight_spinner);

        int defaultSelectionIndex;
        if (weightDisplayUnit.equalsIgnoreCase(activity.getString(R.string.kg))) {
            layoutKg.setVisibility(View.VISIBLE);
            layoutLb.setVisibility(View.GONE);
            defaultSelectionIndex = 0;
            edtKg.setText(goalWeightValue);
        } else {
            layoutKg.setVisibility(View.GONE);
            layoutLb.setVisibility(View.VISIBLE);
            defaultSelectionIndex = 1;
            edtLb.setText(goalWeightValue);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner, weightUnitOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setSelection(defaultSelectionIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the unit that is not currently displayed fills the field now shown by
                // converting goalWeightValue and passing it through formatOneDecimal. Selecting
                // the displayed unit leaves both fields as they are.
                switch (position) {
                    case 0:
                        layoutKg.setVisibility(View.VISIBLE);
                        layoutLb.setVisibility(View.GONE);
                        if (weightDisplayUnit.equalsIgnoreCase(activity.getString(R.string.lb))) {
                            if (goalWeightValue != null || goalWeightValue.equalsIgnoreCase("0")) {
                                UnitConverter converter = new UnitConverter();
                                edtKg.setText(DateUtils.formatOneDecimal(converter.lbToKg(Float.parseFloat(goalWeightValue))));
                            }
                        }
                        break;
                    case 1:
                        layoutKg.setVisibility(View.GONE);
                        layoutLb.setVisibility(View.VISIBLE);
                        if (weightDisplayUnit.equalsIgnoreCase(activity.getString(R.string.kg))) {
                            if (goalWeightValue != null || goalWeightValue.equalsIgnoreCase("0")) {
                                UnitConverter converter = new UnitConverter();
                                edtLb.setText(DateUtils.formatOneDecimal(converter.kgToLb(Float.parseFloat(goalWeightValue))));
                            }
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtOk.setOnClickListener(v -> onGoalWeightConfirmed(layoutKg, edtKg, layoutLb, edtLb, dialog, v));
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Saving also rewrites the combined "Unit" preference (cm_kg or ft_in_lb), which refreshViews
     * uses to pick the weight display unit. A field that is empty or holds no number, such as a
     * lone ".", leaves both weight and unit unchanged.
     */
    private void onGoalWeightConfirmed(LinearLayout layoutKg, EditText edtKg, LinearLayout layoutLb, EditText edtLb, AlertDialog dialog, View v) {
        if (layoutKg.getVisibility() == View.VISIBLE) {
            if (DateUtils.isNumber(edtKg.getText().toString())) {
                prefs.putString("goalWeight_kg", edtKg.getText().toString());
                weightDisplayUnit = activity.getString(R.string.kg);
                prefs.putString("Unit", activity.getString(R.string.cm_kg));
            }
        } else {
            if (layoutLb.getVisibility() == View.VISIBLE) {
                if (DateUtils.isNumber(edtLb.getText().toString())) {
                    UnitConverter converter = new UnitConverter();
                    float kg = converter.lbToKg(Float.parseFloat(edtLb.getText().toString()));
                    // A pound entry is stored as kilograms passed through formatOneDecimal,
                    // whereas a kilogram entry is stored exactly as typed.
                    prefs.putString("goalWeight_kg", DateUtils.formatOneDecimal(kg));
                    weightDisplayUnit = activity.getString(R.string.lb);
                    prefs.putString("Unit", activity.getString(R.string.ft_in_lb));
                }
            }
        }
        refreshViews();
        // The "overView_fragment" intent is sent through BroadcastSender on every OK, whether or
        // not anything was saved.
        Intent intent = new Intent("overView_fragment");
        BroadcastSender.getInstance(activity).send(intent);

        dialog.dismiss();
    }

    /**
     * Must be called after construction. It runs refreshViews first, so the cached unit, gender
     * and goal values exist before any dialog reads them, and it builds the unit arrays in
     * metric-then-imperial order to match the spinner positions.
     */
    public void setClickListeners() {
        refreshViews();
        heightUnitOptions = new String[]{activity.getString(R.string.cm), activity.getString(R.string.ft_in)};
        weightUnitOptions = new String[]{activity.getString(R.string.kg), activity.getString(R.string.lb)};
        ageSettingRow.setOnClickListener(v -> showAgeDialog(v));
        genderSettingRow.setOnClickListener(v -> showGenderDialog(v));
        heightSettingRow.setOnClickListener(v -> showHeightDialog(v));
        goalWeightSettingRow.setOnClickListener(v -> showGoalWeightDialog(v));
        feedbackRow.setOnClickListener(v -> sendFeedback(v));
        shareRow.setOnClickListener(v -> shareApp(v));
        reviewRow.setOnClickListener(v -> openStoreListing(v));
        moreAppsRow.setOnClickListener(v -> openDeveloperPage(v));
    }

    /**
     * Looks up rows and labels in the activity's current content view. Any id missing from that
     * layout leaves its field null.
     */
    public void bindViews() {
        ageSettingRow = activity.findViewById(R.id.rAge_setting);
        genderSettingRow = activity.findViewById(R.id.rGender_setting);
        heightSettingRow = activity.findViewById(R.id.rHeight_setting);
        goalWeightSettingRow = activity.findViewById(R.id.rGoal_weight_setting);
        feedbackRow = activity.findViewById(R.id.rSend_feedback);
        shareRow = activity.findViewById(R.id.rShare_app);
        reviewRow = activity.findViewById(R.id.rWrite_review);
        moreAppsRow = activity.findViewById(R.id.rMore_app);

        ageText = activity.findViewById(R.id.txt_age);
        genderText = activity.findViewById(R.id.txt_gender);
        heightText = activity.findViewById(R.id.txt_height);
        goalWeightText = activity.findViewById(R.id.txt_weight_goal);
    }

    /**
     * Reloads the cached preference fields and rewrites all four labels. Every confirm handler
     * calls it, so the labels match what is stored.
     */
    @SuppressLint("SetTextI18n")
    public void refreshViews() {
        weightUnitPref = prefs.getString("Unit");
        heightUnitPref = prefs.getString("height_unit");
        ageText.setText(prefs.getString("Age"));
        genderValue = prefs.getString("Gender");
        genderText.setText(genderValue);

        // A "Unit" equal to cm_kg shows kilograms as stored, and any other non-null value shows
        // pounds converted from the stored kilograms. For example, with "Unit" set to ft_in_lb and
        // goalWeight_kg "70", goalWeightValue becomes String.valueOf(kgToLb(70f)).
        if (weightUnitPref != null) {
            if (weightUnitPref.equalsIgnoreCase(activity.getString(R.string.cm_kg))) {
                weightDisplayUnit = activity.getString(R.string.kg);
                goalWeightValue = prefs.getString("goalWeight_kg");
            } else {
                weightDisplayUnit = activity.getString(R.string.lb);
                if (prefs.getString("goalWeight_kg") != null) {
                    UnitConverter converter = new UnitConverter();
                    goalWeightValue = String.valueOf(converter.kgToLb(Float.parseFloat(prefs.getString("goalWeight_kg"))));
                }
            }
        }

        // With no stored goal, the value falls back to "0.0", so parseDouble below gets a number
        // in that case and the label reads 0.0 in the current unit.
        if (prefs.getString("goalWeight_kg") == null) {
            goalWeightValue = "0.0";
        }

        // Centimetres are shown as the stored text plus the unit label. Any other height_unit
        // value is converted through cmToFeetInches and shown as feet and inches with their sign
        // strings; for example, a result "5,7" gives 5, ft_sign, 7 and in_sign joined together.
        if (heightUnitPref.equalsIgnoreCase(activity.getString(R.string.cm))) {
            heightDisplay = prefs.getString("height_cm") + " " + activity.getString(R.string.cm);
        } else {
            heightDisplay = prefs.getString("height_cm");
            UnitConverter converter = new UnitConverter();
            String hVal = converter.cmToFeetInches(heightDisplay);
            String[] split = hVal.split(",");
            String feet = split[0];
            String inches = split[1];
            heightDisplay = feet + activity.getString(R.string.ft_sign) + inches + activity.getString(R.string.in_sign);
        }
        heightText.setText(heightDisplay);
        // formatOneDecimal is applied only to the label, so goalWeightValue keeps the unformatted
        // converted value that the goal-weight dialog later shows.
        goalWeightText.setText(DateUtils.formatOneDecimal(Double.parseDouble(goalWeightValue)) + " " + weightDisplayUnit);

    }

}
