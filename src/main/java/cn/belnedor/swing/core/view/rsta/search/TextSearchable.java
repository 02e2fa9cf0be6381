/*
 * Finds regex matches in an RSyntaxTextArea's text for a SwingX find bar and selects the hit.
 * Every String and Pattern overload ends in find, which runs the matcher forward or backward from
 * a start index and stores the match start in lastFoundIndex. The Pattern overloads compare the
 * incoming pattern and index with lastPattern and lastFoundIndex to decide whether the call
 * repeats the previous hit. When it does, find skips the start position, so next and previous move
 * past the current match.
 */
package cn.belnedor.swing.core.view.rsta.search;

import cn.hutool.core.util.StrUtil;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.jdesktop.swingx.search.Searchable;

/**
 * 编辑器文本查找: 返回匹配位置, 未找到返回 -1, 找到时选中匹配文本
 */
public class TextSearchable implements Searchable {

    private RSyntaxTextArea textEditor;

    /**
     * The last pattern searched through the Pattern forms and the last match start, so the find
     * bar's next/previous moves past its own hit.
     */
    private Pattern lastPattern;
    /**
     * Start of the last match found by either form, or -1 before any search and after any miss.
     */
    private int lastFoundIndex = -1;

    public TextSearchable(RSyntaxTextArea textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public int search(String searchString) {
        return search(searchString, -1);
    }

    @Override
    public int search(String searchString, int startIndex) {
        return search(searchString, startIndex, false);
    }

    /**
     * The string is used as a regex as it is, so callers escape it for a literal search. It always
     * starts afresh: a match at startIndex counts.
     */
    @Override
    public int search(String searchString, int startIndex, boolean backwards) {
        // StrUtil.isEmpty also covers null; this early return leaves lastFoundIndex and the
        // selection as they were.
        if (StrUtil.isEmpty(searchString)) {
            return -1;
        }
        // An invalid regex throws PatternSyntaxException out of this call. The String form never
        // sets again and never updates lastPattern.
        return find(Pattern.compile(searchString), startIndex, backwards, false);
    }

    @Override
    public int search(Pattern pattern) {
        return search(pattern, -1);
    }

    @Override
    public int search(Pattern pattern, int startIndex) {
        return search(pattern, startIndex, false);
    }

    /**
     * The same pattern searching again from its last match moves on to the next one, or the
     * previous one when backwards. A changed pattern, e.g. while typing, may match in place.
     */
    @Override
    public int search(Pattern pattern, int startIndex, boolean backwards) {
        // Patterns are compared by source text and flags, not identity, so a freshly compiled copy
        // still counts as the same. Example: after a match at 12, search(p, 12) sets again and a
        // forward search starts at 13.
        boolean again = pattern != null && lastPattern != null && startIndex >= 0 && startIndex == lastFoundIndex
                && lastPattern.pattern().equals(pattern.pattern()) && lastPattern.flags() == pattern.flags();
        // Stored even when null, so a null search breaks the chain for the next call.
        lastPattern = pattern;
        return find(pattern, startIndex, backwards, again);
    }

    /**
     * A negative start searches from the beginning, or from the end when backwards. Otherwise
     * matches start at or after startIndex, or at or before it when backwards; with again set,
     * startIndex itself is skipped.
     */
    private int find(Pattern pattern, int startIndex, boolean backwards, boolean again) {
        String text = textEditor.getText();
        MatchResult found = null;
        // A null pattern, or a start past the end of the text, finds nothing.
        if (pattern != null && startIndex <= text.length()) {
            Matcher matcher = pattern.matcher(text);
            if (!backwards) {
                int from = startIndex < 0 ? 0 : (again ? startIndex + 1 : startIndex);
                // from exceeds the length only when again is set and startIndex equals the length.
                // The check keeps Matcher.find(int) from throwing IndexOutOfBoundsException.
                if (from <= text.length() && matcher.find(from)) {
                    found = matcher.toMatchResult();
                }
            } else {
                // Matches must start strictly before this bound. With startIndex 12, a fresh
                // search accepts a match at 12, but a repeated one only accepts matches up to 11.
                int before = again ? startIndex : startIndex + 1;
                // Steps one char past each match start, so overlapping matches are seen too.
                for (int from = 0; from <= text.length() && matcher.find(from)
                        && (startIndex < 0 || matcher.start() < before); from = matcher.start() + 1) {
                    // Each accepted match overwrites the one before, so the match kept is the last
                    // one before the bound.
                    found = matcher.toMatchResult();
                }
            }
        }
        // A miss resets this to -1, so the next call can never be taken as a repeat.
        lastFoundIndex = found == null ? -1 : found.start();
        if (found != null) {
            // Selecting the match scrolls it into view; replace relies on the selection.
            textEditor.select(found.start(), found.end());
        }
        return lastFoundIndex;
    }
}
