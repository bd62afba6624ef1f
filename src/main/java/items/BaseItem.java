/*
 * An empty root of the item classes; ItemState adds flag bits to it.
 */
package items;

public class BaseItem {
}
