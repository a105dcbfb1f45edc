package love.picture.frames.prirovia;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
