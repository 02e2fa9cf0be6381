/*
 * Compares the editor's lines with lines typed into a second text area and shows the combined
 * result below. Each of the four buttons calls compare with its CompareType. compare reads both
 * texts afresh on every click, optionally drops blank lines, combines the two line lists with
 * hutool's CollUtil, and writes the joined result plus line counts. The editor is only read, never
 * changed. The no-argument constructor gives the view a blank editor of its own.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.ButtonFactory;
import cn.belnedor.swing.core.util.FrameUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文本对比框
 */
public class ExtCompareView extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(ExtCompareView.class);

    /**
     * 比较的文本域
     */
    private JTextArea compareTextArea;

    /**
     * 交集按钮
     */
    private JButton intersectionButton;

    /**
     * 基于文本的差集按钮
     */
    private JButton exceptByTextButton;

    /**
     * 基于比较文本的差集
     */
    private JButton exceptByCompareButton;

    /**
     * 并集按钮
     */
    private JButton unionButton;

    /**
     * 比较结果
     */
    private JTextArea resultArea;

    /**
     * 是否忽略空行
     */
    private JCheckBox ignoreBlankLine;

    /**
     * 结果状态
     */
    private JLabel resultStatus;

    /**
     * 关闭按钮
     */
    private JButton close;

    /**
     * 对应的文件编辑器
     */
    private RSyntaxTextArea rTextarea;

    /**
     * 文本比较方式
     */
    enum CompareType {
        /**
         * 交集
         */
        INTERSECTION,
        /**
         * 文本差集
         */
        EXCEPT_BY_TEXT,
        /**
         * 比较差集
         */
        EXCEPT_BY_COMPARE,
        /**
         * 并集
         */
        UNION
    }

    public ExtCompareView() {
        this(new RSyntaxTextArea());
    }

    public ExtCompareView(RSyntaxTextArea rTextarea) {
        this.rTextarea = rTextarea;
        // The width is fixed at 800 pixels, and nogrid makes each row lay out its components in a
        // flow rather than aligned columns.
        super.setLayout(new MigLayout("w 800!,nogrid", "grow", ""));
        init();
        render();
        bindEvents();
    }

    protected void init() {
        compareTextArea = new JTextArea();
        intersectionButton = ButtonFactory.primaryButton("交集");
        unionButton = ButtonFactory.primaryButton("并集");
        exceptByTextButton = ButtonFactory.primaryButton("差集基于文本");
        exceptByCompareButton = ButtonFactory.primaryButton("差集基于比较文本");
        ignoreBlankLine = new JCheckBox("忽略空行", true);
        resultArea = new JTextArea();
        // The result area is read-only here and is overwritten on every compare.
        resultArea.setEditable(false);
        resultStatus = new JLabel();
        close = ButtonFactory.primaryBorderButton("关闭");
    }

    protected void render() {
        JScrollPane compareScrollPane = new JScrollPane(compareTextArea);
        compareScrollPane.setBorder(BorderFactory.createTitledBorder("比较文本"));

        JScrollPane resultScrollPane = new JScrollPane(resultArea);
        resultScrollPane.setBorder(BorderFactory.createTitledBorder("比较结果"));
        super.add(compareScrollPane, "span 3,growx,h 250!,wrap");
        super.add(intersectionButton);
        super.add(unionButton);
        super.add(exceptByTextButton);
        super.add(exceptByCompareButton);
        super.add(ignoreBlankLine, "right,wrap");
        super.add(resultScrollPane, "span 3,growx,h 250!,wrap");
        super.add(resultStatus, "growx");
        super.add(close, "right");
    }

    protected void bindEvents() {
        intersectionButton.addActionListener(e -> compare(CompareType.INTERSECTION));
        unionButton.addActionListener(e -> compare(CompareType.UNION));
        exceptByTextButton.addActionListener(e -> compare(CompareType.EXCEPT_BY_TEXT));
        exceptByCompareButton.addActionListener(e -> compare(CompareType.EXCEPT_BY_COMPARE));
        WinUtil.bindEscDialog(this);
        // Close disposes the whole enclosing window, not only this panel.
        close.addActionListener(e -> SwingUtilities.getWindowAncestor(this).dispose());
    }

    /**
     * 比较
     *
     * @param compareType 比较动作枚举
     */
    private void compare(CompareType compareType) {
        String text = rTextarea.getText();
        List<String> textList;
        // An empty text becomes an empty list instead of a single empty line, so an empty editor
        // counts as 0 lines.
        if (StrUtil.isEmpty(text)) {
            textList = new ArrayList<>();
        } else {
            // Splitter keeps empty pieces, so "a\n\nb" gives three entries and a trailing newline
            // adds a final empty one.
            textList = new ArrayList<>(Splitter.on("\n").splitToList(text));
        }
        String compareText = compareTextArea.getText();
        List<String> compareList;
        if (StrUtil.isEmpty(compareText)) {
            compareList = new ArrayList<>();
        } else {
            compareList = new ArrayList<>(Splitter.on("\n").splitToList(compareText));
        }
        // 忽略空行
        if (ignoreBlankLine.isSelected()) {
            // isNotBlank also drops lines made only of whitespace, and the line counts in the
            // status reflect the filtered lists.
            textList = textList.stream().filter(StrUtil::isNotBlank).collect(Collectors.toList());
            compareList = compareList.stream().filter(StrUtil::isNotBlank).collect(Collectors.toList());
        }
        Collection<String> resultList = null;
        switch (compareType) {
        case INTERSECTION:
            // 求交集
            resultList = CollUtil.intersection(textList, compareList);
            break;
        case EXCEPT_BY_TEXT:
            // 文本差集
            resultList = CollUtil.subtract(textList, compareList);
            break;
        case EXCEPT_BY_COMPARE:
            // 比较差集
            resultList = CollUtil.subtract(compareList, textList);
            break;
        case UNION:
            // 求并集
            resultList = CollUtil.union(textList, compareList);
            break;
        default:
            break;
        }
        // The result is joined with '\n' in the order CollUtil returns it.
        resultArea.setText(Joiner.on("\n").join(resultList));
        // The counts are taken after blank-line filtering: with the box checked, an editor holding
        // "a\n\nb" reports 2 lines.
        resultStatus.setText(StrUtil.format("文本:{}行,比较文本:{}行,比较结果:{}行", textList.size(), compareList.size(), resultList.size()));
    }

    /**
     * Installs the theme before building the view, so it can be tried on its own.
     */
    public static void main(String[] args) {
        ThemeFlatLaf.install();
        FrameUtil.launchTest(ExtCompareView.class);
    }
}
