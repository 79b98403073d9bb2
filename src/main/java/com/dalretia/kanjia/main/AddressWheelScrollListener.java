/*
 * Follows the region wheels on the address detail screen. When scrolling starts it sets the
 * activity's scrolling flag. When scrolling finishes it sets ischange and writes the chosen region
 * text into strdistrict and editText2.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.dao.CbdChinaRegion;
import com.dalretia.kanjia.wheel.OnWheelScrollListener;
import com.dalretia.kanjia.wheel.WheelView;

class AddressWheelScrollListener implements OnWheelScrollListener
{
    final UserAddrDetailActivity	activity;

    AddressWheelScrollListener(UserAddrDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel)
    {
        activity.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel)
    {

        activity.ischange = true;
        if (activity.ischange)
        {
            // Item 0 of the area wheel gives an empty area, so the text ends at the city or
            // province name.
            String area = activity.area_view.getCurrentItem() == 0 ? "" : activity.areaList.get(activity.area_view.getCurrentItem()).getRegionName();
            // For these four province ids the city name is left out: province P, city C and area A
            // give PA instead of PCA.
            if (activity.province == 2 || activity.province == 25 || activity.province == 27 || activity.province == 32)
            {
                activity.strdistrict = activity.provinceList.get(activity.province_view.getCurrentItem()).getRegionName() + area;
            }
            else
            {
                activity.strdistrict = activity.provinceList.get(activity.province_view.getCurrentItem()).getRegionName()
                        + activity.cityList.get(activity.city_view.getCurrentItem()).getRegionName() + area;
            }
            activity.editText2.setText(activity.strdistrict);
        }

    }

}
