/*
 * A one-page wizard that generates design documents. The constructor takes the project from the
 * first selected element. It then narrows the selection to the files whose extensions at least one
 * known design document supports, and the page starts from that narrowed list. On finish, the
 * page's choices are packed into a DocumentGenerateOperation. That operation runs in the wizard
 * container with a progress monitor and a cancel button. Cancellation, thrown exceptions and a
 * failed status each make finish return false, and the last two also show an error dialog.
 */
package jp.co.eldeto.app.producer.core.docgen.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.docgen.DocumentGeneratorPlugin;
import jp.co.eldeto.app.producer.core.docgen.IDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.ApProcessDefineDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.ApProcessListDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.BatchDefineDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.BatchListDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.CRUDDefinitionDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.DomainDefinitionDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.EntityDefinitionDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.EntityListDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.LogicalERDDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.PhysicalERDDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.ScreenDefineDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.ScreenListDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.ScreenProcessDefineDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.ScreenTransitionDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.SqlDefineDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.SqlListDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.WebServiceDefineDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.documents.WebServiceListDesignDocument;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;

/**
 * 設計書出力を行うウィザードです。
 *
 */
public class DocumentGenerateWizard extends Wizard {

	/** 選択されたリソースのうち、サポートされる拡張子のファイルのみを保持する選択です。 */
	private final IStructuredSelection initialResourceSelection;

	/**
	 * Taken from the first selected element only; every document is generated into this project,
	 * even when later elements belong to other projects.
	 */
	private final IProject project;

	/** アプリケーションプロデューサのプロジェクト設定ヘルパークラス。 */
	private final IApplicationProducerProjectInfo applicationProducerProjectInfo;

    /** 作業ページ。 */
	private DocumentGenerateWizardPage documentGenerateWizardPage;

    /** 作成可能なドキュメント一覧。 */
	private IDesignDocument[] designDocuments = new IDesignDocument[] {
			// 業務機能設計書
			new ScreenProcessDefineDesignDocument(),
			new BatchListDesignDocument(),
			new BatchDefineDesignDocument(),
			new WebServiceListDesignDocument(),
			new WebServiceDefineDesignDocument(),
			new ApProcessListDesignDocument(),
			new ApProcessDefineDesignDocument(),

			// データベース設計書
			new CRUDDefinitionDesignDocument(),
			new SqlListDesignDocument(),
			new SqlDefineDesignDocument(),
			new DomainDefinitionDesignDocument(),

			// 画面設計書
			new ScreenTransitionDesignDocument(),
			new ScreenListDesignDocument(),
			new ScreenDefineDesignDocument(),

			// E-R図
			new LogicalERDDesignDocument(),
			new PhysicalERDDesignDocument(),

			// エンティティ
			new EntityListDesignDocument(),
			new EntityDefinitionDesignDocument(),
	};


	/**
	 * {@link DocumentGenerateWizard}を構築します。<br>
	 * {@code structuredSelection}の先頭はプロジェクトまたはリソースです。
	 *
	 * @param structuredSelection
	 *            先頭がプロジェクトまたはリソースである、構造化された選択
	 */
	public DocumentGenerateWizard(IStructuredSelection structuredSelection) {

		// iMart Eclipseプロジェクトを得る
		Object firstElement = structuredSelection.getFirstElement();
		IProject project;
		// IProject is checked before IResource because a project is also a resource.
		if (firstElement instanceof IProject) {
			project = (IProject) firstElement;
		} else if (firstElement instanceof IResource) {
			IResource resource = (IResource) firstElement;
			project = resource.getProject();
		} else {
			// A first element that is neither a project nor a resource is rejected, with its
			// toString as the message.
			throw new IllegalArgumentException(firstElement.toString());
		}
		// Safe to call here because the designDocuments field initializer runs before the
		// constructor body, so the supported extensions are already known.
		initialResourceSelection = filter(structuredSelection);
		this.project = project;
		this.applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(project);

		setWindowTitle("設計書出力");
		// Without this, the container's run would have no progress monitor to show the operation's
		// steps.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Example: a selected folder holds x.foo and y.bar, and only "foo" is supported, so the result
	 * holds x.foo alone. A file reached twice, say through its folder and directly, appears twice,
	 * because files is a list.
	 */
	private IStructuredSelection filter(IStructuredSelection selection) {
		// サポートされる拡張子のみを出力対象とするためにフィルターを掛けます

		/** サポートされている拡張子 */
		Set<String> supportedExtensions = new HashSet<>();
		// Union of every document's extensions; the set drops repeats.
		for (IDesignDocument designDocument: this.designDocuments) {
			supportedExtensions.addAll(Arrays.asList(designDocument.getSupportExtensions()));
		}

		/** サポートされているIFileの集合 */
		List<IFile> files = new ArrayList<>();

		// Elements that are not resources are skipped.
		Iterator<?> iterator = selection.iterator();
		while (iterator.hasNext()) {
			Object element = iterator.next();
			if (element instanceof IResource) {
				IResource resource = (IResource) element;
				try {
					// 子供のリソースがいれば必要であれば再起的に拡張子の一致をチェックする
					resource.accept(new SupportedFileCollector(files, supportedExtensions));
				} catch (CoreException ex) {
					// A failed visit is logged, and the files collected before the failure stay in
					// the list; the other elements are still processed.
					DocumentGeneratorPlugin.logException(ex);
				}
			} else if(element instanceof IProject) {
				IProject proj = (IProject) element;
				try {
					// 子供のリソースがいれば必要であれば再起的に拡張子の一致をチェックする
					proj.accept(new SupportedFileCollector(files, supportedExtensions));
				} catch (CoreException ex) {
					DocumentGeneratorPlugin.logException(ex);
				}
			}
		}

		/** フィルターが掛けられた選択 */
		return new StructuredSelection(files);
	}

    /** サポートするファイル拡張子を持つファイルを再起的にリソースから取り出すリソースビジターです。 */
	private final class SupportedFileCollector implements IResourceVisitor {

		/** 収集したファイル。 */
		private final List<IFile> files;

		/** サポートしているファイル拡張子のセット。 */
		private final Set<String> supportedExtensions;

		/**
		 * SupportedFileCollector を構築します。
		 * @param files 収集したファイルの格納先
		 * @param supportedExtensions サポートしているファイル拡張子のセット
		 */
		private SupportedFileCollector(
				List<IFile> files,
				Set<String> supportedExtensions)
		{
			// Adds into the caller's list, so one list gathers files from all selected elements.
			this.files = files;
			this.supportedExtensions = supportedExtensions;
		}

		@Override
		public boolean visit(IResource resource) throws CoreException {
			int type = resource.getType();
			if (type == IResource.FILE) {
				IFile file = (IFile) resource;
				// The match is exact and case-sensitive. A file with no extension gives null,
				// which matches only if null was added to the set.
				if (supportedExtensions.contains(file.getFileExtension())) {
					files.add(file);
				}
			}
			// Returning true for every resource makes the walk descend into every project and
			// folder; files have no children.
			return true;
		}
	}

	@Override
	public void addPages() {
	    // ページは一つ
		documentGenerateWizardPage = new DocumentGenerateWizardPage(
				"Design Document", initialResourceSelection, project, applicationProducerProjectInfo, designDocuments);
		// The page gets the filtered selection, the project, its helper and the full document
		// array to choose from.
		addPage(documentGenerateWizardPage);
	}

	@Override
	public boolean performFinish() {
		// Values are read from the page at finish time; the page decides which documents are
		// enabled.
		List<IResource> resources = documentGenerateWizardPage.getResources();
		String destination = documentGenerateWizardPage.getDestinationValue();
		String outputFormat = documentGenerateWizardPage.getFormatValue();
		List<IDesignDocument> designDocuments = documentGenerateWizardPage.getEnableDesignDocuments();
		// Returning false keeps the wizard open, so the user can change settings and retry.
		return executeExportOperation(new DocumentGenerateOperation(project, applicationProducerProjectInfo, resources, destination, outputFormat, designDocuments));
	}

	/**
	 * エクスポート（='DocumentGenerateOperation' を保持）をセットして実行します。
	 * @param operation エクスポート
	 * @return エクスポートを実行成功した場合に true、それ以外は false
	 */
	protected boolean executeExportOperation(DocumentGenerateOperation operation) {
		try {
			// Fork true runs the operation off the UI thread, and cancelable true shows a cancel
			// button.
			getContainer().run(true, true, operation);
		} catch (InterruptedException e) {
			// Cancel returns false without a dialog.
			return false;
		} catch (InvocationTargetException e) {
			// Shows the unwrapped cause, which is the refresh failure or any runtime exception
			// from the operation.
			displayErrorDialog(e.getTargetException());
			return false;
		}

		// A non-OK status is set only when a document failed with a CoreException or
		// BirtException.
		IStatus status = operation.getStatus();
		if (!status.isOK()) {
			ErrorDialog.openError(getContainer().getShell(), getErrorDialogTitle(), "設計書の出力中にエラーが発生しました", status);
			return false;
		}

		return true;
	}

	protected void displayErrorDialog(String message) {
		MessageDialog.openError(getContainer().getShell(), getErrorDialogTitle(), message);
	}

	protected void displayErrorDialog(Throwable exception) {
		// A generic failure message stands in when the exception has none.
		String message = exception.getMessage();

		if (message == null) {
			message = "設計書の出力に失敗しました。";
		}

		displayErrorDialog(message);
	}

	protected String getErrorDialogTitle() {
		// The same title is used for both error dialogs; subclasses can override it.
		return "エラー";
	}
}
