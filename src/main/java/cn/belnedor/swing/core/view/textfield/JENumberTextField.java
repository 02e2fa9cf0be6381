/*
 * Text field that uses a NumberDocument and starts non-editable until setEditable(true) is called.
 */
package cn.belnedor.swing.core.view.textfield;

import cn.belnedor.swing.core.document.NumberDocument;

import javax.swing.JTextField;

public class JENumberTextField extends JTextField {
    public JENumberTextField() {
        super.setEditable(false);
        super.setDocument(new NumberDocument());
    }
}
