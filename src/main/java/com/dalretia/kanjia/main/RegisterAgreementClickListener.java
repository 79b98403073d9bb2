/*
 * Opens PromotionDetailActivity from the register fragment and passes it the agreement URL read
 * from the agree_url string resource.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.R;

class RegisterAgreementClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterAgreementClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),PromotionDetailActivity.class);
        // The extra key must match the key PromotionDetailActivity reads for the page to load.
        intent.putExtra("PromotionDetailActivity_activeUrl", fragment.getString(R.string.agree_url));
        fragment.getActivity().startActivity(intent);
    }
}
