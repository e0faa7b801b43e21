package com.example.greekparadigm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selterex.greekparadigm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainGreekActivityTest {

	private MainGreekActivity activity = Robolectric.setupActivity(MainGreekActivity.class);

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int flag() {
		return shadowOf(activity.findViewById(R.id.button26).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startsInEnglishUnderAnEnglishLocale() {
		assertEquals("", text(R.id.textView1));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.horizontalScrollView1).getVisibility());
		assertSame(activity.tf, ((Button) activity.findViewById(R.id.button2)).getTypeface());
		assertEquals("Imperfect active", text(R.id.textViewImpAtt));
		assertEquals("Perfect middle-passive", text(R.id.textViewPerfmp));
		assertEquals(R.drawable.eng_flag_butt, flag());
		assertTrue(activity.fm.listoflines.get(0).startsWith("λύω| to loosen|"));
	}

	@Test
	@Config(qualifiers = "it")
	public void startsInItalianUnderAnItalianLocale() {
		assertEquals("Imperfetto attivo", text(R.id.textViewImpAtt));
		assertEquals("Perfetto medio-passivo", text(R.id.textViewPerfmp));
		assertEquals(R.drawable.ita_flag_butt, flag());
		assertTrue(activity.fm.listoflines.get(0).startsWith("λύω| sciogliere|"));
	}
}
