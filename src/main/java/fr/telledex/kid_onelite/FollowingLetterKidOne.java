/*
 * Shows one entry at a time from the alphabet array that Needs supplies, with its picture and
 * spoken clip, and lets the user step backward or forward with wrap-around. The current position
 * is never kept in a field. Each step reads the first character of the on-screen text and searches
 * the alphabet for it, so the displayed text acts as the shared state. onCreate must load the four
 * index-aligned arrays before getInitalLetter shows entry 0. Stepping past a language-dependent
 * index opens the rate dialog instead of showing the entry, and returning from settings reloads
 * preferences and closes the activity.
 */
package fr.telledex.kid_onelite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * The lint check is silenced for the locale-less toUpperCase and toLowerCase calls that show both
 * cases of an entry.
 */
@SuppressLint("DefaultLocale") 
public class FollowingLetterKidOne extends Activity 
{
	/**
	 * The same index selects the text here, the picture in aImagesResId and the clip in either
	 * voice array. Null or blank entries are skipped when stepping.
	 */
	public String[] aAlphabet;
	public int[] aImagesResId;
	public int[] aVoiceAdulteResId; 
	public int[] aVoiceEnfantResId;
	
	public ImageView img;
	public TextView txt;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// Needs is given this activity before any of its array or sound calls below are made.
		Needs.setContext(this);			
		
		setContentView(R.layout.followingletter);
		
		txt = (TextView)findViewById(R.id.txtLetterFollowing);
		img = (ImageView)findViewById(R.id.imageViewFollowing);

		aAlphabet = Needs.getArrayTexteLettresChiffres();
		aImagesResId = Needs.getArrayResIdLettresChiffresImageLike();
		aVoiceAdulteResId = Needs.getArrayResIdLettresChiffresVoiceLikeAdulte();
		aVoiceEnfantResId = Needs.getArrayResIdLettresChiffresVoiceLikeEnfant();

		// This must come after the arrays are loaded, since it reads index 0 of the text, picture
		// and voice arrays.
		getInitalLetter();			
	}
	
	@Override
	protected void onStop() 
	{
		Needs.stopSound();
		
		super.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		boolean retval = false;

		// Only the settings item is handled. Any other item returns false, leaving it to the
		// framework.
		switch (item.getItemId()) 
		{
			case R.id.menu_settings:
			{
				retval = showSettings();
				break;
			}
			
			default:
				break;
		}

		return retval;
	}

	public boolean showSettings() 
	{
		Intent intent = new Intent(this, SettingsActivity.class);
		// Request code 0 is not checked: onActivityResult acts the same for every request and
		// result code.
		startActivityForResult(intent, 0);
		return true;
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		try
		{
			SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

			// If loadPref throws IOException, finish is skipped and the activity stays open with
			// only a stack trace printed.
			Needs.loadPref(mySharedPreferences);

			this.finish();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void showPrevious(View view) 
	{
		getNextPrevLetter("P");		
	}

	public void showNext(View view) 
	{
		getNextPrevLetter("S");
	}

	public void sayLetter(View view) 
	{
		// findIndexCurrentLetter returns -1 only when aAlphabet is empty, so this guard only stops
		// that case.
		int index = findIndexCurrentLetter();
		
		if (index >= 0)
		{
			playSoundLetter(index);
		}
	}
	
	private void getInitalLetter()
	{		
		String sNouvelleLettre = aAlphabet[0];
		
		txt.setTextColor(Color.WHITE);		

		// Arabic entries are shown as stored. Others are shown as uppercase, a space, then
		// lowercase, e.g. "b" becomes "B b".
		if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
		{
			txt.setText( sNouvelleLettre );
		}
		else
		{
			txt.setText(sNouvelleLettre.toUpperCase() + " " + sNouvelleLettre.toLowerCase());
		}
		
		txt.setTextColor(Color.GREEN);
		
		playSoundLetter(0);
		img.setImageResource(aImagesResId[0]);
	}
	
	private void getNextPrevLetter(String sDirection)
	{
		String sNouvelleLettre;
		int i = 0;
			
		txt.setTextColor(Color.WHITE);

		int index = findIndexCurrentLetter();

		if (index >= 0)
		{
			i = index;

			// Move in the requested direction, wrapping around and skipping empty entries
			do
			{
				if ( "P".equalsIgnoreCase(sDirection) )
				{
					i--;
				}				
				else if ( "S".equalsIgnoreCase(sDirection) )
				{
					i++;
				}
				
				// Adding the length before the modulo keeps the result non-negative, because
				// Java's % keeps the sign. With 36 entries, -1 gives 35 and 36 gives 0.
				i = (aAlphabet.length + i) % aAlphabet.length;
		
				sNouvelleLettre = aAlphabet[i];
			}
			while (sNouvelleLettre == null || sNouvelleLettre.trim().isEmpty()) ;

	        if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
	        {
	        	// When the limit is passed, the method returns after the rate dialog and the text
	        	// stays white from the earlier setTextColor. For example, stepping back from index
	        	// 0 wraps to the last index, which is over 9 for non-Arabic, so the dialog
	        	// appears.
	        	if (i > 5)
	        	{
	        		AppFullVersion.showRateDialog(FollowingLetterKidOne.this);
	        		return;
	        	}
	        }
	        else
	        {
	        	if (i > 9)
	        	{
	        		AppFullVersion.showRateDialog(FollowingLetterKidOne.this);
	        		return;
	        	}
	        }

	        if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
	        {
				txt.setText( sNouvelleLettre );
	        }
	        else
	        {
				txt.setText(sNouvelleLettre.toUpperCase() + " " + sNouvelleLettre.toLowerCase());      	
	        }
			
			txt.setTextColor(Color.GREEN);
				
			// The image and the sound use the same index i that chose the text.
			img.setImageResource(aImagesResId[i]);
	
			playSoundLetter(i);
		}
	}

	private void playSoundLetter(int i)
	{
		// The match is case-insensitive. Any value other than "Adulte" selects the child voice.
		if ("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice))
		{
			Needs.playSound( aVoiceAdulteResId[i] );
		}
		else
		{
			Needs.playSound( aVoiceEnfantResId[i] );
		}
		
		Needs.launchAnimation(txt, 0);				
	}
	
	private int findIndexCurrentLetter()
	{
		int index = -1;
		
		// Only the first character of the shown text is compared, e.g. "B b" gives "B", which
		// matches the entry "b" case-insensitively.
		String sLettreCourante = String.valueOf(txt.getText().toString().charAt(0));

		for (String lettre : aAlphabet)
		{
			index++;
			
			if (lettre.equalsIgnoreCase(sLettreCourante))
			{				
				break;
			}
		}
		
		// If nothing matches, the loop runs to the end and the last index, length - 1, is
		// returned.
		return index;
	}
}
