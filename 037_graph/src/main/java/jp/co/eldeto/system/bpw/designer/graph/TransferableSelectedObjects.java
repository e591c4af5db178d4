/*
 * Carries a set of selected designer objects through the AWT data-transfer API under one custom
 * flavor. The constructor stores the result of SerializationUtils.clone applied to the given set.
 * getTransferData and isDataFlavorSupported both check the requested flavor against the single
 * supported flavor. lostOwnership drops the stored set once the clipboard passes to another owner.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.util.SerializationUtils;

/**
 * 選択オブジェクトの移動を表すトランスファラブルクラスです。
 */
public class TransferableSelectedObjects implements Transferable, ClipboardOwner {

    /** 選択オブジェクトを表すフレーバーです。 */
    public static final DataFlavor DESIGNER_OBJECTS_DATA_FLAVOR = new DataFlavor(HashSet.class, "Workflow Designer Objects");
    
    /** サポートするデータフレーバーです。 */
    private static final DataFlavor[] SUPPORTED_DATA_FLAVORS = new DataFlavor[] {
        DESIGNER_OBJECTS_DATA_FLAVOR
    };

    /** 選択済みオブジェクトです。 */
    private Set<?> selectedObjects;
    
    /**
     * コンストラクタ。
     * @param selectedObjects 選択済みオブジェクトのセット。
     */
    public TransferableSelectedObjects(Set<?> selectedObjects) {
        // The set is cast to Serializable before cloning, so a Set implementation that is not
        // Serializable raises ClassCastException here. The clone's result is cast back to Set.
        this.selectedObjects    = (Set<?>) SerializationUtils.clone((Serializable) selectedObjects);
    }

    @Override
    public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException, IOException {
        // The requested flavor is compared with DataFlavor.equals against the one supported
        // flavor; any other flavor ends in UnsupportedFlavorException.
        for (DataFlavor supportedDataFlavor : SUPPORTED_DATA_FLAVORS) {
            if (supportedDataFlavor.equals(dataFlavor)) {
                return selectedObjects;
            }
        }
        throw new UnsupportedFlavorException(dataFlavor);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return SUPPORTED_DATA_FLAVORS;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
        for (DataFlavor supportedDataFlavor : SUPPORTED_DATA_FLAVORS) {
            if (supportedDataFlavor.equals(dataFlavor))
                return true;
        }
        return false;
    }
    

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable transferable) {
        // After ownership is lost, a later getTransferData with the supported flavor returns null
        // instead of the set.
        selectedObjects = null;
    }
    
}
