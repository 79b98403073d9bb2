package com.dalretia.kanjia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.Screens;
import com.dalretia.kanjia.ui.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import shopserver.ShopServer;

/** The app's web pages: about, and the preheat tab's page (its Java side: title, close, reload, the page's calls). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	@Test
	public void aboutShowsTheServersAboutPageUnderItsTitle() throws Exception {
		HomeActivity home = StartTest.openHome();
		LoginTest.meTab(home);
		home.findViewById(R.id.cell_aboutus).performClick();
		AboutusActivity about = Screens.next(home, AboutusActivity.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.text_title)).getText().toString());
		assertEquals(ShopServer.get().store.seed.getString("about"), shadowOf(about.webview).getLastLoadedUrl());
		about.findViewById(R.id.btn_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void thePreheatTabShowsItsPageWithThePagesTitle() {
		HomeActivity home = StartTest.openHome();
		home.findViewById(R.id.layout_hot).performClick();
		Screens.pass(300);
		CustomWebView web = (CustomWebView) home.findViewById(R.id.gs_webview);
		ShadowWebView page = shadowOf(web);
		String url = home.getString(R.string.preheat_url);
		assertEquals(url, page.getLastLoadedUrl());

		page.getWebChromeClient().onReceivedTitle(web, "新品预热");
		assertEquals("新品预热", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());

		// the page opens a second page: the close button leads back to the first
		page.pushEntryToHistory(url);
		page.pushEntryToHistory(url + "#brand");
		page.getWebViewClient().onPageFinished(web, url + "#brand");
		View close = home.findViewById(R.id.btn_close);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertEquals(0, web.copyBackForwardList().getCurrentIndex());
		assertEquals(View.GONE, close.getVisibility());

		home.findViewById(R.id.btn_update).performClick();
		assertEquals(1, page.getReloadInvocations());

		// the page asks for a goods of a special
		page.getWebViewClient().shouldOverrideUrlLoading(web, "zfkj://goods?goodsId=101&specialId=1");
		Intent goods = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("GoodsDetailActivity_gsId"));
		assertEquals("1", goods.getStringExtra("GoodsDetailActivity_specialId"));

		// the page asks to share, naming no share platforms: every platform is offered
		page.getWebViewClient().shouldOverrideUrlLoading(web, "zfkj://share?imgUrl=a.png&shareContent=b&shareTitle=c&activeUrl=u&showType=0");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// a page of another site may not call the app
		web.loadUrl("http://elsewhere.example/page.html");
		page.getWebViewClient().shouldOverrideUrlLoading(web, "zfkj://goods?goodsId=101&specialId=1");
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
