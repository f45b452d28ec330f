/*
 * Drives MainActivity under Robolectric to check the home list and when an interstitial stands
 * between menu screen switches. Each test gets a fresh activity with the static interstitial
 * cleared first. switchShowsAd clicks a menu item and checks whether the target fragment is
 * already in the container. It then idles the main looper, which runs the ad's posted close and
 * the switch it held back. adShownMinutesAgo backdates the stored last-ad time, so the two-minute
 * gap passes without waiting.
 */
package com.cysara.infantjesusprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cysara.infantjesusprayers.fragments.LitanyFragment;
import com.cysara.infantjesusprayers.fragments.NovenaFragment;
import com.cysara.infantjesusprayers.utils.AdUtils;
import com.cysara.infantjesusprayers.utils.Funcs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // AdUtils keeps its interstitial in a static field, which outlives a test.
        AdUtils.interstitialAd = null;
        // setup() drives the activity through create, start and resume, so its menu and fragment
        // container exist before any click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Applies any fragment commit queued by the click; without it a switch made just now would
        // not yet be found in the container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Switches screens from the menu; true when an interstitial stood between, the new screen
     * opening only once it closed.
     */
    private boolean switchShowsAd(int itemId, Class<? extends Fragment> screen) {
        shadowOf(activity).clickMenuItem(itemId);
        // If the target screen is not there straight after the click, the switch was held back
        // until the interstitial's close, which is posted to the main looper.
        boolean ad = !screen.isInstance(shown());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isInstance(shown()));
        return ad;
    }

    /**
     * With 3 minutes, the stored time is 180000 ms in the past, beyond the two-minute gap.
     * commit() writes at once, so the next switch reads the new time.
     */
    private void adShownMinutesAgo(int minutes) {
        activity.getSharedPreferences(AdUtils.PREF_AD_TIME, 0).edit()
                .putLong(AdUtils.PREF_VAL_AD_TIME, System.currentTimeMillis() - minutes * 60000L).commit();
    }

    @Test
    public void startShowsThePrayersUnderTheBanner() {
        assertEquals("Prayers To Infant Jesus", activity.getSupportActionBar().getTitle());
        List<String> rows = Start.rows(activity.findViewById(R.id.recyclerHome));
        assertEquals(4, rows.size());
        // The first row holds only an image, with no text.
        assertEquals("[image]", rows.get(0));
        assertTrue(rows.get(1).startsWith("Prayer To Divine Child Jesus\n\t\tO Child Jesus, I turn to You"));
        assertTrue(rows.get(2).startsWith("Prayers by Sick Person to Infant Jesus\n\t\tO Merciful Infant Jesus!"));
        assertTrue(rows.get(3).startsWith("Prayer To Infant Jesus\n\t\tO sweetest Child Jesus"));
    }

    @Test
    public void interstitialsShowBetweenScreensEveryFifthSwitchAndTwoMinutesApart() {
        assertFalse("the first switch only sets the ad up", switchShowsAd(R.id.action_novena, NovenaFragment.class));
        // The ad set up by the first switch is shown on the second.
        assertTrue(switchShowsAd(R.id.action_litany, LitanyFragment.class));

        // The ad just shown falls within two minutes, so it is backdated to let the fifth switch
        // pass the time check.
        adShownMinutesAgo(3);
        for (int i = 0; i < 4; i++) {
            assertFalse(switchShowsAd(R.id.action_novena, NovenaFragment.class));
        }
        assertTrue("the fifth switch after an ad", switchShowsAd(R.id.action_litany, LitanyFragment.class));

        // Five switches are counted again, but the last ad is seconds old, so the fifth is not
        // interrupted.
        for (int i = 0; i < 4; i++) {
            assertFalse(switchShowsAd(R.id.action_novena, NovenaFragment.class));
        }
        assertFalse("within two minutes of the last ad", switchShowsAd(R.id.action_litany, LitanyFragment.class));
    }

    @Test
    public void backFinishesAfterTheInterstitial() {
        // Only sets an interstitial up; it is not shown, so back has one ready.
        switchShowsAd(R.id.action_novena, NovenaFragment.class);

        activity.onBackPressed();
        // Back showed the ad and finishing waits for it to close.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchasedUserNeverSeesAnInterstitial() {
        Funcs.setSPrefIsInappPurchased(activity, true);

        assertFalse(switchShowsAd(R.id.action_novena, NovenaFragment.class));
        assertFalse(switchShowsAd(R.id.action_litany, LitanyFragment.class));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With the purchase flag set, no interstitial was ever created.
        assertNull(AdUtils.interstitialAd);
    }
}
