/*
 * Adds a format submenu to the editor's popup menu for HTML, JSON, XML and SQL. Each action gets
 * the editor text through oneTimeOperation and formats it with a library: a JAXP identity
 * transform, JTidy, or Hutool's SQL and JSON helpers. setText runs only after formatting succeeds.
 * On failure the text stays unchanged and an error message holding the exception's message is
 * shown.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.io.IoUtil;
import cn.hutool.db.sql.SqlUtil;
import cn.hutool.json.JSONUtil;
import cn.belnedor.swing.core.util.MessageUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;

import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JMenu;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.w3c.tidy.Tidy;

public class ExtFormatFunction implements ExtFunction {
    private RSyntaxTextArea rTextEditor;

    private ExtFormatFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtFormatFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("格式化");
        registerKeyboardAndMenu(menu, ExtFormatKeyStrokeAction.FORMAT_HTML, e -> formatHtml());
        registerKeyboardAndMenu(menu, ExtFormatKeyStrokeAction.FORMAT_JSON, e -> formatJson());
        registerKeyboardAndMenu(menu, ExtFormatKeyStrokeAction.FORMAT_XML, e -> formatXml());
        registerKeyboardAndMenu(menu, ExtFormatKeyStrokeAction.FORMAT_SQL, e -> formatSql());

        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return this.rTextEditor;
    }

    private void formatXml() {
        oneTimeOperation((text) -> {
            try {
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                // 禁止加载外部 DTD 与样式表
                transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
                // setAttribute throws IllegalArgumentException when the factory does not support
                // an attribute, and the catch below reports that the same way as malformed input.
                transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
                // newTransformer() without a stylesheet is an identity transform: it parses the
                // input and writes it back, changed only by the output properties set below.
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // The standard INDENT property only switches indenting on; this namespaced key
                // sets the indent step to two spaces.
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                Source xmlInput = new StreamSource(new StringReader(text));
                StringWriter stringWriter = new StringWriter();
                StreamResult xmlOutput = new StreamResult(stringWriter);
                transformer.transform(xmlInput, xmlOutput);
                rTextEditor.setText(xmlOutput.getWriter().toString());
            } catch (Exception e) {
                MessageUtil.error(rTextEditor, "无法格式化XML:" + e.getMessage());
            }
        });
    }

    private void formatHtml() {
        oneTimeOperation((text) -> {
            StringReader reader = null;
            StringWriter writer = null;
            try {
                // 创建一个 Tidy 实例 并将其设置为XHTML格式化
                Tidy tidy = new Tidy();
                tidy.setIndentContent(true);
                tidy.setShowWarnings(false);
                tidy.setXHTML(true);
                // Only the content of the body is written, without the surrounding html, head and
                // body elements.
                tidy.setPrintBodyOnly(true);
                tidy.setTidyMark(false);
                // Non-standard attributes are kept instead of dropped.
                tidy.setDropProprietaryAttributes(false);
                tidy.setWraplen(2000); //避免因为空格而换行
                // 将输入转为Reader,将输出转为Writer
                reader = new StringReader(text);
                writer = new StringWriter();
                // 运行格式化
                tidy.parse(reader, writer);
                // JTidy counts parse errors instead of throwing, and then writes nothing.
                if (tidy.getParseErrors() > 0) {
                    throw new IllegalArgumentException("parse errors: " + tidy.getParseErrors());
                }
                rTextEditor.setText(writer.toString());
            } catch (Exception e) {
                MessageUtil.error(rTextEditor, "无法格式化HTML:" + e.getMessage());
                return;
            } finally {
                // Runs on success, on the parse-error path and on the early return in catch alike.
                IoUtil.close(writer);
                IoUtil.close(reader);
            }
        });
    }

    private void formatSql() {
        oneTimeOperation((text) -> {
            try {
                rTextEditor.setText(SqlUtil.formatSql(text));
            } catch (Exception e) {
                MessageUtil.error(rTextEditor, "无法格式化SQL:" + e.getMessage());
            }
        });
    }

    private void formatJson() {
        oneTimeOperation((text) -> {
            try {
                // The text is passed as a String, and the pretty-printed result replaces the whole
                // document. Input that Hutool cannot read as JSON throws and is reported below.
                rTextEditor.setText(JSONUtil.toJsonPrettyStr(text));
            } catch (Exception e) {
                MessageUtil.error(rTextEditor, "无法格式化JSON:" + e.getMessage());
            }
        });
    }
}
