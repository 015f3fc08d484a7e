// Stand-in for AndroidFilePicker's FilePickerManager: opens FilePickerActivity, a browser of the shared storage
// from which the user picks one file; obtainData() then gives the picked file's path.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

public final class FilePickerManager {
    private static final List<String> sData = new ArrayList<>();

    private FilePickerManager() {
    }

    public static Config from(Activity activity) {
        return new Config(activity);
    }

    /** The paths picked by the last run of the picker (empty when it was cancelled). */
    public static List<String> obtainData() {
        return new ArrayList<>(sData);
    }

    /** Used by FilePickerActivity to hand back its result. */
    public static void saveData(List<String> paths) {
        sData.clear();
        sData.addAll(paths);
    }

    public static class Config {
        private final Activity mActivity;

        Config(Activity activity) {
            mActivity = activity;
        }

        /** One file is picked (the only way this picker works). */
        public Config enableSingleChoice() {
            return this;
        }

        public void forResult(int requestCode) {
            sData.clear();
            mActivity.startActivityForResult(new Intent(mActivity, FilePickerActivity.class), requestCode);
        }
    }
}
