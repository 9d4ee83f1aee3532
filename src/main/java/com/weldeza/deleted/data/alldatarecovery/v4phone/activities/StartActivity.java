package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

public class StartActivity extends AppCompatActivity {

    // on below line we are creating a variable
    // for our continue button.
    TextView btnContinue;


    FirebaseAnalytics firebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Obtained before the click listener is attached, because the listener logs through this
        // field.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // on below line we are initializing
        // our continue button.
        btnContinue = findViewById(R.id.btnContinue);

        // on below line we are adding click listener
        // for our continue button.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on below line we are creating
                // a new intent to open a new activity.

                Bundle bundle = new Bundle();
                bundle.putString("message", "message button");
                // The "StartApp" event is logged before MainActivity opens, with a fixed "message"
                // parameter. StartActivity is not finished here, so Back from MainActivity returns
                // to this screen.
                firebaseAnalytics.logEvent("StartApp", bundle);
                Intent i = new Intent(StartActivity.this, MainActivity.class);
                startActivity(i);
            }
        });

    }

}
