/*
 * Wraps an exe4j project XML document and reads or writes the few attributes a deploy needs. Each
 * attribute is described by an AttrExpress: a label for the form, a jsoup CSS selector and an
 * attribute name. getAttr and setAttr apply that selector to the parsed document. The document
 * comes from a bundled template or from a given file. updateAppInfo copies the form values in, and
 * getDoc serializes the edited XML for writing to disk.
 */
package cn.belnedor.swing.core.deploy;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.resource.ResourceUtil;
import cn.hutool.core.util.StrUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.Nonnull;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class Exe4jDeployXml {

    private static final Logger log = LoggerFactory.getLogger(Exe4jDeployXml.class);

    /**
     * A classpath resource path, read by the no-argument constructor.
     */
    private String deployTemplate = "deploy/swing-deploy.exe4j";

    /**
     * Parsed with the XML parser, so tag names keep their case and no HTML wrapper is added. Every
     * getter and setter works on this one instance.
     */
    private Document document;


    /**
     * jar 父目录
     */
    private AttrExpress jarParentPath = new AttrExpress("jar所在目录", "directoryPresets", "config");
    /**
     * 应用名称
     */
    private AttrExpress applicationName = new AttrExpress("应用名称", "application", "name");
    /**
     * deploy部署目录
     */
    private AttrExpress deployPath = new AttrExpress("发布目录", "application", "distributionSourceDir");
    /**
     * 程序名称
     */
    private AttrExpress executableName = new AttrExpress("程序名称", "executable", "name");
    /**
     * jar路径
     */
    private AttrExpress jarPath = new AttrExpress("jar路径", "java classPath archive", "location");
    /**
     * main类
     */
    private AttrExpress mainClass = new AttrExpress("main类", "java", "mainClass");

    /**
     * Set to true together with the icon path, so a chosen icon is also switched on in the
     * project.
     */
    private AttrExpress executableIconSet = new AttrExpress("是否图标", "executable", "iconSet");
    /**
     * 图标路径
     */
    private AttrExpress executableIconFile = new AttrExpress("图标路径", "executable", "iconFile");


    /**
     * The attributes logged by debug. The two icon attributes are not in it.
     */
    private List<AttrExpress> attrs = CollUtil.newArrayList(jarParentPath, applicationName, deployPath, executableName, jarPath, mainClass);

    public String getConfigDesc() {
        return jarParentPath.getDesc();
    }

    public String getExecuteDesc() {
        return executableName.getDesc();
    }

    public String getDeployDesc() {
        return deployPath.getDesc();
    }

    public String getIconFileDesc() {
        return executableIconFile.getDesc();
    }

    public String getApplicationDesc() {
        return applicationName.getDesc();
    }

    public String getJarDesc() {
        return jarPath.getDesc();
    }

    public String getMainDesc() {
        return mainClass.getDesc();
    }

    public String getMainClass() {
        return getAttr(mainClass);
    }


    public String getJarParentPath() {
        return getAttr(jarParentPath);
    }

    public String getApplicationName() {
        return getAttr(applicationName);
    }

    public String getDeployPath() {
        return getAttr(deployPath);
    }

    public String getExecutableName() {
        return getAttr(executableName);
    }

    public String getJarPath() {
        return getAttr(jarPath);
    }

    public void setJarParentPath(String jarParentPath) {
        setAttr(this.jarParentPath, jarParentPath);
    }

    public void setApplicationName(String applicationName) {
        setAttr(this.applicationName, applicationName);
    }

    public void setDeployPath(String deployPath) {
        setAttr(this.deployPath, deployPath);
    }

    public void setExecutableName(String executableName) {
        setAttr(this.executableName, executableName);
    }

    public void setJarPath(String jarPath) {
        setAttr(this.jarPath, jarPath);
    }

    public void setMainClass(String mainClass) {
        setAttr(this.mainClass, mainClass);
    }

    /**
     * Called only with a non-blank path from updateAppInfo. A blank icon leaves the template's
     * icon settings as they are.
     */
    public void setExecutableIconFile(@Nonnull String iconFile) {
        setAttr(executableIconSet, "true");
        setAttr(executableIconFile, iconFile);
    }

    /**
     * The executable name is also used as the application name, so both attributes get the same
     * value, for example Tool.
     */
    public void updateAppInfo(AppInfo appInfo) {
        setJarPath(appInfo.getJarPath());
        setApplicationName(appInfo.getExecutedName());
        setDeployPath(appInfo.getDeployDir());
        setMainClass(appInfo.getMainClass());
        setExecutableName(appInfo.getExecutedName());
        if (StrUtil.isNotBlank(appInfo.getIconFile())) {
            setExecutableIconFile(appInfo.getIconFile());
        }
    }

    public Exe4jDeployXml() {
        // A missing template resource fails here, so the panel cannot be built without it.
        String exe4j = ResourceUtil.readUtf8Str(deployTemplate);
        document = Jsoup.parse(exe4j, "", Parser.xmlParser());
    }

    /**
     * Loads an existing project file instead of the template. All other methods then edit that
     * document.
     */
    public Exe4jDeployXml(File exe4jFile) {
        try {
            // Read as UTF-8, the charset the template and the written project files use. A file
            // that cannot be read fails here instead of leaving the document null.
            this.document = Jsoup.parse(new FileInputStream(exe4jFile), StandardCharsets.UTF_8.name(), "", Parser.xmlParser());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Elements.attr returns the value from the first matched element that has the attribute. It
     * returns an empty string when no match has it.
     */
    private String getAttr(AttrExpress attrExpress) {
        return document.select(attrExpress.getExpress()).attr(attrExpress.getAttr());
    }

    /**
     * Sets the value on every matched element. A selector that matches nothing changes nothing and
     * raises no error.
     */
    private void setAttr(AttrExpress attrExpress, String value) {
        document.select(attrExpress.getExpress()).attr(attrExpress.getAttr(), value);
    }

    /**
     * The current document, including every change made by the setters, serialized as XML text.
     */
    public String getDoc() {
        return document.html();
    }

    /**
     * Logs each label with its current value from the document.
     */
    public void debug() {
        attrs.forEach(attr -> log.info("{}:{}", attr.getDesc(), getAttr(attr)));
    }

    public String attr(String label, String attr) {
        return document.select("directoryPresets").attr("config");
    }

    /**
     * An immutable-in-use triple: the label shown in the form, the selector that finds the
     * elements, and the attribute read or written on them.
     */
    private class AttrExpress {
        private String desc;
        private String express;
        private String attr;

        public AttrExpress(String desc, String express, String attr) {
            this.desc = desc;
            this.express = express;
            this.attr = attr;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }
    }


    /**
     * Loads the template, logs its current values, renames the application and executable to Test,
     * and logs the resulting XML.
     */
    public static void main(String[] args) throws Exception {
        Exe4jDeployXml quickExe4j = new Exe4jDeployXml();
        quickExe4j.debug();
        quickExe4j.setApplicationName("Test");
        quickExe4j.setExecutableName("Test");
        log.info(quickExe4j.getDoc());
    }
}
