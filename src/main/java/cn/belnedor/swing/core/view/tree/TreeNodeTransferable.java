/*
 * Wraps a single object for drag-and-drop within the same JVM. It offers one flavor and hands back
 * the stored object when that flavor is asked for.
 */
package cn.belnedor.swing.core.view.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.annotation.Nonnull;

public class TreeNodeTransferable implements Transferable {

    public static final String NAME = "TREE-TEST";

    /**
     * The JVM-local object MIME type passes the object by reference and does not serialize it.
     */
    private static final DataFlavor FLAVOR =
	new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, NAME);

    private final Object object;

    protected TreeNodeTransferable(Object o) {
	object = o;
    }

    @Override
	public @Nonnull Object getTransferData(DataFlavor df) throws UnsupportedFlavorException {
	if(isDataFlavorSupported(df)) {
	    return object;
	} else {
	    throw new UnsupportedFlavorException(df);
	}
    }
    @Override
	public boolean isDataFlavorSupported(DataFlavor df) {
	// Flavors match by human-readable name only, so any flavor named NAME is accepted, whatever
	// its MIME type.
	return NAME.equals(df.getHumanPresentableName());
    }
    @Override
	public DataFlavor[] getTransferDataFlavors() {
	return new DataFlavor[] {FLAVOR};
    }
    
}
