/*
 * Implements a modal dialog that edits the file path, name and remark of a screen capture image.
 * It edits a working copy of the caller's object and copies the values back only when OK passes
 * validation. When a project is supplied, it adds a read-only path field and a Browse button. The
 * chosen file's path is stored relative to the project directory found under the
 * "page-layout-image" ID. Every edit re-runs validate, which shows the first failing rule as the
 * error message and enables OK only when both the path and name checks pass.
 */
package jp.co.eldeto.app.producer.vc.dialogs;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 画像のキャプチャの情報ダイアログ
 */
public class ViewComponentImageDialog extends TitleAreaDialog {
	/** 画像ファイルパス */
	private Text imageFilePathText;
	/** キャプチャファイル名（名前） */
	private Text captureFileNameText;
	/** キャプチャファイル名（補足内容） */
	private Text captureFileContentsText;
	/** 画面イメージ情報 */
	private ScreenCaptureImage screenCaptureImage;
	/** 選択可能プロジェクト */
	private IProject selectableProject;
	/** 反映対象のＳＣＩ情報 */
	private ScreenCaptureImage screenCaptureImageSource;
	
	/**
	 * コンストラクタ
	 * @param parentShell 親シェル
	 */
	public ViewComponentImageDialog(Shell parentShell) {
		// With no source object, the working copy starts with empty strings, so the name field
		// opens empty and OK starts disabled.
		super(parentShell);
		screenCaptureImageSource = VcFactory.eINSTANCE.createScreenCaptureImage();
		screenCaptureImage = VcFactory.eINSTANCE.createScreenCaptureImage();
		screenCaptureImage.setImageFilePath("");
		screenCaptureImage.setImageName("");
		screenCaptureImage.setImageRemark("");
		selectableProject = null;
	}
	
	/**
	 * コンストラクタ
	 * @param parentShell 親シェル
	 * @param screenCaptureImage ScreenCaptureImage
	 * @param selectableProject 画像選択を可能とするプロジェクト（画像選択を許可しない場合、未指定とする）
	 */
	public ViewComponentImageDialog(Shell parentShell, ScreenCaptureImage screenCaptureImage, IProject selectableProject) {
		super(parentShell);
		// Keeps the caller's object as the write-back target and edits a separate copy, so
		// cancelling leaves the caller's object untouched.
		screenCaptureImageSource = screenCaptureImage;
		this.screenCaptureImage = VcFactory.eINSTANCE.createScreenCaptureImage();
		this.screenCaptureImage.setImageFilePath(screenCaptureImage.getImageFilePath());
		this.screenCaptureImage.setImageName(screenCaptureImage.getImageName());
		this.screenCaptureImage.setImageRemark(screenCaptureImage.getImageRemark());
		this.selectableProject = selectableProject;
	}
	
	@Override
	protected Point getInitialSize() {
		// The extra 100 pixels of height hold the path label, path field and Browse button rows,
		// which are only built when a project is given.
		if(selectableProject == null){
			// 画像選択を許可しない場合
			return new Point(400, 300);
		}else{
			return new Point(400, 400);
		}
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("画面情報ダイアログ");
	}
	
	@Override
	/**
	 * ダイアログの表示内容を構成する。
	 * 
	 * @param parent ダイアログの親 
	 */
	public Control createDialogArea(Composite parent) {
		// ダイアログタイトル設定
		setTitle("画面情報ダイアログ");
		setMessage("画面名と画面の補足内容を入力してください。", IMessageProvider.NONE);
		// ダイアログ表示内容作成
		Composite composite = (Composite)super.createDialogArea(parent);
		
		final Composite sectionSettingComposite = new Composite(composite, SWT.NONE);
		// Two columns let the path field and Browse button share one row; every other widget spans
		// both columns.
		GridLayout sectionSettingCompositeLayout = new GridLayout(2, false);
		sectionSettingComposite.setLayout(sectionSettingCompositeLayout);
		GridData gridData = null;
		// The fill data is set only when the parent uses a GridLayout, since GridData is ignored
		// by other layouts.
		if (composite.getLayout() instanceof GridLayout) {
			gridData = new GridData(GridData.FILL_BOTH);
			sectionSettingComposite.setLayoutData(gridData);
		}
		if(selectableProject != null){
		// インスタンス作成時にプロジェクトが指定されている場合画像選択を行う。
			// 「参照ボタンの表示」
			// 画像ファイル名
			gridData = new GridData();
			gridData.horizontalSpan = 2;
			Label imagePathLabel = new Label(sectionSettingComposite, SWT.NONE);
			imagePathLabel.setText("画像パス:");
			imagePathLabel.setLayoutData(gridData);
			
			// 画像ファイルパスの表示欄
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			imageFilePathText = new Text(sectionSettingComposite, SWT.BORDER);
			imageFilePathText.setText(screenCaptureImage.getImageFilePath());
			// The path can only be changed through Browse, so the typed text can never disagree
			// with the stored relative path.
			imageFilePathText.setEditable(false);
			imageFilePathText.setLayoutData(gridData);
			// 「参照ボタン」
			gridData = new GridData();
			Button imagePathSelectButton = new Button(sectionSettingComposite, SWT.NONE);
			imagePathSelectButton.setText("&Browse...");
			imagePathSelectButton.setLayoutData(gridData);
			// 「参照」ボタンの処理
			imagePathSelectButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// 「参照」ボタンを押下
					BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(getShell(), 
																							  selectableProject,
																							  32L,
																							  16384L);
					selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
					selDialog.setTitle("画像ファイルの選択");
					selDialog.setMessage("画像ファイルを選択してください。");
					// A null result means the selection dialog was closed without a choice; the
					// current path and error state are then left as they were.
					IResource res = selDialog.Open();
					if(res != null) {
						// A file outside the image directory yields an empty path, which the
						// following validate call reports as "no image selected".
						String selectedImagePath = getSelectedImagePath(res);
						imageFilePathText.setText(selectedImagePath);
						screenCaptureImage.setImageFilePath(selectedImagePath);
						validate();
					}
				}
			});
		}
		// キャプチャファイル名
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label sectionLabel = new Label(sectionSettingComposite, SWT.NONE);
		sectionLabel.setText("画面名:");
		sectionLabel.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		captureFileNameText = new Text(sectionSettingComposite, SWT.BORDER);
		captureFileNameText.setText(screenCaptureImage.getImageName());
		captureFileNameText.setLayoutData(gridData);
		
		// キャプチャファイル内容
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		final Label sectionContentLabel = new Label(sectionSettingComposite, SWT.NONE);
		sectionContentLabel.setText("概要:");
		sectionContentLabel.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		captureFileContentsText = new Text(sectionSettingComposite, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
		captureFileContentsText.setText(screenCaptureImage.getImageRemark());
		captureFileContentsText.setLayoutData(gridData);
		
		
		// 画面名の変更
		captureFileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String text = ((Text)e.getSource()).getText();
				screenCaptureImage.setImageName(text);
				validate();
			}
		});
		
		// 概要の変更
		captureFileContentsText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String text = ((Text)e.getSource()).getText();
				screenCaptureImage.setImageRemark(text);
				validate();
			}
		});
		return composite;
	}

	/**
	 * 入力値の検証を行う。
	 * 
	 * @return 入力値の結果を返す true：問題なし false：問題あり
	 */
	private boolean validate() {
		// The checks run in order, so a missing path is reported before a missing name. Only one
		// message is shown at a time.
		if(selectableProject != null){
		// 画像選択を行う場合
			if(screenCaptureImage.getImageFilePath().length() == 0){
				updateStatus("画像ファイルが選択されていません。画像ファイルを選択してください。");
				return false;
			}
		}
		if(screenCaptureImage.getImageName().length() == 0) {
			updateStatus("画面名が入力されていません。画面名を入力してください。");
			return false;
		}
		
		updateStatus(null);
		return true;
	}

	/**
	 * エラーメッセージを表示する。
	 * 
	 * @param msg エラーメッセージ
	 */
	private void updateStatus(String msg) {
		// An empty message is folded into null, so both mean "no error": the error line is cleared
		// and OK is enabled.
		if (msg == null || "".equals(msg)) {
			msg = null;
		}
		setErrorMessage(msg);
		getButton(IDialogConstants.OK_ID).setEnabled(msg == null);
	}
	
	/**
	 * プロジェクトから選択したイメージ情報の絶対パスを相対パスに変換して返す。<br>
	 * 
	 * @param selectedResource プロジェクト配下で選択したファイル
	 * @return 選択したイメージ情報
	 */
	private String getSelectedImagePath(IResource selectedResource) {
		if(selectedResource == null){
			return "";
		}
		IApplicationProducerProjectInfo appInfo = getApplicationProducerProjectInfo(selectedResource.getProject());
		IResource folder = appInfo.getApplicaitonProjectDirectoryByID("page-layout-image");
		String componentFolderName = folder.getFullPath().toString();
		String selectedFolderName = selectedResource.getFullPath().toString();
		// Example: folder "/proj/images" (length 12) and selection "/proj/images/top/a.png" give
		// "top/a.png". The +1 skips the separator. The length test rejects the folder itself.
		if(componentFolderName.length() < selectedFolderName.length() && 
		    selectedFolderName.startsWith(componentFolderName)){
			return selectedFolderName.substring(componentFolderName.length() + 1);
		}else{
			return "";
		}
	}
	
	/**
	 * プロジェクト情報を返す。
	 * 
	 * @param  project　プロジェクト情報
	 * @return IApplicationProducerProjectInfo プロジェクト情報
	 */
	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project) {
		return new ApplicationProducerProjectInfoImpl(project);
	}

	@Override
	/**
	 * ダイアログ本体を作成する。
	 * 
	 * @param  parent　ダイアログの親
	 * @return Control ダイアログの親
	 */
	protected Control createContents(Composite parent) {
		final Control control =  super.createContents(parent);
		// createContents builds the button bar, so OK can only be disabled here. The initial check
		// looks at the name only, not the path.
		if(captureFileNameText.getText() == null || captureFileNameText.getText().length() == 0){
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		return control;
	}
	
	@Override
	/**
	 * ＯＫボタンを押下時、エンティティを変更する。
	 */
	protected void okPressed() {
		// OK is still validated even though the button is normally disabled when invalid.
		if(!validate()){
			return;
		}
		
		screenCaptureImageSource.setImageRemark(captureFileContentsText.getText());
		// The path and name come from the working copy, which the listeners keep in step with the
		// fields.
		screenCaptureImageSource.setImageFilePath(screenCaptureImage.getImageFilePath());
		screenCaptureImageSource.setImageName(screenCaptureImage.getImageName());
		screenCaptureImageSource.setImageRemark(screenCaptureImageSource.getImageRemark());
		super.okPressed();
	}
	
	/**
	 * ScreenCaptureImage情報を取り出す。
	 * @return ScreenCaptureImage
	 */
	public ScreenCaptureImage getUpdatedScreenCaptureImage() {
		// Returns the edited working copy, not the source object that okPressed writes to.
		return screenCaptureImage;
	}
}
