/*
 * Callback that receives either a result object or the failure that replaced it.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess(Object result);

    void onFailure(Throwable error);
}
