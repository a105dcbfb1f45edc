package prirovia.picture.frames.View;

public class OverPhotoFactory {

	/**
	 * Only GLOW uses the PhotoView. A null type throws NullPointerException at the switch.
	 */
	static OverPhotoInterface create(PhotoView photoView, OverPhotoEnum type) {

		OverPhotoInterface ep = null;
		switch (type) {
		case GLOW:
			ep = new GlowOverPhoto(photoView);
			break;

		case RUBBER_BAND:
			ep = new RubberBandOverPhoto();
			break;
		}
		return ep;
	}
}
