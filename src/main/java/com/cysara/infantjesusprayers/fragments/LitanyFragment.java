/*
 * Displays a litany to the Infant Jesus as a RecyclerView. The first row is a banner image, and
 * each remaining row is one block of the litany text from titlesArr. When the fragment's view is
 * ready, onActivityCreated runs populate to attach the inner HomeAdapter and a vertical
 * LinearLayoutManager to the recyclerHome list, then sets the screen title and action bar colour.
 * HomeAdapter inflates one row layout for every position and decides in onBindViewHolder whether
 * the row shows the banner or text. Before filling a text row it reads fontValue and fontSize from
 * default shared preferences, so a change to those values shows up as soon as rows are bound
 * again.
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

public class LitanyFragment extends Fragment {

    /**
     * Five entries give five rows. Index 0 only holds the banner's place and is never displayed.
     * Index 1 holds the opening invocations, index 2 the Infant invocations followed by the
     * deliver-us petitions, index 3 the Lamb of God and closing calls, and index 4 the final
     * prayer. Within a block, each call sits on its own line and the response follows on the next
     * line, indented by two tabs.
     */
    String[] titlesArr = {"** ",
            "Lord, \n" +
            "\t\thave mercy on us.\n" +
            "Christ, \n" +
            "\t\thave mercy on us. \n" +
            "Lord, \n" +
            "\t\thave mercy on us. \n" +
            "Jesus, \n" +
            "\t\thear us.  \n" +
            "Jesus, \n" +
            "\t\tgraciously hear us. \n" +
            "God the Father of Heaven,  \n" +
            "\t\tHave mercy on us.\n" +
            "God the Son, Redeemer of the world,  \n" +
            "\t\tHave mercy on us. \n" +
            "God the Holy Spirit,  \n" +
            "\t\tHave mercy on us. \n" +
            "Holy Trinity, One God,  \n" +
            "\t\tHave mercy on us. \n"
            ,
            "Infant, Jesus Christ, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, true God, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Son of the living God, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Son of the Virgin Mary, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, strong in weakness, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, powerful in tenderness, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Treasure of grace, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Fountain of love, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Renewer of the heavens, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Repairer of the evils of the earth, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Head of the angels, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Root of the patriarchs, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Speech of the prophets, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Desire of the Gentiles, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Joy of shepherds, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Light of the Magi, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Salvation of infants, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Expectation of the just, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, Instructor of the wise, \n" +
                    "\t\thave mercy on us. \n" +
                    "Infant, First-fruit of all saints, \n" +
                    "\t\thave mercy on us. \n\n" +

                    "From the slavery of the children of Adam, \n" +
                    "\t\tInfant Jesus, deliver us.\n" +
                    "From the slavery of the devil, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom the evil desires of the flesh, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom the malice of the world, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom the pride of life, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom the inordinate desire of knowing, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom blindness of spirit, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom an evil will, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nFrom our sins, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy most pure Conception, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy most humble Nativity, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy tears, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy most painful Circumcision, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy most glorious Epiphany, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy most pious Presentation, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy most divine life, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy poverty, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy many sufferings, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\nThrough Thy labors and travels, \n" +
                    "\t\tInfant Jesus, deliver us." +
                    "\n"
            ,
            "Lamb of God, Who takes away the sins of the world,  \n" +
                    "\t\tHave mercy on us, O Infant Jesus. \n" +
                    "Lamb of God, Who takes away the sins of the world,  \n" +
                    "\t\tGraciously hear us, O Infant Jesus. \n" +
                    "Lamb of God, Who takes away the sins of the world,  \n" +
                    "\t\tHave mercy on us.\n\n" +
                    "Jesus, Infant, \n" +
                    "\t\thear us.\n" +
                    "  Jesus, Infant, \n" +
                    "\t\tgraciously hear us. " +
                    "\n"
            ,
            "Let Us Pray : \n" +
                    "\t\t O Lord Christ, Thou were pleased so to humble Thyself in Thine incarnate divinity and most sacred humanity as to be born in time and become a little child. Grant that we may acknowledge infinite wisdom in the silence of a child, power in weakness, and majesty in humiliation. Adoring Thy humiliations on earth, may we contemplate Thy glories in Heaven, Who with the Father and the Holy Spirit, lives and reigns forever. \n"

    };


    /**
     * Assigned in populate from the activity's view tree, not from the view returned by
     * onCreateView.
     */
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;



    /**
     * Recreated on every populate call, with a reference back to this fragment for titlesArr and
     * getActivity().
     */
    private HomeAdapter mAdapter;

    public LitanyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options menu callbacks from the host activity.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into
        // container itself.
        View view = inflater.inflate(R.layout.fragment_litany, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so the layout's recyclerHome is already
        // reachable through the activity when populate looks it up.
        populate();
        // The next statement casts the host to AppCompatActivity and recolours its support action
        // bar, so this fragment must live in an AppCompatActivity that has an action bar.
        getActivity().setTitle("Litany Prayers");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

    }


    private void populate() {
        // specify an adapter
        mAdapter = new HomeAdapter(getActivity());
        // Found by id in the activity, so the call depends on the fragment's layout being
        // attached; another view with the same id earlier in the hierarchy would be returned
        // instead.
        mRecyclerView = getActivity().findViewById(R.id.recyclerHome);
        // false tells RecyclerView that adapter changes can change its own dimensions, so it
        // measures again after updates.
        mRecyclerView.setHasFixedSize(false);


        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The list stays empty until both a layout manager and an adapter are set. The vertical
        // LinearLayoutManager lays the blocks out top to bottom in titlesArr order.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        /**
         * Receives the hosting activity from populate; binds fetch preferences and assets through
         * getActivity() directly.
         */
        Context mContext;


        public HomeAdapter(Context context) {

            mContext = context;
        }

        @Override
        public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // One layout for all rows, and viewType is not consulted. Passing the parent gives
            // correct layout params, while attach false leaves attaching to RecyclerView.
            View v =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.litany_row_layout, viewGroup, false);

            return new HomeAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
            // Preferences are read on every bind rather than cached, so each newly bound row
            // reflects the latest stored font settings.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // fontValue indexes five bundled font assets from 0 to 4 and defaults to 0 when unset.
            // For example, a stored 4 selects the fifth asset in the chain below.
            int fontValue = preferences.getInt("fontValue", 0);
            // The default is 20, later applied in scaled pixels.
            int fontSize = preferences.getInt("fontSize", 20);
            // Remains null when fontValue is outside 0 to 4, because no branch below then assigns
            // it.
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
            // Row 0 only shows the banner. Hiding txtTitle with GONE rather than INVISIBLE removes
            // its space from the row, so the banner row is not padded by an empty text view.
            if (position == 0) {
                holder.imgLitanyBanner.setVisibility(View.VISIBLE);
                holder.txtTitle.setVisibility(View.GONE);

            } else {
                // The banner is hidden explicitly because a recycled holder may still carry
                // VISIBLE from an earlier bind at position 0.
                holder.imgLitanyBanner.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);

                holder.txtTitle.setTypeface(typeface);
                // COMPLEX_UNIT_SP scales the stored size by the user's system font scale; a stored
                // 20 is multiplied by that factor.
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);

                // position indexes titlesArr directly, so positions 1 to 4 show the four litany
                // blocks in order.
                holder.txtTitle.setText(titlesArr[position]);
            }


        }

        @Override
        public int getItemCount() {
            // Five entries, so positions 0 to 4 exist: the banner row and four text rows.
            return titlesArr.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtTitle;

            public ImageView imgLitanyBanner;


            /**
             * Looks up both child views once per holder so that later binds do not search the row
             * again.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                txtTitle = itemView.findViewById(R.id.txtTitle);


                imgLitanyBanner = itemView.findViewById(R.id.imgLitanyBanner);


            }
        }
    }
}
