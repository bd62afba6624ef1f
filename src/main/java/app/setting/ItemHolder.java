/*
 * Holds the item bound to one settings row.
 */
package app.setting;

/** Holds the setting item a row shows. */
public final class ItemHolder {
    public final Object item;

    public ItemHolder(Object item) {
        this.item = item;
    }
}
