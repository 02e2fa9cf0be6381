/*
 * Replaces the editor's paste action, bound to Ctrl+V the same way as the copy override. When the
 * clipboard holds a file list, the selection is replaced by the files' names, one per line and
 * without their folders. Any other content goes through the editor's normal paste.
 */
package cn.belnedor.swing.core.view.rsta.adapter;

import cn.hutool.log.StaticLog;
import cn.belnedor.swing.core.util.ConvertUtil;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class OverridePasteAdapter extends AbstractAction {

    private final RSyntaxTextArea rTextEditor;

    public OverridePasteAdapter(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        rTextEditor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK), DefaultEditorKit.pasteAction);
        this.rTextEditor.getActionMap().put(DefaultEditorKit.pasteAction, this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable transferable = clipboard.getContents(null);

        if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            // 系统剪切板为文件时，拦截粘贴，更改粘贴内容为文件名
            try {
                Object transData = transferable.getTransferData(DataFlavor.javaFileListFlavor);
                List<File> files = ConvertUtil.obj2List(transData, File.class);
                // For copied files /a/x.txt and /b/y.csv, the inserted text is "x.txt\ny.csv",
                // with no trailing newline.
                List<String> fileNameList = files.stream().map(File::getName).collect(Collectors.toList());
                String fileNames = String.join("\n", fileNameList);
                // With no selection, start equals end, so the names are inserted at the caret.
                rTextEditor.replaceRange(fileNames, rTextEditor.getSelectionStart(), rTextEditor.getSelectionEnd());
            } catch (Exception ex) {
                // On failure the error is logged and nothing is pasted.
                StaticLog.error("拦截粘贴文件失败:" + ex.getMessage());
            }
        } else {
            rTextEditor.paste();
        }
    }
}
