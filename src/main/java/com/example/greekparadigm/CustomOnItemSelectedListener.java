/*
 * Responds to spinner choices by appending the chosen item's text to the activity's search string,
 * showing that string, and refilling the result list from the file manager's search.
 */
package com.example.greekparadigm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	public static MainGreekActivity mgacaller;
	
	public static TextView outtextview;
	
	public CustomOnItemSelectedListener(MainGreekActivity mga) {
		mgacaller = mga;
		outtextview = mgacaller.tv;
	}
	
	public static String paroladacercare;
	

	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
			// The tag must be a non-null String; "IGNORA" skips exactly one event and then clears
			// itself.
			if (((String)parent.getTag()).equalsIgnoreCase("IGNORA")) {
				parent.setTag("");
				return;
			}
			if (pos !=  0)    {	// Do not do anything if it's "0"
				
				// Choices accumulate, so "lu" followed by a pick of "o" gives "luo".
				mgacaller.paroladacercare = mgacaller.paroladacercare + parent.getItemAtPosition(pos).toString();
				
				mgacaller.tv.setText(mgacaller.paroladacercare);

				// Clearing before addAll leaves only the matches for the current string.
				mgacaller.resultlist.clear();
				
				// search catalog
				mgacaller.resultlist.addAll(mgacaller.fm.SearchFileLine(mgacaller.paroladacercare));
                
				//invalidate the ListView
				mgacaller.listView.invalidateViews();
			
				// Position 0 is skipped by the check above, so this reset does not append
				// anything.
				parent.setSelection(0); // back to the first item


			} // endif
				
			
		} 
	

	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
