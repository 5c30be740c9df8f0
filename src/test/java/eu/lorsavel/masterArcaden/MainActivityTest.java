/*
 * Robolectric tests of MainActivity's sections as seen through the WebView: title text, loaded URL
 * built from SEITE plus a section name, the Android JavaScript interface, the loading dialog, and
 * the WebViewClient's handling of errors, links and finished pages. Each test starts a fresh
 * activity; waehle clicks a menu view and then idles the main looper so the asynchronous fragment
 * transaction has run before any view is looked up.
 */
package eu.lorsavel.masterArcaden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String SEITE = "https://mallapp.example/api/app/android/?center=gropiuspassagen&wv=";
	private static final String KEINE_VERBINDUNG = "file:///android_asset/no_connection.html";

	private MainActivity activity;

	@Before
	public void starte() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private void waehle(int menu) {
		activity.findViewById(menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String titel() {
		return ((TextView) activity.findViewById(R.id.ab_title)).getText().toString();
	}

	private WebView webView() {
		return activity.findViewById(R.id.webView);
	}

	private WebViewClient client() {
		return shadowOf(webView()).getWebViewClient();
	}

	@Test
	public void startetAufAktuellesUndSchliesstDialogNachDemLaden() {
		assertEquals("Aktuelles", titel());
		assertEquals(SEITE + "aktionen", shadowOf(webView()).getLastLoadedUrl());
		// The activity itself must be registered as the JavaScript interface named Android.
		assertSame(activity, shadowOf(webView()).getJavascriptInterface("Android"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Calling onPageFinished directly stands for the end of the page load, which must close
		// the dialog shown at start.
		client().onPageFinished(webView(), SEITE + "aktionen");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void kino() {
		waehle(R.id.menu_kino);
		assertEquals("Kino", titel());
		assertEquals(SEITE + "kino", shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void kontaktOhneJavascriptInterface() {
		waehle(R.id.menu_kontakt);
		assertEquals("Kontakt & Impressum", titel());
		assertEquals(SEITE + "kontakt", shadowOf(webView()).getLastLoadedUrl());
		assertNull(shadowOf(webView()).getJavascriptInterface("Android"));
	}

	@Test
	public void kundenkarte() {
		waehle(R.id.menu_karte);
		assertEquals("Kundenkarte", titel());
		assertEquals(SEITE + "loyaltycard_test", shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void centerplanMenueOeffnetJedeEtage() {
		waehle(R.id.menu_centerplan);
		assertEquals("Centerplan", titel());
		int[] ebenen = { R.id.ebene1, R.id.ebene0, R.id.ebenem1 };
		String[] karten = { "3.png", "2.png", "1.png" };
		for (int i = 0; i < ebenen.length; i++) {
			activity.findViewById(ebenen[i]).performClick();
			// getNextStartedActivity removes the recorded intent, so each pass sees only its own
			// click; the intent then starts a real CenterplanWebview to check that ebene1, ebene0
			// and ebenem1 open maps 3, 2 and 1.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(CenterplanWebview.class.getName(), intent.getComponent().getClassName());
			CenterplanWebview plan = Robolectric.buildActivity(CenterplanWebview.class, intent).setup().get();
			assertEquals("file:///android_asset/maps/" + karten[i],
					shadowOf((WebView) plan.findViewById(R.id.webView)).getLastLoadedUrl());
		}
	}

	@Test
	public void nurFehlerMinus2UndMinus14ZeigenKeineVerbindung() {
		for (int menu : new int[] { R.id.menu_aktuelles, R.id.menu_kino, R.id.menu_kontakt, R.id.menu_karte }) {
			waehle(menu);
			String seite = shadowOf(webView()).getLastLoadedUrl();
			// Error -6 must leave the page loaded; only -2 and -14 switch to the no-connection
			// asset.
			client().onReceivedError(webView(), -6, "", seite);
			assertEquals(seite, shadowOf(webView()).getLastLoadedUrl());
			for (int fehler : new int[] { -2, -14 }) {
				// Reloading first proves each of the two codes redirects on its own, not that an
				// earlier redirect persisted.
				webView().loadUrl(seite);
				client().onReceivedError(webView(), fehler, "", seite);
				assertEquals(KEINE_VERBINDUNG, shadowOf(webView()).getLastLoadedUrl());
			}
		}
	}

	@Test
	public void linksDesCentersBleibenAndereOeffnenAussen() {
		for (int menu : new int[] { R.id.menu_aktuelles, R.id.menu_kino, R.id.menu_kontakt }) {
			waehle(menu);
			ShadowDialog.getLatestDialog().dismiss();
			// false means the WebView loads mallapp.example links itself and shows the dialog
			// again; other hosts and schemes such as mailto return true and go out as ACTION_VIEW
			// intents carrying the URL.
			assertFalse(client().shouldOverrideUrlLoading(webView(), "http://mallapp.example/x"));
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());

			for (String url : new String[] { "https://www.example.org/", "mailto:info@example.org" }) {
				assertTrue(client().shouldOverrideUrlLoading(webView(), url));
				Intent intent = shadowOf(activity).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals(url, intent.getDataString());
			}
		}
	}

	@Test
	public void kundenkarteLaedtKeinenLinkUndFuelltFormular() {
		waehle(R.id.menu_karte);
		// In Kundenkarte every link is swallowed: true is returned and no activity starts, even
		// for mallapp.example.
		assertTrue(client().shouldOverrideUrlLoading(webView(), "http://mallapp.example/x"));
		assertTrue(client().shouldOverrideUrlLoading(webView(), "https://www.example.org/"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		client().onPageFinished(webView(), "");
		// Without saved preferences all three fields get empty strings.
		assertEquals("javascript:changeFields('','','')", shadowOf(webView()).getLastLoadedUrl());

		activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("vorname", "Jo'an")
				.putString("nachname", "Muster").putString("kartennummer", "4711").commit();
		client().onPageFinished(webView(), "");
		// The apostrophe in Jo'an is escaped as \' so it cannot end the JavaScript string literal
		// early.
		assertEquals("javascript:changeFields('Jo\\'an','Muster','4711')", shadowOf(webView()).getLastLoadedUrl());

		// Seite fertig, nachdem die Ansicht schon gewechselt wurde
		WebView karte = webView();
		WebViewClient client = client();
		waehle(R.id.menu_kino);
		// The old client still fills the old WebView with the saved values after the switch to
		// Kino.
		client.onPageFinished(karte, "");
		assertEquals("javascript:changeFields('Jo\\'an','Muster','4711')", shadowOf(karte).getLastLoadedUrl());
	}
}
