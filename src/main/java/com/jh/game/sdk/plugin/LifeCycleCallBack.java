/*
 * Takes the IActivityCallback passed on by SDK.setActivityCallback once SetCallBack registers it.
 */
package com.jh.game.sdk.plugin;

public interface LifeCycleCallBack {

    public void setActivityCallback(IActivityCallback activityCallback);
}
