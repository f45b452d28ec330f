package com.cysara.infantjesusprayers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would, with Robolectric as the host: launches MainActivity and prints
 * the action bar title, then each row of the list as it scrolls into view. Run by the README's
 * start command; surefire's default includes leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getSupportActionBar().getTitle());
        for (String row : rows(activity.findViewById(R.id.recyclerHome))) {
            System.out.println("----\n" + row);
        }
    }

    /**
     * What each row of the list shows, scrolling it to one row after another.
     */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView makes views only for rows laid out in its window, so each row is
            // scrolled into view one at a time.
            list.scrollToPosition(i);
            // The scroll takes effect only on the next layout. Measuring and laying out here binds
            // the row now; without this, findViewByPosition gives null.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            StringBuilder shown = new StringBuilder();
            describe(list.getLayoutManager().findViewByPosition(i), shown);
            // The trim drops the newline after the last piece.
            rows.add(shown.toString().trim());
        }
        return rows;
    }

    private static void describe(View view, StringBuilder shown) {
        // Hidden views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any other view that is neither text, image nor group adds nothing.
        if (view instanceof TextView) {
            shown.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView) {
            shown.append("[image]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
