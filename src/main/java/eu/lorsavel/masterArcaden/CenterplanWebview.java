/*
 * Shows a mall floor plan as an image asset inside a zoomable WebView and lets the user step
 * between floors with two arrow buttons. onCreate reads the floor count from the string resource
 * etagen, picks the start image and arrow drawables, and then moves one floor if the calling menu
 * passed an EBENE extra. mapup and mapdown share the ebene field as the current floor index. Index
 * i always shows asset (i+1).png, so each step loads a new image, swaps the arrow and floor-label
 * drawables and stores the new index. A FlurryAgent session is opened in onStart and closed in
 * onStop.
 */
package eu.lorsavel.masterArcaden;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

public class CenterplanWebview extends Activity implements View.OnClickListener {

	private WebView webView;
	private ImageView close_map;
	private ImageView map_up;
	private ImageView map_down;
	private ImageView map_image;
	/**
	 * Current floor index read and written by mapup and mapdown. Index 0 is the lowest plan
	 * (1.png) and is the start value only when maxetagen is 5; otherwise the start stays 1
	 * (2.png).
	 */
	private int ebene = 1;
	/**
	 * Number of floors, read from the etagen resource in onCreate. Only the values 3, 4 and 5 have
	 * branches in mapup and mapdown.
	 */
	private int maxetagen = 0;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragment_webview_centerplan);
		
		// Ermittle Anzahl der Etagen aus der Konfigurationsdatei
		
		maxetagen = Integer.parseInt(getResources().getString(R.string.etagen));
		// maxetagen now holds the etagen resource parsed as an integer. A non-numeric value would
		// already have thrown NumberFormatException out of onCreate.
		Log.d("Affe","Anzahl der Etagen:"+maxetagen);
		// Find views
		close_map = findViewById(R.id.close_map);
		map_up = findViewById(R.id.map_up);
		map_down = findViewById(R.id.map_down);
		map_image = findViewById(R.id.map_image);
		webView = findViewById(R.id.webView);
		// JavaScript and the built-in zoom controls let the user pinch and zoom the plain PNG.
		// Wide viewport with overview mode lays the image out against its full width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		// Set background color to black
		webView.setBackgroundColor(Color.parseColor("#000000"));
		
		// Kläre Beschriftungen und erzeuge OnClick Listener
		if(maxetagen>1){
			// With several floors the start image is 2.png, matching the initial ebene of 1. The
			// arrow listeners are attached only in this branch, so a single-floor plan never
			// reacts to the arrows.
			webView.loadUrl("file:///android_asset/maps/2.png");
			// Starts the page at 10 percent scale, so the large plan image opens zoomed far out.
			webView.setInitialScale(10);
			map_up.setOnClickListener(this);
			map_down.setOnClickListener(this);
		}
		// With more than two floors both directions exist from the start floor, so both arrows get
		// their active drawables.
		if(maxetagen>2){
			map_up.setImageResource(R.drawable.map_up_active);
			map_down.setImageResource(R.drawable.map_down_active);
		}
		// A single-floor plan loads centerplan.png instead of a numbered floor image.
		if(maxetagen==1) webView.loadUrl("file:///android_asset/maps/centerplan.png");

		// Erweitere um Untergeschoss falls erforderlich
		if(maxetagen==5){
			webView.loadUrl("file:///android_asset/maps/1.png");
			map_up.setImageResource(R.drawable.map_up_active);
			map_down.setImageResource(R.drawable.map_down_inactive);
			map_image.setImageResource(R.drawable.map_ug);
			ebene=0;
		}
		
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The close button is wired for every floor count and simply finishes the activity.
		close_map.setOnClickListener(this);

		// Im Centerplan-Menue gewaehlte Etage: "1" ueber, "3" unter dem Erdgeschoss
		String gewaehlt = getIntent().getStringExtra("EBENE");
		// Only "1" and "3" move one step from the start floor; "2" or a missing extra keep the
		// start view. Example with maxetagen 3: ebene is 1, so "1" calls mapup(1), loading 3.png
		// and setting ebene to 2, while "3" calls mapdown(1), loading 1.png and setting ebene to
		// 0.
		if("1".equals(gewaehlt)) mapup(ebene);
		if("3".equals(gewaehlt)) mapdown(ebene);
	}

	/**
	 * Managed click events
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Each arrow passes the current field value, so every click moves at most one floor from
		// wherever the user is now.
		switch (v.getId()) {
		case R.id.map_down:
			mapdown(ebene);
			break;
		case R.id.map_up:
			mapup(ebene);
			break;
		case R.id.close_map:
			finish();
			break;
		}

	}

	/**
	 * Change layer down
	 */
	private void mapdown(int ebene) {

		// Abfrage der Ebene und Auswahl der Abfolgenden Ebene
		if(maxetagen==5){
			// The switch reads the parameter, not the field, so the this.ebene assignments cannot
			// cause a second step within one call. Case e loads e.png and stores e - 1. Index 0
			// has no case, so pressing down on the lowest floor does nothing. Example with five
			// floors from index 2: case 2 loads 2.png, shows map_eg and stores 1.
			switch (ebene) {
	
			// Reaching index 0 greys out the down arrow; the up arrow keeps whatever drawable it
			// already had.
			case 1:
				webView.loadUrl("file:///android_asset/maps/1.png");
				map_image.setImageResource(R.drawable.map_ug);
				map_down.setImageResource(R.drawable.map_down_inactive);
				this.ebene = 0;
				break;
	
			case 2:
				webView.loadUrl("file:///android_asset/maps/2.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_eg);
				this.ebene = 1;
				break;
	
			case 3:
				webView.loadUrl("file:///android_asset/maps/3.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_og);
				this.ebene = 2;
				break;
	
			case 4:
				webView.loadUrl("file:///android_asset/maps/4.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_og_2);
				this.ebene = 3;
				break;
			}
		}
		// Four floors use the same steps as five floors without case 4, because index 3 is the top
		// here.
		if(maxetagen==4){
			switch (ebene) {
	
			case 1:
				webView.loadUrl("file:///android_asset/maps/1.png");
				map_image.setImageResource(R.drawable.map_ug);
				map_down.setImageResource(R.drawable.map_down_inactive);
				this.ebene = 0;
				break;
	
			case 2:
				webView.loadUrl("file:///android_asset/maps/2.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_eg);
				this.ebene = 1;
				break;
	
			case 3:
				webView.loadUrl("file:///android_asset/maps/3.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_og);
				this.ebene = 2;
				break;
			}
		}
		
		// With three floors only indices 1 and 2 can step down.
		if(maxetagen==3){
			switch (ebene) {
	
			case 1:
				webView.loadUrl("file:///android_asset/maps/1.png");
				map_image.setImageResource(R.drawable.map_ug);
				map_down.setImageResource(R.drawable.map_down_inactive);
				this.ebene = 0;
				break;
	
			case 2:
				webView.loadUrl("file:///android_asset/maps/2.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_eg);
				this.ebene = 1;
				break;
			}
		}
		
		
	}

	/**
	 * Change layer up (not on max floor)
	 */
	private void mapup(int ebene) {
		
		// Case e loads (e + 2).png and stores e + 1. The top index (maxetagen - 1) has no case, so
		// pressing up on the top floor does nothing. Example with five floors from index 3: case 3
		// loads 5.png, greys out the up arrow and stores 4.
		if(maxetagen==5){
		if (ebene < 5) {
			switch (ebene) {

			// Leaving index 0 reactivates the down arrow that onCreate or mapdown greyed out.
			case 0:
				webView.loadUrl("file:///android_asset/maps/2.png");
				map_image.setImageResource(R.drawable.map_eg);
				map_down.setImageResource(R.drawable.map_down_active);
				this.ebene = 1;
				break;

			case 1:
				webView.loadUrl("file:///android_asset/maps/3.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_og);
				this.ebene = 2;
				break;
				
			case 2: 
				webView.loadUrl("file:///android_asset/maps/4.png");
				map_up.setImageResource(R.drawable.map_up_active);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_og_2);
				this.ebene = 3;
				break;
			
			case 3: 
				webView.loadUrl("file:///android_asset/maps/5.png");
				map_up.setImageResource(R.drawable.map_up_inactive);
				map_down.setImageResource(R.drawable.map_down_active);
				map_image.setImageResource(R.drawable.map_og_3);
				this.ebene = 4;
				break;

			}
		}
		}
		// With four floors, the step from index 2 to 3 reaches the top and greys out the up arrow.
		// Cases 1 and 2 leave the down drawable alone, because it is already active above index 0.
		if(maxetagen==4){
			if (ebene < 4) {
				switch (ebene) {

				case 0:
					webView.loadUrl("file:///android_asset/maps/2.png");
					map_image.setImageResource(R.drawable.map_eg);
					map_down.setImageResource(R.drawable.map_down_active);
					this.ebene = 1;
					break;

				case 1:
					webView.loadUrl("file:///android_asset/maps/3.png");
					map_up.setImageResource(R.drawable.map_up_active);
					map_image.setImageResource(R.drawable.map_og);
					this.ebene = 2;
					break;
					
				case 2: 
					webView.loadUrl("file:///android_asset/maps/4.png");
					map_up.setImageResource(R.drawable.map_up_inactive);
					map_image.setImageResource(R.drawable.map_og_2);
					this.ebene = 3;
					break;
				

				}
			}
			}

		// With three floors, the step from index 1 to 2 reaches the top and greys out the up
		// arrow.
		if(maxetagen==3){
			if (ebene < 3) {
				switch (ebene) {

				case 0:
					webView.loadUrl("file:///android_asset/maps/2.png");
					map_image.setImageResource(R.drawable.map_eg);
					map_down.setImageResource(R.drawable.map_down_active);
					this.ebene = 1;
					break;

				case 1:
					webView.loadUrl("file:///android_asset/maps/3.png");
					map_up.setImageResource(R.drawable.map_up_inactive);
					map_image.setImageResource(R.drawable.map_og);
					this.ebene = 2;
					break;

				}
			}
			}
	}
	/**
	 * Every start opens a Flurry session with the flurry_id key and logs the "Centerplan" event;
	 * onStop ends that session.
	 */
	@Override
	public void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
		FlurryAgent.logEvent("Centerplan");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
