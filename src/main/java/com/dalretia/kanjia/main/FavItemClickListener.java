/*
 * Opens the goods detail page for a tapped favourite. If its status text matches the off-shelf
 * marker, a short toast is shown instead.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalretia.kanjia.data.FavData;

class FavItemClickListener implements AdapterView.OnItemClickListener {

	 final FavActivity favActivity;

	 FavItemClickListener(FavActivity favActivity)
	{
	 super();
	    this.favActivity=favActivity;
	
	}
	 
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int groupPosition,
			long arg3) {
		if("已下架".equals(((FavData) favActivity.info.getData().get(groupPosition)).getStatus_text())){
			Toast.makeText(favActivity.context, "该商品已下架", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(favActivity.context,
					GoodsDetailActivity.class);
			// The goods data reaches the detail page through MainApp's temporary slot rather than
			// the intent; only the fromPage marker goes into the extras.
			MainApp.getAppInstance().setTmpDataGoods(((FavData) favActivity.info.getData().get(groupPosition)).dsg);
			intent.putExtra("fromPage", "喜欢");
			favActivity.startActivity(intent);
		}
		
	}

}
