/*
 * Holds the values typed into the deploy form. The form fills it by property name, and the deploy
 * view reads the jar, main class, icon, executable name, deploy directory and exe4jc path from it
 * to write the exe4j project and run the build.
 */
package cn.belnedor.swing.core.deploy;

@SuppressWarnings("all")
public class AppInfo {
    /**
     * Run as a command, with the written .exe4j file's absolute path as its only argument.
     */
    private String exe4jcPath;
    private String jarPath;
    private String mainClass;
    private String executedName;
    private String deployDir;
    private String iconFile;

    public void setExe4jcPath(String exe4jcPath) {
        this.exe4jcPath = exe4jcPath;
    }

    public void setJarPath(String jarPath) {
        this.jarPath = jarPath;
    }

    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
    }

    public void setExecutedName(String executedName) {
        this.executedName = executedName;
    }

    public void setDeployDir(String deployDir) {
        this.deployDir = deployDir;
    }

    public void setIconFile(String iconFile) {
        this.iconFile = iconFile;
    }

    public String getExe4jcPath() {
        return exe4jcPath;
    }

    public String getJarPath() {
        return jarPath;
    }

    public String getMainClass() {
        return mainClass;
    }

    public String getExecutedName() {
        return executedName;
    }

    public String getDeployDir() {
        return deployDir;
    }

    public String getIconFile() {
        return iconFile;
    }
}
