/*
 * Callback interface with two methods, one signalling that login loading has started and one
 * marking its end.
 */
package com.jh.analysis.listener;

public interface AnalysisListener {

    void LoginLoadingEnt();

    void LoginLoadingStart();
}
