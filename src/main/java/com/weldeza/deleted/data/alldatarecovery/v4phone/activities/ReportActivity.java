/*
 * Collects feedback text and a choice between feedback and issue, then builds a mail intent with
 * device details appended. onCreate focuses the text box and links the two radio buttons so that
 * checking one clears the other. onBtnSubmit checks the text length, assembles the subject and
 * body, and opens a chooser.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

public class ReportActivity extends AppCompatActivity {
    EditText txtFeedback;
    RadioButton rbFeedback, rbIssue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        txtFeedback = findViewById(R.id.txtFeedback);
        rbFeedback = findViewById(R.id.rbFeedback);
        rbIssue = findViewById(R.id.rbIssue);
        // Opening the keyboard is best effort; any failure is swallowed and the screen still works
        // without it.
        try {
            txtFeedback.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(txtFeedback, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {

        }
        // Each listener sets the other button to the opposite state. Checking Feedback unchecks
        // Issue, whose listener then sets Feedback to true; Feedback is already true, so no
        // further change fires and the loop stops.
        rbFeedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbIssue.setChecked(false);
                } else {
                    rbIssue.setChecked(true);
                }
            }
        });
        rbIssue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbFeedback.setChecked(false);
                } else {
                    rbFeedback.setChecked(true);
                }
            }
        });
    }


    public void onBtnBackPressed(View view) {
        finish();
    }

    public void onBtnSubmit(View view) {
        // Counts characters, not words: 9 characters are rejected with a toast, 10 or more pass.
        if (txtFeedback.getText().toString().length() <= 9) {
            Toast.makeText(this, "Please write comment minimum 10 words.", Toast.LENGTH_LONG).show();
        } else {
            String PhoneModel = Build.MODEL;
            float VersionValue = 0;
            try {
                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // The integer version code is stored as a float, so it prints as, for example,
                // 12.0 in the body; 0 means the lookup failed.
                VersionValue = pinfo.versionCode;
            } catch (Exception e) {
                VersionValue = 0;
            }
            String AndroidVersion = Build.VERSION.RELEASE;
            // The body is the user's text, then a blank gap and a block with app name, phone
            // model, OS release and version.
            String content = txtFeedback.getText().toString() + "\n\n\n -- Information --\nApp name : " + getString(R.string.app_name) + "\nPhone Model : "
                    + PhoneModel + "\nAndroid OS : " + AndroidVersion + "\nApp Version : " + VersionValue;
            String subject = "";
            // The subject gets a Feedback suffix when that button is checked and an Issue suffix
            // in every other case.
            if (rbFeedback.isChecked()) {
                subject = getString(R.string.app_name) + " (" + "Feedback" + ")";
            } else {
                subject = getString(R.string.app_name) + " (" + "Issue" + ")";
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The intent is limited to a single mail app package with a fixed recipient, and is
            // shown through a chooser titled Send Feedback.
            intent.setPackage("com.google.android.gm");
            intent.setType("text/email");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(intent, "Send Feedback:"));
        }
    }
}
