/*
 * Drives the alphabet grid through the welcome screen, checking each button's label and
 * background, what a tap shows and plays, and where the Lite lock cuts in. The grid is checked in
 * French, in Arabic and with the child voice.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AlphabetKidOneTest extends AppRun
{
	@Test
	public void aTapShowsTheLetterSaysItAndShowsItsPictures()
	{
		AlphabetKidOne screen = open(launch("fr", "Adulte"), "Apprendre l'alphabet", AlphabetKidOne.class);
		// The grid is filled in alphabet order: letter_1 to letter_26 hold a to z in French.
		assertEquals("a", text(screen, R.id.letter_1));
		assertEquals("z", text(screen, R.id.letter_26));
		// The grid has more buttons than the French alphabet has letters, so the spare ones stay
		// blank.
		assertEquals("", text(screen, R.id.letter_27));
		assertEquals("0", text(screen, R.id.digit_0));
		assertEquals(R.drawable.a, shadowOf(((Button) screen.findViewById(R.id.letter_1)).getBackground()).getCreatedFromResId());

		tap(screen, R.id.letter_1);
		// Runs whatever the tap left queued on the main looper before the pictures and the
		// animation are checked.
		idle();
		assertEquals("A a", text(screen, R.id.letter));
		assertEquals(R.raw.alikeone, playing());
		assertEquals(R.drawable.ananas, picture(screen, R.id.imageView1));
		assertEquals(R.drawable.avion, picture(screen, R.id.imageView2));
		assertEquals(R.drawable.amande, picture(screen, R.id.imageView3));
		assertTrue(animated(screen, R.id.imageView3));
	}

	@Test
	public void theLiteLockOpensTheFirstTenLettersAndTheDigits()
	{
		AlphabetKidOne screen = open(launch("fr", "Adulte"), "Apprendre l'alphabet", AlphabetKidOne.class);
		tap(screen, R.id.letter_10);
		assertEquals("J j", text(screen, R.id.letter));
		assertEquals(R.raw.jlikeone, playing());
		// The tenth letter is still open, so no dialog has been shown yet.
		assertNull(ShadowDialog.getLatestDialog());

		tap(screen, R.id.letter_11);
		// The eleventh letter is the first one locked: the full-version dialog opens instead.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("J j", text(screen, R.id.letter));
		// Only the player from the J tap exists, so the locked tap asked for no recording at all.
		assertEquals(1, sounds().size());

		// The digits are never locked: 9 still plays and shows its picture after the dialog.
		tap(screen, R.id.digit_9);
		assertEquals("9", text(screen, R.id.letter));
		assertEquals(R.raw.neuf, playing());
		assertEquals(R.drawable._9, picture(screen, R.id.imageView1));
	}

	@Test
	public void theArabicGridRunsRightToLeftWithBlankButtonsThatDoNothing()
	{
		AlphabetKidOne screen = open(launch("ar", "Adulte"), "تعلم الحروف", AlphabetKidOne.class);
		assertEquals("ا", text(screen, R.id.letter_10));
		// The rows run right to left: letter_10 holds the first letter ا, and letter_1 holds the
		// tenth, ر.
		assertEquals("ر", text(screen, R.id.letter_1));
		assertEquals("٩", text(screen, R.id.digit_0));
		assertEquals("", text(screen, R.id.letter_21));
		assertEquals(R.drawable.alif, shadowOf(((Button) screen.findViewById(R.id.letter_10)).getBackground()).getCreatedFromResId());

		// letter_21 is blank in the Arabic grid, and tapping it must neither play nor lock.
		tap(screen, R.id.letter_21);
		assertTrue(sounds().isEmpty());
		assertNull(ShadowDialog.getLatestDialog());

		// letter_5 holds ح, the sixth letter counting right to left from letter_10, the last one
		// that is open.
		tap(screen, R.id.letter_5);
		assertEquals("ح", text(screen, R.id.letter));
		assertEquals(R.raw.ha_childlikeone, playing());
		assertEquals(R.drawable.cheval_ar, picture(screen, R.id.imageView1));

		// letter_4 holds the seventh letter, so the lock opens the dialog and the shown letter
		// stays ح.
		tap(screen, R.id.letter_4);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("ح", text(screen, R.id.letter));
	}

	@Test
	public void theChildVoiceIsTheOneTheSettingsName()
	{
		AlphabetKidOne screen = open(launch("en", "Enfant"), "Learn the alphabet", AlphabetKidOne.class);
		tap(screen, R.id.letter_2);
		// With "Enfant" saved as the voice, letters and digits use the child recordings.
		assertEquals(R.raw.blikechildone_en, playing());
		tap(screen, R.id.digit_2);
		assertEquals(R.raw.twochild_en, playing());
	}
}
