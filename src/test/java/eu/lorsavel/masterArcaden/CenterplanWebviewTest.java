/*
 * Robolectric tests for the floor-plan screen CenterplanWebview: each test starts the activity
 * fresh, clicks the arrows or the close button, and checks through shadows which asset map the
 * WebView last loaded and which drawables the floor image and both arrows were built from. Three
 * floors are fixed, 1.png to 3.png, with 2.png as the start floor and the arrow at an edge floor
 * turning inactive.
 */
package eu.lorsavel.masterArcaden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterplanWebviewTest {

	private CenterplanWebview activity;

	@Before
	public void starte() {
		activity = Robolectric.setupActivity(CenterplanWebview.class);
	}

	private void klick(int id) {
		activity.findViewById(id).performClick();
	}

	/** Prueft Karte, Etagenbild und die beiden Pfeile */
	private void zeigt(String karte, int bild, int hoch, int runter) {
		WebView webView = activity.findViewById(R.id.webView);
		// Checks the URL of the last loadUrl call recorded by the WebView shadow, so a map is
		// matched by its asset path.
		assertEquals("file:///android_asset/maps/" + karte, shadowOf(webView).getLastLoadedUrl());
		assertEquals(bild, bild(R.id.map_image));
		assertEquals(hoch, bild(R.id.map_up));
		assertEquals(runter, bild(R.id.map_down));
	}

	private int bild(int id) {
		// Yields the resource id the ImageView's drawable was created from, so drawables compare
		// as ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void etagenWechseln() {
		zeigt("2.png", R.drawable.map_eg, R.drawable.map_up_active, R.drawable.map_down_active);
		klick(R.id.map_up);
		zeigt("3.png", R.drawable.map_og, R.drawable.map_up_inactive, R.drawable.map_down_active);
		klick(R.id.map_down);
		zeigt("2.png", R.drawable.map_eg, R.drawable.map_up_active, R.drawable.map_down_active);
		klick(R.id.map_down);
		zeigt("1.png", R.drawable.map_ug, R.drawable.map_up_active, R.drawable.map_down_inactive);
		klick(R.id.map_up);
		zeigt("2.png", R.drawable.map_eg, R.drawable.map_up_active, R.drawable.map_down_active);
	}

	@Test
	public void nichtsUeberOberstemUndUnterDemUntersten() {
		// The second up click on the top floor must change nothing, like the third down click at
		// the bottom below.
		klick(R.id.map_up);
		klick(R.id.map_up);
		zeigt("3.png", R.drawable.map_og, R.drawable.map_up_inactive, R.drawable.map_down_active);
		klick(R.id.map_down);
		klick(R.id.map_down);
		klick(R.id.map_down);
		zeigt("1.png", R.drawable.map_ug, R.drawable.map_up_active, R.drawable.map_down_inactive);
	}

	@Test
	public void schliessenBeendet() {
		klick(R.id.close_map);
		assertTrue(activity.isFinishing());
	}
}
