/*
 * Asks for storage access when Allow is tapped and acts on the result callback. The request and
 * its result are matched by REQUEST_PERMISSIONS; a result carrying another code is ignored. A
 * grant opens StartActivity and closes this screen; a refusal updates the text, shows a toast and
 * leaves the button ready for another request.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

/**
 * Asks for read-storage permission. Once granted it opens StartActivity and finishes; when refused
 * it stays and says so, and Allow asks again.
 */
public class PermisionActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 100;
    TextView tvPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        tvPermission = findViewById(R.id.tvPermission);
        findViewById(R.id.btnAllow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read and write are requested together, but only the first result, for read,
                // decides the outcome below.
                ActivityCompat.requestPermissions(PermisionActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results of any request this screen didn't make with its own code.
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // grantResults can be empty when the request is interrupted, hence the length check; a
        // granted read with a denied write still moves on.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, StartActivity.class));
            // Finishing removes this screen from the back stack, so Back from StartActivity does
            // not return here.
            finish();
        } else {
            tvPermission.setText(R.string.permission_denied);
            Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
        }
    }
}
