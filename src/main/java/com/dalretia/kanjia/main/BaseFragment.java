package com.dalretia.kanjia.main;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments in the search and show-order screens.
 */
public class BaseFragment extends Fragment {
}
