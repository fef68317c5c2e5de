// Stands in for androidx ContextCompat: colours from resources.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public class ColorResolver {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList resolveColor(Context context, int id) {
        return context.getColorStateList(id);
    }
}
