package jp.co.eldeto.app.producer.core.component.dnd;

import org.eclipse.jface.viewers.TableViewer;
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
 * DAOコンポーネントのドロップ機能モジュールです。
 * 対象のControl,TableViewer,TreeViewer上にコンポーネントのドロップ機能を付加します。
 */
public class DAOComponentDropProvider extends ViewerDropAdapter {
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
     * @param aTableViewer ドロップ対象のTableViewer
     */
    public DAOComponentDropProvider(final Composite aControl,final TableViewer aTableViewer) {
        
        // The table constructor and the tree constructor differ only in the viewer type passed to
        // ViewerDropAdapter; both attach the drop target to aControl.
        super(aTableViewer);
        this.dropControl = aControl;
        // ドロップ動作生成
        this.createDropOperations(aControl);
        // ドロップ対象生成
        this.createDropTarget();
    }    
    
    /**
     * コンストラクタです。
     * 
     * @param aControl ドロップ対象のControl
     * @param aTreeViewer ドロップ対象のTreeViewer
     */
    public DAOComponentDropProvider(final Composite aControl,final TreeViewer aTreeViewer) {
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
        // The mask becomes DROP_COPY | DROP_MOVE, the only operations the DropTarget will report
        // to listeners.
        dropOperation |= DND.DROP_MOVE;
    }

    /**
     * ドロップ対象となるTransferを生成します。
     */
    private void createDropTarget() {

        // SWT allows a single DropTarget per control, so a previous one must be disposed before
        // creating another on dropControl.
        if (dropTarget != null) {
            dropTarget.dispose();
        }
        dropTarget = new DropTarget(dropControl, dropOperation);

        // dropTypes指定がなければ、デフォルト(FileTransfer)を指定
        if (dropTypes == null || dropTypes.length == 0) {
            // dropTypes is never set elsewhere in this class, so both constructors end up
            // accepting ComponentCommonTransfer and FileTransfer, in that order of preference.
            dropTypes = new Transfer[]{
                    ComponentCommonTransfer.getInstance(),
                    FileTransfer.getInstance()
            };
        }
        dropTarget.setTransfer(dropTypes);
        // The adapter registers itself; validateDrop always allows the drop and performDrop always
        // returns false, so callers see every drop as unhandled.
        dropTarget.addDropListener(this);
    }
    
    /**
     * ドロップ処理を実行します。
     * 
     * @param data ドロップデータ
     * @return 処理結果(true:呼び出し元で追加処理を実行しない)
     */
    @Override
    public boolean performDrop(Object data) {
        // 作業不要のためデフォルト(FALSE)処理のみ
        return false;
    }

    /**
     * ドロップデータを検証します。
     * 
     * @param target ドロップターゲット
     * @param operation ドロップオペレーション
     * @param transferType 転送データ形式
     * @return 処理結果(true:追加処理実行、ドロップ許可 false:ドロップ禁止、マウスのカーソルが変化し、ドロップが出来ない)
     */
    @Override
    public boolean validateDrop(Object target, int operation,
            TransferData transferType) {
        // 作業不要のためデフォルト(TRUE)処理のみ
        return true;
    }
}
