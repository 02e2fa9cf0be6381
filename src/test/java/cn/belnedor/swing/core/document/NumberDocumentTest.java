/*
 * Checks the digit-only documents both inside live text fields and when called directly.
 * NumberDocument drops non-digits, LimitNumberDocument caps the value at a maximum, and
 * RangeNumberDocument clamps it into a min-max range. Changing the bounds later rewrites the
 * stored text. Typing goes through the event thread via the shared support helpers, and every
 * window is disposed after each test.
 */
package cn.belnedor.swing.core.document;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.view.textfield.JENumberTextField;

import java.util.List;
import java.util.stream.Stream;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NumberDocumentTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /** Types each chunk at the end, as keys typed into the field would arrive. */
    private static String type(JTextField field, String... chunks) {
        return onEdt(() -> {
            for (String chunk : chunks) {
                // The caret is moved to the end before each replaceSelection, so every chunk is an
                // append at the offset a user typing would produce.
                field.setCaretPosition(field.getDocument().getLength());
                field.replaceSelection(chunk);
            }
            return field.getText();
        });
    }

    @Test
    void fieldsTakeDigitsCappedAndClamped() {
        JTextField digits = new JTextField(new NumberDocument(), null, 5);
        JTextField limited = new JTextField(new LimitNumberDocument(100), null, 5);
        JTextField ranged = new JTextField(new RangeNumberDocument(10, 20), null, 5);
        JENumberTextField readOnly = new JENumberTextField();
        JPanel panel = new JPanel();
        Stream.of(digits, limited, ranged, readOnly).forEach(panel::add);
        show(panel, 400, 100);
        // Traced: "12" is kept, "a" adds nothing, "3" is appended, and "-4" adds nothing, leaving
        // "123".
        assertEquals("123", type(digits, "12", "a", "3", "-4"));
        // "1" and "5" give 15 and "x" is dropped; appending "0" would make 150, which is over 100,
        // so the text becomes the maximum, 100.
        assertEquals("100", type(limited, "1", "5", "x", "0"));
        // 5 is below the minimum of 10, so the field shows 10. The next line appends 3, which
        // makes 103; that is above 20, so the text becomes 20.
        assertEquals("10", type(ranged, "5"));
        assertEquals("20", type(ranged, "3"));
        // JENumberTextField replaces its whole text: a value containing a letter leaves it empty,
        // while a digit-only value is kept.
        onEdt(() -> readOnly.setText("4a2"));
        assertEquals("", readOnly.getText());
        onEdt(() -> readOnly.setText("42"));
        assertEquals("42", readOnly.getText());
    }

    @Test
    void newBoundsAdjustTheText() throws Exception {
        LimitNumberDocument limit = new LimitNumberDocument(500);
        limit.insertString(0, "150", null);
        // Raising the maximum to 200 leaves 150 unchanged; lowering it to 100 below clamps the
        // text down to the new maximum.
        limit.setMax(200);
        assertEquals("150", limit.getText(0, limit.getLength()));
        limit.setMax(100);
        assertEquals("100", limit.getText(0, limit.getLength()));

        RangeNumberDocument range = new RangeNumberDocument(1, 9);
        range.insertString(0, "7", null);
        // the text restarts at the new minimum even when it lies inside the range
        range.setRange(2, 8);
        assertEquals("2", range.getText(0, range.getLength()));
        // Inserting "0" after "2" makes 20, which is above 8, so the maximum is stored.
        range.insertString(1, "0", null);
        assertEquals("8", range.getText(0, range.getLength()));
        // A minimum greater than the maximum is refused in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new RangeNumberDocument(5, 4));

        // the digit counts where it goes: "9" before "10" would give 910, over the max
        for (NumberDocument document : List.of(new LimitNumberDocument(500), new RangeNumberDocument(1, 500))) {
            document.insertString(0, "10", null);
            document.insertString(0, "9", null);
            // Both document types clamp 910 down to their maximum of 500.
            assertEquals("500", document.getText(0, document.getLength()));
        }
    }
}
