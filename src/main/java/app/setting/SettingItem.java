/*
 * Holds one setting's value, fixed at construction and read through getValue.
 */
package app.setting;

/** One setting entry; its value is what opening it shows. */
public final class SettingItem {
    private final String value;

    public SettingItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
