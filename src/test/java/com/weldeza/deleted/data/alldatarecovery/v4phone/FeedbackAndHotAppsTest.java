/*
 * Robolectric tests that drive ReportActivity and HotAppsAdapter through real views and clicks.
 * The report test types text, clicks submit and reads the intents the shadow activity recorded:
 * text that is too short must toast and start nothing, and valid text must start a chooser around
 * a send intent whose subject follows the checked radio button. The hot-apps test lays out a
 * RecyclerView at a fixed size so both rows exist, taps each install button and checks the view
 * intent it starts, then repeats a tap when no activity can handle the link.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ReportActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.adapter.HotAppsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback screen and the hot-apps rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndHotAppsTest {

    /**
     * Used for both submissions: clicks submit, pops the started chooser, checks its title and the
     * send intent inside, and returns that intent so each caller can assert its own subject.
     */
    private static Intent submit(ReportActivity activity) {
        activity.findViewById(R.id.btnSubmit).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send Feedback:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The body is checked at both ends, the typed text first and the version line last,
        // instead of as one whole string.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The scan missed my photos"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nApp Version : 1.0"));
        return mail;
    }

    @Test
    public void feedbackNeedsTenCharactersAndMailsWithTheCheckedKind() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RadioButton feedback = activity.findViewById(R.id.rbFeedback);
        RadioButton issue = activity.findViewById(R.id.rbIssue);
        EditText text = activity.findViewById(R.id.txtFeedback);
        // Feedback is the checked kind when the screen opens.
        assertTrue(feedback.isChecked());
        assertFalse(issue.isChecked());

        // Nine characters, one short of the ten that submit needs, so a toast appears and no
        // activity starts.
        text.setText("123456789");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please write comment minimum 10 words.", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity pops the queue, so null here means the click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        text.setText("The scan missed my photos");
        assertEquals("All Data Recovery (Feedback)", submit(activity).getStringExtra(Intent.EXTRA_SUBJECT));

        // Checking issue unchecks feedback, so the two act as one group, and the mail subject
        // switches to Issue.
        issue.performClick();
        assertTrue(issue.isChecked());
        assertFalse(feedback.isChecked());
        assertEquals("All Data Recovery (Issue)", submit(activity).getStringExtra(Intent.EXTRA_SUBJECT));

        // Back finishes the screen.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotAppsRowsShowEachAppAndOpenItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare RecyclerView inside a plain Activity, so the adapter is tested apart from any app
        // screen.
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Four parallel lists with the same index per row: icon URL, name, description and store
        // link.
        list.setAdapter(new HotAppsAdapter(activity,
                new ArrayList<>(List.of("file:///one.png", "file:///two.png")),
                new ArrayList<>(List.of("One", "Two")),
                new ArrayList<>(List.of("First app", "Second app")),
                new ArrayList<>(List.of("market://details?id=app.one", "market://details?id=app.two"))));
        // A measure and layout at 1000 by 2000 pixels make the RecyclerView create and bind its
        // rows; without them getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        assertEquals(2, list.getChildCount());
        String[][] apps = {{"One", "First app", "app.one"}, {"Two", "Second app", "app.two"}};
        for (int i = 0; i < apps.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(apps[i][0], ((TextView) row.findViewById(R.id.appName)).getText().toString());
            assertEquals(apps[i][1], ((TextView) row.findViewById(R.id.appDescr)).getText().toString());
            // Each row's tap must start a view intent for that row's own link, popped at once so
            // the next row's intent is checked alone.
            row.findViewById(R.id.appInstall).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=" + apps[i][2], view.getDataString());
        }

        // with no app able to open the link, the tap tells so instead of crashing
        shadowOf(activity.getApplication()).checkActivities(true);
        // The first row is tapped again now that starting an activity can fail, and the toast
        // shows that the adapter caught the failure.
        list.getChildAt(0).findViewById(R.id.appInstall).performClick();
        assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
    }
}
