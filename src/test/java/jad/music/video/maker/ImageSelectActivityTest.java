/*
 * Checks ImageSelectActivity under Robolectric with two images added to the shadow MediaStore:
 * grid taps add paths to the static selection and update the title, Next opens PreviewActivity,
 * and the remove icon in the selected strip drops an image.
 */
package jad.music.video.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    private String first;
    private String second;
    private ImageSelectActivity activity;

    @Before
    public void setUp() {
        // The static selection survives between tests, so it is emptied before each activity is
        // built.
        ImageSelectActivity.imagesSelected.clear();
        first = addImage("first.png");
        second = addImage("second.png");
        // setup() takes the activity through create, start and resume, so the cursor query sees
        // both inserted images.
        activity = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        // Runs queued main-looper work so the lists have laid out their rows before the tests look
        // them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an image to Robolectric's MediaStore and returns the path that MediaStore gives it. */
    private static String addImage(String name) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Reads back the DATA column of the row just inserted, which is the path the grid will
        // list.
        Cursor cursor = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    private void tap(int id, int position, int view) {
        RecyclerView list = activity.findViewById(id);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingGridSelectsImageAndNextOpensPreview() {
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvMedia)).getAdapter().getItemCount());
        assertEquals("0 Selected", activity.getTitle().toString());

        tap(R.id.rvMedia, 1, R.id.image);
        // Only the tapped path is selected, and the strip shows one row.
        assertEquals(Arrays.asList(second), ImageSelectActivity.imagesSelected);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvSelected)).getChildCount());
        assertEquals("1 Selected", activity.getTitle().toString());

        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeIconDropsImageAndCountFollows() {
        tap(R.id.rvMedia, 0, R.id.image);
        tap(R.id.rvMedia, 1, R.id.image);
        assertEquals("2 Selected", activity.getTitle().toString());

        // Row 0 of the strip is the first pick, so removing it leaves only the second path and a
        // count of 1.
        tap(R.id.rvSelected, 0, R.id.ivRemove);
        assertEquals(Arrays.asList(second), ImageSelectActivity.imagesSelected);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvSelected)).getChildCount());
        assertEquals("1 Selected", activity.getTitle().toString());
    }
}
