/*
 * Shows a grid of forty buttons, thirty letter slots followed by ten digits, each given a
 * background image and label from the Needs arrays. showLetter takes the tapped button, finds its
 * label's position in aAlphabet, and uses that one position to index the voice arrays and the
 * three-image array. In the lite build, letters past a set position show the full-version dialog
 * instead. The settings menu opens SettingsActivity, and any result from it reloads the
 * preferences and closes this screen.
 */
package fr.telledex.kid_onelite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

@SuppressLint("DefaultLocale")
public class AlphabetKidOne extends Activity
{  
    
    TextView letter;
 
    ImageView image1;
    ImageView image2;
    ImageView image3;
    /**
     * Voice resource ids, one per aAlphabet position; showLetter uses this array or aVoiceChild
     * depending on WelcomeKidOne.adultvoice.
     */
    private int[] aVoiceAdult;
    private int[] aVoiceChild;
    /**
     * Three image ids per aAlphabet position, read as [index][0..2] into image1 to image3.
     */
    private int[][] aImagesLike;
    
    String [] aAlphabet;
    
    private int[] aBoutonId;
    
    private int[] aBoutonImages;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Called before any other Needs call in this activity.
        Needs.setContext(this);
        setContentView(R.layout.main);
        
        
        image1 = (ImageView) findViewById(R.id.imageView1);
        image2 = (ImageView) findViewById(R.id.imageView2);
        image3 = (ImageView) findViewById(R.id.imageView3);
        letter = (TextView) findViewById(R.id.letter);
        
        //---Create array boutons in the letter's grid---//
        aBoutonId = new int[]{R.id.letter_1, R.id.letter_2, R.id.letter_3, R.id.letter_4, R.id.letter_5, R.id.letter_6, R.id.letter_7, R.id.letter_8, R.id.letter_9, R.id.letter_10,
        		 R.id.letter_11, R.id.letter_12, R.id.letter_13, R.id.letter_14, R.id.letter_15, R.id.letter_16, R.id.letter_17, R.id.letter_18, R.id.letter_19, R.id.letter_20,
        		 R.id.letter_21, R.id.letter_22, R.id.letter_23, R.id.letter_24, R.id.letter_25, R.id.letter_26, R.id.letter_27, R.id.letter_28, R.id.letter_29, R.id.letter_30,
        		 R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
        
        // These arrays need at least forty entries, because the button loop below reads positions
        // 0 to 39 in both layouts.
        aBoutonImages = Needs.getArrayResIdLettresChiffresImage();
        aAlphabet = Needs.getArrayTexteLettresChiffres();
        aVoiceAdult = Needs.getArrayResIdLettresChiffresVoiceLike2Adulte();
        aVoiceChild = Needs.getArrayResIdLettresChiffresVoiceLike2Enfant();
        aImagesLike = Needs.getArrayResIdLettresChiffres3ImagesLike();
        //---Associate array Id Button to letter images, display them---//
        Button btn;
        for (int i = 0; i< aBoutonId.length;i++)
        {
        	btn = (Button)findViewById(aBoutonId[i]);
        	if("ar".equals(WelcomeKidOne.language))
        	{
        		// in Arabic, each row of ten buttons is filled right to left
        		int indexAr = (i/10 + 1)*10 - (i % 10 + 1);
        		// Example: i = 3 gives 1*10 - 4 = 6 and i = 12 gives 2*10 - 3 = 17, so position p
        		// within a row becomes 9 - p while the row stays the same.
        		btn.setBackgroundResource(aBoutonImages[indexAr]);
        		btn.setText(aAlphabet[indexAr]);
        	}
        	else
        	{
        		btn.setBackgroundResource(aBoutonImages[i]);
        		btn.setText(aAlphabet[i]);
        	}
        }
    }
    
    protected void onStop() {
      // Stops any sound still playing once the screen is no longer visible.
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
		boolean retval=false;
			//Switch qui vient se baser sur le paramètre pour appeler la méthode déjà écrite
		switch (item.getItemId()) {
		case R.id.menu_settings:
			retval = showSettings();
			break;
		default:
			retval = super.onOptionsItemSelected(item);
			break;
		};
		return retval;
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1. On charge le activity_option dans un objet de type SharedPréférence
		try {
			// Runs for every request and result code, so even backing out of settings reloads the
			// preferences; the activity closes only if loadPref does not throw IOException.
			SharedPreferences mySharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			Needs.loadPref(mySharedPreferences);
			this.finish();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
    
	public boolean showSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivityForResult(intent, 0);
		return true;
	}
	
    public void showLetter(View view) 
    {
		// The button's label is the lookup key, matched against aAlphabet ignoring case; an empty
		// label does nothing.
		String sLettreCourante = ((Button)view).getText().toString();
		if (sLettreCourante == null || sLettreCourante.isEmpty())
			return;
		
		// trouve l'index sur la lettre courante
		int index = -1;
		for (String lettre : aAlphabet)
		{
			index ++;
			if (lettre.equalsIgnoreCase(sLettreCourante))
			{
				break;
			}
		}
		
		//vérifie version Lite ou full
		if (index < 30)
		{
			if (!("ar".equalsIgnoreCase(WelcomeKidOne.language)))
			{
				if (index > 9)
				{
					AppFullVersion.showRateDialog(this);
					return;
				}
			}
			else
			{	
				if (index > 5)
				{
					AppFullVersion.showRateDialog(this);
					return;
				}
			}
		}
		
		// Arabic letters and digits are shown as labelled; other letters are shown in both cases,
		// e.g. "b" becomes "B b".
		if (("ar".equalsIgnoreCase(WelcomeKidOne.language))||(index >= 30))
		{
			letter.setText(sLettreCourante);
		}
		else
		{
			letter.setText(sLettreCourante.toUpperCase() + " " + sLettreCourante.toLowerCase());
		}
		//affiche image et voix associées à la lettre
		if(index >= 0)
		{
			// Only the exact value "Adulte" picks the adult voice; any other value, null included,
			// picks the child voice.
			if("Adulte".equals(WelcomeKidOne.adultvoice))
				Needs.playSound(aVoiceAdult[index]);
			else Needs.playSound(aVoiceChild[index]);
			
			image1.setImageResource(aImagesLike[index][0]);
			image2.setImageResource(aImagesLike[index][1]);
			image3.setImageResource(aImagesLike[index][2]);
			
			Needs.launchAnimation(image1, 2);
			Needs.launchAnimation(image2, 2);
			Needs.launchAnimation(image3, 2);
		}
    }
    
}
