package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for recyclerview-v7's RecyclerView, which no registry serves at a version that works
 * here: a scrolling list that creates, binds and lays out every item of its adapter in a line
 * (vertical unless a horizontal LinearLayoutManager is set). Items are not recycled; every change
 * the adapter reports binds the whole list again.
 */
public class RecyclerView extends ScrollView {

	private final LinearLayout content;
	private LayoutManager layoutManager;
	private Adapter adapter;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setLayoutManager(LayoutManager layout) {
		layoutManager = layout;
		// With no layout manager, items still line up vertically; the library's RecyclerView lays
		// out nothing until one is set.
		content.setOrientation(layout != null && layout.getOrientation() == LinearLayoutManager.HORIZONTAL
				? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		bindAll();
	}

	public LayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.attached.remove(this);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.attached.add(this);
		}
		bindAll();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	/**
	 * Every item is laid out at once, so a fixed size changes nothing here.
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	@SuppressWarnings("unchecked")
	void bindAll() {
		content.removeAllViews();
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemCount();
		for (int position = 0; position < count; position++) {
			ViewHolder holder = adapter.onCreateViewHolder(content, adapter.getItemViewType(position));
			if (holder == null) {
				continue;
			}
			adapter.onBindViewHolder(holder, position);
			View item = holder.itemView;
			// An item view that already has a parent is detached here; the library throws
			// IllegalStateException when a created holder's view is attached.
			if (item.getParent() instanceof ViewGroup) {
				((ViewGroup) item.getParent()).removeView(item);
			}
			ViewGroup.LayoutParams params = item.getLayoutParams();
			if (params == null) {
				boolean vertical = content.getOrientation() == LinearLayout.VERTICAL;
				params = new LinearLayout.LayoutParams(
						vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
						vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
			}
			content.addView(item, params);
		}
	}

	public abstract static class LayoutManager {
		abstract int getOrientation();
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		final List<RecyclerView> attached = new ArrayList<RecyclerView>();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			// Rebinds during this call; the library waits for the next layout pass.
			for (RecyclerView view : new ArrayList<RecyclerView>(attached)) {
				view.bindAll();
			}
		}

		public final void notifyItemChanged(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemInserted(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemRemoved(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemRangeChanged(int positionStart, int itemCount) {
			notifyDataSetChanged();
		}
	}
}
