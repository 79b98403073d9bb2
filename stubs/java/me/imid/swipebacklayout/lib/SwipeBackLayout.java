// Stand-in for SwipeBackLayout of the swipebacklayout library, which no registry serves: it keeps
// the scrim colour and the tracked edges the activities set; swiping the page away is not rebuilt.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	public static final int EDGE_LEFT = 1;

	private int scrimColor = 0x99000000;
	private int edgeFlags = EDGE_LEFT;

	public SwipeBackLayout(Context context) {
		super(context);
	}

	/**
	 * Only stored here; the library draws the scrim with it as the page slides.
	 */
	public void setScrimColor(int color) {
		scrimColor = color;
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}
}
