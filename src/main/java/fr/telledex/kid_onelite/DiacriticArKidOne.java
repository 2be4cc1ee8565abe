/*
 * Arabic letter browser that shows one letter with its initial, median and final forms as text
 * plus three images. Through a PlayList it plays the letter's sound, then its three form sounds.
 * The current position lives on the letter TextView: its text is matched back to aAlphabet when
 * stepping, and its tag holds the index for sayLetter. onStart resets to the first letter,
 * showPrevious and showNext step with wrap-around, and the lite build opens only the first six
 * letters.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

@SuppressLint("DefaultLocale")
public class DiacriticArKidOne extends Activity {

	/**
	 * Playlist for the letter on screen, replaced on each letter change; onStop calls arreter on
	 * it directly, so onStart must have created it first.
	 */
	PlayList pls;

	public String[] aAlphabet;
	public String[] aAlphabetInital;
	public String[] aAlphabetMedian;
	public String[] aAlphabetFinal;

	public int[] aVoiceEnfantResId;
	public int[] aVoiceAdulteResId;
	public int[][] aImagesResId;

	/**
	 * Indexed [letter][j] with j from 0 to 2; playlists play j = 0, 1, 2 in that order after the
	 * letter sound.
	 */
	public int[][] aDiacriticVoiceEnfantResId;
	public int[][] aDiacriticVoiceAdulteResId;
	/**
	 * Fixed slots: 0 is the letter text, 1 to 3 are the initial, median and final texts, and 4 to
	 * 6 are the matching images; the code reads them by position with casts.
	 */
	public View[] aViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Needs.setContext(this);
		setContentView(R.layout.diacritic_ar);

		aViews = new View[7];
		aViews[0] = findViewById(R.id.txtLetterDiacritic);
		aViews[1] = findViewById(R.id.txtDiacriticInitial);
		aViews[2] = findViewById(R.id.txtDiacriticMedian);
		aViews[3] = findViewById(R.id.txtDiacriticFinal);
		aViews[4] = findViewById(R.id.imgDiacriticInitial);
		aViews[5] = findViewById(R.id.imgDiacriticMedian);
		aViews[6] = findViewById(R.id.imgDiacriticFinal);

		aAlphabet = getResources().getStringArray(R.array.alphabet_ar);
		aAlphabetInital = getResources().getStringArray(
				R.array.alphabet_ar_initial);
		aAlphabetMedian = getResources().getStringArray(
				R.array.alphabet_ar_median);
		aAlphabetFinal = getResources()
				.getStringArray(R.array.alphabet_ar_final);

		// récupérer les sons et images des lettres
		aVoiceAdulteResId = Needs.getArrayResIdLettresChiffresVoiceArAdulte();
		aVoiceEnfantResId = Needs.getArrayResIdLettresChiffresVoiceArEnfant();
		aImagesResId = Needs.getArrayResIdLettresChiffresDiacriticAr();

		aDiacriticVoiceAdulteResId = Needs
				.getArrayResIdLettresChiffresVoiceDiacriticArAdulte();
		aDiacriticVoiceEnfantResId = Needs
				.getArrayResIdLettresChiffresVoiceDiacriticArEnfant();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every start, including a return from another screen, goes back to the first letter and
		// restarts its sounds.
		getInitalLetter();
	}

	protected void onStop() {
		pls.arreter();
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
		boolean retval = false;
		// Switch qui vient se baser sur le paramètre pour appeler la méthode
		// déjà écrite
		switch (item.getItemId()) {
		case R.id.menu_settings:
			retval = showSettings();
			break;
		default:
			break;
		}
		;
		return retval;
	}

	public boolean showSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivityForResult(intent, 0);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1. On charge le activity_option dans un objet de type
		// SharedPréférence
		try {
			SharedPreferences mySharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			Needs.loadPref(mySharedPreferences);
			this.finish();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public void showPrevious(View view) {
		getNextPrevLetter("P");
	}

	public void showNext(View view) {
		getNextPrevLetter("S");
	}

	/**
	 * A tap on the letter text plays the letter voice for the index in its tag. A tap on any other
	 * view uses that view's tag as form index j and plays diacritic voice [i][j]. Any exception,
	 * such as a missing or non-numeric tag or an index out of range, is swallowed, and the tap
	 * then plays nothing.
	 */
	public void sayLetter(View view) {

		try {
			if (pls != null) {
				if (pls.isPlaying())
					pls.arreter();
			}
			Needs.stopSound();
			Needs.launchAnimation(view, 0);
			TextView txt = (TextView) aViews[0];
			int i = Integer.parseInt(txt.getTag().toString());
			if (view.getId() == txt.getId()) {
				playSoundLetter(i);
			} else {
				int j = Integer.parseInt(view.getTag().toString());
				playSoundLetter(i, j);
			}

		} catch (Exception e) {

		}
	}

	private void getInitalLetter() {
		String sNouvelleLettre = aAlphabet[0];
		TextView txt = (TextView) aViews[0];
		txt.setTextColor(Color.WHITE);
		txt.setText(sNouvelleLettre);
		txt.setTag("0"); // ici le tag est un indexe
		Needs.launchAnimation(txt, 0);
		txt.setTextColor(Color.RED);

		((TextView) aViews[1]).setText(aAlphabetInital[0]);
		((TextView) aViews[2]).setText(aAlphabetMedian[0]);
		((TextView) aViews[3]).setText(aAlphabetFinal[0]);
		((TextView) aViews[1]).setTextSize(90 / aAlphabetInital[0].split("\n").length);
		((TextView) aViews[2]).setTextSize(90 / aAlphabetMedian[0].split("\n").length);
		((TextView) aViews[3]).setTextSize(90 / aAlphabetFinal[0].split("\n").length);

		((ImageView) aViews[4]).setImageResource(aImagesResId[0][0]);
		((ImageView) aViews[5]).setImageResource(aImagesResId[0][1]);
		((ImageView) aViews[6]).setImageResource(aImagesResId[0][2]);
		// Four sounds in order: the letter, then forms 0, 1 and 2. This first playlist is built
		// without the views, unlike the one in getNextPrevLetter.
		int[] soundLetters = { getSoundLetter(0), getSoundLetter(0, 0),
				getSoundLetter(0, 1), getSoundLetter(0, 2) };
		pls = new PlayList(soundLetters);
		pls.start();
		
	}

	/**
	 * Steps back for "P" or forward for "S", skipping blank entries and positions above 28, then
	 * redraws all seven views and starts a new playlist.
	 */
	private void getNextPrevLetter(String sDirection) {

		if (pls != null) {
			if (pls.isPlaying())
				pls.arreter();
		}
		Needs.stopSound();
		TextView txt = (TextView) aViews[0];
		txt.setTextColor(Color.WHITE);

		// The position comes from the shown text, not from the tag.
		int index = findIndexCurrentLetter();

		if (index < 0)
			return;

		// déplace vers la lettre précédente ou suivante
		String sNouvelleLettre;
		while (true) {
			if ("P".equalsIgnoreCase(sDirection))
				index--;
			else if ("S".equalsIgnoreCase(sDirection))
				index++;

			// Adding the length first keeps the modulo non-negative. With 30 entries, stepping
			// back from 0 gives 29, which the check below rejects as above 28, so the next pass
			// lands on 28 if that entry is not blank.
			index = (aAlphabet.length + index) % aAlphabet.length;

			sNouvelleLettre = aAlphabet[index];

			if ((sNouvelleLettre != null) && (!sNouvelleLettre.trim().isEmpty())
					&& (index <= 28))
				break;
		}

		// vérifie version Lite ou full
		// for arabic first 6 letters are accessible
		if (index > 5) {
			AppFullVersion.showRateDialog(this);
			return;
		}

		txt.setText(sNouvelleLettre);
		txt.setTag(String.valueOf(index));
		// Below, each form text is sized as 90 divided by its number of lines, using integer
		// division: one line gives 90, two give 45, three give 30.
		txt.setTextColor(Color.RED);

		((TextView) aViews[1]).setText(aAlphabetInital[index]);
		((TextView) aViews[2]).setText(aAlphabetMedian[index]);
		((TextView) aViews[3]).setText(aAlphabetFinal[index]);
		((TextView) aViews[1]).setTextSize(90 / aAlphabetInital[index].split("\n").length);
		((TextView) aViews[2]).setTextSize(90 / aAlphabetMedian[index].split("\n").length);
		((TextView) aViews[3]).setTextSize(90 / aAlphabetFinal[index].split("\n").length);

		((ImageView) aViews[4]).setImageResource(aImagesResId[index][0]);
		((ImageView) aViews[5]).setImageResource(aImagesResId[index][1]);
		((ImageView) aViews[6]).setImageResource(aImagesResId[index][2]);
		int[] soundLetters = { getSoundLetter(index),
				getSoundLetter(index, 0), getSoundLetter(index, 1),
				getSoundLetter(index, 2) };
		Needs.stopSound();
		pls = new PlayList(soundLetters, aViews);
		pls.start();

	}

	/**
	 * Stops the playlist and any sound before playing, so a tap does not overlap the sequence; the
	 * adult voice is used when adultvoice equals "Adulte", ignoring case.
	 */
	private void playSoundLetter(int i) {
		if (pls != null)
			if (pls.isPlaying())
				pls.arreter();
		Needs.stopSound();
		if ("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice))
			Needs.playSound(aVoiceAdulteResId[i]);
		else
			Needs.playSound(aVoiceEnfantResId[i]);
	}

	private void playSoundLetter(int i, int j) {
		if (pls != null)
			if (pls.isPlaying())
				pls.arreter();
		Needs.stopSound();
		if ("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice))
			Needs.playSound(aDiacriticVoiceAdulteResId[i][j]);
		else
			Needs.playSound(aDiacriticVoiceEnfantResId[i][j]);
	}

	/**
	 * Returns the resource id without playing it, for building playlists.
	 */
	private int getSoundLetter(int i) {
		int iResId = 0;
		if ("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice))
			iResId = aVoiceAdulteResId[i];
		else
			iResId = aVoiceEnfantResId[i];
		return iResId;
	}

	private int getSoundLetter(int i, int j) {
		if ("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice))
			return aDiacriticVoiceAdulteResId[i][j];
		else
			return aDiacriticVoiceEnfantResId[i][j];
	}

	private int findIndexCurrentLetter() {
		TextView txt = (TextView) aViews[0];
		// Only the first character of the shown text is compared with each entry, ignoring case;
		// the loop stops at the first match and returns its position.
		String sLettreCourante = String.valueOf(txt.getText().toString()
				.charAt(0));

		// trouve l'index sur la lettre courante
		int index = -1;
		for (String lettre : aAlphabet) {
			index++;
			if (lettre.equalsIgnoreCase(sLettreCourante)) {
				break;
			}
		}
		return index;
	}

}
