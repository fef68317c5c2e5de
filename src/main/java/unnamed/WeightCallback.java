/*
 * Declares a callback that receives one MediaPeriodSource per onRecord call, on top of
 * BaseCallback.
 */
package unnamed;

public interface WeightCallback extends BaseCallback<MediaPeriodSource> {
  void onRecord(MediaPeriodSource period);
}
