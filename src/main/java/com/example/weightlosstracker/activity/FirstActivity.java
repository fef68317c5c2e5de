/*
 * First-run setup screen that collects age, gender, height, weight and goal weight, or goes
 * straight to MainActivity once the "isFirstLoad" flag is set. Two spinners switch the height
 * fields between cm and ft/in and the weight fields between kg and lb by showing one layout and
 * hiding the other. After every spinner change or text edit, applyNextFocusOrder rewires the
 * keyboard "next" chain through the visible fields and sets the goal-weight unit label. Saving
 * reads the visible fields, converts weight to kg and height to cm, inserts a first weight entry
 * when a weight was given, and writes the profile to preferences. Both save and skip set the flag
 * and open MainActivity.
 */
package com.example.weightlosstracker.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.SetupScreenBinding;
import unnamed.UnitConverter;
import unnamed.WeightDatabaseHelper;
import unnamed.WeightEntry;

public class FirstActivity extends BaseActivity {

    public int age;
    /**
     * Weight and goal weight are held in kg and height in cm; 0 means "not entered", which
     * saveProfile checks before inserting an entry.
     */
    public float weightKg = 0;
    public float heightCm = 0;
    public float goalWeightKg = 0;

    public String gender;

    public SetupScreenBinding binding;

    public AppPreferences prefs;

    public String[] heightUnits;
    public String[] weightUnits;

    public TextWatcher textWatcher;
    public TextView.OnEditorActionListener editorActionListener;

    public WeightDatabaseHelper repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new AppPreferences(this);
        repository = new WeightDatabaseHelper(this);

        // Once save or skip has set "isFirstLoad", later launches skip the form and go straight to
        // MainActivity.
        if (!prefs.getBoolean("isFirstLoad")) {

            // Resets the stored measurement count to 0 every time the form is shown.
            prefs.putInt("measurement", 0);

            binding = SetupScreenBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Array order fixes the spinner positions that the switch cases rely on: 0 is cm or
            // kg, 1 is ft/in or lb.
            heightUnits = new String[]{getString(R.string.cm), getString(R.string.ft_in)};
            weightUnits = new String[]{getString(R.string.kg), getString(R.string.lb)};

            // Runs once against the layouts' initial visibility; the spinner listeners run it
            // again whenever a selection is reported.
            applyNextFocusOrder();
            // Must run before the registrations below, which pass the textWatcher and
            // editorActionListener fields.
            initListeners();

            setupHeightSpinner();
            setupWeightSpinner();

            binding.edtAge.addTextChangedListener(textWatcher);
            binding.edtFt.addTextChangedListener(textWatcher);
            binding.edtInch.addTextChangedListener(textWatcher);
            binding.edtCm.addTextChangedListener(textWatcher);
            binding.edtKg.addTextChangedListener(textWatcher);
            binding.edtLb.addTextChangedListener(textWatcher);

            // Only the two weight fields hide the keyboard on Done, as they end the focus chain.
            binding.edtKg.setOnEditorActionListener(editorActionListener);
            binding.edtLb.setOnEditorActionListener(editorActionListener);

            // Posting waits until the view is attached; requestInitialFocus posts once more, so
            // showKeyboard runs two message-loop passes later.
            binding.edtAge.post(this::requestInitialFocus);

            // Male starts highlighted to match the default gender set just below.
            binding.imgMale.setColorFilter(ColorResolver.getColor(this, R.color.colorAccent),
                    PorterDuff.Mode.SRC_ATOP);
            binding.imgFemale.setColorFilter(ColorResolver.getColor(this, R.color.lightgrey),
                    PorterDuff.Mode.SRC_ATOP);
            gender = getString(R.string.male);
            binding.imgMale.setOnClickListener(this::selectMale);
            binding.imgFemale.setOnClickListener(this::selectFemale);
            binding.skipButton.setOnClickListener(this::skipSetup);
            binding.saveButton.setOnClickListener(this::saveProfile);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public final void setupHeightSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner, heightUnits);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        binding.spinnerHeightUnit.setAdapter(adapter);
        // Position 1 makes ft/in the initial height unit.
        binding.spinnerHeightUnit.setSelection(1);
        binding.spinnerHeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one height layout is left visible, which is how saveProfile and
                // applyNextFocusOrder tell which unit is in use.
                switch (position) {
                    case 0:
                        binding.layoutFtIn.setVisibility(View.GONE);
                        binding.layoutCm.setVisibility(View.VISIBLE);
                        refreshFocusOrder(FirstActivity.this);
                        break;
                    case 1:
                        binding.layoutFtIn.setVisibility(View.VISIBLE);
                        binding.layoutCm.setVisibility(View.GONE);
                        refreshFocusOrder(FirstActivity.this);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public final void setupWeightSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner, weightUnits);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        binding.spinnerWeightUnit.setAdapter(adapter);
        // Position 0 makes kg the initial weight unit.
        binding.spinnerWeightUnit.setSelection(0);
        binding.spinnerWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one weight layout is left visible, and that choice also decides the
                // goal-weight label in applyNextFocusOrder.
                switch (position) {

                    case 0:
                        binding.layoutKg.setVisibility(View.VISIBLE);
                        binding.layoutLb.setVisibility(View.GONE);
                        refreshFocusOrder(FirstActivity.this);
                        break;
                    case 1:
                        binding.layoutKg.setVisibility(View.GONE);
                        binding.layoutLb.setVisibility(View.VISIBLE);
                        refreshFocusOrder(FirstActivity.this);
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public final void initListeners() {

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit in any of the six watched fields re-applies the focus order; the text
                // itself is not read.
                refreshFocusOrder(FirstActivity.this);
            }
        };

        editorActionListener = this::onEditorDone;
    }

    /**
     * Static entry point used by the anonymous listeners to re-run applyNextFocusOrder on the
     * given activity.
     */
    public static void refreshFocusOrder(FirstActivity activity) {
        activity.applyNextFocusOrder();
    }

    // Chains the focus order through the visible height and weight inputs
    public final void applyNextFocusOrder() {

        // Covers the four unit combinations; for example cm with lb chains age, then cm, then lb,
        // and labels the goal in lb. If neither weight layout is visible, nothing changes.
        if (binding.layoutFtIn.getVisibility() == View.VISIBLE) {
            if (binding.layoutKg.getVisibility() == View.VISIBLE) {
                binding.edtAge.setNextFocusDownId(R.id.edt_ft);
                binding.edtFt.setNextFocusDownId(R.id.edt_inch);
                binding.edtInch.setNextFocusDownId(R.id.edt_kg);
                binding.txtGoalUnit.setText(getString(R.string.kg));
            } else if (binding.layoutLb.getVisibility() == View.VISIBLE) {
                binding.edtAge.setNextFocusDownId(R.id.edt_ft);
                binding.edtFt.setNextFocusDownId(R.id.edt_inch);
                binding.edtInch.setNextFocusDownId(R.id.edt_lb);
                binding.txtGoalUnit.setText(getString(R.string.lb));
            }
        } else if (binding.layoutCm.getVisibility() == View.VISIBLE) {
            if (binding.layoutKg.getVisibility() == View.VISIBLE) {
                binding.edtAge.setNextFocusDownId(R.id.edt_cm);
                binding.edtCm.setNextFocusDownId(R.id.edt_kg);
                binding.txtGoalUnit.setText(getString(R.string.kg));
            } else if (binding.layoutLb.getVisibility() == View.VISIBLE) {
                binding.edtAge.setNextFocusDownId(R.id.edt_cm);
                binding.edtCm.setNextFocusDownId(R.id.edt_lb);
                binding.txtGoalUnit.setText(getString(R.string.lb));
            }
        }
    }

    private boolean onEditorDone(TextView v, int actionId, KeyEvent event) {
        // Returns false, so the keyboard's own Done handling still runs afterwards.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Moves focus to focusTarget so no input field keeps focus once the keyboard is
            // hidden.
            binding.focusTarget.requestFocus();
            hideKeyboard();
        }
        return false;
    }

    private void selectMale(View view) {
        gender = getString(R.string.male);
        binding.imgFemale.setColorFilter(ColorResolver.getColor(this, R.color.lightgrey), PorterDuff.Mode.SRC_ATOP);
        binding.imgMale.setColorFilter(ColorResolver.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
    }

    private void selectFemale(View view) {
        gender = getString(R.string.female);
        binding.imgFemale.setColorFilter(ColorResolver.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        binding.imgMale.setColorFilter(ColorResolver.getColor(this, R.color.lightgrey), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Stores defaults (age 25, height 150 cm, cm/kg units) with the currently selected gender; it
     * inserts no weight entry and writes no goal weight.
     */
    private void skipSetup(View view) {
        prefs.putBoolean("isFirstLoad", true);
        prefs.putString("Age", "25");
        prefs.putString("Unit", getResources().getString(R.string.cm_kg));
        prefs.putString("height_cm", "150");
        prefs.putString("height_unit", getResources().getString(R.string.cm));
        prefs.putString("Gender", gender);
        // Stores the current value of the shared counter DateUtils.dayCount without incrementing
        // it.
        prefs.putInt("measurement", DateUtils.dayCount);
        prefs.putBoolean("isFirstEntry", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void saveProfile(View view) {

        // Age is the only required field. Weight, height or goal fields that are empty or hold no
        // number, such as a lone ".", leave their values at 0.
        if (binding.edtAge.getText().toString().isEmpty()) {
            binding.edtAge.setError(getResources().getString(R.string.age_validation));
            binding.edtAge.requestFocus();
        } else {
            prefs.putBoolean("isFirstLoad", true);

            age = Integer.parseInt(binding.edtAge.getText().toString());

            String weightUnit = "";
            // The stored "Unit" is a combined label chosen by the weight unit alone: cm_kg when kg
            // is visible, ft_in_lb when lb is visible.
            if (binding.layoutKg.getVisibility() == View.VISIBLE) {
                if (DateUtils.isNumber(binding.edtKg.getText().toString())) {
                    weightKg = Float.parseFloat(binding.edtKg.getText().toString());
                }
                weightUnit = getResources().getString(R.string.cm_kg);
            } else if (binding.layoutLb.getVisibility() == View.VISIBLE) {
                if (DateUtils.isNumber(binding.edtLb.getText().toString())) {
                    // Pounds are converted so weightKg is always in kg.
                    weightKg = new UnitConverter().lbToKg(Float.parseFloat(binding.edtLb.getText().toString()));
                }
                weightUnit = getResources().getString(R.string.ft_in_lb);
            }

            // An entry is written only when a weight was parsed; it is dated with the current day
            // as yyyy/MM/dd and its weight is parsed back from formatOneDecimal's one-decimal
            // text.
            if (weightKg != 0) {
                WeightEntry weightEntity = new WeightEntry();
                String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
                weightEntity.setDate(date);
                weightEntity.setWeight(Float.parseFloat(DateUtils.formatOneDecimal(weightKg)));
                weightEntity.setFlag(0);
                repository.insertEntry(weightEntity);
                // Increments the shared static counter first and then stores the new value, so
                // both stay equal.
                prefs.putInt("measurement", ++DateUtils.dayCount);
            }

            String heightUnit = "";
            if (binding.layoutCm.getVisibility() == View.VISIBLE) {
                if (DateUtils.isNumber(binding.edtCm.getText().toString())) {
                    heightCm = Float.parseFloat(binding.edtCm.getText().toString());
                }
                heightUnit = getResources().getString(R.string.cm);
            } else if (binding.layoutFtIn.getVisibility() == View.VISIBLE) {
                // Both feet and inches must be filled, so five feet is entered as 5 and 0; if
                // either is empty heightCm stays 0.
                if (!binding.edtFt.getText().toString().isEmpty() && !binding.edtInch.getText().toString().isEmpty()) {
                    heightCm = new UnitConverter().feetInchesToCm(Float.parseFloat(binding.edtFt.getText().toString()),
                            Float.parseFloat(binding.edtInch.getText().toString()));
                }
                heightUnit = getResources().getString(R.string.ft_in);
            }

            // The goal unit is read from the label set by applyNextFocusOrder, so it follows the
            // weight unit; any label other than kg is treated as pounds and converted.
            if (binding.txtGoalUnit.getText().toString().equalsIgnoreCase(getString(R.string.kg))) {
                if (DateUtils.isNumber(binding.edtGoalWeight.getText().toString())) {
                    goalWeightKg = Float.parseFloat(binding.edtGoalWeight.getText().toString());
                }
            } else {
                if (DateUtils.isNumber(binding.edtGoalWeight.getText().toString())) {
                    goalWeightKg = new UnitConverter().lbToKg(Float.parseFloat(binding.edtGoalWeight.getText().toString()));
                }
            }

            prefs.putString("Age", String.valueOf(age));
            prefs.putString("Unit", weightUnit);
            prefs.putString("height_unit", heightUnit);
            // Height is always stored in cm; "height_unit" keeps only the unit that was shown.
            prefs.putString("height_cm", DateUtils.formatOneDecimal(heightCm));
            prefs.putString("goalWeight_kg", DateUtils.formatOneDecimal(goalWeightKg));
            prefs.putString("Gender", gender);

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void requestInitialFocus() {
        postFocusRequest();
    }

    /**
     * Second post of the two-step delay started in onCreate.
     */
    public void postFocusRequest() {
        binding.edtAge.post(this::showKeyboard);
    }

    private void showKeyboard() {
        binding.edtAge.requestFocus();
        // This will force the keyboard:
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(binding.edtAge, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view attached to this window provides a usable token; imgMale is one such view.
        imm.hideSoftInputFromWindow(binding.imgMale.getWindowToken(), 0);
    }

}
