/*
 * Fragment placement happens only in onCreate and only on a fresh start, while menu inflation and
 * item routing run in later framework callbacks that match item ids from the main menu resource to
 * target activities.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.fragment.RecoverFragment;

/**
 * Home screen: shows RecoverFragment; its menu opens the restored files and the feedback screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set by RecoverFragment and cleared by SaveFragment when they are created.
     */
    public static boolean isHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the existing fragment itself; replacing
        // it again would throw away that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new RecoverFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_saved) {
            startActivity(new Intent(this, RecoverdActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_feedback) {
            startActivity(new Intent(this, ReportActivity.class));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
