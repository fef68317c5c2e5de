// Stands in for the native-ad preloader: no ad service, so no content is ever loaded.
package unnamed;

import android.app.Application;

public class ContentHolder {

    private static final ContentHolder INSTANCE = new ContentHolder();

    public static ContentHolder getInstance() {
        return INSTANCE;
    }

    // Nothing to preload.
    public void init(Application application) {
    }

    public Object getContent() {
        return null;
    }
}
