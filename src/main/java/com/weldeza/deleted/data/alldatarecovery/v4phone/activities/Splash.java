/*
 * Routes the app at launch without showing a layout: with storage read permission it opens
 * StartActivity, otherwise it opens the permission screen.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.deleted.data.alldatarecovery.v4phone.AppApplication;
import com.weldeza.deleted.data.alldatarecovery.v4phone.PermissionUtils;

public class Splash extends AppCompatActivity {

    AppApplication appApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PermissionUtils.hasReadStoragePermission(Splash.this)) {
            startActivity(new Intent(this, StartActivity.class));
        } else {
            startActivity(new Intent(this, PermisionActivity.class));
        }

        // Finishing right away keeps the splash out of the back stack.
        finish();
    }
}
