/*
 * A marker interface with no methods; ItemRequest holds one as its callback.
 */
package items;

public interface ItemCallback {
}
