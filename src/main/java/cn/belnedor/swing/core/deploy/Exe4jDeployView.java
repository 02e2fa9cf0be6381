/*
 * A Swing panel that builds a Windows executable from a jar with exe4jc. It prefills a form from
 * values read out of the project's pom, and lets the user edit them. On publish it loads the
 * values into an AppInfo, writes them into the exe4j template, and saves that as a project file in
 * the deploy directory. It then runs exe4jc on that file, copies the jar beside it and opens the
 * directory. The template document is kept in a field, so each publish edits the same document
 * again.
 */
package cn.belnedor.swing.core.deploy;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.RuntimeUtil;
import cn.belnedor.swing.core.util.ButtonFactory;
import cn.belnedor.swing.core.util.ConvertUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.filechooser.FileChooserUtil;
import cn.belnedor.swing.core.view.form.JEForm;
import cn.belnedor.swing.core.view.form.JEInputFormItem;
import cn.belnedor.swing.core.view.item.Menu;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

@Menu(value = "Deploy工具", order = 1)
@SuppressWarnings("all")
public class Exe4jDeployView extends JPanel {

    private JButton confirm;
    private JEForm form;
    private Exe4jDeployXml deployXml;
    private MavenPomSetting mavenPomSetting;

    public Exe4jDeployView() {
        // A single growing column, so the form and the button each take their own row.
        super.setLayout(new MigLayout("", "[grow]", ""));
        // init must run before render, because render reads deployXml and mavenPomSetting.
        // registerEvents must come last, because the listener uses the form that render creates.
        this.init();
        this.render();
        this.registerEvents();
    }

    protected void init() {
        deployXml = new Exe4jDeployXml();
        mavenPomSetting = new MavenPomSetting();
        // The pom is read once here, so a rebuilt jar or an edited pom shows up only in a new
        // panel.
        confirm = ButtonFactory.primaryButton("发布");
    }

    protected void render() {

        // The form items are keyed by names that match both the MavenPomSetting fields and the
        // AppInfo properties. That match is what lets setFormValues prefill them and getFormValues
        // read them back.
        form = new JEForm(100);
        form.addTitleSeparator("使用exe4jc构建");
        JEInputFormItem exe4jcPath = new JEInputFormItem("exe4jc");

        // Each chooser returns a text field that takes the chosen path. Icon and jar are files,
        // and the deploy target is a directory.
        JTextField jarFileChooser = FileChooserUtil.inputFileChooser("选择jar文件");
        JEInputFormItem jar = new JEInputFormItem(deployXml.getJarDesc(), jarFileChooser, "选择jar文件");
        jar.validEmpty();

        JEInputFormItem main = new JEInputFormItem(deployXml.getMainDesc(), "main类");
        main.validEmpty();
        JTextField iconFileChooser = FileChooserUtil.inputFileChooser("选择图标");
        JEInputFormItem iconFile = new JEInputFormItem(deployXml.getIconFileDesc(), iconFileChooser, "ico图标文件");
        JEInputFormItem execute = new JEInputFormItem(deployXml.getExecuteDesc());
        execute.validEmpty();
        JTextField deployDirChooser = FileChooserUtil.inputDirChooser("保存目录");
        JEInputFormItem deploy = new JEInputFormItem(deployXml.getDeployDesc(), deployDirChooser, "保存目录");
        deploy.validEmpty();

        form.addFormItem(exe4jcPath, "exe4jcPath");
        form.addFormItem(jar, "jarPath");
        // Shows the jar's build time, or the missing-jar warning, on its own row, right-aligned
        // under the jar field.
        form.add(new JLabel(mavenPomSetting.getJarDate()), "wrap,right");
        form.addFormItem(main, "mainClass");
        form.addFormItem(iconFile, "iconFile");
        form.addFormItem(execute, "executedName");
        form.addFormItem(deploy, "deployDir");
        // Converts the pom-derived settings to a map and fills each item whose key matches a field
        // name.
        form.setFormValues(ConvertUtil.convertAsMap(mavenPomSetting));

        super.add(form, "center,w 600::,wrap");
        super.add(confirm, "center");
    }


    public void registerEvents() {
        confirm.addActionListener(e -> {
            // The publish steps run only when validFields returns false. Any exception inside them
            // is shown as an error dialog and not thrown further.
            if (!form.validFields()) {
                try {
                    //读取配置
                    AppInfo appInfo = form.getFormValues(AppInfo.class);
                    // The jar must exist before anything is written, so a bad path stops the
                    // publish without leaving a project file behind.
                    File jarFile = new File(appInfo.getJarPath());
                    if (!jarFile.exists()) {
                        WinUtil.alert(jarFile.getName() + "路径不存在!");
                        return;
                    }
                    // Copies the form values into the shared template document, overwriting the
                    // values left by the previous publish.
                    deployXml.updateAppInfo(appInfo);
                    // For example, deploy dir D:/out and name Tool give D:/out/Tool.exe4j. Commons
                    // IO creates missing parent directories when it writes.
                    File targetFile = FileUtils.getFile(appInfo.getDeployDir(), appInfo.getExecutedName() + ".exe4j");
                    FileUtils.writeStringToFile(targetFile, deployXml.getDoc(), StandardCharsets.UTF_8);
                    // exe4jc's output is read to its end before waiting, so it cannot stall on a full
                    // pipe; a non-zero exit stops the publish with that output.
                    Process exe4jc = RuntimeUtil.exec(appInfo.getExe4jcPath(), targetFile.getAbsolutePath());
                    String output = IoUtil.read(exe4jc.getInputStream(), Charset.defaultCharset());
                    if (exe4jc.waitFor() != 0) {
                        throw new IllegalStateException("exe4jc:" + output);
                    }
                    // Same directory and base name as the project file, so D:/out/Tool.jar in the
                    // example above. Deleting it first clears any copy left by an earlier publish.
                    File exeJarFile = new File(appInfo.getDeployDir() + "/" + appInfo.getExecutedName() + ".jar");
                    FileUtil.del(exeJarFile);
                    FileUtil.copyFile(jarFile, exeJarFile);
                    // Reached only after exe4jc exited with 0 and the jar was copied.
                    WinUtil.openSystemDir(appInfo.getDeployDir());
                } catch (Exception e1) {
                    WinUtil.alertError("发布失败:", e1);
                }
            }
        });
    }

}
