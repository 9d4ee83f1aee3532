/*
 * Screen for already restored files: it shows the total size of the photo, video and audio restore
 * folders and opens the matching list screen when one is tapped. onCreate sets
 * MainActivity.isHomeFragment false; onCreateView inflates the layout, loads a native ad into a
 * frame, routes the three entries to onClick, then sums each folder with getFolderSize. The sizes
 * are computed once per view creation, so files restored while the view exists are counted only
 * when it is built again. onDestroy releases the ad and its loader.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.VideoListActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.AudioListActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.MainActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.PhotoActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.utilts.Utils;

import java.io.File;

public class SaveFragment extends Fragment implements View.OnClickListener {

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;

    /**
     * Creates the fragment without any argument bundle.
     */
    public static SaveFragment newInstance(String arg1, String arg2) {
        SaveFragment fragment = new SaveFragment();
        return fragment;
    }

    TextView pic_size, vid_size, aud_size;

    /**
     * Scratch field reused for each of the three restore folders in turn.
     */
    File file;

    /**
     * Also reused per folder; each total is written to its label before the next folder overwrites
     * it.
     */
    long folder_size = 0l;


    public SaveFragment() {
        // Required empty public constructor
    }

    FirebaseAnalytics firebaseAnalytics;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opposite of RecoverFragment, which sets this shared static flag true.
        MainActivity.isHomeFragment=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save, container, false);


        // Analytics is fetched here rather than in onCreate; the click listeners that use it are
        // set later in this method, so no tap can reach onClick before it is ready.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.native_max), getContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Cleanup if an ad is already loaded
                if (nativeAd != null)
                    nativeAdLoader.destroy(nativeAd);
                nativeAd = ad;

                // Clearing the frame first keeps only one ad view in it when a later ad replaces
                // an earlier one.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // Native ad load failed
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Native ad clicked
            }
        });

        // Load the first ad
        nativeAdLoader.loadAd();

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        pic_size = view.findViewById(R.id.pic_size);
        vid_size = view.findViewById(R.id.vid_size);
        aud_size = view.findViewById(R.id.aud_size);


        view.findViewById(R.id.images).setOnClickListener(this);
        view.findViewById(R.id.videos).setOnClickListener(this);
        view.findViewById(R.id.audios).setOnClickListener(this);


        // Utils.getPathSave builds each folder path from a string resource; the folder's total is
        // summed recursively and shown through Utils.formatSize.
        file = new File(Utils.getPathSave(getActivity(), getString(R.string.restore_folder_path_photo)));
        folder_size = getFolderSize(file);
        pic_size.setText(Utils.formatSize(folder_size));
        file = new File(Utils.getPathSave(getActivity(), getString(R.string.restore_folder_path_video)));
        folder_size = getFolderSize(file);
        vid_size.setText(Utils.formatSize(folder_size));
        file = new File(Utils.getPathSave(getActivity(), getString(R.string.restore_folder_path_audio)));
        folder_size = getFolderSize(file);
        aud_size.setText(Utils.formatSize(folder_size));


        return view;
    }


    /**
     * Adds the byte length of every regular file under file and recurses into every other entry.
     * Example: a folder holding a.jpg of 1000 bytes and a subfolder s with b.mp4 of 500 bytes
     * gives 1000 + getFolderSize(s) = 1000 + 500 = 1500.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null when file is missing, is not a directory or cannot be read;
            // the loop then throws, the empty catch swallows it, and the method returns what was
            // summed so far, which is 0 for a missing folder.
            File[] files = file.listFiles();
            for (File file1 : files) {
                // Entries that are not regular files are recursed into; those that are not
                // directories list as null and so add 0.
                if (file1.isFile()) {
                    size += file1.length();
                } else
                    size += getFolderSize(file1);
            }
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    public void onClick(View view) {
        // Each entry logs its own analytics event and then opens its list screen; return ends
        // handling, and taps from any other view do nothing.
        switch (view.getId()) {
            case R.id.audios:


                Bundle bundle1 = new Bundle();
                bundle1.putString("message", "message button");
                firebaseAnalytics.logEvent("SavedAudios", bundle1);

                startActivity(new Intent(getActivity(), AudioListActivity.class));
                return;
            case R.id.images:


                Bundle bundle2 = new Bundle();
                bundle2.putString("message", "message button");
                firebaseAnalytics.logEvent("SavedPhotos", bundle2);

                startActivity(new Intent(getActivity(), PhotoActivity.class));
                return;
            case R.id.videos:

                Bundle bundle3 = new Bundle();
                bundle3.putString("message", "message button");
                firebaseAnalytics.logEvent("SavedVideos", bundle3);
                startActivity(new Intent(getActivity(), VideoListActivity.class));

                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // The current ad is released through the loader before the loader itself is destroyed.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        super.onDestroy();
    }
}
