/*
 * Static helpers for weight entries: one-decimal formatting, a numeric check on typed text, day
 * arithmetic over yyyy/MM/dd dates, an optional kg-to-lb conversion and a newest-first sort. Date
 * text is parsed with a new SimpleDateFormat on each use.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static int dayCount = 0;

    // Always "72.5": the text is stored and parsed back, so it must not follow the device locale.
    @SuppressLint({"DefaultLocale"})
    public static String formatOneDecimal(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    // Whether typed text reads as a number; "" and a lone "." or "-" do not.
    public static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String daysBetween(Date startDate, Date endDate) {
        // Counts whole days by truncating division of the millisecond gap, so 36 hours gives "1"
        // and an end before the start gives a negative count.
        return String.valueOf((endDate.getTime() - startDate.getTime()) / 86400000);
    }

    public static ArrayList<Date> datesBetween(String startDate, String endDate) {
        ArrayList<Date> dates = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date sDate = null;
        Date eDate = null;
        // A date that does not parse as yyyy/MM/dd is an error, not an empty or 1970 range.
        try {
            sDate = sdf.parse(startDate);
            eDate = sdf.parse(endDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        long endTime = eDate != null ? eDate.getTime() : 0;
        long curTime = sDate != null ? sDate.getTime() : 0;
        // Steps forward a fixed 24 hours at a time, so both ends are included when they are whole
        // days apart. An end before the start gives an empty list.
        while (curTime <= endTime) {
            dates.add(new Date(curTime));
            curTime += 86400000;
        }
        return dates;
    }

    public static float convertIfImperial(boolean isMetric, float weight) {
        if (!isMetric) {
            return new UnitConverter().kgToLb(weight);
        }
        return weight;
    }

    public static void sortByDate(ArrayList<WeightEntry> weightData) {
        // Newest date first
        Collections.sort(weightData, (w1, w2) -> {
            // A date that fails to parse prints its stack trace, and the pair then compares as
            // equal (0).
            int comp = 0;
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            try {
                c1.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(w1.getDate()));
                c2.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(w2.getDate()));
                // Comparing c2 with c1 reverses the natural order, so later dates come first.
                // Collections.sort is stable, so entries with the same date keep their input
                // order.
                comp = c2.getTime().compareTo(c1.getTime());
                return comp;
            } catch (ParseException e) {
                e.printStackTrace();
                return comp;
            }
        });
    }
}
