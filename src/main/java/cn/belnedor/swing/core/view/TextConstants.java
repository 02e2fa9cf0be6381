/*
 * Shared string constants: a newline separator, a slash path separator, and the dot that
 * ResourcesManager uses to join a prefix to a property name.
 */
package cn.belnedor.swing.core.view;

/**
 * 文本常量
 *
 */
public class TextConstants {

    /**
     * 分隔字符
     */
    public static final char SEPARATOR_CHAR = '\n';

    /**
     * 分隔符
     */
    public static final String SEPARATOR = SEPARATOR_CHAR + "";

    public static final String PATH_SEPARATOR = "/";

    /**
     * 点号
     */
    public static final String LN_NUMBER = ".";


}
