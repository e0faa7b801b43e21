/*
 * Lets the user build a Greek search string and shows the matching lines of a language-specific
 * word file. Letter buttons append a fixed consonant, and eight vowel dialogs append a chosen
 * entry from a string array. After each change, fm.SearchFileLine refills resultlist, which backs
 * listView. Tapping a result splits it into paradigm fields and shows them in scrollView1 in place
 * of linearLayout1, until a 7-second timeout, the back key or a tap on linearLayout2 brings the
 * list back. The language (English or Italian) decides the labels and which CustomFileManager fm
 * points to, a banner ad is checked periodically with an image shown while no ad is available, and
 * the query and language are kept across recreation.
 */
package com.example.greekparadigm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selterex.greekparadigm.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Single activity of the app. It doubles as the listener for its own banner ads, so it can switch
 * between the banner and the fallback picture.
 */
@TargetApi(11)
public class MainGreekActivity extends Activity implements AdListener {
	/**
	 * The banner currently in adLayout. CheckAdView can replace it with a new instance, so code
	 * must always go through this field and never keep its own copy.
	 */
	private AdView adView;
	/**
	 * Set to this in onCreate, so the anonymous listeners can reach the activity's fields and
	 * resources.
	 */
	public MainGreekActivity mga;
	/**
	 * tv shows the current query. tv3, tv4 and tv5 are scratch references that are reassigned each
	 * time a view needs its font or text set.
	 */
	public TextView tv,tv3,tv4,tv5;
	/**
	 * Alkaios font from the assets. It is applied to the query display, the letter buttons and the
	 * detail fields so Greek text renders in it.
	 */
	public Typeface tf;
	public ListView listView;
	/**
	 * One dialog per vowel group. All eight share listenerdialog, which tells them apart by
	 * comparing the clicked dialog against each field.
	 */
	public AlertDialog alertalfa,alertepsilon,alerteta,alertiota,alertupsilon,alertomicron,alertomega,alertro;
	/**
	 * ENGLISH and ITALIAN are the only values stored in language; AdjLanguage branches on language
	 * == ITALIAN and treats anything else as English.
	 */
	public final int ENGLISH=0;
	public final int ITALIAN=1;
	public int language;
	/**
	 * fmeng and fmita are created in onCreate; fm is pointed at one of them by AdjLanguage, which
	 * must run before any search, since every search goes through fm.
	 */
	public CustomFileManager fm,fmeng,fmita;
	/**
	 * Result strip that is shown only when resultlist has entries and the list panel
	 * (linearLayout1) is visible.
	 */
	public HorizontalScrollView sv;
	/**
	 * paroladacercare is the query built from the letter buttons and the dialogs.
	 */
	public String paroladacercare="";
	/**
	 * The same list object is handed to the list adapter, so it is cleared and refilled in place
	 * and then listView.invalidateViews redraws the rows; assigning a new list would detach it
	 * from the adapter.
	 */
	public List<String> resultlist = new ArrayList<String>();
	/**
	 * handler drives the periodic ad check and timer drives the detail-panel timeout. Keeping them
	 * apart lets each removeCallbacks cancel only its own task.
	 */
	private Handler handler = new Handler();
	private Handler timer = new Handler();

	/**
	 * Restores the list panel. It is assigned at the end of onCreate, before any item click can
	 * post it.
	 */
	private Runnable timertimeout;
	private ImageView imageView;
	private static final int INVISIBLE = 0;
	/**
	 * Becomes true on the first received ad; from then on, a failed load no longer hides the
	 * banner.
	 */
	private boolean firstAdReceived = false;

	/**
	 * Ad check loop: first run 10 seconds after onCreate, then it reposts itself every 20 seconds
	 * until onDestroy removes it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			CheckAdView();
			handler.postDelayed(this, 20000); // repeat every 20 seconds
		}
	};

	/**
	 * Keeps the banner going. An AdView that is not ready is asked to load again. A ready one that
	 * is not refreshing is replaced by a fresh AdView in adLayout. The new view gets this activity
	 * as listener, so onReceiveAd can swap it back in for the picture.
	 */
	private void CheckAdView() {
		if (!(adView.isReady())) { // if the Ad view is not ready, relaunch it
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);

		} else if(!adView.isRefreshing()){ // if the Ad view is ready but not refreshing
			adView.setVisibility(View.GONE); // hide the ad view
			imageView.setVisibility(View.VISIBLE); // show the image view
			// try to destroy the adview and build a new one
			adView.destroy();
			((LinearLayout) findViewById(R.id.adLayout)).removeView(adView);
			adView = new AdView(this, AdSize.BANNER,
					"YOUR_AD_UNIT_ID");
			// add listener for the ads
			adView.setAdListener(this);

			LinearLayout layoutad = (LinearLayout) findViewById(R.id.adLayout);
			layoutad.addView(adView);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
			
	{
		// setContentView must come first: AdjLanguage and everything below look up views from this
		// layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_greek);

		mga=this;
		fmita= new CustomFileManager(this);
		fmeng= new CustomFileManager(this);
		// getDisplayLanguage names the language in the default locale itself, so an Italian device
		// yields "italiano"; every other locale falls back to English.
		if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("italiano"))language=ITALIAN;else language=ENGLISH;

		// Picks fm, sets the tense labels and opens the word file before any button can trigger a
		// search.
		AdjLanguage();
		handler.postDelayed(runnable, 10000);
		// With testing off, the test-device block below is skipped and the request is sent as it
		// is.
		boolean isTestingAds=false;
		// Create an ad.
		AdRequest adRequest = new AdRequest();

		// An emulator is recognised by the brand "generic" and is only used to choose the test
		// device.
		boolean inEmulator ="generic".equals(Build.BRAND.toLowerCase());

		if(isTestingAds) {
			// Test on devices
			if(inEmulator) { adRequest.addTestDevice(AdRequest.TEST_EMULATOR); }
			else { adRequest.addTestDevice("YOUR_TEST_DEVICE_ID"); }
		}

		// This is the initial banner; CheckAdView may later replace it.
		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");
		// Registering this activity makes onReceiveAd and onFailedToReceiveAd swap the banner and
		// imageView.
		adView.setAdListener(this);

		LinearLayout layoutad = (LinearLayout)findViewById(R.id.adLayout);
		layoutad.addView(adView);

		adView.loadAd(adRequest);
		imageView = (ImageView)findViewById(R.id.image);

		tf = Typeface.createFromAsset(getAssets(), "fonts/Alkaios.ttf");
		
		// Applies the Greek font to the query display, the consonant buttons and the buttons that
		// open the vowel dialogs; backspace, clear and language buttons keep their own font.
		tv=(TextView)findViewById(R.id.textView1);
		tv.setTypeface(tf); 
		
		tv4=(TextView)findViewById(R.id.button2);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button3);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button4);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button6);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button8);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button10);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button11);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button12);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button13);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button14);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button15);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button17);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button19);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button20);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button22);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button23);
		tv4.setTypeface(tf);
		
		tv4=(TextView)findViewById(R.id.button0);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button04);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button08);
		tv4.setTypeface(tf); 
		tv4=(TextView)findViewById(R.id.button010);
		tv4.setTypeface(tf);
		tv4=(TextView)findViewById(R.id.button16);
		tv4.setTypeface(tf);
		tv4=(TextView)findViewById(R.id.button017);
		tv4.setTypeface(tf);
		tv4=(TextView)findViewById(R.id.button022);
		tv4.setTypeface(tf);
		tv4=(TextView)findViewById(R.id.button023);
		tv4.setTypeface(tf);
		
		
		sv=(HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
		// Starts hidden because resultlist is empty until the first search.
		sv.setVisibility(View.INVISIBLE);
		listView = (ListView) findViewById(R.id.listViewresult);
		// Rows are built from the resultrow layout, and the text goes into textViewList.
		CustomArrayAdapterForList arrayAdapter = new CustomArrayAdapterForList(this, R.layout.resultrow,R.id.textViewList,resultlist);
		listView.setAdapter(arrayAdapter);
		listView.setClickable(true);
		
		new CustomOnItemSelectedListener(this);

		// Shared handler for the eight vowel dialogs. It finds which dialog was clicked, takes
		// entry item from that dialog's string array (the same array its adapter shows, so the
		// indexes line up), appends it to the query and reruns the search. For example, picking
		// index 2 in the alfa dialog appends alfa_array[2].
		DialogInterface.OnClickListener listenerdialog = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
			String appo=null;

			if(dialog.equals(alertalfa)){
				appo=mga.getResources().getStringArray(R.array.alfa_array)[item];			
				 alertalfa.dismiss();
				}
			else if(dialog.equals(alertepsilon)){
				appo=mga.getResources().getStringArray(R.array.epsilon_array)[item];			
				 alertepsilon.dismiss();
				}
			else if(dialog.equals(alerteta)){
				appo=mga.getResources().getStringArray(R.array.eta_array)[item];			
				alerteta.dismiss();
				}
			
			else if(dialog.equals(alertiota)){
				appo=mga.getResources().getStringArray(R.array.iota_array)[item];			
				 alertiota.dismiss();
				}
			else if(dialog.equals(alertomicron)){
				appo=mga.getResources().getStringArray(R.array.omicron_array)[item];			
				 alertomicron.dismiss();
				}
			else if(dialog.equals(alertro)){
				appo=mga.getResources().getStringArray(R.array.ro_array)[item];			
				 alertro.dismiss();
				}
			else if(dialog.equals(alertupsilon)){
				appo=mga.getResources().getStringArray(R.array.upsilon_array)[item];			
				 alertupsilon.dismiss();
				}
			else if(dialog.equals(alertomega)){
				appo=mga.getResources().getStringArray(R.array.omega_array)[item];			
				alertomega.dismiss();
				}

				// The entry is appended as a whole string, so one pick may add more than one
				// character to the query.
				paroladacercare+=appo;
				mga.tv.setText(mga.paroladacercare);
			 	
				mga.resultlist.clear();			 	
			 	mga.resultlist.addAll(mga.fm.SearchFileLine(mga.paroladacercare));
			 	mga.listView.invalidateViews();
			 	
			 	// The result strip is only updated while the list panel is showing; if the detail
			 	// panel is open, its visibility is left alone.
			 	LinearLayout l1=(LinearLayout)findViewById(R.id.linearLayout1);

			 	if(l1.getVisibility()==View.VISIBLE){
			 		if(mga.resultlist.isEmpty())
			 			mga.sv.setVisibility(View.INVISIBLE);
			 		else
			 			mga.sv.setVisibility(View.VISIBLE);
			 	}

			}
			};
			
		// One builder is reused: each setAdapter replaces the previous adapter before create, so
		// every dialog gets its own array and the shared listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		CharSequence[] strings_alfa = getResources().getStringArray(R.array.alfa_array);
		// Each dialog row uses the simple_dialoglist layout with text in textView20, drawn by
		// CustomArrayAdapter in the Greek font at size 40.
		CustomArrayAdapter<CharSequence> myArrayAdapter_alfa = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_alfa);
		builder.setAdapter(myArrayAdapter_alfa,listenerdialog);
		alertalfa=builder.create();
		
		CharSequence[] strings_epsilon = getResources().getStringArray(R.array.epsilon_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_epsilon = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_epsilon);
		builder.setAdapter(myArrayAdapter_epsilon,listenerdialog);
		alertepsilon=builder.create();
		
		CharSequence[] strings_eta = getResources().getStringArray(R.array.eta_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_eta= new  CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_eta);
		builder.setAdapter(myArrayAdapter_eta,listenerdialog);
		alerteta=builder.create();
	
		CharSequence[] strings_iota = getResources().getStringArray(R.array.iota_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_iota = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_iota);
		builder.setAdapter(myArrayAdapter_iota,listenerdialog);
		alertiota=builder.create();
	
		CharSequence[] strings_upsilon = getResources().getStringArray(R.array.upsilon_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_upsilon = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_upsilon);
		builder.setAdapter(myArrayAdapter_upsilon,listenerdialog);
		alertupsilon=builder.create();
		
		CharSequence[] strings_omicron = getResources().getStringArray(R.array.omicron_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_omicron = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_omicron);
		builder.setAdapter(myArrayAdapter_omicron,listenerdialog);
		alertomicron=builder.create();
		
		
		CharSequence[] strings_omega = getResources().getStringArray(R.array.omega_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_omega = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_omega);
		builder.setAdapter(myArrayAdapter_omega,listenerdialog);
		alertomega=builder.create();
		
		CharSequence[] strings_ro = getResources().getStringArray(R.array.ro_array);
		CustomArrayAdapter<CharSequence> myArrayAdapter_ro = new CustomArrayAdapter<CharSequence>(this, R.layout.simple_dialoglist, R.id.textView20,strings_ro);
		builder.setAdapter(myArrayAdapter_ro,listenerdialog);
		alertro=builder.create();
	
		
		
		// linearLayout2 is painted cyan and, further down, also acts as a tap target that closes
		// the detail panel.
		LinearLayout layout=(LinearLayout)findViewById(R.id.linearLayout2);
		layout.setBackgroundColor(Color.CYAN);
		
		// Every letter, vowel, edit and language button shares gestore, which dispatches on the
		// view id.
		Button buttonclick= (Button)findViewById(R.id.button2);	
		buttonclick.setOnClickListener(gestore);	

		buttonclick= (Button)findViewById(R.id.button3);	
		buttonclick.setOnClickListener(gestore);	
		
		
		buttonclick= (Button)findViewById(R.id.button4);	
		buttonclick.setOnClickListener(gestore);	
		
		
		
		buttonclick= (Button)findViewById(R.id.button6);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button8);	
		buttonclick.setOnClickListener(gestore);	
		
		
		buttonclick= (Button)findViewById(R.id.button10);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button11);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button12);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button13);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button14);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button15);	
		buttonclick.setOnClickListener(gestore);	
		
		
		buttonclick= (Button)findViewById(R.id.button17);	
		buttonclick.setOnClickListener(gestore);	
		

		buttonclick= (Button)findViewById(R.id.button19);	
		buttonclick.setOnClickListener(gestore);	
		 
		buttonclick= (Button)findViewById(R.id.button20);	
		buttonclick.setOnClickListener(gestore);	
		
		 
		buttonclick= (Button)findViewById(R.id.button22);	
		buttonclick.setOnClickListener(gestore);	 

		buttonclick= (Button)findViewById(R.id.button23);	
		buttonclick.setOnClickListener(gestore);	
		
		
		// button25 deletes the last character of the query and button27 clears it (see gestore).
		buttonclick= (Button)findViewById(R.id.button25);	
		buttonclick.setOnClickListener(gestore);
		
		
		buttonclick= (Button)findViewById(R.id.button27);	
		buttonclick.setOnClickListener(gestore);	
		 
		buttonclick= (Button)findViewById(R.id.button0);	
		buttonclick.setOnClickListener(gestore);	
		
		
		
		buttonclick= (Button)findViewById(R.id.button04);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button08);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button010);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button16);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button017);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button022);	
		buttonclick.setOnClickListener(gestore);	
		
		buttonclick= (Button)findViewById(R.id.button023);	
		buttonclick.setOnClickListener(gestore);	
		
		// button26 toggles the language; AdjLanguage also sets its flag background.
		buttonclick= (Button)findViewById(R.id.button26);	
		buttonclick.setOnClickListener(gestore);
		
		// Tapping linearLayout2 returns from the detail panel to the list.
		layout.setOnClickListener(gestore);
		
		///GESTIONE LISTVIEW CLICK
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
		      android.view.View view, int position, long id) {
		    // get the selected item as a string
				String selstring=listView.getItemAtPosition(position).toString();
				// split the entry into its paradigm fields, separated by "|" and ")"
				int ind=selstring.indexOf("|");
				tv3=(TextView)findViewById(R.id.textViewBase);
				tv3.setTypeface(tf);
				if(ind!=-1)
					tv3.setText(selstring.subSequence(0, ind));
				// Skips the "|" and the single character after it, so the base value starts at the
				// next character.
				ind+=2;
				int ind2=selstring.indexOf("|",ind);
				
				tv3=(TextView)findViewById(R.id.textViewBaseVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
					tv3.setText(selstring.subSequence(ind, ind2));
					ind=ind2;
				}
				
				
				ind2=selstring.indexOf(")",ind);
				
				tv3=(TextView)findViewById(R.id.textViewImpAttVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
				ind=selstring.indexOf("|",ind2);
				if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewImpmpVal);
				tv3.setTypeface(tf);	
				if(ind2!=-1){
				ind=selstring.indexOf("|",ind2);
				if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewFutAttVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
				ind=selstring.indexOf("|",ind2);
				if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewFutmVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
				ind=selstring.indexOf("|",ind2);
				if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewFutpVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
				ind=selstring.indexOf("|",ind2);
				if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewAorattVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
					ind=selstring.indexOf("|",ind2);
					if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewAormVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
					ind=selstring.indexOf("|",ind2);
					if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewAorpVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
				    ind=selstring.indexOf("|",ind2);
				    if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewPerfattVal);
				tv3.setTypeface(tf);				
				if(ind2!=-1){
					ind=selstring.indexOf("|",ind2);
					if(ind!=-1)
				tv3.setText(selstring.subSequence(ind2+2, ind));
				}
				
				
				ind2=selstring.indexOf(")",ind);
				tv3=(TextView)findViewById(R.id.textViewPerfmpVal);
				tv3.setTypeface(tf);				
				// The perfect middle-passive is the last field, so it takes everything after its
				// ")" and one more character, with no closing "|".
				if(ind2!=-1)
				tv3.setText(selstring.substring(ind2+2));

				LinearLayout l1=(LinearLayout)findViewById(R.id.linearLayout1);
				ScrollView l3=(ScrollView)findViewById(R.id.scrollView1);
				l1.setVisibility(View.GONE);
				l3.setVisibility(View.VISIBLE);
				// Cancelling the pending timeout first makes the 7 seconds count from the latest
				// tap, so an earlier tap cannot close the panel too soon.
				timer.removeCallbacks(timertimeout);
				timer.postDelayed(timertimeout, 7000);

				 Toast.makeText(mga, "BUY GreekParadigmPro!", 1000).show();
		  }

		});
	
	
		// Runs on timer 7 seconds after the last result tap and switches back from the detail
		// panel to the list.
		timertimeout=new Runnable() {            
	        public void run() {  
	        	LinearLayout l1=(LinearLayout)findViewById(R.id.linearLayout1);
				ScrollView l3=(ScrollView)findViewById(R.id.scrollView1);
				l1.setVisibility(View.VISIBLE);
	        	l3.setVisibility(View.GONE);
	        }         
	    }; 

	    
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first closes the detail panel and returns true to consume the key. Only when the
	    // list is already showing does it reach the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	LinearLayout l1=(LinearLayout)findViewById(R.id.linearLayout1);
	    	ScrollView l3=(ScrollView)findViewById(R.id.scrollView1);
	    	if(l3.getVisibility()==View.VISIBLE)
	    	{	    		
	    		l1.setVisibility(View.VISIBLE);
	    		l3.setVisibility(View.GONE);
	    	    return true;
	    	}
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	
	

	
	/**
	 * Switches the ten tense labels and the flag button to the current language and points fm at
	 * the matching file manager. It then has fm open and read its file, which happens again on
	 * every language switch. The result list is not refreshed here, so callers follow it with
	 * AdjResultList where the query may be non-empty.
	 */
	public void AdjLanguage(){
		String update_str;
		TextView tv5;
		
			if(language==ITALIAN){
				Button imagebutt1=(Button)findViewById(R.id.button26);
				imagebutt1.setBackgroundResource(R.drawable.ita_flag_butt);
				update_str=getResources().getString(R.string.Imp_att_ita);
				tv5=(TextView)findViewById(R.id.textViewImpAtt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Imp_mp_ita);
				tv5=(TextView)findViewById(R.id.textViewImpmp);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Fut_att_ita);
				tv5=(TextView)findViewById(R.id.textViewFutAtt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Fut_m_ita);
				tv5=(TextView)findViewById(R.id.textViewFutm);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Fut_p_ita);
				tv5=(TextView)findViewById(R.id.textViewFutp);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Aor_att_ita);
				tv5=(TextView)findViewById(R.id.textViewAoratt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Aor_m_ita);
				tv5=(TextView)findViewById(R.id.textViewAorm);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Aor_p_ita);
				tv5=(TextView)findViewById(R.id.textViewAorp);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Perf_att_ita);
				tv5=(TextView)findViewById(R.id.textViewPerfatt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Perf_mp_ita);
				tv5=(TextView)findViewById(R.id.textViewPerfmp);
				tv5.setText(update_str);
				// The Italian labels pair with fmita and the English ones with fmeng. The label
				// language and the searched file therefore always change together.
				fm=fmita;
			}
			else{
				Button imagebutt1=(Button)findViewById(R.id.button26);
				imagebutt1.setBackgroundResource(R.drawable.eng_flag_butt);
				update_str=getResources().getString(R.string.Imp_att_eng);
				tv5=(TextView)findViewById(R.id.textViewImpAtt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Imp_mp_eng);
				tv5=(TextView)findViewById(R.id.textViewImpmp);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Fut_att_eng);
				tv5=(TextView)findViewById(R.id.textViewFutAtt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Fut_m_eng);
				tv5=(TextView)findViewById(R.id.textViewFutm);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Fut_p_eng);
				tv5=(TextView)findViewById(R.id.textViewFutp);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Aor_att_eng);
				tv5=(TextView)findViewById(R.id.textViewAoratt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Aor_m_eng);
				tv5=(TextView)findViewById(R.id.textViewAorm);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Aor_p_eng);
				tv5=(TextView)findViewById(R.id.textViewAorp);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Perf_att_eng);
				tv5=(TextView)findViewById(R.id.textViewPerfatt);
				tv5.setText(update_str);
				
				update_str=getResources().getString(R.string.Perf_mp_eng);
				tv5=(TextView)findViewById(R.id.textViewPerfmp);
				tv5.setText(update_str);	
				
				fm=fmeng;
							
			} 
		// Runs for either branch, after fm has been set, so the newly selected manager is loaded
		// before it is searched.
		fm.OpenAndReadFile();
	}
	
	/**
	 * Handles every button and the linearLayout2 tap. Consonant buttons append their letter, show
	 * the query and replace resultlist with fm.SearchFileLine of the whole query. Vowel buttons
	 * only open a dialog, whose pick is handled by listenerdialog. Whatever the case, the result
	 * strip is then synced to resultlist.
	 */
	View.OnClickListener gestore=new View.OnClickListener() {
		
		public void onClick(View v) {
			
			TextView tvl=	(TextView)findViewById(R.id.textView1);
			switch (v.getId()) {
			case R.id.linearLayout2:
				LinearLayout l1=(LinearLayout)findViewById(R.id.linearLayout1);
		    	ScrollView l3=(ScrollView)findViewById(R.id.scrollView1);
				l1.setVisibility(View.VISIBLE);
	    		l3.setVisibility(View.GONE);
				break;
			// Example: with query "λυ", this case makes it "λυβ", and the list is then refilled
			// with the lines fm.SearchFileLine returns for "λυβ".
			case R.id.button2:
				paroladacercare+="β";
				tvl.setText(paroladacercare);
				
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button3:
				paroladacercare+="γ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();

				break;
			case R.id.button4:
				paroladacercare+="δ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button6:
				paroladacercare+="ζ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button8:
				paroladacercare+="θ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button10:
				paroladacercare+="κ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button11:
				paroladacercare+="λ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button12:
				paroladacercare+="μ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button13:
				paroladacercare+="ν";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button14:
				paroladacercare+="ξ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button15:
				paroladacercare+="φ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button17:
				paroladacercare+="π";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button19:
				paroladacercare+="σ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button20:
				paroladacercare+="τ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button22:
				paroladacercare+="χ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			case R.id.button23:
				paroladacercare+="ψ";
				tvl.setText(paroladacercare);
			 	resultlist.clear();			 	
			 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				break;
			// Flips between the two languages, reloads labels and file, then reruns the current
			// query against the other file so the list matches the new language.
			case R.id.button26:
				if(language==ENGLISH) //English
					language=ITALIAN;
				else language=ENGLISH;
				AdjLanguage();
				AdjResultList();
			

				break;
			// Backspace removes one char, for example "λυσ" to "λυ", so an appended dialog entry
			// of several characters needs one tap per character. An empty query is left as it is.
			// When the query becomes empty, the list stays cleared instead of searching for an
			// empty string.
			case R.id.button25:
				if(paroladacercare.length()!=0){
				paroladacercare=paroladacercare.substring(0,paroladacercare.length()-1);
				tvl.setText(paroladacercare);
			 	resultlist.clear();
			 	if(paroladacercare.length()!=0)			 	
			 		resultlist.addAll(fm.SearchFileLine(paroladacercare));
			 	listView.invalidateViews();
				}
	
				break;
			// Clears the query and the results without calling fm.
			case R.id.button27:
				paroladacercare="";
				tvl.setText(paroladacercare);
			 	resultlist.clear();
			 	listView.invalidateViews();
				break;			
			// Each vowel button shows its dialog and then sizes its window to 150 by 450 pixels;
			// the size is set after show so it applies to the created window.
			case R.id.button0:
				alertalfa.show();
				alertalfa.getWindow().setLayout(150,450); //width, height	
				break;
			case R.id.button04:
				alertepsilon.show();
				alertepsilon.getWindow().setLayout(150,450); //width, height	
				break;
			case R.id.button08:
				alerteta.show();
				alerteta.getWindow().setLayout(150,450); //width, height	
				break;
			case R.id.button010:
				alertiota.show();
				alertiota.getWindow().setLayout(150,450); //width, height	
				break;
			case R.id.button16:
				alertomicron.show();
				alertomicron.getWindow().setLayout(150,450); //width, height	
				break;	
			case R.id.button017:
				alertro.show();
				alertro.getWindow().setLayout(150,450); //width, height	
				break;
			case R.id.button022:
				alertupsilon.show();
				alertupsilon.getWindow().setLayout(150,450); //width, height	
				break;
			case R.id.button023:
				alertomega.show();
				alertomega.getWindow().setLayout(150,450); //width, height	
				break;
		
			}
			// Shows the strip only if there are results and the list panel is visible. For vowel
			// buttons the pick has not happened yet, so this reflects the previous results;
			// listenerdialog repeats the check after the pick.
			LinearLayout l2=(LinearLayout)findViewById(R.id.linearLayout1);
			if(l2.getVisibility()==View.VISIBLE){
				if(resultlist.isEmpty())
					sv.setVisibility(View.INVISIBLE);
				else
				sv.setVisibility(View.VISIBLE);
			}
		}
	};
	
	
	

  /**
   * Only the query and the language are saved. Results and panel state are rebuilt from them on
   * restore.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState)
  {
    savedInstanceState.putString("paroladacercare",paroladacercare);
    savedInstanceState.putInt("language",language);  

    super.onSaveInstanceState(savedInstanceState);
  }

  /**
   * Runs after onCreate, which has already chosen a language from the locale and loaded its file.
   * The saved language overrides that choice, so AdjLanguage runs again to match fm and the
   * labels, and AdjResultList reruns the saved query.
   */
  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);

    paroladacercare=savedInstanceState.getString("paroladacercare");
    language=savedInstanceState.getInt("language");
    
    AdjLanguage();
    AdjResultList();

   
  }


  /**
   * Redisplays and reruns the current query against fm and syncs the result strip. With an empty
   * query nothing is touched, so the list keeps whatever it held.
   */
  public void AdjResultList(){
		
	  tv5=(TextView)findViewById(R.id.textView1);
	  
		if(paroladacercare.length()!=0){
			tv5.setText(paroladacercare);
		 	resultlist.clear();
		 	resultlist.addAll(fm.SearchFileLine(paroladacercare));
		 	listView.invalidateViews();
		 	
		 	LinearLayout l1=(LinearLayout)findViewById(R.id.linearLayout1);

		 	if(l1.getVisibility()==View.VISIBLE){
		 		if(resultlist.isEmpty())
		 			sv.setVisibility(View.INVISIBLE);
		 		else
		 			sv.setVisibility(View.VISIBLE);
		 	}
		 	
		}
	}
	/**
	 * Stops the ad check and the detail timeout and releases the banner, so that nothing runs
	 * against this activity once it is gone.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		timer.removeCallbacks(timertimeout);
		adView.destroy();
		super.onDestroy();
	}
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	/**
	 * Before any ad has arrived, a failure shows the fallback picture. After the first ad,
	 * failures leave the last banner showing.
	 */
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
				if (!firstAdReceived){ // if we have not yet received any ads
					adView.setVisibility(View.GONE); // hide the adview
					imageView.setVisibility(View.VISIBLE); // show the picture
				}
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	/**
	 * Also fires for banners created by CheckAdView, since they share this listener, and puts the
	 * banner back in place of the picture.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		firstAdReceived = true;
		imageView.setVisibility(View.GONE); // hide the picture
		adView.setVisibility(View.VISIBLE); // show the adview
		
	}

	/**
	 * Returning true makes the inflated main_greek menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_greek, menu);
		return true;
	}

	/**
	 * Adapter for the vowel dialogs. As an inner class, its getAssets call goes to the activity,
	 * so each instance loads the Alkaios font once in its constructor.
	 */
	class CustomArrayAdapter<T> extends ArrayAdapter<T> {
		 

		
		public Typeface externalFont;
		public View v;
		
		public CustomArrayAdapter(Context context, int textViewResourceId,T[] objects) {
			super(context, textViewResourceId,objects);
			// Define external font here
			externalFont = Typeface.createFromAsset(getAssets(), "fonts/Alkaios.ttf");
			}
		
		public CustomArrayAdapter(Context context, int resource,int textViewResourceId,T[] objects) {
			super(context, resource,textViewResourceId,objects);
			// Define external font here
			externalFont = Typeface.createFromAsset(getAssets(), "fonts/Alkaios.ttf");
			}
	 
		/**
		 * Sets the font and a text size of 40 sp on each row. The cast requires the row view built
		 * from the adapter's resource to be a TextView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
		v= super.getView(position, convertView, parent);
		 
		// Cast the generated view to TextView as it is
		// Probably going to be a text view
		
		((TextView)v).setTypeface(externalFont);
		if (v instanceof TextView) {
				((TextView)v).setTextSize(40);
		}
		 
		// Apply the typeface and return the built view
		return v;
		}
		
		
		/**
		 * Gives drop-down rows the same font and size as getView, with the same TextView
		 * requirement.
		 */
		public View getDropDownView (int position, View convertView, ViewGroup parent) {
			v= super.getDropDownView(position, convertView, parent);
			 
			// Cast the generated view to TextView as it is
			// Probably going to be a text view
			
			((TextView)v).setTypeface(externalFont);
			if (v instanceof TextView) {
					((TextView)v).setTextSize(40);
			}
			 
			// Apply the typeface and return the built view
			return v;
			}
	}
	/**
	 * Adapter for the result list, backed directly by resultlist. Rows get the Greek font and keep
	 * the size from their layout.
	 */
	class CustomArrayAdapterForList extends ArrayAdapter {
		 

		public Typeface externalFont;
		public View v;
		
		public CustomArrayAdapterForList(Context context, int textViewResourceId,List<String> objects) {
			super(context, textViewResourceId,objects);
			// Define external font here
			externalFont = Typeface.createFromAsset(getAssets(), "fonts/Alkaios.ttf");
			}
		
		public CustomArrayAdapterForList(Context context, int resource,int textViewResourceId,List<String> objects) {
			super(context, resource,textViewResourceId,objects);
			// Define external font here
			externalFont = Typeface.createFromAsset(getAssets(), "fonts/Alkaios.ttf");
			}
	 
		/**
		 * Only the font is changed; the row text is the string from resultlist that the base
		 * adapter places in textViewList.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
		
		v= super.getView(position, convertView, parent);
	 
		((TextView)v).setTypeface(externalFont);

		// Apply the typeface and return the built view
		
		
		return v;
		}
		
				
		/**
		 * Drop-down rows get the same font as normal rows.
		 */
		public View getDropDownView (int position, View convertView, ViewGroup parent) {
		v= super.getDropDownView(position, convertView, parent); 
				
		((TextView)v).setTypeface(externalFont);
				 
			// Apply the typeface and return the built view
			return v;
			}
	}

}
