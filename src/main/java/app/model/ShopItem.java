/*
 * Describes a shop type by id, name and logo drawable, plus a selected flag. It is Serializable so
 * that a whole item can be put into an Intent.
 */
package app.model;

import java.io.Serializable;

/**
 * A shop type to walk for; it travels between screens as the "model" extra.
 */
public class ShopItem implements Serializable {
    public int id;
    public String name;
    public int imageRes;
    /**
     * Not set by the constructor, so every new item starts unselected.
     */
    public boolean selected;

    public ShopItem(int id, String name, int imageRes) {
        this.id = id;
        this.name = name;
        this.imageRes = imageRes;
    }
}
