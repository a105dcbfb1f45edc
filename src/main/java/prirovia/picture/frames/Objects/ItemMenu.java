/*
 * Holds one menu entry: id, name, image link, clip total and thumbnail, all kept as strings. The
 * no-argument constructor sets every field to an empty string, so the getters on such an object
 * return empty text rather than null.
 */
package prirovia.picture.frames.Objects;

public class ItemMenu {
    private String id, name, imageLink, totalClips, thumb;

    public ItemMenu() {
        this.id = "";
        this.name = "";
        this.imageLink = "";
        this.totalClips = "";
        this.thumb = "";
    }

    /**
     * Stores the arguments as given, so null arguments stay null, unlike with the no-argument
     * constructor.
     */
    public ItemMenu(String id, String name, String imageLink, String totalClips, String thumb) {
        this.id = id;
        this.name = name;
        this.imageLink = imageLink;
        this.totalClips = totalClips;
        this.thumb = thumb;
    }

    public void setThumb(String value) {
        this.thumb = value;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setTotalClips(String value) {
        this.totalClips = value;
    }

    /**
     * The clip total is kept as a string, so callers must parse it before doing arithmetic with
     * it.
     */
    public String getTotalClips() {
        return this.totalClips;
    }

    /**
     * Reads and writes the field id; the accessor names say Menu while the field name does not.
     */
    public void setMenuId(String value) {
        this.id = value;
    }

    public String getMenuId() {
        return this.id;
    }

    public void setMenuName(String value) {
        this.name = value;
    }

    public String getMenuName() {
        return this.name;
    }

    public void setImageLink(String value) {
        this.imageLink = value;
    }

    public String getImageLink() {
        return this.imageLink;
    }
}
