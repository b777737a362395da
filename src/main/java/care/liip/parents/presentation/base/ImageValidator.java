/*
 * Accepts any non-null value not equal to the empty string as a valid image, without looking at
 * its type or extension.
 */
package care.liip.parents.presentation.base;

public class ImageValidator {

    private final String[] imageExtensions = {
            "jpg", "png", "gif", "jpeg"
    };
    private boolean isImage = false;

    public boolean isValid(Object image) {
        if (image == null || image.equals("")) {
            return false;
        }
        return true;
    }
}
