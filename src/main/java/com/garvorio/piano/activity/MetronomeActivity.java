/*
 * Hosts a single MetronomeFragment in the content container. On a fresh start it adds the fragment
 * and makes it the primary navigation fragment; after recreation it looks up the fragment the
 * framework restored. In both cases it then selects the fragment, which keeps the screen on while
 * the metronome is shown.
 */
package com.garvorio.piano.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.res.IdResources;
import app.res.LayoutRes;

import com.garvorio.base.activity.BaseAppCompatActivity;

public class MetronomeActivity extends BaseAppCompatActivity {
	public MetronomeFragment fragment;
	
	/**
	 * Convenience launcher; with a non-activity context the caller must supply the new-task flag
	 * Android requires.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, MetronomeActivity.class));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_metronome);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = new MetronomeFragment();
            transaction.add(IdResources.content, fragment);
            transaction.setPrimaryNavigationFragment(fragment);
            transaction.commit();
        } else {
            fragment = (MetronomeFragment) getSupportFragmentManager().findFragmentById(IdResources.content);
        }
        // The one fragment this activity hosts is selected as soon as it is attached.
        getSupportFragmentManager().executePendingTransactions();
        // onSelect uses getActivity(), so the fragment must already be attached; the
        // executePendingTransactions call above forces the commit to run now rather than later.
        fragment.onSelect();
    }

}
