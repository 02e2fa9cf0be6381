/*
 * Opens one window holding a titled Java code editor with a copy button and sample text. All Swing
 * work runs inside invokeLater on the event dispatch thread, and the FlatLaf theme is installed
 * before any component is created.
 */
package cn.belnedor.swing.core.example;

import cn.belnedor.swing.core.view.rsta.JECodeTitleEditor;
import cn.belnedor.swing.core.view.rsta.RstaLanguage;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * README 示例: 一个带标题和复制按钮的代码编辑器窗口, Ctrl+F / Ctrl+H 打开查找替换, 右键打开文本工具菜单
 */
public class CodeEditorExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            // The look and feel goes in first, so the editor and the frame are both built with it.
            ThemeFlatLaf.install();
            JECodeTitleEditor editor = new JECodeTitleEditor(RstaLanguage.java);
            editor.addCopyBtn();
            editor.setEditorText("public class Hello {\n    // 选中文字后右键试试文本工具\n}\n");

            JFrame frame = new JFrame("swing-core");
            // Closing this window ends the JVM.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(editor);
            frame.setSize(800, 500);
            // Passing null centres the frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
