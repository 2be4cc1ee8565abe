/*
 * A find-the-letter game. A random letter index is picked, one of its words is spread over seven
 * cells (one character each, or three for Arabic), and the letter is spoken. Tapping a cell checks
 * it against that letter. Most UI and sound work is posted to the inner Handler as numbered
 * messages carrying Bundle extras, so findLetter, doCongratulate and sayLetter mostly queue work.
 * count holds the completed finds shown in the counter view, and reaching five opens the rate
 * dialog. onCreate fills the arrays and NbAlphabet before queuing the first round.
 */
package fr.telledex.kid_onelite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

public class LetterInContextKidOne extends Activity 
{
	/**
	 * Index randomLetter selects the letter here, its word list in aWords and its clip in the
	 * voice arrays.
	 */
	private String[] aAlphabet;
	/**
	 * Each entry holds words for the letter at the same index, separated by "|".
	 */
	private String[] aWords;

	/**
	 * The seven cells in layout order letterContext1 to letterContext7. findWord pads each word to
	 * fill all of them.
	 */
	private TextView[] mTextes;

	/**
	 * This string is stripped, along with spaces, from Arabic cell text before comparing it with
	 * the letter.
	 */
	private String sTiretBasAr;
	
	private int[] aVoiceAdulteResId; 
	private int[] aVoiceEnfantResId;

	private int[] aVoiceCongratulationSuccessResId;
	private int[] aVoiceCongratulationFailResId;
	
	/**
	 * sayLetter compares against this with equals, so case matters.
	 */
	private final String ADULT = "Adulte";

	/**
	 * Always in [0, NbAlphabet), so only the first NbAlphabet entries can be asked for.
	 */
	private int randomLetter;

	/**
	 * Number of completed rounds; shown through message 6.
	 */
	private int count = 0;
	
	private int NbAlphabet = 0;

	/**
	 * Message codes: 1 shakes the cell whose id is in SHAKE, 2 starts a new round (FIND true plays
	 * the prompt first), 3 plays the CONG clip, 4 plays the LETTER clip, 5 shows the reward in
	 * PICTURE, 6 sets the counter to COUNT.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			
			switch (msg.what) 
			{
				case 1:
				{
					int id_SHAKE = msg.getData().getInt("SHAKE");
	
					TextView txt = (TextView) findViewById(id_SHAKE);

					Needs.shakeView(txt, Color.RED);
				}
				break;
				
				case 2:
				{
					// nextInt(NbAlphabet) yields 0 to NbAlphabet - 1, e.g. 0 to 27 for Arabic. The
					// letter must be picked before findWord, which reads aWords[randomLetter].
					randomLetter = new Random().nextInt(NbAlphabet);					
					findWord();
					
					boolean find = msg.getData().getBoolean("FIND");

					if (find)
					{
						sayFindLetter(null);
					}
					else
					{
						sayLetter();
					}
				}
				break;
								
				case 3:
				{
					int id_CONG = msg.getData().getInt("CONG");
					
					Needs.playSound(id_CONG, false);							
				}
				break;
				
				case 4:
				{
					int id_LETTER = msg.getData().getInt("LETTER");

					Needs.playSound(id_LETTER, true);
				}
				break;
				
				case 5:
				{
					// Plays R.raw.up and swaps the target image for glace_64 before animating it.
					Needs.playSound(R.raw.up, true);
					
					int id_PICTURE = msg.getData().getInt("PICTURE");
					
					ImageView img = (ImageView) findViewById(id_PICTURE);
					img.setImageResource(R.drawable.glace_64);

					Needs.launchAnimation(img, 1);					
				}
				break;
				
				case 6:
				{
		        	TextView txtCounter = (TextView)findViewById(R.id.letterContextCounter);

		        	int nb_COUNT = msg.getData().getInt("COUNT");
		        	
		        	// Concatenating with "" turns the count into text. setText(int) would instead
		        	// treat the number as a string resource id.
		        	txtCounter.setText(""+nb_COUNT);
		        	
					Needs.launchAnimation(txtCounter, 3);					
				}
				break;
							
				default:
					break;
			}
		}
	};
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.letterincontext);

		Needs.setContext(this);
		
		// Seven cells, matching the 7 * nbChars padding in findWord.
		mTextes = new TextView[7];

		mTextes[0] = ( TextView) findViewById(R.id.letterContext1);
		mTextes[1] = ( TextView) findViewById(R.id.letterContext2);
		mTextes[2] = ( TextView) findViewById(R.id.letterContext3);
		mTextes[3] = ( TextView) findViewById(R.id.letterContext4);
		mTextes[4] = ( TextView) findViewById(R.id.letterContext5);
		mTextes[5] = ( TextView) findViewById(R.id.letterContext6);
		mTextes[6] = ( TextView) findViewById(R.id.letterContext7);
		
		sTiretBasAr = getResources().getString(R.string.__TiretBasAr);
		
		aAlphabet = Needs.getArrayTexteLettresChiffres();		
        aWords = Needs.getArrayWordsLetterInContext();

		aVoiceAdulteResId = Needs.getArrayResIdLettresChiffresVoiceAdulte();
		aVoiceEnfantResId = Needs.getArrayResIdLettresChiffresVoiceEnfant();

		TextView txtContextTitle = (TextView)findViewById(R.id.letterContextTitle);

		// Any language value other than en, es or ar falls back to the French title.
		if ("en".equalsIgnoreCase(WelcomeKidOne.language))
		{
			txtContextTitle.setText(R.string.findletter_en);
		}
	    else if ("es".equalsIgnoreCase(WelcomeKidOne.language))
		{
	    	txtContextTitle.setText(R.string.findletter_es);
		}        	
	    else if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
		{
	    	txtContextTitle.setText(R.string.findletter_ar);
		}        	
    	else
		{
	    	txtContextTitle.setText(R.string.findletter_fr);
		}
		
		// Arabic lets 28 letters be chosen; every other language allows 26.
		if ("en".equalsIgnoreCase(WelcomeKidOne.language))
		{
			NbAlphabet = 26;
		}
	    else if ("es".equalsIgnoreCase(WelcomeKidOne.language))
		{
			NbAlphabet = 26;
		}        	
	    else if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
		{
			NbAlphabet = 28;
		}        	
    	else
		{
			NbAlphabet = 26;
		}
		
        aVoiceCongratulationSuccessResId = Needs.getArrayResIdCongratulationSuccessVoice();
        aVoiceCongratulationFailResId = Needs.getArrayResIdCongratulationFailVoice();
        
        // The handler handles these two messages in order, so the counter shows 0 before the first
        // round builds its word and speaks.
        Message myMessage = handler.obtainMessage();
		Bundle messageBundle = new Bundle();
			
        myMessage.what = 6;
           
        messageBundle.putInt("COUNT", 0);        
	    
		myMessage.setData(messageBundle);
		handler.sendMessage(myMessage);
        
		myMessage = handler.obtainMessage();
		messageBundle = new Bundle();

		myMessage.what = 2;		
		messageBundle.putBoolean("FIND", true);
		
		myMessage.setData(messageBundle);
		handler.sendMessage(myMessage);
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
		startActivityForResult(intent, 0);
		return true;
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		try
		{
			SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

			Needs.loadPref(mySharedPreferences);

			this.finish();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	public void sayFindLetter(View view) 
	{
        // The prompt is played directly, while sayLetter only queues the letter clip as message 4.
        // The handler calls this with a null view.
        if ("en".equalsIgnoreCase(WelcomeKidOne.language))
        {
            Needs.playSound(R.raw.find_en, false);
        }
        else if ("es".equalsIgnoreCase(WelcomeKidOne.language))
        {
        	Needs.playSound(R.raw.find_es, false);
        }
        else if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
        {
        	Needs.playSound(R.raw.find_ar, false);
        }
        else
        {
        	Needs.playSound(R.raw.find, false);
        }

        sayLetter();
	}

	public void findLetter( View view ) 
	{
		// The view is the tapped cell, so it must be a TextView.
		TextView txt = (TextView) view;		
		String sTxt = txt.getText().toString();
		
        // Arabic cells hold three-character slots with spaces or the separator, which are removed
        // so the bare letter is compared.
        if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
        {
        	sTxt = sTxt.replace(" ", "");
        	sTxt = sTxt.replace(sTiretBasAr, "");
        }
		
		// Set when another occurrence of the letter has not been found yet
		boolean bOneInGreen = false;
		
		// A correct tap counts as a completed round only if no other cell with the same letter is
		// still not green.
		if ( sTxt.equalsIgnoreCase( aAlphabet[ randomLetter ] ) )
		{
			// The search stops at the first other cell that holds the letter and is not yet green.
			// Finding one turns this cell green and repeats the prompt, so every occurrence must
			// be tapped.
			for( TextView tv : mTextes )
			{				
				if( tv.getId() != txt.getId() )
				{
					sTxt = tv.getText().toString();

			        if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
			        {
			        	sTxt = sTxt.replace(" ", "");
			        	sTxt = sTxt.replace(sTiretBasAr, "");
			        }
					
					if ( sTxt.equalsIgnoreCase( aAlphabet[ randomLetter ] ) && tv.getCurrentTextColor() != Color.GREEN )
					{
						bOneInGreen = true;
					}					
				}
				else
				{
					bOneInGreen = false;
				}
				
				if (bOneInGreen) break;
			}
			
			if (bOneInGreen)
			{
				txt.setTextColor(Color.GREEN);
				
				sayFindLetter(null);				
				
				return;
			}
			else
			{
				// Once five rounds are done, further correct taps only reopen the rate dialog.
				if (count >= 5)
				{
					AppFullVersion.showRateDialog(LetterInContextKidOne.this);
					return;
				}
				
				txt.setTextColor(Color.GREEN);
				count++;

		        Message myMessage = handler.obtainMessage();
				Bundle messageBundle = new Bundle();
					
		        myMessage.what = 6;
		           
		        messageBundle.putInt("COUNT", count);        
			    
		        myMessage.setData(messageBundle);
				handler.sendMessage(myMessage);

				doCongratulate(true);
				
		        // After the fifth find, the counter and success clip are queued but no new round
		        // is. For example, with count going from 4 to 5, the counter shows 5, the dialog
		        // opens, and the method returns.
		        if (count >= 5)
		        {
		        	AppFullVersion.showRateDialog(LetterInContextKidOne.this);
		        	return;
		        }
				
				myMessage = handler.obtainMessage();
				messageBundle = new Bundle();

				myMessage.what = 2;				
				messageBundle.putBoolean("FIND", false);
				
				myMessage.setData(messageBundle);
				handler.sendMessage(myMessage);
				
				if ((count == 10) || (count == 20) || (count == 30) )
				{
					messageBundle = new Bundle();

					if (count == 10)
					{
						messageBundle.putInt("PICTURE", R.id.imgCornet10);
					}
					else if (count == 20)
					{
						messageBundle.putInt("PICTURE", R.id.imgCornet20);
					}
					else if (count == 30)
					{
						messageBundle.putInt("PICTURE", R.id.imgCornet30);
					}						
			        
			        myMessage = handler.obtainMessage();						
			        myMessage.setData(messageBundle);
			        
			        myMessage.what = 5;
			        handler.sendMessage(myMessage);
				}
			}
		}
		else
		{
			// Wrong cell: it is shaken in red through message 1 and a random fail clip is queued.
			Bundle messageBundle = new Bundle();
	
			Message myMessage = handler.obtainMessage();
			
	        myMessage.what = 1;
			messageBundle.putInt("SHAKE", txt.getId());

		    myMessage.setData(messageBundle);
		    
			handler.sendMessage(myMessage);

			doCongratulate(false);
		}		
	}

	/**
	 * Picks a random clip from the success or fail array and queues it as message 3. An empty
	 * array makes nextInt throw IllegalArgumentException.
	 */
	public void doCongratulate(boolean complete)
	{
		Random rand = new Random();
		int nb;
		
		if (complete)
		{
			nb = rand.nextInt(aVoiceCongratulationSuccessResId.length);
		}
		else
		{
			nb = rand.nextInt(aVoiceCongratulationFailResId.length);
		}

		int cong;
		
		if (complete)
		{
			cong = aVoiceCongratulationSuccessResId[nb];
		}
		else
		{
			cong = aVoiceCongratulationFailResId[nb];
		}
		
		Bundle messageBundle = new Bundle();

		Message myMessage = handler.obtainMessage();
		
        myMessage.what = 3;
		messageBundle.putInt("CONG", cong);

	    myMessage.setData(messageBundle);
	    
		handler.sendMessage(myMessage);
	}
	
	public void sayLetter() 
	{
		int id;
		
		if ( WelcomeKidOne.adultvoice.equals( ADULT ) )
		{
			id = aVoiceAdulteResId[ randomLetter ];
		}
		else
		{
			id = aVoiceEnfantResId[ randomLetter ];
		}

		Bundle messageBundle = new Bundle();

		Message myMessage = handler.obtainMessage();
		
        myMessage.what = 4;
		messageBundle.putInt("LETTER", id);

	    myMessage.setData(messageBundle);
	    
		handler.sendMessage(myMessage);
	}

	public void findWord()
	{
		// Defaults give one character per cell, filled left to right. Arabic switches to
		// three-character slots filled from the last cell.
		int nbChars = 1;
		boolean bLeftToRight = true;
		
		// "|" is a regex metacharacter, so it is escaped. For example, "ane|arbre" yields two
		// words, and one is chosen at random.
		String[] words = aWords[randomLetter].split("\\|");
		
		int randomPosition = new Random().nextInt(words.length);
		
		String sWord = words[randomPosition];

		if ("ar".equalsIgnoreCase(WelcomeKidOne.language))
		{
			// Underscores in Arabic words become spaces, so each slot keeps its three-character
			// width.
			sWord = sWord.replace("_", " ");
			nbChars = 3;
			bLeftToRight = false;
		}

		// Padding to 7 * nbChars keeps every substring below in range. For example, "chat" becomes
		// "chat" plus three spaces; Arabic needs 21 characters. Longer words show only their first
		// seven slots.
		while (sWord.length() < 7 * nbChars)
		{
			sWord = sWord + " ";
		}
		
		for (int i=0; i < mTextes.length; i++)
		{
			TextView view;
			
			if (bLeftToRight)
			{
				view = mTextes[i];
			}
			else
			{
				// Right to left: i = 0 fills mTextes[6] and i = 6 fills mTextes[0].
				view = mTextes[mTextes.length - 1 - i];
			}
			
			// Slot i covers characters i * nbChars to (i + 1) * nbChars, e.g. 6 to 9 for i = 2 in
			// Arabic. trim leaves padded cells empty.
			view.setText(sWord.substring(i * nbChars, (i + 1) * nbChars).trim());
			// Resetting to white clears the green left on cells from the previous round.
			view.setTextColor(Color.WHITE);

			Needs.launchAnimation(view, 2);			
		}		
	}
}
