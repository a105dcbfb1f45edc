/*
 * Holds one promoted app's fields, filled through setters. Only the icon, name, developer and
 * package name have getters, so the id, ad id, created time and update time are written here but
 * never read back.
 */
package prirovia.picture.frames.Objects;

/**
 * One promoted app of the "Top App Free" list.
 */
public class ItemListApp {
    /**
     * All eight values are strings, the times included; nothing here parses or checks them, and
     * each stays null until its setter is called.
     */
    private String id, app_ads_id, icon, app_name, developer, package_name, created_time, last_update;

    public void setId(String value) {
        this.id = value;
    }

    public void setApp_ads_id(String value) {
        this.app_ads_id = value;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setApp_name(String value) {
        this.app_name = value;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public void setDeveloper(String value) {
        this.developer = value;
    }

    public String getDeveloper() {
        return this.developer;
    }

    public void setPackage_name(String value) {
        this.package_name = value;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public void setCreated_time(String value) {
        this.created_time = value;
    }

    public void setLast_update(String value) {
        this.last_update = value;
    }
}
