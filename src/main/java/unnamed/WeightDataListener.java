package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.continuum.bmi.weighttracker.R;

import java.util.ArrayList;

/**
 * Controller of the History tab: lists every stored entry, newest first, and reloads after an
 * edit or delete in the list and on each "history_fragment" broadcast.
 */
public class WeightDataListener {

    public Activity activity;
    public WeightDatabaseHelper database;
    public RecyclerView historyList;

    public WeightDataListener(SettingsHost host, Activity activity) {
        this.activity = activity;
        database = new WeightDatabaseHelper(activity);
        historyList = activity.findViewById(R.id.rv_history);
        historyList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        BroadcastSender.getInstance(activity).register(historyReceiver, new IntentFilter("history_fragment"));
    }

    // Newest first, because the adapter compares each row with the next, older one.
    public void refreshData() {
        ArrayList<WeightEntry> entries = database.getAllEntries();
        DateUtils.sortByDate(entries);
        historyList.setAdapter(new WeightHistoryAdapter(activity, entries, this));
    }

    public void onDataChanged() {
        refreshData();
    }

    public BroadcastReceiver historyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };
}
