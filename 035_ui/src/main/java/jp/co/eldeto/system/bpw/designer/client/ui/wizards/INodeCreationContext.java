package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * ノード新規作成ウィザードで使用する情報を提供したクラスが実装するインターフェイスです.
 */
public interface INodeCreationContext {

	/**
	 * エディタを取得します.<br />
	 * 
	 * @return エディタ
	 */
	public abstract BPWEditor getEditor();

	/**
	 * モデルを取得します.
	 * 
	 * @return モデル
	 */
	public abstract BPWDesignerInfoModel getModel();

	/**
	 * 作成中のノードモデルを取得します.
	 * 
	 * @return ノードモデル
	 */
	public abstract NodeModel getNodeModel();

}
