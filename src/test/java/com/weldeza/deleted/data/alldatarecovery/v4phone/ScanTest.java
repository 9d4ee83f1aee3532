/*
 * Drives the scan flow for photos, videos and audios under Robolectric: files with chosen sizes
 * and modification times are written into the emulated external storage, ScanActivity is started
 * with a type value, its background scan is waited out by idling the main looper, and the album
 * screen it opens is checked and used to restore an album. The album lists live in static fields
 * of ScanActivity that the album screens and the direct subfolder test read. Helpers file,
 * folderTime and waitForNext are package-visible and are also used by RestoredTest.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.EmptyActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.RestoreResultActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ScanActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.Album;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.MediaModel;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.AlbumAudioActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.AlbumPhotoActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.AlbumVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Scanning storage for each type, the empty result, and restoring a chosen album.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Writes size zero bytes at path under external storage, creating missing parent folders, then
     * sets the file's modification time; returns the file so callers can take its parent folder.
     */
    static File file(String path, int size, long lastModified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(lastModified);
        return file;
    }

    /**
     * Sets a folder's time after its files are written, because writing a file into a folder
     * updates the folder's own modification time.
     */
    static void folderTime(String path, long lastModified) {
        new File(Environment.getExternalStorageDirectory(), path).setLastModified(lastModified);
    }

    /**
     * Idles the main looper until activity has started another one, letting background work run.
     */
    static Intent waitForNext(Activity activity) throws InterruptedException {
        // Polls up to 300 times, 50 ms apart (about 15 seconds), with peek so the intent is not
        // consumed, then takes it with getNextStartedActivity; returns null if nothing started.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens ScanActivity for type value, waits out the loader and taps its scan button.
     */
    private ScanActivity startScan(int value, int button, String label) {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("value", value)).setup().get();
        // The scan UI starts hidden and must be visible after four seconds of idle main-looper
        // time.
        assertEquals(View.GONE, activity.findViewById(R.id.ui).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ui).getVisibility());
        // Only the button for the requested type is shown; the other two must be GONE.
        for (int other : new int[]{R.id.photos, R.id.videos, R.id.audios}) {
            assertEquals(other == button ? View.VISIBLE : View.GONE, activity.findViewById(other).getVisibility());
        }
        Button scan = activity.findViewById(button);
        assertEquals(label, scan.getText().toString());
        scan.performClick();
        return activity;
    }

    private String[] rows(Activity albums) {
        ListView list = albums.findViewById(R.id.list_album);
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // Each adapter item is cast to String, so the album adapter's items must be strings.
            rows[i] = (String) list.getAdapter().getItem(i);
        }
        return rows;
    }

    /**
     * Chooses the first album and returns the intent that opens RestoreResultActivity.
     */
    private Intent restoreFirst(Activity albums) throws InterruptedException {
        ListView list = albums.findViewById(R.id.list_album);
        // Clicks row 0 with no view and id 0; the album screen must react to the position alone.
        list.performItemClick(null, 0, 0);
        Intent result = waitForNext(albums);
        assertEquals(RestoreResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(albums.isFinishing());
        return result;
    }

    @Test
    public void eachScanTypeFindsItsAlbumsAndRestoresTheChosenOne() throws Exception {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        long now = System.currentTimeMillis();
        // Of the DCIM/Camera files only big.jpg, newer.png and scan are expected to be restored;
        // small.jpg and thumb are left out.
        file("DCIM/Camera/big.jpg", 20000, now - 1000);
        file("DCIM/Camera/newer.png", 12000, now);
        file("DCIM/Camera/small.jpg", 5000, now);
        file("DCIM/Camera/scan", 60000, now);
        file("DCIM/Camera/thumb", 30000, now);
        // Files in the PhotoRecovery, VideoRecovery and AudioRecovery folders are counted but
        // never listed as albums.
        file("Pictures/old.gif", 15000, now);
        file("PhotoRecovery/restored.jpg", 20000, now);
        file("Movies/clip.mp4", 100, now);
        // Of the video files only clip.mp4 and a.mkv are expected; notes.txt is left out.
        file("Movies/notes.txt", 100, now);
        file("Download/a.mkv", 100, now);
        file("VideoRecovery/restored.mp4", 100, now);
        file("Music/song.mp3", 20000, now);
        // Only song.mp3 is expected in the audio album; short.wav at 5000 bytes is left out.
        file("Music/short.wav", 5000, now);
        file("AudioRecovery/restored.mp3", 20000, now);
        // Folder times make the newer folder come first: DCIM/Camera (60 s old) before Pictures
        // (120 s), and Download before Movies.
        folderTime("DCIM/Camera", now - 60000);
        folderTime("Pictures", now - 120000);
        folderTime("Movies", now - 120000);
        folderTime("Download", now - 60000);

        ScanActivity scan = startScan(0, R.id.photos, "Scan Photos");
        assertEquals("Scanning Photos...", ((Button) scan.findViewById(R.id.photos)).getText().toString());
        // While the scan runs, a second tap and the back key must both only show the scan_wait
        // toast and leave the activity open.
        scan.findViewById(R.id.photos).performClick();
        assertEquals(scan.getString(R.string.scan_wait), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scan.onBackPressed();
        assertEquals(scan.getString(R.string.scan_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        TextView number = scan.findViewById(R.id.tvNumber);
        String seen = "";
        // Keeps the last "Files: " text seen before the album screen starts, since the counter may
        // change once the scan ends.
        while (shadowOf(scan).peekNextStartedActivity() == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (number.getText().toString().startsWith("Files: ")) {
                seen = number.getText().toString();
            }
        }
        // five accepted files, the one in the restore folder included, though it is not listed
        assertEquals("Files: 5", seen);
        Intent next = waitForNext(scan);
        assertEquals(AlbumPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        AlbumPhotoActivity photos = Robolectric.buildActivity(AlbumPhotoActivity.class, next).setup().get();
        assertArrayEquals(new String[]{root + "/DCIM/Camera\n3 files", root + "/Pictures\n1 files"}, rows(photos));
        // Within an album the newest file comes first: newer.png (now) ahead of big.jpg (one
        // second older).
        assertEquals("newer.png", new File(ScanActivity.mAlbumPhoto.get(0).getListPhoto().get(0).getPath()).getName());
        Intent result = restoreFirst(photos);
        assertEquals(0, result.getIntExtra("type", -1));
        // The restore result gets type 0 and the number of files copied from the first album, here
        // 3.
        assertEquals(3, result.getIntExtra("value", -1));
        for (String name : new String[]{"big.jpg", "newer.png", "scan"}) {
            assertTrue(name, new File(root + "/PhotoRecovery/" + name).isFile());
        }

        scan = startScan(1, R.id.videos, "Scan Videos");
        next = waitForNext(scan);
        assertEquals(AlbumVideoActivity.class.getName(), next.getComponent().getClassName());
        AlbumVideoActivity videos = Robolectric.buildActivity(AlbumVideoActivity.class, next).setup().get();
        assertArrayEquals(new String[]{root + "/Download\n1 files", root + "/Movies\n1 files"}, rows(videos));
        result = restoreFirst(videos);
        assertEquals(1, result.getIntExtra("type", -1));
        // The Download album is first by folder time, so one file, a.mkv, is restored into
        // VideoRecovery.
        assertEquals(1, result.getIntExtra("value", -1));
        assertTrue(new File(root + "/VideoRecovery/a.mkv").isFile());

        scan = startScan(2, R.id.audios, "Scan Audios");
        next = waitForNext(scan);
        assertEquals(AlbumAudioActivity.class.getName(), next.getComponent().getClassName());
        AlbumAudioActivity audios = Robolectric.buildActivity(AlbumAudioActivity.class, next).setup().get();
        assertArrayEquals(new String[]{root + "/Music\n1 files"}, rows(audios));
        result = restoreFirst(audios);
        assertEquals(2, result.getIntExtra("type", -1));
        assertEquals(1, result.getIntExtra("value", -1));
        assertTrue(new File(root + "/AudioRecovery/song.mp3").isFile());
    }

    @Test
    public void aScanThatFindsNothingOpensEmptyActivity() throws Exception {
        // The only file is a 5000-byte mp3, which the audio scan leaves out, so the scan must open
        // EmptyActivity instead of an album screen.
        file("Music/short.mp3", 5000, System.currentTimeMillis());
        ScanActivity scan = startScan(2, R.id.audios, "Scan Audios");
        Intent next = waitForNext(scan);
        assertEquals(EmptyActivity.class.getName(), next.getComponent().getClassName());
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, next).setup().get();
        // EmptyActivity's content view must have the message TextView as its first child.
        TextView text = (TextView) ((ViewGroup) empty.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(empty.getString(R.string.no_files_found), text.getText().toString());
    }

    /**
     * Each album as its folder name and its files' names, e.g. "Day1: sea.jpg".
     */
    private static List<String> albums(List<? extends Album<? extends MediaModel>> albums) {
        List<String> names = new ArrayList<>();
        for (Album<? extends MediaModel> album : albums) {
            // Uses only the folder's last name segment, so the expected strings do not depend on
            // the storage root.
            StringBuilder name = new StringBuilder(new File(album.getStr_folder()).getName()).append(":");
            for (MediaModel media : album.getListPhoto()) {
                name.append(" ").append(new File(media.getPath()).getName());
            }
            names.add(name.toString());
        }
        return names;
    }

    @Test
    public void filesListedBeforeASubfolderStayInTheirOwnFolderAlbum() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The album lists are static and outlive other tests and scans, so they are cleared before
        // calling the scan methods directly.
        ScanActivity.mAlbumPhoto.clear();
        ScanActivity.mAlbumVideo.clear();
        ScanActivity.mAlbumAudio.clear();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        long now = System.currentTimeMillis();
        File photo = file("Trip/beach.jpg", 20000, now);
        File video = file("Trip/beach.mp4", 100, now);
        File audio = file("Trip/beach.mp3", 20000, now);
        File day = file("Trip/Day1/sea.jpg", 20000, now).getParentFile();
        file("Trip/Day1/sea.mp4", 100, now);
        file("Trip/Day1/sea.mp3", 20000, now);

        // Passes the folder listing with the file before the subfolder; each type must yield a
        // Day1 album holding only the subfolder's file, listed first, and a Trip album holding
        // only Trip's own file.
        scan.new ScanAsyncTask(0).checkFileOfDirectoryImage(root + "/Trip", new File[]{photo, day});
        assertEquals(List.of("Day1: sea.jpg", "Trip: beach.jpg"), albums(ScanActivity.mAlbumPhoto));
        scan.new ScanAsyncTask(1).checkFileOfDirectoryVideo(root + "/Trip", new File[]{video, day});
        assertEquals(List.of("Day1: sea.mp4", "Trip: beach.mp4"), albums(ScanActivity.mAlbumVideo));
        scan.new ScanAsyncTask(2).checkFileOfDirectoryAudio(root + "/Trip", new File[]{audio, day});
        assertEquals(List.of("Day1: sea.mp3", "Trip: beach.mp3"), albums(ScanActivity.mAlbumAudio));
    }

    @Test
    public void aCardThatCannotBeListedStillLeavesThePrimaryStorageScanned() throws Exception {
        // card is made as a plain file, so any path below it cannot be listed as a folder.
        File card = new File(Environment.getExternalStorageDirectory().getParentFile(), "card");
        assertTrue(card.createNewFile());
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(card, "Android/data/app/files").toPath());
        // Marks the first app files folder as removable storage, so the scan also looks for a card
        // location.
        ShadowEnvironment.setExternalStorageRemovable(RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0], true);
        long now = System.currentTimeMillis();
        file("DCIM/beach.jpg", 20000, now);
        file("Music/song.mp3", 20000, now);

        // Even with the card path unreadable, the photo and audio scans must still find
        // DCIM/beach.jpg and Music/song.mp3 on primary storage and open their album screens.
        Intent next = waitForNext(startScan(0, R.id.photos, "Scan Photos"));
        assertEquals(AlbumPhotoActivity.class.getName(), next.getComponent().getClassName());
        next = waitForNext(startScan(2, R.id.audios, "Scan Audios"));
        assertEquals(AlbumAudioActivity.class.getName(), next.getComponent().getClassName());
    }
}
