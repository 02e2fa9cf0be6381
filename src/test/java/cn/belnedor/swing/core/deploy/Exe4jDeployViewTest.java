/*
 * Drives Exe4jDeployView through its real form on a shown frame. Each test fills the fields found
 * by their labels, clicks 发布 without blocking, and checks the dialogs, validation labels and files
 * the publish produces. One test runs a full publish with the exe4jc at stubs/exe4jc. Another
 * covers empty fields, a missing jar and a failing exe4jc. A third checks that MavenPomSetting
 * derives the default jar path from a pom found through the context class loader. Every test
 * disposes its windows afterwards.
 */
package cn.belnedor.swing.core.deploy;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.form.AbstractFormItem;

import java.awt.Container;
import java.awt.Dialog;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class Exe4jDeployViewTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @SuppressWarnings("unchecked")
    private static AbstractFormItem<?, ?> item(Container view, String label) {
        // An item matches when it contains a label reading the given text plus a colon; for
        // example, 程序名称 matches the label 程序名称:. The raw class type is why unchecked is
        // suppressed.
        return find(view, AbstractFormItem.class, i -> find(i, JLabel.class, l -> (label + ":").equals(l.getText())) != null);
    }

    /** 依次填写 exe4jc, jar路径, main类, 程序名称, 发布目录, 然后点击发布 */
    private static void publish(Container view, String... values) {
        // values must follow this order and hold at least five entries.
        String[] labels = {"exe4jc", "jar路径", "main类", "程序名称", "发布目录"};
        onEdt(() -> {
            for (int i = 0; i < labels.length; i++) {
                ((JTextField) item(view, labels[i]).getField()).setText(values[i]);
            }
        });
        // The button is looked up on the test thread, and the click is queued with later because
        // publishing can open a modal dialog, which would block onEdt's wait.
        later(find(view, JButton.class, b -> "发布".equals(b.getText()))::doClick);
    }

    @Test
    void publishWritesProjectRunsExe4jcAndCopiesJar(@TempDir File dir) throws Exception {
        Exe4jDeployView view = onEdt(Exe4jDeployView::new);
        show(view, 700, 500);
        // in a test the class path is target/(test-)classes, so the project's own pom.xml is read
        assertEquals(new File("target", "swing-core-1.0.0.jar").getAbsolutePath(),
                onEdt(() -> ((JTextField) item(view, "jar路径").getField()).getText()));
        assertNotNull(find(view, JLabel.class, l -> l.getText() != null && l.getText().contains("获取jar构建时间")));

        File jar = new File(dir, "app-1.0.jar");
        Files.write(jar.toPath(), new byte[]{1, 2, 3});
        File deploy = new File(dir, "deploy");
        // stubs/exe4jc is resolved against the working directory; the deploy folder does not exist
        // before the publish.
        publish(view, new File("stubs/exe4jc").getAbsolutePath(), jar.getPath(), "a.Main", "Test", deploy.getPath());
        // the last step opens the folder, which a virtual display cannot, so it ends in the error dialog
        Dialog error = waitForDialog(d -> "错误".equals(d.getTitle()));
        assertTrue(String.valueOf(find(error, JOptionPane.class, p -> true).getMessage()).startsWith("发布失败:"));
        onEdt(error::dispose);

        // The project file is named after 程序名称 with .exe4j, and the jar is copied as that name
        // plus .jar.
        String project = FileUtils.readFileToString(new File(deploy, "Test.exe4j"), Charset.defaultCharset());
        assertTrue(project.contains("<executable name=\"Test\"") && project.contains("mainClass=\"a.Main\""), project);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(deploy, "Test.jar").toPath()));
        // exe4jc writes the launcher named after the executable
        waitUntil(() -> new File(deploy, "Test").exists());
    }

    @Test
    void publishRefusesEmptyFieldsAndMissingJar(@TempDir File dir) throws Exception {
        Exe4jDeployView view = onEdt(Exe4jDeployView::new);
        show(view, 700, 500);
        File deploy = new File(dir, "deploy");
        // Only the deploy folder is filled in, so jar路径, main类 and 程序名称 must each show 不能为空!.
        publish(view, "", "", "", "", deploy.getPath());
        for (String label : new String[]{"jar路径", "main类", "程序名称"}) {
            waitUntil(() -> find(item(view, label), JLabel.class, l -> l.isVisible() && "不能为空!".equals(l.getText())) != null);
        }

        // With an unknown jar path, the publish stops at a dialog naming the file and creates
        // nothing under deploy.
        publish(view, "", new File(dir, "missing.jar").getPath(), "a.Main", "Test", deploy.getPath());
        Dialog alert = waitForDialog(d -> find(d, JOptionPane.class, p -> "missing.jar路径不存在!".equals(p.getMessage())) != null);
        onEdt(alert::dispose);
        assertFalse(deploy.exists());

        // a failing exe4jc stops the publish with its output, before the jar is copied
        File exe4jc = new File(dir, "exe4jc");
        // A shell script that prints an error to stderr and exits with status 2; running it
        // requires a POSIX shell.
        Files.writeString(exe4jc.toPath(), "#!/bin/sh\necho 项目文件无效 >&2\nexit 2\n");
        assertTrue(exe4jc.setExecutable(true));
        File jar = new File(dir, "app.jar");
        Files.write(jar.toPath(), new byte[]{1});
        publish(view, exe4jc.getPath(), jar.getPath(), "a.Main", "Test", deploy.getPath());
        Dialog error = waitForDialog(d -> "错误".equals(d.getTitle()));
        // The error dialog carries the script's stderr text.
        assertTrue(String.valueOf(find(error, JOptionPane.class, p -> true).getMessage()).contains("项目文件无效"));
        onEdt(error::dispose);
        assertFalse(new File(deploy, "Test.jar").exists());
    }

    @Test
    void prefillTakesTheProjectsOwnJarFromAPomWithAParentAndNoProperties(@TempDir File dir) throws Exception {
        File classes = new File(dir, "target/classes");
        assertTrue(classes.mkdirs());
        // The pom has no version or properties of its own, so 2.0 must come from parent, giving
        // app-2.0.jar.
        Files.writeString(new File(dir, "pom.xml").toPath(), "<project><parent><artifactId>base</artifactId>"
                + "<version>2.0</version></parent><artifactId>app</artifactId></project>");
        // the pom is found two folders above the class path of the context class loader
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // The null parent leaves this folder as the only class path the loader resolves against.
        thread.setContextClassLoader(new URLClassLoader(new URL[]{classes.toURI().toURL()}, null));
        try {
            assertEquals(new File(dir, "target/app-2.0.jar").getAbsolutePath(), new MavenPomSetting().getJarPath());
        } finally {
            // Restored in finally so the swapped loader never reaches other tests running on this
            // thread.
            thread.setContextClassLoader(loader);
        }
    }
}
