/*
 * Fragment base whose onSelect call sets the public inited flag, marking that it has been selected
 * at least once.
 */
package com.garvorio.base.fragment;

import androidx.fragment.app.Fragment;

public abstract class SelectableFragment extends Fragment
{
    public boolean inited;

    public void onSelect(){
        inited=true;
    }
}
