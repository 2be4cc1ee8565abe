/*
 * Checks the welcome screen: its launcher start and language, switching language, the settings
 * round trip from every screen, and the quit question. It also drives the rate dialog through
 * launch counts and the first-launch date kept in the "apprater" preferences. The welcome screen
 * is started by launch each time, so counts grow with every call.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WelcomeKidOneTest extends AppRun
{
	@Test
	public void theLauncherShowsEvolukidThenTheWelcomeScreenOfTheSavedLanguage()
	{
		// Only the language is saved here, and the screen opens in it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_language", "es").commit();
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(WelcomeKidOne.class.getName(), start.getComponent().getClassName());

		// Only create runs here, so the check below sees what the screen shows before start and
		// resume.
		ActivityController<WelcomeKidOne> launcher = Robolectric.buildActivity(WelcomeKidOne.class, start).create();
		WelcomeKidOne welcome = launcher.get();
		// Before resume, the screen shows the EvoluKid splash with its cloud animated.
		assertEquals("EvoluKid", text(welcome, R.id.textView1));
		assertTrue(animated(welcome, R.id.cloud));

		launcher.start().resume();
		// After resume, the welcome buttons appear in the saved language.
		assertNotNull(button(welcome.getWindow().getDecorView(), "Aprende el alfabeto"));
		assertTrue(animated(welcome, R.id.cloud));
		// One pass through the launcher counts one launch in the "apprater" preferences.
		assertEquals(1, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void aLanguageButtonSwitchesAtOnceAndStaysForTheNextStart()
	{
		WelcomeKidOne welcome = launch("fr", "Adulte");
		// The language buttons carry their code as view tag.
		tap(welcome.getWindow().getDecorView().findViewWithTag("en"));
		assertNotNull(button(welcome.getWindow().getDecorView(), "Learn the alphabet"));
		assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_language", null));

		// Clears the static language so the next start must read the saved one.
		WelcomeKidOne.language = "";
		WelcomeKidOne next = Robolectric.buildActivity(WelcomeKidOne.class).setup().get();
		assertNotNull(button(next.getWindow().getDecorView(), "Learn the alphabet"));
	}

	@Test
	public void theSettingsOpenFromEveryScreenAndTheirChoiceAppliesOnReturn()
	{
		WelcomeKidOne welcome = launch("fr", "Adulte");
		assertTrue(shadowOf(welcome).clickMenuItem(R.id.menu_settings));
		// Settings are started for a result, and the return is what reloads the choices.
		Intent toSettings = shadowOf(welcome).getNextStartedActivityForResult().intent;
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
		assertEquals("Paramètres", settings.getTitle().toString());
		ListPreference language = (ListPreference) settings.findPreference("pref_language");
		ListPreference voice = (ListPreference) settings.findPreference("pref_voice");
		assertArrayEquals(new CharSequence[]{"fr", "en", "es", "ar"}, language.getEntryValues());
		// Setting a ListPreference's value saves it to the default shared preferences.
		language.setValue("ar");
		voice.setValue("Enfant");

		// Even a cancelled return makes the welcome screen reread language and voice, and the
		// welcome screen stays open.
		shadowOf(welcome).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
		assertEquals("ar", WelcomeKidOne.language);
		assertEquals("Enfant", WelcomeKidOne.adultvoice);
		assertFalse(welcome.isFinishing());

		Class<?>[] screens = {AlphabetKidOne.class, AlphabetsKidOne.class, FollowingLetterKidOne.class,
				LetterInContextKidOne.class, VocalisationArKidOne.class, DiacriticArKidOne.class};
		// Every screen offers the settings menu and reacts the same way on return.
		for (Class<?> screen : screens)
		{
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			assertTrue(screen.getName(), shadowOf(activity).clickMenuItem(R.id.menu_settings));
			Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
			// Clears the static language so the assert below proves the return reread the
			// preferences.
			WelcomeKidOne.language = "";
			shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
			assertEquals("ar", WelcomeKidOne.language);
			// Unlike the welcome screen, the other screens finish once settings return.
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}

	@Test
	public void backAsksInTheLanguageWhetherToQuit()
	{
		WelcomeKidOne welcome = launch("en", "Adulte");
		welcome.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit?", shadowOf(ask).getMessage().toString());
		assertEquals("No", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// No closes the question and the screen stays.
		tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
		idle();
		assertFalse(ask.isShowing());
		assertFalse(welcome.isFinishing());

		welcome.onBackPressed();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yes", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		idle();
		// Yes shows a toast in the saved language and finishes the screen.
		assertEquals("Thank you, see you soon!", ShadowToast.getTextOfLatestToast());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void afterEnoughLaunchesAndDaysTheRateDialogOpensTheStorePage()
	{
		// Six launches on the same day show no rate dialog.
		for (int i = 0; i < 6; i++)
			launch("es", "Adulte");
		assertNull(ShadowDialog.getLatestDialog());
		// Moves the first launch three days back, so the next launch is both the seventh and three
		// days after the first.
		firstLaunchDaysAgo(3);

		WelcomeKidOne welcome = launch("es", "Adulte");
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals("Valorar Kid One ABC Lite", shadowOf(rate).getTitle().toString());
		View window = rate.getWindow().getDecorView();
		assertNotNull(button(window, "Más tarde"));
		assertNotNull(button(window, "No, gracias"));
		tap(button(window, "Valorar Kid One ABC Lite"));
		Intent store = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Rating opens the market: page of this Lite app and closes the dialog.
		assertEquals("market://details?id=fr.telledex.kid_onelite", store.getDataString());
		assertFalse(rate.isShowing());

		ShadowDialog.reset();
		// After rating, a later launch shows no dialog.
		launch("es", "Adulte");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void laterAsksAgainAfterMoreLaunchesAndNoNeverAgain()
	{
		launch("en", "Adulte");
		// Ten days back, so only the launch count holds the dialog back.
		firstLaunchDaysAgo(10);
		for (int i = 0; i < 6; i++)
			launch("en", "Adulte");
		Dialog rate = ShadowDialog.getLatestDialog();
		// Launches two to seven show the dialog; "later" closes it.
		tap(button(rate.getWindow().getDecorView(), "Remind me later"));
		assertFalse(rate.isShowing());

		ShadowDialog.reset();
		for (int i = 0; i < 6; i++)
			launch("en", "Adulte");
		// After "later", six more launches pass quietly and the seventh asks again.
		assertNull(ShadowDialog.getLatestDialog());
		launch("en", "Adulte");
		rate = ShadowDialog.getLatestDialog();
		// "No, thanks" stops the question, so ten more launches show nothing.
		tap(button(rate.getWindow().getDecorView(), "No, thanks"));

		ShadowDialog.reset();
		for (int i = 0; i < 10; i++)
			launch("en", "Adulte");
		assertNull(ShadowDialog.getLatestDialog());
	}

	private void firstLaunchDaysAgo(int days)
	{
		// 24L makes the product long; in int arithmetic 25 days (2,160,000,000 ms) would already
		// overflow.
		long date = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
		// date_firstlaunch holds milliseconds since the epoch, like System.currentTimeMillis.
		app.getSharedPreferences("apprater", 0).edit().putLong("date_firstlaunch", date).commit();
	}
}
