/*
 * Shows the result of a restore: how many files were restored and to which folder, chosen by the
 * type extra. While a progress dialog fills on a timer, it loads a native ad into its container
 * and an interstitial ad. Pressing Done logs an analytics event for the type, opens that type's
 * list screen, posts a restore notification, finishes, and shows the interstitial if one is ready.
 * onCreate must run intView before intData, because the click handler and the path text read the
 * type and path that intView sets.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.VideoListActivity;

import java.net.URL;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RestoreResultActivity extends AppCompatActivity implements MaxAdListener {
    String mName = "";
    /**
     * Restore kind from the intent: 0 photo, 1 video, 2 audio; any other value leaves the name and
     * path empty.
     */
    int type;
    String path = "";
    /**
     * Count passed in the value extra; it is also used as the photo notification's channel id and
     * pending-intent request code.
     */
    int restoredCount;
    ProgressDialog progressDialog;
    URL url;
    Toolbar toolbar;
    ColorDrawable background;
    /**
     * Number of consecutive interstitial load failures, reset on a successful load; it sets the
     * retry delay.
     */
    private int retryAttempt;

    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Shown from the Done handler only when ready, and loaded again after it is hidden or fails to
     * display.
     */
    private MaxInterstitialAd interstitialAd;

    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_result);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The native ad flow matches the photo list: load once, then destroy the previous ad and
        // swap in the new view each time an ad arrives.
        final FrameLayout nativeAdContainer = findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.native_max), this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdClicked(MaxAd ad) {

            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }
        });
        nativeAdLoader.loadAd();


        // Interstitial Ad
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_max), this);
        interstitialAd.setListener(this);
        // Loaded up front so it can be ready by the time Done is pressed; this activity receives
        // its callbacks.
        interstitialAd.loadAd();

        // Created in onCreate, so it runs on the main thread's looper and each message from the
        // worker thread raises the bar by 3 on the UI thread.
        Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                progressDialog.incrementProgressBy(3);
            }
        };

        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setTitle("Recoverd...");
        progressDialog.setMessage("Saving Data Wait a little");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        // Non-cancelable, so the user waits for the bar to fill and the dialog to close on its
        // own.
        progressDialog.setCancelable(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posts one step every 200 ms. At 3 per step the bar shows 99 after 33 steps
                    // and clamps at 100 on the 34th, so the check below dismisses the dialog and
                    // ends the loop after roughly 7 seconds.
                    while (progressDialog.getProgress() <= progressDialog.getMax()) {
                        Thread.sleep(200);
                        handle.sendMessage(handle.obtainMessage());
                        if (progressDialog.getProgress() == progressDialog.getMax()) {
                            progressDialog.dismiss();
                            break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // intView must come first: intData's path text and the Done handler read the type and path
        // it sets.
        intView();
        intData();
    }

    public void intView() {
        // A missing type extra defaults to 0, the photo case.
        type = getIntent().getIntExtra("type", 0);
        toolbar = findViewById(R.id.toolbar);
        if (type == 0) {
            mName = getString(R.string.photo_recovery);
            path = getString(R.string.restore_folder_path_photo);
        }
        if (type == 1) {
            mName = getString(R.string.video_recovery);
            path = getString(R.string.restore_folder_path_video);
        }
        if (type == 2) {
            mName = getString(R.string.audio_recovery);
            path = getString(R.string.restore_folder_path_audio);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy any ads to avoid memory leaks.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }

        nativeAdLoader.destroy();
        interstitialAd.destroy();
        // The dialog is dismissed here too, for the case where the activity ends before the bar
        // fills.
        progressDialog.dismiss();
        super.onDestroy();
    }

    public void intData() {
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Each branch runs the same steps for its type: log an event, open the list
                // screen, post the notification, finish, then show the interstitial if it is
                // loaded. A type outside 0 to 2 makes the button do nothing.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("ResultPhotoSaved", bundle);
                    startActivity(new Intent(RestoreResultActivity.this, PhotoActivity.class));
                    createNotif();
                    finish();
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }
                }
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("ResultVideoSaved", bundle);
                    startActivity(new Intent(RestoreResultActivity.this, VideoListActivity.class));
                    createNotif2();
                    finish();
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }
                }
                if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("ResultAudioSaved", bundle);
                    startActivity(new Intent(RestoreResultActivity.this, AudioListActivity.class));
                    createNotif3();
                    finish();
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }
                }

            }
        });

        // A missing value extra shows 0, and the photo notification then uses the channel id "0".
        restoredCount = getIntent().getIntExtra("value", 0);
        ((TextView) findViewById(R.id.tvStatus)).setText(String.valueOf(restoredCount));
        ((TextView) findViewById(R.id.tvPath)).setText("File Restored to\n " + this.path);

    }


    /**
     * Photo notification. On Android 8 and later it first creates a high-importance channel whose
     * id is the restored count, but only if that channel does not already exist; 5 restores gives
     * channel "5", so each distinct count adds its own channel. Tapping the notification opens
     * PhotoActivity; the flags bring an existing instance forward and clear the screens above it
     * instead of stacking a new one.
     */
    private void createNotif() {
        NotificationManager m = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (m.getNotificationChannel(String.valueOf(restoredCount)) == null) {
                NotificationChannel mChannel = new NotificationChannel(
                        String.valueOf(restoredCount), "Channel Title", NotificationManager.IMPORTANCE_HIGH);

                mChannel.setDescription("[Channel description]");
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 1000, 200, 340});
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                m.createNotificationChannel(mChannel);
            }
        }

        Intent intent = new Intent(this, PhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the count, so different counts get distinct pending intents.
        PendingIntent pIntent = PendingIntent.getActivity(this, restoredCount, intent, 0);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, String.valueOf(restoredCount))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Restored Successfully")
                .setContentText("Your Photo Saved to PhotoRecovery Folder Click to View it")
                .setPriority(Notification.PRIORITY_HIGH)
                .setVibrate(new long[]{100, 1000, 200, 340})
                .setAutoCancel(true)
                .setTicker("Nofiication");
        mNotifyBuilder.setContentIntent(pIntent);
        NotificationManagerCompat notificationUtils = NotificationManagerCompat.from(getApplicationContext());
        Random random = new Random();
        // A random id makes each notification separate rather than replacing an earlier one.
        final int notificationId = random.nextInt();
        notificationUtils.notify(notificationId, mNotifyBuilder.build());
    }

    /**
     * Video variant: the same steps, but with a fixed channel id shared with the audio
     * notification, request code 0, and VideoListActivity as the target.
     */
    private void createNotif2() {
        NotificationManager m = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (m.getNotificationChannel("my_channel_id_01") == null) {
                NotificationChannel mChannel = new NotificationChannel(
                        "my_channel_id_01", "Channel Title", NotificationManager.IMPORTANCE_HIGH);

                mChannel.setDescription("[Channel description]");
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 1000, 200, 340});
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                m.createNotificationChannel(mChannel);
            }
        }

        Intent intent = new Intent(this, VideoListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, "my_channel_id_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Restored Successfully")
                .setContentText("Your Video Saved to VideoRecovery Folder Click to View it")
                .setPriority(Notification.PRIORITY_HIGH)
                .setVibrate(new long[]{100, 1000, 200, 340})
                .setAutoCancel(true)
                .setTicker("Nofiication");
        mNotifyBuilder.setContentIntent(pIntent);
        NotificationManagerCompat notificationUtils = NotificationManagerCompat.from(getApplicationContext());
        Random random = new Random();
        final int notificationId = random.nextInt();
        notificationUtils.notify(notificationId, mNotifyBuilder.build());
    }

    /**
     * Audio variant: shares the fixed channel with the video notification and opens
     * AudioListActivity.
     */
    private void createNotif3() {
        NotificationManager m = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (m.getNotificationChannel("my_channel_id_01") == null) {
                NotificationChannel mChannel = new NotificationChannel(
                        "my_channel_id_01", "Channel Title", NotificationManager.IMPORTANCE_HIGH);

                mChannel.setDescription("[Channel description]");
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 1000, 200, 340});
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                m.createNotificationChannel(mChannel);
            }
        }

        Intent intent = new Intent(this, AudioListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, "my_channel_id_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Restored Successfully")
                .setContentText("Your Audio Saved to AudioRecovery Folder Click to View it")
                .setPriority(Notification.PRIORITY_HIGH)
                .setVibrate(new long[]{100, 1000, 200, 340})
                .setAutoCancel(true)
                .setTicker("Nofiication");
        mNotifyBuilder.setContentIntent(pIntent);
        NotificationManagerCompat notificationUtils = NotificationManagerCompat.from(getApplicationContext());
        Random random = new Random();
        final int notificationId = random.nextInt();
        notificationUtils.notify(notificationId, mNotifyBuilder.build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Home is handled as back, but the item is still passed on to the superclass, whose result
        // is returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // After an interstitial closes, the next one is loaded so a later Done press can show it.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String errorMessage, MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        retryAttempt++;
        // The delay is 2^min(6, attempts) seconds: the 1st failure waits 2 s, the 3rd waits 8 s,
        // and the 6th and later wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed display triggers a fresh load rather than another try with the same ad.
        interstitialAd.loadAd();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
