/*
 * Builds a SignalMap from signal names to values, taking the names from the comma-separated
 * ALLOWED_NAMES flag and each value from SignalValues. The map stays empty when that flag is null
 * or empty, or when the device SDK level is below the MIN_SDK flag.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AdFlagsCallable implements Callable {

  public static final Callable instance = new AdFlagsCallable();

  @Override
  public final Object call() {
    Map<String, Object> signalsMap = new HashMap<>();
    String allowedNames = FlagStore.get().getValue(Flags.ALLOWED_NAMES);
    if (allowedNames != null && !allowedNames.isEmpty()) {
      if (Build.VERSION.SDK_INT
          >= FlagStore.get().getValue(Flags.MIN_SDK)) {
        // The limit of -1 keeps trailing empty entries, so "a,b," yields "a", "b" and "".
        for (String name : allowedNames.split(",", -1)) {
          signalsMap.put(name, SignalValues.getValue(name));
        }
      }
    }
    return new SignalMap(signalsMap);
  }
}
