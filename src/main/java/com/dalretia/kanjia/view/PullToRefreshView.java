package com.dalretia.kanjia.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretia.kanjia.R;

/**
 * Wraps its one XML child, an AdapterView or a ScrollView, between a header and a footer of its
 * own. Pulling down at the top refreshes (the header listener); reaching the bottom, or pulling
 * up there, loads more (the footer listener) while the IsCanRefresh says more exists. The owner
 * ends each with onHeaderRefreshComplete or onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * The header and the footer each go from PULL_TO_REFRESH to RELEASE_TO_REFRESH once pulled far
	 * enough, then to REFRESHING until their complete call.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;
	/**
	 * Which way the current pull goes; set only when a pull starts.
	 */
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;
	/** A pull moves the content by this part of the finger's way. */
	private static final float PULL_RATIO = 0.4f;

	/** Called when the header refresh starts. */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	/** Called when loading more starts. */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private View mHeaderView;
	private View mFooterView;
	ImageView mHeaderImageView;
	private TextView mHeaderTextView;
	private ImageView mFooterImageView;
	private TextView mFooterTextView;
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	private AdapterView<?> mAdapterView;
	private ScrollView mScrollView;

	private int mLastMotionY;
	private int mPullState;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private boolean headEnabled = true;
	private boolean footEnabled = true;
	/**
	 * Empty means the footer never shows an end text.
	 */
	private String bottomText = "";
	/**
	 * 0 means the header image is not changed while refreshing.
	 */
	private int loadGifRes;
	private final int touchSlop;

	private IsCanRefresh isCanRefresh;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new BottomReachedListener(this);

	public PullToRefreshView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the header is added at index 0, so this is the XML child.
		View content = getChildAt(0);
		if (content instanceof AdapterView) {
			mAdapterView = (AdapterView<?>) content;
		} else if (content instanceof ScrollView) {
			mScrollView = (ScrollView) content;
		}
		addHeaderView();
		addFooterView();
	}

	private void addHeaderView() {
		mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, this, false);
		mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderViewHeight = measureHeight(mHeaderView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// The header sits above the visible area until it is pulled in.
		params.topMargin = -mHeaderViewHeight;
		// At index 0 it sits above the content. Moving its top margin moves the content and the
		// footer with it, and every pull here works that way.
		addView(mHeaderView, 0, params);
	}

	private void addFooterView() {
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		mFooterImageView = (ImageView) mFooterView.findViewById(R.id.footer_arrow);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.textView1);
		mFooterViewHeight = measureHeight(mFooterView);
		// A fixed height keeps the footer below the content, ready to be moved in.
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
		updateFooterIdle();
	}

	private int measureHeight(View child) {
		// A fixed layout height is measured exactly. Wrap or match heights are measured unbounded
		// to get the natural height.
		int height = child.getLayoutParams() != null ? child.getLayoutParams().height : 0;
		int spec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), spec);
		return child.getMeasuredHeight();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The bottom is checked on every tree scroll, but only while attached.
		getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes the gesture from the child only once a pull starts; otherwise the child
			// scrolls as usual.
			if (isRefreshViewScroll(y - mLastMotionY)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are ignored while a refresh runs.
			if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
				break;
			}
			int deltaY = y - mLastMotionY;
			if (mPullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (mPullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			// Deltas are per event. A 100 px finger move shifts the margin by 40 px.
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
				break;
			}
			int topMargin = getHeaderTopMargin();
			if (mPullState == PULL_DOWN_STATE) {
				// Released with the header fully in (margin 0 or more), the refresh starts;
				// otherwise the header hides again.
				if (topMargin >= 0) {
					headerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			} else if (mPullState == PULL_UP_STATE) {
				// The footer is fully in at margin -(header + footer height), for example -(60 +
				// 50) = -110.
				if (-topMargin >= mHeaderViewHeight + mFooterViewHeight) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			}
			break;
		default:
			break;
		}
		// Always consumes, so this view keeps getting the rest of the gesture.
		return true;
	}

	/**
	 * Whether a move of deltaY starts a pull: down at the top of the content, or up at its bottom.
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// Moves within the touch slop never start a pull, so taps and small jitters go to the
		// content.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING || Math.abs(deltaY) < touchSlop) {
			return false;
		}
		if (deltaY > 0 && headEnabled && isContentAtTop()) {
			mPullState = PULL_DOWN_STATE;
			return true;
		}
		if (deltaY < 0 && footEnabled && isContentAtBottom()) {
			mPullState = PULL_UP_STATE;
			return true;
		}
		return false;
	}

	private boolean isContentAtTop() {
		if (mAdapterView != null) {
			View child = mAdapterView.getChildAt(0);
			// An empty list counts as being at the top.
			return child == null
					|| (mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() >= mAdapterView.getPaddingTop());
		}
		if (mScrollView != null) {
			return mScrollView.getScrollY() <= 0;
		}
		return false;
	}

	final boolean isContentAtBottom() {
		if (mAdapterView != null) {
			int count = mAdapterView.getCount();
			View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
			// The last item must be shown with its bottom inside the padding. An empty list is
			// never at the bottom.
			return count > 0 && last != null && mAdapterView.getLastVisiblePosition() == count - 1
					&& last.getBottom() <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom();
		}
		if (mScrollView != null) {
			View child = mScrollView.getChildAt(0);
			// Child 2000, view 800, scrollY 1200 is at the bottom: 2000 <= 1200 + 800.
			return child != null && child.getHeight() <= mScrollView.getScrollY() + mScrollView.getHeight();
		}
		return false;
	}

	private boolean canLoadMore() {
		// Without an IsCanRefresh, nothing more is ever loaded.
		return isCanRefresh != null && isCanRefresh.isCanRefresh();
	}

	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changeHeaderTopMargin(deltaY);
		// The label changes only when the state flips, not on every move.
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderTextView.setText(R.string.pull_to_refresh_release);
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && mHeaderState != PULL_TO_REFRESH) {
			mHeaderTextView.setText(R.string.pull_to_refresh_pull);
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changeHeaderTopMargin(deltaY);
		boolean released = -newTopMargin >= mHeaderViewHeight + mFooterViewHeight;
		mFooterState = released ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
	}

	/**
	 * Moves the header (and so everything below it) by part of deltaY; a pull up stops once the
	 * footer is fully in.
	 */
	private int changeHeaderTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		// Margin -60 with the finger 50 px down gives -60 + 20 = -40.
		float newTopMargin = params.topMargin + deltaY * PULL_RATIO;
		// A pull up stops with the footer fully in. A pull down stops at a margin of one header
		// height.
		if (deltaY < 0 && mPullState == PULL_UP_STATE
				&& -newTopMargin > mHeaderViewHeight + mFooterViewHeight) {
			newTopMargin = -(mHeaderViewHeight + mFooterViewHeight);
		}
		if (deltaY > 0 && mPullState == PULL_DOWN_STATE && newTopMargin > mHeaderViewHeight) {
			newTopMargin = mHeaderViewHeight;
		}
		// The cast cuts toward zero: -60 + 0.4 becomes -59, and 10 + 0.4 stays 10.
		params.topMargin = (int) newTopMargin;
		mHeaderView.setLayoutParams(params);
		return params.topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		// Margin 0 keeps the header fully shown while refreshing.
		setHeaderTopMargin(0);
		mHeaderTextView.setText(R.string.pull_to_refresh_refreshing);
		if (loadGifRes != 0) {
			post(new HeaderImageRunnable(this, loadGifRes));
		}
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		} else {
			// Nobody reloads: the header just shows the refresh for a moment.
			postDelayed(new HeaderRefreshRunnable(this), 1000);
		}
	}

	/**
	 * Loads more when the owner says more exists; otherwise the footer shows the bottom text and
	 * closes again.
	 */
	final void footerRefreshing() {
		// Set before the check, so the guards block a second load while this one runs.
		mFooterState = REFRESHING;
		if (canLoadMore() && mOnFooterRefreshListener != null) {
			// Holds the footer fully in view while loading.
			setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
			mFooterTextView.setVisibility(View.INVISIBLE);
			mFooterImageView.setVisibility(View.VISIBLE);
			setFooterAnimation(true);
			mOnFooterRefreshListener.onFooterRefresh(this);
		} else {
			updateFooterIdle();
			post(new FooterRefreshRunnable(this));
		}
	}

	/**
	 * Starts the header refresh from code, as if the user had pulled.
	 */
	public void headerInitRefreshing() {
		// Ignored while the header is disabled or already refreshing.
		if (headEnabled && mHeaderState != REFRESHING) {
			headerRefreshing();
		}
	}

	public void onHeaderRefreshComplete() {
		// Hides the header above the content again.
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderImageView.setImageResource(R.drawable.arrow_down);
		mHeaderTextView.setText(R.string.pull_to_refresh_pull);
		mHeaderState = PULL_TO_REFRESH;
	}

	public void onFooterRefreshComplete() {
		// Moving the header back also scrolls the footer out of view.
		setHeaderTopMargin(-mHeaderViewHeight);
		setFooterAnimation(false);
		mFooterState = PULL_TO_REFRESH;
		updateFooterIdle();
	}

	/**
	 * The footer at rest: the spinner hidden, the bottom text shown once nothing more can load.
	 */
	private void updateFooterIdle() {
		mFooterImageView.setVisibility(View.INVISIBLE);
		// The end text shows only when nothing more can load and the text is not empty.
		boolean end = !canLoadMore() && bottomText.length() > 0;
		mFooterTextView.setText(bottomText);
		mFooterTextView.setVisibility(end ? View.VISIBLE : View.INVISIBLE);
	}

	private void setFooterAnimation(boolean run) {
		Drawable d = mFooterImageView.getBackground();
		// Only an animated background can be started or stopped; any other is left alone.
		if (d instanceof AnimationDrawable) {
			if (run) {
				((AnimationDrawable) d).start();
			} else {
				((AnimationDrawable) d).stop();
			}
		}
	}

	/**
	 * The footer in use again (loading more by pull or by reaching the bottom).
	 */
	public void setDefOnFoot() {
		footEnabled = true;
		mFooterView.setVisibility(View.VISIBLE);
		updateFooterIdle();
	}

	/** No loading more. */
	public void setNotOnFoot() {
		footEnabled = false;
		// GONE also frees the footer's space.
		mFooterView.setVisibility(View.GONE);
	}

	/** No pull-down refresh. */
	public void setNotOnHead() {
		headEnabled = false;
	}

	/** The text the footer shows once everything is loaded. */
	public void setBottomText(String text) {
		// null is stored as empty, which hides the end text.
		bottomText = text == null ? "" : text;
		updateFooterIdle();
	}

	/** The image the header shows while refreshing. */
	public void setLoadGIF(int resId) {
		loadGifRes = resId;
	}

	public void setIsCanRefresh(IsCanRefresh isCanRefresh) {
		this.isCanRefresh = isCanRefresh;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/**
	 * The content has scrolled: at its bottom, with more to load, loading more starts.
	 */
	final void onContentScrolled() {
		// These guards stop a load from starting twice, or while the header refreshes.
		if (footEnabled && mOnFooterRefreshListener != null && mHeaderState != REFRESHING
				&& mFooterState != REFRESHING && canLoadMore() && isContentAtBottom()) {
			footerRefreshing();
		}
	}
}
