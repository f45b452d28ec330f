/*
 * Presents a novena to the Infant Jesus as a scrolling list. Row 0 holds a banner image, and each
 * later row holds one entry of titlesArr in the user's chosen font and size. onActivityCreated
 * triggers populate, which connects the inner HomeAdapter and a vertical layout manager to the
 * recyclerHome list, then titles the screen and recolours the action bar. The adapter reads
 * fontValue and fontSize from default shared preferences on every bind, using the same keys and
 * defaults as the other prayer fragments.
 */
package com.cysara.infantjesusprayers.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysara.infantjesusprayers.R;

public class InfantOfParaguePrayerFragment extends Fragment {

    /**
     * Nine entries give nine rows. Index 0 only reserves the banner slot. Indexes 1, 3 and 5 are
     * the three petitions, and each is followed by a separate "(Make your request)" row at 2, 4
     * and 6. Index 7 is the thanksgiving prayer and index 8 the closing prayer. Inserting or
     * removing an entry shifts every later row.
     */
    String[] titlesArr = {"***",
            "\t\tO Jesus, Who has said, \"Ask and you shall receive, seek and you \n" +
                    "shall find, knock and it shall be opened,\" through the \n" +
                    "intercession of Mary, Your Most Holy Mother, I knock, I seek, I \n" +
                    "ask that my prayer be granted. \n"
            ,
            "(Make your request) ",
            "O Jesus, Who has said, \"All that you ask of the Father in My Name, \n" +
                    "He will grant you,\" through the intercession of Mary Your Most \n" +
                    "Holy Mother, I humbly and urgently ask your Father in your name that my prayer will be granted. \n"
            ,
            "(Make your request) \n"
            ,
            "O Jesus, Who has said, \"Heaven and earth shall pass away but My \n" +
                    "word shall not pass away,\" through the intercession of Mary Your \n" +
                    "Most Holy Mother, I feel confident that my prayer will be granted. \n"
            ,
            "(Make your request)",
            "PRAYER OF THANKSGIVING : \n\n" +
                    "\t\tDivine Infant Jesus, I know You love me and would never leave me. " +
                    "I thank You for Your close Presence in my life. Miraculous Infant, I believe in Your promise of peace, blessings, and freedom from want. I place every need and care in Your hands. "+ " Lord Jesus, may I always trust in Your generous mercy and love. I want to honor and praise You, now and forever. Amen.  "
            ,
            "Prayer :\n\n" +
                    "\t\tO Divine Child of Prague, and still the great omnipotent God, I implore through Thy most Holy Mother's most powerful intercession and through the boundless mercy of Thy omnipotence as God, for a favorable answer to the intention I so earnestly ask for in this Novena.\n\n" +
                    "O Divine Child of Prague, hear my prayer and grant my petition. (say three times)\n\n" +
                    "Our Father ...\n\n" +
                    "Hail Mary ...\n\n" +
                    "Glory be..."
    };


    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;


    private HomeAdapter mAdapter;

    public InfantOfParaguePrayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment receive the host's options menu callbacks.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout params here; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_infant_of_parague, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // At this point onCreateView has finished, so the list in the fragment layout can be found
        // through the activity.
        populate();
        // The following statement needs the host to be an AppCompatActivity with a support action
        // bar, or the cast or call fails.
        getActivity().setTitle("Infant Of Parague Novena");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

    }

    private void populate() {
        // specify an adapter
        mAdapter = new HomeAdapter(getActivity());
        // Looked up through getActivity(), so this works only once the fragment's view is part of
        // the activity hierarchy.
        mRecyclerView = getActivity().findViewById(R.id.recyclerHome);
        // With false, RecyclerView treats its size as able to change with the adapter contents and
        // re-measures on updates.
        mRecyclerView.setHasFixedSize(false);


        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        Context mContext;


        public HomeAdapter(Context context) {

            mContext = context;
        }

        @Override
        public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // A single row layout serves all positions. Row 0 is told apart only by the visibility
            // toggles in onBindViewHolder.
            View v =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.infant_of_parague_row_layout, viewGroup, false);

            return new HomeAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // 0 to 4 choose among five bundled fonts; any other value loads nothing and leaves
            // typeface null. Size defaults to 20 scaled pixels.
            int fontValue = preferences.getInt("fontValue", 0);
            int fontSize = preferences.getInt("fontSize", 20);
            Typeface typeface = null;
            if (fontValue == 0) {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeue_Lt.ttf");
            } else if (fontValue == 1) {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
            } else if (fontValue == 2) {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "TektonPro-Bold.otf");

            } else if (fontValue == 3) {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "Dosis_medium.ttf");

            }else if (fontValue == 4) {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "LCALLIG.TTF");

            }
            // Both views get an explicit visibility in each branch because a recycled holder keeps
            // whatever the last bind set.
            if (position == 0) {
                holder.imgLitanyBanner.setVisibility(View.VISIBLE);
                holder.txtTitle.setVisibility(View.GONE);
            } else {
                holder.imgLitanyBanner.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);

                holder.txtTitle.setTypeface(typeface);
                // Scaled pixels, so the stored size also follows the system font scale.
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);

                holder.txtTitle.setText(titlesArr[position]);
            }


        }

        @Override
        public int getItemCount() {
            // Returns nine: the banner row plus eight text rows.
            return titlesArr.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtTitle;

            public ImageView imgLitanyBanner;


            /**
             * The two child views are found once when the holder is created and reused on every
             * later bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                txtTitle = itemView.findViewById(R.id.txtTitle);


                imgLitanyBanner = itemView.findViewById(R.id.imgLitanyBanner);


            }
        }
    }
}
