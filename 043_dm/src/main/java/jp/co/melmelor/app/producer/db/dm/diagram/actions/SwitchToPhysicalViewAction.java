/*
 * Lets the user switch the active data model diagram editor to physical editing, as a GEF
 * selection action or as an editor action delegate. It is enabled only while the first selected
 * entity, view or diagram part is in logical edit state. The delegate callbacks copy that result
 * onto the workbench's proxy action.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.Iterator;

import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class SwitchToPhysicalViewAction extends SelectionAction implements IEditorActionDelegate
{

	/**
	 * When the workbench creates this as a delegate, the part stays null until setActiveEditor
	 * supplies the target editor.
	 */
	public SwitchToPhysicalViewAction() {
		this(null);
	}

	public SwitchToPhysicalViewAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * リクエストを実行する際にユーザの操作が可能かどうかを返します。
	 * 最初に見つかったEntityEditPart、ViewEditPart、DataModelDiagramEditPartのモデルが論理編集状態の時のみTrueを返します。
	 * @return 選択されたモデルが論理編集状態であればTrue
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected boolean calculateEnabled() {
		Iterator i = getSelectedObjects().iterator();
		// Only the first selected entity, view or diagram part decides, and other objects are
		// skipped. For example, if a physical entity comes before a logical view in the selection,
		// the result is false. An empty selection, or one with none of these three kinds, also
		// gives false.
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof EntityEditPart) {
				Entity entity = ((EntityEditPart) element).getEntity();
				return ModelUtil.isLogicalEditType(entity);
			} else if (element instanceof ViewEditPart) {
				View view = ((ViewEditPart) element).getView();
				return ModelUtil.isLogicalEditType(view);
			} else if (element instanceof DataModelDiagramEditPart) {
				DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart) element;
				// The diagram part's model is fetched through EditPartUtil and cast, so it must be
				// a DataModelDiagram or the cast throws.
				DataModelDiagram modelDiagram = (DataModelDiagram) EditPartUtil.getDataModel(diagramEditPart);
				return ModelUtil.isLogicalEditType(modelDiagram);
			}
		}
		return false;
	}

	/**
	 * アクション実行
	 */
	public void run(IAction action) {
		// 物理編集モードに変更
		IEditorPart editor = PluginUtil.getEditor();
		if (editor instanceof DMDiagramEditor) {
			// アクティブなエディタがデータモデル図エディタの場合、
			DMDiagramEditor dmEditor = (DMDiagramEditor) editor;
			dmEditor.resetDbEditType(false);

			// ツールバーの表示を切り替えます。
			dmEditor.resetToolBar(false);
		}
		return;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		setSelection(selection);
		// setSelection must come before the isEnabled read so that the proxy action reflects the
		// new selection rather than the previous one.
		action.setEnabled(isEnabled());
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		setWorkbenchPart(targetEditor);
		// The editor is set first for the same reason, so enablement is worked out against the new
		// target.
		action.setEnabled(isEnabled());
	}

}
