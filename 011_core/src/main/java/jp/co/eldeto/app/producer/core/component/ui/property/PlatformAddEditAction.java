/*
 * Adds a new platform model, or edits the one given at construction, through a one-page wizard,
 * then saves it to its file. The wizard owns a separate model that the page updates on every
 * keystroke, and getResult returns that live instance. With no selected model, run appends the
 * result to the viewer's input collection and selects it. Otherwise it copies name, Java class and
 * script name into the selected model. After OK, and only when setProject was called, the model is
 * written and its file refreshed.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * プラットホーム追加/編集アクション
 */
public class PlatformAddEditAction extends Action {

	/** 選択モデル */
	private PlatformModel selectedModel = null;

	/** テーブルビュー */
	private TableViewer tableView = null;

	/** IProjectを保持する */
	private IProject project = null;

	/**
	 * コンストラクタ
	 * @param tableView the list table
	 * @param selectedModel 選択モデル
	 */
	public PlatformAddEditAction(TableViewer tableView, PlatformModel selectedModel){
		// The viewer's input must be a modifiable Collection of PlatformModel, because new models
		// are added to it directly.
		this.tableView = tableView;
		// Null means add mode. After a successful add, run sets it to the new model, so running
		// the same action again edits that model.
		this.selectedModel = selectedModel;
	}

	/**
	 * 実行メソッド
	 */
	@Override
	public void run() {

		//選択
		InputPlatformWizard wizard = new InputPlatformWizard(project);
		WizardDialog dialog;
		// Starting as CANCEL means the save step below is skipped unless a dialog returned OK.
		int result = Dialog.CANCEL;
		if (selectedModel == null) {
			//新規作成の場合
			dialog = new WizardDialog(tableView.getTable().getShell(), wizard);
			result = dialog.open();
			if (result == Dialog.OK) {

				// The wizard's own model, already filled with the trimmed field values by the
				// page's validation.
				PlatformModel model = wizard.getResult();

				//モデルの取得
				@SuppressWarnings("unchecked")
				Collection<PlatformModel> models = (Collection<PlatformModel>) tableView.getInput();
				// The new model goes into the same collection the viewer shows; refresh then
				// creates its row.
				models.add(model);

				//再描画
				tableView.refresh();

				//選択
				tableView.setSelection(new StructuredSelection(model));

				//選択部分の値を更新
				selectedModel = model;
			}
		} else {
			//編集の場合

			//選択部データの設定
			wizard.setModel(selectedModel);

			// The wizard edits its own copy filled by setModel, so cancelling leaves selectedModel
			// untouched.
			dialog = new WizardDialog(tableView.getTable().getShell(), wizard);

			//編集ダイアログの表示
			result = dialog.open();
			if (result == Dialog.OK) {

				// The id is not copied back; in edit mode the page makes the ID field read-only
				// whenever the copied id is non-empty.
				PlatformModel model = wizard.getResult();

				//選択エントリへ編集結果の値を設定
				selectedModel.setName(model.getName());
				selectedModel.setJavaClassName(model.getJavaClassName());
				selectedModel.setScriptObjectName(model.getScriptObjectName());

				//再描画
				tableView.refresh(selectedModel);

				//選択
				tableView.setSelection(new StructuredSelection(selectedModel));
			}
		}

		//ファイル保存
		if (project != null && result == Dialog.OK) {
			//オペレータ取得
			ICoreModelOperator modelImpl = new CoreModelOperatorImpl();

			//モデルからファイル生成
			IFile file = InterfaceModelManager.getModelFile(selectedModel);

			//ファイル保存
			boolean isSuccess = modelImpl.writePlatformObject(selectedModel, file);

			// The workspace is refreshed only when writePlatformObject reports success; a refresh
			// error is just printed.
			if (isSuccess) {
				try {
					file.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * IProjectをセットする
	 * @param project the Iproject
	 */
	public void setProject(IProject project) {
		// Must be set before run: the wizard uses it for the producer id and the class search
		// scope, and saving is skipped while it is null.
		this.project = project;
	}

	/**
	 *
	 * プラットホーム入力ウィザード
	 */
	class InputPlatformWizard extends Wizard implements INewWizard {

		/** モデル */
		private PlatformModel model;

		/** ページ */
		private InputPlatformWizardPage page;

		/** プロジェクト */
		private IProject project;

		/**
		 * コンストラクタ
		 * @param project the project
		 */
		protected InputPlatformWizard(IProject project) {
			// The project is stored before initModel runs, because initModel reads the producer id
			// from it.
			setWindowTitle(Messages.PlatformAddEditAction_InputPlatformDialog_TITLE);
			this.project = project;
			initModel();
		}

		/**
		 * モデルの初期化
		 */
		private void initModel() {
			// The string fields start as empty strings, not null. The page passes them to
			// Text.setText, which does not accept null, and an empty id keeps the ID field
			// editable in add mode.
			model = ModelFactory.eINSTANCE.createPlatformModel();
			model.setProducerId(ProjectUtil.getProducerId(project));
			model.setFileExtension("pla");
			model.setId("");
			model.setName("");
			model.setJavaClassName("");
			model.setScriptObjectName("");
			model.setPrimitive(false);
			model.setUpdateFlag(true);
		}

		/*
		 * (非 Javadoc)
		 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
		 */
		public void init(IWorkbench workbench, IStructuredSelection selection) {}

		/*
		 * (非 Javadoc)
		 * @see org.eclipse.jface.wizard.Wizard#addPages()
		 */
		@Override
		public void addPages() {
			// The page gets this same model instance, so its edits become the wizard's result
			// without any copying on finish.
			super.addPages();
			page = new InputPlatformWizardPage("InputPlatformWizardPage", model);
			addPage(page);
		}

		/*
		 * (非 Javadoc)
		 * @see org.eclipse.jface.wizard.Wizard#performFinish()
		 */
		@Override
		public boolean performFinish() {
			// Nothing to collect here; the page has already written every field into the model,
			// and Finish is enabled only when validation passed.
			return true;
		}

		/**
		 * 入力結果の取得
		 * @return 入力結果
		 */
		public PlatformModel getResult() {
			return model;
		}

		/**
		 * モデルの設定
		 * @param model モデル
		 */
		public void setModel(PlatformModel model) {
			// A null argument leaves the blank defaults, which keeps the page in add mode.
			if (model != null) {
				this.model.setId(model.getId());
				this.model.setName(model.getName());
				this.model.setJavaClassName(model.getJavaClassName());
				this.model.setScriptObjectName(model.getScriptObjectName());
			}
		}
	} // end of class : InputPlatformWizard

	/**
	 * プラットホーム入力ウィザードページ
	 */
	class InputPlatformWizardPage extends WizardPage {

		/** プラットホームID */
		private Text fPlatformId;

		/** プラットホーム名 */
		private Text fPlatformName;

		/** プラットホームクラス名 */
		private Text fJavaClassName;

		/** プラットホームスクリプト名 */
		private Text fScriptName;

		/** 編集モデル */
		private PlatformModel model;

		/**
		 * コンストラクタ
		 * @param pageName ページ名
		 * @param model モデル
		 */
		protected InputPlatformWizardPage(String pageName, PlatformModel model) {
			super(pageName);
			setTitle(Messages.InputPlatformWizardPage_Title);
			// Shared with the wizard; doValidation writes the field values into it.
			this.model = model;
		}

		/*
		 * (非 Javadoc)
		 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
		 */
		public void createControl(Composite parent) {
			Composite container = new Composite(parent, SWT.NULL);

			// Three columns: each row is a label and a field spanning two columns, except the
			// class row, where the third column holds the browse button.
			GridLayout layout = new GridLayout(3, false);
			container.setLayout(layout);

			GridData gd = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(gd);

			Label label = new Label(container, SWT.NULL);
			label.setText("ID");

			fPlatformId = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			fPlatformId.setLayoutData(gd);

			label = new Label(container, SWT.NULL);
			label.setText(Messages.PlatformAddEditAction_InputPlatformDialog_fName);

			fPlatformName = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			fPlatformName.setLayoutData(gd);

			label = new Label(container, SWT.NULL);
			label.setText(Messages.PlatformAddEditAction_InputPlatformDialog_fJavaClassName);
			gd = new GridData();
			label.setLayoutData(gd);

			fJavaClassName = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			fJavaClassName.setLayoutData(gd);

			Button browseButton = new Button(container, SWT.PUSH);
			browseButton.setText(Messages.PlatformAddEditAction_InputPlatformDialog_btnBrowserClass);
			browseButton.setLayoutData(new GridData());
			browseButton.addSelectionListener(new SelectionAdapter() {

				/*
				 * (非 Javadoc)
				 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
				 */
				@Override
				public void widgetSelected(SelectionEvent e) {
					handleBrowseClass();
				}
			});

			label = new Label(container, SWT.NULL);
			label.setText(Messages.PlatformAddEditAction_InputPlatformDialog_fJavaScriptName);
			gd = new GridData();
			label.setLayoutData(gd);

			fScriptName = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			fScriptName.setLayoutData(gd);

			//非表示にする
			label.setVisible(false);
			// The script row is hidden but still built, loaded and listened to, so its value is
			// still written to the model.
			fScriptName.setVisible(false);

			// Loading the fields before the listeners are attached keeps the initial setText calls
			// from running validation early.
			initData();

			ModifyListener listener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					dialogChanged();
				}
			};

			fPlatformId.addModifyListener(listener);
			fPlatformName.addModifyListener(listener);
			fJavaClassName.addModifyListener(listener);
			fScriptName.addModifyListener(listener);

			Dialog.applyDialogFont(container);
			// Run once by hand so the page opens with the right error message and page-complete
			// state.
			dialogChanged();
			setControl(container);
		}

		/**
		 * データの初期化
		 */
		private void initData() {
			fPlatformId.setText(model.getId());
			fPlatformName.setText(model.getName());
			fJavaClassName.setText(model.getJavaClassName());
			fScriptName.setText(model.getScriptObjectName());

			//IDの入力エリアが入力されていれば編集不可にする。
			if (model.getId() != null && model.getId().trim().length() > 0) {
				fPlatformId.setEditable(false);
				fPlatformId.setBackground(fPlatformName.getDisplay()
						.getSystemColor(SWT.COLOR_GRAY));
			}
		}

		/**
		 * ダイアログ変更検知メソッド
		 */
		private void dialogChanged() {
			doValidation();
		}

		/**
		 * クラス名ブラウザイベント
		 */
		private void handleBrowseClass() {
			String className = "";
			// The starting value comes from the outer action's selected model, not from the text
			// field, and it is what comes back when no type is chosen.
			if (selectedModel != null) {
				className = selectedModel.getJavaClassName();
			}

			String select = showTypeSelectionDialog(className);

			fJavaClassName.setText(select);
		}

		/**
		 * タイプダイアログ
		 * @param value 設定済見値
		 * @return 入力値
		 */
		public String showTypeSelectionDialog(String value) {
			try {
				// The last argument turns off multiple selection, so only the first result is read
				// below.
				SelectionDialog dialog = JavaUI.createTypeDialog(getShell(),
						new ProgressMonitorDialog(getShell()), ProjectUtil
								.getJavaSearchScope(project, false),
						2, false);
				dialog
						.setTitle(Messages.PlatformAddEditAction_InputPlatformDialog_fJavaClassSelect);
				dialog
						.setMessage(Messages.PlatformAddEditAction_InputPlatformDialog_fJavaClassSelectMsg);

				if (dialog.open() == Dialog.OK) {
					Object[] result = dialog.getResult();
					if (result.length > 0) {
						IType type = (IType) result[0];
						value = type.getFullyQualifiedName();
					}
				}
			} catch (JavaModelException e) {}
			// The incoming value is returned unchanged when the dialog is cancelled, returns
			// nothing, or creating it throws JavaModelException, which is swallowed.
			return value;
		}

		/**
		 * 入力値検証メソッド
		 * @return ステータス
		 */
		private IStatus doValidation() {
			// Any exception from the ValidationUtil checks becomes an ERROR status carrying the
			// exception's message.
			IStatus status = createStatus(IStatus.OK, "");

			try {
				//非編集は処理しない
				if (fPlatformId.getEditable()) {
					ValidationUtil.validateModelId(fPlatformId.getText(), "ID");

					//既に存在しないことの検証
					model.setId(fPlatformId.getText().trim());
					ValidationUtil.duplicateModelId(model, "ID");
				}

				//JavaClass必須
				ValidationUtil.validateNull(fJavaClassName.getText(),
						Messages.PlatformAddEditAction_InputPlatformDialog_fJavaClassName);
			} catch (Exception e) {
				status = createStatus(IStatus.ERROR, e.getMessage());
			}

			// Marking the page incomplete disables Finish, so the wizard cannot return OK while an
			// error is shown.
			if (!status.isOK()) {
				setErrorMessage(status.getMessage());
				setPageComplete(false);
			} else {
				setPageComplete(true);
				setErrorMessage(null);
			}

			//モデルのデータを更新
			model.setId(fPlatformId.getText().trim());
			model.setName(fPlatformName.getText().trim());
			model.setJavaClassName(fJavaClassName.getText().trim());
			model.setScriptObjectName(fScriptName.getText().trim());

			return status;
		}

		/**
		 * ステータス生成
		 * @param severity 重要度
		 * @param message メッセージ
		 * @return ステータスオブジェクト
		 */
		private IStatus createStatus(int severity, String message) {
			// Code 0 and no exception; the string is the plug-in id reported with the status.
			return new Status(severity,
					"jp.co.eldeto.app.producer.core", 0, message, null);
		}
	} // end of class : InputPlatformWizardPage
}
