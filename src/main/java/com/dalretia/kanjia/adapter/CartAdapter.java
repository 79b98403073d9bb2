/*
 * Lays out a RecyclerView as header views first, then the items in data, then footer views, and
 * getItemCount adds the three counts. getItemViewType gives each header its own type by counting
 * down from ITEM_TYPE_HEADER. Footer types are read from footerData in the order the footers were
 * added. onCreateViewHolder turns header types back into indexes in headerView and looks up the
 * three special footer types in footerView. Headers and footers must be added before the list is
 * shown, because the counts used for positions come from these calls.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车-订单适配器
 * 
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Header types are ITEM_TYPE_HEADER minus the header index (100, 99, 98 and so on), so they
	 * stay below the content and footer types, which start at 101.
	 */
	public static final int ITEM_TYPE_HEADER = 100;

	public static final int ITEM_TYPE_CONTENT = 101;

	public static final int ITEM_TYPE_FOOTER = 102;

	public static final int ITEM_TYPE_FOOTER_INVOICE = 103; // 发票信息

	public static final int ITEM_TYPE_FOOTER_ADDRESS = 104; // 收货人信息

	public static final int ITEM_TYPE_FOOTER_PAYMENT = 105; // 支付方式

	private int mHeaderCount;// 头部View个数

	private int mFooterCount;// 底部View个数

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	private List<Object> data;

	/**
	 * Holds one entry per addFooterView call, in call order. Footer row i on screen takes its type
	 * from entry i.
	 */
	private List<FooterBean> footerData = new ArrayList<>(0);

	private List<View> headerView = new ArrayList<>(1);

	/**
	 * Keyed by footer type, so there is only one view per type.
	 */
	private SparseArray<View> footerView = new SparseArray<>(0 );

	public CartAdapter(Context context, List<Object> datas) {
		mContext = context;
		this.data = datas;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 设置数据源
	 * 
	 * @param datas
	 */
	public void setDatas(List<Object> datas) {
		this.data = datas;
	}

	// 添加顶部View
	public void addHeaderView(View view) {
		// onCreateViewHolder builds each header row from the view added for that position, and
		// the count follows every call.
		headerView.add(view);
		mHeaderCount = headerView.size();
	}

	// 添加底部View
	public void addFooterView(int itemview, View view) {
		// If the same type is added twice, the view in footerView is replaced, but footerData
		// gains a second entry. mFooterCount still counts only distinct types.
		footerView.put(itemview, view);
		footerData.add(new FooterBean(itemview));
		mFooterCount = footerView.size();
	}

	public Object getItem(int position) {
		// A null data list returns null. Otherwise the position must be a valid content index, or
		// List.get throws.
		return data != null ? data.get(position) : null;
	}

	/**
	 * 普通item的个数
	 * 
	 * @return
	 */
	public int getContentItemCount() {
		// This requires data to be non-null.
		return data.size();
	}

	@Override
	public int getItemCount() {
		// For example, 1 header, 3 items and 2 footers give 6 rows.
		return getContentItemCount() + mHeaderCount + mFooterCount;
	}

	@Override
	public int getItemViewType(int position) {

		int contentCount = getContentItemCount();

		// With 1 header and 3 items, position 0 is the header, positions 1 to 3 are content, and
		// positions 4 and above are footers.
		if (mHeaderCount != 0 && position < mHeaderCount) {
			//头部View
			return ITEM_TYPE_HEADER - position;
		} else if (mFooterCount != 0 && position >= (contentCount + mHeaderCount)) {
			// 底部View
			position = position - contentCount - mHeaderCount;
			// Throws if footers are counted but no footer entries exist.
			if (footerData == null || footerData.isEmpty()) {
				throw new IllegalStateException("Cannot add header view data");
			}
			FooterBean temp = footerData.get(position);
			// Any footer type other than the three special ones is reported as ITEM_TYPE_FOOTER.
			if (temp.getFooterType() == ITEM_TYPE_FOOTER_INVOICE) {
				return ITEM_TYPE_FOOTER_INVOICE;
			} else if (temp.getFooterType() == ITEM_TYPE_FOOTER_ADDRESS) {
				return ITEM_TYPE_FOOTER_ADDRESS;
			} else if (temp.getFooterType() == ITEM_TYPE_FOOTER_PAYMENT) {
				return ITEM_TYPE_FOOTER_PAYMENT;
			} else {
				return ITEM_TYPE_FOOTER;
			}
		} else {
			//内容View
			return ITEM_TYPE_CONTENT;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof HeaderViewHolder) {

		} else if (holder instanceof SpecialViewHolder) {

		} else if (holder instanceof GoodsViewHolder) {

		} else if (holder instanceof ActivityViewHolder) {

		} else if (holder instanceof FooterViewHolder) {

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		// Turns a header type back into its index: type 99 gives headerView index 1. The second
		// test rejects values below the range of added headers.
		if (viewType <= ITEM_TYPE_HEADER && ITEM_TYPE_HEADER - viewType < mHeaderCount) {
			return new HeaderViewHolder(headerView.get(ITEM_TYPE_HEADER - viewType));
		} else if (viewType == ITEM_TYPE_FOOTER_INVOICE) {
			return new FooterViewHolder(footerView.get(ITEM_TYPE_FOOTER_INVOICE));
		} else if (viewType == ITEM_TYPE_FOOTER_ADDRESS) {
			return new FooterViewHolder(footerView.get(ITEM_TYPE_FOOTER_ADDRESS));
		} else if (viewType == ITEM_TYPE_FOOTER_PAYMENT) {
			return new FooterViewHolder(footerView.get(ITEM_TYPE_FOOTER_PAYMENT));
		}

		return null;
	}

	public class HeaderViewHolder extends RecyclerView.ViewHolder {

		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	public class SpecialViewHolder extends RecyclerView.ViewHolder {
		
		public SpecialViewHolder(View itemView) {
			super(itemView);
		}
	}

	public class GoodsViewHolder extends RecyclerView.ViewHolder {

		public GoodsViewHolder(View itemView) {
			super(itemView);
		}
	}

	public class ActivityViewHolder extends RecyclerView.ViewHolder {

		public ActivityViewHolder(View itemView) {
			super(itemView);
		}
	}

	public class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Records the type of one added footer. The adapter only ever sets footerType; name is left
	 * for callers.
	 */
	public class FooterBean implements Serializable {

		private int footerType;

		private String name;

		public FooterBean(int footerType) {
			this.footerType = footerType;
		}

		public int getFooterType() {
			return footerType;
		}

		public void setFooterType(int footerType) {
			this.footerType = footerType;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
