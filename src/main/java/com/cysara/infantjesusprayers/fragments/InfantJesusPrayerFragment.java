/*
 * Shows a fixed list of prayers to the Infant Jesus in a vertical RecyclerView: the first row is a
 * banner image, and each later row pairs a heading from headerArr with the prayer in titlesArr at
 * the same index. After the layout is inflated, onActivityCreated calls populate, which attaches
 * the inner HomeAdapter to the recyclerHome list, and then sets the activity title and action bar
 * colour. Every bind reads the stored font choice and size from default shared preferences and
 * applies them to both text views in the row.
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

public class InfantJesusPrayerFragment extends Fragment {

    /**
     * Row texts indexed by adapter position, and its length of four is the item count. Index 0 is
     * never displayed because row 0 shows the banner, so that entry only reserves the slot. Shown
     * prayers open with two tabs as an indent and break lines with embedded newlines.
     */
    String[] titlesArr = {"***",
            "\t\tO Child Jesus, I turn to You through Your holy Mother, " +
                    "I confidently ask You to assist me in my necessity " +
                    "by Your Divine Power and Mercy.\n" +
                    "I love You, O Jesus, with my whole heart and soul. " +
                    "I offer You my love through a contrite heart, " +
                    "asking You to forgive all my sins " +
                    "and begging You to give me grace to amend my life. " +
                    "I resolve not to offend You again and to bear my aches and pains " +
                    "as signs of my changed heart. " +
                    "From now on, may I live for You, " +
                    "may I love my neighbor as myself " +
                    "so as to honor You and serve You " +
                    "more lovingly. " +
                    "O Jesus, most Tender Child of Mary, "  +
                    "protected by St. Joseph, " +
                    "listen to my plea and grant my necessity" +
                    "\n(here ask your need)" +
                    "\naccording to the Father's will " +
                    "and the Glory of Your name." +
                    "\nAmen!"
            ,
            "\t\tO Merciful Infant Jesus! I know of Thy miraculous deeds for the sick. How many diseases Thou hast cured during Thy blessed life on earth, and how many venerators of Thy Miraculous Image ascribe to Thee their recovery and deliverance from most painful and hopeless maladies. I know, indeed, that a sinner like me has merited his sufferings and has no right to ask for favors. But in view of the innumerable graces and the miraculous cures granted even to the greatest sinners through the veneration of Thy holy infancy, particularly in the miraculous statue of Prague or in representations of it, I exclaim with the greatest assurance: O most loving Infant Jesus, full of pity, Thou can cure me if Thou willest! Do not hesitate, O Heavenly physician, if it be Thy will that I recover from this present illness; extend Thy most holy hands, and by Thy power take away all pain and infirmity, so that my recovery may be due, not to natural remedies, but to Thee alone. If, however, Thou, in Thy inscrutable wisdom have determined otherwise, then at least restore my soul to perfect health, and fill me with heavenly consolation and blessing, that I may be like Thee, O Jesus, in my sufferings, and may glorify Thy providence until, at the death of my body, Thou doth bestow on me eternal life. Amen.",
            "\t\tO sweetest Child Jesus, " +
                    " Help me lead an authentic Christian life, to obtain a happy eternity. " +
                    " By the infinite merits of your incarnation and your childhood, grant me the grace that I am requesting of you. \n\n(here state the requested grace) \n\n" +
                    " \t\t  I commit myself to you, oh Omnipotent Child, confident that you will heed my plea and will fortify me in hope. " +
                    " Amen. "
    };


    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;



    private HomeAdapter mAdapter;

    /**
     * Headings kept parallel to titlesArr, so both arrays need the same length. For example,
     * position 2 shows "Prayers by Sick Person to Infant Jesus" above the second prayer text.
     * Index 0 is empty and never shown.
     */
    String[] headerArr = {"", "Prayer To Divine Child Jesus", "Prayers by Sick Person to Infant Jesus", "Prayer To Infant Jesus"};

    public InfantJesusPrayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu callbacks.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_infant_jesus_prayer, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the inflated recycler is already in the activity's hierarchy
        // when populate searches for it.
        populate();
        // The next statement casts the host to AppCompatActivity and recolours its support action
        // bar, so the host must be an AppCompatActivity with an action bar.
        getActivity().setTitle("Prayers To Infant Jesus");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

    }


    private void populate() {
        // specify an adapter
        mAdapter = new HomeAdapter(getActivity());
        // The recycler is found through the activity rather than the fragment's own view, so
        // populate depends on the fragment's view already being attached.
        mRecyclerView = getActivity().findViewById(R.id.recyclerHome);
        // Passing false tells RecyclerView that adapter changes may alter its own size, so it
        // re-measures instead of assuming fixed bounds.
        mRecyclerView.setHasFixedSize(false);


        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Nothing is drawn until both a layout manager and an adapter are set. The vertical
        // LinearLayoutManager stacks rows top to bottom.
        mRecyclerView.setAdapter(mAdapter);

    }

    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        Context mContext;


        public HomeAdapter(Context context) {

            mContext = context;
        }

        @Override
        public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every position uses the same row layout, and viewType is ignored. The banner row
            // differs only in which views are visible. The parent supplies layout params, and
            // attach is false because RecyclerView adds the row itself.
            View v =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.infant_jesus_prayer_row_layout, viewGroup, false);

            return new HomeAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // fontValue selects one of five bundled font assets by index 0 to 4 and defaults to 0.
            // fontSize defaults to 20.
            int fontValue = preferences.getInt("fontValue", 0);
            int fontSize = preferences.getInt("fontSize", 20);
            Typeface typeface = null;
            // A fontValue outside 0 to 4 matches no branch and leaves typeface null, which is then
            // passed to setTypeface unchanged. For example, a stored 3 loads the fourth asset.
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
            // Visibility is set in both branches because holders are recycled: a holder that
            // showed the banner can later be rebound to a prayer row, and the reverse.
            if (position == 0) {
                holder.imgPrayerBanner.setVisibility(View.VISIBLE);
                holder.txtTitle.setVisibility(View.GONE);
                holder.txtHeader.setVisibility(View.GONE);
            } else {
                holder.imgPrayerBanner.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);

                holder.txtTitle.setTypeface(typeface);
                // The size is in scaled pixels, so a stored 20 is further multiplied by the system
                // font scale.
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);

                holder.txtTitle.setText(titlesArr[position]);

                holder.txtHeader.setVisibility(View.VISIBLE);
                holder.txtHeader.setTypeface(typeface);
                holder.txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                holder.txtHeader.setText(headerArr[position]);

            }


        }

        @Override
        public int getItemCount() {
            // Four entries, so positions 0 to 3 are bound: one banner row and three prayers.
            return titlesArr.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtTitle, txtHeader;

            public ImageView imgPrayerBanner;


            /**
             * Child views are looked up once per holder, so each bind reuses these references.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                txtTitle = itemView.findViewById(R.id.txtTitle);


                imgPrayerBanner = itemView.findViewById(R.id.imgPrayerBanner);

                txtHeader = itemView.findViewById(R.id.txtHeader);


            }
        }
    }
}
