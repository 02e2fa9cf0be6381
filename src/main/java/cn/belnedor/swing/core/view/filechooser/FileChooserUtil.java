/*
 * Builds a text field that carries a FlatLaf trailing button. Clicking the button opens a
 * JFileChooser limited to files or to directories and, only on approval, writes the chosen
 * absolute path into the field, so callers read the result with getText.
 */
package cn.belnedor.swing.core.view.filechooser;

import com.formdev.flatlaf.FlatClientProperties;
import com.formdev.flatlaf.icons.FlatFileViewDirectoryIcon;
import com.formdev.flatlaf.icons.FlatFileViewFileIcon;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * 带选择按钮的路径输入框
 * 按钮打开文件选择器, 选中的绝对路径写回输入框
 */
public class FileChooserUtil {

    public static JTextField inputFileChooser(String title) {
        return inputChooser(title, FileChooserType.File);
    }

    public static JTextField inputDirChooser(String title) {
        return inputChooser(title, FileChooserType.Directory);
    }

    /**
     * 选择器从输入框当前路径处打开
     */
    private static JTextField inputChooser(String title, FileChooserType type) {
        JTextField textField = new JTextField();
        // Worked out once, this flag picks both the button icon and the chooser's selection mode.
        boolean directory = type == FileChooserType.Directory;
        JButton chooseButton = new JButton(directory ? new FlatFileViewDirectoryIcon() : new FlatFileViewFileIcon());
        chooseButton.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_TOOLBAR_BUTTON);
        chooseButton.setToolTipText(title);
        chooseButton.addActionListener(e -> {
            // A new chooser is made on every click, starting from whatever path the field holds at
            // that moment.
            JFileChooser fileChooser = new JFileChooser(textField.getText());
            fileChooser.setDialogTitle(title);
            fileChooser.setFileSelectionMode(directory ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
            if (fileChooser.showOpenDialog(textField) == JFileChooser.APPROVE_OPTION) {
                textField.setText(fileChooser.getSelectedFile().getAbsolutePath());
            }
        });
        // The button is attached as a FlatLaf client property rather than added as a child, so it
        // appears only under FlatLaf.
        textField.putClientProperty(FlatClientProperties.TEXT_FIELD_TRAILING_COMPONENT, chooseButton);
        return textField;
    }
}
