/*
 * Checks the two Arabic screens reached from the welcome screen. The vocalisation screen shows a
 * letter with its nine vowel pictures, and the letter-forms screen shows its initial, median and
 * final forms. On both, each screen plays the letter through a playlist thread and plays each
 * picture's recording on tap, while next and previous step through the letters under the
 * six-letter Lite lock.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ArabicScreensTest extends AppRun
{
	@Test
	public void vocalisationShowsAndPlaysTheLettersNineVocalisations() throws InterruptedException
	{
		VocalisationArKidOne screen = open(launch("ar", "Adulte"), "الحركات", VocalisationArKidOne.class);
		assertEquals("ا", text(screen, R.id.txtLetterVocalisation));
		assertEquals(R.drawable.alif_01, picture(screen, R.id.imgVocalisationVoyelleCourte1));
		assertEquals(R.drawable.alif_05, picture(screen, R.id.imgVocalisationVoyelleLongue2));
		assertEquals(R.drawable.alif_09, picture(screen, R.id.imgVocalisationVoyelleDouble3));
		// The opening sound is asked for from a playlist thread, so the test waits for the first
		// player instead of reading Needs' player.
		assertEquals(R.raw.alif_child, (int) soundsAfter(0).get(0));
		// Waits up to five seconds for that first player to reach END.
		assertTrue("the playlist's player is released when its sound ends", released(0));

		// A picture tap plays through Needs' own player, so playing() sees it at once.
		tap(screen, R.id.imgVocalisationVoyelleLongue1);
		assertEquals(R.raw.alif_child_04, playing());

		tap(screen, R.id.btnNextVocalisation);
		assertEquals("ب", text(screen, R.id.txtLetterVocalisation));
		assertEquals(R.drawable.ba_03, picture(screen, R.id.imgVocalisationVoyelleCourte3));
		// Tapping the letter itself replays its plain sound.
		tap(screen, R.id.txtLetterVocalisation);
		assertEquals(R.raw.ba_child, playing());

		// Previous steps back from ب to ا.
		tap(screen, R.id.btnPreviousVocalisation);
		assertEquals("ا", text(screen, R.id.txtLetterVocalisation));
	}

	@Test
	public void letterFormsShowAndSayTheInitialMedianAndFinalForms() throws InterruptedException
	{
		DiacriticArKidOne screen = open(launch("ar", "Enfant"), "أشكال الحرف", DiacriticArKidOne.class);
		assertEquals("ا", text(screen, R.id.txtLetterDiacritic));
		// The three forms are joined with '|' so one assert covers all of them; ا takes the same
		// shape in median and final position.
		assertEquals("ا|ـا|ـا", text(screen, R.id.txtDiacriticInitial) + "|" + text(screen, R.id.txtDiacriticMedian)
				+ "|" + text(screen, R.id.txtDiacriticFinal));
		assertEquals(R.drawable.alif_dp1, picture(screen, R.id.imgDiacriticInitial));
		assertEquals(R.drawable.alif_dp3, picture(screen, R.id.imgDiacriticFinal));
		assertEquals(R.raw.alif_child, (int) soundsAfter(0).get(0));

		tap(screen, R.id.imgDiacriticMedian);
		assertEquals(R.raw.alif_child_dp2, playing());

		View letter = screen.findViewById(R.id.txtLetterDiacritic);
		// Clears earlier animations so the check at the end sees only one started by the next tap.
		shadowOf(letter).clearAnimations();
		// Counts the players first, so soundsAfter waits for a new one and get(before) is the new
		// letter's sound.
		int before = sounds().size();
		tap(screen, R.id.btnNextDiacritic);
		assertEquals("ب", text(screen, R.id.txtLetterDiacritic));
		assertEquals("بـ|ـبـ|ـب", text(screen, R.id.txtDiacriticInitial) + "|" + text(screen, R.id.txtDiacriticMedian)
				+ "|" + text(screen, R.id.txtDiacriticFinal));
		assertEquals(R.drawable.ba_dp2, picture(screen, R.id.imgDiacriticMedian));
		assertEquals(R.raw.ba_child, (int) soundsAfter(before).get(before));
		// Idles the main looper before the animation check.
		idle();
		assertTrue(animated(screen, R.id.txtLetterDiacritic));
	}

	@Test
	public void theArabicScreensWrapRoundAndOpenOnlyTheFirstSixLetters()
	{
		WelcomeKidOne welcome = launch("ar", "Adulte");
		VocalisationArKidOne vocalisation = open(welcome, "الحركات", VocalisationArKidOne.class);
		// Previous from the first letter wraps round to the last one, which is locked, so the
		// dialog opens and ا stays.
		tap(vocalisation, R.id.btnPreviousVocalisation);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("ا", text(vocalisation, R.id.txtLetterVocalisation));
		// Clears the recorded dialogs so the next getLatestDialog sees only new ones.
		ShadowDialog.reset();

		DiacriticArKidOne forms = open(welcome, "أشكال الحرف", DiacriticArKidOne.class);
		// Five steps go from ا to ح, the sixth letter and the last open one.
		for (int i = 0; i < 5; i++)
			tap(forms, R.id.btnNextDiacritic);
		assertEquals("ح", text(forms, R.id.txtLetterDiacritic));
		// The seventh letter is locked, so next opens the dialog and ح stays shown.
		tap(forms, R.id.btnNextDiacritic);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("ح", text(forms, R.id.txtLetterDiacritic));
	}
}
