/*
 * Builds and shows, entirely in code, a dialog offering the full version of the app. It has a
 * localized title and body, a button that opens the store page for APP_NAME, and a button that
 * only closes the dialog. Texts come from getAppRaterText, which reads resources through
 * Needs.mCxt, so Needs must have a context before showRateDialog runs; the activities here set it
 * in onCreate.
 */
package fr.telledex.kid_onelite;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppFullVersion
{
    public static void showRateDialog(final Context mContext)
    {
        final Dialog dialog = new Dialog(mContext);

        // The title string is a format that receives the lite title, and the body at the next step
        // receives the lite title then the full title, so the resource placeholders must match
        // those counts.
        dialog.setTitle(String.format(getAppRaterText("app_full_version_titre"),APP_TITLE_LITE));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText(String.format(getAppRaterText("app_full_version_text"),APP_TITLE_LITE,APP_TITLE_FULL));
        tv.setWidth(240);
        tv.setPadding(5, 0, 5, 20);
        ll.addView(tv);

        // The four-argument Button constructor applies R.style.Widget_KeyButton as its default
        // style; this constructor exists from API level 21.
        Button b1 = new Button(mContext,null,0,R.style.Widget_KeyButton);
        b1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        b1.setText(APP_TITLE_FULL);
        // Arguments are left, top, right, bottom, so the kidone icon sits to the right of the
        // text.
        b1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.kidone,0);
        b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The market: link opens the store app; if no activity handles it,
                        // ActivityNotFoundException is caught and the same page opens as a web
                        // address instead.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_NAME )));
                    } catch (ActivityNotFoundException anf) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + APP_NAME)));
                    }
                    dialog.dismiss();
                }
            });
        b1.setPadding(10, 20, 10, 0);
      	b1.setSingleLine();
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText(getAppRaterText("app_full_version_retour"));
        b2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        b2.setPadding(10, 20, 10, 0);
        b2.setSingleLine();
        ll.addView(b2);
        

        dialog.setContentView(ll);        
        dialog.show();        
    }

    /**
     * Titles inserted into the dialog texts; APP_NAME is the package id used in both store links.
     */
    private static final String APP_TITLE_LITE = "Kid One ABC Lite";
	 private static final String APP_TITLE_FULL = "Kid One ABC Full";
	 private static final String APP_NAME = "fr.telledex.kid_one";

    /**
     * Maps a text key to a localized string id by language: "en", "es" and "ar" match ignoring
     * case, and any other language, null included, falls back to the _fr resources. Example:
     * language "ES" with key "app_full_version_retour" gives R.string.app_full_version_retour_es.
     */
    private static String getAppRaterText(String TypeText)
    {
        Resources res= Needs.mCxt.getResources();
        int id=0;
        if  ("en".equalsIgnoreCase(WelcomeKidOne.language))
        {
	        if ( "app_full_version_titre".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_titre_en;
	        }
	        else if ( "app_full_version_text".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_text_en;
	        }
	        else if ( "app_full_version_retour".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_retour_en;
	        }
        }
        else if  ("es".equalsIgnoreCase(WelcomeKidOne.language))
        {
        	if ( "app_full_version_titre".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_titre_es;	
	        }
	        else if ( "app_full_version_text".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_text_es;
	        }
	        else if ( "app_full_version_retour".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_retour_es;
	        }
        }
        else if  ("ar".equalsIgnoreCase(WelcomeKidOne.language))
        {
        	if ( "app_full_version_titre".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_titre_ar;	
	        }
	        else if ( "app_full_version_text".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_text_ar;
	        }
	        else if ( "app_full_version_retour".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_retour_ar;
	        }
        }
        else
        {
	        if ( "app_full_version_titre".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_titre_fr;
	        }
	        else if ( "app_full_version_text".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_text_fr;
	        }
	        else if ( "app_full_version_retour".equalsIgnoreCase(TypeText))
	        {
		        id=R.string.app_full_version_retour_fr;
	        }
        }    
            
        // id stays 0 when the key matches none of the three known keys, and the caller then gets
        // an empty string.
        if (id==0) 
            return "";
        else
            return res.getString(id);
    }

	
}
