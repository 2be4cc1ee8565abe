/*
 * Plays the find-the-letter game. Each round the screen says an instruction, then says a letter,
 * and fills seven cells with text. Tapping every copy of the letter counts a win, praises and
 * starts the next round, while a wrong cell turns red and shakes. The tests learn the letter from
 * the recording that was played. They overwrite the cells where they need a known layout, and
 * check that the fifth win opens the full-version dialog and that the Arabic word is laid out
 * right to left.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LetterInContextKidOneTest extends AppRun
{
	/**
	 * The seven cells in the order the layout ids number them.
	 */
	private static final int[] CELLS = {R.id.letterContext1, R.id.letterContext2, R.id.letterContext3,
			R.id.letterContext4, R.id.letterContext5, R.id.letterContext6, R.id.letterContext7};

	private LetterInContextKidOne screen;
	private String letter;

	/** The game starts with the instruction, then the letter to find: in French, the adult voice's name is the letter. */
	private void startTheGame(String language, String button, int instruction)
	{
		screen = open(launch(language, "Adulte"), button, LetterInContextKidOne.class);
		List<Integer> said = sounds();
		assertEquals(instruction, (int) said.get(0));
		// The second recording is the letter, and in French with the adult voice its resource
		// entry name is the letter itself, such as "a".
		letter = app.getResources().getResourceEntryName(said.get(1));
	}

	private TextView cell(int i)
	{
		return screen.findViewById(CELLS[i]);
	}

	private String said(int sound)
	{
		return app.getResources().getResourceEntryName(sound);
	}

	@Test
	public void findingTheLetterCountsPraisesAndStartsTheNextRound()
	{
		startTheGame("fr", "Trouve la lettre", R.raw.find);
		assertEquals("Trouve la lettre", text(screen, R.id.letterContextTitle));
		assertEquals("0", text(screen, R.id.letterContextCounter));
		List<TextView> copies = new ArrayList<>();
		for (int i = 0; i < CELLS.length; i++)
			if (letter.equalsIgnoreCase(cell(i).getText().toString()))
				copies.add(cell(i));
		assertTrue(letter, !copies.isEmpty());

		// Every copy must be tapped before the round is won.
		for (TextView copy : copies)
			tap(copy);
		// Counts the players first, so the list built below holds only what the round's end asked
		// for after idle.
		int before = sounds().size();
		idle();
		assertEquals("1", text(screen, R.id.letterContextCounter));
		List<String> after = new ArrayList<>();
		for (int sound : sounds().subList(before, sounds().size()))
			after.add(said(sound));
		// Among them is one of the praise recordings.
		assertTrue(after.toString(), after.stream().anyMatch(s -> Arrays.asList("bravo", "bravochild", "fantastic",
				"fort", "genial", "genious", "goodwork", "marvelous", "perspicacity").contains(s)));
		// The last one is the next round's letter, a one-letter entry name.
		assertTrue(after.get(after.size() - 1).matches("[a-z]"));
		for (int i = 0; i < CELLS.length; i++)
			assertEquals(Color.WHITE, cell(i).getCurrentTextColor());
	}

	@Test
	public void aWrongCellShakesRedAndASecondCopyMustBeFoundToo()
	{
		startTheGame("fr", "Trouve la lettre", R.raw.find);
		for (int i = 0; i < CELLS.length; i++)
			cell(i).setText(i == 0 || i == 2 ? letter : "-");

		tap(cell(1));
		idle();
		assertEquals(Color.RED, cell(1).getCurrentTextColor());
		assertTrue(shadowOf(cell(1)).getAnimations().size() > 0);
		assertTrue(Arrays.asList("almost", "beconcentrated", "dommage", "nodommage", "norightletter", "tryagain")
				.contains(said(lastSound())));
		// A wrong cell keeps its text.
		assertEquals("-", cell(1).getText().toString());

		tap(cell(0));
		// The first right copy turns green, and the instruction plays again while a copy remains.
		assertEquals(Color.GREEN, cell(0).getCurrentTextColor());
		assertEquals(R.raw.find, playing());
		idle();
		// One copy is still unfound, so the counter stays at 0 and the letter is said again.
		assertEquals("0", text(screen, R.id.letterContextCounter));
		assertEquals(letter, said(lastSound()));

		tap(cell(2));
		idle();
		assertEquals("1", text(screen, R.id.letterContextCounter));
	}

	@Test
	public void theFifthWinOpensTheFullVersionDialog()
	{
		startTheGame("fr", "Trouve la lettre", R.raw.find);
		// Cell 3 is the only copy, so each tap on it wins a round.
		for (int i = 0; i < CELLS.length; i++)
			cell(i).setText(i == 3 ? letter : "-");
		// The first four wins open no dialog.
		for (int win = 1; win < 5; win++)
		{
			tap(cell(3));
			assertNull(ShadowDialog.getLatestDialog());
		}
		// The fifth win opens the full-version dialog.
		tap(cell(3));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void inArabicTheWordRunsRightToLeftAndACellIsItsLetterWithoutTatweels()
	{
		startTheGame("ar", "ابحث عن الحرف", R.raw.find_ar);
		String[] alphabet = app.getResources().getStringArray(R.array.alphabet_ar);
		// The letter's position in the adult-voice recordings is also its index in alphabet_ar and
		// in the word list.
		int index = Arrays.stream(Needs.getArrayResIdLettresChiffresVoiceAdulte()).boxed().toList().indexOf(lastSound());
		// Each entry of the word list holds that letter's words, separated by '|'.
		String[] words = app.getResources().getStringArray(R.array.array_words_in_context_ar)[index].split("\\|");
		String first = cell(6).getText().toString();
		// The word runs right to left, so cell 6 shows its start: the first three characters of a
		// word with '_' turned into a space, trimmed.
		assertTrue(first, Arrays.stream(words).anyMatch(word -> word.replace("_", " ").substring(0, 3).trim().equals(first)));

		for (int i = 0; i < CELLS.length; i++)
			if (cell(i).getText().toString().replace(" ", "").replace("ـ", "").equals(alphabet[index]))
				tap(cell(i));
		idle();
		assertEquals("1", text(screen, R.id.letterContextCounter));
	}
}
