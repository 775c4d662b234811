// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker), which is not served
// by Maven Central. It asks the system for an image (ACTION_GET_CONTENT, image/*), decodes the
// returned content, centre-crops it to the aspect ratio of maxResultSize when crop() was asked
// (there is no crop screen in this stand-in), scales it to fit maxResultSize, writes it as a
// JPEG, lowering the quality until it is under the compress() size, to
// getCacheDir()/image_picker/IMG_<millis>.jpg, and finishes with RESULT_OK, the file's Uri as
// data and its absolute path in the "extra.file_path" extra. Cancel or failure gives RESULT_CANCELED.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File file = saveImage(data.getData());
            Intent result = new Intent();
            result.setData(Uri.fromFile(file));
            result.putExtra(ImagePicker.EXTRA_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            Log.e("ImagePicker", "could not read the picked image", e);
            // Failure gives RESULT_CANCELED here; the library instead returns its own error result
            // code with an error message.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File saveImage(Uri uri) throws IOException {
        Intent options = getIntent();
        boolean crop = options.getBooleanExtra(ImagePicker.EXTRA_CROP, false);
        int maxSizeKb = options.getIntExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0);
        int maxWidth = options.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = options.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);

        Bitmap bitmap;
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }

        if (maxWidth > 0 && maxHeight > 0) {
            if (crop) {
                bitmap = centreCrop(bitmap, maxWidth, maxHeight);
            }
            bitmap = fit(bitmap, maxWidth, maxHeight);
        }

        byte[] jpeg = encode(bitmap, maxSizeKb);
        File dir = new File(getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(jpeg);
        } finally {
            out.close();
        }
        return file;
    }

    /** Cuts the middle of the image to the aspect ratio width:height. */
    private static Bitmap centreCrop(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if ((long) w * height > (long) h * width) {
            int newWidth = (int) ((long) h * width / height);
            return Bitmap.createBitmap(bitmap, (w - newWidth) / 2, 0, newWidth, h);
        }
        int newHeight = (int) ((long) w * height / width);
        return Bitmap.createBitmap(bitmap, 0, (h - newHeight) / 2, w, newHeight);
    }

    /** Scales the image down, keeping its aspect ratio, until it fits in width x height. */
    private static Bitmap fit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** JPEG at the highest quality (in steps of 5) that is under maxSizeKb, or the lowest step. */
    private static byte[] encode(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (maxSizeKb <= 0 || out.size() <= maxSizeKb * 1024 || quality <= 5) {
                return out.toByteArray();
            }
            quality -= 5;
        }
    }
}
