/*
 * Gives an editor extension shared helpers for wiring features and editing text. An implementer
 * supplies the editor through getTextEditor; each register method binds one KeyStrokeAction both
 * to a focused-editor shortcut and to a menu item that runs the same listener. The handler methods
 * read caret or selection offsets and pass them to a LineHandler or SelectLineHandler callback
 * inside one atomic edit, so its changes undo as one step. The static toLines and toText methods
 * split and join text on newlines.
 */
package cn.belnedor.swing.core.view.rsta.ext;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.key.KeyStrokeAction;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扩展功能
 *
 */
public interface ExtFunction {
    /**
     * Interface fields are implicitly static and final, so every implementer logs through this one
     * ExtFunction logger.
     */
    Logger log = LoggerFactory.getLogger(ExtFunction.class);

    /**
     * 获取编辑器
     *
     * @return 编辑器
     */
    RSyntaxTextArea getTextEditor();

    /**
     * 初始化功能
     */
    void initFunctions();

    /**
     * 注册键盘快捷键以及popMenu菜单
     *
     * @param keyStrokeAction 快捷键数据
     * @param actionListener  选择事件
     */
    default void registerKeyboardAndPopupMenuItem(KeyStrokeAction keyStrokeAction, ActionListener actionListener) {
        registerKeyboardAndPopupMenuItem(false, keyStrokeAction, actionListener);
    }

    /**
     * 注册键盘快捷键以及popMenu菜单
     *
     * @param separatorLine   是否在添加的菜单后跟着一个分隔符
     * @param keyStrokeAction 快捷键数据
     * @param actionListener  选择事件
     */
    default void registerKeyboardAndPopupMenuItem(boolean separatorLine,
                                                  KeyStrokeAction keyStrokeAction,
                                                  ActionListener actionListener) {
        RSyntaxTextArea rTextEditor = getTextEditor();
        // Items are appended to the editor's own popup menu after whatever it already holds, so
        // the order of calls sets the menu order.
        JPopupMenu popupMenu = rTextEditor.getPopupMenu();
        // 注册键盘快捷键
        rTextEditor.registerKeyboardAction(actionListener,
                keyStrokeAction.getName(),
                keyStrokeAction.getKeyStroke(),
                JComponent.WHEN_FOCUSED);
        // 注册popMenu
        JMenuItem menuItem = new JMenuItem(keyStrokeAction.getDescription());
        // The accelerator shows the same shortcut in the menu that the keyboard binding above
        // handles.
        menuItem.setAccelerator(keyStrokeAction.getKeyStroke());
        menuItem.addActionListener(actionListener);
        popupMenu.add(menuItem);
        if (separatorLine) {
            popupMenu.addSeparator();
        }
    }

    /**
     * 注册键盘快捷键以及JMenu菜单
     *
     * @param menu            菜单
     * @param keyStrokeAction 快捷键数据
     * @param actionListener  选择事件
     */
    default void registerKeyboardAndMenu(JMenu menu,
                                         KeyStrokeAction keyStrokeAction,
                                         ActionListener actionListener) {
        // Works like the popup variant, but the item goes into a menu the caller supplies, such as
        // one from mnemonicMenu, and there is no separator option.
        RSyntaxTextArea rTextEditor = getTextEditor();
        // 注册键盘快捷键
        rTextEditor.registerKeyboardAction(actionListener,
                keyStrokeAction.getName(),
                keyStrokeAction.getKeyStroke(),
                JComponent.WHEN_FOCUSED);
        // 注册JMenu
        JMenuItem menuItem = new JMenuItem(keyStrokeAction.getDescription());
        menuItem.addActionListener(actionListener);
        menuItem.setAccelerator(keyStrokeAction.getKeyStroke());
        menu.add(menuItem);
    }

    /**
     * 当前行处理
     *
     * @param lineHandler 行处理接口{@link LineHandler}
     */
    default void handlerLine(LineHandler lineHandler) {
        RSyntaxTextArea rTextEditor = getTextEditor();
        // The begin and end calls bracket the callback so that all its edits form one undoable
        // change; the finally block ends the edit even when the callback throws.
        rTextEditor.beginAtomicEdit();
        try {
            // Line numbers are zero-based. In the text "ab\ncd" with the caret after "c", line is
            // 1, lineStart 3, lineEnd 5 and caretPos 4.
            int line = rTextEditor.getCaretLineNumber();
            int lineStart = rTextEditor.getLineStartOffset(line);
            int lineEnd = rTextEditor.getLineEndOffset(line);
            int caretPos = rTextEditor.getCaretPosition();
            lineHandler.accept(rTextEditor, line, lineStart, lineEnd, caretPos);
        } catch (BadLocationException e) {
            log.error("获取位置失败:{}!!!", e);
        } finally {
            rTextEditor.endAtomicEdit();
        }
    }

    /**
     * 选择部分处理
     *
     * @param selectLineHandler 选择处理接口{@link SelectLineHandler}
     */
    default void handlerSelectedLine(SelectLineHandler selectLineHandler) {
        RSyntaxTextArea rTextEditor = getTextEditor();
        rTextEditor.beginAtomicEdit();
        try {
            int selectStart = rTextEditor.getSelectionStart();
            int selectEnd = rTextEditor.getSelectionEnd();
            int selectStartLine = rTextEditor.getLineOfOffset(selectStart);
            int selectEndLine = rTextEditor.getLineOfOffset(selectEnd);
            int selectLineStartOffset = rTextEditor.getLineStartOffset(selectStartLine);
            int selectLineEndOffset = rTextEditor.getLineEndOffset(selectEndLine);
            selectLineHandler.accept(rTextEditor, selectStartLine, selectLineStartOffset,
                    selectEndLine, selectLineEndOffset);
        } catch (BadLocationException e) {
            log.error("获取位置失败:{}!!!", e);
        } finally {
            rTextEditor.endAtomicEdit();
        }
    }

    /**
     * 选择部分文本处理，无选择时处理全部文本
     *
     * @param lineSelectTextFunction 选中文本处理方法
     */
    default void handlerSelectedLineText(Function<String, String> lineSelectTextFunction) {
        // An empty editor is left untouched. With no selection the function gets the whole
        // document; otherwise it gets the full lines the selection touches.
        handlerSelectedLine((rTextEditor, selectStartLine, selectLineStartOffset, selectEndLine, selectLineEndOffset) -> {
            String editorText = rTextEditor.getText();
            if (StrUtil.isEmpty(editorText)) {
                return;
            }
            // 判断是否有选择部分
            if (StrUtil.isEmpty(rTextEditor.getSelectedText())) {
                selectLineStartOffset = 0;
                selectLineEndOffset = rTextEditor.getDocument().getLength();
            } else if (selectStartLine == selectEndLine && selectEndLine < rTextEditor.getLineCount() - 1) {
                // This keeps the newline out for a selection within one non-last line. In
                // "ab\ncd", selecting "b" gives 0 to 3, trimmed to 0 to 2, so the function gets
                // "ab". Multi-line selections keep the end line's newline.
                selectLineEndOffset = selectLineEndOffset - 1;
            }
            // 获取被选择的文本内容
            String selectedLineText = rTextEditor.getText(selectLineStartOffset,
                    selectLineEndOffset - selectLineStartOffset);
            // 选择功能处理变更文本
            String handlerText = lineSelectTextFunction.apply(selectedLineText);
            // 替换为变更后的数据
            rTextEditor.replaceRange(handlerText, selectLineStartOffset, selectLineEndOffset);
        });
    }

    /**
     * 一行行替换
     *
     * @param replaceFunction 方法
     */
    default void handlerLineReplace(Function<String, String> replaceFunction) {
        RSyntaxTextArea rTextEditor = getTextEditor();
        // Unlike handlerSelectedLineText, this always rewrites the whole document through setText
        // and applies replaceFunction to every line.
        String text = rTextEditor.getText();
        if (StrUtil.isEmpty(text)) {
            return;
        }
        rTextEditor.beginAtomicEdit();
        rTextEditor.setText(lineReplaceFunction(text, replaceFunction));
        rTextEditor.endAtomicEdit();
    }

    /**
     * 一行行替换
     *
     * @param text            文本
     * @param replaceFunction 方法
     * @return 替换后的文本
     */
    default String lineReplaceFunction(String text, Function<String, String> replaceFunction) {
        if (StrUtil.isEmpty(text)) {
            return text;
        }
        List<String> filterResult = new ArrayList<>();
        // Only '\n' splits, so a '\r' before it stays at the end of the line passed to
        // replaceFunction.
        for (String s : StrUtil.split(text, '\n')) {
            filterResult.add(replaceFunction.apply(s));
        }
        return Joiner.on('\n').join(filterResult);
    }

    /**
     * 文本切割处理
     *
     * @param text        文本
     * @param ignoreBlank true 拆分后的过滤掉空行, false 不过滤空行
     * @param func        处理方法
     * @return 文本列表
     */
    static List<String> toLines(String text, boolean ignoreBlank, Function<String, String> func) {
        // Blank text, meaning empty or whitespace only, returns null rather than an empty list;
        // toText turns null back into an empty string.
        if (StrUtil.isBlank(text)) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        // Guava's splitter keeps empty pieces, so "a\n\nb" yields three lines and a trailing
        // newline yields a final empty line.
        for (String s : Splitter.on("\n").split(text)) {
            String result = func.apply(s);
            // ignoreBlank tests func's result rather than the raw line, so a func that blanks a
            // line also drops it. With ignoreBlank, "a\n\nb" gives [a, b].
            if (ignoreBlank) {
                if (StrUtil.isNotBlank(result)) {
                    lines.add(result);
                }
            } else {
                lines.add(result);
            }
        }
        return lines;
    }

    /**
     * 文本切割处理
     *
     * @param text 文本
     * @param func 处理方法
     * @return 文本列表
     */
    static List<String> toLines(String text, Function<String, String> func) {
        return toLines(text, false, func);
    }

    static List<String> toLines(String text) {
        return toLines(text, s -> s);
    }

    /**
     * 文本列表处理成文本
     *
     * @param lines 文本列表
     * @return 文本
     */
    static String toText(List<String> lines) {
        // Lines are joined by '\n' with no trailing newline.
        if (lines == null || lines.isEmpty()) {
            return "";
        }
        return Joiner.on("\n").join(lines);
    }

    /**
     * Hands the whole current text to textConsumer inside one atomic edit, so the consumer must
     * write its own changes back to the editor; nothing runs on an empty editor.
     */
    default void oneTimeOperation(Consumer<String> textConsumer) {
        RSyntaxTextArea rTextEditor = getTextEditor();
        String text = rTextEditor.getText();
        if (StrUtil.isEmpty(text)) {
            return;
        }
        rTextEditor.beginAtomicEdit();
        textConsumer.accept(text);
        rTextEditor.endAtomicEdit();
    }

    default JMenu mnemonicMenu(String menuName, char key) {
        JMenu menu = new JMenu(menuName);
        menu.setMnemonic(key);
        return menu;
    }
}
