/*
 * Opens a throwaway preview window for a component class.
 */
package cn.belnedor.swing.core.util;

import cn.hutool.core.util.ReflectUtil;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * 窗口工具
 */
public class FrameUtil {

    /**
     * 在新窗口中预览组件, 组件由无参构造创建
     */
    public static void launchTest(Class<? extends Component> componentClass) {
        // The work is queued on the event dispatch thread, where the component is created by
        // reflection, so componentClass needs a no-argument constructor.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(componentClass.getSimpleName());
            // The window is disposed rather than exiting, so closing a preview leaves the rest of
            // the application running.
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.add(ReflectUtil.newInstance(componentClass));
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
