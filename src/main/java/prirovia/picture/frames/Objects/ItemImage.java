/*
 * Holds a picture's id, name and link. The no-argument constructor starts all three as empty
 * strings instead of null, and each setter replaces its value without any check.
 */
package prirovia.picture.frames.Objects;

/**
 * One picture of a list: its id, name and the link to the image.
 */
public class ItemImage {
    private String id, name, link;

    public ItemImage() {
        this("", "", "");
    }

    public ItemImage(String id, String name, String link) {
        this.id = id;
        this.name = name;
        this.link = link;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getId() {
        return this.id;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getName() {
        return this.name;
    }

    public void setLink(String value) {
        this.link = value;
    }

    public String getLink() {
        return this.link;
    }
}
