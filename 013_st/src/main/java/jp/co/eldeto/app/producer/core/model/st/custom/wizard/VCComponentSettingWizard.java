/*
 * Wizard that attaches a view component reference to the view element selected in the active
 * workbench page, using either a newly created and saved VC or one picked in the inherited
 * selection page. addPages reads the workbench selection once, builds every page the manager
 * returns for vc, and gives the first page the node label that the constructor captured.
 * performFinish gets the reference, saving the new component in a forked runnable when creating,
 * and sets it into the model element behind the first selected edit part. In existing mode no page
 * follows the current one.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.dnd.VCSelectFilter;
import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSelectWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.PlatformUI;

/**
 * VCコンポーネント設定ウィザードクラス
 *
 *
 */
public class VCComponentSettingWizard extends ComponentSettingWizard {
	/** 新規コンポーネント作成ページ */
	private IComponentNewWizardPage componentNewWizardPage;

	/**
	 * Workbench selection read in addPages and used again in performFinish; it is null until
	 * addPages runs.
	 */
	private ISelection selection;

	/** コンポーネント新規作成時におけるコンポーネント名 */
	private String componentName;

	/**
	 * コンストラクタ
	 */
	public VCComponentSettingWizard() {
		super();
	}

	/**
	 * コンストラクタ
	 *
	 * @param selectObject
	 *            編集パート
	 */
	public VCComponentSettingWizard(Object selectObject) {
		super();
		try {
			// A missing or non-label first child leaves componentName null, which is fixed below;
			// this constructor keeps no edit part, so the element to update later comes from the
			// workbench selection.
			componentName = ((WrappingLabel) ((ShapeNodeEditPart) selectObject)
					.getContentPane().getChildren().get(0)).getText();
		} catch (Exception ignore) {
		}
		if (componentName == null || "".equals(componentName)) {
			componentName = "";
		}
	}

	public String getComponentFullName() {
		return "View Component (VC)";
	}

	public String getComponentShortName() {
		return "VC";
	}

	@Override
	public void addPages() {
		super.addPages();

		// The selection is taken when the pages are built, not at finish, so the element updated
		// is the one selected at that moment.
		selection = getSelection();
		// 新規ウィザードページャの生成、追加
		List<IWizardPage> wizardPages = ComponentNewWizardManager
				.getComponentNewWizardPages(selection, "vc");
		// Only the first page receives the name, but every page in the list is added below.
		componentNewWizardPage = (IComponentNewWizardPage) wizardPages.get(0);
		// コンポーネント名を設定
		componentNewWizardPage.setComponentName(componentName);

		// 新規ページの追加
		for (IWizardPage aWizardPage : wizardPages) {
			addPage(aWizardPage);
		}
	}

	public IWizardPage getNextPage(IWizardPage page) {
		// 新規作成の場合
		if (isCreate()) {
			return super.getNextPage(page);
		}

		// Returning null in existing mode ends the page sequence at the current page.
		return null;
	}

	/**
	 * 終了前処理
	 */
	public boolean performFinish(){
		RefComponent refComponent = null;
		// 新規作成時
		if (isCreate()) {
			// 新規の場合の参照先コンポーネント取得
			refComponent =  componentNewWizardPage.getNewComponent().toRefComponent();

			componentNewWizardPage.getNewComponentFile();
			try {
				// The save runs forked and cannot be cancelled; IO, invocation and interrupt
				// failures are printed and finish returns false.
				getContainer().run(true, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
									InterruptedException {
						monitor.worked(1);

						try {
							componentNewWizardPage.saveNewComponent(monitor);
						} catch (IOException e) {
							// IOException is wrapped because run only lets
							// InvocationTargetException and InterruptedException through; it
							// reaches the first catch below.
							throw new InvocationTargetException(e);
						}
					}
				});
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				return false;
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}

		} else { // 既存選択時
			// 参照先コンポーネント取得
			refComponent = getRefComponent();
		}

		// 選択図形への参照先の設定
		if (selection instanceof IStructuredSelection) {
			// The casts expect the first selected item to be a ViewElementEditPart whose notation
			// View holds a ViewElement; another type throws ClassCastException, and an empty
			// selection gives null, so getModel throws NullPointerException.
			ViewElement selectObject = (ViewElement) ((View)((ViewElementEditPart)(((IStructuredSelection) selection)
					.getFirstElement())).getModel()).getElement();
			setRefComponentIntoElement(selectObject, refComponent);
		}

		// When the selection is not structured, no element is updated and the method still returns
		// true.
		return true;
	}

	public boolean canFinish() {
		// On the component selection page, finish is allowed only in existing mode and only when
		// that page is complete; on every other page the superclass decides.
		boolean isStartPage = getContainer().getCurrentPage() instanceof ComponentSelectWizardPage;
		if(isStartPage){
			if(isCreate()){
				return false;
			}
			return getContainer().getCurrentPage().isPageComplete();
		}
		else{
			return super.canFinish();
		}
	}

	public String getCanbeSelectedResourceType() {
		return "VC";
	}

	@Override
	public boolean isOnlySelectedSingleComponent() {
		return true;
	}

	public void pageChanged(PageChangedEvent event) {
	}

	private ISelection getSelection(){
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
		.getSelection();
	}

	private void setPtoject(IWizardPage componentNewWizardPage){
		if(componentNewWizardPage instanceof AbstractComponentNewWizardPage){
		IFile file = PlatformUI.getWorkbench()
		.getActiveWorkbenchWindow().getActivePage().getActiveEditor()
		.getEditorInput().getAdapter(IFile.class);

			((AbstractComponentNewWizardPage) componentNewWizardPage)
					.setProject(file.getProject());
		}
	}

	public ViewerFilter[] getViewFilters() {
		// Returns a single VCSelectFilter as the filter array for the component selection view.
		VCSelectFilter filter = new VCSelectFilter();
		return new VCSelectFilter[]{filter};
	}
}
