/*
 * Maps theme names to theme XML files on the classpath and loads them as rsyntaxtextarea Theme
 * objects.
 */
package cn.belnedor.swing.core.view.rsta;

import cn.hutool.core.io.IORuntimeException;

import java.io.IOException;
import java.io.InputStream;

import org.fife.ui.rsyntaxtextarea.Theme;

/**
 * 编辑器主题, 读取 rsyntaxtextarea 自带的主题文件
 */
public enum RstaTheme {
    monokai("/org/fife/ui/rsyntaxtextarea/themes/monokai.xml");

    /**
     * Classpath path of the theme XML inside the rsyntaxtextarea jar.
     */
    private String path;

    RstaTheme(String path) {
        this.path = path;
    }

    /**
     * Loaded anew on every call, so each editor gets its own Theme to apply.
     */
    public Theme getTheme() {
        try (InputStream in = RstaTheme.class.getResourceAsStream(path)) {
            return Theme.load(in);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers need no throws clause. The stream
            // is closed by the try either way.
            throw new IORuntimeException(e);
        }
    }
}
