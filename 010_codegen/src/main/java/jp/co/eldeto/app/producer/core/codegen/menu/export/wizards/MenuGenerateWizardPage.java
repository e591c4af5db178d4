/*
 * Collects the settings for generating the menu import file: the application ID, the top menu
 * name, the fixed UTF-8 encoding and the output file name. The page works on the project found in
 * the wizard's selection and fills its defaults from that project's info. It re-validates on each
 * text change, so the page is marked complete only when every check passes. The application ID
 * field cannot be typed into; it changes only through the inner SetDialog, whose OK handler puts
 * the entered text in the shared returnValue field for widgetSelected to read. getNextPage copies
 * the fields into the wizard's MenuGenerateModel and splits the file name into a location and a
 * name.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * {@link MenuGenerateWizard}で利用されるページ
 */
public class MenuGenerateWizardPage extends WizardPage implements SelectionListener,ModifyListener{

	/**
	 * 選択されたプロジェクト
	 */
	private IProject project;
	
	/**
	 * アプリケーションID
	 */
	private Text txtApplicationID;
	
	/**
	 * トップメニュー名
	 */
	private Text txtRootMenuName;
	
	/**
	 * ファイルエンコード
	 */
	private Text txtXmlEncoding;
	
	/**
	 * ファイル名
	 */
	private Text txtFileName;
	
	/**
	 * Opens SetDialog to change the application ID; widgetSelected tells its events apart by
	 * comparing the event source with this field.
	 */
	private Button btnApplicationSetting;
	
	/**
	 * 設定ダイアログで入力された値
	 */
	private String returnValue;
	
	/**
	 * コンストラクタ 
	 * 
	 * @param pageName ページ名
	 * @param selection 選択状態
	 */
	public MenuGenerateWizardPage(String pageName,IStructuredSelection selection) {
		super(pageName);
		setTitle("メニューインポートファイルの生成");
		setDescription("メニューインポートファイルの生成設定");
		// The project resolved from the selection is used for the defaults in iniData, for storing
		// a new application ID and for the producer ID in getNextPage.
		this.project = ProjectUtil.getProjectBySelectedStructure(selection);
		
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// Three columns: label, field and the settings button; rows without a button give their
		// field a span of two.
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		new Label(container, SWT.NONE).setText("アプリケーションID");
		txtApplicationID = new Text(container,SWT.BORDER);
		GridData textGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		textGridData.widthHint = 320;
		txtApplicationID.setLayoutData(textGridData);
		txtApplicationID.addModifyListener(this);
		// Not editable, so the ID can only change through the settings dialog, which also keeps
		// the project property in step.
		txtApplicationID.setEditable(false);
		
		btnApplicationSetting = new Button(container,SWT.PUSH);
		btnApplicationSetting.setText("設定");
		btnApplicationSetting.addSelectionListener(this);
		
		new Label(container, SWT.NONE).setText("トップメニュー名");
		txtRootMenuName = new Text(container,SWT.BORDER);
		textGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		textGridData.widthHint = 360;
		textGridData.horizontalSpan =2;
		txtRootMenuName.setLayoutData(textGridData);
		txtRootMenuName.addModifyListener(this);
		
		new Label(container, SWT.NONE).setText("エンコーディング");
		// Read-only with a fixed value and no modify listener, because nothing can change it.
		txtXmlEncoding = new Text(container,SWT.READ_ONLY|SWT.BORDER);
		txtXmlEncoding.setText("UTF-8");
		textGridData = new GridData();
		textGridData.widthHint = 360;
		textGridData.horizontalSpan =2;
		txtXmlEncoding.setLayoutData(textGridData);
		
		new Label(container, SWT.NONE).setText("ファイル名");
		txtFileName = new Text(container,SWT.BORDER);
		textGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		textGridData.widthHint = 360;
		textGridData.horizontalSpan =2;
		txtFileName.setLayoutData(textGridData);
		txtFileName.addModifyListener(this);
		this.setControl(container);
		
		// iniData runs after all fields exist, and validatePage runs after the defaults are set so
		// the error message and completion state match them.
		txtRootMenuName.setFocus();
		iniData();
		validatePage();
	}
	
	/**
	 * 初期データ設定をします。 
	 */
	private void iniData(){
		// A missing ID becomes empty, so the file name defaults to "_menu.xml" and validatePage
		// reports that the application ID must be set.
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
		String applicationId = projectInfo.getApplicaitonID();
		if(applicationId == null){
			applicationId ="";
		}
		this.txtApplicationID.setText(applicationId);
		this.txtRootMenuName.setText(project.getName());
		this.txtFileName.setText(applicationId+"_menu.xml");
	}
	
	/**
	 * Checks run in order and only the first failure is shown; the extension test is
	 * case-sensitive, so "app_menu.XML" is rejected.
	 */
	protected boolean validatePage() {
		if(this.txtApplicationID.getText().equals("")){
			updateStatus("アプリケーションIDを設定してください");
			return false;
		}
		if(this.txtRootMenuName.getText().equals("")){
			updateStatus("トップメニュー名を設定してください");
			return false;
		}
		if(this.txtFileName.getText().equals("")){
			updateStatus("ファイル名を設定してください");
			return false;
		}
		
		if(!this.txtFileName.getText().endsWith(".xml")){
			updateStatus("ファイルの種類「.xml」を設定してください");
			return false;
		}
		
		updateStatus(null);
		return true;
	}
	
	/**
	 * A null message clears the error and marks the page complete; any other message marks it
	 * incomplete.
	 */
	private void updateStatus(String message){
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	@Override
	public void modifyText(ModifyEvent e) {
		validatePage();
	}
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	public void widgetSelected(SelectionEvent e) {
		if(e.getSource() == this.btnApplicationSetting){
			// The current ID is passed as the old value, so OK stays disabled until a different
			// non-blank value is entered.
			SetDialog dialog = new SetDialog(Display.getDefault().getActiveShell(), txtApplicationID.getText());
			if(dialog.open() == IDialogConstants.OK_ID){
				// returnValue is set by the dialog's buttonPressed, to the entered text on OK and
				// to null otherwise.
				if(returnValue != null){
					try {
						// The property gets the trimmed value, while both text fields get the
						// value as entered.
						ApplicationProducerProjectManager.setProperty(project, "applicaiton.id",returnValue.trim());
						txtApplicationID.setText(returnValue);
						this.txtFileName.setText(returnValue+"_menu.xml");
					} catch (CoreException e1) {
						e1.printStackTrace();
					}
				}
			}
			
		}
	}

	/**
	 * Inner class, so that buttonPressed can write the enclosing page's returnValue.
	 */
	class SetDialog extends Dialog {

		private Text text;
		private String oldValue;
		protected SetDialog(Shell parentShell, String value) {
			super(parentShell);
			this.oldValue = value;
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);
			composite.setLayout(new GridLayout(2, false));
			text = new Text(composite, SWT.BORDER | SWT.SINGLE);
			text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			text.setText(oldValue);
			text.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e) {
					// OK is enabled only for trimmed text that is non-blank and differs from the
					// old value; with old value "app1", typing " app1 " leaves it disabled.
					if (text.getText().trim().equals("")
							|| text.getText().trim().equals(oldValue)) {
						getButton(IDialogConstants.OK_ID).setEnabled(false);
					} else {
						getButton(IDialogConstants.OK_ID).setEnabled(true);
					}
				}
			});
			// ダイアログにフォントを設定
			applyDialogFont(composite);
			return composite;
		}

		@Override
		protected void buttonPressed(int buttonId) {
			if (buttonId == IDialogConstants.OK_ID) {
				// The text is read before super.buttonPressed, which closes the dialog on OK and
				// disposes the text widget.
				returnValue = text.getText();
			} else{
				returnValue = null;
			}

			super.buttonPressed(buttonId);
		}

		@Override
		protected Control createContents(Composite parent) {
			Control control = super.createContents(parent);
			// Done here because the button bar is created after createDialogArea, so the OK button
			// does not yet exist there.
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			getShell().setText("アプリケーションID設定");
			return control;
		}
	}
	
	@Override
	public IWizardPage getNextPage() {
		MenuGenerateModel model = ((MenuGenerateWizard)getWizard()).getInput();
		model.setApplicationID(this.txtApplicationID.getText());
		model.setRootMenuName(this.txtRootMenuName.getText());
		model.setXmlEncoding(this.txtXmlEncoding.getText());
		String path = this.txtFileName.getText();
		// replaceAll takes a regex, so "\\\\" matches a single backslash; "out\app_menu.xml"
		// becomes "out/app_menu.xml".
		if(path.indexOf("\\")>=0){
			path = path.replaceAll("\\\\", "/");
		}
		// Requires a slash after the first character: "out/app_menu.xml" gives location "out" and
		// name "app_menu.xml", while "/a.xml" falls to the else branch.
		if(path.indexOf("/")>0){
			model.setFileLocation(path.substring(0, path.lastIndexOf("/")));
			model.setFileName(path.substring(path.lastIndexOf("/")+1));
		}else{
			// Uses the unconverted field text, so a name that reached this branch keeps any
			// backslashes it had.
			model.setFileName(this.txtFileName.getText());
		}
		model.setProducerId(ProjectUtil.getProducerId(project));
		return super.getNextPage();
	}



}
