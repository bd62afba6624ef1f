/*
 * hasFlag(2) is true when flags holds 0b100; TaskBuilder.setFlag uses the same bit numbering.
 */
package items;

/** An item with flag bits; flag n is bit n of flags. */
public class ItemState extends BaseItem {
    public int flags;

    public final boolean hasFlag(int flag) {
        return (flags & (1 << flag)) != 0;
    }
}
