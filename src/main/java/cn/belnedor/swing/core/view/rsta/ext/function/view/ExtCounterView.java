/*
 * Counts how often each of several keywords occurs in the editor text, or only in its selection,
 * and shows the counts as HTML in a read-only pane. The keyword field is split on '|', each piece
 * is counted on its own with StrUtil.count, and one highlighted paragraph is built per keyword.
 * Error messages go to the same pane through the same highlight wrapper. reset clears the field
 * and the result so the view can be reused.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.ButtonFactory;
import cn.belnedor.swing.core.util.FrameUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import com.formdev.flatlaf.FlatClientProperties;
import com.google.common.base.Splitter;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLEditorKit;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.text.StringEscapeUtils;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtCounterView extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(ExtCounterView.class);

    /**
     * 关键词输入框
     */
    private JTextField matchTextField;

    /**
     * 匹配按钮
     */
    private JButton match;

    /**
     * 选择文本中匹配
     */
    private JCheckBox inSelected;

    /**
     * 匹配结果数量
     */
    private JTextPane matchResult;

    /**
     * 对应的文件编辑器
     */
    private RSyntaxTextArea rTextarea;

    /**
     * 关闭按钮
     */
    private JButton close;

    public ExtCounterView() {
        this(new RSyntaxTextArea());
    }

    public ExtCounterView(RSyntaxTextArea rTextarea) {
        this.rTextarea = rTextarea;
        super.setLayout(new MigLayout("w 500::,nogrid", "grow", ""));
        init();
        render();
        bindEvents();
    }

    public void reset() {
        matchTextField.setText(null);
        matchResult.setText(null);
    }

    protected void init() {
        matchTextField = new JTextField();
        matchTextField.putClientProperty(FlatClientProperties.PLACEHOLDER_TEXT, "多个单词以|分割");
        inSelected = new JCheckBox("仅匹配选择文本");
        match = ButtonFactory.primaryButton("匹配");
        matchResult = new JTextPane();
        // The HTML editor kit makes setText render the markup built by the highlight helpers
        // instead of showing it as plain text.
        matchResult.setEditorKit(new HTMLEditorKit());
        matchResult.setEditable(false);
        close = ButtonFactory.primaryBorderButton("关闭");
    }

    protected void render() {
        JScrollPane scrollPane = new JScrollPane(matchResult);
        scrollPane.setBorder(BorderFactory.createTitledBorder("匹配结果:"));
        super.add(matchTextField, "growx");
        super.add(inSelected);
        super.add(match, "wrap");
        super.add(scrollPane, "span 2,grow,h 200::,wrap");
        super.add(close, "right");
    }

    protected void bindEvents() {
        match.addActionListener(e -> {
            // The old result is cleared first so that an early return never leaves stale counts on
            // screen.
            matchResult.setText(null);
            String matchText = matchTextField.getText();
            if (StrUtil.isEmpty(matchText)) {
                matchResult.setText(matchHighLight("请先输入匹配内容!"));
                return;
            }
            boolean isSelected = inSelected.isSelected();
            // getSelectedText gives null when nothing is selected, and StrUtil.isEmpty below
            // catches that along with an empty text.
            String editorText = isSelected ? rTextarea.getSelectedText() : rTextarea.getText();
            if (StrUtil.isEmpty(editorText)) {
                if (isSelected) {
                    matchResult.setText(matchHighLight("无选择内容,无法匹配 !"));
                } else {
                    matchResult.setText(matchHighLight("编辑器内容为空,无法匹配 !"));
                }
                return;
            }
            // Pieces are neither trimmed nor dropped when empty, so "foo| bar" counts "foo" and "
            // bar" separately.
            List<String> matchList = Splitter.on("|").splitToList(matchText);
            StringBuilder sb = new StringBuilder();
            matchList.forEach(keyword -> {
                // Escaped so a keyword such as "<p>" is listed as text, not read as markup.
                String matchHighLight = matchHighLight(StringEscapeUtils.escapeHtml4(keyword));
                // The count uses the raw keyword rather than its escaped form, so "<p>" matches
                // literal "<p>" in the editor.
                String countHighLight = countHighLight(StrUtil.count(editorText, keyword));
                sb.append(StrUtil.format("<p>{} 匹配数量: {}</p>", matchHighLight, countHighLight));
            });
            matchResult.setText(sb.toString());
        });
        WinUtil.bindEscDialog(this);
        close.addActionListener(e -> SwingUtilities.getWindowAncestor(this).dispose());
    }

    /**
     * 替换单词高亮
     *
     * @param text 匹配的单词
     * @return java.lang.String
     */
    private String matchHighLight(String text) {
        // The text is inserted as-is, so any user input passed here must already be escaped, as
        // the keyword loop does.
        return StrUtil.format("<font style='background-color:#f73378;color:#fafafa;'>{}</font>", text);
    }

    /**
     * 匹配次数高亮
     *
     * @param count 匹配次数
     * @return java.lang.String
     */
    private String countHighLight(Object count) {
        // The count is inserted through its string form, for example 3 becomes "3".
        return StrUtil.format("<font style='background-color:#ffd600;color:#212121;'>{}</font>", count);
    }

    public static void main(String[] args) {
        ThemeFlatLaf.install();
        FrameUtil.launchTest(ExtCounterView.class);
    }
}
