/*
 * Immutable pair of a key and display text for selection components. Equality uses both parts, and
 * toString yields the display text.
 */
package cn.belnedor.swing.core.view.form;

import java.util.Objects;

/**
 * 选择项
 * <p>
 * key 用于取值，value 用于展示
 */
public class SelectedItem {

    private final String key;

    private final String value;

    public SelectedItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedItem)) {
            return false;
        }
        SelectedItem that = (SelectedItem) o;
        // Both key and value must match, and either may be null.
        return Objects.equals(key, that.key) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        // Renderers that fall back to toString, such as the default JComboBox renderer, show the
        // value rather than the key.
        return value;
    }
}
