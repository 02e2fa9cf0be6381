/*
 * Maps each supported language to the syntax style string that the text area uses for
 * highlighting.
 */
package cn.belnedor.swing.core.view.rsta;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public enum RstaLanguage {
    text("text/plain"),
    java("text/java"),
    properties("text/properties"),
    yaml("text/yaml"),
    html("text/html"),
    xml("text/xml"),
    css("text/css"),
    javascript("text/javascript"),
    typescript("text/typescript"),
    json("text/json"),
    sql("text/sql"),
    shell("text/unix"),
    groovy("text/groovy");

    private String lang;

    RstaLanguage(String lang) {
        this.lang = lang;
    }

    /**
     * Sets this constant's style string on the given text area, which switches its highlighting.
     */
    public void apply(RSyntaxTextArea rsta) {
        rsta.setSyntaxEditingStyle(lang);
    }
}
