/*
 * Gives each screen test a fresh app: before each test it clears the static language, voice and
 * player, and it makes the fake media engine accept any recording and record every player it
 * creates. Tests save settings and start the launcher with launch, then reach a screen with open,
 * tap views, and read texts, pictures and animations. They read sounds through playing, which
 * looks at Needs' own player, and through sounds, which lists every player ever created.
 * soundsAfter and released poll for work done on playlist threads. After each test, running
 * PlayList threads are stopped and joined.
 */
package fr.telledex.kid_onelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * What the screens' tests share: the app started at its launcher with saved settings, the user's
 * taps, and the recordings that the host's fake media engine was asked to play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun
{
	protected Application app;
	/**
	 * Players may be created on playlist threads while the test thread reads the list, so a
	 * copy-on-write list keeps the reads from failing mid-iteration.
	 */
	private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

	@Before
	public void startHost()
	{
		app = RuntimeEnvironment.getApplication();
		// The welcome screen keeps language and voice in static fields, and Needs keeps its player
		// static, so they would otherwise carry over from the previous test.
		WelcomeKidOne.language = "";
		WelcomeKidOne.adultvoice = "";
		Needs.mPlayer = null;
		// The fake engine needs media info for each source it plays; every recording is given 50
		// ms of sound and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
		// Records every player in creation order, which is what sounds() and released() read.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** Playlists left running would play into the next test. */
	@After
	public void stopPlayLists() throws InterruptedException
	{
		// Scans all live threads and stops each PlayList; join waits until it has really ended.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof PlayList)
			{
				((PlayList) thread).arreter();
				thread.join();
			}
	}

	/** Saves the settings, then starts the app at its launcher. */
	protected WelcomeKidOne launch(String language, String voice)
	{
		// commit writes synchronously, so the welcome screen's create step already sees these
		// values.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_language", language).putString("pref_voice", voice).commit();
		// setup takes the activity through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(WelcomeKidOne.class).setup().get();
	}

	/** Taps the welcome screen's button with that text and starts the screen it asks for. */
	protected <T extends Activity> T open(Activity welcome, String button, Class<T> screen)
	{
		tap(button(welcome.getWindow().getDecorView(), button));
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		// Checks the started intent targets the expected screen before building that screen from
		// the same intent, so the screen reads its extras as it would on a device.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void tap(View view)
	{
		// performClick returns true only when a click listener ran, so tapping a view without one
		// fails the test.
		assertTrue(view.performClick());
	}

	protected static void tap(Activity activity, int id)
	{
		tap(activity.findViewById(id));
	}

	protected static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static int picture(Activity activity, int id)
	{
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The recording that Needs' own player has started, 0 if none. */
	protected static int playing()
	{
		// Null means nothing has been played through Needs since startHost cleared it.
		if (Needs.mPlayer == null)
			return 0;
		ShadowMediaPlayer.State state = shadowOf(Needs.mPlayer).getState();
		// PLAYBACK_COMPLETED also counts: a 50 ms sound may already be over once the looper has
		// run.
		boolean started = state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
		return started ? shadowOf(Needs.mPlayer).getSourceResId() : 0;
	}

	protected static boolean animated(Activity activity, int id)
	{
		return !shadowOf((View) activity.findViewById(id)).getAnimations().isEmpty();
	}

	/** The recordings asked for so far, in order. */
	protected List<Integer> sounds()
	{
		List<Integer> ids = new ArrayList<>();
		// Players are never removed, so these are all recordings asked for since the test began,
		// played or not.
		for (ShadowMediaPlayer player : players)
			ids.add(player.getSourceResId());
		return ids;
	}

	protected int lastSound()
	{
		List<Integer> ids = sounds();
		// Returns 0 when no player has been created, the same value playing() uses for none.
		return ids.isEmpty() ? 0 : ids.get(ids.size() - 1);
	}

	/** Waits, up to five seconds, for a thread of the app to ask for a recording. */
	protected List<Integer> soundsAfter(int count) throws InterruptedException
	{
		// Polls until at least count + 1 players exist; 500 rounds of 10 ms give the five seconds.
		// On timeout it returns the list as it is, so a caller's get(count) then throws.
		for (int i = 0; i < 500 && players.size() <= count; i++)
			Thread.sleep(10);
		return sounds();
	}

	/** Whether the n-th player asked for is released once its sound is over (five seconds at most). */
	protected boolean released(int n) throws InterruptedException
	{
		// Each round also advances the main looper by 10 ms, letting completion work posted there
		// run.
		for (int i = 0; i < 500 && players.get(n).getState() != ShadowMediaPlayer.State.END; i++)
		{
			Thread.sleep(10);
			// Without this the fake clock would not move, and a 50 ms sound would never finish.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		return players.get(n).getState() == ShadowMediaPlayer.State.END;
	}

	protected static void idle()
	{
		ShadowLooper.idleMainLooper();
	}

	/** The view under root that shows that text and takes taps. */
	protected static View button(View root, String text)
	{
		// contentEquals compares the String against the view's CharSequence; the search is
		// depth-first, so the first match in tree order wins.
		if (root instanceof TextView && root.isClickable() && text.contentEquals(((TextView) root).getText()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				View found = button(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Every text that the views under root show, one after another. */
	protected static String texts(View root)
	{
		StringBuilder all = new StringBuilder();
		if (root instanceof TextView)
			all.append(((TextView) root).getText()).append('|');
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				all.append(texts(((ViewGroup) root).getChildAt(i)));
		return all.toString();
	}
}
