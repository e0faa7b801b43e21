/*
 * Loads a paradigm text asset into memory line by line and returns the lines that contain a given
 * substring. OpenAndReadFile picks the asset from the activity's language field, stores every line
 * in listoflines followed by one trailing null, and SearchFileLine scans every entry except that
 * last one. The activity reference and asset manager are static, so the most recently constructed
 * instance sets them for all. OpenAndReadFile must run before SearchFileLine.
 */
package com.example.greekparadigm;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CustomFileManager {

	public List<String> listoflines = new ArrayList<String>() ;
	
	static AssetManager assetManager;
	
	
	public static MainGreekActivity mga;

	public CustomFileManager(MainGreekActivity mgaref) {
		
		
		mga = mgaref; 
		
		assetManager = mga.getAssets();			
	}

	

	public int OpenAndReadFile() {
		
		BufferedReader reader = null;
		String mLine = null;
		
		
		
		// Clearing first means a second call replaces the earlier contents instead of appending to
		// them.
		listoflines.clear();

		try {
			
			// Any language other than ENGLISH selects paradigmi.txt.
			if (mga.language == mga.ENGLISH )
			{
			reader = new BufferedReader(
					new InputStreamReader(mga.getAssets()            .open("paradigmi_eng.txt"), "UTF-8"));
			}
			else {
			reader = new BufferedReader(
			          new InputStreamReader(mga.getAssets()            .open("paradigmi.txt"), "UTF-8"));

				
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

			
		try {
			mLine = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}

		listoflines.add(mLine);

		// the null that ends the file is stored too, as the last entry
		while (mLine != null) {

			try {
				mLine = reader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			listoflines.add(mLine);
		}

		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return 1;

	}

	public List<String> SearchFileLine(String searchedstring) {
		List<String> foundstrings =  new ArrayList<String>();

		int i = 0;
		// For entries [a, b, null], size is 3, so i takes only 0 and 1 and the null is never
		// searched.
		while (i < listoflines.size() - 1) { // the last entry is the null that ended the reading

			String mline = listoflines.get(i);

			// The match is case-sensitive and can fall anywhere in the line.
			int index = mline.indexOf(searchedstring);

			if (index != -1) {
				foundstrings.add(mline);
			}

			i++;
		}

		return foundstrings;

	} // endmethod

} // endclass
