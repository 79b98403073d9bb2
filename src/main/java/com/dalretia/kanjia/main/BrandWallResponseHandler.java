/*
 * Handles the all-brands reply for the brand wall fragment. On success it copies each brand's id,
 * name and icon into a SortModel, passes the list through the fragment's filledData, and sorts the
 * result with the fragment's pinyin comparator. It then builds a StickyLvAdapter for the list
 * view, feeds that adapter's side bar entries to the side bar and shows the side bar. Tapping the
 * failure view reloads through loadBrandData.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.AllBrandResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.sortview.SideBarEntity;
import com.dalretia.kanjia.sortview.SortModel;
import com.dalretia.kanjia.stickylistview.StickyLvAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

class BrandWallResponseHandler extends FastJsonHttpResponseHandler
{
    final BrandWallFragment	fragment;

    BrandWallResponseHandler(BrandWallFragment fragment, Context context, Class responseClass, View sendingView)
    {
        super(context, responseClass, sendingView);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response)
    {
        handleBrandResponse(statusCode, headers, (AllBrandResponce) response);
    }

    @Override
    public void onFailureClick()
    {
        fragment.loadBrandData();
    }

    public void handleBrandResponse(int statusCode, Header[] headers, AllBrandResponce responce)
    {
        if (responce != null && responce.success())
        {
            // bList is replaced rather than appended to, so each reply rebuilds the whole list.
            fragment.bList = new ArrayList<SortModel>();
            for (int j = 0; j < responce.getData().size(); j++)
            {
                AllBrandResponce.AllBrandData data = responce.getData().get(j);
                SortModel model = new SortModel();
                model.setId(data.getBrandId());
                model.setName(data.getBrandName());
                model.setBrandIcon(data.getBrandIcon());
                fragment.bList.add(model);
            }
            fragment.SourceDateList = fragment.filledData(fragment.bList);
            // 根据a-z进行排序源数据
            Collections.sort(fragment.SourceDateList, fragment.pinyinComparator);
            // The data is stored and sorted before this check. Only the view work needs an
            // attached activity, so a reply that arrives after detach stops here.
            if (fragment.getActivity() == null)
            {
                return;
            }
            fragment.stickyLvAdapter = new StickyLvAdapter(fragment.getActivity(), fragment.SourceDateList);
            fragment.sortListView.setAdapter(fragment.stickyLvAdapter);
            // The side bar entries come from the adapter, so this step must follow the adapter's
            // creation.
            List<SideBarEntity> list = fragment.stickyLvAdapter.getSideBarList();
            fragment.sideBar.updadeData(list);
            fragment.sideBar.setVisibility(View.VISIBLE);
        }
    }
}
