/*
 * Drives PreviewActivity under Robolectric with two solid-colour images selected, runs
 * ImageCreatorService by hand and checks the frame loop, the four tabs, theme and filter choice
 * and the default-song player. Each test starts after setUp has produced the Shine frames, so
 * videoImages holds two 480x480 paths in the Shine folder. The helpers find rows through the
 * fragments the ViewPager has created, tap them and idle the main looper so posted work has run
 * before the asserts.
 */
package jad.music.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import jad.music.video.maker.adapter.DefaultMusicAdapter;
import jad.music.video.maker.fragment.Fragment_Filter;
import jad.music.video.maker.fragment.Fragment_Frame;
import jad.music.video.maker.fragment.Fragment_Theme_2D;
import jad.music.video.maker.fragment.Fragment_Theme_3D;
import jad.music.video.maker.service.ImageCreatorService;
import jad.music.video.maker.themes.THEMES;
import jad.music.video.maker.themes.THEMES_2D;
import jad.music.video.maker.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    private MyBaseApplication application;
    private ActivityController<PreviewActivity> controller;
    private PreviewActivity activity;

    @Before
    public void setUp() throws IOException, InterruptedException {
        // The test reads the same application object that PreviewActivity and the service share.
        application = MyBaseApplication.getInstance();
        ImageSelectActivity.imagesSelected.clear();
        // Two solid 300x200 images, red then blue, become the selection; being wider than tall,
        // they go through the centre crop on the way to 480x480.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            File image = new File(application.getCacheDir(), color + ".png");
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            FileOutputStream out = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ImageSelectActivity.imagesSelected.add(image.getPath());
        }
        // Building the activity clears videoImages and starts the service, which Robolectric only
        // records, so setUp runs the service next.
        controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        activity = controller.get();
        idle();
        runImageCreatorService(THEMES.Shine.toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service that the app last started, as Android would, and waits for its frames. */
    private void runImageCreatorService(String theme) throws InterruptedException {
        // Pops the intent that PreviewActivity or a theme tap last passed to startService, and
        // checks that it names the expected theme.
        Intent intent = shadowOf(application).getNextStartedService();
        assertEquals(theme, intent.getStringExtra("selected_theme"));
        // startCommand hands the intent to the IntentService worker thread, so frames arrive from
        // another thread.
        Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        // Polls for up to 10 s until there is one frame per selected image; the assert after the
        // loop reports a timeout as a count mismatch.
        long end = System.currentTimeMillis() + 10000;
        while (application.videoImages.size() < ImageSelectActivity.imagesSelected.size() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(ImageSelectActivity.imagesSelected.size(), application.videoImages.size());
        for (String frame : application.videoImages) {
            // Each frame must sit in the folder named after the theme.
            assertEquals(FileUtil.getImageDirectory(theme), new File(frame).getParentFile());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the size, so no pixel data is decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(frame, options);
            assertEquals(MyBaseApplication.VIDEO_WIDTH, options.outWidth);
            assertEquals(MyBaseApplication.VIDEO_HEIGHT, options.outHeight);
        }
    }

    private View row(Class<? extends Fragment> tab, int position) {
        // Only fragments the ViewPager has created are found; it keeps the current page and its
        // neighbours, so the Frame and Filter tabs need setCurrentItem first.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return ((RecyclerView) fragment.getView()).findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private void tap(Class<? extends Fragment> tab, int position) {
        // clickableView is the tap target in every theme and filter row.
        row(tab, position).findViewById(R.id.clickableView).performClick();
        idle();
    }

    private boolean checked(Class<? extends Fragment> tab, int position) {
        return ((CheckBox) row(tab, position).findViewById(R.id.cbSelect)).isChecked();
    }

    private String shownFrame() {
        ImageView frame = activity.findViewById(R.id.ivFrame);
        // Robolectric remembers the file a bitmap was decoded from, which ties the shown image to
        // a videoImages path.
        return shadowOf(((BitmapDrawable) frame.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void previewShowsFramesInTurn() {
        // The Runnable ran at resume with no frames and reposted itself, so 500 ms later it shows
        // frame 0, then frame 1, then wraps back to frame 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewActivity.FRAME_DURATION));
        assertEquals(application.videoImages.get(0), shownFrame());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewActivity.FRAME_DURATION));
        assertEquals(application.videoImages.get(1), shownFrame());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewActivity.FRAME_DURATION));
        assertEquals(application.videoImages.get(0), shownFrame());
    }

    @Test
    public void tabsHaveTheirTitlesAndFrameTabIsEmpty() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Titles come from the pager adapter, in tab order.
        CharSequence[] titles = new CharSequence[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i);
        }
        assertEquals(Arrays.asList("3D Theme", "2D Theme", "Frame", "Filter"), Arrays.asList(titles));

        // Paging to index 2 makes the pager create the Frame tab.
        pager.setCurrentItem(2);
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_Frame) {
                assertEquals(0, ((ViewGroup) fragment.getView()).getChildCount());
                return;
            }
        }
        throw new AssertionError("no frame tab");
    }

    @Test
    public void tappingA3DThemeRebuildsTheFramesInItsFolder() throws InterruptedException {
        File shine = FileUtil.getImageDirectory(THEMES.Shine.toString());
        // Shine, the default theme at position 0, starts checked.
        assertTrue(checked(Fragment_Theme_3D.class, 0));

        // Tapping Star must select it, clear the preview image and move the check.
        tap(Fragment_Theme_3D.class, 1);
        assertEquals(THEMES.Star, application.selectedTheme);
        assertNull(((ImageView) activity.findViewById(R.id.ivFrame)).getDrawable());
        assertFalse(checked(Fragment_Theme_3D.class, 0));
        assertTrue(checked(Fragment_Theme_3D.class, 1));
        // The tap must also start the service again with Star, whose frames then land in the Star
        // folder.
        runImageCreatorService(THEMES.Star.toString());
        // The old Shine folder is expected to vanish; the test waits up to 5 s for it.
        long end = System.currentTimeMillis() + 5000;
        while (shine.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(shine.exists());
    }

    @Test
    public void switchingFrom3DTo2DAndBackKeepsOneThemeSelected() throws InterruptedException {
        // A 2D tap must clear the 3D choice, so exactly one theme stays set.
        tap(Fragment_Theme_2D.class, 1);
        assertNull(application.selectedTheme);
        assertEquals(THEMES_2D.Birthday, application.selectedTheme2d);
        assertTrue(checked(Fragment_Theme_2D.class, 1));
        runImageCreatorService(THEMES_2D.Birthday.toString());

        // Back to 3D: Snow at position 2 must clear the 2D choice and rebuild the frames under
        // Snow.
        tap(Fragment_Theme_3D.class, 2);
        assertNull(application.selectedTheme2d);
        assertEquals(THEMES.Snow, application.selectedTheme);
        runImageCreatorService(THEMES.Snow.toString());
    }

    @Test
    public void tappingAFilterOverlaysItAndWritesItAtVideoSize() {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The Filter tab at index 3 exists only after paging to it; filter 0, no filter, starts
        // checked.
        idle();
        assertTrue(checked(Fragment_Filter.class, 0));

        // Filter 1 must set the effect id, show that drawable on ivFilter and check its row.
        tap(Fragment_Filter.class, 1);
        assertEquals(R.drawable.love_filter1, application.getEffect());
        assertEquals(R.drawable.love_filter1, shadowOf(PreviewActivity.ivFilter.getDrawable()).getCreatedFromResId());
        assertTrue(checked(Fragment_Filter.class, 1));
        // The written overlay file must be at video size, match the drawable at its centre and
        // stay transparent at the corner.
        Bitmap written = BitmapFactory.decodeFile(FileUtil.filterFile.getPath());
        assertEquals(MyBaseApplication.VIDEO_WIDTH, written.getWidth());
        assertEquals(MyBaseApplication.VIDEO_HEIGHT, written.getHeight());
        Bitmap overlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.love_filter1);
        assertEquals(overlay.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2),
                written.getPixel(written.getWidth() / 2, written.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, written.getPixel(0, 0));

        // The selected filter again: nothing is written
        FileUtil.filterFile.delete();
        // Deleting the file beforehand lets the absence check prove that the repeat tap wrote
        // nothing.
        tap(Fragment_Filter.class, 1);
        assertFalse(FileUtil.filterFile.exists());

        // Filter 0 must restore -1 and remove the overlay image.
        tap(Fragment_Filter.class, 0);
        assertEquals(-1, application.getEffect());
        assertNull(PreviewActivity.ivFilter.getDrawable());
    }

    private CheckedTextView song(int position) {
        RecyclerView songs = activity.findViewById(R.id.rvMusic);
        // Each song row shows its name in a CheckedTextView with the platform text1 id.
        return songs.findViewHolderForAdapterPosition(position).itemView.findViewById(android.R.id.text1);
    }

    private int playIcon(int position) {
        RecyclerView songs = activity.findViewById(R.id.rvMusic);
        ImageView play = songs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.play);
        // getCreatedFromResId reports which drawable the play button shows, play or pause.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private void play(int position) {
        RecyclerView songs = activity.findViewById(R.id.rvMusic);
        songs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.play).performClick();
        idle();
    }

    @Test
    public void tappingASongChecksItAloneAndSelectsItsAudio() {
        // Row 1 shows the second name from the songlist array.
        assertEquals(activity.getResources().getStringArray(R.array.songlist)[1], song(1).getText().toString());
        assertTrue(song(0).isChecked());

        // The tap must move the single check to row 1 and set the selected audio to RawArray[1].
        song(1).performClick();
        idle();
        assertFalse(song(0).isChecked());
        assertTrue(song(1).isChecked());
        assertEquals(FileUtil.RawArray[1], FileUtil.SELECTED_DEFAULT_AUDIO);
    }

    @Test
    public void playPausesSwitchesSongsAndStopsWhenLeft() {
        // Gives every data source a 10000 ms duration and no preparation delay, so the shadow
        // player can prepare and play any song.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));

        // The first tap on song 0 plays and shows pause; the second tap pauses and shows play.
        play(0);
        assertTrue(DefaultMusicAdapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_vector, playIcon(0));

        play(0);
        assertFalse(DefaultMusicAdapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_vector, playIcon(0));

        // Keeps the first player's shadow, since the static field is replaced when another song
        // starts.
        ShadowMediaPlayer first = shadowOf(DefaultMusicAdapter.mediaPlayer);
        play(1);
        // Switching to song 1 must end the old player, play the new one and swap the icons.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertTrue(DefaultMusicAdapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_vector, playIcon(0));
        assertEquals(R.drawable.ic_pause_vector, playIcon(1));

        // Pausing the activity calls stopPlayer, which must leave the static player null.
        controller.pause();
        assertNull(DefaultMusicAdapter.mediaPlayer);
    }
}
