/*
 * Drives the feedback form from the settings tab against a StandInServer started at the app's
 * server URL, through topic choice, the email check and the thank-you dialog. The form launches
 * the topic list for a result, which the test opens and answers by hand before passing the result
 * back. A first send with a malformed email must add nothing to the server's list of received
 * feedback. A second send with a corrected email must add one entry with all four fields. Closing
 * the thank-you dialog then finishes the form.
 */
package com.zallelin.jclife.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.FeedBackActivity;
import com.zallelin.jclife.activity.FeedbackListActivity;
import com.zallelin.jclife.view.FeedBackFinishDialog;
import com.zallelin.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings, then Feedback: the form against the server stand-in. */
public class FeedbackTest extends SettingsTab {

    @Test
    public void feedbackWithTopicReachesTheServerAndThanksWhileABadEmailIsRefusedFirst() throws Exception {
        StandInServer server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // The count before sending makes the new entry's index known even if earlier tests left
        // feedback on the server.
        int before = server.feedback.size();
        Activity form = fromSettings(R.id.bt_settings_feedback, FeedBackActivity.class);

        form.findViewById(R.id.bt_feedback_topic).performClick();
        // The topic button starts the list for a result, and this same intent is later needed to
        // route the answer back to the form.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity topics = Screens.open(FeedbackListActivity.class, pick);
        RecyclerView list = topics.findViewById(R.id.recyclerView_feedback);
        // Until the list is measured and laid out it has no view holders and the lookup below
        // returns null; the tall 5000 px bounds give every row one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Position 4 is the row whose pick the form must show as "Battery", as the assertion after
        // the result checks.
        Button battery = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.bt_feedback);
        battery.performClick();
        topics.findViewById(R.id.iv_share).performClick();
        // Robolectric does not deliver activity results between screens, so the topic list's
        // result code and intent are fed into the form directly.
        shadowOf(form).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("Battery", ((TextView) form.findViewById(R.id.bt_feedback_topic)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle(); // lets the form take clicks again (butterknife debounce)
        ((TextView) form.findViewById(R.id.et_advice_name)).setText("Ada");
        ((TextView) form.findViewById(R.id.et_advice_email)).setText("ada@example");
        ((TextView) form.findViewById(R.id.et_advice_text)).setText("The battery drains overnight.");
        form.findViewById(R.id.bt_advice).performClick();
        // "ada@example" is refused on the phone with a toast, and the unchanged count shows that
        // nothing reached the server.
        assertEquals(form.getString(R.string.email_format_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.feedback.size());

        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) form.findViewById(R.id.et_advice_email)).setText("ada@example.org");
        form.findViewById(R.id.bt_advice).performClick();
        // The send is asynchronous, so the test polls until the thank-you dialog is the latest
        // dialog.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof FeedBackFinishDialog);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof FeedBackFinishDialog && thanks.isShowing());
        // The index equal to the earlier size is the first entry this test added.
        Map<String, String> sent = server.feedback.get(before);
        // Joining the four fields into one string lets a single failure message show every field
        // that was received.
        assertEquals("Ada ada@example.org Battery The battery drains overnight.",
                sent.get("name") + " " + sent.get("email") + " " + sent.get("topic") + " " + sent.get("content"));

        thanks.findViewById(R.id.ll_feedback_finish).performClick();
        // Idling lets the dialog's click finish the form before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }
}
