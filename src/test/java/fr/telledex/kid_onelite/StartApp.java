/*
 * Starts the app as a device launcher would and records what appears on screen. Native graphics
 * mode is what lets draw put real pixels into the picture. The shown layout is found by inflating
 * every layout in R.layout and comparing a textual description of its view tree with the view tree
 * on screen.
 */
package fr.telledex.kid_onelite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The start: does the host's part and no more. It asks the package manager for the app's launch
 * intent, starts that activity to resumed and visible, saves a picture of its window to
 * target/start.png and prints which activity and layout it shows. Run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The package manager answers from the app's manifest, so this is the activity marked as
		// launcher.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Class.forName gives Class<?>, hence the unchecked cast to an activity class.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		// Runs work the launcher posted while starting, before the picture is taken.
		ShadowLooper.idleMainLooper();

		View window = activity.getWindow().getDecorView();
		// The window's size comes from the layout that visible() allows; a zero width or height
		// would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The path is relative to the working directory, the module directory under Maven.
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getSimpleName() + ", showing layout "
				+ layoutShown(activity) + "; its picture is " + png);
	}

	/** The layout whose views are those on screen. */
	private static String layoutShown(Activity activity) throws Exception
	{
		// The first child of the content frame is the root set by setContentView.
		View shown = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Each public static int field of R.layout is one layout, so getInt(null) reads its id.
		for (Field layout : R.layout.class.getFields())
		{
			View inflated = activity.getLayoutInflater().inflate(layout.getInt(null), null);
			// The first layout with an identical tree wins. Because the description includes
			// texts, a TextView whose text was changed in code no longer matches, and the result
			// is then "unknown".
			if (describe(inflated).equals(describe(shown)))
				return layout.getName();
		}
		return "unknown";
	}

	private static String describe(View view)
	{
		// Class name, then id, then any text, with each child in parentheses, so a frame with no
		// id holding one TextView reads "FrameLayout-1(TextView<id><text>)".
		StringBuilder s = new StringBuilder(view.getClass().getSimpleName()).append(view.getId());
		if (view instanceof TextView)
			s.append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				s.append('(').append(describe(((ViewGroup) view).getChildAt(i))).append(')');
		return s.toString();
	}
}
