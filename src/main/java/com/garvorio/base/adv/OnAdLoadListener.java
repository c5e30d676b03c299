/*
 * Callback base with empty defaults, so callers override only the outcomes they need.
 */
package com.garvorio.base.adv;

public class OnAdLoadListener {

    public void onLoadAdSuccess(){

    }

    public void onLoadAdFail(){

    }
}
