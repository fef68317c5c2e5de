// Stands in for Glide: shows a placeholder, downloads the image off the main thread and sets it on the main thread.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    private String url;
    private ImageOptions options;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    // The placeholder stays when the download or decoding fails.
    public void into(ImageView view) {
        if (options != null && options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String source = url;
        // No cache and no cancelling, so an earlier download for the same view may finish last and
        // win, unlike Glide, which caches and cancels a view's previous request.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
                if (bitmap != null) {
                    mainHandler.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Log.w("ImageLoader", "Could not load " + source, e);
            }
        }).start();
    }
}
