/*
 * Draws a screen-sized window onto a larger bitmap and moves that window by scrollByX and
 * scrollByY on every redraw. SetPicture must run after displayWidth and displayHeight are set and
 * before the first draw, since onDraw relies on the bitmap and rectangles it creates. Each draw
 * applies the step, clamps the window inside the bitmap and stretches that region onto the display
 * rectangle.
 */
package com.dalriria.xray;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class XRayView extends View {

	private static Bitmap bmLargeImage;

	private static Rect displayRect = null;

	private Rect scrollRect = null;
	private int scrollRectX = 0;
	private int scrollRectY = 0;
	public float scrollByX = 0; // < 0: left; > 0: right
	public float scrollByY = 0; // < 0: up; > 0: down
	private float startX = 0;
	private float startY = 0;

	public int displayWidth;
	public int displayHeight;

	public XRayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetPicture(int scanType) {
		displayRect = new Rect(0, 0, displayWidth, displayHeight);
		scrollRect = new Rect(0, 0, displayWidth, displayHeight);
		if(scanType == 0)
		{
		bmLargeImage = BitmapFactory.decodeResource(getResources(), R.drawable.hand2);
		} else {
		bmLargeImage = BitmapFactory.decodeResource(getResources(), R.drawable.foot);
		}
	}

	public void handleScroll() {
		if (scrollByX != 0 || scrollByY != 0) {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Subtracting makes a positive step move the window toward the origin; an offset of 100
		// with scrollByX 4 becomes 96, while an offset of 2 would go to -2 and clamp to 0.
		int newScrollRectX = scrollRectX - (int) scrollByX;
		int newScrollRectY = scrollRectY - (int) scrollByY;
		if (newScrollRectX < 0) {
			newScrollRectX = 0;
		} else if (newScrollRectX > bmLargeImage.getWidth() - displayWidth) {
			newScrollRectX = bmLargeImage.getWidth() - displayWidth;
		}
		if (newScrollRectY < 0) {
			newScrollRectY = 0;
		} else if (newScrollRectY > bmLargeImage.getHeight() - displayHeight) {
			newScrollRectY = bmLargeImage.getHeight() - displayHeight;
		}

		scrollRect.set(newScrollRectX, newScrollRectY, displayWidth
				+ newScrollRectX, displayHeight + newScrollRectY);
		Paint paint = new Paint();
		canvas.drawBitmap(bmLargeImage, scrollRect, displayRect, paint);

		// The clamped offset is kept so the next frame steps from it.
		scrollRectX = newScrollRectX;
		scrollRectY = newScrollRectY;
	}
}
