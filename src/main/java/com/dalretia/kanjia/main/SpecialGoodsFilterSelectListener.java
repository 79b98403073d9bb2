/*
 * Reacts to a choice in the middle filter panel of the special goods screen. The choice is marked
 * in the panel first. For multi-select, it builds the tab title and a pipe-joined id key from the
 * picked indexes. For single-select, it uses the one picked name and id. Both cases pass the
 * filter type and ids to updateUrl. The filter array is read from catFilterMap under the current
 * mCatId, so that entry must exist.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.ui.CustomFilterDialog;
import com.dalretia.kanjia.view.expandtab.ViewMiddle;

import java.util.List;

class SpecialGoodsFilterSelectListener implements ViewMiddle.OnSelectListener {
  final SpecialGoodsFragment fragment;

  SpecialGoodsFilterSelectListener(SpecialGoodsFragment fragment) {
   this.fragment = fragment;
  }
  
  @Override
  public void updateIndexValue(int indexVP, int indexMain, List<Integer> temp, boolean isChangeRightPos, boolean isFirst, boolean isCustom) {// temp记录右边栏用户所点，需要记录
   // The picked list is passed on only for multi-select; single-select marks by index alone.
   fragment.viewMiddle.setSelected(indexVP, indexMain, null, isFirst ? temp : null);
   
   // 判断右边是否需要更改
   fragment.isChangeRightPosArr = isChangeRightPos;
   if (isFirst) {// 多选
    if (temp.size() != 0) {
     fragment.showStock = true;
    } else {
     fragment.showStock = false;
    }
    
    // indexVP selects the filter group, and each entry of temp is an index into that group's
    // typePressName and typeId arrays.
    DataFilter[] current_filter = fragment.catFilterMap.get(fragment.mCatId);
    
    int size = temp.size();
    StringBuilder sb = new StringBuilder();
    
    if (size == 0) {
     sb.append("筛选"); //什么也不选，筛选按钮的标题显示为：筛选
    }
    
    // 在一级筛选选项下面，只选择一个二级筛选选项时候，显示所选的筛选选项的名字
    if (size == 1) {
     sb.append(current_filter[indexVP].typePressName[temp.get(0)].trim());
    }
    
    // 多选时候显示第一个选项的名字
    if (size > 1) {
     // Example: picked names " Red" and "Blue" give the title "Red..."; picking only " Red" gives
     // "Red".
     sb.append(current_filter[indexVP].typePressName[temp.get(0)].trim() + "...");
    }
    
    fragment.headExpandTabView.setTopTitle(1, sb.toString());
    fragment.mainExpandTabView.setTopTitle(1, sb.toString());
    
    // 加上左边判断是否是分类
    if (!fragment.hasCatView) {
     // Without a category view, the goods marker shows only while at least one option is picked.
     fragment.headExpandTabView.isShowGoods(0, temp.size() > 0 ? true : false);
     fragment.mainExpandTabView.isShowGoods(0, temp.size() > 0 ? true : false);
    }

    //判断用户对应右边的哪些选项
    StringBuilder keyBuilder = new StringBuilder();
    // Example: temp [0, 2] with typeId ["4", "6", "8"] gives the key "4|8"; the last id gets no
    // trailing separator.
    for (int i = 0; i < size; i++) {
     if (i < size - 1) {
      keyBuilder.append(current_filter[indexVP].typeId[temp.get(i)].trim() + "|");
     } else {
      keyBuilder.append(current_filter[indexVP].typeId[temp.get(i)].trim());
     }
    }
    
    fragment.updateUrl(current_filter[indexVP].type, current_filter[indexVP].typeId[indexMain],
    
    keyBuilder.toString());
   } else {// 单选
    DataFilter[] current_filter = fragment.catFilterMap.get(fragment.mCatId);
    fragment.headExpandTabView.setTopTitle(1, current_filter[indexVP].typePressName[indexMain]);
    fragment.mainExpandTabView.setTopTitle(1, current_filter[indexVP].typePressName[indexMain]);
    
    fragment.updateUrl(current_filter[indexVP].type, current_filter[indexVP].typeId[indexMain],
    
    current_filter[indexVP].typeId[indexMain]);


    fragment.headExpandTabView.isShowGoods(0, true);
    fragment.mainExpandTabView.isShowGoods(0, true);
    //判断是否需要自定义筛选选项对话框
    if (isCustom) {
     // The dialog is built once, with the filter array and attention flag of that moment, and is
     // reused on later custom picks.
     if(fragment.customFilterDialog==null){
      fragment.customFilterDialog = new CustomFilterDialog(fragment.context, R.style.Dialog_Fliter,
      
      current_filter, fragment.isAttention);
     }
     // 自定义筛选选中
     fragment.customFilterDialog.show();
     //关闭动画用的布局
     if (fragment.mainExpandTabView.getVisibility() == View.GONE) {
      fragment.headExpandTabView.onPressBack(true);
     } else {
      fragment.mainExpandTabView.onPressBack(true);
     }
     //确定之后
     fragment.customFilterDialog.setonFinishClickListener(new SpecialGoodsCustomFilterFinishListener(this, current_filter));
    }else{//不需要自定义筛选选项对话框时直接关闭布局
    //关闭动画用的布局
    if (fragment.mainExpandTabView.getVisibility() == View.GONE) {
     fragment.headExpandTabView.onPressBack(true);
    } else {
     fragment.mainExpandTabView.onPressBack(true);
    }
    }
   }
  }
}
