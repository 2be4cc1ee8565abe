/*
 * Follows a locked letter tap into the full-version dialog, reading its French and English texts.
 * It checks that the full-version button starts a view intent for the store, or for the web page
 * when no store is installed, and closes the dialog. It also checks that the back button just
 * closes the dialog.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppFullVersionTest extends AppRun
{
	@Test
	public void theFullVersionButtonOpensTheStorePageAndCloses()
	{
		AlphabetKidOne screen = open(launch("fr", "Adulte"), "Apprendre l'alphabet", AlphabetKidOne.class);
		tap(screen, R.id.letter_11);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog title comes from the saved language, here French.
		assertEquals("Kid One ABC Lite : version limitée", shadowOf(dialog).getTitle().toString());
		View window = dialog.getWindow().getDecorView();
		assertTrue(texts(window).contains("Kid One ABC Lite n'ouvre que les premières lettres. "
				+ "Toutes les lettres et tous les jeux sont dans Kid One ABC Full."));
		assertNotNull(button(window, "Retour"));

		// The buttons are found by their shown text, so they must be clickable TextViews in the
		// dialog's window.
		tap(button(window, "Kid One ABC Full"));
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The first choice is the market: scheme for the full app's package.
		assertEquals("market://details?id=fr.telledex.kid_one", store.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void inEnglishItSpeaksEnglishAndWithoutAStoreOpensTheWebPage()
	{
		String web = "http://play.google.com/store/apps/details?id=fr.telledex.kid_one";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a browser for the web address only, so nothing resolves the market: address.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, so the market intent fails and the web intent is the one
		// recorded.
		shadowOf(app).checkActivities(true);

		AlphabetKidOne screen = open(launch("en", "Adulte"), "Learn the alphabet", AlphabetKidOne.class);
		tap(screen, R.id.letter_11);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Kid One ABC Lite: limited version", shadowOf(dialog).getTitle().toString());
		tap(button(dialog.getWindow().getDecorView(), "Kid One ABC Full"));
		// Only the web intent was recorded, because the market intent never started.
		assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		// The twelfth letter is also locked, which opens a fresh dialog for the Back check.
		tap(screen, R.id.letter_12);
		dialog = ShadowDialog.getLatestDialog();
		tap(button(dialog.getWindow().getDecorView(), "Back"));
		assertFalse(dialog.isShowing());
	}
}
