/*
 * Site for pages nested in the multi-page XSD editor. It reports a fixed plug-in id and borrows
 * the action bar contributor of the outer editor's own site.
 */
package jp.co.eldeto.app.producer.xsd.editors;

import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * XSDEditorのサイトクラス
 */
public class XSDEditorSite extends MultiPageEditorSite {

	/**
	 * コンストラクタ
	 * 
	 * @param multiPageEditor
	 * @param editor
	 */
	public XSDEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editor) {
		super(multiPageEditor, editor);
	}
	
	/**
	 * エディタサイトに対するプラグインIDを返す
	 * 
	 * @return
	 */
	public String getId() {
		return "jp.co.eldeto.app.producer.xsd";
	}
	
	/**
	 * エディタにあったタイプのアクションバーを返す
	 * 
	 * @return
	 */
	public IEditorActionBarContributor getActionBarContributor() {
		// Nested pages share the outer editor's contributor and have none of their own.
		return getMultiPageEditor().getEditorSite().getActionBarContributor();
	}
}
