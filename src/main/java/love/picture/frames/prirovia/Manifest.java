/*
 * Holds the app's cloud-to-device message permission name as a constant.
 */
package love.picture.frames.prirovia;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="love.picture.frames.prirovia.permission.C2D_MESSAGE";
  }
}
