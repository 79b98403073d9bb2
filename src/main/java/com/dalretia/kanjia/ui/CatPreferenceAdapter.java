/*
 * UserPreferenceAdapter for the category grid of UserDialogFragment. It hands back the fragment's
 * mFlowLayout as its GridView and returns true from download, where the sex grid's adapter returns
 * false.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.widget.GridView;

import com.dalretia.kanjia.adapter.UserPreferenceAdapter;
import com.dalretia.kanjia.bean.CatsResponce;

import java.util.List;

class CatPreferenceAdapter extends UserPreferenceAdapter {
    final UserDialogFragment fragment;

    CatPreferenceAdapter(UserDialogFragment fragment, Context context,
                                List<CatsResponce> catsResponces) {
        super(context, catsResponces);
        this.fragment = fragment;
    }

    @Override
    public GridView getGridView() {
        return fragment.mFlowLayout;
    }

    @Override
    public boolean download() {
        return true;
    }
}
