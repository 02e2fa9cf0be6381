package cn.belnedor.swing.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Static helpers for sizes and positions. Screen values come from the default toolkit's full
 * screen size, and every double-to-int step truncates toward zero.
 */
public class LocationUtil {

    /**
     * 屏幕参考点坐标
     * 获得 屏幕的 参考点坐标 例如 传入 0.75 0.75 代表 获得 屏幕四分之三处点坐标
     *
     * @param x 基于屏幕x轴的比例
     * @param y 基于屏幕y轴的比例
     * @return 返回点所在位置
     */
    public static Point relativeScreenPoint(double x, double y) {
        // Only scales above 1 are rejected. Zero and negative scales pass through unchanged.
        check(x, y);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1920-wide screen with x = 0.75 gives 1440.
        int width = Double.valueOf(screenSize.getSize().width * x).intValue();
        int height = Double.valueOf(screenSize.getSize().height * y).intValue();
        return new Point(width, height);
    }

    /**
     * 屏幕中央矩形区域
     * 获得 基于屏幕百分比例的矩形
     *
     * @param x 百分比
     * @param y 百分比
     * @return 返回具体矩阵
     */
    public static Rectangle centerScreenRectangle(double x, double y) {
        check(x, y);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        return centerRectangle(new Rectangle(screenSize), x, y);
    }

    /**
     * 屏幕居中横轴偏移位置 矩形范围
     * 横向居中, 纵向从 offsetY 开始的矩形块
     *
     * @param offsetY 纵向偏移位置
     * @param width   矩形宽度
     * @param height  矩形高度
     */
    public static Rectangle offsetScreenRectangle(int offsetY, int width, int height) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        double screenWidth = screenSize.getSize().getWidth();
        double screenHeight = screenSize.getSize().getHeight();
        // If width exceeds the screen width, startX goes negative. For example, screen 1920 and
        // width 800 gives 560. offsetY is used as given.
        int startX = Double.valueOf((screenWidth - width) / 2).intValue();
        return new Rectangle(startX, offsetY, width, height);
    }

    /**
     * 激活窗口居中 矩形区域
     *
     * @param widthScale  宽度百分比例
     * @param heightScale 高度百分比例
     * @return 返回矩形基于窗口的坐标
     */
    public static Rectangle centerWindowRectangle(double widthScale, double heightScale) {
        Window activeWindow = WinUtil.getActiveWindow();
        // No scale check is done here, so a scale above 1 yields a rectangle larger than the
        // window.
        return centerRectangle(activeWindow.getBounds(), widthScale, heightScale);
    }

    /**
     * 在屏幕中央展示窗口
     *
     * @param window 目标窗口
     * @param width  宽
     * @param height 高
     */
    public static void centerScreenWindow(Window window, int width, int height) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int startX = Double.valueOf((screenSize.getWidth() - width) / 2).intValue();
        int startY = Double.valueOf((screenSize.getHeight() - height) / 2).intValue();
        Rectangle rectangle = new Rectangle(startX, startY, width, height);
        window.setBounds(rectangle);
    }

    /**
     * 屏幕相对尺寸大小
     *
     * @param widthScale  宽度比例
     * @param heightScale 高度比例
     * @return 返回基于屏幕的 维度
     */
    public static Dimension relativeScreenDimension(double widthScale, double heightScale) {
        check(widthScale, heightScale);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        return relativeDimension(screenSize, widthScale, heightScale);
    }

    /**
     * 窗口相对尺寸大小
     *
     * @param widthScale  宽度比例
     * @param heightScale 高度比例
     * @return 返回基于窗口的 维度
     */
    public static Dimension relativeWindowDimension(double widthScale, double heightScale) {
        Window activeWindow = WinUtil.getActiveWindow();
        return relativeDimension(activeWindow.getSize(), widthScale, heightScale);
    }

    /**
     * 相对居中的矩形
     * 传入一个原矩形 求适当比例的 居中矩形
     *
     * @param rectangle   原矩形
     * @param widthScale  新矩形相对于原矩形宽度比例
     * @param heightScale 新矩形相对于原矩形高度比例
     * @return 返回适当比例的居中矩形
     */
    public static Rectangle centerRectangle(Rectangle rectangle, double widthScale, double heightScale) {
        // The result is centred inside the source rectangle and keeps its origin. For example,
        // (100,50,800,600) scaled 0.5 gives 400x300 at (300,200).
        double width = rectangle.getSize().getWidth();
        double height = rectangle.getSize().getHeight();
        int newWidth = Double.valueOf(width * widthScale).intValue();
        int newHeight = Double.valueOf(height * heightScale).intValue();
        int startX = Double.valueOf((width - newWidth) / 2).intValue() + rectangle.x;
        int startY = Double.valueOf((height - newHeight) / 2).intValue() + rectangle.y;
        return new Rectangle(startX, startY, newWidth, newHeight);
    }

    /**
     * 相对居中的矩形
     * 传入一个原矩形 求适当比例的 居中矩形
     *
     * @param rectangle 原矩形
     * @param newWidth  新矩形宽度
     * @param newHeight 新矩形高度
     * @return 返回适当比例的居中矩形
     */
    public static Rectangle centerRectangle(Rectangle rectangle, int newWidth, int newHeight) {
        double width = rectangle.getSize().getWidth();
        double height = rectangle.getSize().getHeight();
        // If newWidth is larger than the source width, startX falls left of rectangle.x.
        int startX = Double.valueOf((width - newWidth) / 2).intValue() + rectangle.x;
        int startY = Double.valueOf((height - newHeight) / 2).intValue() + rectangle.y;
        return new Rectangle(startX, startY, newWidth, newHeight);
    }

    /**
     * No scale check is done; the result is truncated, e.g. 1366 * 0.5 gives 683.
     */
    public static Dimension relativeDimension(Dimension dimension, double widthScale, double heightScale) {
        double width = dimension.getSize().getWidth();
        double height = dimension.getSize().getHeight();
        int newWidth = Double.valueOf(width * widthScale).intValue();
        int newHeight = Double.valueOf(height * heightScale).intValue();
        return new Dimension(newWidth, newHeight);
    }


    /**
     * 传入组件的对象 返回相对于相对组件的 点坐标
     *
     * @param target    要相对于的组件
     * @param component 要获取点坐标位置的组件
     * @return 返回节点在相对节点 的point
     */
    public static Point getPointRelativeTo(Component target, Component component) {

        // Return (0, 0) if no parent
        Point location = new Point(0, 0);

        // A null target returns (0,0) at once without summing anything. Otherwise the walk stops
        // only when it reaches target, so target must be an ancestor of component.
        if (target == null || component.equals(target)) {
            return location;
        }


        // Sum this components location relative to the parent with the parent's location
        // relative to it's parent container recursively.
        Point pointRelative = component.getLocation();
        // Each level adds the component's location inside its parent, accumulating offsets up to
        // target.
        Point offset = getPointRelativeTo(target, component.getParent());
        location.x = pointRelative.x + offset.x;
        location.y = pointRelative.y + offset.y;
        return location;

    }

    /**
     * 传入组件的对象 返回相对于 他所在window的 坐标
     *
     * @param component 要获取点坐标位置的组件
     * @return 返回节点在相对节点 的point
     */
    public static Point getPointRelativeToWindow(Component component) {
        // Only JFrame and JDialog content panes are used as the reference. Any other window, or
        // none, leaves container null, which yields (0,0).
        Window win = SwingUtilities.windowForComponent(component);
        Container container = null;
        if (win != null) {
            if (win instanceof JFrame) {
                container = ((JFrame) win).getContentPane();
            } else if (win instanceof JDialog) {
                container = ((JDialog) win).getContentPane();
            }
        }
        return getPointRelativeTo(container, component);
    }


    /**
     * 传入组件的对象 返回相对于 他所在window的 坐标
     *
     * @param component 要获取点坐标位置的组件
     * @return 返回节点在相对节点 的矩形区域
     */
    public static Rectangle getRectangleRelativeToWindow(JComponent component) {
        Window win = SwingUtilities.windowForComponent(component);
        Container container = null;
        if (win != null) {
            if (win instanceof JFrame) {
                container = ((JFrame) win).getContentPane();
            } else if (win instanceof JDialog) {
                container = ((JDialog) win).getContentPane();
            }
            if (container != null) {
                return getRectangleRelativeToTarget(component, container);
            }
        }
        // Reached when the component has no window, or its window is neither a JFrame nor a
        // JDialog.
        throw new IllegalArgumentException("获取container 异常!!!");
    }

    /**
     * 返回相对于 target组件的 坐标矩形区域
     *
     * @param component 目标组件
     * @param target    相对的组件
     * @return 返回节点在相对节点 的矩形区域
     */
    public static Rectangle getRectangleRelativeToTarget(Component component, Component target) {
        Point point = SwingUtilities.convertPoint(component, 0, 0, target);
        // The size is always taken from component; only its origin is converted.
        return new Rectangle(point.x, point.y, component.getWidth(), component.getHeight());
    }


    /**
     * 居中
     *
     * @param owner   要相对于的组件
     * @param show    要展示的组件
     * @param segment 方向 1 中间 2 右边 3 上边 4 左边
     * @return 返回基于相对于组件 最佳位置
     */
    public static Point calcRelativePointByDirection(JComponent owner, JComponent show, int segment) {
        // Results are in content-pane coordinates, not screen coordinates. For example, owner
        // 200x40 at (10,10) with a 100-wide popup gives case 1 = (60,30).
        Point point = LocationUtil.getPointRelativeToWindow(owner);
        Rectangle ownerRectangle = owner.getBounds();
        Rectangle popRectangle = show.getBounds();
        int x = 0;
        int y = 0;
        switch (segment) {
            case 1: { // 1 宽度中间位置 从高度中间开始
                x = point.x + ownerRectangle.width / 2 - popRectangle.width / 2;
                y = point.y + ownerRectangle.height / 2;
                break;
            }
            case 2: { // 2 右边 靠近右边边缘 高度中间位置
                x = point.x + ownerRectangle.width;
                y = point.y + ownerRectangle.height / 2 - popRectangle.height / 2;
                break;
            }
            case 3: { // 3 上边 靠近边缘位置 为宽度中间位置
                x = point.x + ownerRectangle.width / 2 - popRectangle.width / 2;
                // The popup sits fully above the owner, so y can be negative near the top edge.
                y = point.y - popRectangle.height;
                break;
            }
            case 4: { // 4 左边 靠近左边边缘 高度中间位置
                x = point.x - popRectangle.width;
                y = point.y + ownerRectangle.height / 2 - popRectangle.height / 2;
                break;
            }
            default:
                break;
        }
        return new Point(x, y);
    }


    /**
     * 基于JComponent 组件获取中心点
     *
     * @param component 目标组件
     * @return 返回中心 点
     */
    public static Point getCenterPoint(JComponent component) {
        // A component without a border uses plain half width and height. With a border, the centre
        // is that of the area inside the insets, e.g. width 100 with insets 10 and 0 gives x = 55.
        Insets insets = component.getBorder() != null ? component.getBorder().getBorderInsets(component) : null;
        if (insets != null) {
            return new Point(insets.left + (component.getWidth() - insets.left - insets.right) / 2, insets.top + (component.getHeight() - insets.top - insets.bottom) / 2);
        } else {
            return new Point(component.getWidth() / 2, component.getHeight() / 2);
        }
    }


    /**
     * Enforces only the upper bound of 1 on each scale.
     */
    private static void check(double x, double y) {
        if (x > 1d) {
            throw new IllegalStateException("x轴比例小于等于1");
        }
        if (y > 1d) {
            throw new IllegalStateException("y轴比例小于等于1");
        }
    }
}
