/*
 * Displays a drawable scaled to fit inside the view and centred, then shifted by offsetX and
 * offsetY, which updateMatrix turns into the image matrix. The fit uses the smaller of the two
 * ratios, so the photo is never larger than the view and each offset limit is half the spare
 * space, never negative. Each touch move goes to dragBy. A horizontal move past the limit is
 * handed to the OverFlipper, whose return value is the extra shift allowed. On release the
 * overflip ends and offsetX snaps back inside the limit.
 */
package prirovia.picture.frames.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the editor's photo fitted in the view. One finger drags it; a sideways drag that would
 * carry it past the view's edge is handed to the OverFlipper, and an up-and-down drag
 * stops at the edge.
 */
public class PhotoView extends ImageView {
	OverFlipper overFlipper = OverFlipperFactory.create(this, OverFlipMode.GLOW);
	private Matrix photoMatrix = new Matrix();
	/** The photo's offset from its centred place. */
	private float offsetX, offsetY;
	private float lastX, lastY;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		offsetX = 0;
		offsetY = 0;
		// Null while the ImageView constructor sets its first drawable.
		if (photoMatrix != null) {
			updateMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		// A down moves nothing; it only records the touch point below, so the first move's delta
		// is measured from there.
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			dragBy(event.getX() - lastX, event.getY() - lastY, event.getY() / getHeight());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			overFlipper.overFlipEnded();
			offsetX = clamp(offsetX, limitX());
			updateMatrix();
			break;
		default:
			return super.onTouchEvent(event);
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	private void dragBy(float dx, float dy, float displacement) {
		float limit = limitX();
		float x = offsetX + dx;
		float edge = clamp(x, limit);
		if (x != edge) {
			// Example with view width 400 and limit 50, using the rubber band: at offset 70 a move
			// of 10 gives alreadyOver 20, stepOver 10 and percent 0.05, so 9.5 is applied and the
			// offset becomes 79.5. The glow returns 0 and keeps it at 50.
			float alreadyOver = offsetX - clamp(offsetX, limit);
			float stepOver = x - edge - alreadyOver;
			offsetX = edge + alreadyOver + overFlipper.calculate(stepOver,
					Math.abs(alreadyOver) / getWidth(), displacement);
		} else {
			offsetX = x;
		}
		offsetY = clamp(offsetY + dy, (getHeight() - photoSize()[1]) / 2f);
		updateMatrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (overFlipper.draw(canvas)) {
			// The glow's draw returns true while its animation runs, so another frame is
			// requested.
			postInvalidateOnAnimation();
		}
	}

	private static float clamp(float value, float limit) {
		return Math.max(-limit, Math.min(limit, value));
	}

	private float limitX() {
		return (getWidth() - photoSize()[0]) / 2f;
	}

	private float scale() {
		Drawable d = getDrawable();
		// With no drawable or no intrinsic size the scale is 0, so the photo size is 0 and the
		// matrix collapses instead of dividing by zero.
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return 0;
		}
		return Math.min((float) getWidth() / d.getIntrinsicWidth(),
				(float) getHeight() / d.getIntrinsicHeight());
	}

	private float[] photoSize() {
		Drawable d = getDrawable();
		float scale = scale();
		return scale == 0 ? new float[] {0, 0}
				: new float[] {d.getIntrinsicWidth() * scale, d.getIntrinsicHeight() * scale};
	}

	private void updateMatrix() {
		float[] size = photoSize();
		photoMatrix.setScale(scale(), scale());
		// A 400 x 600 view and a 60 x 84 picture give scale 6.67, size 400 x 560 and a translation
		// of 0 and 20, so only vertical drags of up to 20 px stay inside.
		photoMatrix.postTranslate((getWidth() - size[0]) / 2f + offsetX,
				(getHeight() - size[1]) / 2f + offsetY);
		setImageMatrix(photoMatrix);
		invalidate();
	}
}
