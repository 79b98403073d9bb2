/*
 * UserPreferenceAdapter for the sex grid of UserDialogFragment. It hands back the fragment's
 * sexLayout as its GridView and returns false from download, where the category grid's adapter
 * returns true.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.widget.GridView;

import com.dalretia.kanjia.adapter.UserPreferenceAdapter;
import com.dalretia.kanjia.bean.CatsResponce;

import java.util.List;

class SexPreferenceAdapter extends UserPreferenceAdapter {
    final UserDialogFragment fragment;

    SexPreferenceAdapter(UserDialogFragment fragment, Context context,
                                List<CatsResponce> catsResponces) {
        super(context, catsResponces);
        this.fragment = fragment;
    }

    @Override
    public GridView getGridView() {
        return fragment.sexLayout;
    }

    @Override
    public boolean download() {
        return false;
    }
}
