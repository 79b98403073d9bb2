package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for recyclerview-v7's LinearLayoutManager, which no registry serves at a version that
 * works here: it only tells the stand-in RecyclerView which way to line up its items.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final int orientation;

	/**
	 * Items are always laid out from the start, so reverseLayout must be false.
	 */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		// reverseLayout is ignored, unlike recyclerview-v7, which then lays items out from the
		// end.
		this.orientation = orientation;
	}

	@Override
	int getOrientation() {
		return orientation;
	}
}
