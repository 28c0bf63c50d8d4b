/*
 * Checks MainActivity and the My Work rows against a real folder under Robolectric: two empty .mp4
 * files and a .txt are made before each test, then the tests count the rows, open a video, print
 * the screen texts and walk the delete dialog. The row helper finds a row by the name it shows, so
 * the tests do not depend on listing order.
 */
package jad.music.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import jad.music.video.maker.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private File first;
    private File second;

    @Before
    public void setUp() throws IOException {
        // Emptying the whole video folder, .temp included, keeps files from earlier tests out of
        // the list.
        FileUtil.deleteFile(FileUtil.VIDEO_DIRECTORY);
        FileUtil.VIDEO_DIRECTORY.mkdirs();
        first = new File(FileUtil.VIDEO_DIRECTORY, "first.mp4");
        second = new File(FileUtil.VIDEO_DIRECTORY, "second.mp4");
        // Empty files are enough, since only names are listed here.
        new FileOutputStream(first).close();
        new FileOutputStream(second).close();
        // A non-.mp4 file, so the tests can show it is skipped.
        new FileOutputStream(new File(FileUtil.VIDEO_DIRECTORY, "notes.txt")).close();
        // No provider for MediaStore: the resolver records the deletes that the app asks for.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the RecyclerView finish laying out rows before row() reads its children.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(MainActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rvMyWork);
        // Only rows attached as children are searched; a name that is not displayed ends in an
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The README's start command runs this test: it prints the texts that the screen shows. */
    @Test
    public void startOpensMyWorkListAndCreateButton() {
        MainActivity activity = start();
        printTexts(activity.getWindow().getDecorView());

        RecyclerView list = activity.findViewById(R.id.rvMyWork);
        Button create = activity.findViewById(R.id.btnCreate);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Create", create.getText().toString());
        // Robolectric records the started intent instead of launching it, so the next line reads
        // it back.
        create.performClick();
        assertEquals(ImageSelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks the view tree depth first and prints each shown TextView, which covers buttons too
     * since Button extends TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void myWorkListsOneRowPerVideo() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rvMyWork);
        // Two rows, not three: notes.txt is filtered out.
        assertEquals(2, list.getAdapter().getItemCount());
        row(activity, first.getName());
        row(activity, second.getName());
    }

    @Test
    public void tappingRowPlaysThatVideo() {
        MainActivity activity = start();
        // Using the second row shows that the path comes from the tapped row and not from the
        // first one.
        row(activity, second.getName()).findViewById(R.id.created_video_item_layout).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The test expects the row to mark the intent with isfolder "true" and to set
        // BhavikHelper.is_come_from_mywork.
        assertEquals("true", intent.getStringExtra("isfolder"));
        assertTrue(BhavikHelper.is_come_from_mywork);

        // Starting the player with the recorded intent checks that the path extra reaches its
        // VideoView and that playback starts.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        assertEquals(second.getAbsolutePath(), shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rvMyWork);

        // Opens the delete dialog; the negative button must leave the file and both rows in place.
        row(activity, first.getName()).findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // Opens the dialog again; the positive button must delete only the first file, drop its
        // row and show the toast.
        row(activity, first.getName()).findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        row(activity, second.getName());
        assertEquals("Video Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // The first recorded delete is the only one, since the negative tap made none; it must
        // target the video table with a DATA match on the deleted path.
        ShadowContentResolver.DeleteStatement delete = shadowOf(activity.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, delete.getUri());
        assertEquals(MediaStore.Video.Media.DATA + " =?", delete.getWhere());
        assertEquals(first.getAbsolutePath(), delete.getSelectionArgs()[0]);
    }
}
