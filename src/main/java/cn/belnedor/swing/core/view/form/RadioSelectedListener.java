/*
 * Callback that receives the key and label of an activated radio button.
 */
package cn.belnedor.swing.core.view.form;

@FunctionalInterface
public interface RadioSelectedListener {
    void selectedChange(String key, String text);
}
