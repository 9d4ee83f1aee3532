/*
 * Drives the restore result screen, the saved-files screen and the three restored-file lists under
 * Robolectric, creating real files in the emulated external storage through ScanTest.file before
 * each screen reads them. Each test builds an activity with setup(), reads its TextViews or
 * RecyclerView rows, clicks views and checks the started activity through the activity's shadow.
 * The notification check clears the shared NotificationManager before each click, so the count
 * seen is only what that click posted.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone;

import static com.weldeza.deleted.data.alldatarecovery.v4phone.ScanTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.AudioListActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.MainActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.PhotoActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.RecoverdActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.RestoreResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The restore result, the saved-files screen and the three restored-file lists.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoredTest {

    /**
     * Casts the found view to TextView, so the id must belong to a TextView in the activity's
     * layout or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void restoreResultShowsCountAndFolderAndDoneOpensTheListAndNotifies() throws Exception {
        // Both arrays are indexed by the "type" extra: 0 photos, 1 videos, 2 audios.
        Class<?>[] lists = {PhotoActivity.class, VideoListActivity.class, AudioListActivity.class};
        String[] folders = {"PhotoRecovery", "VideoRecovery", "AudioRecovery"};
        NotificationManager notifications = (NotificationManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int type = 0; type < 3; type++) {
            // The "value" extra is 4 + type, giving 4, 5 and 6, so a screen that showed another
            // type's count would fail the tvStatus check.
            RestoreResultActivity activity = Robolectric.buildActivity(RestoreResultActivity.class,
                    new Intent().putExtra("type", type).putExtra("value", 4 + type)).setup().get();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Only the type 0 dialog is waited out: up to 200 rounds of 50 ms sleep plus a
            // main-looper idle, about 10 seconds, until the screen closes its dialog; for the
            // other types the test only checks that the dialog is shown.
            if (type == 0) {
                for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            assertEquals(String.valueOf(4 + type), text(activity, R.id.tvStatus));
            // The expected path text has a newline and a leading space before the folder name,
            // e.g. "File Restored to\n PhotoRecovery".
            assertEquals("File Restored to\n " + folders[type], text(activity, R.id.tvPath));

            // Clearing here drops the notification posted in the previous loop round, so exactly
            // one must appear after this click.
            notifications.cancelAll();
            activity.findViewById(R.id.done).performClick();
            assertEquals(lists[type].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals("Restored Successfully", shadowOf(notification).getContentTitle().toString());
            // The notification's tap intent must open the same list screen that the done button
            // opened.
            assertEquals(lists[type].getName(), shadowOf(notification.contentIntent)
                    .getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void savedScreenShowsFolderSizesAndItsTilesOpenTheLists() throws Exception {
        // Photo sizes add up across the subfolder: 1536 + 512 = 2048 bytes, shown as "2 KB"; the
        // audio file is 1536 * 1024 = 1572864 bytes, shown as "1.5 MB"; no VideoRecovery folder
        // gives "0 B".
        long now = System.currentTimeMillis();
        file("PhotoRecovery/a.jpg", 1536, now);
        file("PhotoRecovery/album/b.jpg", 512, now);
        file("AudioRecovery/song.mp3", 1536 * 1024, now);

        RecoverdActivity activity = Robolectric.buildActivity(RecoverdActivity.class).setup().get();
        assertFalse(MainActivity.isHomeFragment);
        assertEquals("2 KB", text(activity, R.id.pic_size));
        assertEquals("0 B", text(activity, R.id.vid_size));
        assertEquals("1.5 MB", text(activity, R.id.aud_size));

        int[] tiles = {R.id.images, R.id.videos, R.id.audios};
        Class<?>[] lists = {PhotoActivity.class, VideoListActivity.class, AudioListActivity.class};
        // getNextStartedActivity consumes the intent it returns, so each round sees only the
        // screen its own tile opened.
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(lists[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Back must start MainActivity and finish this screen, not just pop it.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Measures and lays out the RecyclerView at 1000 by 4000 px, because without a layout pass it
     * has no child rows to read; the height leaves room for every row these tests create.
     */
    private static List<String> shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static boolean empty(Activity activity) {
        // The empty state and the list must agree: the not-found layout visible exactly when the
        // recycler view is GONE.
        boolean empty = activity.findViewById(R.id.not_found_layout).getVisibility() == View.VISIBLE;
        assertEquals(empty, activity.findViewById(R.id.recycler_view).getVisibility() == View.GONE);
        return empty;
    }

    @Test
    public void restoredListsShowTheirFolderNewestFirstOrTheEmptyState() throws Exception {
        long now = System.currentTimeMillis();
        // Built before any file exists, so the photo list starts in its empty state.
        ActivityController<PhotoActivity> photos = Robolectric.buildActivity(PhotoActivity.class).setup();
        assertTrue(empty(photos.get()));

        // Of these five, only new.jpg and old.png are expected: the dot-named file, the .txt file
        // and the file inside a subfolder are left out, and the newer file comes first.
        file("PhotoRecovery/old.png", 10, now - 5000);
        file("PhotoRecovery/new.jpg", 10, now);
        file("PhotoRecovery/.hidden.jpg", 10, now);
        file("PhotoRecovery/notes.txt", 10, now);
        file("PhotoRecovery/album/inner.jpg", 10, now);
        // Pausing and resuming must make the screen read the folder again, since the activity was
        // created while it was empty.
        photos.pause().resume();
        assertFalse(empty(photos.get()));
        assertEquals(List.of("new.jpg", "old.png"), shown(photos.get()));

        Class<?>[] lists = {VideoListActivity.class, AudioListActivity.class};
        String[] folders = {"VideoRecovery", "AudioRecovery"};
        for (int i = 0; i < lists.length; i++) {
            // The video and audio lists are rebuilt as new activities after the files are written
            // instead of being paused and resumed.
            Activity list = Robolectric.buildActivity(lists[i].asSubclass(Activity.class)).setup().get();
            assertTrue(empty(list));
            // Each folder gets one .mp4 and one .mp3, and both are expected in both lists, ordered
            // newest first; the .nomedia file is not.
            file(folders[i] + "/first.mp4", 10, now - 5000);
            file(folders[i] + "/second.mp3", 10, now);
            file(folders[i] + "/.nomedia", 10, now);
            list = Robolectric.buildActivity(lists[i].asSubclass(Activity.class)).setup().get();
            assertFalse(empty(list));
            assertEquals(List.of("second.mp3", "first.mp4"), shown(list));
        }
    }
}
