/*
 * Shows the files of one restore folder as a two-column grid and keeps a single native ad above
 * it. onCreate starts the ad load and resolves the folder through restoreFolder(), which a
 * subclass overrides to list another folder. onResume rebuilds the list every time the screen
 * returns, so files copied into the folder in the meantime appear without a restart. The ad
 * listener and onDestroy share nativeAd, the ad currently shown, so that every replaced ad and the
 * last one are destroyed.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.weldeza.deleted.data.alldatarecovery.v4phone.adapter.MediaAdapter;
import com.weldeza.deleted.data.alldatarecovery.v4phone.utilts.Utils;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists restored videos from the video restore folder in a two-column grid, newest first, with a
 * native ad above the grid; the layout is PhotoActivity's.
 */
public class VideoListActivity extends AppCompatActivity {
    private List<File> list;
    private RecyclerView recyclerView;
    private MediaAdapter adapter;
    /**
     * Set once in onCreate and read by getList; the activity lifecycle runs onCreate before
     * onResume, so it is never null when listing.
     */
    File path;
    private RelativeLayout not_found_layout;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad now on screen, or null before the first load; kept so it can be destroyed when a
     * newer ad replaces it or the screen closes.
     */
    private MaxAd nativeAd;

    /**
     * The string resource naming the folder this screen lists.
     */
    protected int restoreFolder() {
        return R.string.restore_folder_path_video;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo);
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
                // A reload replaces the shown ad, so the old one is destroyed first to release it.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing first leaves exactly one ad view in the container; without it each load
                // would stack another view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }
        });
        nativeAdLoader.loadAd();

        recyclerView = findViewById(R.id.recycler_view);
        not_found_layout = findViewById(R.id.not_found_layout);
        // restoreFolder() is called here, before any listing, so an override such as the audio
        // list's changes the folder for the whole screen.
        path = new File(Utils.getPathSave(this, getString(restoreFolder())));
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        // The shown ad is destroyed before the loader itself, while the loader can still act on
        // it.
        nativeAdLoader.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listing here rather than in onCreate refreshes the grid each time the screen comes back
        // to the foreground.
        getList();
    }

    /**
     * Newest first, hidden files and folders left out; a missing folder gives the empty state.
     */
    private void getList() {
        list = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read; that skips the loop,
        // leaves the list empty and shows the not-found layout.
        File[] listFile = path.listFiles();
        if (listFile != null) {
            // Sorting the whole array before filtering keeps newest-first order in the list; files
            // modified at 300, 100 and 200 come out as 300, 200, 100.
            Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : listFile) {
                // Leaves out names that start with a dot, such as ".nomedia", and all subfolders,
                // so only plain files reach the adapter.
                if (!file.getName().startsWith(".") && !file.isDirectory()) {
                    list.add(file);
                }
            }
        }
        // A new adapter and layout manager are made on every resume; the old adapter's list is not
        // reused.
        adapter = new MediaAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Both views are set on every pass because a resume can flip the screen from empty to
        // filled or back.
        if (adapter.getItemCount() > 0) {
            not_found_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            not_found_layout.setVisibility(View.VISIBLE);
        }
    }
}
