/*
 * Checks the rating, feedback, share and more-apps actions of MainActivity's menu by clicking
 * items through Robolectric's shadow, then reading the dialog shown or the next intent started.
 * rate() opens the star dialog and checks that its positive button stays disabled until stars are
 * set. press() clicks a dialog button and idles the main looper, so whatever the click posts runs
 * before the next dialog or intent is read. Five stars lead through a confirm dialog to the store
 * listing. Three stars lead to a reasons dialog and then a mail. Both branches mark the app as
 * rated.
 */
package com.cysara.infantjesusprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cysara.infantjesusprayers.utils.Funcs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rating, feedback, share and more-apps actions of MainActivity's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent started() {
        // Takes the oldest intent not yet read, so each call consumes one started activity.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static AlertDialog shownDialog() {
        // After a press this is the follow-up dialog, since it is the most recent one shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets work posted by the click, such as opening the next dialog, run before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog rate(float stars) {
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        AlertDialog dialog = shownDialog();
        // Sending stays impossible until a rating is picked.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((RatingBar) dialog.findViewById(R.id.mRatingBar)).setRating(stars);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        return dialog;
    }

    @Test
    public void fiveStarsLeadToTheStoreListing() {
        AlertDialog stars = rate(5);
        TextView title = stars.findViewById(R.id.txtRateTite);
        assertEquals(View.VISIBLE, title.getVisibility());
        // The label shown follows the rating: 5 gives "Loved it" and 3 gives "It's ok".
        assertEquals("Loved it", title.getText().toString());

        press(stars, DialogInterface.BUTTON_POSITIVE);
        // The second dialog confirms going to the store; its positive button starts the view
        // intent.
        press(shownDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market scheme opens the listing in an installed store app.
        assertEquals(Uri.parse("market://details?id=com.cysara.infantjesusprayers"), store.getData());
        assertTrue(Funcs.isRatedApp(activity));
    }

    @Test
    public void fewerStarsLeadToFeedbackWithTheCheckedReasons() {
        AlertDialog stars = rate(3);
        assertEquals("It's ok", ((TextView) stars.findViewById(R.id.txtRateTite)).getText().toString());
        press(stars, DialogInterface.BUTTON_POSITIVE);

        AlertDialog reasons = shownDialog();
        // Ticks two of the reasons; each click toggles its checkbox.
        reasons.findViewById(R.id.chkFb2).performClick();
        reasons.findViewById(R.id.chkFb5).performClick();
        press(reasons, DialogInterface.BUTTON_POSITIVE);

        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Version:1.0\n"));
        // Checked reasons are listed after the version line, one per line with a leading asterisk,
        // in the order of the checkboxes.
        assertTrue(text, text.contains("\n* Found bugs or crash\n* Lack some features\n"));
        // An unchecked reason does not appear in the text.
        assertFalse(text, text.contains("design"));
        assertTrue(Funcs.isRatedApp(activity));
    }

    @Test
    public void feedbackMailsTheDeveloperWithTheVersion() {
        shadowOf(activity).clickMenuItem(R.id.action_feedback);

        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("developer@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on Infant Jesus Prayers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Version:1.0\n"));
    }

    @Test
    public void shareOffersTheStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_share);

        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.cysara.infantjesusprayers"));
    }

    @Test
    public void moreAppsOpensTheStoreOrElseTheWebPage() {
        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
        // Activities are not checked yet, so the market intent starts even though nothing handles
        // it.
        assertEquals(Uri.parse("market://search?q=pub:Sample+Publisher"), started().getData());

        // no store app: only a browser handles the web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
        // A resolver entry for the web page only, so the market intent has no handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which sends the action to its web fallback.
        shadowOf(activity.getApplication()).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
        assertEquals(web.getData(), started().getData());
    }
}
