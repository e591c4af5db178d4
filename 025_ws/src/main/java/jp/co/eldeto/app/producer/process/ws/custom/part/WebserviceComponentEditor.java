/*
 * Form editor for a web service component file. When content pages are added, it loads the
 * component from the input file, falling back to a newly created component. It then names the part
 * after the input and registers a workspace listener that closes the editor if the file
 * disappears. The section part edits that same component object, and saving writes it back to the
 * input file. Dispose removes the listener and unloads the file's EMF resource.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import java.io.IOException;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.process.ws.custom.listener.ResourceChangeListener;
import jp.co.eldeto.app.producer.process.ws.custom.util.WebserviceUtil;
import jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class WebserviceComponentEditor extends AbstractComponentEditor {
	public static String ID = "jp.co.eldeto.app.producer.process.ws.part.webserviceComponentEditorID";
	/** セクションパート */
	private WebserviceDiagramEditorSectionPart part;

	/** The section part that is marked dirty again when the save fails. */
	private SectionPart sectionPart;

	private WebserviceComponent serviceComponent;

	private final IResourceChangeListener resourceChangeListener = new ResourceChangeListener(
			this);

	protected void addContentPages(FormEditor formEditor)
			throws PartInitException {
		createWebserviceComponent();
		setPartName(getEditorInput().getName());

		// リソースを保持するエディタを閉じるために、リスナを登録
		ResourcesPlugin.getWorkspace()
				.addResourceChangeListener(resourceChangeListener);
	}

	/**
	 * WebserviceComponentの作成
	 */
	private void createWebserviceComponent() {
		// Assumes a FileEditorInput; any other input type fails the cast with ClassCastException.
		FileEditorInput input = (FileEditorInput) getEditorInput();

		try {
			// WS情報の読み込み
			serviceComponent = WebserviceUtil.loadServiceComponent(input
					.getFile(), false);

		} catch (IOException e) {
			App_producer_processDiagramEditorPlugin.getInstance().logInfo("WS\u30d5\u30a1\u30a4\u30eb\u306e\u8aad\u8fbc\u307f\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002",e);
			e.printStackTrace();
		}

		// Reached both when the load returns null and after a logged IOException, so
		// serviceComponent is never null after this method.
		if (serviceComponent == null) {
			serviceComponent = WebserviceUtil.CreateServiceComponent();
		}
	}



	protected void createContentInformationSettingSectionPart(SectionPart sectionPart) {
		// Kept so doSaveComponent can mark it dirty again after a failed save.
		this.sectionPart = sectionPart;
		// The part is built around serviceComponent, so edits made through it change the same
		// object that doSaveComponent writes.
		part = new WebserviceDiagramEditorSectionPart(serviceComponent);

		part.createSection(sectionPart);
	}

	protected IEditorSite createSite(IEditorPart editor) {

		return super.createSite(editor);
	}

	public Object getAdapter(Class type) {
		// IFile requests go straight to the editor input, bypassing the superclass.
		if (type == IFile.class)
			return getEditorInput().getAdapter(type);
		// For an outline page request, the table viewer is only refreshed as a side effect. The
		// returned adapter still comes from the superclass.
		if (type == IContentOutlinePage.class && part != null
				&& part.getWsTableViewer() != null) {
			part.getWsTableViewer().getTableViewer().refresh();
		}
		return super.getAdapter(type);
	}

	/**
	 * inputのIFileに保存する。
	 */
	protected void doSaveComponent(IProgressMonitor monitor) {

		// An IOException is logged, the monitor is cancelled and the section is marked dirty
		// again, so the caller sees the save as failed and the editor stays dirty.
		IFileEditorInput input = (IFileEditorInput) getEditorInput();

		try {
			// 保存
			WebserviceUtil.saveWebServiceComponent(input.getFile(),
					serviceComponent, false);

		} catch (IOException e) {
			App_producer_processDiagramEditorPlugin.getInstance().logInfo("The ws file save failed.", e);
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			if (sectionPart != null) {
				sectionPart.markDirty();
			}
		}
	}


	public Component getComponent() {
		return serviceComponent;
	}

	protected int getCurrentPage() {
		return super.getCurrentPage();
	}

	public Object getSelectedPage() {
		return super.getSelectedPage();
	}

	public void dispose() {
		// リソースリスナを分離
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(
				resourceChangeListener);

		// リソース情報を解放
		Resource resource = WebserviceUtil
				.getResource(
						((IFileEditorInput) getEditorInput()).getFile(),
						false);

		// getResource may return null, in which case there is nothing to unload.
		if (resource != null) {
			resource.unload();
		}

		super.dispose();
	}
}
