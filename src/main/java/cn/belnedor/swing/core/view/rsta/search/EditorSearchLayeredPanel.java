/*
 * Places a find bar that slides down over an editor's container, with the container in the growing
 * row below it. Ctrl+F and Ctrl+H are bound on the editor while it has focus. Two menu items carry
 * the same accelerators and listeners, and every path leads to doFindOrReplace. That method
 * expands the bar and passes the current selection to a FindReplaceView, which is built on first
 * use. The view's close action is replaced here, so closing it only collapses the bar.
 */
package cn.belnedor.swing.core.view.rsta.search;

import cn.belnedor.swing.core.key.DefaultKeyAction;
import cn.belnedor.swing.core.key.KeyActionFactory;
import cn.belnedor.swing.core.key.KeyActionStatus;
import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXDialog;
import org.jdesktop.swingx.action.AbstractActionExt;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 编辑器查找面板容器
 **/
public class EditorSearchLayeredPanel extends JLayeredPane {
    private static final Logger log = LoggerFactory.getLogger(EditorSearchLayeredPanel.class);
    /**
     * 查找栏折叠面板
     */
    private JXCollapsiblePane findCollapse;

    /**
     * 文本编辑器
     */
    private RSyntaxTextArea textEditor;

    /**
     * 渲染容器
     */
    private JComponent container;

    private FindReplaceView findReplaceView;

    private JMenuItem findMenuItem;
    private JMenuItem replaceMenuItem;

    public EditorSearchLayeredPanel(JComponent container, RSyntaxTextArea textEditor) {
        this.container = container;
        this.textEditor = textEditor;
        init();
    }

    public EditorSearchLayeredPanel(RSyntaxTextArea textEditor) {
        // With no container given, the editor is wrapped in a scroll pane, and that pane fills the
        // lower cell.
        this(new JScrollPane(textEditor), textEditor);
    }

    protected void init() {
        // Row 0 keeps the find bar at its natural height, and row 1 gives the rest of the space to
        // the editor.
        setLayout(new MigLayout("insets 0,gap 0", "[grow]", "[][grow]"));
        findCollapse = createFindCollapse();
        add(findCollapse, "growx,cell 0 0");
        // Putting the bar on the modal layer keeps it painted above the editor container.
        setLayer(findCollapse, MODAL_LAYER.intValue());
        add(container, "grow,cell 0 1");
    }

    /**
     * 创建查找栏
     */
    protected JXCollapsiblePane createFindCollapse() {
        final JXCollapsiblePane collapsible = new JXCollapsiblePane(JXCollapsiblePane.Direction.DOWN);
        collapsible.setOpaque(false);
        // The bar starts hidden, and animation is off, so opening and closing take effect at once.
        collapsible.setCollapsed(true);
        collapsible.setAnimated(false);
        KeyStrokeAction findAction = new DefaultKeyAction("find", KeyStroke.getKeyStroke(KeyEvent.VK_F,
                InputEvent.CTRL_MASK));
        // The same listener serves both the key binding and the menu item, so both behave the same
        // way.
        ActionListener openFindListener = e -> doFindOrReplace(false);
        KeyActionFactory.registerKeyAction(textEditor, findAction, openFindListener,
                KeyActionStatus.WHEN_FOCUSED);
        // The menu items are created here but not added anywhere; hosts get them through the
        // getters and place them in their own menus.
        findMenuItem = createMenuItem("查找", findAction.getKeyStroke(), openFindListener);

        KeyStrokeAction replaceAction = new DefaultKeyAction("replace", KeyStroke.getKeyStroke(KeyEvent.VK_H,
                InputEvent.CTRL_MASK));
        ActionListener openReplaceListener = e -> doFindOrReplace(true);
        KeyActionFactory.registerKeyAction(textEditor, replaceAction, openReplaceListener,
                KeyActionStatus.WHEN_FOCUSED);
        replaceMenuItem = createMenuItem("替换", replaceAction.getKeyStroke(), openReplaceListener);
        return collapsible;
    }


    private FindReplaceView getFindReplaceView() {
        // Built lazily, and revalidated after it is added, so the collapsed pane lays out its new
        // child before the bar is shown.
        if (findReplaceView == null) {
            Action closeFindBar = new AbstractActionExt() {
                public void actionPerformed(ActionEvent e) {
                    findCollapse.setCollapsed(true);
                }
            };
            findReplaceView = new FindReplaceView(textEditor);
            // Replaces the view's default close action under the same key, so Esc and the close
            // button both collapse this bar.
            findReplaceView.getActionMap().put(JXDialog.CLOSE_ACTION_COMMAND, closeFindBar);
            findCollapse.add(findReplaceView);
            findCollapse.revalidate();
        }
        return findReplaceView;
    }

    private void doFindOrReplace(boolean replace) {
        // getSelectedText returns null when nothing is selected; showFindReplaceText then leaves
        // the search field as it is.
        String text = textEditor.getSelectedText();
        int selectStart = textEditor.getSelectionStart();
        findCollapse.setCollapsed(false);
        getFindReplaceView().showFindReplaceText(text, selectStart, replace);
    }

    private JMenuItem createMenuItem(String name, KeyStroke keyStroke, ActionListener actionListener) {
        JMenuItem menuItem = new JMenuItem(name);
        menuItem.setAccelerator(keyStroke);
        menuItem.addActionListener(actionListener);
        return menuItem;
    }

    public JMenuItem getFindMenuItem() {
        return findMenuItem;
    }

    public JMenuItem getReplaceMenuItem() {
        return replaceMenuItem;
    }

    public RSyntaxTextArea getTextEditor() {
        return textEditor;
    }
}
