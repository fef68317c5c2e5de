/*
 * Shows weight entries in a RecyclerView. Each row shows its date, its weight in kg or lb, and its
 * change from the next entry in the list; tapping a row opens a dialog to edit or delete that
 * entry. The constructor reads the unit and the measurement count from preferences and keeps the
 * count in the static DateUtils.dayCount, which deleteItem decrements and saves. showEditDialog
 * seeds the adapter fields wholePart and decimalPart, its picker listeners update them, and
 * saveEdit reads them. saveEdit turns pound input into kilograms before storing, and rows convert
 * back with convertIfImperial. Both save and delete write to the database and then call
 * listener.onDataChanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.continuum.bmi.weighttracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WeightHistoryAdapter extends RecyclerView.Adapter<WeightHistoryAdapter.HistoryViewHolder> {
    public Context context;
    /**
     * True when the "Unit" preference matches the cm_kg string; this chooses the kg or lb label
     * and whether weights are converted for display.
     */
    public boolean isMetric;
    public String unitLabel;
    public ArrayList<WeightEntry> items = new ArrayList<>();
    /**
     * Scratch values shared across calls: dayDifference holds the last computed row difference,
     * and newWeight holds the last weight built by saveEdit.
     */
    public float dayDifference, newWeight;
    /**
     * A copy of the position being bound in onBindViewHolder, not the position being edited.
     */
    public int position;
    /**
     * wholePart and decimalPart are shared by every dialog, so only the most recently opened
     * dialog's picker values are read when saving.
     */
    public int wholePart;
    public int decimalPart;
    public WeightDatabaseHelper database;
    public AppPreferences settings;
    public WeightDataListener listener;

    /**
     * Looks up the row's views once per inflated layout, so binding doesn't search the view tree
     * again.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView weightText;
        public TextView weightDiffText;
        public ImageView flagImage;
        public ImageView diffImage;
        public LinearLayout mainLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date_item);
            weightText = itemView.findViewById(R.id.txt_weight_item);
            weightDiffText = itemView.findViewById(R.id.txt_weight_diff_item);
            flagImage = itemView.findViewById(R.id.img_flag);
            diffImage = itemView.findViewById(R.id.img_diff);
            mainLayout = itemView.findViewById(R.id.lMain_data_item);

        }
    }

    public WeightHistoryAdapter(Context context, ArrayList<WeightEntry> items, WeightDataListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so deleteItem's removal also changes the
        // caller's list.
        this.items = items;
        this.listener = listener;
        this.database = new WeightDatabaseHelper(context);
        this.settings = new AppPreferences(context);
        if (this.settings.getString("Unit").equalsIgnoreCase(context.getString(R.string.cm_kg))) {
            isMetric = true;
            unitLabel = context.getString(R.string.kg);
        } else {
            isMetric = false;
            unitLabel = context.getString(R.string.lb);
        }
        // Replaces the shared static count with the stored "measurement" value each time an
        // adapter is built.
        DateUtils.dayCount = this.settings.getInt("measurement");


    }

    /**
     * Opens the edit dialog for one row. The delete button is hidden for the flagged entry, and
     * the pickers start at the stored weight in the chosen unit.
     */
    private void showEditDialog(int position, View v) {
        // Casts context to Activity to get its inflater, so this adapter must be built with an
        // Activity context.
        DialogEditWeightBinding binding = DialogEditWeightBinding
                .inflate(((Activity) context).getLayoutInflater());

        Dialog dialog = new Dialog(context, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        try {
            // If the window is missing, the exception is printed and the dialog still shows, just
            // without the transparent background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (isMetric) {
            binding.unitText.setText(context.getString(R.string.kg));
        } else {
            binding.unitText.setText(context.getString(R.string.lb));
        }

        // a flagged entry can't be deleted
        if (items.get(position).getFlag() == 1) {
            binding.deleteButton.setVisibility(View.GONE);
        } else {
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
        binding.dateText.setText(items.get(position).getDate());
        // The weight in the chosen unit, such as "72.5", so parts[0] is the whole number and
        // parts[1] the digits after the point.
        String[] parts = DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, items.get(position).getWeight())).split("\\.");
        // The whole part can be picked only from 3 to 500, and the decimal digit from 0 to 9.
        binding.wholePicker.setMinValue(3);
        binding.wholePicker.setMaxValue(500);
        binding.wholePicker.setValue(Integer.parseInt(parts[0]));


        binding.decimalPicker.setMinValue(0);
        binding.decimalPicker.setMaxValue(9);
        binding.decimalPicker.setValue(Integer.parseInt(parts[1]));

        binding.flagCheckBox.setChecked(items.get(position).getFlag() == 1);

        // Seeds the saved values from the stored weight, so saving without touching the pickers
        // keeps it; for example, "72.5" gives 72 and 5.
        String[] weightParts = DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, items.get(position).getWeight())).split("\\.");
        wholePart = Integer.parseInt(weightParts[0]);
        decimalPart = Integer.parseInt(weightParts[1]);
        binding.wholePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onWholePartChanged(picker, oldVal, newVal));

        binding.decimalPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDecimalPartChanged(picker, oldVal, newVal));

        binding.cancelButton.setOnClickListener(v1 -> dialog.dismiss());
        // The row position is captured when the dialog opens, and both save and delete use it.
        binding.saveButton.setOnClickListener(v1 -> saveEdit(position, binding, dialog, v1));
        binding.deleteButton.setOnClickListener(v1 -> deleteItem(position, dialog, v1));

        dialog.show();

    }

    private void onWholePartChanged(NumberPicker picker, int oldVal, int newVal) {
        wholePart = picker.getValue(); // Update wholePart when whole part changes
    }

    private void onDecimalPartChanged(NumberPicker picker, int oldVal, int newVal) {
        decimalPart = picker.getValue(); // Update decimalPart when decimal part changes
    }

    private void deleteItem(int position, Dialog dialog, View v) {
        // Deletes by the entry's database id, then keeps the in-memory count, the stored count and
        // the list in step with that deletion.
        database.deleteEntry(items.get(position).getId());
        DateUtils.dayCount--;
        settings.putInt("measurement", DateUtils.dayCount);
        items.remove(position);
        listener.onDataChanged();
        // A local broadcast with action "overView_fragment" tells receivers elsewhere that an
        // entry was removed.
        Intent localBroadcast = new Intent("overView_fragment");
        BroadcastSender.getInstance(context).send(localBroadcast);
        dialog.dismiss();
    }

    private void saveEdit(int position, DialogEditWeightBinding binding, Dialog dialog, View v1) {
        String newWeightStr = "";
        // A whole part of 0 leaves the string empty, so newWeight stays 0 and no entry is updated,
        // but the listener call and dismiss still run.
        if (wholePart != 0) {
            // The decimal picker holds a single digit, so 72 and 5 give "72.5".
            newWeightStr = wholePart + "." + decimalPart;
        }
        newWeight = 0;
        if (!newWeightStr.isEmpty()) {
            if (!isMetric) {
                UnitConverter converter = new UnitConverter();
                newWeight = converter.lbToKg(Float.parseFloat(newWeightStr));
            } else {
                newWeight = Float.parseFloat(newWeightStr);
            }
        }

        // Formatting and re-parsing rounds the weight, whether converted or not, to one decimal
        // before it is stored.
        newWeight = Float.parseFloat(DateUtils.formatOneDecimal(newWeight));

        if (newWeight != 0) {
            WeightEntry entry = items.get(position);
            entry.setDate(entry.getDate());
            entry.setWeight(Float.parseFloat(DateUtils.formatOneDecimal(newWeight)));
            // Checking the flag clears it on the entry the database returns as flagged. The edited
            // entry is written after that, so re-saving the already flagged entry still leaves it
            // flagged.
            if (binding.flagCheckBox.isChecked()) {
                entry.setFlag(1);


                if (database.getFlaggedEntry() != null) {
                    WeightEntry flaggedItem = database.getFlaggedEntry();
                    if (flaggedItem != null) {
                        // Retrieve the original data
                        String originalDate = flaggedItem.getDate();
                        float originalWeight = flaggedItem.getWeight();

                        // Update the flag to 0
                        flaggedItem.setDate(originalDate);
                        flaggedItem.setWeight(originalWeight);
                        flaggedItem.setFlag(0);

                        database.updateEntry(flaggedItem, flaggedItem.getId());
                    }
                }
            } else {
                entry.setFlag(0);
            }
            database.updateEntry(entry, entry.getId());
        }
        listener.onDataChanged();
        dialog.dismiss();

    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        Calendar c = Calendar.getInstance();

        // Stored dates use "yyyy/MM/dd" and are shown as "MMM dd, yyyy"; if parsing fails, the
        // recycled row keeps its old date text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            c.setTime(sdf.parse(items.get(position).getDate()));
            SimpleDateFormat sdfCurrent = new SimpleDateFormat("MMM dd, yyyy");
            holder.dateText.setText(sdfCurrent.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Value metric TextView
        float metricWeight = items.get(position).getWeight();
        metricWeight = DateUtils.convertIfImperial(isMetric, metricWeight);
        holder.weightText.setText(DateUtils.formatOneDecimal(metricWeight) + " " + unitLabel);


        //flag condition start
        if (items.get(position).getFlag() == 1) {
            holder.flagImage.setVisibility(View.VISIBLE);
            holder.weightDiffText.setTextColor(ColorResolver.getColor(context, R.color.colorPrimary));
        } else {
            holder.flagImage.setVisibility(View.INVISIBLE);
        }

        // With a single entry there is nothing to compare, so the difference shows as 0 with no
        // arrow.
        if (items.size() == 1) {
            dayDifference = 0;
            holder.weightDiffText.setTextColor(ColorResolver.getColor(context, R.color.txtDaysColor));
            //Different metric TextView
            holder.weightDiffText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, dayDifference)) + " " + unitLabel);
            holder.diffImage.setVisibility(View.INVISIBLE);

        } else {
            this.position = position;
            if (this.position < items.size() - 1) {
                // The difference is this entry minus the next one, for example 72.5 and 71.0 give
                // 1.5. A positive value is shown in red with the arrow rotated 90; zero or a drop
                // is shown in green at 270.
                dayDifference = items.get(this.position).getWeight() - items.get(this.position + 1).getWeight();

                holder.diffImage.setVisibility(View.VISIBLE);

                //Different metric TextView
                if (dayDifference > 0) {
                    holder.weightDiffText.setTextColor(ColorResolver.getColor(context, R.color.red));
                    holder.diffImage.setColorFilter(ColorResolver.getColor(context, R.color.red));
                    holder.diffImage.setRotation(90);
                } else {
                    holder.weightDiffText.setTextColor(ColorResolver.getColor(context, R.color.goal_green));
                    holder.diffImage.setColorFilter(ColorResolver.getColor(context, R.color.goal_green));
                    holder.diffImage.setRotation(270);
                }
                holder.weightDiffText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, dayDifference)) + " " + unitLabel);
                this.position += 1;

            } else {
                // The last row has no next entry, so it shows 0 and hides the arrow.
                dayDifference = 0;
                holder.weightDiffText.setTextColor(ColorResolver.getColor(context, R.color.txtDaysColor));
                //Different metric TextView
                holder.weightDiffText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, dayDifference)) + " " + unitLabel);

                holder.diffImage.setVisibility(View.INVISIBLE);
            }
        }

        // The lambda captures the position at bind time, so the dialog edits the entry that was at
        // that index when the row was bound.
        holder.mainLayout.setOnClickListener(v -> showEditDialog(position, v));

    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with a null parent means layout params from the XML root are not applied to
        // the row.
        @SuppressLint("InflateParams") View listContent = mInflater.inflate(R.layout.history_data_item_layout, null);
       return new HistoryViewHolder(listContent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type.
        return super.getItemViewType(position);

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when a row above it is removed.
        return position;
    }
}
