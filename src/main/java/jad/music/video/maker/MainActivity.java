/*
 * Builds the home screen: reads the names in the video folder, keeps the .mp4 files as absolute
 * paths for the My Work list, and opens ImageSelectActivity from the Create button.
 */
package jad.music.video.maker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import jad.music.video.maker.adapter.MyWorkAdaper;
import jad.music.video.maker.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The home screen: the saved videos (My Work) and the button that starts a new video.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String> videos = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty; otherwise the order is whatever the file system returns.
        File[] files = FileUtil.VIDEO_DIRECTORY.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only names ending in .mp4 count, so the .temp folder and any other file are
                // skipped.
                if (file.getName().endsWith(".mp4")) {
                    videos.add(file.getAbsolutePath());
                }
            }
        }
        RecyclerView rvMyWork = findViewById(R.id.rvMyWork);
        rvMyWork.setAdapter(new MyWorkAdaper(this, videos));

        findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ImageSelectActivity.class));
            }
        });
    }
}
