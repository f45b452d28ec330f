package com.cysara.infantjesusprayers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cysara.infantjesusprayers.fragments.InfantJesusPrayerFragment;

/**
 * The launcher activity: hosts one screen at a time in its container, opening on the prayers.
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

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
