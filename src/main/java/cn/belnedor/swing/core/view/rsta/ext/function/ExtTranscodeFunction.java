/*
 * Adds a transcoding submenu to the editor's popup menu with one item per
 * ExtTranscodeConverterEnum constant, in enum order. Each registerFunctions call adds another
 * submenu.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class ExtTranscodeFunction implements ExtFunction {

    private RSyntaxTextArea rTextEditor;

    private ExtTranscodeFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtTranscodeFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("文本转码/解码");
        for(ExtTranscodeConverterEnum transcode : ExtTranscodeConverterEnum.values()){
            JMenuItem functionItem = transcode.getMenuItem();
            functionItem.addActionListener((e) -> {
                String selectedText = rTextEditor.getSelectedText();
                // With a non-empty selection, only the selection is converted in place. Otherwise
                // the whole document is converted and replaced from 0 to its length, so a Base64
                // encode with nothing selected encodes everything. Because convert returns its
                // input on failure, a failed decode writes back the same text.
                if(StrUtil.isNotEmpty(selectedText)){
                    rTextEditor.replaceRange(transcode.convert(selectedText),
                            rTextEditor.getSelectionStart(),rTextEditor.getSelectionEnd());
                } else {
                    rTextEditor.replaceRange(transcode.convert(rTextEditor.getText()),
                            0,rTextEditor.getDocument().getLength());
                }
            });
            menu.add(functionItem);
        }
        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return rTextEditor;
    }
}
