/*
 * Abstract grid adapter for category preferences. A subclass supplies download(), which picks
 * between URL icons and resource-id icons, and the GridView whose checked state chooses normal or
 * pressed icons. In URL mode, local drawables keyed by category id act as fallbacks before the
 * images load. Categories already marked selected are disabled.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CatsResponce;
import com.dalretia.kanjia.net.APIManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class UserPreferenceAdapter extends CommonAdapter<CatsResponce> {

    /**
     * Called on every inflate and every bind, so its answer at that moment picks both the layout
     * and the icon path.
     */
    public abstract boolean download();

    public abstract GridView getGridView();

    /**
     * catsMap is declared below, but its initializer runs after super returns and before these
     * puts, so it is never null here.
     */
    public UserPreferenceAdapter(Context context, List<CatsResponce> list) {
        super(context, list);
        // Each array is {default, pressed}. Ids 11 to 13 use the same drawable for both, so check
        // state does not change their fallback.
        catsMap.put("11", new int[]{R.drawable.icon_cllothes_l, R.drawable.icon_cllothes_l});
        catsMap.put("12", new int[]{R.drawable.icon_sport_l, R.drawable.icon_sport_l});
        catsMap.put("13", new int[]{R.drawable.icon_shoes_l, R.drawable.icon_shoes_l});
        catsMap.put("14", new int[]{R.drawable.icon_glass_n, R.drawable.icon_glass_l});
        catsMap.put("15", new int[]{R.drawable.icon_cosmetics_n, R.drawable.icon_cosmetics_l});
        catsMap.put("16", new int[]{R.drawable.icon_digital_n, R.drawable.icon_digital_l});
        catsMap.put("17", new int[]{R.drawable.icon_house_n, R.drawable.icon_house_l});
        catsMap.put("18", new int[]{R.drawable.icon_baby_n, R.drawable.icon_baby_l});
    }

    private Map<String, int[]> catsMap = new HashMap<String, int[]>();

    @Override
    public View buildConvertView(LayoutInflater inflater, int position) {

        return download() ? inflater.inflate(R.layout.cats_preference_item, null) :
                inflater.inflate(R.layout.preference_item, null);
    }

    @Override
    public Object buildHolder(View convertView, int position) {
        ViewHolder holder = new ViewHolder();

        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        return holder;
    }

    @Override
    public void bindViewData(Object viewHolder, List<CatsResponce> list, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CatsResponce cats = list.get(position);
        ImageView icon = holder.icon;
        if (download()) {

            String catUrl = cats.getCatIcon();
            // The fallback drawable and both URL loads run only while the icon carries no tag.
            if (icon.getTag() == null) {
                int[] resIds = catsMap.get(cats.getCatId());
                if (null != resIds) {
                    int defaultResId = resIds[0];
                    int selectResId = resIds[1];
                    // A selected category shows the default drawable. Otherwise a checked cell
                    // shows the pressed one; for example, id "14" when checked shows icon_glass_l.
                    icon.setImageResource(cats.isSelected() ? defaultResId : getGridView().isItemChecked(position) ? selectResId : defaultResId);
                }
                APIManager.loadUrlImage3(cats.getCatPressIcon(), icon);
                APIManager.loadUrlImage3(catUrl, icon);
            }
            // Only unselected, checked cells switch to the pressed-icon URL; selected categories
            // keep the normal URL.
            if (!cats.isSelected() && getGridView().isItemChecked(position)) {
                catUrl = cats.getCatPressIcon();
            }

            // A null or empty URL skips loading, leaving whatever the icon already shows.
            if (!(null == catUrl || "".equals(catUrl))) {
                APIManager.loadUrlImage3(catUrl, icon);
            }
        } else {
            // without download the icon fields hold resource ids
            if (getGridView().isItemChecked(position)) {
                // The icon strings must parse as integers, or Integer.valueOf throws
                // NumberFormatException.
                icon.setImageResource(Integer.valueOf(cats.getCatPressIcon()));
            } else {
                icon.setImageResource(Integer.valueOf(cats.getCatIcon()));
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // A null item counts as enabled; selected categories are disabled so they cannot be
        // toggled.
        CatsResponce catsResponce = (CatsResponce) getItem(position);
        return null != catsResponce ? !catsResponce.isSelected()
                : true;
    }

    public class ViewHolder {

        ImageView icon;
    }
}
