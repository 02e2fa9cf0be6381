/*
 * Covers several util classes. LocationUtil places popups around a component relative to its
 * window and sizes rectangles as fractions of the active window. BorderUtil builds one-sided and
 * wrapped borders, and Counter hands out ids and reuses released ones. ConvertUtil converts
 * between JSON text, maps and beans, and extracts a JSON skeleton. The geometry checks run on the
 * EDT against null layouts, so every position is exact.
 */
package cn.belnedor.swing.core.util;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.Direction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class UtilitiesTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @Test
    void placesPopupsAroundAComponentOfTheWindow() {
        JButton owner = new JButton("拥有者");
        JLabel popup = new JLabel();
        JFrame frame = onEdt(() -> {
            // Null layouts keep the bounds set below, so owner sits at (20+10, 30+10) = (30, 40)
            // inside content.
            JPanel content = new JPanel(null);
            JPanel inner = new JPanel(null);
            inner.setBounds(20, 30, 300, 200);
            owner.setBounds(10, 10, 200, 40);
            popup.setSize(100, 20);
            inner.add(owner);
            content.add(inner);
            return show(content, 600, 400);
        });
        // the previous test's window may still be the active one for a moment
        waitUntil(() -> WinUtil.getActiveWindow() == frame);
        onEdt(() -> {
            assertEquals(new Point(30, 40), LocationUtil.getPointRelativeToWindow(owner));
            assertEquals(new Rectangle(30, 40, 200, 40), LocationUtil.getRectangleRelativeToWindow(owner));
            // Tracing the four directions: 2 puts the popup right of owner at x = 30+200 = 230; 3
            // puts it above at y = 40-20 = 20; 4 puts it left at x = 30-100 = -70, with no
            // clamping to the window. Horizontal centring gives x = 30+(200-100)/2 = 80, and
            // vertical centring gives y = 40+(40-20)/2 = 50.
            assertEquals(new Point(80, 60), LocationUtil.calcRelativePointByDirection(owner, popup, 1));
            assertEquals(new Point(230, 50), LocationUtil.calcRelativePointByDirection(owner, popup, 2));
            assertEquals(new Point(80, 20), LocationUtil.calcRelativePointByDirection(owner, popup, 3));
            assertEquals(new Point(-70, 50), LocationUtil.calcRelativePointByDirection(owner, popup, 4));
            // a menu bar moves the content pane, not the rectangle inside it
            JMenuBar bar = new JMenuBar();
            bar.add(new JMenu("文件"));
            frame.setJMenuBar(bar);
            frame.validate();
            assertEquals(new Rectangle(30, 40, 200, 40), LocationUtil.getRectangleRelativeToWindow(owner));
            Rectangle b = frame.getBounds();
            // Half of the 600x400 frame is 300x200. Centring it offsets the rectangle by
            // (600-300)/2 = 150 and (400-200)/2 = 100 from the frame's screen position.
            assertEquals(new Rectangle(b.x + 150, b.y + 100, 300, 200), LocationUtil.centerWindowRectangle(0.5, 0.5));
            // A quarter of 600x400 is 150x100.
            assertEquals(new Dimension(150, 100), LocationUtil.relativeWindowDimension(0.25, 0.25));
        });
    }

    @Test
    void bordersAndComponentGeometry() {
        JLabel label = new JLabel();
        Direction[] sides = {Direction.TOP, Direction.LEFT, Direction.BOTTOM, Direction.RIGHT};
        Insets[] lines = {new Insets(2, 0, 0, 0), new Insets(0, 2, 0, 0), new Insets(0, 0, 2, 0), new Insets(0, 0, 0, 2)};
        for (int i = 0; i < sides.length; i++) {
            // hideLineBorder gives the opposite insets: the thickness on every side except the
            // named one. For TOP that is (0, 2, 2, 2).
            Insets hidden = BorderUtil.hideLineBorder(sides[i], 2, Color.RED).getBorderInsets(label);
            // lineBorder puts the thickness only on the named side.
            assertEquals(lines[i], BorderUtil.lineBorder(sides[i], 2, Color.RED).getBorderInsets(label), sides[i].name());
            assertEquals(new Insets(2 - lines[i].top, 2 - lines[i].left, 2 - lines[i].bottom, 2 - lines[i].right), hidden);
        }
        // Corner directions are rejected by both builders.
        assertThrows(IllegalArgumentException.class, () -> BorderUtil.lineBorder(Direction.TOP_LEFT, 1, Color.RED));
        assertThrows(IllegalArgumentException.class, () -> BorderUtil.hideLineBorder(Direction.LEFT_TOP, 1, Color.RED));
        JTextField field = new JTextField();
        Insets before = field.getInsets();
        field.setBorder(BorderUtil.createWrapBorder(field, BorderUtil.lineBorder(Direction.BOTTOM, 1, Color.RED)));
        // The wrap border keeps the field's own insets and adds the line's 1 pixel at the bottom.
        assertEquals(new Insets(before.top, before.left, before.bottom + 1, before.right), field.getInsets());

        label.setSize(100, 50);
        // With no border, the centre is half the size.
        assertEquals(new Point(50, 25), LocationUtil.getCenterPoint(label));
        label.setBorder(BorderFactory.createEmptyBorder(4, 10, 6, 0));
        // The centre is taken inside the insets: x = 10+(100-10-0)/2 = 55, y = 4+(50-4-6)/2 = 24.
        assertEquals(new Point(55, 24), LocationUtil.getCenterPoint(label));
        // The label is in no window, so a window-relative rectangle is refused.
        assertThrows(IllegalArgumentException.class, () -> LocationUtil.getRectangleRelativeToWindow(label));
        // A fraction above 1 throws.
        assertThrows(IllegalStateException.class, () -> LocationUtil.relativeScreenPoint(1.5, 0.5));
    }

    @Test
    void releasedIdsAreReusedSmallestFirst() {
        Counter counter = new Counter();
        // Ids start at 1 and count up.
        assertEquals(List.of(1, 2, 3, 4), List.of(counter.next(), counter.next(), counter.next(), counter.next()));
        counter.remove(3);
        counter.remove(1);
        counter.remove(1);
        counter.remove(0);
        counter.remove(5);
        // Only ids already handed out are kept: 3 and 1 are stored, the repeated 1 adds nothing,
        // and 0 and the not-yet-issued 5 are ignored.
        assertEquals(Set.of(1, 3), counter.getRemoveSet());
        // next takes released ids smallest first, 1 then 3, and then continues counting from 5.
        assertEquals(List.of(1, 3, 5), List.of(counter.next(), counter.next(), counter.next()));
        counter.reset();
        // After reset, numbering restarts at 1.
        assertEquals(1, counter.next());
    }

    /**
     * Public fields with no accessors; the conversions below read and write them directly.
     */
    public static class Mail {
        public String title;
        public Integer size;
        public List<String> to;
    }

    @Test
    void beansMapsAndJsonTextConvert() {
        // The input uses unquoted keys, single quotes and a property Mail does not have; readValue
        // accepts all three.
        Mail mail = ConvertUtil.readValue("{title:'周报', size:3, to:['a@x.cn'], unknown:1}", Mail.class);
        assertEquals(3, mail.size);
        mail.size = null;
        // Output keeps declaration order, writes the null size, and drops the unknown property.
        assertEquals("{\"title\":\"周报\",\"size\":null,\"to\":[\"a@x.cn\"]}", ConvertUtil.writeValueAsString(mail));

        Map<String, Object> map = ConvertUtil.convertAsMap(mail);
        assertEquals("周报", map.get("title"));
        // With a value class given, the map values come back typed as Integer.
        assertEquals(Map.of("a", 1, "b", 2), ConvertUtil.convertAsMap("{\"a\":1,\"b\":2}", Integer.class));
        map.put("size", 9);
        assertEquals(9, ConvertUtil.convertAsBean(map, Mail.class).size);

        // Array text cannot become a map and throws. json2Map instead returns null on text it
        // cannot parse.
        assertThrows(IllegalArgumentException.class, () -> ConvertUtil.convertAsMap("[1]"));
        assertNull(ConvertUtil.json2Map("[", Integer.class));

        // prettyJson indents by four spaces and keeps the key order.
        assertEquals("{\n    \"b\": 1,\n    \"a\": [\n        2\n    ]\n}", ConvertUtil.prettyJson("{\"b\":1,\"a\":[2]}"));
        // compressJson removes the whitespace between tokens and keeps the key order.
        assertEquals("{\"b\":1,\"a\":{\"c\":\"d\"}}", ConvertUtil.compressJson("{\n  \"b\" : 1,\n  \"a\" : { \"c\" : \"d\" }\n}"));
    }

    @Test
    void jsonStructureKeepsKeysAndShapesToTheGivenDepth() {
        JSONObject data = JSONUtil.parseObj("{\"name\":\"a\",\"nil\":null,\"addr\":{\"city\":\"x\",\"geo\":{\"lat\":1}},"
                + "\"tags\":[\"t\"],\"items\":[{\"id\":1}],\"grid\":[[1]],\"empty\":[]}");
        // Depth -1 keeps the whole tree. Scalars and null become "", arrays of scalars become
        // empty, and the array holding one object becomes that object's structure. The nested
        // array becomes one empty inner array, and an empty array stays empty.
        assertEquals(JSONUtil.parseObj("{\"name\":\"\",\"nil\":\"\",\"addr\":{\"city\":\"\",\"geo\":{\"lat\":\"\"}},"
                + "\"tags\":[],\"items\":{\"id\":\"\"},\"grid\":[[]],\"empty\":[]}"), ConvertUtil.getJsonStructure(data, -1));
        // Depth 1 keeps the top-level keys but empties nested objects; the arrays look the same as
        // at full depth.
        assertEquals(JSONUtil.parseObj("{\"name\":\"\",\"nil\":\"\",\"addr\":{},"
                + "\"tags\":[],\"items\":{},\"grid\":[[]],\"empty\":[]}"), ConvertUtil.getJsonStructure(data, 1));
        // Depth 2 keeps one more level, so addr lists its keys while geo is emptied.
        assertEquals(JSONUtil.parseObj("{\"city\":\"\",\"geo\":{}}"), ConvertUtil.getJsonStructure(data, 2).getJSONObject("addr"));
        // Depth 0 keeps nothing at all.
        assertTrue(ConvertUtil.getJsonStructure(data, 0).isEmpty());
    }
}
