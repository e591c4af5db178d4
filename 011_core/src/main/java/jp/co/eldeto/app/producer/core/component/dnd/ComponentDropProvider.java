/*
 * Attaches an SWT drop target to a given control and feeds its drop events into a JFace
 * ViewerDropAdapter bound to a tree viewer. The constructor first sets the allowed operations to
 * copy or move, then builds the target, which accepts the component transfer and the file
 * transfer. validateDrop accepts every drop and performDrop returns false, so this class itself
 * changes no data on a drop.
 */
package jp.co.eldeto.app.producer.core.component.dnd;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * コンポーネントのドロップ機能モジュールです。
 * 対象のControl,TreeViewer上にコンポーネントのドロップ機能を付加します。
 */
public class ComponentDropProvider extends ViewerDropAdapter {

    /** ドロップの動作 */
    private int dropOperation = DND.DROP_NONE;

    /** ドロップ受け付けの形式(標準はFileTransfer,コンポーネントCommonTransfer) */
    private Transfer[] dropTypes = new Transfer[0];

    /** ドロップ対象のControl */
    private Control dropControl;

    /** ドロップ対象フィールド */
    private DropTarget dropTarget;
    
    /**
     * コンストラクタです。
     * 
     * @param aControl ドロップ対象のControl
     * @param aTreeViewer ドロップ対象のTreeViewer
     */
    public ComponentDropProvider(final Composite aControl,final TreeViewer aTreeViewer) {
        // ViewerDropAdapter uses the viewer to find the item under the cursor, while the drop
        // target is created on aControl rather than on the viewer's control.
        super(aTreeViewer);

        this.dropControl = aControl;

        // ドロップ動作生成
        this.createDropOperations(aControl);
        // ドロップ対象生成
        this.createDropTarget();
    }

    /**
     * ドロップ対象の動作を生成します。
     * 
     * @param aControl ドロップ対象コントロール
     */
    private void createDropOperations(Composite aControl) {
        // the OR-ed list of all the supported DND operations
        dropOperation |= DND.DROP_COPY;
        // The mask ends as DROP_COPY | DROP_MOVE, so copy and move drags are accepted and link
        // drags are refused.
        dropOperation |= DND.DROP_MOVE;

    }

    /**
     * ドロップ対象となるTransferを生成します。
     */
    private void createDropTarget() {

        // SWT allows only one DropTarget per control, so any earlier target is disposed before a
        // new one is made; on the constructor's call dropTarget is still null.
        if (dropTarget != null) {
            dropTarget.dispose();
        }
        dropTarget = new DropTarget(dropControl, dropOperation);

        // dropTypes指定がなければ、デフォルト(FileTransfer)を指定
        if (dropTypes == null || dropTypes.length == 0) {
            // dropTypes starts as an empty array, so this default list is used on the first call,
            // with the component transfer listed ahead of files.
            dropTypes = new Transfer[]{
                    ComponentCommonTransfer.getInstance(),
                    FileTransfer.getInstance()
            };
        }
        dropTarget.setTransfer(dropTypes);
        // Registering the adapter as the listener is what routes drag events to validateDrop and
        // performDrop.
        dropTarget.addDropListener(this);
    }
    
    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ViewerDropAdapter#performDrop(java.lang.Object)
     */
    @Override
    public boolean performDrop(Object data) {
        // 作業不要のためデフォルト(FALSE)処理のみ
        return false;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ViewerDropAdapter#validateDrop(java.lang.Object, int, org.eclipse.swt.dnd.TransferData)
     */
    @Override
    public boolean validateDrop(Object target, int operation,
            TransferData transferType) {
        // 作業不要のためデフォルト(TRUE)処理のみ
        return true;
    }
}
