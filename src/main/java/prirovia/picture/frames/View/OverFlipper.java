package prirovia.picture.frames.View;

import android.graphics.Canvas;

/**
 * Draws the overscroll effect and maps scroll movement past the edge of a PhotoView.
 */
public interface OverFlipper {

	boolean draw(Canvas canvas);

	/**
	 * Takes v, the part of a drag step that lies past the edge (positive past the right one),
	 * overFlipPercent, how far past the edge the photo already is as a share of the view's width,
	 * and displacement, where the finger is along that edge (0 to 1); gives how much of v moves
	 * the photo.
	 */
	float calculate(float v, float overFlipPercent, float displacement);

	float getTotalOverFlip();

	void overFlipEnded();

}
