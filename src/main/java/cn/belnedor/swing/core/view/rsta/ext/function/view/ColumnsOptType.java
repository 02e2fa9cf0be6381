/*
 * Names the three column edits the column dialog can apply: insert, delete and replace.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

public enum ColumnsOptType {
        /**
         * 插入
         */
        INSERT,
        /**
         * 删除
         */
        DELETE,

        /**
         * 替换
         */
        REPLACE
}
