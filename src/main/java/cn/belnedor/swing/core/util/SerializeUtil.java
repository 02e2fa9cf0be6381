/*
 * Round-trips objects through java.beans XML text in UTF-8. Only values that XMLEncoder can
 * persist, such as beans with getter and setter pairs, come back intact.
 */
package cn.belnedor.swing.core.util;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 对象与 XML 文本互转 (java.beans 长期持久化格式)
 */
public class SerializeUtil {

    public static String serialize(Object object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder encoder = new XMLEncoder(out, StandardCharsets.UTF_8.name(), true, 0)) {
            encoder.writeObject(object);
        }
        // The output is read only after the try block closes the encoder, because the XML is
        // completed and flushed on close.
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * null 文本 (如尚未保存的设置) 返回 null
     */
    public static Object deserialize(String xml) {
        if (xml == null) {
            return null;
        }
        try (XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))) {
            // Only the first object in the text is returned.
            return decoder.readObject();
        }
    }
}
