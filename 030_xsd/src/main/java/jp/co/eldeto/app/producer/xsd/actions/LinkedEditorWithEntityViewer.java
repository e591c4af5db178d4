/*
 * Checkable action that turns linking between the editor and the entity view on or off. It starts
 * checked according to the view's isLinkingEnabled. run passes the action's own current checked
 * state to setLinkingEnabled, so the view follows whatever the toolbar button shows.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.jface.action.Action;

/**
 * エディタとのフォーカス連携設定アクションです。
 *
 */
public class LinkedEditorWithEntityViewer extends Action {
	
	/** View側 */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer {@link XSDEntityViewer}
	 */
	public LinkedEditorWithEntityViewer(XSDEntityViewer viewer) {
		
		setText("エディターにリンク");
		setToolTipText("エディターにリンク");
		setChecked(viewer.isLinkingEnabled());
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/synced.gif"));
		
		this.viewer = viewer;
	}
	
	/**
	 * リンクのオン／オフの設定を行います。
	 */
	@Override
	public void run() {
		
		viewer.setLinkingEnabled(isChecked());
	}
}
