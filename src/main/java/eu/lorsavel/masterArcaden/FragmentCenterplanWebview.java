/*
 * Menu of three floor images, each opening CenterplanWebview with an EBENE extra: "1" for ebene1,
 * "2" for ebene0, "3" for ebenem1. The activity steps up for "1", steps down for "3", and keeps
 * its start floor for "2".
 */
package eu.lorsavel.masterArcaden;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentCenterplanWebview extends Fragment implements View.OnClickListener {

	private TextView abTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		abTitle = getActivity().findViewById(R.id.ab_title);
		abTitle.setText("Centerplan");
		
		View view = inflater.inflate(R.layout.centerplan_menu, container, false);
		ImageView ebene1=view.findViewById(R.id.ebene1);
		ImageView ebene0=view.findViewById(R.id.ebene0);
		ImageView ebenem1=view.findViewById(R.id.ebenem1);
		ebene1.setOnClickListener(this);
		ebene0.setOnClickListener(this);
		ebenem1.setOnClickListener(this);
		
		// This second listener replaces the fragment listener set just above for ebene1. It sends
		// the same "1" extra that the onClick case would send.
		ebene1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent ebene1 = new Intent(getActivity(), CenterplanWebview.class);

				ebene1.putExtra("EBENE", "1");

				startActivity(ebene1);

			}
		});
		
		return view;

	}

	@Override
	public void onClick(View v) {
		// Each case starts CenterplanWebview with an explicit intent. The extra strings must match
		// the values that CenterplanWebview compares in onCreate.
		switch (v.getId()) {
		case R.id.ebene1:
		
			Intent ebene1 = new Intent(getActivity(), CenterplanWebview.class);
			ebene1.putExtra("EBENE", "1");
			startActivity(ebene1);
		
			break;
			
		case R.id.ebene0:
			
			Intent ebene0 = new Intent(getActivity(), CenterplanWebview.class);
			ebene0.putExtra("EBENE", "2");
			startActivity(ebene0);
		
			break;
			
		case R.id.ebenem1:
			
			Intent ebenem1 = new Intent(getActivity(), CenterplanWebview.class);
			ebenem1.putExtra("EBENE", "3");
			startActivity(ebenem1);
		
			break;
		
		}
	}

}
