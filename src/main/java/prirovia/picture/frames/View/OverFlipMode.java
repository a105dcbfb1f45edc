package prirovia.picture.frames.View;

/**
 * Selects which OverFlipper implementation OverFlipperFactory builds.
 */
public enum OverFlipMode {

	GLOW, RUBBER_BAND;
}
