/*
 * Loads the loyalty-card page from the app API and fills its form after every finished page load.
 * The user's stored first name, last name and card number are passed to the page's changeFields
 * function through a javascript: URL. escapeJs keeps each value inside its single-quoted string
 * literal. Link clicks never navigate away from the page.
 */
package eu.lorsavel.masterArcaden;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class FragmentShopKarte extends Fragment {

	/**
	  * Info div, ladet ein Webview welches Infos zur persoenlichen Karte laedt
	  */
	private TextView abTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		abTitle = getActivity().findViewById(R.id.ab_title);
		abTitle.setText(getActivity().getString(R.string.Karte));

		View view = inflater.inflate(R.layout.fragment_webview, container,
				false);
		final WebView webView = view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts can reach the host activity through the name Android.
		webView.addJavascriptInterface(getActivity(), "Android");

		final ProgressDialog progDialog = ProgressDialog.show(getActivity(),
				"L\u00e4dt       ", "Bitte warten...     ", true);
		progDialog.setCancelable(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_FILE_NOT_FOUND) {
					view.loadUrl("file:///android_asset/no_connection.html");
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning true for every URL means clicked links are neither loaded here nor
				// opened elsewhere. The loadUrl calls made from code are not routed through this
				// method.
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progDialog.dismiss();
				
				/*
				 * Fuellt das Formular aus mit den Persoenlichen Daten des
				 * Nutzers
				 */
				SharedPreferences sharedpreferences = view.getContext()
						.getSharedPreferences("app", Context.MODE_PRIVATE);
				// The values come from the private "app" preferences. A missing key yields "", so
				// changeFields then receives empty strings.
				String vorname = sharedpreferences.getString("vorname", "");
				String nachname = sharedpreferences.getString("nachname", "");
				String kartennummer = sharedpreferences
						.getString("kartennummer", "");

				// Example: a vorname of O'Neil becomes O\'Neil, giving
				// javascript:changeFields('O\'Neil', ...) with the other two values in the same
				// form.
				String javascript_url = "javascript:changeFields('" + escapeJs(vorname)
						+ "','" + escapeJs(nachname) + "','" + escapeJs(kartennummer) + "')";
				// Loading a javascript: URL runs the script in the page that just finished instead
				// of navigating away.
				view.loadUrl(javascript_url);
				Log.d("Affe", "JAvascript: " + javascript_url);

			}

		});

		// wv=loyaltycard_test selects the card page for the mall given by the centerid resource.
		webView.loadUrl("https://mallapp.example/api/app/android/?center="
				+ getActivity().getString(R.string.centerid)
				+ "&wv=loyaltycard_test");

		return view;

	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string literal.
	 */
	private static String escapeJs(String value) {
		// A null value becomes an empty literal rather than the text "null".
		if (value == null) {
			return "";
		}
		// Backslashes must be doubled first; if this ran later, the backslashes added for quotes
		// and line breaks would be doubled too. Line breaks become \n and \r because a raw break
		// would end the literal. Example: a\b'c becomes a\\b\'c.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(getActivity().getApplicationContext(),
				getActivity().getString(R.string.flurry_id));
		// The event name is the same Karte resource string that is used for the title.
		FlurryAgent.logEvent(getActivity().getString(R.string.Karte));
		Log.d("flurry", "onStart FragmentAktionen");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the session that onStart opened with the same application context.
		FlurryAgent.onEndSession(getActivity().getApplicationContext());
		Log.d("flurry", "onStart FragmentAktionen");
	}

}
