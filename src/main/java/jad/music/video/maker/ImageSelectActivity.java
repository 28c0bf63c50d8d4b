/*
 * Lists every image path that MediaStore holds in a grid and keeps the user's picks in the static
 * imagesSelected list, which ImageCreatorService later copies to build the frames. The activity
 * registers itself with MediaAdapter as its ItemClickListener_Media, so a cell tap lands in
 * onClick_child, which appends that path, refreshes the selected strip and sets the title to the
 * new count. The static list and the static instance outlive this screen, so a second visit starts
 * with the earlier picks and their count.
 */
package jad.music.video.maker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import jad.music.video.maker.adapter.MediaAdapter;
import jad.music.video.maker.adapter.SelectedImageAdapter;

import java.util.ArrayList;

/**
 * A grid of the device's images; a tap adds one to the selection shown in the strip below it.
 */
public class ImageSelectActivity extends AppCompatActivity implements ItemClickListener_Media {

    /**
     * Nothing here stops a path being added twice: tapping a cell twice adds it twice, and each
     * copy becomes its own frame.
     */
    public static ArrayList<String> imagesSelected = new ArrayList<>();
    public static int selectionTitle;

    private static ImageSelectActivity imageSelectActivity;
    private final ArrayList<String> images = new ArrayList<>();
    private SelectedImageAdapter selectedImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        imageSelectActivity = this;

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column asked for, so each row gives one file path, in
                // the provider's default order.
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        MediaAdapter mediaAdapter = new MediaAdapter(images, this);
        mediaAdapter.setClickListener(this);
        ((RecyclerView) findViewById(R.id.rvMedia)).setAdapter(mediaAdapter);

        selectedImageAdapter = new SelectedImageAdapter(this);
        ((RecyclerView) findViewById(R.id.rvSelected)).setAdapter(selectedImageAdapter);
        selectionTitle = imagesSelected.size();
        SetTitletext(selectionTitle);

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImageSelectActivity.this, PreviewActivity.class));
            }
        });
    }

    @Override
    public void onClick_child(View view, int position) {
        imagesSelected.add(images.get(position));
        selectedImageAdapter.notifyDataSetChanged();
        selectionTitle = imagesSelected.size();
        SetTitletext(selectionTitle);
    }

    /**
     * Uses the instance stored by the latest onCreate, so onCreate must have run before any call.
     */
    public static void SetTitletext(int count) {
        imageSelectActivity.setTitle(count + " Selected");
    }
}
