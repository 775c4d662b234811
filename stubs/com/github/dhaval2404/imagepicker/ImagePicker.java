// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker), which is not served
// by Maven Central. Same Java-facing shape as the Kotlin original (a Companion object): the
// Builder starts ImagePickerActivity for a result with the options as extras, and
// getFilePath reads the picked file's path back from the result.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public final class ImagePicker {

    static final int REQUEST_CODE = 2404;
    static final String EXTRA_CROP = "extra.crop";
    static final String EXTRA_MAX_SIZE_KB = "extra.max_size_kb";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_FILE_PATH = "extra.file_path";

    public static final Companion Companion = new Companion();

    private ImagePicker() {
    }

    public static final class Companion {

        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        public String getFilePath(Intent data) {
            return data.getStringExtra(EXTRA_FILE_PATH);
        }
    }

    public static final class Builder {

        private final Activity activity;
        private boolean crop;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /**
         * Goes straight to the gallery; by default the library first offers a choice of camera or
         * gallery.
         */
        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(EXTRA_CROP, crop);
            intent.putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb);
            intent.putExtra(EXTRA_MAX_WIDTH, maxWidth);
            intent.putExtra(EXTRA_MAX_HEIGHT, maxHeight);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
