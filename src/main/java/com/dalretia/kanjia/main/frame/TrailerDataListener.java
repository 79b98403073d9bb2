/*
 * Receives start data through MeFragment's StartDataObservable interface and hands it straight to
 * the main activity's setTrailerView, adding no logic of its own.
 */
package com.dalretia.kanjia.main.frame;

import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.main.MeFragment;

class TrailerDataListener implements MeFragment.StartDataObservable{
    final MainActivity activity;
    TrailerDataListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void updateStartData(StartResponce startData){
        activity.setTrailerView(startData);
    }
}
