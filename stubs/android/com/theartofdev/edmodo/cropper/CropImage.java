/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper, which the package registry does not
 * serve. Only the members MainActivity uses; written from its calls. There is no interactive crop
 * frame: CropImageActivity picks an image (unless given one), crops its centre to the requested
 * aspect ratio, scales it to the requested size and hands back a PNG in the cache directory.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry points: build and start a crop (request code 203), read a picked image's Uri (request
 * code 200) and the crop's result.
 */
public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_REQUESTED_WIDTH = "CROP_IMAGE_EXTRA_REQUESTED_WIDTH";
    static final String CROP_IMAGE_EXTRA_REQUESTED_HEIGHT = "CROP_IMAGE_EXTRA_REQUESTED_HEIGHT";
    static final String CROP_IMAGE_EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String CROP_IMAGE_EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    /**
     * A crop whose image the crop activity asks the user to pick.
     */
    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    /**
     * A crop of the given image.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The Uri of the image a picker returned, or null.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /**
     * The result the crop activity returned, or null without data.
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_RESULT_ERROR));
    }

    public static final class ActivityBuilder {

        private final Uri source;
        private int requestedWidth;
        private int requestedHeight;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /**
         * Size in pixels of the cropped image; without it the crop keeps the picked image's size.
         */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            this.requestedWidth = reqWidth;
            this.requestedHeight = reqHeight;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_REQUESTED_WIDTH, requestedWidth);
            intent.putExtra(CROP_IMAGE_EXTRA_REQUESTED_HEIGHT, requestedHeight);
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * The cropped image's Uri, or the error that stopped the crop.
     */
    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
