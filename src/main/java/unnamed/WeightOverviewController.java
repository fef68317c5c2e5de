/*
 * Drives a weight overview screen: start, current, goal, change and remaining figures, a progress
 * bar, and a line chart of stored weights over a chosen period, plus a dialog that adds or edits
 * one weight per date. The constructor binds views, computes and draws everything through
 * refreshData, then registers updateReceiver for "overView_fragment" broadcasts. saveWeight writes
 * through WeightDatabaseHelper and broadcasts that same action, so a save re-runs the receiver,
 * which recomputes the figures and redraws the chart. periodCode keeps the chosen range between
 * redraws, and dateLabels maps chart x indices to yyyy/MM/dd date strings. Weights are passed
 * through convertIfImperial with isMetric before display.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.custom.VerticalTextView;
import com.github.clans.fab.FloatingActionButton;
import com.github.mikephil.charting.charts.LineChart;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class WeightOverviewController {

    public LinearLayout periodLayout;
    public LineChart lineChart;
    public FloatingActionButton addButton;
    public ImageView changeImage;
    public TextView startText, currentText, remainingText,
            goalText, changeText, periodText, noDataText;
    public ProgressBar progressBar;

    public VerticalTextView weightLabel, dateLabel;

    public Activity activity;

    public AppPreferences preferences;
    public WeightDatabaseHelper database;
    public WeightEntry currentEntry;

    /**
     * The dialog's date text uses this pattern, and saveWeight parses that text back with the same
     * object.
     */
    public SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * The database is queried with strings in this pattern (hasEntryForDate, getEntryByDate,
     * getWeightForDate), and getAllDates results are parsed with it, so both sides must agree.
     */
    public SimpleDateFormat storageFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * New entries are always inserted with flag 0.
     */
    public int syncFlag = 0;
    /**
     * The selected chart range: 1 two weeks, 2 one month, 3 three months, 4 six months, 5 one
     * year, 6 all dates. It survives each refresh, so refreshData and updateReceiver redraw the
     * range last picked. Code 6 must bypass periodRange, which returns an empty string for it.
     */
    public int periodCode = 1;
    /**
     * year, month and day hold the date at construction (month 0-based) and seed the date picker.
     * pickedWhole and pickedDecimal mirror the two number pickers and are joined as whole.decimal
     * on save.
     */
    public int year, month, day, pickedWhole, pickedDecimal;

    public float startWeight = 0;
    public float newWeight = 0;
    public float currentWeight = 0;
    public float goalWeight = 0;
    /**
     * Already converted to the display unit and rounded in refreshData or updateReceiver, so
     * loadChart uses it for the average line without another conversion.
     */
    public float averageWeight;
    public float remainingWeight;

    /**
     * Recomputed by each save from hasEntryForDate; it chooses between insert and update.
     */
    public boolean entryExistsForDate,
            isMetric;
    public String unitLabel;

    /**
     * Rounds to at most two decimals, e.g. 72.456 becomes "72.46", with a "." in every locale
     * because saveWeight parses the text back.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Captured once in the constructor and never advanced; the add dialog's default date text
     * comes from it.
     */
    public Calendar calendar;

    /**
     * Sorted yyyy/MM/dd strings for the current chart. Position i is the x value of point i, and
     * the marker view and x-axis labels are built from this list.
     */
    public ArrayList<String> dateLabels = new ArrayList<>();

    /**
     * Order matters. bindViews must fill the view fields before refreshData writes to them, and
     * the activity's content view must already be set for its findViewById lookups to return
     * views. The receiver is registered for the same action saveWeight broadcasts, so later saves
     * redraw this screen.
     */
    public WeightOverviewController(Activity activity, SettingsHost settingsHost) {
        this.activity = activity;
        preferences = new AppPreferences(activity);

        database = new WeightDatabaseHelper(activity);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        bindViews();
        refreshData();
        // Register the broadcast receiver
        BroadcastSender.getInstance(activity).register(updateReceiver,
                new IntentFilter("overView_fragment"));
    }

    /**
     * Stores code 2 before drawing, so later refreshes keep the one-month range. periodRange
     * returns "start,end", which is split into the two bounds for loadChart.
     */
    private void selectOneMonth(PopupWindow popupWindow, View v) {
        periodCode = 2;
        String timePeriod = periodRange(periodCode);
        String[] periodArray = timePeriod.split(",");
        loadChart(periodArray[0], periodArray[1]);
        periodText.setText(activity.getString(R.string._1m));
        popupWindow.dismiss();
    }

    private void selectThreeMonths(PopupWindow popupWindow, View v) {
        periodCode = 3;
        String timePeriod = periodRange(periodCode);
        String[] periodArray = timePeriod.split(",");
        loadChart(periodArray[0], periodArray[1]);
        periodText.setText(activity.getString(R.string._3m));
        popupWindow.dismiss();
    }


    /**
     * Builds a fresh popup on each tap with six range options. Each option's handler loads the
     * chart, updates the period label and dismisses this popup.
     */
    private void showPeriodMenu(View v) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the popup_menu_layout.xml
        View popupMenu = inflater.inflate(R.layout.popup_menu_layout, null);
        // Creating the PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupMenu, 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Some offset to align the popup
        final int OFFSET_X = 0;
        final int OFFSET_Y = 0;

        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5.0f);
        }

        // Period options
        final TextView twoWeeks = popupMenu.findViewById(R.id.txt_2w);
        final TextView oneMonth = popupMenu.findViewById(R.id.txt_1m);
        final TextView threeMonths = popupMenu.findViewById(R.id.txt_3m);
        final TextView sixMonths = popupMenu.findViewById(R.id.txt_6m);
        final TextView oneYear = popupMenu.findViewById(R.id.txt_1y);
        final TextView all = popupMenu.findViewById(R.id.txt_all);


        twoWeeks.setOnClickListener(view -> selectTwoWeeks(popupWindow, view));

        oneMonth.setOnClickListener(view -> selectOneMonth(popupWindow, view));

        threeMonths.setOnClickListener(view -> selectThreeMonths(popupWindow, view));

        sixMonths.setOnClickListener(view -> selectSixMonths(popupWindow, view));

        oneYear.setOnClickListener(view -> selectOneYear(popupWindow, view));

        all.setOnClickListener(view -> selectAll(popupWindow, view));

        // Displaying the popup at the specified location, + offsets.
        popupWindow.showAsDropDown(v, OFFSET_X, OFFSET_Y);

    }


    /**
     * Builds a new dialog on each tap. It has two pickers, the whole part from 3 to 500 and one
     * decimal digit from 0 to 9, preset to the latest stored weight. Its date field is preset to
     * the constructor's date.
     */
    private void showAddWeightDialog(View v) {
        AddWeightDialogBinding addWeightDialogBinding =
                AddWeightDialogBinding.inflate(activity.getLayoutInflater());

        Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(addWeightDialogBinding.getRoot());

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        addWeightDialogBinding.wholePicker.setMaxValue(500);
        addWeightDialogBinding.wholePicker.setMinValue(3);

        addWeightDialogBinding.decimalPicker.setMaxValue(9);
        addWeightDialogBinding.decimalPicker.setMinValue(0);

        // Splits the float's text at the point: a latest weight of 72.5 gives "72.5", so the
        // pickers start at 72 and 5.
        String defaultValue = String.valueOf(database.getLatestWeight());
        String[] splitValue = defaultValue.split("\\.");

        addWeightDialogBinding.wholePicker.setValue(Integer.parseInt(splitValue[0]));

        addWeightDialogBinding.decimalPicker.setValue(Integer.parseInt(splitValue[1]));

        // The change listeners fire only on changes, so the fields are seeded here; saving without
        // touching the pickers then stores the preset weight.
        pickedWhole = addWeightDialogBinding.wholePicker.getValue();
        pickedDecimal = addWeightDialogBinding.decimalPicker.getValue();

        addWeightDialogBinding.wholePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                onWholePickerChanged(picker, oldVal, newVal));

        addWeightDialogBinding.decimalPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                onDecimalPickerChanged(picker, oldVal, newVal));

        // saveWeight parses this text back with displayFormat, so the dialog text and the parser
        // must share the dd-MM-yyyy pattern.
        addWeightDialogBinding.dateText.setText(displayFormat.format(calendar.getTime()));

        addWeightDialogBinding.dateText.setOnClickListener(view -> showDatePicker(addWeightDialogBinding, view));

        addWeightDialogBinding.saveButton.setOnClickListener(view -> saveWeight(addWeightDialogBinding, dialog, view));

        addWeightDialogBinding.cancelButton.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }


    /**
     * Keeps pickedWhole in step with the whole-part picker; saveWeight reads the field, not the
     * picker.
     */
    private void onWholePickerChanged(NumberPicker picker, int oldVal, int newVal) {
        pickedWhole = picker.getValue();
    }

    private void onDecimalPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        pickedDecimal = picker.getValue();
    }


    /**
     * Code 1 is also the field's initial value, so this range is the one shown on first load.
     */
    private void selectTwoWeeks(PopupWindow popupWindow, View v) {
        periodCode = 1;
        String timePeriod = periodRange(periodCode);
        String[] periodArray = timePeriod.split(",");
        loadChart(periodArray[0], periodArray[1]);
        periodText.setText(activity.getString(R.string._2w));
        popupWindow.dismiss();
    }

    private void selectSixMonths(PopupWindow popupWindow, View v) {
        periodCode = 4;
        String timePeriod = periodRange(periodCode);
        String[] periodArray = timePeriod.split(",");
        loadChart(periodArray[0], periodArray[1]);
        periodText.setText(activity.getString(R.string._6m));
        popupWindow.dismiss();
    }

    private void selectOneYear(PopupWindow popupWindow, View v) {
        periodCode = 5;
        String timePeriod = periodRange(periodCode);
        String[] periodArray = timePeriod.split(",");
        loadChart(periodArray[0], periodArray[1]);
        periodText.setText(activity.getString(R.string._1y));
        popupWindow.dismiss();
    }

    /**
     * Code 6 passes null bounds instead of calling periodRange, so loadChart plots every stored
     * date.
     */
    private void selectAll(PopupWindow popupWindow, View v) {
        periodCode = 6;
        loadChart(null, null);
        periodText.setText(activity.getString(R.string.all));
        popupWindow.dismiss();
    }


    /**
     * The month is 0-based; the date is rebuilt as d/M/yyyy. For example, day 7 of month index 2
     * becomes "7/3/" followed by the year.
     */
    private void onDateSet(AddWeightDialogBinding addWeightDialogBinding,
                           DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
        String pickedDate = pickedDay + "/" + (pickedMonth + 1) + "/" + pickedYear;
        Date date = null;
        // Parsing with dd/MM/yyyy accepts the unpadded day and month built above. Reformatting
        // with displayFormat then gives the dd-MM-yyyy text saveWeight expects, e.g. "07-03-"
        // followed by the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = simpleDateFormat.parse(pickedDate);
            addWeightDialogBinding.dateText.setText(displayFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    /**
     * The picker opens on the constructor's date, not on the date currently shown in the dialog.
     * Its maximum of now blocks future dates.
     */
    private void showDatePicker(AddWeightDialogBinding addWeightDialogBinding, View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                (datePicker, pickedYear, pickedMonth, pickedDay) -> onDateSet(addWeightDialogBinding, datePicker, pickedYear, pickedMonth, pickedDay),
                year, month, day);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Turns the dialog's date and picker values into one entry per date. The date text is
     * converted to the storage pattern and the weight is built and rounded, then the entry is
     * inserted or updated. Three broadcasts follow so the overview, history and statistic
     * listeners reload.
     */
    private void saveWeight(AddWeightDialogBinding addWeightDialogBinding, Dialog dialog, View v) {
        Date date = null;
        String newEntryDate = null;

        try {
            // If parsing fails, newEntryDate stays null and is still passed to the database calls
            // below.
            date = displayFormat.parse(addWeightDialogBinding.dateText.getText().toString());
            newEntryDate = storageFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        entryExistsForDate = database.hasEntryForDate(newEntryDate);

        // The decimal picker holds one digit, so whole 72 and decimal 5 give "72.5", and decimal 0
        // gives "72.0".
        String weightString = pickedWhole + "." + pickedDecimal;
        newWeight = Float.parseFloat(weightString);
        // Formatting with decimalFormat and parsing back leaves at most two decimals; 72.5 stays
        // 72.5.
        newWeight = Float.parseFloat(decimalFormat.format(newWeight));

        Log.d("saveData", "onClick: " + newEntryDate + ",  " + pickedWhole + ",   " + pickedDecimal + ",   " + newWeight);
        currentEntry = new WeightEntry();
        // A new date is inserted and bumps the persisted "measurement" count. An existing date is
        // updated in place, keeping its id and flag.
        if (!entryExistsForDate) {
            currentEntry.setDate(newEntryDate);
            currentEntry.setWeight(Float.parseFloat(DateUtils.formatOneDecimal(newWeight)));
            syncFlag = 0;
            currentEntry.setFlag(syncFlag);
            database.insertEntry(currentEntry);
            DateUtils.dayCount++;
            // Increase dayCount by 1
            preferences.putInt("measurement", DateUtils.dayCount);
        } else {
            // Loads the stored row so its id can be reused for updateEntry.
            currentEntry = database.getEntryByDate(newEntryDate);
            currentEntry.setDate(newEntryDate);
            currentEntry.setWeight(Float.parseFloat(DateUtils.formatOneDecimal(newWeight)));
            currentEntry.setFlag(currentEntry.getFlag());
            database.updateEntry(currentEntry, currentEntry.getId());
        }

        // The overView_fragment action reaches this controller's own updateReceiver, which
        // recomputes and redraws; the other two actions are for other listeners.
        Intent overViewIntent = new Intent("overView_fragment");
        BroadcastSender.getInstance(activity).send(overViewIntent);

        Intent historyIntent = new Intent("history_fragment");
        BroadcastSender.getInstance(activity).send(historyIntent);

        Intent statisticIntent = new Intent("statistic_fragment");
        BroadcastSender.getInstance(activity).send(statisticIntent);
        dialog.dismiss();
    }

    /**
     * Recomputes the summary figures, wires the add button and period selector, redraws the chart
     * for periodCode and sets the progress bar. updateReceiver repeats this work on broadcasts but
     * leaves the click listeners and the stored measurement count alone.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    public void refreshData() {

        // Any Unit value other than the metric option string, compared ignoring case, is treated
        // as imperial.
        isMetric = preferences.getString("Unit").equalsIgnoreCase(activity.getString(R.string.cm_kg));

        if (isMetric) {
            unitLabel = activity.getString(R.string.kg);
        } else {
            unitLabel = activity.getString(R.string.lb);
        }

        // Without a stored goal, goalWeight keeps its previous value; it starts at 0, which the
        // rest of the code reads as no goal.
        if (preferences.getString("goalWeight_kg") != null) {
            goalWeight = Float.parseFloat(preferences.getString("goalWeight_kg"));
        }

        // Start weight: a flagged entry wins, else the weight on the earliest date, else 0 for an
        // empty database.
        if (database.getFlaggedEntry() != null) {
            startWeight = database.getFlaggedWeight();
        } else if (database.getMinDate() != null) {
            startWeight = database.getWeightForDate(database.getMinDate());
        } else {
            startWeight = 0;
        }

        // Current weight is the weight on the latest date. With no entries it keeps its previous
        // value here, whereas updateReceiver resets it to 0.
        if (database.getMaxDate() != null) {
            currentWeight = database.getWeightLike(database.getMaxDate());
        }

        // Weights stay in stored units in the fields and are converted only when turned into text
        // or chart values.
        startText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, startWeight)) + " " + unitLabel);
        currentText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, currentWeight)) + " " + unitLabel);
        goalText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, goalWeight)) + " " + unitLabel);
        averageWeight = Float.parseFloat(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getAverageWeight())));
        // Load the stored measurement count
        DateUtils.dayCount = preferences.getInt("measurement");

        // The arrow is rotated 180 on a loss, unrotated on a gain, and hidden but still taking its
        // space when there is no change. The text shows the absolute change: start 80 and current
        // 78 give 2 with the arrow rotated.
        if (currentWeight - startWeight < 0) {
            changeImage.setRotation(180);
            changeImage.setVisibility(View.VISIBLE);
        } else if (currentWeight - startWeight == 0) {
            changeImage.setVisibility(View.INVISIBLE);
        } else {
            changeImage.setRotation(0);
            changeImage.setVisibility(View.VISIBLE);
        }
        changeText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, Math.abs(currentWeight - startWeight))) + " " + unitLabel);

        // A goal below the start counts as a loss goal, so remaining is current minus goal;
        // otherwise it is goal minus current. Overshooting the goal clamps to 0. Example: start
        // 90, goal 75, current 80 gives 5, and current 73 gives 0. A goal of 0 shows a dash.
        if (goalWeight != 0) {
            if (goalWeight < startWeight) {
                remainingWeight = currentWeight - goalWeight;
            } else {
                remainingWeight = goalWeight - currentWeight;
            }
            if (remainingWeight < 0) {
                remainingWeight = 0;
            }
            remainingText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, remainingWeight)) + " " + unitLabel);
        } else {
            remainingText.setText("- " + unitLabel);
        }

        // Listeners are attached each time refreshData runs; updateReceiver does not touch them.
        addButton.setOnClickListener(this::showAddWeightDialog);
        periodLayout.setOnClickListener(this::showPeriodMenu);

        // Bounds are recomputed from the current time on each refresh, so a fixed range slides
        // forward with the clock.
        if (periodCode != 6) {
            String timePeriod = periodRange(periodCode);
            String[] periodArray = timePeriod.split(",");
            loadChart(periodArray[0], periodArray[1]);
        } else {
            loadChart(null, null);
        }


        // Gain goal: the bar spans 0 to goal, primary progress is start, and secondary equals
        // current, since start + (current - start) is current. Loss goal: the bar spans 0 to
        // start, primary is goal, and secondary grows as weight drops; start 90, goal 75, current
        // 80 give max 90, progress 75, secondary 85. Values are truncated to int and stay in
        // stored units.
        if (startWeight < goalWeight) {
            progressBar.setMax((int) goalWeight);
            progressBar.setProgress((int) startWeight);
            progressBar.setSecondaryProgress((int) (startWeight + (currentWeight - startWeight)));
        } else {
            progressBar.setMax((int) startWeight);
            progressBar.setProgress((int) goalWeight);
            progressBar.setSecondaryProgress((int) (goalWeight + (startWeight - currentWeight)));
        }
    }

    /**
     * Runs for each overView_fragment broadcast, including the one saveWeight sends, and repeats
     * refreshData's recomputation so edits show without rebuilding the controller.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {

            isMetric = preferences.getString("Unit").equalsIgnoreCase(activity.getString(R.string.cm_kg));

            if (isMetric) {
                unitLabel = activity.getString(R.string.kg);
            } else {
                unitLabel = activity.getString(R.string.lb);
            }

            if (preferences.getString("goalWeight_kg") != null) {
                goalWeight = Float.parseFloat(preferences.getString("goalWeight_kg"));
            }

            if (database.getFlaggedEntry() != null) {
                startWeight = database.getFlaggedWeight();
            } else if (database.getMinDate() != null) {
                startWeight = database.getWeightForDate(database.getMinDate());
            } else {
                startWeight = 0;
            }

            if (database.getMaxDate() != null) {
                currentWeight = database.getWeightLike(database.getMaxDate());
            } else {
                currentWeight = 0;
            }

            startText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, startWeight)) + " " + unitLabel);
            currentText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, currentWeight)) + " " + unitLabel);
            goalText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, goalWeight)) + " " + unitLabel);
            averageWeight = Float.parseFloat(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getAverageWeight())));

            if (currentWeight - startWeight < 0) {
                changeImage.setRotation(180);
                changeImage.setVisibility(View.VISIBLE);
            } else if (currentWeight - startWeight == 0) {
                // With no change the arrow is set to GONE here, versus INVISIBLE in refreshData,
                // so the surrounding layout can shift.
                changeImage.setVisibility(View.GONE);
            } else {
                changeImage.setRotation(0);
                changeImage.setVisibility(View.VISIBLE);
            }
            changeText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, Math.abs(currentWeight - startWeight))) + " " + unitLabel);

            if (goalWeight != 0) {
                if (goalWeight < startWeight) {
                    remainingWeight = currentWeight - goalWeight;
                } else {
                    remainingWeight = goalWeight - currentWeight;
                }
                if (remainingWeight < 0) {
                    remainingWeight = 0;
                }
                remainingText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, remainingWeight)) + " " + unitLabel);
            } else {
                remainingText.setText("- " + unitLabel);
            }

            if (periodCode != 6) {
                String timePeriod = periodRange(periodCode);
                String[] periodArray = timePeriod.split(",");
                loadChart(periodArray[0], periodArray[1]);
            } else {
                loadChart(null, null);
            }

            if (startWeight < goalWeight) {
                progressBar.setMax((int) goalWeight);
                progressBar.setProgress((int) startWeight);
                progressBar.setSecondaryProgress((int) (startWeight + (currentWeight - startWeight)));
            } else {
                progressBar.setMax((int) startWeight);
                progressBar.setProgress((int) goalWeight);
                progressBar.setSecondaryProgress((int) (goalWeight + (startWeight - currentWeight)));
            }

        }
    };


    /**
     * Rebuilds the whole chart. It gathers the dates in range, sorts them, maps each to an x
     * index, plots stored weights at their index, and sets the y range around the data and the
     * goal.
     */
    public void loadChart(String startDate, String endDate) {

        ArrayList<Date> nonFormattedDateLabels = new ArrayList<>();
        // Both bounds must be non-null for a range; if either is null, every stored date is used.
        if (startDate != null && endDate != null) {
            nonFormattedDateLabels = DateUtils.datesBetween(startDate, endDate);
        } else {
            // Stored dates that fail to parse are skipped after their stack trace is printed.
            ArrayList<String> allDates = database.getAllDates();
            for (int i = 0; i < allDates.size(); i++) {
                try {
                    Date date = storageFormat.parse(allDates.get(i));
                    nonFormattedDateLabels.add(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Ascending by time; comparing through Calendar gives the same order as comparing the
        // Dates directly.
        Collections.sort(nonFormattedDateLabels, (date1, date2) -> {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(date1);
            cal2.setTime(date2);
            return cal1.getTime().compareTo(cal2.getTime());
        });

        // dateLabels is replaced by a new list, so the marker and x-axis built below see this
        // call's labels.
        dateLabels.clear();
        dateLabels = formatDates(nonFormattedDateLabels);

        //no description text
        lineChart.getDescription().setEnabled(false);

        lineChart.getLegend().setEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);

        lineChart.setHighlightPerDragEnabled(true);

        lineChart.setPinchZoom(true);

        lineChart.setBackgroundColor(ColorResolver.getColor(activity, R.color.white));

        lineChart.getAxisRight().setEnabled(false);

        // offsets: left, top, right, bottom
        lineChart.setExtraOffsets(0, 15, 0, 10);

        lineChart.getXAxis().setEnabled(true);

        Legend l = lineChart.getLegend();

        // modify the legend ...
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXOffset(0);
        l.setTextSize(7);

        // The marker gets the same list whose positions are the x values, so a highlighted index
        // corresponds to one date string.
        MarkerView mv = new WeightMarkerView(activity, R.layout.markerview_layout, dateLabels);

        // Set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // The goal is converted to the display unit here, while the average line uses
        // averageWeight as is, since it was converted when computed.
        LimitLine goalLimitLine = new LimitLine(DateUtils.convertIfImperial(isMetric, goalWeight), "");
        goalLimitLine.setLineWidth(1.5f);
        goalLimitLine.enableDashedLine(10f, 10f, 0f);
        goalLimitLine.setLineColor(ColorResolver.getColor(activity, R.color.goal_green));


        LimitLine averageLimitLine = new LimitLine(averageWeight, "");
        averageLimitLine.setLineWidth(1.5f);
        averageLimitLine.enableDashedLine(10f, 10f, 0f);
        averageLimitLine.setLineColor(ColorResolver.getColor(activity, R.color.purple_200));

        // x-axis style
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(6);
        // Granularity 1 keeps x labels on whole indices, matching the one-index-per-date layout.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(10f);
        // x labels are the stored yyyy/MM/dd labels cut down to MM/dd.
        ArrayList<String> shortDates = toDayMonthLabels(dateLabels);
        DateAxisFormatter xAxisFormatter = new DateAxisFormatter(shortDates);
        xAxis.setValueFormatter(xAxisFormatter);


        // y-axis style
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setForceLabelCount(true);
        leftAxis.setGridColor(ColorResolver.getColor(activity, R.color.lightgrey));
        WeightAxisFormatter customFormatter = new WeightAxisFormatter(1);
        leftAxis.setValueFormatter(customFormatter);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);

        // The same axis object is reused on every reload, so old limit lines are removed before
        // the two current ones are added.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(goalLimitLine);
        leftAxis.addLimitLine(averageLimitLine);


        // y-axis range, widened to include the goal weight
        if (goalWeight != 0) {
            // Goal set and every weight at or below it: the top is the goal and the bottom the
            // lowest weight. getMaxWeight and getMinWeight take no range bounds.
            if (database.getMaxWeight() <= goalWeight) {
                leftAxis.setAxisMaximum(DateUtils.convertIfImperial(isMetric, goalWeight));
                leftAxis.setAxisMinimum(DateUtils.convertIfImperial(isMetric, database.getMinWeight()));
            } else {
                // Some weight is above the goal: the top is the highest weight plus 1 display
                // unit, and the bottom is the goal if all weights lie above it, else the lowest
                // weight. In kg, weights 78 to 85 with goal 75 give 75 to 86.
                leftAxis.setAxisMaximum(DateUtils.convertIfImperial(isMetric, database.getMaxWeight()) + 1);
                if (database.getMinWeight() > goalWeight) {
                    leftAxis.setAxisMinimum(DateUtils.convertIfImperial(isMetric, goalWeight));
                } else {
                    leftAxis.setAxisMinimum(DateUtils.convertIfImperial(isMetric, database.getMinWeight()));
                }
            }
        } else {
            // No goal: one stored unit of margin on each side, added before conversion, unlike the
            // +1 after conversion above.
            leftAxis.setAxisMaximum(DateUtils.convertIfImperial(isMetric, database.getMaxWeight() + 1));
            leftAxis.setAxisMinimum(DateUtils.convertIfImperial(isMetric, database.getMinWeight() - 1));
        }


        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> targetValues = new ArrayList<>();
        ArrayList<Entry> averageValues = new ArrayList<>();

        // x is the position in dateLabels, so days without an entry leave gaps rather than
        // shifting later points. A weight of 0 is read as no entry and skipped.
        for (int i = 0; i < dateLabels.size(); i++) {
            float val = database.getWeightForDate(dateLabels.get(i));
            if (val != 0) {
                values.add(new Entry(i, DateUtils.convertIfImperial(isMetric, val)));
            }
        }

        // Goal and Average sets hold one point at (0,0) only to be non-empty. They share the limit
        // lines' colours and dash so their legend entries match those lines, and they count toward
        // the no-data check below.
        if (goalWeight != 0) {
            targetValues.add(new Entry(0, 0));
        }

        if (averageWeight != 0) {
            averageValues.add(new Entry(0, 0));
        }

        // The chart is hidden only when no weight falls in range and neither a goal nor an average
        // exists. With a goal set, an empty range still shows the chart and its limit lines.
        if (values.size() == 0 && targetValues.size() == 0 && averageValues.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            dateLabel.setVisibility(View.GONE);
            weightLabel.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            dateLabel.setVisibility(View.VISIBLE);
            weightLabel.setVisibility(View.VISIBLE);
        }

        LineDataSet set1 = new LineDataSet(values, "Weight");
        LineDataSet set2 = new LineDataSet(targetValues, "Goal");
        LineDataSet set3 = new LineDataSet(averageValues, "Average");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorResolver.getColor(activity, R.color.colorPrimary));
        set1.setCircleHoleColor(ColorResolver.getColor(activity, R.color.colorLightPrimary));
        set1.setLineWidth(3f);
        set1.setCircleRadius(4f);
        set1.setCircleColor(ColorResolver.getColor(activity, R.color.colorPrimary));
        set1.setDrawCircles(true);
        set1.setDrawValues(false);

        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(ColorResolver.getColor(activity, R.color.goal_green));
        set2.setCircleHoleColor(ColorResolver.getColor(activity, R.color.transparent));
        set2.setLineWidth(1.5f);
        set2.setCircleRadius(0f);
        set2.setCircleColor(ColorResolver.getColor(activity, R.color.goal_green));
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.enableDashedLine(10f, 10f, 0f);

        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setColor(ColorResolver.getColor(activity, R.color.purple_200));
        set3.setCircleHoleColor(ColorResolver.getColor(activity, R.color.transparent));
        set3.setLineWidth(1.5f);
        set3.setCircleRadius(0f);
        set3.setCircleColor(ColorResolver.getColor(activity, R.color.purple_200));
        set3.setDrawCircles(false);
        set3.setDrawValues(false);
        set3.enableDashedLine(10f, 10f, 0f);

        // Dataset order sets the legend order: Weight, Goal, Average.
        ChartData<ILineDataSet> data = new LineData(set1, set2, set3);
        data.setDrawValues(false);

        lineChart.setData(data);
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

    }


    /**
     * Looks up views in the activity's content. It must run before refreshData and loadChart,
     * which use these fields without null checks.
     */
    public void bindViews() {
        startText = activity.findViewById(R.id.txt_start);
        currentText = activity.findViewById(R.id.txt_current);
        noDataText = activity.findViewById(R.id.txt_no_data);
        changeText = activity.findViewById(R.id.txt_change);
        remainingText = activity.findViewById(R.id.txt_remaining);
        goalText = activity.findViewById(R.id.txt_goal);
        changeImage = activity.findViewById(R.id.img_change);
        periodText = activity.findViewById(R.id.txt_period);
        lineChart = activity.findViewById(R.id.line_chartView);
        addButton = activity.findViewById(R.id.btnAdd_weight);
        progressBar = activity.findViewById(R.id.custom_progressbar);
        weightLabel = activity.findViewById(R.id.txt_weight_label);
        dateLabel = activity.findViewById(R.id.txt_date_label);
        periodLayout = activity.findViewById(R.id.lShowPeriod);
    }

    /**
     * Turns yyyy/MM/dd into MM/dd by keeping the second and third parts, so a label ending in
     * /03/07 gives 03/07. Each input needs at least three slash-separated parts or indexing fails.
     */
    public ArrayList<String> toDayMonthLabels(ArrayList<String> temp) {
        ArrayList<String> dayLabels = new ArrayList<>();
        String reversedString;
        for (int i = 0; i < temp.size(); i++) {
            String[] splitString = temp.get(i).split("/");
            reversedString = splitString[1] + "/" + splitString[2];
            dayLabels.add(reversedString);
        }
        return dayLabels;
    }

    /**
     * Formats with storageFormat so the labels match the date strings that loadChart passes to
     * getWeightForDate.
     */
    public ArrayList<String> formatDates(ArrayList<Date> temp) {
        ArrayList<String> formatted = new ArrayList<>();
        String formattedDate;
        for (int i = 0; i < temp.size(); i++) {
            formattedDate = storageFormat.format(temp.get(i));
            formatted.add(formattedDate);
        }
        return formatted;
    }

    /**
     * Returns "start,end" in storage format, with end at now and start moved back by the period.
     * Code 6 returns an empty string, and any other unlisted code leaves start equal to end.
     * Calendar is lenient, so fields set out of range roll over into neighbouring months or years.
     */
    public String periodRange(int periodCode) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        String period;

        if (periodCode == 1) {
            //2 weeks
            startCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH));
            // Day of month minus 14 can go below 1: on day 5 it becomes -9, which rolls back into
            // the previous month.
            startCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DATE) - 14);
        } else if (periodCode == 2) {
            //1 month
            startCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) - 1);
            // Month index 0 minus 1 gives -1, which rolls back to December of the previous year;
            // the day stays the same day of the month.
            startCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DATE));
        } else if (periodCode == 3) {
            //3 months
            startCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) - 3);
            startCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DATE));
        } else if (periodCode == 4) {
            //6 months
            startCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) - 6);
            startCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DATE));
        } else if (periodCode == 5) {
            //1 year
            startCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH));
            startCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DATE));
            // Same day and month, one year earlier.
            startCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) - 1);
        }

        // Both bounds carry the current time of day, which the yyyy/MM/dd pattern drops.
        period = storageFormat.format(startCalendar.getTime()) + "," + storageFormat.format(endCalendar.getTime());

        // Callers must not split the empty result for code 6; they check periodCode first or pass
        // null bounds to loadChart.
        if (periodCode == 6) {
            period = "";
        }

        return period;
    }
}
