/*
 * Loads the ResourceBundle named by a class's fully qualified name and reads strings, colours, key
 * strokes, mnemonics and icon paths from it. Icon files are resolved under that class's package
 * path. Each component builder takes a key whose value is a prefix and reads the optional
 * prefix.text, .icon, .tooltip, .keyStroke and .mnemonic entries through getComponent. It then
 * hands them to a ComponentExt callback that assembles a JMenu, JMenuItem, JButton or JXHyperlink.
 */
package cn.belnedor.swing.core.view;

import cn.hutool.core.io.resource.ResourceUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.extension.ComponentExt;
import cn.belnedor.swing.core.util.ButtonFactory;
import cn.belnedor.swing.core.util.SwingCoreUtil;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.tooltip.TooltipUtil;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXHyperlink;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cn.belnedor.swing.core.view.TextConstants.LN_NUMBER;

/**
 * 资源管理器
 * 用于加载资源文件
 *
 */
public class ResourcesManager {

    private static final Logger log = LoggerFactory.getLogger(ResourcesManager.class);
    /**
     * Stays null when the constructor cannot load the bundle; getString then falls back to
     * returning the key itself.
     */
    private ResourceBundle bundle = null;

    /**
     * Resources manager base in bundle name
     * 资源文件相对类路径（只能是ResourceBundle）
     */
    private String resourcesPackage;

    public ResourcesManager(Class clazz) {
        try {
            // The base name is the class's full name, so a class a.b.Foo takes its entries from
            // a/b/Foo.properties or its locale variants; if this throws, resourcesPackage is not
            // set either.
            bundle = ResourceBundle.getBundle(clazz.getName());
            resourcesPackage = ClassUtil.getPackagePath(clazz);
        } catch (MissingResourceException e) {
            log.error("Couldn't load bundle: {}", clazz.getName(), e);
        }
    }

    public String getString(String key) {
        // With a loaded bundle, an absent key makes ResourceBundle.getString throw
        // MissingResourceException rather than fall back to the key.
        return bundle != null ? bundle.getString(key) : key;
    }

    public Color getColor(String key) {
        // Color.decode parses values such as #FF8800 or 0xFF8800 and throws NumberFormatException
        // for anything else.
        return Color.decode(getString(key));
    }

    /**
     * 是否包含指定Key
     *
     * @param key
     * @return
     */
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public KeyStroke getKeyStroke(String key) {
        // KeyStroke.getKeyStroke returns null when the value is not a valid key stroke description
        // such as "ctrl S".
        return KeyStroke.getKeyStroke(getString(key));
    }

    /**
     * 获取快捷键对应的助记符
     *
     * @param key
     * @return
     */
    public char getMnemonic(String key) {
        // Only the first character of the value is used; an empty value throws
        // StringIndexOutOfBoundsException.
        return getString(key).charAt(0);
    }

    public ImageIcon getImageIcon(String iconKey) {
        return new ImageIcon(ResourceUtil.getResource(getIconUrl(iconKey)));
    }

    public URL getUrl(String key) {
        return ResourceUtil.getResource(getIconUrl(key));
    }

    public FlatSVGIcon getIcon(String iconKey) {
        return getIcon(iconKey, 16);
    }

    public FlatSVGIcon getIcon(String iconKey, int size) {
        return new FlatSVGIcon(getIconUrl(iconKey), size, size);
    }

    /**
     * 获取图标Url路径
     *
     * @param iconKey
     * @return
     */
    public String getIconUrl(String iconKey) {
        // The bundle value is a file name relative to the class's package path: for a class in
        // cn.belnedor.swing.core.view and the value save.svg this yields
        // cn/belnedor/swing/core/view/save.svg.
        return StrUtil.format("{}/{}", resourcesPackage, bundle.getString(iconKey));
    }

    /**
     * get a swing menu
     *
     * @param menuKey
     * @return
     */
    public JMenu getMenu(String menuKey) {
        // The menu key's value is the prefix: with menu.file=file, file.text=File and
        // file.mnemonic=F, the menu reads File(F) with mnemonic F. Menus ignore the tooltip and
        // key stroke.
        String prefixKey = getString(menuKey);
        return getComponent(prefixKey, (text, icon, tooltip, keyStroke, mnemonic) -> {
            JMenu menu = new JMenu();
            if (icon != null) menu.setIcon(icon);
            if (mnemonic != null) {
                menu.setMnemonic(mnemonic);
                text = StrUtil.format("{}({})", text, mnemonic);
            }
            menu.setText(text);
            return menu;
        });
    }


    public JMenuItem getMenuItem(String menuItemKey, ActionListener actionListener) {
        String prefixKey = getString(menuItemKey);
        return getComponent(prefixKey, (text, icon, tooltip, keyStroke, mnemonic) -> {
            JMenuItem menuItem = new JMenuItem();
            if (icon != null) menuItem.setIcon(icon);
            // Unlike a menu, a menu item uses the key stroke as its accelerator; the mnemonic is
            // still appended to the label in parentheses.
            if (keyStroke != null) menuItem.setAccelerator(keyStroke);
            if (mnemonic != null) {
                menuItem.setMnemonic(mnemonic);
                text = StrUtil.format("{}({})", text, mnemonic);
            }
            menuItem.setText(text);
            menuItem.addActionListener(actionListener);
            return menuItem;
        });
    }

    public JButton getIconButton(String buttonKey, ActionListener actionListener) {
        String buttonPrefixKey = getString(buttonKey);
        return getComponent(buttonPrefixKey, (text, icon, tooltip, keyStroke, mnemonic) -> {
            if (keyStroke != null) {
                // The shortcut text is appended to the tooltip, or is the tooltip when there is
                // none.
                tooltip = StrUtil.nullToEmpty(tooltip).concat(" ").concat(SwingCoreUtil.keyStroke2Str(keyStroke)).trim();
            }
            // The button gets only the icon and tooltip; the text entry is not used.
            JButton btn = ThemeFlatLaf.systemTheme.optIconBtn(icon, tooltip, actionListener);
            if (keyStroke != null) {
                // WHEN_IN_FOCUSED_WINDOW makes the shortcut fire the same listener while any
                // component in the window has focus, with the tooltip string as the action
                // command.
                btn.registerKeyboardAction(actionListener,tooltip, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
            }
            return btn;
        });
    }

    public JXHyperlink getHyperlink(String hyperlinkKey, ActionListener actionListener) {
        String prefixKey = getString(hyperlinkKey);
        return getComponent(prefixKey, (text, icon, tooltip, keyStroke, mnemonic) -> {
            if (keyStroke != null) {
                tooltip = StrUtil.nullToEmpty(tooltip).concat(" ").concat(SwingCoreUtil.keyStroke2Str(keyStroke)).trim();
            }
            // Unlike the icon button, the hyperlink shows the text, and the tooltip, including any
            // shortcut text, is attached separately.
            JXHyperlink hyperlink = ButtonFactory.primaryHyperlink(text, actionListener);
            TooltipUtil.tooltip(hyperlink, tooltip);
            if (keyStroke != null) {
                hyperlink.registerKeyboardAction(actionListener, tooltip, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
            }
            return hyperlink;
        });
    }

    private <E> E getComponent(String componentPrefixKey, ComponentExt<E> componentExt) {
        // Appends the dot only when it is missing, so both "file" and "file." give keys such as
        // file.text.
        if (!componentPrefixKey.endsWith(LN_NUMBER)) {
            componentPrefixKey = componentPrefixKey.concat(LN_NUMBER);
        }
        String textKey = componentPrefixKey.concat("text");
        String iconKey = componentPrefixKey.concat("icon");
        String tooltipKey = componentPrefixKey.concat("tooltip");
        String keyStrokeKey = componentPrefixKey.concat("keyStroke");
        String mnemonicKey = componentPrefixKey.concat("mnemonic");

        // Every entry is optional; an absent key passes null to the callback, so each callback
        // checks its arguments before use.
        String text = bundle.containsKey(textKey) ? bundle.getString(textKey) : null;
        // getIcon looks up iconKey again and loads the SVG at 16 pixels from the package-relative
        // path.
        FlatSVGIcon svgIcon = bundle.containsKey(iconKey) ? getIcon(iconKey) : null;
        String tooltip = bundle.containsKey(tooltipKey) ? bundle.getString(tooltipKey) : null;
        Character mnemonic = bundle.containsKey(mnemonicKey) ? getMnemonic(mnemonicKey) : null;
        // A key stroke value that cannot be parsed also ends up as null here.
        KeyStroke keyStroke = bundle.containsKey(keyStrokeKey) ? KeyStroke.getKeyStroke(bundle.getString(keyStrokeKey)) : null;
        return componentExt.accept(text, svgIcon, tooltip, keyStroke, mnemonic);
    }
}
