/*
 * Runs the exe4j deploy XML builder two ways. First it runs the builder's main while standard
 * error is redirected into a buffer, then checks the logged template values and the XML with the
 * changed application and executable names. Then it feeds an AppInfo through updateAppInfo and
 * reads each attribute back through the getters and the document text.
 */
package cn.belnedor.swing.core.deploy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class Exe4jDeployXmlTest {

    @Test
    void mainLogsTemplateValuesAndRenamedXml() throws Exception {
        // The real error stream is kept so the finally block can put it back; without that, later
        // output would keep going into this buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make the buffer hold every printed line, including the Chinese
        // labels, so decoding with the same charset below reads them intact.
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Exe4jDeployXml.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        String log = out.toString(StandardCharsets.UTF_8);
        assertTrue(log.contains("应用名称:swing-core"), log);
        assertTrue(log.contains("main类:cn.belnedor.swing.core.view.modal.JEModalButton"), log);
        assertTrue(log.contains("<application name=\"Test\""), log);
        assertTrue(log.contains("<executable name=\"Test\""), log);
    }

    @Test
    void updateAppInfoWritesEveryAttributeAndTheIconOnlyWhenGiven() {
        Exe4jDeployXml xml = new Exe4jDeployXml();
        AppInfo info = new AppInfo();
        info.setJarPath("/apps/app.jar");
        info.setMainClass("a.Main");
        info.setExecutedName("App");
        info.setDeployDir("/out");
        xml.updateAppInfo(info);
        assertEquals(List.of("App", "App", "/out", "/apps/app.jar", "a.Main"),
                List.of(xml.getApplicationName(), xml.getExecutableName(), xml.getDeployPath(), xml.getJarPath(), xml.getMainClass()));
        // No icon file has been set yet, so the document records iconSet as false and carries no
        // iconFile.
        assertTrue(xml.getDoc().contains("iconSet=\"false\""), xml.getDoc());

        // The same builder is updated again with an icon, which turns the flag on and adds the
        // iconFile attribute next to it.
        info.setIconFile("/apps/app.ico");
        xml.updateAppInfo(info);
        assertTrue(xml.getDoc().contains("iconSet=\"true\" iconFile=\"/apps/app.ico\""), xml.getDoc());
    }
}
