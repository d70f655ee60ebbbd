/*
 * Lets the user walk the external storage tree and pick a file, returning its absolute path under
 * EXTRA_DATA_PATH with RESULT_OK. show rebuilds two parallel lists on each folder change: files
 * and the adapter's labels. A tap is resolved by position in files. Back moves up one level until
 * the storage root is reached.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a file from the phone's storage; the chosen path is returned as "EXTRA_DATA_PATH".
 */
public class FileBrowserActivity extends AppCompatActivity {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";
    /**
     * Kept in the same order as the adapter's rows, so a row position indexes straight into this
     * list.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The folder on screen, used by back navigation.
     */
    private File current;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择文件");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                // Tapping a folder, including the ".." row, opens it instead of returning it.
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getAbsolutePath()));
                finish();
            }
        });
        // Browsing starts at the external storage root.
        show(Environment.getExternalStorageDirectory());
    }

    /** Folders first, then files, each by name; the first row leads up a level. */
    private void show(File dir) {
        current = dir;
        files.clear();
        adapter.clear();
        // The ".." row is added only when a parent exists, so at the filesystem root the list
        // starts with real entries.
        if (dir.getParentFile() != null) {
            files.add(dir.getParentFile());
            adapter.add("..");
        }
        // listFiles gives null for an unreadable folder, which then shows only the ".." row.
        File[] children = dir.listFiles();
        if (children != null) {
            // Folders sort before files, and names within each group compare case-sensitively. For
            // example "b/", "a.txt" and "C.txt" are ordered "b/", "C.txt", "a.txt", because
            // uppercase letters sort before lowercase.
            Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
            for (File child : children) {
                files.add(child);
                adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves up a level unless the current folder is the storage root or has no parent, in
        // which case the screen closes with no result.
        if (current != null && current.getParentFile() != null && !current.equals(Environment.getExternalStorageDirectory())) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
