/*
 * Checks under Robolectric that setting the language to Italian and reading again leaves the file
 * manager with that file's six lines. It also checks that SearchFileLine returns every line
 * containing the query, in file order.
 */
package com.example.greekparadigm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomFileManagerTest {

	@Test
	public void rereadingReplacesTheLinesAndSearchKeepsFileOrder() {
		MainGreekActivity activity = Robolectric.setupActivity(MainGreekActivity.class);
		CustomFileManager fm = activity.fm;
		activity.language = activity.ITALIAN;
		assertEquals(1, fm.OpenAndReadFile());

		List<String> lines = fm.SearchFileLine("");
		assertEquals(6, lines.size());
		assertTrue(lines.get(0).startsWith("λύω| sciogliere|"));
		assertEquals(Arrays.asList(lines.get(0), lines.get(4)), fm.SearchFileLine("λ"));
		// Capital lambda matches nothing, so the search does no case folding.
		assertTrue(fm.SearchFileLine("Λ").isEmpty());
	}
}
