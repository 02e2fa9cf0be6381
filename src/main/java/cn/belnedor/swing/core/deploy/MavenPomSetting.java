/*
 * Derives deploy defaults from the current project's pom.xml. The pom is found relative to the
 * running classpath. The main class, icon, executable name, deploy directory and exe4jc path come
 * from the pom's properties. The jar name is taken from a property or built from the project
 * coordinates. The jar's path and last-modified time are worked out inside the build directory.
 * The panel turns these fields into a map to prefill its form.
 */
package cn.belnedor.swing.core.deploy;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.wrapper.HtmlBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ToString
@Getter
@Setter
class MavenPomSetting {

    private static final Logger log = LoggerFactory.getLogger(MavenPomSetting.class);

    private String mainClass;
    private String jarName;
    private String jarPath;
    private String iconFile;
    private String executedName;
    private String deployDir;
    private String exe4jcPath;
    private String jarDate;


    MavenPomSetting() {
        // With classpath D:/demo/target/classes, targetDir is D:/demo/target.
        String targetDir = new File(ClassUtil.getClassPath()).getParent();
        // Two levels above the classpath: D:/demo/pom.xml in the same example.
        String pomPath = new File(ClassUtil.getClassPath()).getParentFile().getParent() + File.separator + "pom.xml";
        try {
            Document xml = Jsoup.parse(new File(pomPath), "utf-8");
            // The first mainClass in the pom that has a text, in the properties or in a plugin's
            // configuration.
            mainClass = xml.select("mainClass").eachText().stream().findFirst().orElse(null);
            // The project's own properties. A pom without them reads every value below as empty.
            Elements element = xml.select("project > properties");
            if (StrUtil.isEmpty(mainClass)) {
                mainClass = element.select("mainClass").text();
            }
            iconFile = element.select("iconFile").text();
            // A leading slash means a path relative to the compiled classes. So /app.ico becomes
            // D:/demo/target/classes/app.ico.
            if (iconFile.startsWith("/")) {
                iconFile = targetDir + "/classes" + iconFile;
            }
            iconFile = WinUtil.convertFilePath(iconFile);

            executedName = element.select("executedName").text();
            deployDir = element.select("deployDir").text();
            exe4jcPath = element.select("exe4jcPath").text();
            jarName = element.select("jarName").text();
            // With artifactId demo, version 1.0 and no packaging, this gives demo-1.0.jar.
            if (StrUtil.isEmpty(jarName)) {
                // The project's own coordinates, not its parent's. The version falls back to the
                // parent's, and the packaging to Maven's default jar.
                String artifactId = xml.select("project > artifactId").text();
                String version = StrUtil.blankToDefault(xml.select("project > version").text(), xml.select("project > parent > version").text());
                String packaging = StrUtil.blankToDefault(xml.select("project > packaging").text(), "jar");
                jarName = StrUtil.format("{}-{}.{}", artifactId, version, packaging);
            }

            // The jar is looked for in the build directory, for example
            // D:/demo/target/demo-1.0.jar.
            File jarFile = FileUtils.getFile(targetDir, jarName);
            jarPath = WinUtil.convertFilePath(jarFile);
            if(jarFile.exists()){
                jarDate = DateUtil.format(new Date(jarFile.lastModified()), "yyyy-MM-dd HH:mm:ss");
            }else{
                jarDate = "jar包不存在,请检查!";
            }



            // Wrapped as HTML text so the JLabel shows the time, or the warning, highlighted.
            jarDate = HtmlBuilder.html("获取jar构建时间:{}", HtmlBuilder.danger(jarDate));

        } catch (IOException e) {
            // A pom that cannot be read is only logged. Fields not yet set stay null, so the form
            // gets no value for them.
            log.error("获取pom.xml失败:{}", e);
        }
    }
}
