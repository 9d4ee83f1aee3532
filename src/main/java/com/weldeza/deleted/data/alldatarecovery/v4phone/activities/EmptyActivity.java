package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

/**
 * Opened when a scan finds nothing: says that no files were found.
 */
public class EmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
    }
}
