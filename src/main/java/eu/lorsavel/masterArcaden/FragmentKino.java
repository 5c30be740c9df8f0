/*
 * Shows the cinema page from the remote app API in a WebView and sets the host activity's title
 * bar to "Kino". A progress dialog stays up while pages on the API host load. Links to other hosts
 * go to other apps through ACTION_VIEW. Host-lookup and missing-file errors load the bundled
 * offline page. Flurry logs a "Kino" session while the fragment is started.
 */
package eu.lorsavel.masterArcaden;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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

public class FragmentKino extends Fragment {

	private TextView abTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The host activity must provide ab_title before onCreateView runs, because the title is
		// set on the activity's view.
		abTitle = getActivity().findViewById(R.id.ab_title);
		abTitle.setText("Kino");

		View view = inflater.inflate(R.layout.fragment_webview, container,
				false);
		final WebView webView = view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts can call the host activity through the name Android.
		webView.addJavascriptInterface(getActivity(), "Android");
		final ProgressDialog progDialog = ProgressDialog.show(getActivity(),
				"L\u00e4dt       ", "Bitte warten...     ", true);
		progDialog.setCancelable(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				// Other error codes are left to the WebView; only these two switch to
				// no_connection.html.
				if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_FILE_NOT_FOUND) {
					view.loadUrl("file:///android_asset/no_connection.html");
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				boolean overrideURL = false;

				// Links without a host (e.g. mailto:) are opened externally
				String host = Uri.parse(url).getHost();
				// Staying on a mallapp.example host returns false so the WebView loads the page
				// itself, and re-shows the dialog that onPageFinished hides. Everything else,
				// including URLs with no host, opens externally, and true cancels the in-view
				// load.
				if (host != null && host.endsWith("mallapp.example")) {
					progDialog.show();

					overrideURL = false;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					view.getContext().startActivity(intent);
					overrideURL = true;
				}

				return overrideURL;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progDialog.dismiss();
			}

		});

		// The centerid resource picks the mall; wv=kino picks the cinema page.
		webView.loadUrl("https://mallapp.example/api/app/android/?center="
				+ getActivity().getString(R.string.centerid) + "&wv=kino");
		return view;

	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(getActivity().getApplicationContext(),
				getActivity().getString(R.string.flurry_id));
		FlurryAgent.logEvent("Kino");
		Log.d("flurry", "onStart FragmentAktionen");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the Flurry session that onStart opened, using the same application context.
		FlurryAgent.onEndSession(getActivity().getApplicationContext());
		Log.d("flurry", "onStart FragmentAktionen");
	}

}
