/*
 * Holds paging values, a list of SpecialItems entries and four display blocks named top, hot,
 * crazyBuy and brand. The nested BrandData shadows the package-level BrandData inside this class.
 * So the brand field and its accessors use the inner type with brandUrl and iconH, not the brand
 * record with id and name. Paging mixes types: nextPage is a string, while nowpage and totals are
 * ints.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 通过分类id返回的数据响应类
 * 
 */
public class ClassifyByCateResponce extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String nextPage;
	private int nowpage;
	private int totals;
	/**
	 * Null until setData runs; holds the item entries for the page.
	 */
	private List<SpecialItems> data;

	private TopData top;
	private HotData hot;
	private CrazyBuyData crazyBuy;
	private BrandData brand;

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public int getNowpage() {
		return nowpage;
	}

	public void setNowpage(int nowpage) {
		this.nowpage = nowpage;
	}

	public int getTotals() {
		return totals;
	}

	public void setTotals(int totals) {
		this.totals = totals;
	}

	public List<SpecialItems> getData() {
		return data;
	}

	public void setData(List<SpecialItems> data) {
		this.data = data;
	}

	public TopData getTop() {
		return top;
	}

	public void setTop(TopData top) {
		this.top = top;
	}

	public HotData getHot() {
		return hot;
	}

	public void setHot(HotData hot) {
		this.hot = hot;
	}

	public BrandData getBrand() {
		return brand;
	}

	public void setBrand(BrandData brand) {
		this.brand = brand;
	}

	public CrazyBuyData getCrazyBuy() {
		return crazyBuy;
	}

	public void setCrazyBuy(CrazyBuyData crazyBuy) {
		this.crazyBuy = crazyBuy;
	}

	/**
	 * Has only a link and a height, with no width, unlike the other three blocks.
	 */
	public class BrandData {
		public String brandUrl;
		public int iconH;
	}

	/**
	 * All its fields are public with no accessors, as in the other three blocks.
	 */
	public class CrazyBuyData {
		public int iconW;
		public int iconH;
		public int type;
		public String linkId;
		public String imgUrl;
	}

	/**
	 * The only block with a headIcon in place of imgUrl.
	 */
	public class TopData {
		public int iconW;
		public int iconH;
		public String headIcon;
	}

	/**
	 * Has the same fields as CrazyBuyData, plus activeUrl.
	 */
	public class HotData {
		public int iconW;
		public int iconH;
		public int type;
		public String linkId;
		public String imgUrl;
		public String activeUrl;
	}

	/**
	 * 封装一条专场的数据
	 */
	public class SpecialItems {
		/**
		 * viewType is a string, kept separate from the int type field below.
		 */
		private String viewType;
		private int type;
		private String linkId;
		private String imgUrl;
		private String activeUrl;
		private String title;
		/**
		 * flashDown, salePoint and saleTime are all strings, so no time or number parsing happens
		 * here.
		 */
		private String flashDown;
		private String salePoint;
		private String saleTime;

		public String getViewType() {
			return viewType;
		}

		public void setViewType(String viewType) {
			this.viewType = viewType;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getLinkId() {
			return linkId;
		}

		public void setLinkId(String linkId) {
			this.linkId = linkId;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getActiveUrl() {
			return activeUrl;
		}

		public void setActiveUrl(String activeUrl) {
			this.activeUrl = activeUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getFlashDown() {
			return flashDown;
		}

		public void setFlashDown(String flashDown) {
			this.flashDown = flashDown;
		}

		public String getSalePoint() {
			return salePoint;
		}

		public void setSalePoint(String salePoint) {
			this.salePoint = salePoint;
		}

		public String getSaleTime() {
			return saleTime;
		}

		public void setSaleTime(String saleTime) {
			this.saleTime = saleTime;
		}
	}
}
