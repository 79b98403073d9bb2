/*
 * Wraps a ListView in a frame and lays a copy of the current section's header on top of it.
 * setAdapter wraps the StickyLvAdapter in a SectionAdapter, whose SectionRow rows put a header
 * above the first row of each section; that row is found by comparing the header ids of
 * neighbouring rows. Every scroll calls updateStickyHeader, which swaps the pinned header when the
 * first visible row's section changes. It also shifts the header up when the next row with a
 * header reaches it. mHeader, mHeaderId, mHeaderPosition and mHeaderOffset describe the pinned
 * header, and removeStickyHeader resets them together.
 */
package com.dalretia.kanjia.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView whose rows are grouped in sections with a header view each. The header of the
 * section at the top stays pinned over the list and is pushed up by the next section's header.
 */
public class StickyListHeadersListView extends FrameLayout {

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
				boolean currentlySticky);
	}

	public interface OnStickyHeaderChangedListener {
		void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
	}

	public interface OnStickyHeaderOffsetChangedListener {
		void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
	}

	private ListView mList;
	/**
	 * The adapter given by the caller; SectionAdapter and the header lookups read it, so it must
	 * be set before the list asks for rows.
	 */
	private StickyLvAdapter mAdapter;

	/** The pinned header, the section it shows, and how far it is pushed up. */
	private View mHeader;
	/**
	 * Valid only while mHeader is not null; compared with the first visible row's header id to
	 * detect a new section.
	 */
	private long mHeaderId;
	/**
	 * The row that was first visible when the current header was pinned, or -1 when there is no
	 * header; header clicks report it.
	 */
	private int mHeaderPosition = -1;
	/**
	 * Zero or negative: how far the pinned header is translated up.
	 */
	private int mHeaderOffset;

	private boolean mAreHeadersSticky = true;
	private boolean mDrawingListUnderStickyHeader = true;

	private OnHeaderClickListener mOnHeaderClickListener;
	private OnStickyHeaderChangedListener mOnStickyHeaderChangedListener;
	private OnStickyHeaderOffsetChangedListener mOnStickyHeaderOffsetChangedListener;

	public StickyListHeadersListView(Context context) {
		this(context, null);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mList = new ListView(context);
		mList.setOnScrollListener(new HeaderScrollListener());
		// The list is added first so the pinned header, added later, draws over it.
		addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(StickyLvAdapter adapter) {
		mAdapter = adapter;
		// Drops the previous adapter's header before the new rows arrive.
		removeStickyHeader();
		if (adapter == null) {
			mList.setAdapter(null);
		} else {
			SectionAdapter sectionAdapter = new SectionAdapter();
			// Changes of the given adapter reach the list only through this observer, which
			// forwards them to the wrapping adapter.
			adapter.registerDataSetObserver(new SectionObserver(sectionAdapter));
			mList.setAdapter(sectionAdapter);
		}
	}

	public void setSelection(int position) {
		mList.setSelection(position);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mList.setOnItemClickListener(listener);
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		mList.setOnTouchListener(listener);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		mOnHeaderClickListener = listener;
	}

	public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
		mOnStickyHeaderChangedListener = listener;
	}

	public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
		mOnStickyHeaderOffsetChangedListener = listener;
	}

	public void setAreHeadersSticky(boolean areHeadersSticky) {
		mAreHeadersSticky = areHeadersSticky;
		if (areHeadersSticky) {
			// Pins the header at once rather than waiting for the next scroll.
			updateStickyHeader(mList.getFirstVisiblePosition());
		} else {
			removeStickyHeader();
		}
	}

	/**
	 * With false the list starts below the pinned header instead of scrolling under it.
	 */
	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
		updateListPadding();
	}

	private void updateListPadding() {
		// With the list drawn under the header there is no padding; otherwise rows start just
		// below the header's measured height.
		int top = (!mDrawingListUnderStickyHeader && mHeader != null) ? mHeader.getMeasuredHeight() : 0;
		mList.setPadding(0, top, 0, 0);
	}

	private void removeStickyHeader() {
		if (mHeader != null) {
			removeView(mHeader);
			mHeader = null;
			mHeaderPosition = -1;
			mHeaderOffset = 0;
			updateListPadding();
		}
	}

	private void measureHeader() {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Before the first layout the width is 0, so the header is measured with no width limit.
		// Its height is always left unlimited so it takes its natural height.
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeader.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	/**
	 * Pins the header of the section that holds the first visible row, and pushes it up while the
	 * next section's header comes in from below.
	 */
	private void updateStickyHeader(int firstVisible) {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// An empty list, or a position outside it, leaves no header to pin.
		if (!mAreHeadersSticky || count == 0 || firstVisible < 0 || firstVisible >= count) {
			removeStickyHeader();
			return;
		}
		long headerId = mAdapter.getHeaderId(firstVisible);
		if (mHeader == null || headerId != mHeaderId) {
			// The current header is offered for reuse; when the adapter returns the same view, it
			// stays in place and is only rebound.
			View header = mAdapter.getHeaderView(firstVisible, mHeader, this);
			if (header != mHeader) {
				if (mHeader != null) {
					removeView(mHeader);
				}
				mHeader = header;
				mHeader.setOnClickListener(new StickyHeaderClickListener());
				addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// Measured here because the padding and the offset below both read its height.
			measureHeader();
			mHeaderId = headerId;
			mHeaderPosition = firstVisible;
			updateListPadding();
			if (mOnStickyHeaderChangedListener != null) {
				mOnStickyHeaderChangedListener.onStickyHeaderChanged(this, mHeader, firstVisible, headerId);
			}
		}
		int headerHeight = mHeader.getMeasuredHeight();
		int offset = 0;
		// Starts at the second child, since the first visible row belongs to the pinned section;
		// only the first later row with a header is checked.
		for (int i = 1; i < mList.getChildCount(); i++) {
			View child = mList.getChildAt(i);
			if (child instanceof SectionRow && ((SectionRow) child).header != null) {
				int top = child.getTop() - mList.getPaddingTop();
				if (top < headerHeight) {
					// Example: a 40 px header and a next section starting 25 px below the list's
					// content top give -15, pushing the pinned header up 15 px.
					offset = top - headerHeight;
				}
				break;
			}
		}
		// Only a change of offset moves the header and tells the listener, which receives the
		// distance as a positive number.
		if (offset != mHeaderOffset) {
			mHeaderOffset = offset;
			mHeader.setTranslationY(offset);
			if (mOnStickyHeaderOffsetChangedListener != null) {
				mOnStickyHeaderOffsetChangedListener.onStickyHeaderOffsetChanged(this, mHeader, -offset);
			}
		}
	}

	private class HeaderScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			updateStickyHeader(firstVisibleItem);
		}
	}

	private class StickyHeaderClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (mOnHeaderClickListener != null) {
				mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, mHeaderPosition, mHeaderId,
						true);
			}
		}
	}

	/**
	 * A list row: the section header (only on the first row of a section) above the item view.
	 */
	private class SectionRow extends LinearLayout {
		View header;
		View item;
		/**
		 * Adapter position of this row, kept for RowHeaderClickListener.
		 */
		int position;

		SectionRow(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}

		void update(View newItem, View newHeader, int position) {
			this.position = position;
			// A reused row usually gets its own item view back from the adapter, so that view is
			// neither removed nor added again.
			if (newItem != item) {
				if (item != null) {
					removeView(item);
				}
				item = newItem;
				addView(item);
			}
			if (newHeader != header) {
				if (header != null) {
					removeView(header);
				}
				header = newHeader;
				if (header != null) {
					header.setOnClickListener(new RowHeaderClickListener(this));
					// Index 0 puts the header above the item in this vertical layout.
					addView(header, 0);
				}
			}
		}
	}

	private class RowHeaderClickListener implements OnClickListener {
		private final SectionRow row;

		RowHeaderClickListener(SectionRow row) {
			this.row = row;
		}

		@Override
		public void onClick(View v) {
			if (mOnHeaderClickListener != null) {
				mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, row.position,
						mAdapter.getHeaderId(row.position), false);
			}
		}
	}

	/**
	 * Passes changes of the StickyLvAdapter on to the list, with the pinned header looked up anew.
	 */
	private class SectionObserver extends DataSetObserver {
		private final SectionAdapter sectionAdapter;

		SectionObserver(SectionAdapter sectionAdapter) {
			this.sectionAdapter = sectionAdapter;
		}

		@Override
		public void onChanged() {
			// Section boundaries may have moved, so the pinned header is removed until
			// updateStickyHeader runs again.
			removeStickyHeader();
			sectionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Hands the rows of the StickyLvAdapter to the ListView, each wrapped in a SectionRow.
	 */
	private class SectionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows recycled by the ListView are reused, and their item and header views go back to
			// the adapter as convert views.
			SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView : new SectionRow(getContext());
			View item = mAdapter.getView(position, row.item, row);
			View header = null;
			// Example: letters A, A, B give headers on rows 0 and 2 only.
			if (position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1)) {
				header = mAdapter.getHeaderView(position, row.header, row);
			}
			row.update(item, header, position);
			return row;
		}

	}
}
