/*
 * Callbacks for a reward video's reward, click, close and error events.
 */
package com.garvorio.base.adv;

public interface OnRewardVideoListener {

    void onGetReward();

    void onRewardClicked();

    void onRewardVideoAdClose();

    void onRewardVideoError();
}
