package com.dalretia.kanjia.main.frame;

import android.support.v4.app.Fragment;

/**
 * Base of the grid and pager fragments (brand tab, liked brands, special goods grids).
 */
public class ContentFragment2 extends Fragment {
}
