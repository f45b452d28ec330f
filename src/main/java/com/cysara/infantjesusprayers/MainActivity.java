package com.cysara.infantjesusprayers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cysara.infantjesusprayers.fragments.InfantJesusPrayerFragment;
import com.cysara.infantjesusprayers.fragments.InfantOfParaguePrayerFragment;
import com.cysara.infantjesusprayers.fragments.LitanyFragment;
import com.cysara.infantjesusprayers.fragments.NovenaFragment;
import com.cysara.infantjesusprayers.fragments.SettingsFragment;
import com.cysara.infantjesusprayers.utils.AdListenerWithAction;
import com.cysara.infantjesusprayers.utils.AdUtils;
import com.cysara.infantjesusprayers.utils.Funcs;

/**
 * The launcher activity: hosts one screen at a time in its container, opening on the prayers.
 * The options menu opens the other screens, through the interstitial-ad rules of AdUtils, and
 * holds the rating, feedback, share and more-apps actions of Funcs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a configuration change the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            showFragment(new InfantJesusPrayerFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_prayers) {
            // Every selection makes a new fragment, even for the screen already shown, so that
            // screen starts over.
            openScreen(new InfantJesusPrayerFragment());
        } else if (id == R.id.action_novena) {
            openScreen(new NovenaFragment());
        } else if (id == R.id.action_litany) {
            openScreen(new LitanyFragment());
        } else if (id == R.id.action_infant_of_parague) {
            openScreen(new InfantOfParaguePrayerFragment());
        } else if (id == R.id.action_settings) {
            openScreen(new SettingsFragment());
        } else if (id == R.id.action_rate) {
            Funcs.showRatingDialog(this);
        } else if (id == R.id.action_feedback) {
            Funcs.feedback(this);
        } else if (id == R.id.action_share) {
            Funcs.shareApp(this);
        } else if (id == R.id.action_more_apps) {
            Funcs.showOurApps(this);
        } else {
            // Items not handled above go to super. It returns whether it handled them, and this
            // method returns true only for the items listed here.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super. AdUtils finishes the activity, after the interstitial closes
        // when one is shown, as MainActivityTest checks.
        AdUtils.finishActivityAfterAd(this);
    }

    /**
     * Purchased users switch at once; others switch after the interstitial, when one is shown.
     */
    private void openScreen(final Fragment fragment) {
        if (!Funcs.getSPrefIsInappPurchased(this)) {
            AdUtils.showInterstitialAdWithAction(this, new AdListenerWithAction() {
                @Override
                public void onNextAction() {
                    // The fragment waits in this listener and is shown only when the ad flow calls
                    // onNextAction.
                    showFragment(fragment);
                }
            });
        } else {
            showFragment(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // No back stack entry is added, so back never returns to an earlier screen. The commit
        // runs later on the main thread, which is why the tests execute pending transactions
        // before reading the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
