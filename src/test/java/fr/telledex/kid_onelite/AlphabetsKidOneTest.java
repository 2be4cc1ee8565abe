/*
 * Opens the listen-to-the-alphabet screen and checks that each of the four language buttons starts
 * its own alphabet song on the shared player.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlphabetsKidOneTest extends AppRun
{
	@Test
	public void eachLanguageButtonPlaysThatLanguagesAlphabet()
	{
		AlphabetsKidOne screen = open(launch("fr", "Adulte"), "Écoute l'alphabet", AlphabetsKidOne.class);
		assertTrue(animated(screen, R.id.cloud));
		int[] buttons = {R.id.alphabet_fr, R.id.alphabet_en, R.id.alphabet_es, R.id.alphabet_ar};
		int[] songs = {R.raw.alphabet, R.raw.alphabet_anglais, R.raw.alphabet_espagnol, R.raw.alphabet_arabe};
		// Each tap replaces what Needs.mPlayer is playing, so the check after each tap sees that
		// button's song.
		for (int i = 0; i < buttons.length; i++)
		{
			tap(screen, buttons[i]);
			assertEquals(songs[i], playing());
		}
	}
}
