/*
 * Opens each screen from MainActivity's menu and checks its title and list rows against the
 * fragment's own title and header arrays. It also checks the spacing of the prayer text and that
 * settings choices reach the next list opened. Each test gets a fresh activity with the static
 * interstitial cleared. open() clicks the item, idles the main looper so a held-back switch runs,
 * then returns the fragment in the container. expectedRows builds the row strings in the form
 * Start.rows reports them.
 */
package com.cysara.infantjesusprayers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysara.infantjesusprayers.MainActivity;
import com.cysara.infantjesusprayers.R;
import com.cysara.infantjesusprayers.Start;
import com.cysara.infantjesusprayers.utils.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Each screen opened from MainActivity's menu, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // AdUtils keeps its interstitial in a static field, which outlives a test.
        AdUtils.interstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment open(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        // runs the ad's close, when one is shown, and the switch
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private List<String> rows() {
        return Start.rows((RecyclerView) activity.findViewById(R.id.recyclerHome));
    }

    /**
     * Index 0 of the titles is skipped because row 0 shows only an image. Row i is the header and
     * title joined by a newline and trimmed as Start.rows trims. For example, header "H" and title
     * "T" give "H\nT"; with no headers the row is just the trimmed title.
     */
    private static List<String> expectedRows(String[] titles, String[] headers) {
        List<String> rows = new ArrayList<>();
        rows.add("[image]");
        // Starts at 1 because index 0 was taken by the image row.
        for (int i = 1; i < titles.length; i++) {
            rows.add(((headers == null ? "" : headers[i] + "\n") + titles[i]).trim());
        }
        return rows;
    }

    @Test
    public void eachListOpensFromTheMenuWithItsRowsAndTitle() {
        NovenaFragment novena = (NovenaFragment) open(R.id.action_novena);
        assertEquals("Novena To Infant Jesus", activity.getSupportActionBar().getTitle());
        assertEquals(expectedRows(novena.titlesArr, null), rows());

        LitanyFragment litany = (LitanyFragment) open(R.id.action_litany);
        assertEquals("Litany Prayers", activity.getSupportActionBar().getTitle());
        assertEquals(expectedRows(litany.titlesArr, null), rows());

        InfantOfParaguePrayerFragment parague = (InfantOfParaguePrayerFragment) open(R.id.action_infant_of_parague);
        assertEquals("Infant Of Parague Novena", activity.getSupportActionBar().getTitle());
        assertEquals(expectedRows(parague.titlesArr, null), rows());

        InfantJesusPrayerFragment prayers = (InfantJesusPrayerFragment) open(R.id.action_prayers);
        assertEquals("Prayers To Infant Jesus", activity.getSupportActionBar().getTitle());
        assertEquals(expectedRows(prayers.titlesArr, prayers.headerArr), rows());
    }

    @Test
    public void linesOfAPrayerAreShownWithASpaceBetweenThem() {
        // No screen has been opened yet, so this is the home prayers list.
        List<String> shown = rows();
        // Two source lines of a prayer are joined here with a space between.
        assertTrue(shown.get(1), shown.get(1).contains("in my necessity by Your Divine Power"));
        open(R.id.action_infant_of_parague);
        shown.addAll(rows());
        for (String row : shown) {
            // Matches a lowercase letter, then a comma or period, then a letter with no space,
            // e.g. "Power.O" but not "Power. O".
            assertFalse(row, Pattern.compile("[a-z][,.][A-Za-z]").matcher(row).find());
        }
    }

    @Test
    public void settingsChangeTheFontAndSizeOfTheNextList() {
        open(R.id.action_settings);
        assertEquals("Settings", activity.getTitle());
        assertEquals("Infant Jesus Prayers\nVersion 1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());

        // The third font choice, stored as 2 under fontValue.
        activity.findViewById(R.id.radioButton3).performClick();
        ((SeekBar) activity.findViewById(R.id.fontSizeSeekBar)).setProgress(100);
        // The new list opened here is the one expected to use the changed font and size.
        open(R.id.action_litany);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(2, preferences.getInt("fontValue", 0));
        assertEquals(25, preferences.getInt("fontSize", 0));
        // rows() leaves the list scrolled to its last row
        List<String> rows = rows();
        RecyclerView list = activity.findViewById(R.id.recyclerHome);
        // Its last row is laid out, as rows() scrolled there last.
        TextView text = list.getLayoutManager().findViewByPosition(rows.size() - 1).findViewById(R.id.txtTitle);
        // 25 sp converted to pixels with this display's metrics, allowing 0.01 of difference.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, activity.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
    }
}
