/*
 * Handles the select-all action for the graph editor: invoke selects every object on the scene,
 * and setEnabled also registers this handler as the workbench select-all handler, or clears it.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.actions.ActionFactory;

/**
 * 全選択アクションハンドラ。
 *
 */
public class SelectAllActionHandler extends AbstractSceneAction{

	/**
	 * コンストラクタ。
	 *
	 * @param provider 対象のIAdaptable
	 * @param site エディタSite
	 */
	public SelectAllActionHandler(
			IAdaptable provider,
			IEditorSite site){
		super(provider, site);
	}

	/**
	 * {@inheritDoc}
	 *
	 * シーン上の全オブジェクトを選択。
	 */
	@Override
	protected void invoke(EditableBPWGraphScene scene){
		scene.setSelectedObjects(scene.getObjects());
		scene.validate();
	}

	/**
	 * {@inheritDoc}
	 *
	 * グローバルアクションの条件を設定
	 */
	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);

		// When disabled, null is passed so the global select-all no longer points to this handler.
		setGlobalAction(ActionFactory.SELECT_ALL.getId(), enabled ? this : null);
	}

}
