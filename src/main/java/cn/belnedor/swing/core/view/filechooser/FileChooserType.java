package cn.belnedor.swing.core.view.filechooser;

/**
 * 文件选择器类型
 * 文件或目录
 */
public enum FileChooserType {
    /**
     * 文件
     */
    File,
    /**
     * 文件目录
     */
    Directory;
}
