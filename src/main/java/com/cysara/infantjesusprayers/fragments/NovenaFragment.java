/*
 * Shows a fixed novena prayer as a vertical list: position 0 of titlesArr appears as a banner
 * image, and each later entry appears as a text row. Text rows are styled with the font index and
 * size that SettingsFragment stores in the default shared preferences. onCreateView only inflates
 * the layout; once the activity exists, onActivityCreated calls populate, which finds the
 * RecyclerView through the activity and attaches a LinearLayoutManager and the inner HomeAdapter.
 * The adapter rereads the preferences on every bind, so a changed setting shows the next time rows
 * are bound.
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

public class NovenaFragment extends Fragment {
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private HomeAdapter mAdapter;
    /**
     * Entry 0 is never displayed as text, because position 0 shows the banner, but it still counts
     * in getItemCount, so the six entries give one banner row and five text rows.
     */
    String[] titlesArr = {  "***",
            "Divine Child Jesus, we believe in You; We adore You; and we love You; have mercy on us, sinners.\n\n" +
            "We've come to this Temple in response to your love. We've come in response to your mercy and grace. We are here because You invited us to come before You and to pour out the cares of our hearts to You since You deeply care for each of us.\n\n" +
            "We remember Your words to the disciples: Ask and you shall receive. Seek and you shall find. Knock and the door shall be opened. Trusting in your infinite goodness and trusting that You always keep your promise, we now ask this intention which we pray in the silence of our hearts...",
            "(silently mention the request)\n",
            "Thank you, Divine Child Jesus, for listening attentively to our prayers all the time. We hope that You will ask this before Our Heavenly Father. And, if what we ask for may not be good for our salvation and sanctification, we trust that you will grant us instead what we truly need, so that one day we may be with You for all eternity enjoying that ultimate happiness of Heaven.\n",
            "Divine Child Jesus, bless and protect us.\n" +
            "Divine Child Jesus, bless and lead us.\n" +
            "Divine Child Jesus, bless and provide for us.\n",
            "All this we ask through the intercession of your Holy Mother, Mary, and in Your powerful and Most Holy Name, Jesus. Amen\n" };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_novena, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // populate finds views through getActivity().findViewById, so it must run after the
        // fragment's view is attached to the activity, not in onCreateView.
        populate();
        // The cast on the next line assumes the host activity is an AppCompatActivity with a
        // support action bar.
        getActivity().setTitle("Novena To Infant Jesus");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
    }

    private void populate()
    {
        mAdapter = new HomeAdapter(getActivity());
        mRecyclerView = getActivity().findViewById(R.id.recyclerHome);
        // false tells RecyclerView that its own size may change with adapter contents, so it
        // measures again after changes.
        mRecyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Non-static inner class, so binds read the outer titlesArr and getActivity() directly.
     */
    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        Context mContext;

        public HomeAdapter(Context mContext) {

            this.mContext = mContext;
        }

        @Override
        public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params, while RecyclerView does the attaching.
            View convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.novena_row_layout, parent, false);

            ViewHolder viewHolder = new ViewHolder(convertView);

            return viewHolder;
        }

        /**
         * Holds both child views found once per row view, so a rebind does not search the view
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtTitle;
            public ImageView imgPrayerBanner;

            public ViewHolder(View item) {
                super(item);

                txtTitle = item.findViewById(R.id.txtTitle);
                imgPrayerBanner = item.findViewById(R.id.imgPrayerBanner);
            }
        }

        @Override
        public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {

            // With nothing saved, the defaults give index 0 and 20 sp, so rows use
            // HelveticaNeue_Lt.ttf at 20 sp.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int fontValue = settings.getInt("fontValue", 0);
            int fontSize = settings.getInt("fontSize", 20);
            Typeface typeface=null;

            // Index order 0 to 4 must match the radio button order SettingsFragment saves. Any
            // other index leaves typeface null, which gives the view its default typeface.
            if(fontValue == 0)
            {
                // createFromAsset loads from the app's assets each time, so every bind builds a
                // new Typeface, even for the banner row, which does not use it.
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeue_Lt.ttf");

            }
            else if(fontValue == 1)
            {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
            }
            else if(fontValue == 2)
            {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "TektonPro-Bold.otf");
            }
            else if(fontValue == 3)
            {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "Dosis_medium.ttf");
            }
            else if(fontValue == 4)
            {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "LCALLIG.TTF");
            }

            // Both branches set the visibility of both views because holders are recycled: a
            // holder that showed the banner can later be reused for a text row, and the reverse.
            if (position == 0) {
                holder.imgPrayerBanner.setVisibility(View.VISIBLE);
                holder.txtTitle.setVisibility(View.GONE);
            }
            else {
                holder.imgPrayerBanner.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtTitle.setTypeface(typeface);
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                // position indexes titlesArr directly; this stays in range because getItemCount
                // returns titlesArr.length, giving positions 0 to 5.
                holder.txtTitle.setText(titlesArr[position]);
            }
        }

        @Override
        public int getItemCount() {
            return titlesArr.length;
        }

    }
}
