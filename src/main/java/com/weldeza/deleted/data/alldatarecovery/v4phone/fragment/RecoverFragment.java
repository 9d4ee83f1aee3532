/*
 * Home screen that offers scans for photos, videos and audio, with a native ad shown in a frame of
 * the layout. onCreate marks MainActivity.isHomeFragment true and gets the analytics instance;
 * onCreateView inflates the layout, starts loading a native ad into the frame, and routes taps on
 * the three cards to onClick. A tap logs an analytics event and starts ScanActivity with an int
 * "value" that tells it which media to scan. onDestroy releases the ad and the loader created in
 * onCreateView.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.MainActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ScanActivity;
import com.romainpiel.shimmer.Shimmer;

public class RecoverFragment extends Fragment implements View.OnClickListener {
    CardView Rphotos, Rvideos, Raudios;
    ImageButton btnScan;
    TextView tvNumber;
    LottieAnimationView ivSearch;
    Intent intent;
    Shimmer shimmer;


    FirebaseAnalytics firebaseAnalytics;

    private String video, photo, audio, pAppLink;

    private NavigationView navigationView;


    ColorDrawable background;

    boolean flag = true;

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad currently on screen, kept so that the next load and onDestroy can release it; it
     * stays null until the first load succeeds.
     */
    private MaxAd nativeAd;

    /**
     * The returned fragment carries an empty argument Bundle.
     */
    public static RecoverFragment newInstance(String arg1, String arg2) {
        RecoverFragment fragment = new RecoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RecoverFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static flag shared with SaveFragment, which sets it false, so its value reflects
        // whichever of the two fragments was created last.
        MainActivity.isHomeFragment = true;

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_layout);
        // The ad unit id comes from the native_max string resource.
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

            // Failures are not handled, so the frame keeps its previous content, or stays empty if
            // no ad ever loaded.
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

        Rphotos = view.findViewById(R.id.cl_photos);
        Rvideos = view.findViewById(R.id.cl_videos);
        Raudios = view.findViewById(R.id.cl_audios);


        intView();
        intEvent();

        intData();

        return view;
    }

    public void intEvent() {
        Rphotos.setOnClickListener(this);
        Rvideos.setOnClickListener(this);
        Raudios.setOnClickListener(this);
    }

    public void intData() {

    }

    public void intView() {

    }

    @Override
    public void onClick(View view) {

        // Each card maps to a scan type sent as "value": photos 0, videos 1, audios 2; taps from
        // any other view match no case and do nothing.
        switch (view.getId()) {
            case R.id.cl_audios:

                Bundle bundle3 = new Bundle();
                bundle3.putString("message", "message button");
                firebaseAnalytics.logEvent("StartAudioScan", bundle3);
                // The intent field is reused by every case and holds only the most recent scan
                // request.
                intent = new Intent(getContext(), ScanActivity.class);
                intent.putExtra("value", 2);
                startActivity(intent);
                break;
            case R.id.cl_photos:

                Bundle bundle1 = new Bundle();
                bundle1.putString("message", "message button");
                firebaseAnalytics.logEvent("StartPhotoScan", bundle1);

                intent = new Intent(getContext(), ScanActivity.class);
                intent.putExtra("value", 0);
                startActivity(intent);
                break;
            case R.id.cl_videos:

                Bundle bundle2 = new Bundle();
                bundle2.putString("message", "message button");
                firebaseAnalytics.logEvent("StartVideoScan", bundle2);
                intent = new Intent(getContext(), ScanActivity.class);
                intent.putExtra("value", 1);
                startActivity(intent);
                break;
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
