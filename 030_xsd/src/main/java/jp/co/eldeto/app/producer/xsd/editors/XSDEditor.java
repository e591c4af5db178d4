/*
 * Runs a two-page editor for one XSD workspace file. addPages loads the model through
 * InterfaceModelManager and puts the form page at index 0, then adds a structured source editor at
 * index 1. Other methods depend on that order. init registers the editor as a workspace listener
 * so that a moved file is followed, and dispose removes it. Saving, switching pages and reloading
 * all push the model back into the form page and the XSD entity view. Whether the editor can be
 * edited depends on the model id matching the lists of non-editable ids.
 */
package jp.co.eldeto.app.producer.xsd.editors;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 
 * 本エディタはXSDのエディタクラスである。
 * 
 */
public class XSDEditor extends FormEditor implements IResourceChangeListener {

	/**
	 * Editor ID
	 */
	public static final String EDITOR_ID = "jp.co.eldeto.app.producer.xsd.editors.XSDEditor";

	/**
	 * Tab label used for the source page.
	 */
	private static final String PAGE_XSD = "ソース";

	/* The XSD Model of the XSD FormEditor.*/
	private XSDModel xsdModel;

	/**
	 * Form page at index 0. Its model field is replaced directly when the file moves.
	 */
	private XSDEditorFormPage xsdFormPage;

	/**
	 * Source page at index 1. It stays null until addXSDSourceEditor runs.
	 */
	private StructuredTextEditor structuredTextEditor;
	
	/**
	 * 異常終了フラグ
	 */
	private boolean isFailed;

	/**
	 * エディタページを追加する
	 * 
	 * 継承された場合、このメソッドをオーバーライドしないで、addContentPages()で
	 * 表示したい項目を追加する。
	 */
	@Override
	protected final void addPages() {
		// The model is loaded before the form page is built, because isEditMode reads its id when
		// the page is constructed.
		try {
			//ファイルからモデルを取得
			if(xsdModel == null) {
				xsdModel = (XSDModel) InterfaceModelManager.getModel(this.getXsdFile());
			}

			xsdFormPage = new XSDEditorFormPage(this, xsdModel, this.isEditMode());

			// Index 0 is fixed for the form page. getDirtyPageIndex and pageChange treat 0 as the
			// form and 1 as the source.
			addPage(0, xsdFormPage);

		} catch (PartInitException e) {
			ErrorDialog.openError(
					getSite().getShell(),
					"Error creating the ComponentSettingFormPage",
					null,
					e.getStatus());
		}

		// Uses its own try block, so an error while creating the form page still lets the source
		// page be attempted.
		try {
			//フォーム画面以外の項目を一括登録
			addContentPages(this);
		} catch (PartInitException e) {
			ErrorDialog.openError(
					getSite().getShell(),
					"Error creating the Content Pages of the  XSDEditor",
					null,
					e.getStatus());
		}
	}

	/**
	 * フォーム画面以外の項目を一括登録。
	 * 
	 * @param editor
	 * @throws PartInitException
	 */
	protected void addContentPages(final FormEditor editor) throws PartInitException {
		// ソース画面のエディタを生成する。
		this.setPartName(getEditorInput().getName());

		this.addXSDSourceEditor(this.getXsdFile());
	}

	/**
	 * XSDソースページを生成する。
	 * 
	 * @param targetFile XSDファイル
	 * @return addPageのインデックス値
	 *
	 * @throws PartInitException
	 */
	public int addXSDSourceEditor(final IFile targetFile) throws PartInitException {

		// add a content page
		int index = -1;

		IEditorInput editorInput = new FileEditorInput(targetFile);

		structuredTextEditor = new StructuredTextEditor();
		structuredTextEditor.setEditorPart(this);

		// addPage returns the tab index of the new page. The -1 above is returned only if this
		// line is never reached.
		index = addPage(structuredTextEditor, editorInput);

		if (structuredTextEditor != null) {
			this.setPageText(index, PAGE_XSD);
		}

		// The source text is read-only whenever isEditMode is false, which matches the title
		// suffix added for the form page.
		structuredTextEditor.getTextViewer().setEditable(isEditMode());

		return index;
	}

	/**
	 * コンポーネント設定フォームページのタイトルを返す。
	 */
	protected String getComponentSettingFormPageTitle() {
		String pageTitle = "エンティティ設定";
		if(!isEditMode()) {
			// For example, a non-editable model gives the title "エンティティ設定（編集不可）".
			pageTitle += "（編集不可）";
		}
		return pageTitle;
	}

	/**
	 * Savable interface
	 */
	public final void doSave(final IProgressMonitor progressMonitor) {

		// コミット
		commitPages(true);

		//エントリー設定ページを処理中の場合
		if(xsdFormPage.isActive()) {

			// Saving from the form page also reloads the model from the file. It passes FALSE, so
			// the entity-info section is not reset.
			xsdFormPage.doSave(progressMonitor);
			//エンティティ情報をリフレッシュする
			refreshAllInterface(Boolean.FALSE);
		} else {
			// When the form page is not active, only the source editor writes the file.
			structuredTextEditor.doSave(progressMonitor);
		}

		//XSDパネルを更新する
		xsdFormPage.getCreateXSDSectionPart().setXSDPanelRefresh();

		// After setFailed(true), the dirty state is not re-announced, so the editor can stay
		// marked dirty.
		if(!this.isFailed) {
			//編集状態変更通知
			editorDirtyStateChanged();
		}

		//XSDエンティティ画面を再描画
		TreeViewer treeViewer = getActivedXSDEntityViewer();
		//XSDエンティティ画面が存在する場合
		if(treeViewer != null) {
			//ビュー更新
			treeViewer.refresh(this.getXsdFile());
		}

		//参照XSDモデルリスト
		final List<RefModel> referencedRefModel = xsdModel.getRefedXSDModels();
		//参照XSDモデル処理
		for (RefModel refModel : referencedRefModel) {
			//参照XSDファイル
			final IFile referencedXSDFile = InterfaceModelManager.getModelFile(refModel);
			//ファイルが存在する場合
			if(referencedXSDFile.exists()) {
				//XSDキャッシュ更新
				XSDUtil.updateXSDResourceCache(referencedXSDFile);

				//XSDエンティティ画面が存在する場合
				if(treeViewer != null) {
					//ビュー更新
					treeViewer.refresh(referencedXSDFile);
				}
			}
		}

	}

	/**
	 * XSDエンティティ画面を取得する。
	 * @return
	 */
	public TreeViewer getActivedXSDEntityViewer() {

		// Searches the page's view references for the XSD entity view by its fixed id.
		IViewReference[] vrs = this.getSite().getPage().getViewReferences();

		for (IViewReference item : vrs) {
			if ("jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer".equals(item.getId())) {
				// getView(false) does not restore the view, so a view that was never created gives
				// null and the search continues.
				XSDEntityViewer viewer = (XSDEntityViewer) item.getView(false);
				if (viewer != null) {
					return viewer.getEntityTreeViewer();
				}
			}
		}
		return null;
	}

	/**
	 * 異常終了設定
	 */
	public void setFailed(final boolean fail) {
		this.isFailed = fail;
	}

	/**
	 * Savable
	 */
	public void doSaveAs() {
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public final boolean isSaveAsAllowed() {
		// Save As is not offered, which is why doSaveAs does nothing.
		return false;
	}

	/**
	 * エディタを初期化する
	 */
	@Override
	public final void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		// Any input other than a file input is refused. This lets getXsdFile and resourceChanged
		// cast the input without a check.
		if (!(editorInput instanceof IFileEditorInput)) {
			throw new PartInitException("Invalid Input: Must be IFileEditorInput");
		}
		super.init(site, editorInput);

		// ファイル名を設定
		setPartName(editorInput.getName());
		// Registered here and removed again in dispose, so the editor gets workspace events only
		// while it is open.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	
	/**
	 * resourceChanged
	 * @param event
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		// Only POST_CHANGE events carry the resource delta read below. All other event types are
		// ignored.
		if (event.getType() != IResourceChangeEvent.POST_CHANGE) {
			return;
		}
		
		final IResourceDelta rootDelta = event.getDelta();
		final IFile oldFile = ((IFileEditorInput) getEditorInput()).getFile();
		final IPath filePath= oldFile.getFullPath();

		// findMember returns null when this file was not touched by the change.
		final IResourceDelta delta = rootDelta.findMember(filePath);
		if (delta != null) {
			// run it asynchronously on the UI thread
			Runnable changeRunnable = null;
			
			// Only a move or rename of this file is handled. Any other change to it creates no
			// runnable.
			if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
				final IPath path= delta.getMovedToPath();
				final IFile newFile= delta.getResource().getWorkspace().getRoot().getFile(path);
				if (newFile != null) {
					// The update is queued with asyncExec because resource events may arrive off
					// the UI thread, and the editor and widgets may only be changed on the display
					// thread.
					changeRunnable = new Runnable() {
						public void run() {
							//ファイル変更時処理
							setInput(new FileEditorInput(newFile));
							setPartName(getEditorInput().getName());
							//モデルを再取得(ファイルから取得)
							XSDModel newXsdModel = (XSDModel) InterfaceModelManager.getModel(newFile);
							xsdModel = newXsdModel;
							xsdFormPage.xsdModel = newXsdModel;
							//XSDセクション更新
							xsdFormPage.getXSDEditorSectionPart().refreshSectionPart(newXsdModel);
							//保存
							xsdFormPage.doSave(null);
							xsdFormPage.getCreateXSDSectionPart().getTreeViewer().refresh();
							//XSDエンティティ画面を取得
							TreeViewer treeViewer = getActivedXSDEntityViewer();
							//XSDエンティティ画面が存在する場合
							if(treeViewer != null) {
								//変更前の対象ファイルが所属していたフォルダ
								final IResource oldFileFolder = oldFile.getParent();
								//変更前のフォルダがXSDモデルフォルダの場合以外処理を行う
								if(!(oldFileFolder instanceof IFolder) 
									|| !InterfaceModelManager.getModelFolder(oldFileFolder.getProject(), "xsd" )
										.equals(oldFileFolder)) {
									//親リソース更新
									treeViewer.refresh(oldFileFolder);
								}
							}
						}
					};
				}
			}

			if (changeRunnable != null) {
				Display.getDefault().asyncExec(changeRunnable);
			}
		}
	}

	/**
	 * @see org.eclipse.ui.forms.editor.FormEditor#dispose()
	 */
	@Override
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	} 
	
	/**
	 * このエディタページの変更が終わらないと他のページに移れないようにする。
	 */
	@Override
	protected void pageChange(int newPageIndex) {
		// If the page being left is dirty, the tab is forced back to it and the user is asked to
		// save. Yes saves that page and moves on. No stays on the page and, for the form page,
		// marks its section dirty again.
		int dirtyPageIndex = getDirtyPageIndex();
		if (dirtyPageIndex != -1 && dirtyPageIndex != newPageIndex) {// 変更のあるページがある場合
			setActivePage(dirtyPageIndex);
			
			if (MessageDialog.openConfirm(getSite().getShell(), "保存確認",
					"修正中に他のタブに切り替えることはできません。修正を保存しますか？")) {
				if (dirtyPageIndex == 0) {
					xsdFormPage.doSave(null);
				} else {
					structuredTextEditor.doSave(null);
				}
				setActivePage(newPageIndex);
			} else {
				if (dirtyPageIndex == 0) {
					xsdFormPage.xsdEditorSectionPart.markDirty();
				}
			}
		} else {
			super.pageChange(newPageIndex);
		}
		
		// The full reload with an entity-info reset happens only when switching to the form page
		// with nothing unsaved, so edits in progress are never overwritten.
		if (dirtyPageIndex == -1 && newPageIndex == 0){
			refreshAllInterface(Boolean.TRUE);
		}
		setFocus();
	}
	
	/**
	 * 変更のあるページのインデックスを返す。
	 * @return 変更ページインデックス。0でXSDフォーム、1でソース。-1は変更なし。
	 */
	private int getDirtyPageIndex() {
		// getEditor(1) is the source editor. It is checked first, so if both pages are dirty the
		// result is 1.
		if (getEditor(1).isDirty()) {
			return 1;
		}
		
		if (xsdFormPage != null && xsdFormPage.isDirty()) {
			return 0;
		}
		
		return -1;
	}

	/**
	 * すべてのインターフェースを再設定する
	 */
	private void refreshAllInterface(boolean isResetEntityInfomation) {

		//モデルを再取得(ファイルから取得)
		xsdModel = (XSDModel) InterfaceModelManager.getModel(this.getXsdFile());

		//エンティティ情報区画データを設定
		xsdFormPage.getCreateXSDSectionPart().setXSDPanelInterfaces(xsdModel.getProperties());

		//エンティティ情報がリセットする場合
		if(isResetEntityInfomation) {
			// Reset path used on page switches: entity info is rebuilt, the base-type link is
			// refreshed, and any form changes are committed.
			xsdFormPage.getXSDEditorSectionPart().initEntityInfomation(xsdModel);
			//継承元情報更新
			refreshExtensionXsdInterface(xsdModel);

			//Form画面に変更があれば、コミットする
			if(xsdFormPage.isDirty()) {
				xsdFormPage.getManagedForm().commit(true);
				xsdFormPage.getManagedForm().dirtyStateChanged();
			}
		}

	}

	/**
	 * 継承元情報を再設定する
	 * @param model
	 */
	private void refreshExtensionXsdInterface(XSDModel model) {
		// Only the schema's first complex type is checked for a base type.
		final XSDResourceImpl xsdResouce = model.getXSDResourceImpl();
		final XSDSchema xsdSchema = xsdResouce.getSchema();
		// XSDファイルの第1ComplexType要素を取得
		final XSDComplexTypeDefinition complexType = XSDUtil.getFirstComplexType(xsdSchema);
		//ComplexTypeのベースタイプを取得
		final XSDTypeDefinition baseType = complexType.getBaseType();

		//継承元を使用しない場合
		if(!XSDUtil.needUseBaseTypeDefinition(baseType)) {
			// When no base type is used, both the displayed name and the stored parent interface
			// are cleared.
			xsdFormPage.getCreateXSDSectionPart().getExtensionText().setText("");
			xsdFormPage.getCreateXSDSectionPart().setExtensionXsdInterface(null);
		} else {

			// An existing selection is kept. The parent is looked up from the schema only when
			// none is set.
			Interface extensionXsdInterface = xsdFormPage.getCreateXSDSectionPart().getExtensionXsdInterface();

			//継承元の現在選択されているインターフェースがない場合
			if(extensionXsdInterface == null) {

				//ベースタイプのComplexType要素の親要素を取得
				XSDParticle particle = baseType.getComplexType();

				//親要素が存在する場合
				if(particle != null) {
					//親要素の親（継承元）を取得
					final EObject object = particle.eContainer();

					//継承元がComplexType要素の場合
					if(object instanceof XSDComplexTypeDefinition) {

						//親ComplexType要素を取得
						XSDComplexTypeDefinition parentComplexType = (XSDComplexTypeDefinition)object;

						//親XSDファイルパスを取得
						String targetNamespace = parentComplexType.getSchema().getSchemaLocation();
						//プロジェクトを取得
						IProject project = this.getXsdFile().getProject();
						//親XSDファイルを取得
						IFile parentXsdFile = project.getParent().getFile(new Path(targetNamespace));

						// If the parent file does not exist, the model and fields stay unchanged.
						if(parentXsdFile != null && parentXsdFile.exists()) {
							//親XSDモデルを読み込む
							XSDModel parentXsdModel = (XSDModel) InterfaceModelManager.getModel(parentXsdFile);
							//インターフェース変換 （DOM -> GUI）を行い、UIで使用できるインターフェースオブジェクトに変換
							extensionXsdInterface = InterfaceCompositeUtil.createInterface(parentXsdModel);
							//参照情報としてモデルに設定
							xsdModel.setParent(parentXsdModel.toRefModel());
							//コンポーネントにセット
							xsdFormPage.getCreateXSDSectionPart().getExtensionText().setText(parentXsdModel.getId());
							xsdFormPage.getCreateXSDSectionPart().setExtensionXsdInterface(extensionXsdInterface);
						}
					}
				}
			}
		}
	}

	/**
	 * ページ変更時処理
	 */
	protected void pageChanged() {
		// Runs in this order: sync the entity view selection, update the outline (empty here),
		// then pass on the page's selection.
		activatePropertiesViewPage();
		activateOutlineViewPage();
		activateCurrenetPagePateSelection();
	}

	/**
	 * activate currenet Page Pate Selection
	 */
	protected void activateCurrenetPagePateSelection() {
		// Falls back to the active page instance when getActiveEditor gives null. The result is
		// cast to IEditorPart.
		IEditorPart e = getActivePagePart();
		ISelectionProvider selectionProvider = e.getSite().getSelectionProvider();
		if (selectionProvider != null) {
			// Copies the active page's selection to this editor's selection provider, so listeners
			// see the selection of the visible page.
			getSite().getSelectionProvider().setSelection(selectionProvider.getSelection());
		}
	}

	/**
	 * アウトラインビュー設定
	 */
	protected void activateOutlineViewPage() {
	}

	/**
	 * XSDエンティティ画面の選択を同期する
	 */
	protected void activatePropertiesViewPage() {
		IViewReference[] vrs = this.getSite().getPage().getViewReferences();

		IViewReference vr = null;
		for (IViewReference item : vrs) {
			if ("jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer".equals(item.getId())) {
				vr = item;
				break;
			}
		}
		// The entity view is updated only when it is instantiated and linking is on. Its tree item
		// for this file and model is then selected.
		if (vr != null && vr.getView(false) != null) {
			XSDEntityViewer entityViewPart;
			entityViewPart = (XSDEntityViewer) vr.getView(false);

			if (entityViewPart.isLinkingEnabled()) {
				XSDEntityUtil.setSelectedTreeItemForXSDEntity(this.getXsdFile(), xsdModel, entityViewPart.isPackageTypeView,
						null, entityViewPart.getEntityTreeViewer(), entityViewPart);
			}
		}

	}

	/**
	 * アクティブなページのエディタを取得
	 * 
	 * @return IEditorPart
	 */
	public IEditorPart getActivePagePart() {
		Object preEditor = this.getActiveEditor();
		if (preEditor == null) {
			preEditor = getActivePageInstance();
		}
		return (IEditorPart) preEditor;
	}

	/**
	 * Returns the XSD file.
	 */
	public IFile getXsdFile() {
		// The cast is valid because init rejects any other input type.
		return ((IFileEditorInput) getEditorInput()).getFile();
	}
	
	/**
	 * プロダクトIDを取得する
	 * 
	 * @return プロダクトID
	 */
	public String getProducerId() {
		IProject p = getXsdFile().getProject();
		return ApplicationProducerProjectManager.getProducerId(p);
	}

	/**
	 * Returns the Document.
	 */
	protected IDocument getDocument() {
		IDocument document = null;
		if (structuredTextEditor != null) {
			// Gives null before the source page exists. Afterwards it gives the document that the
			// provider holds for the source editor's input.
			document = structuredTextEditor.getDocumentProvider().getDocument(structuredTextEditor.getEditorInput());
		}
		return document;
	}

	/**
	 * 本画面の編集が許可されているかどうかの判定。
	 * @return true:編集可能、false:編集不可
	 */
	public boolean isEditMode() {
		
		//XsdModelがない場合はtrue。(場合によりnullになる事あり)
		if (xsdModel == null) {
			// Before the model is loaded, the editor counts as editable.
			return Boolean.TRUE;
		}
		
		String xsdId = xsdModel.getId();
		// ディレクトリ上の編集不可リストからの編集可否判定
		for(String value : XSDEntityUtil.getNotEditByDirectoryInfoList()) {
			// Directory entries match by prefix. For example, id "abc" with entry "ab" makes the
			// editor read-only.
			if (xsdId.startsWith(value)) {
				return Boolean.FALSE;
			}
		}
		// 個別設定の編集不可リストからの編集可否判定
		for(String value : XSDEntityUtil.getNotEditByFileInfoList()) {
			// File entries must equal the id exactly. If neither list matches, the editor is
			// editable.
			if (xsdId.equals(value)) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

}
