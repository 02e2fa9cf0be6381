/*
 * Checks JEForm with input items bound to bean property names, and a radio item on its own. The
 * first test adds a title separator and items with empty and custom checks, then shows the form.
 * It triggers validation and picks a directory through the chooser dialog opened from a field
 * button. It then fills the other items from a map and reads everything back into an AppInfo,
 * ending with the Enter listener. The second test checks a radio item's selection by index and by
 * value, and that its change listener fires only on a user click. Work on components goes through
 * onEdt, and UI that appears later is awaited.
 */
package cn.belnedor.swing.core.view.form;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.deploy.AppInfo;
import cn.belnedor.swing.core.view.filechooser.FileChooserUtil;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import com.formdev.flatlaf.FlatClientProperties;

import org.jdesktop.swingx.JXTitledSeparator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JEFormTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /**
     * isShowing matters here: a message label that was hidden after its check passed would
     * otherwise still match the text.
     */
    private static boolean shows(AbstractFormItem<?, ?> item, String text) {
        return find(item, JLabel.class, l -> l.isShowing() && text.equals(l.getText())) != null;
    }

    @Test
    void formChecksFillsAndReadsBean(@TempDir Path dir) {
        JEForm form = new JEForm(100);
        // The label "main" is shown with a trailing colon and the second argument becomes the
        // field's placeholder, as the assertions below check.
        JEInputFormItem main = new JEInputFormItem("main", "main类");
        JEInputFormItem name = new JEInputFormItem("计数");
        JEInputFormItem deploy = new JEInputFormItem("目录", FileChooserUtil.inputDirChooser("保存目录"), "目录");
        List<String> entered = new ArrayList<>();
        onEdt(() -> {
            form.addTitleSeparator("构建");
            main.validEmpty();
            main.addEnterEvent(e -> entered.add(main.getFieldValue()));
            name.validEmpty();
            // \d* also accepts the empty string, so an empty field passes this check and only
            // validEmpty reports it.
            name.addValidateForm(() -> name.getFieldValue().matches("\\d*") ? ValidateStatus.ok() : ValidateStatus.fail("无法转换为数值!"));
            // The second argument is the bean property name that setFormValues and getFormValues
            // use for this item.
            form.addFormItem(main, "mainClass");
            form.addFormItem(name, "executedName");
            form.addFormItem(deploy, "deployDir");
        });
        show(form, 500, 300);
        assertNotNull(find(form, JXTitledSeparator.class, s -> "构建".equals(s.getTitle())));
        assertTrue(shows(main, "main:"));
        assertEquals("main类", main.getField().getClientProperty(FlatClientProperties.PLACEHOLDER_TEXT));
        // true means some item failed; every item shows its own message
        assertTrue(onEdt(form::validFields));
        assertTrue(shows(main, "不能为空!") && shows(name, "不能为空!"));
        // Setting a value checks the item at once: its message appears without another validFields
        // call.
        onEdt(() -> name.setFieldValue("x"));
        assertTrue(shows(name, "无法转换为数值!"));

        JButton choose = (JButton) deploy.getField().getClientProperty(FlatClientProperties.TEXT_FIELD_TRAILING_COMPONENT);
        // The click opens a modal dialog that blocks until closed, so it is queued with later and
        // the test thread goes on to wait for the dialog.
        later(choose::doClick);
        Dialog dialog = waitForDialog(d -> "保存目录".equals(d.getTitle()));
        onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
            assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
            chooser.setSelectedFile(dir.toFile());
            chooser.approveSelection();
        });
        // The chosen path reaches the field only after the dialog closes, so it is awaited.
        waitUntil(() -> dir.toString().equals(deploy.getFieldValue()));

        // jarName has no item and is ignored; deployDir is not in the map and keeps the directory
        // chosen above.
        onEdt(() -> form.setFormValues(Map.of("mainClass", "a.Main", "executedName", "12", "jarName", "x")));
        // Filling valid values also hides the messages shown earlier.
        assertFalse(shows(main, "不能为空!") || shows(name, "无法转换为数值!"));
        assertFalse(onEdt(form::validFields));
        AppInfo info = onEdt(() -> form.getFormValues(AppInfo.class));
        // For example, main "a.Main", name "12" and the temp directory come back as the AppInfo's
        // mainClass, executedName and deployDir.
        assertEquals("a.Main 12 " + dir, info.getMainClass() + " " + info.getExecutedName() + " " + info.getDeployDir());
        // Enter in the main field runs the listener added with addEnterEvent, which records the
        // field's current value.
        press(main.getField(), KeyEvent.VK_ENTER, 0);
        assertEquals(List.of("a.Main"), entered);
    }

    @Test
    void radioItemSelectsReportsAndNotifiesOnClick() {
        JERadioSelectedFormItem radio = new JERadioSelectedFormItem("随机");
        List<String> changes = new ArrayList<>();
        onEdt(() -> {
            radio.addSelectItem(new SelectedItem("a", "甲"));
            radio.addSelectItem(new SelectedItem("b", "乙"));
            radio.addChangeListener((key, text) -> changes.add(key + text));
        });
        show(radio, 300, 100);
        assertNull(radio.getFieldValue());
        // Selecting by index is not counted as a change: the listener list stays empty until the
        // click below.
        onEdt(() -> radio.selectedIndex(1));
        assertEquals(new SelectedItem("b", "乙"), radio.getFieldValue());
        // A value is matched by key only, since an item with key "a" and empty text selects "甲".
        onEdt(() -> radio.setFieldValue(new SelectedItem("a", "")));
        // Index 5 is out of range and leaves the selection on "a".
        onEdt(() -> radio.selectedIndex(5));
        assertEquals("a", radio.getFieldValue().getKey());
        assertTrue(changes.isEmpty());
        onEdt(() -> find(radio, JRadioButton.class, b -> "乙".equals(b.getText())).doClick());
        assertEquals(List.of("b乙"), changes);
    }
}
