/*
 * Converts text; the no-argument form passes null to convert.
 */
package cn.belnedor.swing.core.view.rsta.ext;

public interface ExtTextConverter {
    default String convert() {
        return convert(null);
    }
    String convert(String text);
}
