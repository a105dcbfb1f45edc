/*
 * Maps an OverFlipMode to a new over-scroll effect for a PhotoView; only GLOW receives the view.
 */
package prirovia.picture.frames.View;

public class OverFlipperFactory {

	static OverFlipper create(PhotoView photoView, OverFlipMode type) {

		OverFlipper ep = null;
		switch (type) {
		case GLOW:
			ep = new GlowOverFlipper(photoView);
			break;

		case RUBBER_BAND:
			ep = new RubberBandOverFlipper();
			break;
		}
		return ep;
	}
}
