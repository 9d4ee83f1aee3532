/*
 * Shows a fixed recovered-result layout and sends the back key to the main screen instead of the
 * previous one.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

public class RecoverdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovered);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this screen from staying in the back stack.
        finish();
    }
}
