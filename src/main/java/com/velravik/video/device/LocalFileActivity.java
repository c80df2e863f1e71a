/*
 * Lists by name the files of the folder that VideoPresenter.getMediaDir gives, or of a folder
 * under it, in a plain ListView built when the screen is created; the list is read once and not
 * refreshed.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.presenter.impl.VideoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The snapshots and records kept on the phone, newest first. The path names a folder inside the
 * media folder; an empty path lists the media folder itself.
 */
public class LocalFileActivity extends BaseActivity {
    private static final String KEY_PATH = "path";

    /**
     * A null or empty path opens the media folder itself, since getStringExtra then returns that
     * value and listFiles skips the subfolder.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, LocalFileActivity.class);
        intent.putExtra(KEY_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                listFiles(getIntent().getStringExtra(KEY_PATH))));
    }

    private List<String> listFiles(String path) {
        File dir = VideoPresenter.getMediaDir(this);
        if (!TextUtils.isEmpty(path)) {
            dir = new File(dir, path);
        }
        List<String> names = new ArrayList<>();
        // listFiles returns null when dir is not a folder or cannot be read, which leaves the list
        // empty.
        File[] files = dir.listFiles();
        if (files != null) {
            // Newest first: with a modified at 200 and b at 100, Long.compare(100, 200) is
            // negative, so a sorts before b.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }
}
