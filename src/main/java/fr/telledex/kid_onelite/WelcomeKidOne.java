/*
 * Hosts the start screen: it loads preferences, shows a welcome layout chosen by the static
 * language field, and opens one learning activity per button handler. onCreate first shows the
 * evolukid layout with its cloud animation. onResume then calls launchApplication, which reloads
 * preferences and swaps in the layout for the current language. The static language and adultvoice
 * fields are shared with other activities; VocalisationArKidOne reads adultvoice when it picks
 * sounds.
 */
package fr.telledex.kid_onelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class WelcomeKidOne extends Activity {

	/**
	 * Holds a code such as en, es or ar, and any other value falls back to the unsuffixed layouts
	 * and strings. changeLanguage writes it from a view tag.
	 */
	public static String language = "";
	public static String adultvoice = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.evolukid);
		
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		try {	
			ImageView imgGif;
			imgGif = (ImageView)findViewById(R.id.cloud);
			Animation an = AnimationUtils.loadAnimation(imgGif.getContext(),R.anim.cloud);
			imgGif.startAnimation(an);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			Needs.loadPref(mySharedPreferences);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		AppRater.app_launched(WelcomeKidOne.this);
	}

	@Override
	public void onBackPressed() {
		// The defaults are the unsuffixed strings. Each known language code swaps all three ids
		// together, so the dialog never mixes languages.
		int doyouwant = R.string.doyouwant;
		int yes = R.string.yes;
		int no = R.string.no;
		if("en".equals(language)){
			doyouwant = R.string.doyouwant_en;
			yes = R.string.yes_en;
			no = R.string.no_en;
		} else if("es".equals(language)){
			doyouwant = R.string.doyouwant_es;
			yes = R.string.yes_es;
			no = R.string.no_es;
		} else if("ar".equals(language)){
			doyouwant = R.string.doyouwant_ar;
			yes = R.string.yes_ar;
			no = R.string.no_ar;
		}
		// Only the positive button closes the activity, after a short thank-you toast. The
		// negative button has no listener and just dismisses the dialog.
		new AlertDialog.Builder(this)
		.setTitle("Kid One ABC Lite").setMessage(doyouwant)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setPositiveButton(yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) { 
				int thanks = R.string.thanks;
				if("en".equals(language)){
					thanks = R.string.thanks_en;
				} else if("es".equals(language)){
					thanks = R.string.thanks_es;
				} else if("ar".equals(language)){
					thanks = R.string.thanks_ar;
				}
				Toast.makeText(WelcomeKidOne.this, thanks, Toast.LENGTH_SHORT).show();
				WelcomeKidOne.this.finish(); 

			}}).setNegativeButton(no, null).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including after settings or a language change,
		// so the layout reflects the current preferences.
		launchApplication(null);
	}

	public void launchApplication(View view){
		try{
			SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			Needs.loadPref(mySharedPreferences);
		}catch (IOException e) {
			e.printStackTrace();
		}
		// For example, language es selects welcomescreen_es, and an unknown code keeps
		// welcomescreen.
		int layout = R.layout.welcomescreen;
		if("en".equals(language)){
			layout = R.layout.welcomescreen_en;
		} else if("es".equals(language)){
			layout = R.layout.welcomescreen_es;
		} else if("ar".equals(language)){
			layout = R.layout.welcomescreen_ar;
		}
		// setContentView replaces the whole view hierarchy, so the cloud view must be looked up
		// again and its animation restarted.
		this.setContentView(layout);		
		ImageView imgGif;
		imgGif = (ImageView)findViewById(R.id.cloud);
		Animation an = AnimationUtils.loadAnimation(imgGif.getContext(),R.anim.cloud);
		imgGif.startAnimation(an);
	}

	public void changeLanguage(View view) {
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The tapped view's tag becomes the language code. apply writes it to storage
		// asynchronously, while the static field already holds the new value for
		// launchApplication.
		language = view.getTag().toString();
		SharedPreferences.Editor updater = mySharedPreferences.edit();
		updater.putString("pref_language", language);
		updater.apply();
		launchApplication(view);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items that are not handled return false, so the framework can process them further.
		boolean retval = false;
		switch (item.getItemId()) {
		case R.id.menu_settings:
			retval = showSettings();
			break;
		default:
			break;
		}
		return retval;
	}

	public boolean showSettings() {
		Intent i = new Intent(this, SettingsActivity.class);
		startActivityForResult(i, 0);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			Needs.loadPref(mySharedPreferences);
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Each of these handlers starts one activity and keeps this screen on the back stack.
	 */
	public void alphabetKidOne(View view){
		Intent intent = new Intent(this, AlphabetKidOne.class);
		startActivity(intent);
	}

	public void vocalisationArKidOne(View view){
		Intent intent = new Intent(this,VocalisationArKidOne.class);
		startActivity(intent);
	}

	public void diacriticArKidOne(View view){
		Intent intent = new Intent(this,DiacriticArKidOne.class);
		startActivity(intent);
	}

	public void followingLetterKidOne(View view){
		Intent intent = new Intent(this, FollowingLetterKidOne.class);
		startActivity(intent);
	}

	public void letterInContextKidOne(View view){
		Intent intent = new Intent(this, LetterInContextKidOne.class);
		startActivity(intent);
	}

	public void alphabetsKidOne(View view){
		Intent intent = new Intent(this, AlphabetsKidOne.class);
		startActivity(intent);
	}
}
