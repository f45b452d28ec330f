/*
 * Static Android helpers for a network check, Play Store rating, sharing and publisher links,
 * feedback emails, an in-app purchase flag and several dialogs. The rating flow runs
 * showRatingDialog, then showRatingConfirmDialog for a 5-star value or showFeedbackDialog for any
 * other, and these end in rateApp or feedback. Two static fields carry state between callbacks:
 * mRating from the rating bar to its button, and msgFeedback built from checked boxes.
 * SharedPreferences hold an "isRated" flag and an "isPurchased" flag that the ad helpers read to
 * skip ads.
 */
package com.cysara.infantjesusprayers.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cysara.infantjesusprayers.R;

import java.util.List;

public class Funcs {

    /**
     * Rebuilt from empty on each SEND press in showFeedbackDialog, so earlier selections never
     * carry over.
     */
    public static String msgFeedback = "";

    /**
     * Returns true at the first connected result, trying Wi-Fi, then mobile, then whatever network
     * is active; a null NetworkInfo at any step counts as not connected.
     */
    public static boolean hasNetworkConnection(Context cxt) {
        ConnectivityManager connManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        networkInfo = connManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Tries the Play Store app's market link first and falls back to the web page only when no
     * activity can handle it. The rated flag is set after either path, whether or not the user
     * goes on to rate.
     */
    public static void rateApp(Context cxt) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + cxt.getPackageName()));
            cxt.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + cxt.getPackageName())));
        }
        setSharedPrefRatedApp(cxt);
    }

    /**
     * commit saves synchronously before returning, so isRatedApp sees the flag at once.
     */
    private static void setSharedPrefRatedApp(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("ratingPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("isRated", true);
        edit.commit();
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean isRatedApp(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("ratingPreference", Context.MODE_PRIVATE);
        return preferences.getBoolean("isRated", false);
    }

    /**
     * Either button dismisses the dialog; only "Rate App" opens the store, and through rateApp it
     * also sets the rated flag.
     */
    public static void showLikeDialogWithoutFeedback(final Context cxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        builder.setTitle("Please rate " + cxt.getResources().getString(R.string.app_name) + " app!");
        builder.setIcon(R.mipmap.ic_launcher);
        ImageView img = new ImageView(cxt);
        img.setImageResource(R.drawable.rating_prompt_infant_jesus);

        builder.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                rateApp(cxt);
            }
        });

        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setView(img);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds the installed version name to the body; any exception, such as no matching handler or a
     * missing package, is swallowed and nothing appears.
     */
    public static void feedback(Context cxt) {
        try {
            PackageManager packageManager = cxt.getPackageManager();
            String versionName = packageManager.getPackageInfo(cxt.getPackageName(), 0).versionName;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{cxt.getResources().getString(R.string.email_address_developer)});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, cxt.getResources().getString(R.string.email_subject_feedback) + " " + cxt.getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Version:" + versionName + "\n\t" + cxt.getResources().getString(R.string.email_message_feedback));
            sendIntent.setType("text/plain");
            List<ResolveInfo> list = packageManager.queryIntentActivities(sendIntent, 0);
            // Each hit in the loop overwrites this, so the last matching activity wins, not the
            // first.
            ResolveInfo best = null;
            // prefer a Gmail client when one is installed
            for (final ResolveInfo info : list)
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
            // With no match the intent stays implicit and the system resolves or offers a handler.
            if (best != null)
                sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            cxt.startActivity(sendIntent);
        } catch (Exception e) {
        }
    }

    /**
     * The chooser makes the system offer a picker each time instead of reusing a default share
     * app.
     */
    public static void shareApp(final Context cxt) {
        String message = "Download this " + cxt.getResources().getString(R.string.app_name)
                + " Android App from Play Store. Link: "
                + " https://play.google.com/store/apps/details?id=" + cxt.getPackageName();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, cxt.getResources().getString(R.string.app_name) + " Android App");
        share.putExtra(Intent.EXTRA_TEXT, message);

        cxt.startActivity(Intent.createChooser(share, "Share "
                + cxt.getResources().getString(R.string.app_name) + " with:"));
    }

    /**
     * Same market-then-web fallback as rateApp, but no preference flag is written.
     */
    public static void showOurApps(final Context cxt) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Sample+Publisher"));
            cxt.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")));
        }
    }

    /**
     * putBoolean unboxes the Boolean, so val must not be null.
     */
    public static void setSPrefIsInappPurchased(Context ctx, Boolean val) {
        SharedPreferences preferences = ctx.getSharedPreferences("InappBillingPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("isPurchased", val);
        edit.commit();
    }

    /**
     * False by default, so AdUtils treats the user as not purchased until setSPrefIsInappPurchased
     * stores true.
     */
    public static Boolean getSPrefIsInappPurchased(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("InappBillingPreference", Context.MODE_PRIVATE);
        return preferences.getBoolean("isPurchased", false);
    }

    public static void showUserPurchasedDialog(final Context cxt, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        builder.setTitle(msg);
        builder.setIcon(R.mipmap.ic_launcher);
        ImageView img = new ImageView(cxt);
        img.setImageResource(R.drawable.banner_drawer);
        // Keeps the banner's aspect ratio when the ImageView is resized to fit the dialog.
        img.setAdjustViewBounds(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.setView(img);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The message is shown as the title; the dialog has no body view.
     */
    public static void showMessageDialog(final Context cxt, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        builder.setTitle(msg);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Rating App

    public static float mRating = 0;

    /**
     * Static mRating links the bar listener to the RATE button and keeps its last value across
     * dialogs, which is why RATE starts disabled.
     */
    public static void showRatingDialog(final Context cxt) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(cxt);
        builder.setTitle("Request for rating");
        builder.setIcon(R.mipmap.ic_launcher);
        LayoutInflater li = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_rating_request, null);

        final RatingBar ratingBar = view.findViewById(R.id.mRatingBar);
        final TextView txtRateTite = view.findViewById(R.id.txtRateTite);
        final TextView txtRateDesc = view.findViewById(R.id.txtRateDesc);

        builder.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Exact float comparison: only a full 5 goes to the store prompt; a value like
                // 4.5, if the bar allows it, goes to feedback like any lower value.
                if (mRating == 5) {
                    showRatingConfirmDialog(cxt);
                } else {
                    showFeedbackDialog(cxt);
                }
            }
        }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setView(view);

        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Buttons exist only after show(), so this lookup must follow it; keeping RATE disabled
        // until the bar changes stops an mRating left from an earlier dialog from being used.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any change enables RATE, including one not made by the user, since fromUser is
                // not checked.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                mRating = rating;
                txtRateTite.setVisibility(View.VISIBLE);
                // Swaps the description for the label set below.
                txtRateDesc.setVisibility(View.INVISIBLE);

                // Only whole values 1 to 5 set a label; any other value, such as 0 or a half step,
                // leaves the previous text.
                if (rating == 5) {
                    txtRateTite.setText("Loved it");
                } else if (rating == 4) {
                    txtRateTite.setText("Liked it");
                } else if (rating == 3) {
                    txtRateTite.setText("It's ok");
                } else if (rating == 2) {
                    txtRateTite.setText("Disliked it");
                } else if (rating == 1) {
                    txtRateTite.setText("Hated it");
                }
            }
        });

    }

    /**
     * setCancelable(false) means back presses and outside taps do not close it; only the two
     * buttons do. Tapping the inflated content view also calls rateApp.
     */
    public static void showRatingConfirmDialog(final Context cxt) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(cxt);
        builder.setTitle("Glad you loved it :)");
        builder.setIcon(R.mipmap.ic_launcher);
        LayoutInflater li = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_rating_confirm, null);
        builder.setPositiveButton("RATE ON GOOGLE PLAY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                rateApp(cxt);
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setView(view).setCancelable(false);

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store path as the RATE ON GOOGLE PLAY button, and it also sets the rated
                // flag.
                rateApp(cxt);
            }
        });
    }

    /**
     * Not cancelable, so it closes only through SEND or CANCEL.
     */
    public static void showFeedbackDialog(final Context cxt) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(cxt);
        builder.setTitle("Help us to improve");
        builder.setIcon(R.mipmap.ic_launcher);
        LayoutInflater li = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_rating_feedback, null);
        final CheckBox chkFb1 = view.findViewById(R.id.chkFb1);
        final CheckBox chkFb2 = view.findViewById(R.id.chkFb2);
        final CheckBox chkFb3 = view.findViewById(R.id.chkFb3);
        final CheckBox chkFb4 = view.findViewById(R.id.chkFb4);
        final CheckBox chkFb5 = view.findViewById(R.id.chkFb5);

        builder.setPositiveButton("SEND", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Example: with boxes 2 and 5 checked the result is "\n* Found bugs or crash\n*
                // Lack some features"; with none checked it stays empty and the email's reason
                // list is blank.
                msgFeedback = "";
                if (chkFb1.isChecked()) {
                    msgFeedback += "\n* I don't like the design";
                }
                if (chkFb2.isChecked()) {
                    msgFeedback += "\n* Found bugs or crash";
                }
                if (chkFb3.isChecked()) {
                    msgFeedback += "\n* It's too complicated";
                }
                if (chkFb4.isChecked()) {
                    msgFeedback += "\n* Poor translation";
                }
                if (chkFb5.isChecked()) {
                    msgFeedback += "\n* Lack some features";
                }
                // The rated flag is set after sending is attempted, even when feedback fails
                // silently, so a rating below 5 also counts as rated.
                feedback(cxt, msgFeedback);
                setSharedPrefRatedApp(cxt);
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setView(view).setCancelable(false);

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Tapping the content view opens the store through rateApp, which sets the rated flag too.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(cxt);
            }
        });
    }

    /**
     * The parameter shadows the static msgFeedback field; the body is the version, a fixed reasons
     * header, the passed list, then the standard feedback text. Handler choice and silent failure
     * work as in the one-argument feedback.
     */
    public static void feedback(Context cxt, String msgFeedback) {
        try {
            PackageManager packageManager = cxt.getPackageManager();
            String versionName = packageManager.getPackageInfo(cxt.getPackageName(), 0).versionName;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{cxt.getResources().getString(R.string.email_address_developer)});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, cxt.getResources().getString(R.string.email_subject_feedback) + " " + cxt.getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Version:" + versionName + "\n "
                    + "I don't like this app due to the following reasons: \n\t" + msgFeedback
                    + "\n\n\t" + cxt.getResources().getString(R.string.email_message_feedback));
            sendIntent.setType("text/plain");
            List<ResolveInfo> list = packageManager.queryIntentActivities(sendIntent, 0);
            // Same last-match pick as in the one-argument feedback.
            ResolveInfo best = null;
            // prefer a Gmail client when one is installed
            for (final ResolveInfo info : list)
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
            if (best != null)
                sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            cxt.startActivity(sendIntent);
        } catch (Exception e) {
        }
    }
}
