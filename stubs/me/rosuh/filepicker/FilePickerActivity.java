// Stand-in for AndroidFilePicker's picking screen: lists the folders and files of the shared storage; a folder is
// opened by tapping it ("..", or Back, goes up) and a tapped file is the pick, given to FilePickerManager.
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {
    private File mRoot;
    private File mDir;
    private final List<File> mEntries = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = Environment.getExternalStorageDirectory();
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = mEntries.get(position);
            if (file == null) {
                show(mDir.getParentFile());
            } else if (file.isDirectory()) {
                show(file);
            } else {
                FilePickerManager.saveData(Collections.singletonList(file.getAbsolutePath()));
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(list);
        show(mRoot);
    }

    private void show(File dir) {
        mDir = dir;
        setTitle(dir.getAbsolutePath());
        mEntries.clear();
        mAdapter.clear();
        if (!dir.equals(mRoot)) {
            mEntries.add(null);
            mAdapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            mEntries.add(file);
            mAdapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    @Override
    public void onBackPressed() {
        if (mDir != null && !mDir.equals(mRoot)) {
            show(mDir.getParentFile());
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
