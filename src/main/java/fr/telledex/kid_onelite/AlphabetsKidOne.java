/*
 * Screen with an animated cloud and buttons that each play a whole-alphabet recording chosen by
 * the button's tag. It shares the settings flow of the other screens: the menu opens
 * SettingsActivity, and when it returns, preferences are reloaded and this screen closes.
 */
package fr.telledex.kid_onelite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.IOException;

public class AlphabetsKidOne extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Needs.setContext(this);
		setContentView(R.layout.alphabetsaying);
		final ImageView cloud = (ImageView) findViewById(R.id.cloud);
		// The cloud animation is loaded and started once each time this screen is created.
		Animation anim = AnimationUtils.loadAnimation(cloud.getContext(), R.anim.cloud2);
		cloud.startAnimation(anim);
	}

	
	 protected void onStop() {
		  Needs.stopSound();
		  super.onStop();
		}
	 
	     @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
			return true;
		}
	     
	     @Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// Items other than settings return false here without reaching the superclass.
				boolean retval=false;
					//Switch qui vient se baser sur le paramètre pour appeler la méthode déjà écrite
				switch (item.getItemId()) {
				case R.id.menu_settings:
					retval = showSettings();
					break;
				default:
					break;
				};
				return retval;
			}
		     
		     public boolean showSettings() {
					Intent intent = new Intent(this, SettingsActivity.class);
					startActivityForResult(intent, 0);
					return true;
			     }
		     
		     @Override
				protected void onActivityResult(int requestCode, int resultCode, Intent data) {
					// 1. On charge le activity_option dans un objet de type SharedPréférence
					try {
						// Any return from settings reloads preferences through Needs.loadPref and
						// closes this screen; on IOException the screen stays open.
						SharedPreferences mySharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(this);
						Needs.loadPref(mySharedPreferences);
						this.finish();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
		     
	public void sayAlphabet(View boutton)
	{
	    // The tag selects the recording: "en", "es" and "ar" each have one, and any other tag, a
	    // missing one included, plays R.raw.alphabet.
	    final String tag = (String)boutton.getTag();
		if("en".equals(tag))
			Needs.playSound(R.raw.alphabet_anglais);
		else if("es".equals(tag))
			Needs.playSound(R.raw.alphabet_espagnol);
		else if("ar".equals(tag))
			Needs.playSound(R.raw.alphabet_arabe);
		else Needs.playSound(R.raw.alphabet);
	}


}
