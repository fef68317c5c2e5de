package unnamed;

import com.continuum.bmi.weighttracker.R;

import java.util.Calendar;
import java.util.Date;

public class AppUtils {

    // App icons in the "more apps" list show this placeholder until they are loaded.
    public static final ImageOptions IMAGE_OPTIONS = new ImageOptions().placeholder(R.drawable.app_placeholder);

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }
}
