/*
 * Base for node-creation wizards. It holds the editor, the scene and the node being built, and
 * exposes them to pages through INodeCreationContext. Finish hands the node to the editor
 * context's addCompleteNode. Cancel undoes the topmost operation in the editor's undo context and
 * deletes it from the history.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.jface.wizard.Wizard;

/**
 * ノード作成用ウィザード のスーパークラスです.
 */
abstract class AbstractNodeCreationWizard extends Wizard implements INodeCreationContext {

	/** BPWEditor */
	protected BPWEditor editor;
	/** BPWGraphScene */
	protected BPWGraphScene scene;
	/** 作成中のノードモデル */
	protected NodeModel nodeModel;
	
	/**
	 * コンストラクタ.
	 * 
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public AbstractNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		this.editor = editor;
		this.scene = scene;
		this.nodeModel = nodeModel;
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * ウィザードを実行します.
	 * 
	 * @return true
	 */
	public boolean performFinish() {
		
		// Always returns true, so Finish always closes the dialog.
		editor.getContext().addCompleteNode(nodeModel);
		
		return true;
	}

	/**
	 * オペレーションをキャンセルします.
	 * 
	 * @return 取り消しに成功した場合 true
	 */
	public boolean performCancel() {
		
		// アンドゥコンテキストを使って前回のオペレーションを取得する。
		IOperationHistory operationHistory = (IOperationHistory) getEditor().getAdapter(IOperationHistory.class);
		IUndoContext undoContext = (IUndoContext) getEditor().getAdapter(IUndoContext.class);
		try {
			// Whatever operation is on top of the editor's undo context is undone, with no
			// progress monitor or info.
			IUndoableOperation operation = operationHistory.getUndoOperation(undoContext);
			operation.undo(null, null);

			// 実行されたオペレーションを破棄する
			operationHistory.replaceOperation(operation, new IUndoableOperation[0]);
			operationHistory.operationChanged(operation);

		} catch (ExecutionException e) {
			// Returning false refuses the cancel, so the dialog stays open.
			return false;
		}
		return true;
	}
	
	/**
	 * {@inheritDoc}<br />
	 */
	public BPWEditor getEditor() {
		return this.editor;
	}

	/**
	 * {@inheritDoc}<br />
	 */
	public BPWDesignerInfoModel getModel() {
		// The model is read from the scene's context, not from the editor.
		return scene.getContext().getModel();
	}

	/**
	 * {@inheritDoc}<br />
	 */
	public NodeModel getNodeModel() {
		return this.nodeModel;
	}
}
