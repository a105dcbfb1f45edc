package prirovia.picture.frames.View;

/**
 * Selects which OverPhotoInterface implementation OverPhotoFactory builds.
 */
public enum OverPhotoEnum {

	GLOW, RUBBER_BAND;
}
