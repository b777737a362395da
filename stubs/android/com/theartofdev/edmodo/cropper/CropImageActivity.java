/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper, which the package registry does not
 * serve. Only the members MainActivity uses; written from its calls. There is no interactive crop
 * frame: CropImageActivity picks an image (unless given one), crops its centre to the requested
 * aspect ratio, scales it to the requested size and hands back a PNG in the cache directory.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets the image (its own source or an ACTION_GET_CONTENT pick), crops and scales it, writes it as
 * a PNG into the cache directory and returns its file Uri (RESULT_OK); a failure returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error, a cancelled pick RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private int requestedWidth;
    private int requestedHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        requestedWidth = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_REQUESTED_WIDTH, 0);
        requestedHeight = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_REQUESTED_HEIGHT, 0);
        if (savedInstanceState != null) {
            return;
        }
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source != null) {
            crop(source);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            return;
        }
        Uri picked = CropImage.getPickImageResultUri(this, data);
        if (resultCode == RESULT_OK && picked != null) {
            crop(picked);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        try {
            Bitmap image = decode(source);
            Bitmap cropped = cropAndScale(image);
            File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    /**
     * Decodes the image, subsampled by powers of two while it stays at least twice the requested
     * size, so a large photo does not fill the memory.
     */
    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (requestedWidth > 0 && requestedHeight > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= requestedWidth * 2
                    && bounds.outHeight / (options.inSampleSize * 2) >= requestedHeight * 2) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source);
        }
        return bitmap;
    }

    /**
     * Cuts the largest centred part with the requested aspect ratio and scales it to the requested
     * size; without a requested size the image stays as it is.
     */
    private Bitmap cropAndScale(Bitmap image) {
        if (requestedWidth <= 0 || requestedHeight <= 0) {
            return image;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * requestedHeight / requestedWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * requestedWidth / requestedHeight);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        return Bitmap.createScaledBitmap(cropped, requestedWidth, requestedHeight, true);
    }
}
