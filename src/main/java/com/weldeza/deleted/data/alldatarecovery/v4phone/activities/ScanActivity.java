/*
 * Lets the user scan device storage for one media kind (photos, videos or audio), chosen by the
 * "value" intent extra, and then opens a screen listing what was found. A button click logs an
 * analytics event and calls scanType, which clears the three shared static album lists and starts
 * ScanAsyncTask. The task walks removable volumes and the primary external storage tree
 * recursively on a background thread. It groups matching files by folder into albums, sorts them
 * newest first, and on completion routes to an album screen or EmptyActivity. The activity also
 * hosts a fixed-size banner ad and an interstitial that is reloaded with exponential backoff after
 * failures and after each display.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.AlbumAudioActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model.AlbumAudio;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model.AudioModel;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.AlbumPhotoActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.Model.AlbumPhoto;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.Model.PhotoModel;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.AlbumVideoActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model.AlbumVideo;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model.VideoModel;
import com.weldeza.deleted.data.alldatarecovery.v4phone.utilts.Utils;
import com.romainpiel.shimmer.Shimmer;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener for the three scan buttons and as the listener for both the
 * banner and the interstitial ad callbacks.
 */
public class ScanActivity extends AppCompatActivity implements View.OnClickListener, MaxAdViewAdListener, MaxAdListener {
    LinearLayout adContainer;
    MaxAdView adView;
    Dialog dialog;
    Intent intent1;
    boolean flag = true;
    private NavigationView navigationView;
    private String pAppLink;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Set by the ScanAsyncTask constructor: 0 = photos, 1 = videos, 2 = audio; doInBackground and
     * onPostExecute both branch on it.
     */
    int typeScan = 0;
    int index1;
    int index2;
    int index;
    RippleBackground rippleBackground;
    Intent intent;
    /**
     * Shared across instances and filled from the background thread with one album per folder that
     * has at least one matching file; scanType clears all three lists before every scan.
     */
    public static ArrayList<AlbumAudio> mAlbumAudio = new ArrayList<>();
    public static ArrayList<AlbumVideo> mAlbumVideo = new ArrayList<>();
    public static ArrayList<AlbumPhoto> mAlbumPhoto = new ArrayList<>();
    private ArrayList<String> arrPermission;
    private static final int REQUEST_PERMISSIONS = 100;
    ImageButton btnScan;
    TextView tvNumber;
    LottieAnimationView ivSearch;
    Button Rphotos;
    Button Rvideos;
    Button Raudios;
    private String photo_activity;
    private String video_activity;
    private String audio_activity;
    Shimmer shimmer;
    /**
     * Counts consecutive interstitial load failures; onAdLoaded resets it to 0 and onAdLoadFailed
     * uses it to size the retry delay.
     */
    private int retryAttempt;
    private MaxInterstitialAd interstitialAd;
    LinearLayout loader;
    LinearLayout ui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Loading starts at creation so the interstitial may already be ready when a scan
        // finishes, since onPostExecute never waits for it.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_max), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        // Medium-rectangle banner sized 300x250 dp, converted to pixels for the current screen
        // density, and added to the R.id.mrec container.
        adView = new MaxAdView(getResources().getString(R.string.merc_max), MaxAdFormat.MREC, this);
        adView.setListener(this);
        int width = AppLovinSdkUtils.dpToPx(this, 300);
        int height = AppLovinSdkUtils.dpToPx(this, 250);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        adView.setBackgroundColor(getResources().getColor(R.color.white));
        ViewGroup rootView = findViewById(R.id.mrec);
        rootView.addView(adView);
        adView.loadAd();
        loader = findViewById(R.id.loader);
        ui = findViewById(R.id.ui);


        adContainer = findViewById(R.id.adContainer);
        // After a fixed 4000 ms the loader is hidden and the scan UI shown, whatever the ad load
        // state is by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.setVisibility(View.INVISIBLE);
                ui.setVisibility(View.VISIBLE);
            }
        }, 4000);
        Rphotos = findViewById(R.id.photos);
        Rvideos = findViewById(R.id.videos);
        Raudios = findViewById(R.id.audios);

        intEvent();

        // A missing extra defaults to 0, which shows the photo button; values other than 0, 1 and
        // 2 leave all three buttons at their layout-defined visibility.
        int value = getIntent().getIntExtra("value", 0);
        if (value == 0) {
            Rphotos.setVisibility(View.VISIBLE);
            Rvideos.setVisibility(View.GONE);
            Raudios.setVisibility(View.GONE);
            Rphotos.setText("Scan Photos");

        } else if (value == 1) {
            Rvideos.setVisibility(View.VISIBLE);
            Rphotos.setVisibility(View.GONE);
            Raudios.setVisibility(View.GONE);
            Rvideos.setText("Scan Videos");

        } else if (value == 2) {
            Raudios.setVisibility(View.VISIBLE);
            Rphotos.setVisibility(View.GONE);
            Rvideos.setVisibility(View.GONE);
            Raudios.setText("Scan Audios");

        }

    }

    @Override
    public void onClick(View view) {
        // Routing: audios → scanType(2), photos → scanType(0), videos → scanType(1); any other
        // view id does nothing. The button label changes even when scanType refuses because a scan
        // is already running.
        int id = view.getId();
        if (id != R.id.audios) {
            if (id != R.id.photos) {
                if (id == R.id.videos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("ScanningVideos", bundle);
                    scanType(1);
                    Rvideos.setText("Scanning Videos...");

                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("message", "message button");
                firebaseAnalytics.logEvent("ScanningPhotos", bundle);
                scanType(0);
                Rphotos.setText("Scanning Photos...");

            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("message", "message button");
            firebaseAnalytics.logEvent("ScanningAudios", bundle);
            scanType(2);
            Raudios.setText("Scanning Audios...");

        }
    }


    public void intEvent() {
        Rphotos.setOnClickListener(this);
        Rvideos.setOnClickListener(this);
        Raudios.setOnClickListener(this);
    }

    ScanAsyncTask mScanAsyncTask;


    /**
     * Runs one scan of the kind given to its constructor; progress values are the running count of
     * files added so far.
     */
    public class ScanAsyncTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Incremented once per file that passes the filters, including files whose folder is later
         * excluded from the albums.
         */
        int number = 0;

        /**
         * Writes the outer activity's typeScan field, so constructing another task changes what a
         * still-running task's background and completion steps act on.
         */
        public ScanAsyncTask(int type) {
            typeScan = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the count in case the same task object is ever reused; a fresh task starts at
            // 0 anyway.
            number = 0;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // Stops the animations and hides the counter before leaving this screen, so the screen
            // is idle if the user returns to it.
            rippleBackground.stopRippleAnimation();
            ivSearch.pauseAnimation();
            ivSearch.setProgress(0f);
            tvNumber.setText("");
            tvNumber.setVisibility(View.INVISIBLE);
            // For each kind, an empty result opens EmptyActivity and a non-empty one opens the
            // matching album screen and finishes this one. For empty photo or video results this
            // screen is not finished, so Back returns here; for empty audio results it is.
            if (typeScan == 0) {
                if (mAlbumPhoto.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), EmptyActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumPhotoActivity.class);
                    startActivity(intent);
                    finish();
                    // The interstitial is shown only if it has already loaded; otherwise nothing
                    // is shown and the next load is not triggered here.
                    if (interstitialAd.isReady())
                        interstitialAd.showAd();

                }
            }
            if (typeScan == 1) {
                if (mAlbumVideo.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), EmptyActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumVideoActivity.class);
                    startActivity(intent);
                    finish();
                    if (interstitialAd.isReady())
                        interstitialAd.showAd();
                }
            }
            if (typeScan == 2) {
                if (mAlbumAudio.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), EmptyActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumAudioActivity.class);
                    startActivity(intent);
                    finish();
                    if (interstitialAd.isReady())
                        interstitialAd.showAd();
                }
            }

        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is the count passed to publishProgress; e.g. after 12 matches the label
            // reads "Files: 12".
            String s = "Files: " + progress[0];
            tvNumber.setText(s);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Together with the 3000 ms sleep at the end, this fixed pause makes every scan
                // last at least 5 seconds, even on empty storage.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The primary external storage root is scanned in addition to the removable roots
            // found by getExternalStorageDirectories, which excludes non-removable volumes.
            String root = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            if (typeScan == 0) {

                try {
                    // Removable volumes are scanned first, then the primary root. Any exception
                    // abandons the rest of the walk but keeps the albums added so far, which are
                    // still sorted below.
                    getSdCardImage();
                    this.checkFileOfDirectoryImage(root, Utils.getFileList(root));
                } catch (Exception e) {
                }
                // Orders albums by folder modification time, newest first, e.g. folders stamped
                // 300, 100 and 200 end up as 300, 200, 100.
                mAlbumPhoto.sort(new Comparator<AlbumPhoto>() {
                    @Override
                    public int compare(AlbumPhoto o1, AlbumPhoto o2) {
                        return Long.compare(o2.getLastModified(), o1.getLastModified());
                    }
                });
            }
            if (typeScan == 1) {
                // Unlike the photo and audio branches, an exception here is not caught inside
                // doInBackground.
                getSdCardVideo();
                this.checkFileOfDirectoryVideo(root, Utils.getFileList(root));
                mAlbumVideo.sort(new Comparator<AlbumVideo>() {
                    @Override
                    public int compare(AlbumVideo o1, AlbumVideo o2) {
                        return Long.compare(o2.getLastModified(), o1.getLastModified());
                    }
                });
            }
            if (typeScan == 2) {
                try {
                    getSdCardAudio();
                    this.checkFileOfDirectoryAudio(root, Utils.getFileList(root));
                } catch (Exception e) {
                }
                mAlbumAudio.sort(new Comparator<AlbumAudio>() {
                    @Override
                    public int compare(AlbumAudio o1, AlbumAudio o2) {
                        return Long.compare(o2.getLastModified(), o1.getLastModified());
                    }
                });
            }

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Each call collects its own folder's images in a buffer of its own and turns them into an
         * album for `parent`; a null listing adds nothing.
         */
        public void checkFileOfDirectoryImage(String parent, File[] list) {
            if (list == null)
                return;
            ArrayList<PhotoModel> listPhoto = new ArrayList<>();
            for (File file : list) {
                // Subfolders are recursed into before this folder's album is added, so deeper
                // albums enter mAlbumPhoto before their parents until the final sort. Subfolders
                // with no entries are skipped.
                if (file.isDirectory()) {
                    String child = file.getPath();
                    File[] dirFiles = Utils.getFileList(file.getPath());
                    if (dirFiles != null && dirFiles.length > 0)
                        checkFileOfDirectoryImage(child, dirFiles);
                } else {
                    // Only read the image bounds to tell whether the file decodes as an image
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    // With inJustDecodeBounds, BitmapFactory leaves outWidth and outHeight at -1
                    // when the file cannot be decoded, so only real image data passes this test.
                    if (options.outWidth != -1 && options.outHeight != -1) {

                        // The extension check is case-sensitive. Listed extensions must exceed
                        // 10000 bytes, and any other decodable file must exceed 50000 bytes: a
                        // 30000-byte ".png" is kept, while a 30000-byte ".PNG" is dropped.
                        if (file.getPath().endsWith(".jpg") || file.getPath().endsWith(".jpeg") || file.getPath().endsWith(".png") || file.getPath().endsWith(".gif")) {

                            File con = new File(file.getPath());
                            // The file length is converted to an Integer through its decimal
                            // string form.
                            Integer intval = Integer.parseInt(String.valueOf(con.length()));

                            if (intval > 10000) {
                                listPhoto.add(new PhotoModel(file.getPath(), con.lastModified(), intval));
                                // publishProgress only queues the count; the label is updated
                                // later on the main thread by onProgressUpdate.
                                publishProgress(++number);
                            }
                        } else {
                            File con = new File(file.getPath());
                            Integer intval = Integer.parseInt(String.valueOf(con.length()));
                            if (intval > 50000) {
                                listPhoto.add(new PhotoModel(file.getPath(), con.lastModified(), intval));
                                publishProgress(++number);
                            }
                        }
                    }
                }
            }

            if (listPhoto.size() != 0) {
                // A folder whose path contains the path returned by Utils.getPathSave for the
                // photo restore-folder string produces no album, although its files were already
                // counted in progress.
                if (!parent.contains(Utils.getPathSave(ScanActivity.this, getString(R.string.restore_folder_path_photo)))) {
                    AlbumPhoto mAlbumModel = new AlbumPhoto();
                    mAlbumModel.setStr_folder(parent);
                    // The album date is the folder's own modification time, not that of its newest
                    // file.
                    mAlbumModel.setLastModified(new File(parent).lastModified());
                    listPhoto.sort(new Comparator<PhotoModel>() {
                        @Override
                        public int compare(PhotoModel o1, PhotoModel o2) {
                            return Long.compare(o2.getLastModified(), o1.getLastModified());
                        }
                    });
                    // A copy is stored because listPhoto is cleared right after.
                    mAlbumModel.setListPhoto((ArrayList<PhotoModel>) listPhoto.clone());
                    mAlbumPhoto.add(mAlbumModel);
                }
            }
            listPhoto.clear();
        }

        public void getSdCardImage() {
            // Scans each reported root that exists, using File.listFiles directly rather than
            // Utils.getFileList; an empty array of roots scans nothing.
            String[] listPath = getExternalStorageDirectories();
            if (listPath != null && listPath.length > 0) {
                for (int i = 0; i < listPath.length; i++) {

                    String path = listPath[i];
                    File f = new File(path);
                    if (f.exists()) {
                        File[] list = f.listFiles();
                        checkFileOfDirectoryImage(path, list);
                    }
                }
            }
        }

        /**
         * Keeps every file ending in ".3gp", ".mp4", ".mkv" or ".flv" (case-sensitive) with no
         * size limit, and reads each file's duration for its model; a null listing adds nothing.
         */
        public void checkFileOfDirectoryVideo(String parent, File[] list) {

            if (list != null) {
                ArrayList<VideoModel> listVideo = new ArrayList<>();
                String child;
                for (int i = 0; i < list.length; i++) {
                    if (list[i].isDirectory()) {
                        child = list[i].getPath();
                        File[] dirFiles = Utils.getFileList(list[i].getPath());
                        if (dirFiles != null && dirFiles.length > 0)
                            checkFileOfDirectoryVideo(child, dirFiles);
                    } else {
                        if (list[i].getPath().endsWith(".3gp") || list[i].getPath().endsWith(".mp4") || list[i].getPath().endsWith(".mkv") || list[i].getPath().endsWith(".flv")) {
                            File con = new File(list[i].getPath());
                            // Text after the last dot, e.g. "/x/clip.mp4" gives "mp4".
                            String ex = list[i].getPath().substring(list[i].getPath().lastIndexOf(".") + 1);
                            long timeInmillisec = 0;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            // If the source cannot be opened or has no duration (parseLong on null
                            // throws), the exception is swallowed and the duration stays 0.
                            try {
                                retriever.setDataSource(con.getPath());
                                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                timeInmillisec = Long.parseLong(time);
                            } catch (Exception e) {
                            } finally {
                                // release runs in finally so the retriever is freed whether or not
                                // reading the metadata succeeded.
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                }
                            }
                            listVideo.add(new VideoModel(list[i].getPath(), con.lastModified(), con.length(), ex, Utils.convertDuration(timeInmillisec)));
                            publishProgress(++number);
                        }

                    }
                }
                if (listVideo.size() != 0) {
                    if (!parent.contains(Utils.getPathSave(ScanActivity.this, getString(R.string.restore_folder_path_video)))) {
                        AlbumVideo mAlbumModel = new AlbumVideo();
                        mAlbumModel.setStr_folder(parent);
                        mAlbumModel.setLastModified(new File(parent).lastModified());
                        // The per-folder sort runs only on API 24+, where List.sort exists; on
                        // older releases files keep directory listing order.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            listVideo.sort(new Comparator<VideoModel>() {
                                @Override
                                public int compare(VideoModel o1, VideoModel o2) {
                                    return Long.compare(o2.getLastModified(), o1.getLastModified());
                                }
                            });
                        }
                        // A copy is stored because listVideo is cleared right after.
                        mAlbumModel.setListPhoto((ArrayList<VideoModel>) listVideo.clone());
                        mAlbumVideo.add(mAlbumModel);
                    }
                }
                listVideo.clear();


            }
        }

        public void getSdCardVideo() {
            // Same root walk as getSdCardImage, feeding the video collector.
            String[] listPath = getExternalStorageDirectories();
            if (listPath != null && listPath.length > 0) {
                for (int i = 0; i < listPath.length; i++) {

                    String path = listPath[i];
                    File f = new File(path);
                    if (f.exists()) {
                        File[] list = f.listFiles();
                        checkFileOfDirectoryVideo(path, list);
                    }
                }
            }
        }

        /**
         * Keeps audio files by extension that are larger than 10000 bytes; a null listing adds
         * nothing.
         */
        public void checkFileOfDirectoryAudio(String parent, File[] list) {
            if (list == null)
                return;
            ArrayList<AudioModel> listAudio = new ArrayList<>();
            for (int i = 0; i < list.length; i++) {
                if (list[i].isDirectory()) {
                    String child = list[i].getPath();
                    File[] dirFiles = Utils.getFileList(list[i].getPath());
                    if (dirFiles != null && dirFiles.length > 0)
                        checkFileOfDirectoryAudio(child, dirFiles);
                } else {


                    // Seven audio extensions are accepted, matched case-sensitively, so "song.MP3"
                    // is skipped; the 10000-byte minimum is applied afterwards.
                    if (list[i].getPath().endsWith(".mp3") || list[i].getPath().endsWith(".aac") || list[i].getPath().endsWith(".amr") || list[i].getPath().endsWith(".m4a") || list[i].getPath().endsWith(".ogg") || list[i].getPath().endsWith(".wav") || list[i].getPath().endsWith(".flac")) {
                        File con = new File(list[i].getPath());
                        Integer intval = Integer.parseInt(String.valueOf(con.length()));
                        if (intval > 10000) {
                            listAudio.add(new AudioModel(list[i].getPath(), con.lastModified(), intval));
                            publishProgress(++number);
                        }
                    }
                }
            }
            if (listAudio.size() != 0) {
                // Folders whose path contains the audio restore-folder path from Utils.getPathSave
                // yield no album, though their files were counted.
                if (!parent.contains(Utils.getPathSave(ScanActivity.this, getString(R.string.restore_folder_path_audio)))) {
                    AlbumAudio mAlbumModel = new AlbumAudio();
                    mAlbumModel.setStr_folder(parent);
                    mAlbumModel.setLastModified(new File(parent).lastModified());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        listAudio.sort(new Comparator<AudioModel>() {
                            @Override
                            public int compare(AudioModel o1, AudioModel o2) {
                                return Long.compare(o2.getLastModified(), o1.getLastModified());
                            }
                        });
                    }
                    // A copy is stored because listAudio is cleared right after.
                    mAlbumModel.setListPhoto((ArrayList<AudioModel>) listAudio.clone());
                    mAlbumAudio.add(mAlbumModel);
                }
            }
            listAudio.clear();
        }

        public void getSdCardAudio() {
            // Same root walk as getSdCardImage, feeding the audio collector.
            String[] listPath = getExternalStorageDirectories();
            if (listPath != null && listPath.length > 0) {
                for (int i = 0; i < listPath.length; i++) {

                    String path = listPath[i];
                    File f = new File(path);
                    if (f.exists()) {
                        File[] list = f.listFiles();
                        checkFileOfDirectoryAudio(path, list);
                    }
                }
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        // Backoff delay is 2^min(6, n) seconds: the 1st failure waits 2 s, the 2nd 4 s, and the
        // 6th and later failures wait 64 s.
        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // The Handler is bound to the calling thread's looper, so the retried load starts from
        // that thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Starts a new load after a failed display, so a later scan result can still show an ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Each interstitial can be shown once, so a fresh one is requested as soon as the shown
        // one is dismissed.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed before the activity itself is torn down.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void scanType(int type) {
        // Only one scan runs at a time; while one is running, a toast is shown and no state
        // changes.
        if (mScanAsyncTask != null && mScanAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();

        } else {
            // The scan views are looked up here rather than in onCreate; onPostExecute and
            // onProgressUpdate rely on these fields being set before execute.
            btnScan = findViewById(R.id.btnScan);
            tvNumber = findViewById(R.id.tvNumber);
            ivSearch = findViewById(R.id.ivSearch);
            rippleBackground = findViewById(R.id.im_scan_bg);
            // All three lists are cleared regardless of type, so results from an earlier scan of
            // any kind are discarded.
            mAlbumAudio.clear();
            mAlbumPhoto.clear();
            mAlbumVideo.clear();
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(getString(R.string.analyzing));
            ivSearch.playAnimation();
            rippleBackground.startRippleAnimation();
            mScanAsyncTask = new ScanAsyncTask(type);
            mScanAsyncTask.execute();
        }
    }

    /**
     * Builds the list of storage roots to scan and returns an empty array when none are found,
     * never null.
     */
    public String[] getExternalStorageDirectories() {
        List<String> results = new ArrayList<>();
        InputStream stream = null;
        // getExternalFilesDirs returns one app-specific directory per mounted volume, with null
        // entries for volumes that are unavailable.
        File[] externalDirs = getExternalFilesDirs(null);
        if (externalDirs != null && externalDirs.length > 0) {
            for (File file : externalDirs) {
                if (file != null) {
                    // Cutting at "/Android" turns an app-specific directory into its volume root,
                    // e.g. "/storage/1234-5678/Android/data/app/files" gives "/storage/1234-5678";
                    // only removable volumes are kept.
                    String[] parts = file.getPath().split("/Android");
                    if (parts.length > 0) {
                        String path = parts[0];
                        if (Environment.isExternalStorageRemovable(file)) {
                            results.add(path);
                        }
                    }
                }
            }
        }
        if (results.isEmpty()) {
            // Fall back to the mount table when no removable storage was reported
            StringBuilder output = new StringBuilder();
            try {
                // Runs the shell mount command filtered to vold block devices, with stderr merged
                // into the output, and waits for it to exit before reading.
                Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true)
                        .start();
                process.waitFor();
                stream = process.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.append(new String(buffer, 0, read));
                }
                stream.close();
            } catch (Exception e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e1) {
                    }
                }
            }
            if (!output.toString().trim().isEmpty()) {
                String[] devicePoints = output.toString().split("\n");
                if (devicePoints.length > 0) {
                    for (String voldPoint : devicePoints) {
                        // Takes the third space-separated field of each output line, e.g. "dev on
                        // /mnt/sd type vfat" gives "/mnt/sd".
                        results.add(voldPoint.split(" ")[2]);
                    }
                }
            }
        }
        // Copies the collected paths into an array in their original order; an empty list yields a
        // zero-length array.
        String[] storageDirectories = new String[results.size()];
        for (int i = 0; i < results.size(); i++) {
            storageDirectories[i] = results.get(i);
        }
        return storageDirectories;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onBackPressed() {
        // Back is blocked with the same toast while a scan runs; otherwise the default handling
        // runs and the activity is finished.
        if (mScanAsyncTask != null && mScanAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();

        } else {
            super.onBackPressed();
            finish();
        }
    }

}
