/*
 * Extends the SwingX find panel with a case-sensitivity checkbox, arrow buttons for next and
 * previous, a close button, and a replace row that expands and collapses. The superclass calls the
 * overridden hooks initComponents, build, bind and initExecutables to create, lay out and wire the
 * widgets. The pattern model searches as the user types, and wraps around the end of the text. The
 * search field's colors switch between the theme's danger colors when nothing is found and its
 * original colors, which are captured when the panel is first added to a parent. Replace acts on
 * the editor's current selection, while replace-all rewrites the whole text in one atomic edit.
 */
package cn.belnedor.swing.core.view.rsta.search;

import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.key.KeyActionFactory;
import cn.belnedor.swing.core.key.KeyActionStatus;
import cn.belnedor.swing.core.util.BorderUtil;
import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.theme.ThemeColor;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeIcon;
import cn.belnedor.swing.core.view.theme.ThemeUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXDialog;
import org.jdesktop.swingx.JXFindPanel;
import org.jdesktop.swingx.JXTextField;
import org.jdesktop.swingx.search.Searchable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Added a replace function based on JXFindPanel */
public class FindReplaceView extends JXFindPanel {
    private static final Logger log = LoggerFactory.getLogger(FindReplaceView.class);

    private Color previousBackgroundColor;
    private Color previousForegroundColor;
    private Color notFoundBackgroundColor;
    private Color notFoundForegroundColor;
    private JButton findNext;
    private JButton findPrevious;
    private JButton close;
    private JButton replaceToggle;
    private JCheckBox caseSensitiveSelect;
    private ReplacePanel replacePanel;
    private JXCollapsiblePane replaceCollapsible;
    private RSyntaxTextArea textEditor;
    private ThemeUI themeUI;

    public FindReplaceView(RSyntaxTextArea textEditor) {
        // By default, searches run through a TextSearchable built over the same editor.
        this(textEditor, new TextSearchable(textEditor));
    }

    public FindReplaceView(RSyntaxTextArea textEditor, Searchable searchable) {
        super(searchable);
        this.textEditor = textEditor;
        themeUI = ThemeFlatLaf.systemTheme;
        notFoundBackgroundColor = themeUI.backgroundColor();
        notFoundForegroundColor = themeUI.dangerColor();
        // Incremental mode searches again on each edit of the pattern, and wrapping lets a search
        // past the end restart from the beginning.
        getPatternModel().setIncremental(true);
        getPatternModel().setWrapping(true);
    }

    @Override
    public void setSearchable(Searchable searchable) {
        super.setSearchable(searchable);
        // Runs the current pattern again, so the found state reflects the new target.
        match();
    }

    /**
     * Returns quietly when the search field does not exist yet.
     */
    protected void showNotFoundMessage() {
        if (searchField == null) {
            return;
        }
        searchField.setForeground(notFoundForegroundColor);
        searchField.setBackground(notFoundBackgroundColor);
    }

    protected void showFoundMessage() {
        if (searchField == null) {
            return;
        }
        searchField.setBackground(previousBackgroundColor);
        searchField.setForeground(previousForegroundColor);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // The first addNotify records the field's colors as its normal colors. Later ones restore
        // those colors, so a panel re-added after a failed search does not keep the not-found
        // colors.
        if (previousBackgroundColor == null) {
            previousBackgroundColor = searchField.getBackground();
            previousForegroundColor = searchField.getForeground();
        } else {
            searchField.setBackground(previousBackgroundColor);
            searchField.setForeground(previousForegroundColor);
        }
    }

    @Override
    protected void initExecutables() {
        // The close action runs this panel's cancel method until a host puts its own action under
        // the same key.
        getActionMap().put(JXDialog.CLOSE_ACTION_COMMAND, createBoundAction(JXDialog.CLOSE_ACTION_COMMAND, "cancel"));
        super.initExecutables();
    }

    @Override
    protected void bind() {
        super.bind();
        // Pressing Enter in the search field runs the execute action.
        searchField.addActionListener(getAction(JXDialog.EXECUTE_ACTION_COMMAND));
        // Esc goes through the close action rather than calling cancel directly, so a host's
        // replacement action, such as collapsing the bar, is used.
        KeyActionFactory.bindEscAction(this, e -> triggerAction(JXDialog.CLOSE_ACTION_COMMAND));
        // Ctrl+H inside the search field opens the replace row and moves focus to its field.
        KeyActionFactory.bindKeyAction(searchField, "replace",
                KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK),
                e -> {
                    toggleReplaceCollapsible(true);
                    replacePanel.replaceField.requestFocusInWindow();
                }, KeyActionStatus.WHEN_FOCUSED);
        caseSensitiveSelect.addChangeListener(e -> {
            getPatternModel().setCaseSensitive(caseSensitiveSelect.isSelected());
        });
    }

    /**
     * The argument is the collapsed state to reverse: true expands the row, and null reads the
     * current state and flips it. For example, with the row collapsed, null gives
     * setCollapsed(false).
     */
    private void toggleReplaceCollapsible(Boolean collapsed) {
        if (collapsed == null) {
            collapsed = replaceCollapsible.isCollapsed();
        }
        replaceCollapsible.setCollapsed(!collapsed);
        // The icon is chosen from the state that results, not from the argument.
        replaceToggle.setIcon(replaceCollapsible.isCollapsed() ?
                ThemeIcon.collapsedIcon : ThemeIcon.expandedIcon);
    }

    private void triggerAction(String actionName) {
        // Runs the named action directly, with a synthetic event whose source is this panel.
        getAction(actionName).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }

    protected void build() {
        setLayout(new MigLayout("insets 0,gapy 0,aligny top", "[grow]", "[min!]"));
        // With nogrid, the components flow in a row; the wrap after the checkbox puts the replace
        // row on a second line.
        JPanel panel = new JPanel(new MigLayout("insets 2,gap 0 2,nogrid", "[grow]", "[min!]"));
        panel.setBackground(getBackground());
        panel.add(searchField);
        panel.add(findNext, "w 25!,h 25!");
        panel.add(findPrevious, "w 25!,h 25!");
        panel.add(caseSensitiveSelect, "wrap");
        panel.add(replaceCollapsible);
        add(panel, "grow");
        // The close button is docked east, and its large bottom gap keeps it near the top edge
        // when the replace row is open.
        add(close, "east,gap 2 2 2 90%,w 25!,h 25!");
        add(replaceToggle, "dock west,gapleft 2,w 25!");
    }

    @Override
    protected void initComponents() {
        // The superclass creates its components first; the search field it made is then replaced
        // by a themed one.
        super.initComponents();
        setBackground(themeUI.backgroundColor());
        // The bottom divider line is added only in light themes.
        if (!themeUI.isDarken()) {
            setBorder(BorderUtil.lineBorder(Direction.BOTTOM, 1, themeUI.grayColor()));
        }
        caseSensitiveSelect = createCheckBox("区分大小写");
        searchField = createJXTextField("查找");
        findNext = themeUI.optIconBtn("icons/find/arrow-down.svg", "查找下一个", e -> triggerAction(FIND_NEXT_ACTION_COMMAND));
        findPrevious = themeUI.optIconBtn("icons/find/arrow-up.svg", "查找上一个", e -> triggerAction(FIND_PREVIOUS_ACTION_COMMAND));
        close = themeUI.optIconBtn("icons/find/close.svg", "关闭", e -> triggerAction(JXDialog.CLOSE_ACTION_COMMAND));
        replacePanel = new ReplacePanel();
        replaceCollapsible = createReplaceCollapsible();
        // Passing null makes this button flip the row's current state.
        replaceToggle = themeUI.optIconBtn(0, ThemeIcon.collapsedIcon, "", e -> {
            toggleReplaceCollapsible(null);
        });
    }

    private JCheckBox createCheckBox(String text) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setForeground(themeUI.foregroundColor());
        checkBox.setBackground(themeUI.backgroundColor());
        return checkBox;
    }

    private JXCollapsiblePane createReplaceCollapsible() {
        final JXCollapsiblePane collapsible = new JXCollapsiblePane(JXCollapsiblePane.Direction.DOWN);
        collapsible.add(replacePanel);
        collapsible.setCollapsed(true);
        collapsible.setAnimated(false);
        return collapsible;
    }

    private JXTextField createJXTextField(String promptText) {
        final JXTextField field = new JXTextField(promptText, ThemeColor.themeColor);
        field.setCaretColor(themeUI.foregroundColor());
        field.setColumns(15);
        field.setBackground(themeUI.backgroundColor());
        field.setForeground(themeUI.foregroundColor());
        return field;
    }

    public void showFindReplaceText(String text, int searchIndex, boolean replace) {
        if (StrUtil.isNotEmpty(text)) {
            searchField.setText(text);
            // Moves the start back by one, but not below zero. For example, a selection starting
            // at 10 searches from 9, and one starting at 0 searches from 0.
            searchIndex = searchIndex > 0 ? searchIndex - 1 : 0;
            // The text is escaped, so regex characters match literally; "a.b" matches only "a.b",
            // not "axb".
            patternModel.setFoundIndex(searchable.search(
                    ReUtil.escape(text), searchIndex));
        }
        if (replace) {
            // Replace mode expands the replace row and focuses the replace field; find mode
            // focuses the search field.
            toggleReplaceCollapsible(true);
            replacePanel.replaceField.requestFocusInWindow();
        } else searchField.requestFocusInWindow();
    }

    class ReplacePanel extends JPanel {
        private JXTextField replaceField;

        private JButton replaceBtn;
        private JButton replaceAll;

        ReplacePanel() {
            super.setLayout(new MigLayout("insets 0,gap 0", "[grow]", "[grow]"));
            init();
            render();
        }

        protected void init() {
            replaceField = createJXTextField("");

            replaceBtn = new JButton("替换");
            replaceBtn.setToolTipText(null);
            replaceAll = new JButton("替换全部");
            replaceAll.setToolTipText(null);
            replaceBtn.addActionListener(e -> {
                String findText = searchField.getText();
                String replaceText = replaceField.getText();
                String selectText = textEditor.getSelectedText();
                // Replaces only when the selection equals the search text, case ignored unless
                // case sensitivity is checked, then moves on to the next match.
                if (replaceText != null && StrUtil.equals(findText, selectText, !caseSensitiveSelect.isSelected())) {
                    textEditor.replaceSelection(replaceText);
                    // After a replacement, moving to the next match lets repeated clicks step
                    // through each match in turn.
                    triggerAction(FIND_NEXT_ACTION_COMMAND);
                } else {
                    log.info("选择文本不是查找文本,取消替换!");
                }
            });
            replaceAll.addActionListener(e -> {
                String text = textEditor.getText();
                String findText = searchField.getText();
                String replaceText = replaceField.getText();
                // Blank documents and an empty search text are skipped.
                if (StrUtil.isNotBlank(text) && StrUtil.isNotEmpty(findText) && replaceText != null) {
                    // The atomic edit groups the full-text swap into a single undoable change.
                    textEditor.beginAtomicEdit();
                    String replacedResult = null;
                    // The checkbox picks the method: exact matching when checked, otherwise
                    // matching that ignores case.
                    if (caseSensitiveSelect.isSelected()) {
                        replacedResult = ReplaceUtil.basicReplace(text, findText, replaceText);
                    } else {
                        replacedResult = ReplaceUtil.ignoreCaseReplace(text, findText, replaceText);
                    }
                    textEditor.setText(replacedResult);
                    textEditor.endAtomicEdit();
                }
            });
        }

        protected void render() {
            super.setBackground(themeUI.backgroundColor());
            super.add(replaceField);
            super.add(replaceBtn, "gapleft 5");
            super.add(replaceAll, "gapleft 2");
        }
    }
}
