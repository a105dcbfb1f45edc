package prirovia.picture.frames.View;

import android.graphics.Canvas;

/**
 * Draws the overscroll effect and maps scroll movement past the edge of a PhotoView.
 */
public interface OverPhotoInterface {

	boolean draw(Canvas canvas);

	float calculate(float v, float overFlipPercent, float displacement);

	float getTotalOverFlip();

	void overFlipEnded();

}
