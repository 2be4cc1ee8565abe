/*
 * Counts app starts and the time since the first one, and shows a rating dialog once both
 * thresholds are met. The state lives in the private "apprater" preferences. app_launched is the
 * only entry point: it bumps the count, stamps the first-launch time once, commits, and only then
 * tests the thresholds. showRateDialog builds the dialog in code, taking its texts from
 * getAppRaterText according to WelcomeKidOne.language. Its three buttons write their outcome back
 * to the same preferences, and the next app_launched reads it.
 */
package fr.telledex.kid_onelite;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counts the launches and, once the app has been started often enough over enough days, asks for
 * a rating on the store. Later asks again after as many launches more; no never asks again.
 */
public class AppRater
{
    private static final String APP_TITLE = "Kid One ABC Lite";
    private static final int DAYS_UNTIL_PROMPT = 3;
    /**
     * Both thresholds must hold at once: at least 7 counted launches and at least 3 days since the
     * first one.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    private static final String PREFS = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String LAUNCH_COUNT = "launch_count";
    /**
     * These keys live in the preferences file named PREFS; FIRST_LAUNCH holds
     * System.currentTimeMillis milliseconds, and a stored 0 reads as not yet set.
     */
    private static final String FIRST_LAUNCH = "date_firstlaunch";

    public static void app_launched(Context mContext)
    {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once rate or no has set the flag, launches stop being counted and the dialog does not
        // come back.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
            return;

        SharedPreferences.Editor editor = prefs.edit();
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        editor.putLong(LAUNCH_COUNT, launchCount);
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
        // Stamped once and never reset in this class, so the later button restarts only the count
        // and the day condition stays met.
        if (firstLaunch == 0)
        {
            firstLaunch = System.currentTimeMillis();
            editor.putLong(FIRST_LAUNCH, firstLaunch);
        }
        // commit writes synchronously, so the new count is on disk before any dialog is shown.
        editor.commit();

        // The 24L keeps the product in long arithmetic: 3 days give 259,200,000 ms, while as int
        // the product would overflow from 25 days up.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
        {
            showRateDialog(mContext, prefs);
        }
    }

    /**
     * mContext hosts the Dialog window, so it has to be a context that can show dialogs, such as
     * an Activity.
     */
    private static void showRateDialog(final Context mContext, final SharedPreferences prefs)
    {
        final Dialog dialog = new Dialog(mContext);
        // The formatted title is reused as the text of the rate button below.
        final String rate = String.format(getAppRaterText(mContext, R.string.app_rater_titre_fr, R.string.app_rater_titre_en,
                R.string.app_rater_titre_es, R.string.app_rater_titre_ar), APP_TITLE);
        dialog.setTitle(rate);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText(String.format(getAppRaterText(mContext, R.string.app_rater_text_fr, R.string.app_rater_text_en,
                R.string.app_rater_text_es, R.string.app_rater_text_ar), APP_TITLE));
        // setWidth and setPadding take raw pixels, not density-scaled units.
        tv.setWidth(240);
        tv.setPadding(5, 0, 5, 20);
        ll.addView(tv);

        addButton(ll, rate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = mContext.getPackageName();
                    try {
                        // If no app handles the store scheme, the store's web page is opened
                        // instead; the flag is written only after a start returns.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                    } catch (ActivityNotFoundException anf) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
                    }
                    prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                    dialog.dismiss();
                }
            });
        addButton(ll, getAppRaterText(mContext, R.string.app_rater_later_fr, R.string.app_rater_later_en,
                R.string.app_rater_later_es, R.string.app_rater_later_ar), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count goes back to 0 while the first-launch time stays, so the dialog
                    // shows again on the 7th launch after this one.
                    prefs.edit().putLong(LAUNCH_COUNT, 0).commit();
                    dialog.dismiss();
                }
            });
        addButton(ll, getAppRaterText(mContext, R.string.app_rater_no_fr, R.string.app_rater_no_en,
                R.string.app_rater_no_es, R.string.app_rater_no_ar), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                    dialog.dismiss();
                }
            });

        dialog.setContentView(ll);
        dialog.show();
    }

    private static void addButton(LinearLayout ll, String text, View.OnClickListener listener)
    {
        Button b = new Button(ll.getContext());
        b.setText(text);
        b.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        b.setOnClickListener(listener);
        b.setSingleLine();
        ll.addView(b);
    }

    /**
     * The text of the language: en, es and ar have their own, any other language is French.
     */
    private static String getAppRaterText(Context mContext, int fr, int en, int es, int ar)
    {
        // Starts at the French id, so a null, unset or unknown language gets French; the match
        // ignores case.
        int id = fr;
        if ("en".equalsIgnoreCase(WelcomeKidOne.language))
            id = en;
        else if ("es".equalsIgnoreCase(WelcomeKidOne.language))
            id = es;
        else if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
            id = ar;
        return mContext.getString(id);
    }
}
