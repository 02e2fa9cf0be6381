/*
 * Read-only, syntax-highlighted code view with a fixed dark theme and an empty context menu. All
 * instances share one static reference to the reader that last finished a mouse selection.
 * Dragging in a different reader clears that earlier selection, so selections are not left in
 * several readers at once.
 */
package cn.belnedor.swing.core.view.rsta;

import cn.belnedor.swing.core.util.SwingCoreUtil;
import cn.belnedor.swing.core.view.theme.ThemeColor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class JECodeReader extends RSyntaxTextArea {
    private static final Color ADAPTER_MONOKAI_BACKGROUND_COLOR = Color.decode("#212121");
    private static final Color ADAPTER_MONOKAI_SELECTED_COLOR = ThemeColor.primaryColor;
    // 标记一个活动对象代码读取器：具有活动选择的代码读取器
    private static JECodeReader ACTIVE_CODE_READER;

    public JECodeReader(String code) {
        this(code, RstaLanguage.text);
    }

    /**
     * The language is applied first, then the theme; the background, font and selection color come
     * last so they override the theme's values.
     */
    public JECodeReader(String code, RstaLanguage rstaLanguage) {
        super(code);
        rstaLanguage.apply(this);
        RstaTheme.monokai.getTheme().apply(this);
        setBackground(ADAPTER_MONOKAI_BACKGROUND_COLOR);
        setFont(SwingCoreUtil.getDefaultFontOffset(1f));
        setSelectionColor(ADAPTER_MONOKAI_SELECTED_COLOR);
    }


    @Override
    protected void init() {
        super.init();
        setHighlightCurrentLine(false);
        setBracketMatchingEnabled(false);
        setEditable(false);
        // Emptying the inherited popup menu leaves right-click with no entries.
        JPopupMenu popupMenu = super.getPopupMenu();
        popupMenu.removeAll();
        // 拖拽选择时清除上一个活动代码读取器的选择
        MouseAdapter dragListener = new MouseAdapter() {
            public void mouseDragged(MouseEvent e) {
                // Only another reader's selection is cleared, so dragging within the same reader
                // keeps the normal selection behavior.
                if (null != ACTIVE_CODE_READER && ACTIVE_CODE_READER != JECodeReader.this) {
                    ACTIVE_CODE_READER.select(0, 0);
                    ACTIVE_CODE_READER = null;
                }
            }

            public void mouseReleased(MouseEvent e) {
                // The reader is recorded only when the release leaves a non-empty selection.
                if (getSelectionStart() != getSelectionEnd()) {
                    ACTIVE_CODE_READER = JECodeReader.this;
                }
            }
        };
        addMouseListener(dragListener);
        addMouseMotionListener(dragListener);
    }

    @Override
    public void setText(String t) {
        super.setText(t);
        // 光标移到开头
        super.setCaretPosition(0);
    }
}
