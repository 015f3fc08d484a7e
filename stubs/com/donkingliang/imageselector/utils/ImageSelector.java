// Stand-in for ImageSelector's ImageSelector: builds the request for ImageSelectorActivity, which lets the user
// pick images with the system picker and hands back their file paths as the "select_result" string list.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.donkingliang.imageselector.ImageSelectorActivity;

public final class ImageSelector {
    /** The result extra: an ArrayList<String> of the picked images' file paths. */
    public static final String SELECT_RESULT = "select_result";

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean mSingle;
        private int mMaxSelectCount;

        /** Whether taking a photo may be offered (the system picker offers the sources the device has). */
        public Builder useCamera(boolean useCamera) {
            // The flag is ignored in this stub; the library's ImageSelector puts a take-photo item
            // in its own image grid when it is true.
            return this;
        }

        public Builder setSingle(boolean single) {
            mSingle = single;
            return this;
        }

        /** Whether images may be previewed while picking (the system picker previews them). */
        public Builder canPreview(boolean canPreview) {
            return this;
        }

        /** At most this many images are returned; 0 or less means no limit. */
        public Builder setMaxSelectCount(int maxSelectCount) {
            mMaxSelectCount = maxSelectCount;
            return this;
        }

        private Intent intent(Activity activity) {
            return new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_SINGLE, mSingle)
                    .putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, mMaxSelectCount);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        /** The launcher gets the result; requestCode is not needed then. */
        public void start(ActivityResultLauncher<Intent> launcher, Activity activity, int requestCode) {
            launcher.launch(intent(activity));
        }
    }
}
