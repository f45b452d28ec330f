package com.cysara.infantjesusprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsThePrayersUnderTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Prayers To Infant Jesus", activity.getSupportActionBar().getTitle());
        List<String> rows = Start.rows(activity.findViewById(R.id.recyclerHome));
        assertEquals(4, rows.size());
        assertEquals("[image]", rows.get(0));
        assertTrue(rows.get(1).startsWith("Prayer To Divine Child Jesus\n\t\tO Child Jesus, I turn to You"));
        assertTrue(rows.get(2).startsWith("Prayers by Sick Person to Infant Jesus\n\t\tO Merciful Infant Jesus!"));
        assertTrue(rows.get(3).startsWith("Prayer To Infant Jesus\n\t\tO sweetest Child Jesus"));
    }
}
