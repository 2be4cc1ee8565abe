/*
 * Shows one letter of aAlphabet with nine vocalisation images and plays the letter sound followed
 * by its nine vocalisation sounds through a PlayList. onCreate binds the views and loads the
 * resource id tables from Needs. onStart shows index 0, and the previous and next handlers step
 * through the alphabet, rebuilding the images and the playlist. The shown letter's index is kept
 * in the text view's tag, which sayLetter reads to play single sounds. WelcomeKidOne.adultvoice
 * picks between the Adulte and Enfant sound tables at every lookup.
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

@SuppressLint("DefaultLocale")
public class VocalisationArKidOne extends Activity {

	/**
	 * Slot 0 is the letter TextView; slots 1 to 9 are ImageViews, and a slot's position minus one
	 * is its column in aImagesResId and in the vocalisation sound tables.
	 */
	public View[] tabViews;

	public String[] aAlphabet;
	public int[] aVoiceAdulteResId;
	public int[] aVoiceEnfantResId;
	public int[][] aImagesResId;
	public int[][] aVocalisationVoiceAdulteResId;
	public int[][] aVocalisationVoiceEnfantResId;

	/**
	 * Replaced on every letter change and on each onStart, and stopped before any single sound
	 * plays.
	 */
	PlayList pls;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Needs.setContext(VocalisationArKidOne.this);
		setContentView(R.layout.vocalisation_ar);

		tabViews = new View[10];
		tabViews[0] = this.findViewById(R.id.txtLetterVocalisation);
		tabViews[1] = this.findViewById(R.id.imgVocalisationVoyelleCourte1);
		tabViews[2] = this.findViewById(R.id.imgVocalisationVoyelleCourte2);
		tabViews[3] = this.findViewById(R.id.imgVocalisationVoyelleCourte3);
		tabViews[4] = this.findViewById(R.id.imgVocalisationVoyelleLongue1);
		tabViews[5] = this.findViewById(R.id.imgVocalisationVoyelleLongue2);
		tabViews[6] = this.findViewById(R.id.imgVocalisationVoyelleLongue3);
		tabViews[7] = this.findViewById(R.id.imgVocalisationVoyelleDouble1);
		tabViews[8] = this.findViewById(R.id.imgVocalisationVoyelleDouble2);
		tabViews[9] = this.findViewById(R.id.imgVocalisationVoyelleDouble3);
		aAlphabet = getResources().getStringArray(R.array.alphabet_ar);
		aVoiceAdulteResId = Needs.getArrayResIdLettresChiffresVoiceArAdulte();
		aVoiceEnfantResId = Needs.getArrayResIdLettresChiffresVoiceArEnfant();
		aImagesResId = Needs.getArrayResIdLettresChiffresVocalisationAr();
		aVocalisationVoiceAdulteResId = Needs.getArrayResIdLettresChiffresVoiceVocalisationArAdulte();
		aVocalisationVoiceEnfantResId = Needs.getArrayResIdLettresChiffresVoiceVocalisationArEnfant();
	}

	@Override
	public void onStart(){
		super.onStart();
		// Runs on each return to the foreground, so the screen resets to the first letter and the
		// playlist restarts.
		getInitalLetter();
	}
	
	@Override
	protected void onStop(){
		pls.arreter();
		Needs.stopSound();
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
			finish();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void showPrevious(View view){
		this.getNextPrevLetter("P");
	}

	public void showNext(View view){
		this.getNextPrevLetter("S");
	}

	public void sayLetter(View view){
		try{
			Needs.launchAnimation(view,0);
			TextView txt = (TextView) tabViews[0];
			// The text view's tag holds the shown letter's index as a string, and each image's tag
			// holds its column. Any parse or index failure is swallowed, so the tap then plays
			// nothing.
			int i = Integer.parseInt(txt.getTag().toString());
			if(view.getId() == txt.getId()){
				playSoundLetter(i);
			} else {
				int j = Integer.parseInt(view.getTag().toString());
				playSoundLetter(i,j);
			}
		}catch(Exception e){}
	}

	private void getInitalLetter() {
		String sNouvelleLettre = aAlphabet[0];
		TextView txt = (TextView) tabViews[0];
		txt.setTextColor(Color.WHITE);
		txt.setText(sNouvelleLettre);
		// Tag 0 keeps sayLetter's index in step with the shown letter.
		txt.setTag("0");
		Needs.launchAnimation(txt,0);
		txt.setTextColor(Color.RED);
		// Slot i shows column i-1; for example, slot 1 shows aImagesResId[0][0].
		for(int i = 1; i < tabViews.length; i++){
			ImageView iv = (ImageView) tabViews[i];
			iv.setImageResource(aImagesResId[0][i-1]);
		}		
		// Playback order is the letter sound, then columns 0 to 8, matching image slots 1 to 9.
		int[] soundLetters =  new int[]{getSoundLetter(0),getSoundLetter(0,0),getSoundLetter(0,1),getSoundLetter(0,2),getSoundLetter(0,3),
				getSoundLetter(0,4),getSoundLetter(0,5),getSoundLetter(0,6),getSoundLetter(0,7),getSoundLetter(0,8)};
		pls = new PlayList(soundLetters);
		pls.start();
	}

	private void getNextPrevLetter(String sDirection){
		if(pls != null && pls.isPlaying()){
			pls.arreter();
		}
		Needs.stopSound();
		TextView txt = (TextView) tabViews[0];
		txt.setTextColor(Color.WHITE);	
		// get current letter
		int index = findIndexCurrentLetter();
		if(index < 0){
			return;
		}
		// get next/previous letters
		String sNouvelleLettre = null;
		int i = index;
		// Steps one place and wraps with (length + i) % length, repeating past null, blank or
		// above-28 entries. For example, with 30 entries, going back from 0 gives 29, which is
		// skipped, and then 28.
		do{
			if("P".equalsIgnoreCase(sDirection)){
				--i;
			} else if("S".equalsIgnoreCase(sDirection)){
				++i;
			}
			i = (aAlphabet.length + i) % aAlphabet.length;
			sNouvelleLettre = aAlphabet[i];
		} while(sNouvelleLettre == null || sNouvelleLettre.trim().isEmpty() || i > 28);
		
		// Only indices 0 to 5 are displayed. A step that lands above 5 opens AppFullVersion's
		// rating dialog and returns with the old letter still shown, its text left white and its
		// playlist stopped.
		if(i > 5){
			AppFullVersion.showRateDialog(this);
			return;
		}
		
		txt.setText(sNouvelleLettre);
		txt.setTag(""+i);
		txt.setTextColor(Color.RED);
		for(int j = 1; j < tabViews.length; j++){
			ImageView iv = (ImageView) tabViews[j];
			iv.setImageResource(aImagesResId[i][j-1]);
		}
		int[] soundLetters =  new int[]{getSoundLetter(i),getSoundLetter(i,0),getSoundLetter(i,1),getSoundLetter(i,2),getSoundLetter(i,3),
				getSoundLetter(i,4),getSoundLetter(i,5),getSoundLetter(i,6),getSoundLetter(i,7),getSoundLetter(i,8)};
		Needs.stopSound();
		pls = new PlayList(soundLetters);
		pls.start();
	}	

	private void playSoundLetter(int i){
		if(pls != null && pls.isPlaying()){
			pls.arreter();
		}
		Needs.stopSound();
		// Any adultvoice value other than Adulte, ignoring case, selects the Enfant table.
		if("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice)){
			Needs.playSound(aVoiceAdulteResId[i]);
		} else {
			Needs.playSound(aVoiceEnfantResId[i]);			
		}		
	}
	
	private void playSoundLetter(int i,int j){
		if(pls != null && pls.isPlaying()){
			pls.arreter();
		}
		Needs.stopSound();
		if("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice)){
			Needs.playSound(aVocalisationVoiceAdulteResId[i][j]);
		} else {
			Needs.playSound(aVocalisationVoiceEnfantResId[i][j]);			
		}		
	}

	private int getSoundLetter(int i){
		int sound = -1;
		if("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice)){
			sound = aVoiceAdulteResId[i];
		} else {
			sound = aVoiceEnfantResId[i];			
		}
		return sound;		
	}

	private int getSoundLetter(int i,int j){
		int sound = -1;
		if("Adulte".equalsIgnoreCase(WelcomeKidOne.adultvoice)){
			sound = aVocalisationVoiceAdulteResId[i][j];
		} else {
			sound = aVocalisationVoiceEnfantResId[i][j];			
		}
		return sound;		
	}

	private int findIndexCurrentLetter(){
		int index = -1;
		TextView txt = (TextView) tabViews[0];
		// Only the first character of the shown text is compared, so only single-character entries
		// can match. When nothing matches, the loop ends on the last index, so -1 comes back only
		// for an empty alphabet.
		String sLettreCourante = String.valueOf(txt.getText().toString().charAt(0));
		for(String lettre : aAlphabet){
			++index;
			if(lettre.equalsIgnoreCase(sLettreCourante)){
				break;
			}
		}
		return index;
	}
}
