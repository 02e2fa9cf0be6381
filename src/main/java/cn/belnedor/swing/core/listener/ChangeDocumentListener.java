/*
 * Collapses the three DocumentListener callbacks into one abstract method, so a single lambda can
 * be passed wherever a DocumentListener is expected and reacts to every kind of change.
 */
package cn.belnedor.swing.core.listener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 文档变化监听
 * <p>
 * 插入、删除和属性变化都回调 update
 */
@FunctionalInterface
public interface ChangeDocumentListener extends DocumentListener {

    /**
     * 文档变化回调
     *
     * @param e DocumentEvent
     */
    void update(DocumentEvent e);

    @Override
    default void insertUpdate(DocumentEvent e) {
        update(e);
    }

    @Override
    default void removeUpdate(DocumentEvent e) {
        update(e);
    }

    @Override
    default void changedUpdate(DocumentEvent e) {
        update(e);
    }
}
