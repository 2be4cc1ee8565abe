/*
 * Steps through the letters one at a time, checking the shown letter, its picture and its voice in
 * Spanish. It also checks the Lite lock in French with the child voice, from either end.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FollowingLetterKidOneTest extends AppRun
{
	@Test
	public void nextAndPreviousStepThroughTheLettersWithTheirPictureAndVoice()
	{
		FollowingLetterKidOne screen = open(launch("es", "Adulte"), "Letra siguiente", FollowingLetterKidOne.class);
		assertEquals("A a", text(screen, R.id.txtLetterFollowing));
		assertEquals(R.drawable.abeille_es, picture(screen, R.id.imageViewFollowing));
		// The screen plays the first letter as soon as it opens.
		assertEquals(R.raw.alike_es, playing());

		tap(screen, R.id.btnNext);
		assertEquals("B b", text(screen, R.id.txtLetterFollowing));
		assertEquals(R.drawable.bisonte_es, picture(screen, R.id.imageViewFollowing));
		assertEquals(R.raw.blike_es, playing());

		tap(screen, R.id.btnPrevious);
		tap(screen, R.id.txtLetterFollowing);
		assertEquals("A a", text(screen, R.id.txtLetterFollowing));
		// Four players: the opening A, B, back to A, and the tap on the letter that replays it.
		assertEquals(4, sounds().size());
		assertEquals(R.raw.alike_es, playing());
	}

	@Test
	public void theLiteLockStopsBothWaysRoundAtTheOpenLetters()
	{
		FollowingLetterKidOne screen = open(launch("fr", "Enfant"), "Lettre suivante", FollowingLetterKidOne.class);
		// Previous from A wraps round to Z, which is locked, so the dialog opens and A stays.
		tap(screen, R.id.btnPrevious);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("A a", text(screen, R.id.txtLetterFollowing));
		ShadowDialog.reset();

		// Nine steps go from A to J, the tenth and last open letter.
		for (int i = 0; i < 9; i++)
			tap(screen, R.id.btnNext);
		assertEquals("J j", text(screen, R.id.txtLetterFollowing));
		assertEquals(R.raw.jlikechild, playing());
		// K is locked, so next opens the dialog instead of moving.
		tap(screen, R.id.btnNext);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("J j", text(screen, R.id.txtLetterFollowing));
	}
}
