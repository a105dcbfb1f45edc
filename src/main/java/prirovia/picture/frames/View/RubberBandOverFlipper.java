package prirovia.picture.frames.View;

import android.graphics.Canvas;

/**
 * Lets the photo past the edge with a resistance that grows with how far past it already is; the
 * photo goes back to the edge when the drag ends.
 */
public class RubberBandOverFlipper implements OverFlipper {
	private float totalOverFlip;

	@Override
	public boolean draw(Canvas canvas) {
		return false;
	}

	/**
	 * Applies the part of v left by the resistance: all of it at the edge, none a whole view's width
	 * past it.
	 */
	@Override
	public float calculate(float v, float overFlipPercent, float displacement) {
		float applied = v * Math.max(0f, 1f - overFlipPercent);
		totalOverFlip += applied;
		return applied;
	}

	@Override
	public float getTotalOverFlip() {
		return totalOverFlip;
	}

	@Override
	public void overFlipEnded() {
		totalOverFlip = 0;
	}
}
