/*
 * Describes one special goods listing reply. It holds page metadata (title, top image, share text,
 * current page and totals), timing as long openTime, closeTime and currentTime, a saletype state,
 * and a list of GoodData entries for the goods themselves. The outer fields are private with plain
 * accessors, and GoodData repeats that pattern for each item, storing nearly every value as a
 * string plus an AlbumData list for extra images. No method derives one field from another:
 * saletype is stored as given rather than computed from the times, so anything that changes the
 * times must set saletype too.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

public class SpecialGoodsResponce extends BaseBean {

	/**
	 * Takes effect only if this class is Serializable through its superclass; if so, changing the
	 * value stops instances serialized earlier from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private String imgUrl;//顶部树
	private  String title;//标题
	private  String isVisibleUrl;//不显示用户昵称 和头像
	private  String topImg;//顶部图片链接
	private  String nowpage;//当前页
	private  String shareTitle;
	private  String shareContent;
	/**
	 * currentTime, openTime and closeTime are longs, while GoodData's time fields are strings, so
	 * comparing a listing time with an item time needs parsing first.
	 */
	private  long currentTime;
	private String salePoint;//销售点  
	private String flashLabel;//显示也标签
	private long openTime;//开始时间
	private long closeTime;//结束时间
    private String specialId;
	/**
	 * Plain int that defaults to zero; setRemind stores any value.
	 */
	private int remind ;

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public long getCurrentTime() {
		// Returns 0 when never set, the same as an explicit zero.
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public  String getSalePoint() {
		return salePoint;
	}

	public  void setSalePoint(String salePoint) {
		this.salePoint = salePoint;
	}

	public  String getFlashLabel() {
		return flashLabel;
	}

	public  void setFlashLabel(String flashLabel) {
		this.flashLabel = flashLabel;
	}

	public  long getOpenTime() {
		return openTime;
	}

	public  void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public  long getCloseTime() {
		return closeTime;
	}

	public  void setCloseTime(long closeTime) {
		this.closeTime = closeTime;
	}

	//0：未开始；1：进行中，2：已结束
	private int saletype;
	
	/**
	 * Stored as given: setSaletype accepts values outside 0 to 2, and nothing recomputes it from
	 * the times. For example, with openTime 100, closeTime 200 and currentTime 150, saletype still
	 * holds whatever was last set.
	 */
	public int getSaletype() {
		return saletype;
	}

	public void setSaletype(int saletype) {
		this.saletype = saletype;
	}

	public  String getImgUrl() {
		return imgUrl;
	}

	public  void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public  String getTitle() {
		return title;
	}

	public  void setTitle(String title) {
		this.title = title;
	}

	public  String getIsVisibleUrl() {
		return isVisibleUrl;
	}

	public  void setIsVisibleUrl(String isVisibleUrl) {
		this.isVisibleUrl = isVisibleUrl;
	}

	public  String getTopImg() {
		return topImg;
	}

	public  void setTopImg(String topImg) {
		this.topImg = topImg;
	}

	public  String getNowpage() {
		return nowpage;
	}

	/**
	 * A string here, unlike the Integer nowpage in SearchListResponce.
	 */
	public  void setNowpage(String nowpage) {
		this.nowpage = nowpage;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	/**
	 * Null until setData runs; readers must handle both a null list and an empty one.
	 */
	private List<GoodData> data;
	/**
	 * Kept separately from data, so this class does not keep totals equal to data.size(); it is
	 * zero until set.
	 */
	private int totals;
	private String topimgShow; //0隐藏 不为0显示
	
	/**
	 * Returns the stored list itself, so changes made through it affect this object.
	 */
	public  List<GoodData> getData() {
		return data;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public  void setData(List<GoodData> data) {
		this.data = data;
	}

	public int getTotals() {
		return totals;
	}

	public void setTotals(int totals) {
		this.totals = totals;
	}

	/**
	 * Returns the raw string; the hide rule compares it against zero, so the caller must decide
	 * how null is treated.
	 */
	public String getTopimgShow() {
		return topimgShow;
	}

	public void setTopimgShow(String topimgShow) {
		this.topimgShow = topimgShow;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * Inner, non-static class, so every GoodData is bound to an enclosing SpecialGoodsResponce,
	 * and anything that creates one must supply that outer instance.
	 */
	public class GoodData {

		/**
		 * discount, flashPrice, bargainPrice, crazyPrice, shopPrice, jdPrice, subtractPrice and
		 * cutPrice are independent strings, and no method relates one price to another. A caller
		 * showing a saving computes it itself: shopPrice "99" and crazyPrice "59" give 40 only
		 * after both are parsed.
		 */
		private String  discount;
		private String activitycontent;
		private String flashPrice;
		private String goodsId;
		private String name;
		private String gender;
		private String img320url;
		private String openTime;
		private String endTime;
		private String startTime;
		private String bargainPrice;
		private String closeTime;
		private String surplus;
		private String breakageImg;
		private String buyupnum;
		private String viewnum;
		private String breakageText;
		private String breakageTitle;
        /**
         * Only type and saletype are ints; every other scalar field is a string, so counts like
         * stocknum and buyupnum need parsing before comparison.
         */
        private int type;
		private String stocknum;
		private String praisenum;
		private String shopPrice;
		private String specialId;
		private String label;
		private String videourl;
		private String crazyPrice;
		private String goodsName;
		private String img640url;
		private String coverurl;
		private String brand;
		private String color;
		private String img120url;
		private String iconLabel;//标签文字显示
		private String jdPrice;
		/**
		 * Null until setAlbum runs, and getAlbum returns that same list instance.
		 */
		private List<AlbumData> album ;
		/**
		 * Item-level sale state, stored apart from the outer saletype; the two are not
		 * synchronized.
		 */
		private int saletype;
		private String skusize;
		private String subtractPrice;

		public String getSubtractPrice() {
			return subtractPrice;
		}

		public void setSubtractPrice(String subtractPrice) {
			this.subtractPrice = subtractPrice;
		}

		public String getSkusize() {
			return skusize;
		}

		public void setSkusize(String skusize) {
			this.skusize = skusize;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getJdPrice() {
			return jdPrice;
		}

		public void setJdPrice(String jdPrice) {
			this.jdPrice = jdPrice;
		}

		public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOpenTime() {
			return openTime;
		}

		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}

		public String getBreakageTitle() {
			return breakageTitle;
		}

		public void setBreakageTitle(String breakageTitle) {
			this.breakageTitle = breakageTitle;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getSpecialId() {
			return specialId;
		}

		public void setSpecialId(String specialId) {
			this.specialId = specialId;
		}

		/**
		 * Returns text; Integer.parseInt throws NumberFormatException on null or non-numeric
		 * content.
		 */
		public String getStocknum() {
			return stocknum;
		}

		public void setStocknum(String stocknum) {
			this.stocknum = stocknum;
		}

		public String getBreakageText() {
			return breakageText;
		}

		public void setBreakageText(String breakageText) {
			this.breakageText = breakageText;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}



		public String getShopPrice() {
			return shopPrice;
		}

		public void setShopPrice(String shopPrice) {
			this.shopPrice = shopPrice;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getCoverurl() {
			return coverurl;
		}

		public void setCoverurl(String coverurl) {
			this.coverurl = coverurl;
		}

		

		public String getImg320url() {
			return img320url;
		}

		public void setImg320url(String img320url) {
			this.img320url = img320url;
		}

		public String getSurplus() {
			return surplus;
		}

		public void setSurplus(String surplus) {
			this.surplus = surplus;
		}

		public String getBreakageImg() {
			return breakageImg;
		}

		public void setBreakageImg(String breakageImg) {
			this.breakageImg = breakageImg;
		}

		public String getBuyupnum() {
			return buyupnum;
		}

		public void setBuyupnum(String buyupnum) {
			this.buyupnum = buyupnum;
		}

		public String getViewnum() {
			return viewnum;
		}

		public void setViewnum(String viewnum) {
			this.viewnum = viewnum;
		}

		public String getPraisenum() {
			return praisenum;
		}

		public void setPraisenum(String praisenum) {
			this.praisenum = praisenum;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getVideourl() {
			return videourl;
		}

		public void setVideourl(String videourl) {
			this.videourl = videourl;
		}

		public String getCloseTime() {
			return closeTime;
		}

		public void setCloseTime(String closeTime) {
			this.closeTime = closeTime;
		}

		public String getCrazyPrice() {
			return crazyPrice;
		}

		public void setCrazyPrice(String crazyPrice) {
			this.crazyPrice = crazyPrice;
		}

		public int getSaletype() {
			return saletype;
		}

		public void setSaletype(int saletype) {
			this.saletype = saletype;
		}


		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getImg640url() {
			return img640url;
		}

		public void setImg640url(String img640url) {
			this.img640url = img640url;
		}

		public String getBrand() {
			return brand;
		}

		public void setBrand(String brand) {
			this.brand = brand;
		}

		

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getImg120url() {
			return img120url;
		}

		public void setImg120url(String img120url) {
			this.img120url = img120url;
		}

		public String getActivitycontent() {
			return activitycontent;
		}

		public void setActivitycontent(String activitycontent) {
			this.activitycontent = activitycontent;
		}

		public List<AlbumData> getAlbum() {
			return album;
		}

		public void setAlbum(List<AlbumData> album) {
			this.album = album;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getFlashPrice() {
			return flashPrice;
		}

		public void setFlashPrice(String flashPrice) {
			this.flashPrice = flashPrice;
		}

		public String getBargainPrice() {
			return bargainPrice;
		}

		public void setBargainPrice(String bargainPrice) {
			this.bargainPrice = bargainPrice;
		}

		public String getIconLabel() {
			return iconLabel;
		}

		public void setIconLabel(String iconLabel) {
			this.iconLabel = iconLabel;
		}

		/**
		 * Reads cutPrice, whose declaration comes after the methods; Java resolves the field
		 * wherever it is declared.
		 */
		public String getCutPrice() {
			return cutPrice;
		}

		public void setCutPrice(String cutPrice) {
			this.cutPrice = cutPrice;
		}

		private String cutPrice;


	}

}
