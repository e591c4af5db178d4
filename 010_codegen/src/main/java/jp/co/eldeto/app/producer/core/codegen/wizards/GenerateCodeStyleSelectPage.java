/*
 * Wizard page that shows a project's package prefix, application ID and six sub-package names in
 * read-only fields and lets the user change them in a modal dialog. createControl builds the
 * layout and then initData fills the fields from project properties and validates them; the result
 * decides whether the wizard can go on. The setting button opens SetDialog, which copies the
 * page's current values as its baseline, checks edits as they are typed, and enables OK only when
 * every value is valid and at least one differs from the baseline. On OK the dialog writes the
 * values as project properties, and the page then re-reads and re-validates them.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GenerateCodeStyleSelectPage extends WizardPage {
	/**
	 * The only radio in its composite; initData selects it when a project is given, and isJavaEE
	 * reports its state.
	 */
	private Button isJavaEEButton;
	private Text packagePrefixText;
	/**
	 * These read-only fields supply SetDialog's starting values, and initialProjectPropertySetting
	 * refills them from the project.
	 */
	protected Text applicationIdText;
	protected Text serviceText;
	protected Text ctrFrameworkText;
	protected Text bizFrameworkText;
	protected Text dataFrameworkText;
	protected Text batchText;
	protected Text webserviceText;
	private Button setButton;
	/**
	 * May be null, in which case initData leaves every field empty and runs no validation.
	 */
	protected IProject applicationProject;

	protected GenerateCodeStyleSelectPage(IProject applicationProject) {
		// The page starts with no image descriptor; the message set below shows until validation
		// sets an error.
		super(Messages.GenerateCodeStyleSelectPage_PageName, Messages.GenerateCodeStyleSelectPage_TITLE,null);
		setMessage(Messages.GenerateCodeStyleSelectPage_Message);
		this.applicationProject = applicationProject;
	}

	public void createControl(final Composite parent) {
		// Composite
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 20;
		composite.setLayout(layout);

		// Label
		Label label = new Label(composite, 1);
		label.setText(Messages.GenerateCodeStyleSelectPage_Description);

		// 設定用コンポジット
		Composite settingComp = new Composite(composite, 4);
		settingComp.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		// Two columns put the radio button and the setting button on one row.
		GridLayout settingCompLayout = new GridLayout(2, false);
		settingCompLayout.marginWidth = 10;
		settingCompLayout.marginHeight = 10;
		settingCompLayout.horizontalSpacing = 100;
		settingComp.setLayout(settingCompLayout);
		
		// ラジオボタン1: JavaEE ※必ずtrue
		isJavaEEButton = new Button(settingComp, SWT.RADIO);
		isJavaEEButton.setText(Messages.GenerateCodeStyleSelectPage_isJavaEEButton);

		// 設定ボタン
		setButton = new Button(settingComp, SWT.PUSH);
		setButton.setText(Messages.GenerateCodeStyleSelectPage_SettingButton);
		addSetListener(setButton, applicationProject);

		// パッケージ・API作成に必要な情報情報の作成
		createModelInfoComp(createDetailComp(composite));

		// サブパッケージ配下情報の作成
		createSubPackageComp(createDetailComp(composite));

		// The fields are filled only after every control exists, because initData writes to each
		// text field and then runs validation.
		setControl(composite);

		initData();
	}

	/**
	 * 設定ボタンのリスナを追加する
	 * @param setButton
	 * @param applicationProject
	 */
	private void addSetListener(Button setButton, final IProject applicationProject) {
		// Only a mouse press opens the dialog; double-click and release do nothing, and no
		// selection listener is added.
		setButton.addMouseListener(new MouseListener(){

			@Override
			public void mouseDoubleClick(MouseEvent e) {}

			@Override
			public void mouseDown(MouseEvent e) {
				// The page itself is passed in so the dialog can read its fields and refresh them
				// after OK.
				SetDialog Dialog =	new SetDialog(Display.getDefault().getActiveShell(), GenerateCodeStyleSelectPage.this);
				Dialog.open();
			}

			@Override
			public void mouseUp(MouseEvent e) {						
			}});
	}

	/**
	 * パッケージ・API作成に必要な情報を追加する等の設定を行う。
	 * @param comp
	 */
	private void createModelInfoComp(Composite comp) {
		// Two columns pair each label with its text, since createText adds a label and then a
		// text.
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 70;
		comp.setLayout(layout);

		// 「パッケージのプレフィックス」のtext
		packagePrefixText = createText(comp,
				Messages.GenerateCodeStyleSelectPage_packagePrefixText);

		// 「アプリケーションID」のtext
		applicationIdText = createText(comp,
				Messages.GenerateCodeStyleSelectPage_ApplicationID);
	}

	/**
	 * サブパッケージのラベルとtextを追加
	 * @param comp
	 */
	private void createSubPackageComp(Composite comp) {
		// Group
		Group group = new Group(comp, SWT.NONE);
		group.setText(Messages.GenerateCodeStyleSelectPage_subPackageComp);
		
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Same two-column pairing as the model info block, for the six sub-package rows.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 15;
		layout.verticalSpacing = 15;
		layout.horizontalSpacing = 70;
		group.setLayout(layout);

		// 「サービス」のtext
		serviceText = createText(group, Messages.GenerateCodeStyleSelectPage_serviceText);
		
		// 「アプリケーションフレームワークのイベントコントローラーに用いるサブパッケージ名」のtext
		ctrFrameworkText = createText(group, Messages.GenerateCodeStyleSelectPage_ctrFrameworkText);

		// 「アプリケーションフレームワークのイベントビジネスに用いるサブパッケージ名」のtext
		bizFrameworkText = createText(group, Messages.GenerateCodeStyleSelectPage_bizFrameworkText);

		// 「インテグレーションフレームワークDataServiceを用いるために使うサブパッケージ名」のtext
		dataFrameworkText = createText(group, Messages.GenerateCodeStyleSelectPage_dataFrameworkText);
		
		// バッチ
		batchText = createText(group, Messages.GenerateCodeStyleSelectPage_batchGroup);
		
		// Web Service
		webserviceText = createText(group, Messages.GenerateCodeStyleSelectPage_webServiceGroup);
	}

	/**
	 * 読み取り専用のTextウィジェットを追加する
	 * @param comp
	 * @param labelText ラベルに表示する文字列
	 * @return 作成したText
	 */
	private Text createText(Composite comp, String labelText) {
		// Each call adds two controls, label first, so a two-column parent places them on one row.
		new Label(comp, 1).setText(labelText);
		// Read-only: values change only through initialProjectPropertySetting, after the dialog
		// saves.
		final Text text = new Text(comp, SWT.READ_ONLY);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	/**通常１つのラベルとtextだけのインデントをする Composite。<br>
	 * このComposite内にさらにCompositeで表記されるgroupを含む可能性もある。<br>
	 * composite - the parent composite
	 */
	private Composite createDetailComp(Composite composite) {
		final Composite comp = new Composite(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		griddata.horizontalIndent = 20;
		// verticalIndent -15 against the outer layout's verticalSpacing of 20 pulls each detail
		// block up, leaving about 5 pixels above it.
		griddata.verticalIndent = -15;
		comp.setLayoutData(griddata);
		comp.setLayout(new GridLayout());

		return comp;
	}

	private void initData() {
		// Without a project nothing is filled or validated, so the page keeps its default
		// completion state.
		if (applicationProject != null) {
			// Javaeeにデフォルトチェック。※isJavaEE
			isJavaEEButton.setSelection(true);
			
			// デフォルト値の取得
			packagePrefixText.setText(PluginUtil.getProperty(applicationProject, "ApplicationProducer.ProjectId")); //$NON-NLS-1$
			
			// The prefix comes from the ProjectId property; the ID and sub-package names are read
			// through the project info object.
			initialProjectPropertySetting();
		}
	}

	/**
	 * 設定ダイアログでユーザが拡張した設定項目をセットする。
	 */
	protected void initialProjectPropertySetting() {
		// A new info object is built on each call, and okPressed calls this method after saving,
		// so the fields are refilled then.
		ApplicationProducerProjectInfoImpl productInfo = new ApplicationProducerProjectInfoImpl(applicationProject);

		applicationIdText.setText(productInfo.getApplicaitonID());
		serviceText.setText(productInfo.getServiceSubPackageName());
		ctrFrameworkText.setText(productInfo.getEventCtrSubPackageName());
		bizFrameworkText.setText(productInfo.getEventBizSubPackageName());
		dataFrameworkText.setText(productInfo.getDaoSubPackageName());
		batchText.setText(productInfo.getBatchSubPackageName());
		webserviceText.setText(productInfo.getWebServiceSubPackageName());

		// Checking of input
		validation();
	}

	/**
	 * 入力チェックを行う
	 */
	private void validation() {
		// The ID format is checked first. Only when it passes are an empty prefix or ID reported,
		// so one message shows at a time; e.g. an empty prefix with a valid ID gives the generic
		// message.
		String errorMessage = null;
		try {
			ValidationUtil.validateVariableName(applicationIdText.getText(), "アプリケーションID");
		} catch (ValidationException e) {
			errorMessage = "アプリケーションIDが正しくない。ex: applicationID";
		}
		
		if (errorMessage == null && 
				((packagePrefixText.getText().trim().equals(""))
				|| (applicationIdText.getText().trim().equals("")))) {
			errorMessage = Messages.GenerateCodeStyleSelectPage_errorMessage;
		}
		// A null message clears the page error; the page is complete exactly when no error was
		// found.
		setErrorMessage(errorMessage);
		setPageComplete(errorMessage == null);
	}

	/**
	 * アプリケーションIDを取得する<br>
	 * @return アプリケーションID
	 */
	public String getApplicationId() {
		// Returns the displayed value, which matches saved properties once
		// initialProjectPropertySetting has run.
		return applicationIdText.getText();
	}

	/**
	 * JavaEEが選ばれたのかどうか<br>
	 * @return 
	 */
	public boolean isJavaEE() {
		return isJavaEEButton.getSelection();
	}
	
	/**
	 * Modal editor for the seven values. The dialog is the modify listener of every text field,
	 * and each initial* string keeps the page value from when the dialog opened as the baseline
	 * for detecting changes.
	 */
	private class SetDialog  extends Dialog implements ModifyListener{
		private Label messageLabel;
		private Text txtApplicationID;
		private String initialApplicationId;
		private Text txtService;
		private String initialService;
		private Text txtEventCTR;
		private String initialEventCTR;
		private Text txtEventBiz;
		private String initialEventBiz;
		private Text txtDao;
		private String initialDao;
		private Text txtBatch;
		private String initialBatch;
		private Text txtWebService;
		private String initialWebService;
		private GenerateCodeStyleSelectPage page;
		
		protected SetDialog(Shell parentShell, GenerateCodeStyleSelectPage owner) {
			super(parentShell);
			// Kept so the dialog can read the page's fields, its project and its refresh method.
			page = owner;
		}
		
		@Override
		protected void okPressed() {
			// Order matters: properties are written before the page re-reads them, and
			// super.okPressed closes the dialog last.
			saveUserSetting();
			page.initialProjectPropertySetting();
			super.okPressed();
		}

		@Override
		protected Control createContents(Composite parent) {
			// The buttons exist only after super.createContents, so OK can be disabled here; it
			// stays disabled until an edit changes a value.
			Control control = super.createContents(parent);
			// ＯＫボタンを無効にしておく。
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			getShell().setText(Messages.GenerateCodeStyleSelectPage_sourceGen);
			return control;
		}
		
		@Override
		protected Control createDialogArea(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout());
			GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
			composite.setLayoutData(data);

			messageLabel = new Label(composite, SWT.NONE);
			// Red label for validation messages, empty when the input is acceptable.
			messageLabel.setForeground(composite.getDisplay().getSystemColor(SWT.COLOR_RED)); // Red
			messageLabel.setLayoutData(data);
			
			Group JavaeeGroup = new Group(composite,SWT.NONE);
			JavaeeGroup.setText(Messages.CodeGenSetting_JavaeeGroup);
			JavaeeGroup.setLayout(new GridLayout(2, false));
			data = new GridData(GridData.FILL_HORIZONTAL);
			JavaeeGroup.setLayoutData(data);
			
			Label lblApplicationID = new Label(JavaeeGroup, 1);
			data = new GridData();
			data.horizontalIndent = 10;
			lblApplicationID.setText(Messages.CodeGenSetting_lblApplicationID);
			lblApplicationID.setLayoutData(data);

			txtApplicationID = new Text(JavaeeGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtApplicationID.setLayoutData(data);
			// All seven texts share this dialog as listener, so any edit rechecks every value.
			txtApplicationID.addModifyListener(this);

			Group JavaeePackageGroup = new Group(JavaeeGroup,SWT.NONE);
			JavaeePackageGroup.setText(Messages.CodeGenSetting_JavaeePackageGroup);
			JavaeePackageGroup.setLayout(new GridLayout(2, false));
			data = new GridData(GridData.FILL_HORIZONTAL);
			// Spans both columns of the outer group so the sub-package rows sit below the ID row.
			data.horizontalSpan = 2;
			JavaeePackageGroup.setLayoutData(data);
			
			/**lblService**/
			Label lblService = new Label(JavaeePackageGroup, 1);
			lblService.setText(Messages.CodeGenSetting_lblService);
			txtService = new Text(JavaeePackageGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtService.setLayoutData(data);
			txtService.addModifyListener(this);

			/**lblEventCtr**/
			Label lblEventCtr = new Label(JavaeePackageGroup, 1);
			lblEventCtr.setText(Messages.CodeGenSetting_lblEventCtr);
			txtEventCTR = new Text(JavaeePackageGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtEventCTR.setLayoutData(data);
			txtEventCTR.addModifyListener(this);
		
			/**lblEventBiz**/
			Label lblEventBiz = new Label(JavaeePackageGroup, 1);
			lblEventBiz.setText(Messages.CodeGenSetting_lblEventBiz);
			txtEventBiz = new Text(JavaeePackageGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtEventBiz.setLayoutData(data);
			txtEventBiz.addModifyListener(this);

			/**lblDao**/
			Label lblDao = new Label(JavaeePackageGroup, 1);
			lblDao.setText(Messages.CodeGenSetting_lblDao);
			txtDao = new Text(JavaeePackageGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtDao.setLayoutData(data);
			txtDao.addModifyListener(this);

			/**lblBatch**/
			Label lblBatch = new Label(JavaeePackageGroup, 1);
			lblBatch.setText(Messages.GenerateCodeStyleSelectPage_batch);
			txtBatch = new Text(JavaeePackageGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtBatch.setLayoutData(data);
			txtBatch.addModifyListener(this);

			/**lblWebService**/
			Label lblWebService = new Label(JavaeePackageGroup, 1);
			lblWebService.setText(Messages.GenerateCodeStyleSelectPage_webService);
			txtWebService = new Text(JavaeePackageGroup, SWT.BORDER);
			data = new GridData();
			data.minimumWidth = 300;
			data.grabExcessHorizontalSpace = true;
			txtWebService.setLayoutData(data);
			txtWebService.addModifyListener(this);

			// Filling the fields here fires modifyText before the button bar exists; the null
			// check there makes those calls return early.
			setDefaultText();
			return super.createDialogArea(parent);
		}


		/**
		 * デフォルト値（現在の設定内容）を設定する。
		 */
		private void setDefaultText() {
			// アプリケーションＩＤ
			initialApplicationId = page.applicationIdText.getText();
			// Each baseline is captured before it is shown, so modifyText compares later edits
			// against the value at open time.
			txtApplicationID.setText(initialApplicationId);

			// サービスのサブパッケージ名
			initialService = page.serviceText.getText();
			txtService.setText(initialService);

			// アプリ基盤イベントコントローラーのサブパッケージ名
			initialEventCTR = page.ctrFrameworkText.getText();
			txtEventCTR.setText(initialEventCTR);

			// アプリ基盤イベントビジネスのサブパッケージ名
			initialEventBiz = page.bizFrameworkText.getText();
			txtEventBiz.setText(initialEventBiz);

			// Dao、DataServiceを用いるのサブパッケージ名
			initialDao = page.dataFrameworkText.getText();
			txtDao.setText(initialDao);

			// バッチのサブパッケージ名
			initialBatch = page.batchText.getText();
			txtBatch.setText(initialBatch);

			// WebServiceのサブパッケージ名
			initialWebService = page.webserviceText.getText();
			txtWebService.setText(initialWebService);
		}
		
		/**
		 * Every value is written even when unchanged; the page's initialProjectPropertySetting
		 * runs right after this to show them.
		 */
		private void saveUserSetting() {
			// アプリケーションＩＤ
			PluginUtil.setProperty(page.applicationProject, "applicaiton.id", txtApplicationID.getText());
			
			// サービスのサブパッケージ名
			PluginUtil.setProperty(page.applicationProject, "javaee.service.subpackage", txtService.getText());
			
			// アプリ基盤イベントコントローラーのサブパッケージ名
			PluginUtil.setProperty(page.applicationProject, "javaee.event.ctr.subpackage", txtEventCTR.getText());
			
			// アプリ基盤イベントビジネスのサブパッケージ名
			PluginUtil.setProperty(page.applicationProject, "javaee.event.biz.subpackage", txtEventBiz.getText());
			
			// Dao、DataServiceを用いるのサブパッケージ名
			PluginUtil.setProperty(page.applicationProject, "javaee.dao.subpackage", txtDao.getText());
			
			// バッチのサブパッケージ名
			PluginUtil.setProperty(page.applicationProject, "javaee.patch.subpackage", txtBatch.getText());
			
			// ＷｅｂＳｅｒｖｉｃｅのサブパッケージ名
			PluginUtil.setProperty(page.applicationProject, "javaee.webservice.subpackage", txtWebService.getText());
		}

		@Override
		public void modifyText(ModifyEvent e) {
			// OK is null until the button bar is created, e.g. while setDefaultText fills the
			// fields.
			if(getButton(IDialogConstants.OK_ID) == null){
				return ;
			}
			
			// OK is enabled first; any failing check below disables it again through
			// setErrorMessage.
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			// validation
			try {
				// The ID is checked first and a failure returns at once, so sub-package names are
				// not checked until the ID is valid.
				ValidationUtil.validateVariableName(txtApplicationID.getText(), txtApplicationID.getText());
			} catch (ValidationException ex) {
				setErrorMessage("アプリケーションIDが正しくない。ex: applicationID");
				return;
			}

			try {
				// The first invalid sub-package name stops the rest, and its exception message is
				// shown.
				ValidationUtil.validateComponentPackageName(txtService.getText(), txtService.getText());

				ValidationUtil.validateComponentPackageName(txtEventCTR.getText(), txtEventCTR.getText());

				ValidationUtil.validateComponentPackageName(txtEventBiz.getText(), txtEventBiz.getText());

				ValidationUtil.validateComponentPackageName(txtDao.getText(), txtDao.getText());

				ValidationUtil.validateComponentPackageName(txtBatch.getText(), txtBatch.getText());

				ValidationUtil.validateComponentPackageName(txtWebService.getText(), txtWebService.getText());

			} catch (ValidationException ex) {
				setErrorMessage(ex.getMessage());
				return;
			}

			// All values valid and equal to the baseline disables OK; e.g. typing a character and
			// deleting it again lands here. Any difference clears the message and enables OK.
			if (txtApplicationID.getText().equals(initialApplicationId) 

					&& txtService.getText().equals(initialService)
					&& txtEventCTR.getText().equals(initialEventCTR)
					&& txtEventBiz.getText().equals(initialEventBiz)
					&& txtDao.getText().equals(initialDao)
					&& txtBatch.getText().equals(initialBatch)
					&& txtWebService.getText().equals(initialWebService)) {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			} else {
				setErrorMessage(""); //$NON-NLS-1$
			}
		}
		
		private void setErrorMessage(String message) {
			// A null or empty message clears the label and enables OK; any other text is shown and
			// disables OK.
			if (message == null || message.equals("")) { //$NON-NLS-1$
				messageLabel.setText(""); //$NON-NLS-1$
				getButton(IDialogConstants.OK_ID).setEnabled(true);
			} else {
				messageLabel.setText(message);
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
		}
	}
}
