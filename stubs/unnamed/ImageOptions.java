// Stands in for Glide's RequestOptions: the drawable shown until the image arrives.
package unnamed;

public class ImageOptions {

    int placeholderId;

    public ImageOptions placeholder(int resId) {
        placeholderId = resId;
        return this;
    }
}
