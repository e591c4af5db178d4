/*
 * Shows a modal dialog that gathers what is needed to create a new XSD entity file: target
 * project, package, file name, logical name, description and an optional parent entity. Each
 * input's listener copies the value into a field and usually re-runs validate, which shows the
 * first error found and turns the OK button on or off. okPressed reads only those fields, passes
 * them to XSDEntityUtil.createXsdFile and can then open the new file in an editor. Wherever a
 * project is needed, selectedProject is used when set and currentProject otherwise.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.ide.IDE;

/**
 * 新規エンティティ（XSD）の作成ダイアログ
 *
 * <p>
 * 新規のエンティティを作成する際のダイアログです。
 * </p>
 */
public class NewCreateEntityDialog extends TitleAreaDialog {

	/**
	 * プロジェクト
	 */
	private IProject currentProject;

	/**
	 * 選択したプロジェクト
	 */
	private IProject selectedProject;

	/**
	 * プロジェクト参照可能フラグ
	 */
	private boolean canSelectReferProject = true;

	/**
	 * 説明
	 */
	private Text description;

	/**
	 * エンティティ・エディタの起動フラグ
	 */
	private boolean isEntityEditorOpen = false;

	/**
	 * 拡張元XSDモデル
	 */
	private XSDModel extensionXSDModel;

	/**
	 * 拡張元エンティティ名
	 */
	private String extensionEntityName = "";

	/**
	 * 作成するエンティティファイルパッケージ名
	 */
	private String newEntityFilePackage = "";

	/**
	 * 作成するエンティティファイル名
	 */
	private String newEntityFileName = "";

	/**
	 * 作成するエンティティ名
	 */
	private String newEntityLogicalName = "";
	
	/**
	 * Copy of the description text kept in sync by a modify listener, so okPressed can still read
	 * it after super.okPressed has closed the dialog.
	 */
	private String descriptionToString = "";

	/**
	 * 作成されたXSDファイル
	 */
	private IFile newXSDFile;

	/**
	 * コンストラクタ
	 *
	 * @param parentShell 親ウィンドウ
	 * @param currentProject プロジェクト
	 * @param isEntityEditorOpen エンティティ・エディタの起動フラグ
	 */
	public NewCreateEntityDialog(final Shell parentShell, final IProject currentProject, final boolean isEntityEditorOpen) {
		// Only stores the arguments; widgets are built later in createDialogArea.
		super(parentShell);
		this.currentProject = currentProject;
		this.isEntityEditorOpen = isEntityEditorOpen;
	}

	/**
	 * タイトルの設定
	 *
	 * @param shell 親ウィンドウ
	 */
	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("新規エンティティ（XSD）作成");
	}

	
	/**
	 * 位置・大きさを算出
	 *
	 * @return 位置・大きさ
	 */
	@Override
	protected Point getInitialSize() {
		// Fixed size in pixels, independent of the content's preferred size.
		return new Point(500, 450);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@SuppressWarnings("restriction")
	@Override
	protected Control createDialogArea(final Composite parent) {
		// set Title and Message
		this.setTitle("新規エンティティ（XSD）作成");
		this.setMessage("新規に作成するエンティティの情報を入力してください。");

		// Separator between the title area and the three-column form below.
		final Label horizontalLine = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.SHADOW_OUT);
		horizontalLine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		final Composite componentSettingComposite = new Composite(parent, SWT.NONE);
		GridData aGridData = new GridData(GridData.FILL_BOTH);
		componentSettingComposite.setLayoutData(aGridData);
		final GridLayout componentSettingCompositeLayout = new GridLayout(3, false);
		componentSettingCompositeLayout.marginWidth = 5;
		componentSettingComposite.setLayout(componentSettingCompositeLayout);


		// Project field shows the current project's name, or an empty string when there is none;
		// it is read-only, so only the Browse button changes it.
		InputItem inputItem = InputItemUtil.createInputItem(componentSettingComposite, "プロジェクト名", (this.currentProject==null)?"":this.currentProject.getName(), "&Browse...");
		inputItem.setInputEditable(false);
		inputItem.setBrowseButton1Enable(this.canSelectReferProject);
		inputItem.setFormEntryListener(new SimpleInputItemListener() {
			/* (非 Javadoc)
			 * @see jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener#browseButton1Selected(jp.co.eldeto.app.producer.core.component.ui.parts.InputItem)
			 */
			@Override
			public void browseButton1Selected(final InputItem inputItem) {
				super.browseButton1Selected(inputItem);
				// The numeric arguments are passed through unchanged; the same pair appears only
				// in this project browse.
				final BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(getShell(),
						NewCreateEntityDialog.this.currentProject,
						65536L,
						65536L);
				selDialog.setInput( ResourcesPlugin.getWorkspace().getRoot());
				selDialog.setTitle("Application Produer プロジェクトの選択");
				selDialog.setMessage("Application Produer プロジェクトを選択してください。");
				selDialog.setIncludeDependesProjectFlag(NewCreateEntityDialog.this.canSelectReferProject);
				// A null result (nothing chosen) leaves selectedProject unchanged, but validate
				// still runs below.
				final IResource res = selDialog.Open();
				if (res != null) {
					inputItem.setValue(res.getName());
					// The chosen project is used for later browsing, for validation and for
					// creation.
					NewCreateEntityDialog.this.selectedProject=res.getProject();
				}
				NewCreateEntityDialog.this.validate();
			}

		});

		// Entity file package
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, "パッケージ名", this.newEntityFilePackage,
				"&Browse...");
		inputItem.setFormEntryListener(new SimpleInputItemListener() {
			@SuppressWarnings("restriction")
			@Override
			public void browseButton1Selected(final InputItem inputItem) {
				super.browseButton1Selected(inputItem);
				// Without any project there is nothing to browse, so the button does nothing.
				if (NewCreateEntityDialog.this.currentProject == null && NewCreateEntityDialog.this.selectedProject == null) {
					return;
				}
				final BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(getShell(),
						(NewCreateEntityDialog.this.selectedProject == null?NewCreateEntityDialog.this.currentProject:NewCreateEntityDialog.this.selectedProject),
						8192L,
						32768L);
				selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				selDialog.setTitle("エンティティの保存先パッケージの選択");
				selDialog.setMessage("エンティティの保存先パッケージを選択してください。");
				// フォルダの場合にだけ部品パッケージの選択可能性をチェック
				selDialog.setValidator(new ISelectionStatusValidator() {
					@Override
					public IStatus validate(final Object[] selection) {
						// Resolved on each validation call against whichever project is in effect
						// at that moment.
						final IResource xsdModelFolder = InterfaceModelManager.getModelFolder((NewCreateEntityDialog.this.selectedProject == null?NewCreateEntityDialog.this.currentProject:NewCreateEntityDialog.this.selectedProject), "xsd");

						// Only the first element decides the result, because every branch returns;
						// an empty selection falls through to the final error.
						for (final Object obj : selection) {
							if (obj instanceof IFolder) {
								final IFolder selectedFolder = (IFolder) obj;

								final String xsdModelFolderPath = xsdModelFolder.getFullPath().toPortableString();
								final String selectedFolderPath = selectedFolder.getFullPath().toPortableString();
								// Accepts the xsd model folder itself or a folder below it; e.g.
								// model folder "/P/xsd" and selection "/P/xsd/com/acme" give the
								// relative path "com/acme", checked as "com.acme".
								if (selectedFolderPath.startsWith(xsdModelFolderPath)) {
									if ( selectedFolderPath.length() == xsdModelFolderPath.length()) {
										return new Status(IStatus.OK, "jp.co.eldeto.app.producer.core", "");
									}

									// XSDモデルフォルダからの相対パス
									final String subPackage = selectedFolderPath.substring(xsdModelFolderPath.length() + 1);
									if(XSDEntityUtil.isNotEditByDirectory(subPackage.replaceAll("\\/", "."))) {
										return new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "選択されたフォルダは自動生成されるパスに含まれます。");
									} else {
										return new Status(IStatus.OK, "jp.co.eldeto.app.producer.core", "");
									}

								}
								return new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "正しいフォルダを選択してください。");
							} else if (obj instanceof IFile) {
								return new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "ファイルは選択できません。");
							} else if (obj instanceof IProject) {
								return new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "プロジェクトは選択できません。");
							}
						}
						return new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "正しいフォルダを選択してください。");

					}
				});
				selDialog.setIncludeDependesProjectFlag(false);
				final IResource res = selDialog.Open();
				if (res != null) {
					// getPackageId turns the chosen folder into a dotted package relative to the
					// xsd-model folder.
					NewCreateEntityDialog.this.newEntityFilePackage = getPackageId(res);
					inputItem.setValue(NewCreateEntityDialog.this.newEntityFilePackage);
				} else {
					// Runs only on cancel; a chosen folder updates the field text instead.
					NewCreateEntityDialog.this.validate();
				}
			}

			@Override
			public void textDirty(final InputItem inputItem) {
				super.textDirty(inputItem);
				// commit is called before getValue so the field and the dialog's copy agree before
				// validation.
				inputItem.commit();
				NewCreateEntityDialog.this.newEntityFilePackage = inputItem.getValue();
				NewCreateEntityDialog.this.validate();
			}
		});


		// Entity file name
		inputItem = InputItemUtil.createInputItem(componentSettingComposite,
				"エンティティ・ファイル名", this.newEntityFileName);

		inputItem.setFormEntryListener(new SimpleInputItemListener() {
			@Override
			public void textDirty(final InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();
				NewCreateEntityDialog.this.newEntityFileName = inputItem.getValue();
				NewCreateEntityDialog.this.validate();
			}
		});

		// Entity name
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, "エンティティ名称",
				this.newEntityLogicalName);
		inputItem.setFormEntryListener(new SimpleInputItemListener() {
			@Override
			public void textDirty(final InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();
				// validate does not check the logical name, so editing it never changes the error
				// message or the OK state.
				NewCreateEntityDialog.this.newEntityLogicalName = inputItem.getValue();
			}
		});

		Composite separatorPanel;
		GridData gdData;
		{
			separatorPanel = new Composite(componentSettingComposite, SWT.NONE);
			final GridData aGridData2 = new GridData(GridData.FILL_HORIZONTAL);
			// Span applies to this separator panel inside the form grid.
			aGridData2.horizontalSpan = 5;
			separatorPanel.setLayoutData(aGridData2);
			separatorPanel.setLayout(new GridLayout());
			{
				final Label label = new Label(separatorPanel, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.SHADOW_OUT);
				gdData = new GridData(GridData.FILL_HORIZONTAL);
				label.setLayoutData(gdData);
			}
		}

		// Extension Entity
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, null, "親エンティティ", this.extensionEntityName, "&Browse...", "&Delete...");
		inputItem.setFormEntryListener(new SimpleInputItemListener() {
			@SuppressWarnings("restriction")
			@Override
			public void browseButton1Selected(final InputItem inputItem) {
				super.browseButton1Selected(inputItem);
				if (NewCreateEntityDialog.this.currentProject == null && NewCreateEntityDialog.this.selectedProject == null) {
					return;
				}
				// Searches entities of the project in effect and preselects the current parent
				// when one is already chosen.
				final XSDEntitySearchDialog dialog = new XSDEntitySearchDialog(getShell(), (NewCreateEntityDialog.this.selectedProject == null?NewCreateEntityDialog.this.currentProject:NewCreateEntityDialog.this.selectedProject));
				if (NewCreateEntityDialog.this.extensionXSDModel != null) {
					dialog.setSelectedTreeItem(NewCreateEntityDialog.this.extensionXSDModel);
				}
				final int result = dialog.open();

				// Zero is the JFace OK return code; cancelling keeps the previous parent.
				if (0 == result) {
					final IFile entityFile = dialog.getSelectedEntityFile();
					// The chosen file's model is cast to XSDModel; its id becomes the displayed
					// parent name.
					final XSDModel selectedXSDModel = (XSDModel) InterfaceModelManager.getModel(entityFile);
					NewCreateEntityDialog.this.extensionEntityName = selectedXSDModel.getId();

					inputItem.setValue(NewCreateEntityDialog.this.extensionEntityName);
					NewCreateEntityDialog.this.extensionXSDModel = selectedXSDModel;
				}
			}

			@Override
			public void browseButton2Selected(final InputItem inputItem) {
				super.browseButton2Selected(inputItem);
				// Delete clears both the model and the displayed name, so okPressed creates an
				// entity with no parent.
				NewCreateEntityDialog.this.extensionXSDModel = null;
				NewCreateEntityDialog.this.extensionEntityName = "";
				inputItem.setValue(NewCreateEntityDialog.this.extensionEntityName);
			}
		});
		// Read-only so the parent can only be set through the search dialog or cleared with
		// Delete.
		inputItem.setInputEditable(Boolean.FALSE);

		// Description Area
		aGridData = new GridData(GridData.FILL_HORIZONTAL);
		aGridData.verticalAlignment = SWT.TOP;
		aGridData.heightHint = 50;
		aGridData.horizontalSpan = 3;
		new Label(componentSettingComposite, SWT.NONE).setText("説明：");
		// Text style bits are passed as a literal value.
		this.description = new Text(componentSettingComposite, 68352);
		this.description.setLayoutData(aGridData);
		this.description.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				// Keeps descriptionToString current on each edit.
				NewCreateEntityDialog.this.descriptionToString = NewCreateEntityDialog.this.description.getText();
			}
		});
		/* ボタンバーを生成する */
		super.createButtonBar(parent);

		/* 妥当性を検証する。 */
		this.validate();

		return componentSettingComposite;
	}

	/**
	 * 新しく作成するエンティティファイルのパッケージ名を設定します
	 *
	 * @param entityFilePackage the newEntityFilePackage to set
	 */
	public void setNewEntityFilePackage(final String entityFilePackage) {
		// Sets only the field; to be shown it must be called before the dialog area is created.
		this.newEntityFilePackage = entityFilePackage;
	}

	/**
	 * 新しく作成するエンティティファイルのファイル名を設定します
	 *
	 * @param entityFileName the newEntityFileName to set
	 */
	public void setNewEntityFileName(final String entityFileName) {
		this.newEntityFileName = entityFileName;
	}

	/**
	 * packageName と EntityFileName を同時に設定します
	 *
	 * @param string パッケージ名を含むエンティティ名
	 */
	public void setPackageAndEntityName(final String string) {
		// Splits at the last dot, e.g. "a.b.Customer" gives file name "Customer" and package "a.b"
		// (12 - (8 + 1) = 3 characters); a string with no dot sets only the file name and keeps
		// the package; null or empty changes nothing.
		if (string != null && !"".equals(string)) {
			final String[] expression = string.split("\\.");
			final int totalCnt = expression.length;
			if (totalCnt == 1) {
				this.newEntityFileName = string;
			} else {
				final String lastStr = expression[totalCnt - 1];

				this.newEntityFileName = lastStr;
				this.newEntityFilePackage = string.substring(0,	string.length() - (lastStr.length() + 1));
			}

		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createButtonBar(final Composite parent) {
		// Returns the parent so the framework adds no second button bar; createDialogArea builds
		// it itself.
		return parent;
	}

	/**
	 * パッケージ名の取得
	 *
	 * @return パッケージ名
	 */
	public String getNewEntityFilePackageName() {
		return this.newEntityFilePackage;
	}

	/**
	 * エンティティ・ファイル名の取得
	 *
	 * @return エンティティ・ファイル名
	 */
	public String getNewEntityFileName() {
		return this.newEntityFileName;
	}

	/**
	 * エンティティ名の取得
	 *
	 * @return エンティティ名
	 */
	public String getNewEntityLogicalName() {
		return this.newEntityLogicalName;
	}

	/**
	 * 作成されたエンティティへアクセスします
	 *
	 * @return 作成されたXSDファイル
	 */
	public IFile getNewXSDFile() {
		return this.newXSDFile;
	}

	/**
	 * 説明の取得
	 *
	 * @return 説明
	 */
	private String getDescription() {
		return this.descriptionToString;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Closes the dialog first; the steps below use only fields, not widgets.
		super.okPressed();

		Interface extensionInterface = null;
		if(this.extensionXSDModel != null) {
			extensionInterface = InterfaceCompositeUtil.createInterface(this.extensionXSDModel);
		}

		// Qualified name is package + "." + file name, so an empty package yields a name with a
		// leading dot such as ".Order".
		this.newXSDFile = XSDEntityUtil.createXsdFile((this.selectedProject==null)?this.currentProject:this.selectedProject,
				this.newEntityFilePackage + "." + this.newEntityFileName,
				null,
				this.getNewEntityLogicalName(),
				this.getDescription(),
				extensionInterface);

		// The editor opens only when the constructor flag was true; a PartInitException is written
		// to the plug-in log and the created file is kept.
		if(this.isEntityEditorOpen) {
			final IWorkbench workbench = PlatformUI.getWorkbench();
			final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			final IWorkbenchPage page = window.getActivePage();
			try {
				IDE.openEditor(page, this.newXSDFile,"jp.co.eldeto.app.producer.xsd.editors.XSDEditor");
			} catch (final PartInitException e) {
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}
	}

	/**
	 * 妥当性チェックを行う
	 */
	private void validate() {
		// Checks run in a fixed order and the first failure is shown, with OK disabled; reaching
		// the end clears the error and enables OK.
		if(this.currentProject == null && this.selectedProject == null) {
			this.updateStatus("コンポーネントを作成するプロジェクトが指定されていません。プロジェクトを設定してください。");
			return;
		}
		// An empty package skips the package checks and places the file at the root of the
		// xsd-model folder.
		if (this.newEntityFilePackage.length() > 0) {
			try {
				//パッケージ名
				ValidationUtil.validateComponentPackageName(this.newEntityFilePackage, "パッケージ名");
				if(XSDEntityUtil.isNotEditByDirectory(newEntityFilePackage)) {
					this.updateStatus("パッケージ名に自動生成されるパスが含まれています。");
					return;
				}
			} catch (final ValidationException e) {
				this.updateStatus(e.getMessage());
				return;
			}
		}
		try {
			//エンティティファイル名
			ValidationUtil.validateClassSimpleName(this.newEntityFileName, "エンティティ・ファイル名");
			// Duplicate detection looks in the xsd-model folder of selectedProject when there is
			// one, otherwise of currentProject.
			final IFolder xsdFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID((this.selectedProject == null)?this.currentProject:this.selectedProject, "xsd-model");
			// ファイル重複チェック
			if (this.newEntityFilePackage != null && !"".equals(this.newEntityFilePackage)) {
				// E.g. package "com.acme" and name "Order" look for "com/acme/Order.xsd" inside
				// the xsd-model folder.
				final String xsdFilePath = this.newEntityFilePackage.replace(".", "/") + "/" + newEntityFileName + "." + "xsd";
				if(xsdFolder.getFile(xsdFilePath).exists()) {
					this.updateStatus("「" + xsdFilePath + "」ファイルは既に存在します。");
					return;
				}
			} else {
				final String xsdFileName = newEntityFileName + "." + "xsd";
				if(xsdFolder.getFile(xsdFileName).exists()) {
					this.updateStatus("「" + xsdFileName + "」ファイルは既に存在します。");
					return;
				}
			}
			// Checked after the duplicate test; with an empty package the checked name starts with
			// a dot, e.g. ".Order".
			if(XSDEntityUtil.isNotEditByFile(this.newEntityFilePackage + "." + this.newEntityFileName)) {
				this.updateStatus("「" + this.newEntityFilePackage + "." + this.newEntityFileName + "」は編集できないパターンに設定されています。");
				return;
			}
		} catch (final ValidationException e) {
			this.updateStatus(e.getMessage());
			return;
		}
		this.updateStatus(null);
	}

	/**
	 * エラーメッセージをダイアログボックスに表示する
	 *
	 * @param msg エラーメッセージ
	 */
	private void updateStatus(String msg) {
		boolean enabled = false;
		// Null and empty string both mean no error: the message is cleared and OK is enabled; any
		// other text is shown and OK is disabled.
		if (msg == null || "".equals(msg)) {
			msg = null;
			enabled = true;
		}
		this.setErrorMessage(msg);
		this.getButton(IDialogConstants.OK_ID).setEnabled(enabled);
	}

	/**
	 * Converts a folder path into a dotted package relative to the xsd-model folder of the
	 * resource's own project.
	 */
	private String getPackageId(final IResource selectedResource) {
		if (selectedResource == null) {
			return "";
		}
		final IResource componentFolder = this.getApplicationProducerProjectInfo(selectedResource.getProject()).getApplicaitonProjectDirectoryByID(getFolderId());
		final String componentFolderName = componentFolder.getFullPath().toString();
		final String selectedFolderName = selectedResource.getFullPath().toString();

		// Only strictly deeper paths produce a package; e.g. "/P/xsd" and "/P/xsd/com/foo" give
		// "com.foo", while the folder itself or a path outside it gives "".
		if (componentFolderName.length() < selectedFolderName.length()
				&&
				selectedFolderName.startsWith(componentFolderName)
				) {
			final String strButCompoenetFolder = selectedFolderName.substring(componentFolderName.length() + 1);
			return strButCompoenetFolder.replaceAll("/", ".");
		}
		return "";
	}

	/**
	 * アプリケーションプロジェクト情報の取得
	 *
	 * @param iProject プロジェクト
	 * @return アプリケーションプロジェクト情報
	 */
	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(
			final IProject iProject) {
		// A new info object is created on each call; nothing is cached.
		return new ApplicationProducerProjectInfoImpl(iProject);
	}
	/**
	 * Get ID from component folder on app producer application defined in eclipse
	 */
	private String getFolderId() {
		// Same folder id that validate uses to find the folder for the duplicate-file check.
		return "xsd-model";
	}

}
