package com.example.weightlosstracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.weightlosstracker.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.WeightDatabaseHelper;
import unnamed.WeightEntry;

/** Made input for the screen tests: a saved profile and weight entries, stored as the app stores them. */
public final class TestData {

    private TestData() {
    }

    /** The profile FirstActivity saves; metric means cm/kg, else ft-in/lb (height and goal stay cm and kg). */
    public static AppPreferences profile(boolean metric, int age, float heightCm, float goalKg, String gender) {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putBoolean("isFirstLoad", true);
        prefs.putString("Age", String.valueOf(age));
        prefs.putString("Unit", metric ? "Metric" : "Imperial");
        prefs.putString("height_unit", metric ? "cm" : "ft/in");
        prefs.putString("height_cm", String.valueOf(heightCm));
        prefs.putString("goalWeight_kg", String.valueOf(goalKg));
        prefs.putString("Gender", gender);
        return prefs;
    }

    /** Stores an entry dated daysAgo days before today, in kg, and counts the measurement. */
    public static void entry(int daysAgo, float kg, int flag) {
        new WeightDatabaseHelper(RuntimeEnvironment.getApplication())
                .insertEntry(new WeightEntry(0, date(daysAgo), kg, flag));
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putInt("measurement", prefs.getInt("measurement") + 1);
    }

    /** The stored form (yyyy/MM/dd) of the day daysAgo days before today. */
    public static String date(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
    }

    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper has queued (posted broadcasts, layout passes). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
