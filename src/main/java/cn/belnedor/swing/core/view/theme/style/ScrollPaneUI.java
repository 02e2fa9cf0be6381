/*
 * Mixin that styles scroll panes from the theme's colours, passing FlatWrapper the background
 * colour and a variant lightened by 0.4 when isDarken is true or darkened by 0.4 otherwise.
 */
package cn.belnedor.swing.core.view.theme.style;

import cn.belnedor.swing.core.view.theme.ColorUI;
import cn.belnedor.swing.core.view.wrapper.FlatWrapper;

import com.formdev.flatlaf.util.ColorFunctions;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public interface ScrollPaneUI extends ColorUI {
    default void setJScrollPaneUI(JScrollPane scrollPane) {
        if(isDarken())
            FlatWrapper.decorativeScrollPane(scrollPane, backgroundColor(), ColorFunctions.lighten(backgroundColor(), 0.4f));
        else
            FlatWrapper.decorativeScrollPane(scrollPane, backgroundColor(), ColorFunctions.darken(backgroundColor(), 0.4f));
    }

    /**
     * Wraps the component, removes the pane's border, then applies the theme styling.
     */
    default JScrollPane scrollPane(JComponent component) {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.setBorder(null);
        setJScrollPaneUI(scrollPane);
        return scrollPane;
    }
}
