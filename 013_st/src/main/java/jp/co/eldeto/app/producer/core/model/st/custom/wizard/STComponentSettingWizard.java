/*
 * Wizard that links a selected screen-transition diagram node to another ST component, which is
 * either created here or picked in the inherited selection page, and records which start element
 * of that component the node begins at. The constructor keeps the node and reads its label text.
 * addPages appends the new-component page and the start-select page. isCreate decides both the
 * page path and what performFinish does. pageChanged gives the start-select page the chosen
 * component's resource, or null when creating, whenever that page becomes current. performFinish
 * gets the reference component, then writes it and the chosen start ID into the node's model
 * element.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.STStartSelectWizardPage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.CommandUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * STコンポーネント設定ウィザードクラス
 *
 *
 */
public class STComponentSettingWizard extends ComponentSettingWizard {
	/** もとになる図形パート */
	private ShapeNodeEditPart selectPart;

	/** 新規コンポーネント作成ページ */
	private IComponentNewWizardPage componentNewWizardPage;
	/** スタート選択ページ */
	private STStartSelectWizardPage startSelectWizardPage;


	/** 参照先コンポーネント */
	public RefComponent refComponent = null;

	/** コンポーネント新規作成時におけるコンポーネント名 */
	private String componentName;

	/**
	 * コンストラクタ
	 */
	public STComponentSettingWizard() {
		super();
	}

	/**
	 * コンストラクタ
	 *
	 * @param selectObject
	 *            編集パート
	 */
	public STComponentSettingWizard(Object selectObject) {
		super();
		// Any argument that is not a ShapeNodeEditPart throws ClassCastException here, before the
		// label lookup.
		this.selectPart = (ShapeNodeEditPart) selectObject;

		// Turns on the dialog's progress area; performFinish passes this container to
		// CommandUtil.createSTComponent when creating.
		setNeedsProgressMonitor(true);

		// The node's first content-pane child is read as its name label; any failure, such as no
		// children or a different figure type, is swallowed and leaves componentName null.
		try {
			componentName = ((WrappingLabel) ((ShapeNodeEditPart) selectObject)
					.getContentPane().getChildren().get(0)).getText();
		} catch (Exception ignore) {
		}
		// Turns a missing name into an empty string, so setComponentName in addPages gets a
		// non-null value.
		if (componentName == null || "".equals(componentName)) {
			componentName = "";
		}
	}

	public String getComponentFullName() {
		return "Screen Transition Component (ST)";
	}

	public String getComponentShortName() {
		return "ST";
	}

	public ViewerFilter[] getViewFilters() {
		return new ViewerFilter[] { new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				// スタートを持っているコンポーネント（自分自身除く）
				if (element instanceof IFile) {
					// A file is kept only if it is not the file open in the active editor and it
					// contains a start element; elements that are not files, such as folders, are
					// always kept.
					return Util.getActiveFile() != element
							&& Util.hasStartElement(element);
				}
				return true;
			}
		} };
	}

	@Override
	public void addPages() {
		super.addPages();

		// 新規ウィザードページャの生成、追加
		List<IWizardPage> wizardPages = ComponentNewWizardManager
				.getComponentNewWizardPages(new StructuredSelection(
						selectPart), "st");
		// Only the first page from the manager is used, so any further pages are ignored and an
		// empty list throws here.
		componentNewWizardPage = (IComponentNewWizardPage) wizardPages.get(0);
		componentNewWizardPage.setTitle("新規ST設定ウィザード");
		// コンポーネント名を設定
		componentNewWizardPage.setComponentName(componentName);

		// 新規ページの追加
		addPage(componentNewWizardPage);

		// スタート選択ページの追加
		startSelectWizardPage = new STStartSelectWizardPage(new StructuredSelection(this.selectPart));
		// スタート選択ページのデスクリプション設定
		startSelectWizardPage.setDescription("参照先の開始ポイントをしてください。");
		// スタート選択ページ追加
		addPage(startSelectWizardPage);
	}

	public IWizardPage getNextPage(IWizardPage page) {
		// 新規作成の場合
		if (isCreate()) {
			return super.getNextPage(page);
		}

		// When an existing component is used, this returns the page two steps after the given one,
		// so the page in between is skipped.
		return super.getNextPage(super.getNextPage(page));
	}

	public boolean canFinish() {
		if (isCreate()) {
			return super.canFinish();
		} else {
			// コンポーネント選択ページを除いたページの完了状況を返す。
			for (int i = 0; i < getPages().length; i++) {
				// Every page except index 1 must be complete; for example, with pages at indices 0
				// to 3, pages 0, 2 and 3 are checked.
				if (i != 1) {
					if(! getPages()[i].isPageComplete()){
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 終了前処理
	 */
	public boolean performFinish(){
		// In existing mode this stays true, so the result there depends only on reaching the end
		// of the method.
		boolean createSTComponent = true;
		boolean setInObject = true;

		// 選択されている参照先開始ポイントを取得
		final StartElement start = startSelectWizardPage.getStartElement();

		// 新規作成時
		if (isCreate()) {
			// 新規の場合の参照先コンポーネント取得
			ScreenTransitionComponent newComponent = (ScreenTransitionComponent) componentNewWizardPage
					.getNewComponent();
			// The start chosen on the start-select page is added to the new component before it is
			// saved, so the stored start ID names an element inside that component.
			newComponent.getElements().add(start);
			// A null result from createSTComponent ends the finish with false before the selected
			// node is changed.
			createSTComponent = (CommandUtil.createSTComponent(
					componentNewWizardPage.getNewComponentFileURI(),
					newComponent, getContainer()) != null);

			if (!createSTComponent) {
				return false;
			}

			refComponent = newComponent.toRefComponent();

		} else { // 既存選択時
			// 参照先コンポーネント取得
			refComponent = getRefComponent();
		}

		// 選択図形への参照先の設定
		final RefElement selectObject = (RefElement) selectPart
				.getNotationView().getElement();
		// Returning false keeps the wizard open; in create mode the new component file has already
		// been made by this point.
		if (selectObject == null) {
			return false;
		}

		setRefComponentIntoElement(selectObject, refComponent);

		// 参照先開始ポイントの設定
		// 実行可能なトランザクションをとる。
		TransactionalEditingDomain editingDomain = TransactionUtil
				.getEditingDomain(selectObject);
		// If the element has no editing domain, the start path is left as it was and the method
		// still goes on to its return.
		if (editingDomain != null) {
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {

						// Runs inside the transaction that RecordingCommand opens, which the
						// editing domain needs for model changes; going through the command stack
						// also makes the change undoable.
						protected void doExecute() {
							// 開始ポイントID取得
							String startId = start.getId();

							// 参照先開始ポイントの設定
							selectObject.setStartPath(startId);
						}
					});
		}

		return createSTComponent && setInObject;
	}

	public String getCanbeSelectedResourceType() {
		return "ST";
	}

	@Override
	public boolean isOnlySelectedSingleComponent() {
		return true;
	}

	public void pageChanged(PageChangedEvent event) {
		Object selectedPage = event.getSelectedPage();
		// The start page's input is reset each time it becomes current; moving to any other page
		// marks it incomplete, so it must be completed again after the user leaves it.
		if (startSelectWizardPage == selectedPage) {
			IResource resource;

			// In create mode the component does not exist yet, so the page gets null as its input.
			if (isCreate()) {
				// 新規の場合の参照先コンポーネント取得
				resource = null;
			} else { // 参照の場合
				// 参照先コンポーネントリソースを取得
				resource = getComponentResource();
			}

			this.startSelectWizardPage.setInput(resource);

		} else {
			startSelectWizardPage.setPageComplete(false);
		}
	}

}
