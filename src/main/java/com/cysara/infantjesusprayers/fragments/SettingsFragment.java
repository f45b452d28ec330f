/*
 * Lets the user pick one of five asset fonts and a text size, previews both on a sample TextView,
 * and shows the app name and version. onActivityCreated runs initComponents, populate and
 * setListeners in that order: the views must be found before populate fills them from the saved
 * preferences, and listeners are attached last, so populate's setChecked does not fire the radio
 * listener and write the font back. A font choice is saved as soon as it changes, as an index from
 * 0 to 4. The size is only kept in the fontSize field until onPause saves it. NovenaFragment reads
 * both keys.
 */
package com.cysara.infantjesusprayers.fragments;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cysara.infantjesusprayers.R;

public class SettingsFragment extends Fragment{
    TextView txtFontSizeSample;
    private SeekBar fontSizeSeekBar = null;
    TextView app_version;

    /**
     * fontSize is the current size in sp, changed by the seek bar and saved in onPause; fontValue
     * is the saved font index read in populate.
     */
    int fontSize, fontValue;

    RadioButton radioButton1,radioButton2,radioButton3,radioButton4,radioButton5;
    RadioGroup radioGroupFonts;
    /**
     * Loaded once in populate and reused by the radio listener; type1 to type5 match radioButton1
     * to radioButton5 and indices 0 to 4.
     */
    Typeface type1,type2,type3,type4,type5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponents();
        populate();
        setListeners();
        getActivity().setTitle("Settings");

    }

    private void initComponents() {
        // Found through the activity, so this only works once the fragment's view is attached,
        // which onActivityCreated guarantees.
        txtFontSizeSample = getActivity().findViewById(R.id.txtFontSizeSample);
        fontSizeSeekBar = getActivity().findViewById(R.id.fontSizeSeekBar);
        app_version = getActivity().findViewById(R.id.app_version);

        radioGroupFonts = getActivity().findViewById(R.id.radioGroupFonts);
        radioButton1 = getActivity().findViewById(R.id.radioButton1);
        radioButton2 = getActivity().findViewById(R.id.radioButton2);
        radioButton3 = getActivity().findViewById(R.id.radioButton3);
        radioButton4 = getActivity().findViewById(R.id.radioButton4);
        radioButton5 = getActivity().findViewById(R.id.radioButton5);
    }

    private void populate() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        fontValue = settings.getInt("fontValue", 0);
        fontSize = settings.getInt("fontSize", 20);

        type1 = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeue_Lt.ttf");
        radioButton1.setTypeface(type1);

        type2 = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        radioButton2.setTypeface(type2);

        type3 = Typeface.createFromAsset(getActivity().getAssets(), "TektonPro-Bold.otf");
        radioButton3.setTypeface(type3);

        type4 = Typeface.createFromAsset(getActivity().getAssets(), "Dosis_medium.ttf");
        radioButton4.setTypeface(type4);

        type5 = Typeface.createFromAsset(getActivity().getAssets(), "LCALLIG.TTF");
        radioButton5.setTypeface(type5);

        // Checking the button only restores the saved choice on screen; the group listener is not
        // attached yet, so nothing is written back.
        if(fontValue == 0)
        {
            radioButton1.setChecked(true);
            txtFontSizeSample.setTypeface(type1);
        }
        else if(fontValue == 1)
        {
            radioButton2.setChecked(true);
            txtFontSizeSample.setTypeface(type2);
        }
        else if(fontValue == 2)
        {
            radioButton3.setChecked(true);
            txtFontSizeSample.setTypeface(type3);
        }
        else if(fontValue == 3)
        {
            radioButton4.setChecked(true);
            txtFontSizeSample.setTypeface(type4);
        }
        else if(fontValue == 4)
        {
            radioButton5.setChecked(true);
            txtFontSizeSample.setTypeface(type5);
        }

        // Slider: 10 progress steps per sp above the 15 sp minimum
        int sliderProgress = ( fontSize - 15)*10;
        // Example: the default 20 sp gives progress (20 - 15) * 10 = 50.
        fontSizeSeekBar.setProgress(sliderProgress);
        txtFontSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        PackageInfo info = null;
        try {
            // Flags 0 ask only for basic information about this app's own package, which is enough
            // for versionName.
            info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;

        // Shows the app name, a line break, then "Version " followed by versionName.
        app_version.setText(getResources().getString(R.string.app_name) + "\nVersion "+version);

    }

    private void setListeners() {
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Field of the anonymous listener; it keeps the last progress the bar reported.
            int progressChanged = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress;

                if(progressChanged == 0)
                {
                    fontSize = 15;
                }
                else
                {
                    // Integer division drops the remainder, so progress 50 to 59 all give 15 + 5 =
                    // 20 sp.
                    fontSize = 15+ (progressChanged /10);
                }

                // Only the preview and the field change here; the size reaches the preferences in
                // onPause.
                txtFontSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires when the user releases the bar, reporting the size that the last progress
                // change set.
                Toast.makeText(getActivity(), "Font Size :"+ fontSize, Toast.LENGTH_SHORT).show();
            }
        });

        radioGroupFonts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0, so a checkedId that matches none of the five ids, such as -1 after
                // the group is cleared, saves index 0.
                int value =0;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = settings.edit();

                if(checkedId == R.id.radioButton1) {
                    value = 0;
                    txtFontSizeSample.setTypeface(type1);
                }
                else if(checkedId == R.id.radioButton2) {
                    value = 1;
                    txtFontSizeSample.setTypeface(type2);
                }
                else if(checkedId == R.id.radioButton3){
                    value = 2;
                    txtFontSizeSample.setTypeface(type3);
                }
                else if(checkedId == R.id.radioButton4){
                    value = 3;
                    txtFontSizeSample.setTypeface(type4);
                }
                else if(checkedId == R.id.radioButton5){
                    value = 4;
                    txtFontSizeSample.setTypeface(type5);
                }

                editor.putInt("fontValue", value);
                // commit writes synchronously, so the new index is stored before NovenaFragment
                // next binds its rows.
                editor.commit();
            }
        });

    }

    @Override
    public void onPause() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = settings.edit();
        // Written on every pause, even if the bar was never moved, in which case the size read in
        // populate is saved again.
        editor.putInt("fontSize", fontSize);
        editor.commit();

        super.onPause();
    }
}
