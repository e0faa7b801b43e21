/*
 * Exercises MainGreekActivity end to end under Robolectric. Key taps grow the query line, each
 * change reruns the search over the current language's data file, and the flag button swaps
 * language and captions. A tapped row opens a detail view that gives way to the list again, and
 * the ad banner yields to a picture while requests fail. Expected rows are read straight from the
 * asset files with the same substring rule, so the tests follow the data rather than hardcoding
 * it. Helpers idle the main looper after each action so posted work settles between steps.
 */
package com.example.greekparadigm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.selterex.greekparadigm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainGreekActivityTest {

	/**
	 * This is a field initializer, so JUnit builds a fresh, fully set-up activity for every test.
	 * The recreation test later points activity at the new instance.
	 */
	private ActivityController<MainGreekActivity> controller = Robolectric.buildActivity(MainGreekActivity.class).setup();
	private MainGreekActivity activity = controller.get();

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Same order as the ENGLISH and ITALIAN lists, so captions() can be compared with either list
	 * element by element.
	 */
	private static final int[] CAPTIONS = { R.id.textViewImpAtt, R.id.textViewImpmp, R.id.textViewFutAtt, R.id.textViewFutm,
			R.id.textViewFutp, R.id.textViewAoratt, R.id.textViewAorm, R.id.textViewAorp, R.id.textViewPerfatt,
			R.id.textViewPerfmp };
	private static final List<String> ENGLISH = Arrays.asList("Imperfect active", "Imperfect middle-passive",
			"Future active", "Future middle", "Future passive", "Aorist active", "Aorist middle", "Aorist passive",
			"Perfect active", "Perfect middle-passive");
	private static final List<String> ITALIAN = Arrays.asList("Imperfetto attivo", "Imperfetto medio-passivo",
			"Futuro attivo", "Futuro medio", "Futuro passivo", "Aoristo attivo", "Aoristo medio", "Aoristo passivo",
			"Perfetto attivo", "Perfetto medio-passivo");

	private List<String> captions() {
		List<String> captions = new ArrayList<String>();
		for (int id : CAPTIONS)
			captions.add(text(id));
		return captions;
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	/**
	 * Gives the drawable resource the flag button's background was made from: eng_flag_butt while
	 * English shows, ita_flag_butt while Italian does.
	 */
	private int flag() {
		return shadowOf(activity.findViewById(R.id.button26).getBackground()).getCreatedFromResId();
	}

	/**
	 * Idling after every click runs whatever the click posted, so the next tap sees the updated
	 * query, list and dialogs.
	 */
	private void tap(int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps a vowel key and picks the form at index item from its dialog. */
	private AlertDialog pick(int id, int item) {
		tap(id);
		// Robolectric keeps the most recently created dialog, which is the one this tap just
		// opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		shadowOf(dialog).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	/**
	 * Each row's text is its adapter item's toString, which is what the file lines are compared
	 * against.
	 */
	private List<String> rows() {
		ListView list = (ListView) activity.findViewById(R.id.listViewresult);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add(list.getItemAtPosition(i).toString());
		return rows;
	}

	/** The lines of a data file that contain the query, in file order. */
	private List<String> lines(String file, String query) throws Exception {
		// Reads the asset as UTF-8 so the Greek lines compare equal with the app's own results; an
		// empty query keeps every line.
		BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(file), "UTF-8"));
		List<String> lines = new ArrayList<String>();
		for (String line = reader.readLine(); line != null; line = reader.readLine())
			if (line.contains(query))
				lines.add(line);
		reader.close();
		return lines;
	}

	/**
	 * Advances the looper clock by the given seconds, running every delayed task that falls due
	 * within that span.
	 */
	private void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void startsInEnglishUnderAnEnglishLocale() throws Exception {
		assertEquals("", text(R.id.textView1));
		assertEquals(View.INVISIBLE, visibility(R.id.horizontalScrollView1));
		// The letter keys use the very Typeface instance the activity keeps in tf.
		assertSame(activity.tf, ((Button) activity.findViewById(R.id.button2)).getTypeface());
		assertEquals(ENGLISH, captions());
		assertEquals(R.drawable.eng_flag_butt, flag());
		// With an empty query, every line of the English file is held, in file order.
		assertEquals(lines("paradigmi_eng.txt", ""), activity.fm.SearchFileLine(""));
	}

	/**
	 * The it qualifier gives an Italian locale, so the app starts with Italian captions, flag and
	 * data file.
	 */
	@Test
	@Config(qualifiers = "it")
	public void startsInItalianUnderAnItalianLocale() throws Exception {
		assertEquals(ITALIAN, captions());
		assertEquals(R.drawable.ita_flag_butt, flag());
		assertEquals(lines("paradigmi.txt", ""), activity.fm.SearchFileLine(""));
	}

	@Test
	public void letterKeysAppendAndSearch() throws Exception {
		tap(R.id.button11);
		assertEquals("λ", text(R.id.textView1));
		// λ matches two lines of the English file, and the result strip becomes visible once there
		// are results.
		assertEquals(2, rows().size());
		assertEquals(lines("paradigmi_eng.txt", "λ"), rows());
		assertEquals(View.VISIBLE, visibility(R.id.horizontalScrollView1));

		// Fifteen consonant keys append β through ψ. No line contains the whole string, so the
		// list empties and the strip hides again.
		tap(R.id.button2, R.id.button3, R.id.button4, R.id.button6, R.id.button8, R.id.button10, R.id.button12,
				R.id.button13, R.id.button14, R.id.button15, R.id.button17, R.id.button19, R.id.button20,
				R.id.button22, R.id.button23);
		assertEquals("λβγδζθκμνξφπστχψ", text(R.id.textView1));
		assertTrue(rows().isEmpty());
		assertEquals(View.INVISIBLE, visibility(R.id.horizontalScrollView1));
	}

	@Test
	public void vowelKeysOpenTheirFormsAndAppendThePickedOne() throws Exception {
		// Listed in the order of the vowels in the string below. For example, at i = 6 button022
		// is υ, its dialog's first item is the bare υ, and the query grows to αεηιορυ.
		int[] keys = { R.id.button0, R.id.button04, R.id.button08, R.id.button010, R.id.button16, R.id.button017,
				R.id.button022, R.id.button023 };
		String query = "";
		for (int i = 0; i < keys.length; i++) {
			query += "αεηιορυω".charAt(i);
			assertEquals(String.valueOf(query.charAt(i)), pick(keys[i], 0).getListView().getAdapter().getItem(0));
			assertEquals(query, text(R.id.textView1));
		}

		// Clear, then λ. Item 1 of υ's dialog is ύ, so the query becomes λύ.
		tap(R.id.button27, R.id.button11);
		AlertDialog dialog = pick(R.id.button022, 1);
		// The form dialog is sized 150 by 450 and lists its forms at 40sp, checked as the pixel
		// size divided by scaledDensity.
		assertEquals(150, dialog.getWindow().getAttributes().width);
		assertEquals(450, dialog.getWindow().getAttributes().height);
		TextView form = (TextView) dialog.getListView().getAdapter().getView(0, null, dialog.getListView());
		assertEquals(40f, form.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		assertEquals("λύ", text(R.id.textView1));
		assertEquals(lines("paradigmi_eng.txt", "λύ"), rows());
		assertEquals(View.VISIBLE, visibility(R.id.horizontalScrollView1));
	}

	@Test
	public void backspaceAndClear() throws Exception {
		// Backspace on an empty query leaves it empty rather than failing.
		tap(R.id.button25);
		assertEquals("", text(R.id.textView1));

		// λ, then another consonant, then backspace: only the last letter goes, and the search
		// reruns on λ.
		tap(R.id.button11, R.id.button14, R.id.button25);
		assertEquals("λ", text(R.id.textView1));
		assertEquals(lines("paradigmi_eng.txt", "λ"), rows());
		tap(R.id.button25);
		assertEquals("", text(R.id.textView1));
		assertTrue(rows().isEmpty());
		assertEquals(View.INVISIBLE, visibility(R.id.horizontalScrollView1));

		// button27 clears the whole query and the result list in one tap.
		tap(R.id.button11, R.id.button27);
		assertEquals("", text(R.id.textView1));
		assertTrue(rows().isEmpty());
	}

	@Test
	public void flagSwapsLanguageAndSearchesAgain() throws Exception {
		// The flag switches to Italian and reruns the current query on the Italian file; a second
		// tap switches back the same way.
		tap(R.id.button11, R.id.button26);
		assertEquals(R.drawable.ita_flag_butt, flag());
		assertEquals(ITALIAN, captions());
		assertEquals(lines("paradigmi.txt", "λ"), rows());

		tap(R.id.button26);
		assertEquals(R.drawable.eng_flag_butt, flag());
		assertEquals(ENGLISH, captions());
		assertEquals(lines("paradigmi_eng.txt", "λ"), rows());
	}

	/**
	 * Clicking row 0 hides the layout holding the keys and list, and shows the detail scroll view.
	 */
	private void tapFirstRow() {
		ListView list = (ListView) activity.findViewById(R.id.listViewresult);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(View.GONE, visibility(R.id.linearLayout1));
		assertEquals(View.VISIBLE, visibility(R.id.scrollView1));
	}

	private void assertListShows() {
		assertEquals(View.VISIBLE, visibility(R.id.linearLayout1));
		assertEquals(View.GONE, visibility(R.id.scrollView1));
	}

	@Test
	public void tappedRowShowsTheVerbAndItsTenForms() throws Exception {
		tap(R.id.button11);
		// Item 0 of υ's dialog gives λυ. The first matching line is λύω's, which fills the base
		// word, the meaning and the ten tense fields in caption order.
		pick(R.id.button022, 0);
		tapFirstRow();
		assertEquals("λύω", text(R.id.textViewBase));
		assertEquals("to loosen", text(R.id.textViewBaseVal));
		int[] forms = { R.id.textViewImpAttVal, R.id.textViewImpmpVal, R.id.textViewFutAttVal, R.id.textViewFutmVal,
				R.id.textViewFutpVal, R.id.textViewAorattVal, R.id.textViewAormVal, R.id.textViewAorpVal,
				R.id.textViewPerfattVal, R.id.textViewPerfmpVal };
		String[] expected = "ἔλυον ἐλυόμην λύσω λύσομαι λυθήσομαι ἔλυσα ἐλυσάμην ἐλύθην λέλυκα λέλυμαι".split(" ");
		for (int i = 0; i < forms.length; i++)
			assertEquals(expected[i], text(forms[i]));
		// Opening a row also shows this toast.
		assertEquals("BUY GreekParadigmPro!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailGivesWayToTheListOnTimeoutTapAndBack() {
		tap(R.id.button11);
		tapFirstRow();
		// The detail view times out between 6 and 7 seconds after opening, and then the list comes
		// back.
		idleFor(6);
		assertEquals(View.VISIBLE, visibility(R.id.scrollView1));
		idleFor(1);
		assertListShows();

		tapFirstRow();
		// Tapping linearLayout2 in the detail returns to the list at once.
		tap(R.id.linearLayout2);
		assertListShows();

		tapFirstRow();
		// The back key does the same, and onKeyDown reports it as handled.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertListShows();
	}

	@Test
	public void recreationKeepsQueryAndLanguage() throws Exception {
		// Query λ and Italian survive a recreate: the new instance restores the text, language
		// field, captions, results and strip.
		tap(R.id.button11, R.id.button26);
		activity = controller.recreate().get();
		assertEquals("λ", text(R.id.textView1));
		assertEquals(activity.ITALIAN, activity.language);
		assertEquals(ITALIAN, captions());
		assertEquals(lines("paradigmi.txt", "λ"), rows());
		assertEquals(View.VISIBLE, visibility(R.id.horizontalScrollView1));
	}

	@Test
	public void pictureStandsInForTheBannerUntilAnAdComes() {
		// Idling delivers the stub's posted failure for the first load. That hides the banner,
		// child 1 of adLayout, and shows the picture.
		shadowOf(Looper.getMainLooper()).idle();
		View banner = ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(1);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(View.VISIBLE, visibility(R.id.image));

		// the banner is asked again from 10 s on, then every 20 s
		banner.setVisibility(View.VISIBLE);
		// Making the banner visible by hand reveals when the next failed request hides it: still
		// shown at 9 s and hidden at 10 s, then shown 19 s later and hidden at 20.
		idleFor(9);
		assertEquals(View.VISIBLE, banner.getVisibility());
		idleFor(1);
		assertEquals(View.GONE, banner.getVisibility());
		banner.setVisibility(View.VISIBLE);
		idleFor(19);
		assertEquals(View.VISIBLE, banner.getVisibility());
		idleFor(1);
		assertEquals(View.GONE, banner.getVisibility());

		// once an ad has come, a failed request leaves it showing
		activity.onReceiveAd(null);
		// The ad passed is null; the banner shows and the picture hides regardless.
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, visibility(R.id.image));
		// A whole refresh period later the banner is still visible, so a failed request no longer
		// hides it.
		idleFor(20);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void readyBannerThatStopsRefreshingIsReplacedInPlace() throws Exception {
		// Through reflection on the private adView field, swaps in a banner whose isReady is true
		// while isRefreshing stays false, as in the stub.
		ViewGroup adLayout = (ViewGroup) activity.findViewById(R.id.adLayout);
		Field adView = MainGreekActivity.class.getDeclaredField("adView");
		adView.setAccessible(true);
		AdView ready = new AdView(activity, AdSize.BANNER, "") {
			public boolean isReady() {
				return true;
			}
		};
		adLayout.removeView((View) adView.get(activity));
		adLayout.addView(ready);
		adView.set(activity, ready);
		// By the 10 s check the layout still has two children, and the field points at the banner
		// actually shown in slot 1.
		idleFor(10);
		assertEquals(2, adLayout.getChildCount());
		assertSame(adView.get(activity), adLayout.getChildAt(1));
	}

	@Test
	public void destroyedActivityChecksTheBannerNoMore() {
		// After destroy no task is left on the main looper; ZERO is what Robolectric reports when
		// nothing is scheduled.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Menu menu = new RoboMenu(activity);
		// Returning true means the options panel should show, and it holds a single Settings item.
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
	}
}
