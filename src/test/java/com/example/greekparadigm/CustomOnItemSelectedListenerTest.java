/*
 * Drives CustomOnItemSelectedListener directly on a spinner of letters. A selection must append
 * its letter to the activity's query and rerun the search, position 0 must change nothing, and an
 * IGNORA tag must swallow exactly one selection.
 */
package com.example.greekparadigm;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.selterex.greekparadigm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomOnItemSelectedListenerTest {

	@Test
	public void selectionAppendsSearchesAndResets() {
		MainGreekActivity activity = Robolectric.setupActivity(MainGreekActivity.class);
		Spinner spinner = new Spinner(activity);
		spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[] { "-", "λ", "ε" }));
		spinner.setTag("");
		CustomOnItemSelectedListener listener = new CustomOnItemSelectedListener(activity);

		spinner.setSelection(1);
		listener.onItemSelected(spinner, null, 1, 1);
		assertEquals("λ", activity.paroladacercare);
		assertEquals("λ", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertEquals(activity.fm.SearchFileLine("λ"), activity.resultlist);
		assertEquals(2, activity.resultlist.size());
		// After each handled pick the listener puts the spinner back on item 0, ready for the next
		// letter.
		assertEquals(0, spinner.getSelectedItemPosition());

		listener.onItemSelected(spinner, null, 0, 0);
		assertEquals("λ", activity.paroladacercare);

		spinner.setTag("IGNORA");
		listener.onItemSelected(spinner, null, 2, 2);
		assertEquals("λ", activity.paroladacercare);
		// Skipping clears the tag, so the repeated selection is handled next time: λ plus ε gives
		// λε, and only one line contains it.
		assertEquals("", spinner.getTag());
		listener.onItemSelected(spinner, null, 2, 2);
		assertEquals("λε", activity.paroladacercare);
		assertEquals(1, activity.resultlist.size());
	}
}
