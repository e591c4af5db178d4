/*
 * Hosts a BS file in a form editor with a single page, a process diagram editor, and forwards the
 * IDiagramWorkbenchPart queries to that page. addContentPages creates the page and registers a
 * workspace resource listener built around this editor, and dispose unregisters it. Saving is
 * delegated to the editor on the last page. The component model is read from the diagram document
 * that the diagram plugin's document provider holds for this editor's input.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.part;

import jp.co.eldeto.app.producer.batch.diagram.custom.listener.ResourceChangeListener;
import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditor;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * BS編集時のエディタエリア。
 *
 * <p>
 * 下記ページを生成します。<br>
 * ・プロセスダイヤグラム
 * </p>
 *
 * @category ドメイン
 */
public class BatchComponentMultiPageEditor extends AbstractComponentEditor
		implements IDiagramWorkbenchPart {

	/**
	 * エディタID
	 */
	public static String ID = "jp.co.eldeto.app.producer.batch.editor.custom.app_producer_batchDiagramEditorID";

	/** プロセス図ページ*/
	private App_producer_processDiagramEditor bsEditor;
	/** BSエディタを開いたときにプロジェクトが削除されたときにエディタを閉じるためにセットするリスナー */
	private ResourceChangeListener listener = new ResourceChangeListener(this);

	/**
	 * {@inheritDoc}<br>
	 * ページの追加処理。<br>
	 *
	 * <pre>
	 * (1) プロセスダイヤグラムパートの設定
	 * </pre>
	 */
	@Override
	protected void addContentPages(FormEditor formEditor)
			throws PartInitException {

		//(1) プロセスダイヤグラムパートの設定
		bsEditor = new App_producer_processDiagramEditor();
		// addPage returns the index of the new page, which is then used to set its tab label; the
		// page is given this editor's own input.
		int index = formEditor.addPage(bsEditor, getEditorInput());
		setPageText(index, Messages.BatchDiagramEditorSectionPart_processPage);

		//BSエディタを開いたとき
		//プロジェクトが削除されたときにエディタを閉じる
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener);

	}

	/**
	 * {@inheritDoc}<br>
	 * 編集モデル情報設定セクションが存在しないため、処理は実装しません。<br>
	 */
	@Override
	protected void createContentInformationSettingSectionPart(SectionPart section) {
	}

	@Override
	protected IEditorSite createSite(IEditorPart editor) {
		return super.createSite(editor);
	}

	@Override
	public Object getAdapter(Class adapter) {
		// IFile requests are answered by the editor input's own adapter, so callers get the file
		// behind the BS editor; every other type falls back to the inherited lookup.
		if(adapter == IFile.class)
		{
			return getEditorInput().getAdapter(adapter);
		}

		return super.getAdapter(adapter);
	}

	/**
	 * {@inheritDoc}。<br>
	 * <pre>
	 * -ダイヤグラムパートのコンポーネント保存処理を行います。
	 * </pre>
	 *
	 * @category ドメイン
	 */
	@Override
	protected void doSaveComponent(IProgressMonitor monitor) {
		//プロセスダイヤグラムの保存処理呼び出し
		this.getEditor(getPageCount() - 1).doSave(monitor);
	}

	/**
	 * {@inheritDoc}
	 * <br>
	 * プロセス図Diagramをコンポーネントモデルとして取得します。<br>
	 * 
	 * @return BSモデル
	 * @category ドメイン
	 */
	@Override
	public Component getComponent() {
		// The document is found by this editor's input in the document provider of the plugin
		// singleton, and the diagram's semantic root element is then cast to Component.
		IDiagramDocument jpdl_document = App_producer_processDiagramEditorPlugin
				.getInstance().getDocumentProvider().getDiagramDocument(
						getEditorInput());
		return (Component) (jpdl_document.getDiagram().getElement());
	}
	/**
	 * プロセス図のモデルを取得します。<br>
	 * @return モデル
	 * @category ドメイン
	 */
	public Diagram getDiagram() {
		// This getter and the three below read from the diagram page, so they need addContentPages
		// to have run first; until then bsEditor is null.
		return bsEditor.getDiagram();
	}
	/**
	 * プロセス図のドメインを取得します。<br>
	 * @return ドメイン
	 * @category ドメイン
	 */
	public IDiagramEditDomain getDiagramEditDomain() {
		return bsEditor.getDiagramEditDomain();
	}
	/**
	 * プロセス図のエディットパートを取得します。<br>
	 * @return エディットパート
	 * @category ドメイン
	 */
	public DiagramEditPart getDiagramEditPart() {
		return bsEditor.getDiagramEditPart();
	}
	/**
	 * プロセス図のグラフィックビュワーを取得します。<br>
	 * @return グラフィックビュワー
	 * @category ドメイン
	 */
	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return bsEditor.getDiagramGraphicalViewer();
	}

	@Override
	public void dispose() {
		// Removes the listener added in addContentPages before the inherited disposal, so
		// workspace changes no longer reach a closed editor.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		super.dispose();
	}

}
