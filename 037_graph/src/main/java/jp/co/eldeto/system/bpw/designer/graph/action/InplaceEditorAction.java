package jp.co.eldeto.system.bpw.designer.graph.action;

import javax.swing.JComponent;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.InplaceEditorProvider;

/**
 * スニペット(インプレースエディタ)を開くアクションです。
 * エディタの開閉は Visual Library のインプレースエディタアクションが行います。
 * @param <C> エディタのコンポーネントの型
 */
public class InplaceEditorAction<C extends JComponent> extends WidgetActionDelegate {

	/**
	 * @param provider エディタを提供するプロバイダ
	 */
	public InplaceEditorAction(InplaceEditorProvider<C> provider) {
		// Opening and closing the editor is done by the library action; this class only forwards
		// events to it.
		super(ActionFactory.createInplaceEditorAction(provider));
	}
}
