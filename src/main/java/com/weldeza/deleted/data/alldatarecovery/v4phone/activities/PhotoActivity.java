/*
 * Lists the images saved in the photo restore folder as a two-column grid, with a native ad in its
 * own container and an empty-state layout when nothing is found. onCreate sets up the ad loader
 * and resolves the folder once. onResume rescans that folder each time the screen comes to the
 * front, so the grid reflects files added or removed while away. getList builds a filtered,
 * newest-first list and hands it to a fresh adapter. checkAdapterSize then decides which of the
 * two views is visible.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.weldeza.deleted.data.alldatarecovery.v4phone.Common;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.adapter.MediaAdapter;
import com.weldeza.deleted.data.alldatarecovery.v4phone.utilts.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class PhotoActivity extends AppCompatActivity {
    private List<File> list;
    private RecyclerView recyclerView;
    private MediaAdapter adapter;
    ColorDrawable background;
    File path;
    private RelativeLayout not_found_layout;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Currently shown native ad, kept so the loader can destroy it when a newer ad replaces it or
     * the activity ends.
     */
    private MaxAd nativeAd;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo);
        Toolbar toolbar = findViewById(R.id.toolbar);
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
        // Loading starts once per onCreate; the listener above swaps the ad view into the
        // container when an ad arrives, and a failed load is ignored.
        nativeAdLoader.loadAd();

        recyclerView =  findViewById(R.id.recycler_view);
        not_found_layout =  findViewById(R.id.not_found_layout);
        // The folder is fixed for the activity's life; getList only rescans its contents.
        path = new File(Utils.getPathSave(this, getString(R.string.restore_folder_path_photo)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true tells the toolbar that the up press was handled, here as an ordinary back
        // press.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Destroy any ads to avoid memory leaks.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }

        nativeAdLoader.destroy();
        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Rescanning here rather than in onCreate keeps the grid current after returning from
        // another screen.
        getList();
    }


    private void getList() {
        // A new list is built on every scan, so a missing folder or an unreadable listing gives an
        // empty grid and the not-found layout.
        list = new ArrayList<>();
        if (path != null && path.exists()) {
            if (path.listFiles() != null) {
                File[] listFile = path.listFiles();
                // Sorting happens before filtering so the kept images stay newest first: files
                // modified at times 100 and 200 come out as 200, then 100.
                Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file : listFile) {
                    // Skips dot-prefixed hidden files, subfolders and anything the image check
                    // rejects; the contains test keeps a file from being added twice.
                    if (!file.getName().startsWith(".") && !list.contains(file) && !file.isDirectory() && Common.isImageFile(file.getPath())) {
                        list.add(file);
                    }
                }
            }
        }
        // Any exception while attaching the adapter is only printed, leaving the previous grid and
        // visibility as they were.
        try {
            adapter = new MediaAdapter(this, list);
            // Two columns; a new layout manager and adapter are set on every scan instead of
            // updating the old adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            checkAdapterSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the adapter to be set; shows the grid when it holds at least one item and the
     * not-found layout otherwise, never both.
     */
    private void checkAdapterSize() {
        if (adapter.getItemCount() > 0) {
            not_found_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            not_found_layout.setVisibility(View.VISIBLE);
        }
    }
}
