/*
 * Builds whatever activity the manifest launches, finds each requested key by its label, and so
 * replays what a user would reach. Nothing is asserted; the test only prints, so it passes
 * whatever the screen shows.
 */
package com.example.greekparadigm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selterex.greekparadigm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here, from the manifest's launcher activity, taps the
 * keys whose letters the property "keys" gives (a vowel key picks its dialog's first form, the bare
 * letter) and prints what the screen then shows. Not a test: run it with
 * mvn -q test -Dtest=StartApp [-Dkeys=λυ]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's launcher entry, and its component
		// names the class built below.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		String keys = System.getProperty("keys", "");
		// Steps by code point, so a letter outside the basic plane stays whole as one substring.
		for (int i = 0; i < keys.length(); i = keys.offsetByCodePoints(i, 1)) {
			String letter = keys.substring(i, keys.offsetByCodePoints(i, 1));
			// Keys are looked up under linearLayout1 by label text; a letter with no matching
			// button is reported and skipped.
			Button key = key(activity.findViewById(R.id.linearLayout1), letter);
			if (key == null) {
				System.out.println("no key for " + letter);
				continue;
			}
			key.performClick();
			// getLatestAlertDialog returns the last dialog ever created. It is clicked only while
			// showing, which means this key opened it; after a consonant it is an earlier dialog,
			// already closed.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing())
				shadowOf(dialog).clickOnItem(0);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("query line: " + ((TextView) activity.findViewById(R.id.textView1)).getText());
		ListView list = (ListView) activity.findViewById(R.id.listViewresult);
		boolean strip = activity.findViewById(R.id.horizontalScrollView1).getVisibility() == View.VISIBLE;
		System.out.println("result rows: " + list.getCount() + (strip ? " (strip shown)" : " (strip hidden)"));
		for (int row = 0; row < list.getCount(); row++)
			System.out.println("  " + list.getItemAtPosition(row));
		// The cast throws ClassCastException if the launcher is some other activity class.
		MainGreekActivity main = (MainGreekActivity) activity;
		System.out.println("captions (" + (main.language == main.ENGLISH ? "English" : "Italian") + "): " + ((TextView) activity.findViewById(R.id.textViewImpAtt)).getText() + ", ... "
				+ ((TextView) activity.findViewById(R.id.textViewPerfmp)).getText());
		// The banner is child 1 of adLayout, as the activity tests also assume.
		View banner = ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(1);
		System.out.println("ad banner: " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ ", picture: " + (activity.findViewById(R.id.image).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
	}

	/**
	 * Depth-first in child order: the first Button whose text equals the letter wins. Null comes
	 * back when none does, including for a view that is not a group.
	 */
	private static Button key(View view, String letter) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(letter))
			return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button key = key(((ViewGroup) view).getChildAt(i), letter);
				if (key != null)
					return key;
			}
		return null;
	}
}
