/*
 * Plays the preview: onCreate empties videoImages and starts ImageCreatorService with the current
 * theme name, and a Runnable on the main looper then shows one frame every FRAME_DURATION ms while
 * the screen is resumed, picking up frames as the service adds them. reset lets a theme change
 * restart the loop from the first frame with a blank image. onPause stops both the loop and the
 * song player.
 */
package jad.music.video.maker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import jad.music.video.maker.adapter.DefaultMusicAdapter;
import jad.music.video.maker.adapter.SavedViewPagerAdapter;
import jad.music.video.maker.service.ImageCreatorService;

/**
 * Shows the frames of MyBaseApplication.videoImages in turn under the filter overlay, with the
 * default songs and the theme, frame and filter tabs.
 */
public class PreviewActivity extends AppCompatActivity {

    /**
     * Milliseconds each frame stays on screen; the tests step the looper by this amount.
     */
    static final long FRAME_DURATION = 500;

    public static ImageView ivFilter;
    public static PreviewActivity previewActivity;

    private ImageView ivFrame;
    private DefaultMusicAdapter defaultMusicAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The index in videoImages of the next frame to show.
     */
    private int frame;

    private final Runnable showNextFrame = new Runnable() {
        @Override
        public void run() {
            MyBaseApplication application = MyBaseApplication.getInstance();
            // With no frames yet nothing is drawn, but the Runnable still reposts itself, so it
            // picks up frames once they arrive.
            if (frame < application.videoImages.size()) {
                ivFrame.setImageBitmap(BitmapFactory.decodeFile(application.videoImages.get(frame)));
                // Wraps to 0 after the last frame: with two frames the index goes 0, 1, 0, 1.
                frame = (frame + 1) % application.videoImages.size();
            }
            handler.postDelayed(this, FRAME_DURATION);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        previewActivity = this;
        ivFilter = findViewById(R.id.ivFilter);
        ivFrame = findViewById(R.id.ivFrame);

        defaultMusicAdapter = new DefaultMusicAdapter(this);
        ((RecyclerView) findViewById(R.id.rvMusic)).setAdapter(defaultMusicAdapter);

        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new SavedViewPagerAdapter(getSupportFragmentManager(),
                new CharSequence[]{"3D Theme", "2D Theme", "Frame", "Filter"}, 4));

        MyBaseApplication application = MyBaseApplication.getInstance();
        // Cleared before the service starts, so paths from an earlier run never play.
        application.videoImages.clear();
        Intent service = new Intent(this, ImageCreatorService.class);
        service.putExtra("selected_theme", application.getCurrentTheme());
        startService(service);
    }

    /**
     * Goes back to the first frame and clears the preview until new frames come.
     */
    public void reset() {
        frame = 0;
        ivFrame.setImageDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the first step at once; removeCallbacks in onPause ends the loop.
        handler.post(showNextFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(showNextFrame);
        defaultMusicAdapter.stopPlayer();
    }
}
