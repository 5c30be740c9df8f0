/*
 * Prints, rather than asserts, the title and the last URL loaded after Robolectric takes
 * MainActivity through create, start and resume; the test passes unless startup throws.
 */
package eu.lorsavel.masterArcaden;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Startet die App wie Android: MainActivity in Robolectric, und zeigt, was ihr Bildschirm zeigt.
 * mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		TextView title = activity.findViewById(R.id.ab_title);
		WebView webView = activity.findViewById(R.id.webView);
		System.out.println("Titel: " + title.getText());
		// The shadow only records the loadUrl argument; no page is fetched.
		System.out.println("Seite: " + shadowOf(webView).getLastLoadedUrl());
	}
}
