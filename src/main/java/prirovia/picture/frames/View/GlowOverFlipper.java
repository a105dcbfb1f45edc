package prirovia.picture.frames.View;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Holds the photo at the edge and paints an edge glow on the side it was pushed against.
 */
public class GlowOverFlipper implements OverFlipper {
	private final PhotoView photoView;
	private final EdgeEffect leftEdge, rightEdge;
	private float totalOverFlip;

	public GlowOverFlipper(PhotoView photoView) {
		this.photoView = photoView;
		leftEdge = new EdgeEffect(photoView.getContext());
		rightEdge = new EdgeEffect(photoView.getContext());
	}

	@Override
	public boolean draw(Canvas canvas) {
		int width = photoView.getWidth();
		int height = photoView.getHeight();
		boolean more = false;
		if (!leftEdge.isFinished()) {
			int count = canvas.save();
			canvas.rotate(270);
			canvas.translate(-height, 0);
			leftEdge.setSize(height, width);
			more = leftEdge.draw(canvas);
			canvas.restoreToCount(count);
		}
		if (!rightEdge.isFinished()) {
			int count = canvas.save();
			canvas.rotate(90);
			canvas.translate(0, -width);
			rightEdge.setSize(height, width);
			more |= rightEdge.draw(canvas);
			canvas.restoreToCount(count);
		}
		return more;
	}

	/**
	 * Pulls the glow of the edge that v pushes against; none of v is applied to the photo.
	 */
	@Override
	public float calculate(float v, float overFlipPercent, float displacement) {
		totalOverFlip += v;
		if (v > 0) {
			rightEdge.onPull(v / photoView.getWidth(), displacement);
		} else {
			leftEdge.onPull(-v / photoView.getWidth(), 1 - displacement);
		}
		photoView.invalidate();
		return 0;
	}

	@Override
	public float getTotalOverFlip() {
		return totalOverFlip;
	}

	@Override
	public void overFlipEnded() {
		leftEdge.onRelease();
		rightEdge.onRelease();
		totalOverFlip = 0;
		photoView.invalidate();
	}
}
