package com.polites.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the falling-flakes animation view, which no registry serves: a plain view that
 * draws a few still flakes.
 */
public class FlakeView extends View {

	private static final int FLAKES = 12;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FlakeView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			return;
		}
		float r = Math.max(2f, w / 80f);
		for (int i = 0; i < FLAKES; i++) {
			// Spread the flakes over the view in a fixed pattern.
			float x = (i * 37 % 100) / 100f * w;
			float y = (i * 61 % 100) / 100f * h;
			canvas.drawCircle(x, y, r, paint);
		}
	}
}
