/*
 * Replaces every occurrence of a literal string, either exactly, or ignoring case through a quoted
 * pattern. The replacement is quoted too, so "$" and "\" in either string stay literal.
 */
package cn.belnedor.swing.core.view.rsta.search;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串替换类
 **/
public class ReplaceUtil {

    //忽略大小写替换
    public static String ignoreCaseReplace(String source, String oldString, String newString){
        Pattern p = Pattern.compile(Pattern.quote(oldString), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        return m.replaceAll(Matcher.quoteReplacement(newString));
    }

    //区分大小写替换
    public static String basicReplace(String source, String oldString, String newString){
        return source.replace(oldString, newString);
    }
}
