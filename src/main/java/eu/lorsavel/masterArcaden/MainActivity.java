/*
 * Main screen: five menu views all report clicks to this activity, onClick maps the clicked view
 * id to a fresh fragment, and zeige swaps it into the R.id.content container, so one section is
 * shown at a time. Clicks on other views fall through the switch and do nothing.
 */
package eu.lorsavel.masterArcaden;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.menu_aktuelles).setOnClickListener(this);
		findViewById(R.id.menu_kino).setOnClickListener(this);
		findViewById(R.id.menu_centerplan).setOnClickListener(this);
		findViewById(R.id.menu_karte).setOnClickListener(this);
		findViewById(R.id.menu_kontakt).setOnClickListener(this);

		// Startansicht: Aktuelles
		if (savedInstanceState == null) {
			// Only on a fresh start, because after recreation the fragment manager restores the
			// fragment that was shown.
			zeige(new FragmentAktionen());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_aktuelles:
			zeige(new FragmentAktionen());
			break;
		case R.id.menu_kino:
			zeige(new FragmentKino());
			break;
		case R.id.menu_centerplan:
			zeige(new FragmentCenterplanWebview());
			break;
		case R.id.menu_karte:
			zeige(new FragmentShopKarte());
			break;
		case R.id.menu_kontakt:
			zeige(new FragmentKontakt());
			break;
		}
	}

	/**
	 * Ersetzt die angezeigte Ansicht im Container
	 */
	private void zeige(Fragment fragment) {
		// Replace removes any fragment already in the container; commit is asynchronous and runs
		// on the main looper later.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, fragment).commit();
	}
}
