/*
 * Shows the metronome screen. It inflates the layout and initialises the MetronomeView inside it
 * with a fixed title and its settings button hidden. When selected, it keeps the device screen on.
 * Clicks are routed here, but the handler does nothing.
 */
package com.garvorio.piano.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.res.IdResources;
import app.res.LayoutRes;

import com.garvorio.base.fragment.SelectableFragment;
import com.garvorio.peace.metrosdk.view.MetronomeView;

public class MetronomeFragment extends SelectableFragment implements View.OnClickListener {
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so layout attributes on the XML root are not applied against
        // the container.
        View view = inflater.inflate(LayoutRes.fragment_metronome, null);
        
        MetronomeView metronomeView = view.findViewById(IdResources.metroView);
        metronomeView.initViews();
        metronomeView.setTitle("节拍器设置");
        metronomeView.getSettingBtn().setVisibility(View.GONE);
        return view;
	}
	
	@Override
	public void onClick(View v) {

	}
	
	@Override
	public void onSelect() {
	    // The keep-screen-on flag is set on the host activity's window and is not cleared anywhere
	    // in this class.
	    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onSelect();
	}
}
