/*
 * Builds a wizard page where the user picks a source generation target: a new application
 * development project, an existing open project that has the developer nature, or a template
 * folder with an encoding and a character set. createControl lays out two top-level radio buttons,
 * each followed by an indented detail composite, then calls initialData to fill the combos and
 * restore the option stored in the model (0 new project, 1 existing project, 2 folder). Radio
 * clicks go through widgetSelected, which enables or disables the detail areas, writes the option
 * code back to the model and calls validation to set the error message and page completion. The
 * getters read live widget state, so they work only after createControl has run.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.constants.IApplicationProjectConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * ソース生成用ウィザードのページです。<BR>
 */
public class GenerateCodeToTemplateFolderSettingPage extends WizardPage
		implements SelectionListener {
	/**
	 * Model that supplies the initial encoding, charset, option code and project name, and
	 * receives each option change; initialData dereferences it, so it must be non-null before
	 * createControl.
	 */
	private ParmModelGenSource inputModel = null;

	/** 「アプリケーション開発プロジェクトを作成する」をラジオボタン */
	private Button projectGenerateButton;

	/** 「アプリケーション開発プロジェクトを作成する」ラジオボタン配下のコントロールを制御するコンポジット */
	private Composite projectGenerateDetailComp;

	/** 「新しいアプリケーション開発プロジェクトを作成して追加する」ラジオボタン */
	private Button newProjectButton;

	/** 「既存アプリケーション開発プロジェクトにソースを追加する」ラジオボタン */
	private Button existProjectButton;

	/** 選択した既存アプリケーション開発プロジェクト */
	private IProject selectedExistProject = null;

	/** 「既存アプリケーション開発プロジェクトにソースを追加する」配下のコントロールを制御するコンポジット */
	private Composite selectProjectComp;

	/** アプリケーション開発プロジェクト名の入力欄 */
	private Text selectProjectText;

	/** アプリケーション開発プロジェクトの選択ボタン */
	private Button selectProjectButton;

	/** 「テンプレートフォルダを作成する」をラジオボタン */
	private Button folderGenerateButton;

	/** 「テンプレートフォルダを作成する」ラジオボタン配下のコントロールを制御するコンポジット */
	private Composite folderGenerateDetailComp;

	/** エンコーディング */
	private Combo encodingCombo;

	/** 文字コード */
	private Combo characterCombo;

	/**
	 * コンストラクタです。<BR>
	 * ソース生成用ウィザードの設定画面クラスのインスンタンスを生成します。<BR>
	 * 
	 * @param pageName ページ名
	 * @param model 入力モデル
	 */
	protected GenerateCodeToTemplateFolderSettingPage(String pageName,
			ParmModelGenSource model) {
		super(pageName);
		setTitle(Messages.GenerateCodeToTemplateFolderSettingPage_Title);
		setDescription(Messages.GenerateCodeToTemplateFolderSettingPage_setDescription);
		inputModel = model;
	}

	/**
	 * {@link WizardPage#createControl(Composite)}
	 */
	@Override
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		layout.marginLeft = 15;
		layout.marginRight = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 20;
		composite.setLayout(layout);

		Label desc = new Label(composite, SWT.LINE_SOLID);
		desc.setText(Messages.GenerateCodeToTemplateFolderSettingPage_desc);
		GridData gridData = new GridData();
		// The negative indent pulls the description 10 pixels into the 15-pixel left margin, so it
		// starts left of the radio buttons below it.
		gridData.horizontalIndent = -10;
		desc.setLayoutData(gridData);

		projectGenerateButton = new Button(composite, SWT.RADIO);
		projectGenerateButton
				.setText(Messages.GenerateCodeToTemplateFolderSettingPage_projectGenerateButton);
		projectGenerateButton.addSelectionListener(this);
		// Creating the detail composite right after its radio button places it directly under that
		// button in the one-column grid.
		projectGenerateDetailComp = createDetailCompositeForRadioButton(composite);
		createGenerateProjectComp(projectGenerateDetailComp);

		folderGenerateButton = new Button(composite, SWT.RADIO);
		folderGenerateButton
				.setText(Messages.GenerateCodeToTemplateFolderSettingPage_folderGenerateButton);
		folderGenerateButton.addSelectionListener(this);
		folderGenerateDetailComp = createDetailCompositeForRadioButton(composite);
		createGenerateFolderComp(folderGenerateDetailComp);

		setControl(composite);

		// Runs last because it selects combo items and toggles both detail composites, so every
		// widget must already exist.
		initialData();
	}

	/**
	 * 各ラジオボタンの詳細設定エリアの親コンポジットを作成します。<BR>
	 * 
	 * @param parent 親コンポジット
	 * @return 生成したコンポジット
	 */
	private Composite createDetailCompositeForRadioButton(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.horizontalIndent = 30;
		// The negative vertical indent offsets part of the parent's 20-pixel vertical spacing, so
		// each detail area sits close under its radio button.
		gridData.verticalIndent = -15;
		composite.setLayout(new GridLayout());
		composite.setLayoutData(gridData);
		return composite;
	}

	/**
	 * アプリケーション開発プロジェクトの設定エリアの コンポジットを作成します。<BR>
	 * 
	 * @param comp コンポジット
	 */
	private void createGenerateProjectComp(Composite comp) {
		newProjectButton = new Button(comp, SWT.RADIO);
		newProjectButton
				.setText(Messages.GenerateCodeToTemplateFolderSettingPage_newProjectButton);
		// New project is the default choice; initialData may override it from the stored option.
		newProjectButton.setSelection(true);
		newProjectButton.addSelectionListener(this);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		newProjectButton.setLayoutData(gridData);

		existProjectButton = new Button(comp, SWT.RADIO);
		existProjectButton
				.setText(Messages.GenerateCodeToTemplateFolderSettingPage_existProjectButton);
		existProjectButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		existProjectButton.setLayoutData(gridData);

		selectProjectComp = new Composite(comp, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.horizontalIndent = 20;
		gridData.verticalIndent = -10;
		selectProjectComp.setLayoutData(gridData);
		// Three columns hold the label, the name field and the browse button on one row.
		GridLayout layout = new GridLayout(3, false);
		selectProjectComp.setLayout(layout);

		Label selectLabel = new Label(selectProjectComp, SWT.LINE_SOLID);
		selectLabel
				.setText(Messages.GenerateCodeToTemplateFolderSettingPage_ProjectName);

		selectProjectText = new Text(selectProjectComp, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		selectProjectText.setLayoutData(gridData);
		selectProjectText
				.addModifyListener(new ModifyListener() {

					public void modifyText(ModifyEvent e) {
						// Revalidating on every edit keeps the error message and page completion
						// in step with the typed name, including text set by the browse dialog.
						validation();
					}
				});

		selectProjectButton = new Button(selectProjectComp, SWT.PUSH);
		selectProjectButton
				.setText(Messages.GenerateCodeToTemplateFolderSettingPage_selectProjectButton);
		selectProjectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
						getShell(), new WorkbenchLabelProvider(),
						new BaseWorkbenchContentProvider() {

							// Reporting projects as leaves stops the tree from expanding into
							// folders and files, so only projects can be picked.
							public boolean hasChildren(Object element) {
								if (element instanceof IProject) {
									return false;
								}
								return getChildren(element).length > 0;
							}
						});

				// 開いているアプリケーション開発プロジェクトのみ表示する
				dialog.addFilter(new ViewerFilter() {

					@Override
					public boolean select(Viewer viewer,
							Object parentElement, Object element) {
						// The cast assumes each element is an IResource; a project that is closed,
						// lacks the developer nature, or throws CoreException while being checked
						// is hidden.
						IResource sel = (IResource) element;
						try {
							if (!sel.getProject().isOpen()
									|| !sel.getProject().hasNature(
										"jp.co.eldeto.app.developer.core.ApplicationDeveloperNature")) {
								return false;
							}
						} catch (CoreException e) {
							e.printStackTrace();
							return false;
						}
						return true;
					}
				});
				// With the workspace root as input, the top-level tree items are the workspace
				// projects.
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				dialog.setTitle(Messages.GenerateCodeToTemplateFolderSettingPage_dialog_Title);
				dialog.setMessage(Messages.GenerateCodeToTemplateFolderSettingPage_dialog_message);

				if (dialog.open() == Window.OK) {
					Object object = dialog.getFirstResult();
					// Only a project result is copied; setting the text fires the modify listener,
					// which runs validation.
					if (object instanceof IProject) {
						selectProjectText.setText(((IProject) object).getName());
					}
				}
			}
		});

	}

	/**
	 * テンプレートフォルダの設定エリアのコンポジットを作成します。<BR>
	 * 
	 * @param comp コンポジット
	 */
	private void createGenerateFolderComp(Composite comp) {
		Group group = new Group(comp, SWT.LINE_SOLID);
		group.setText(Messages.GenerateCodeToTemplateFolderSettingPage_kanji);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		group.setLayoutData(gridData);
		// Two columns pair each label with its combo.
		GridLayout layout = new GridLayout(2, false);
		group.setLayout(layout);
		Label label = new Label(group, SWT.NONE);
		label.setText(Messages.GenerateCodeToTemplateFolderSettingPage_encoding);
		// Read-only, so only listed values can be chosen; initialData adds the items.
		encodingCombo = new Combo(group, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		encodingCombo.setLayoutData(gridData);
		label = new Label(group, SWT.NONE);
		label.setText(Messages.GenerateCodeToTemplateFolderSettingPage_charset);
		characterCombo = new Combo(group, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		characterCombo.setLayoutData(gridData);
	}

	/**
	 * データを初期化します。<BR>
	 * 
	 */
	private void initialData() {
		// Starting at 0 means a stored encoding that matches no item, or is null, selects the
		// first item; equals is called on the constant item, so a null model value simply never
		// matches.
		int selIndex=0;
		for (int i = 0; i < IApplicationProjectConstants.ENCODING_ITEMS.length; i++) {
			if(IApplicationProjectConstants.ENCODING_ITEMS[i].equals(inputModel.getFolderUsedEncoding())){
				selIndex = i;
			}
			encodingCombo.add(IApplicationProjectConstants.ENCODING_ITEMS[i]);
		}
		encodingCombo.select(selIndex);

		selIndex=0;
		for(int i = 0; i < IApplicationProjectConstants.CHARACTER_ITEMS.length; i++) {
			if(IApplicationProjectConstants.CHARACTER_ITEMS[i].equals(inputModel.getFolderUsedCharset())){
				selIndex = i;
			}
			characterCombo.add(IApplicationProjectConstants.CHARACTER_ITEMS[i]);
		}
		characterCombo.select(selIndex);

		// The option codes match those widgetSelected writes: 0 new project, 1 existing project, 2
		// template folder.
		int preSelectOption = inputModel.getSelectedOption();
		switch (preSelectOption) {
		case 0:
			projectGenerateButton.setSelection(true);
			newProjectButton.setSelection(true);
			existProjectButton.setSelection(false);
			setControlEnabledStatus(projectGenerateDetailComp, true);
			setControlEnabledStatus(folderGenerateDetailComp, false);
			setControlEnabledStatus(selectProjectComp, false);
			break;
		case 1:
			projectGenerateButton.setSelection(true);
			newProjectButton.setSelection(false);
			existProjectButton.setSelection(true);
			// Setting the stored name fires the modify listener, so the restored project is
			// validated at once.
			selectProjectText.setText(inputModel.getSelectProjectName());
			setControlEnabledStatus(projectGenerateDetailComp, true);
			setControlEnabledStatus(folderGenerateDetailComp, false);
			setControlEnabledStatus(selectProjectComp, true);
			break;
		case 2:
			// The new-project radio keeps its default selection here but stays disabled with the
			// rest of the project area.
			folderGenerateButton.setSelection(true);
			setControlEnabledStatus(projectGenerateDetailComp, false);
			setControlEnabledStatus(folderGenerateDetailComp, true);
			setControlEnabledStatus(selectProjectComp, false);
			break;
		default:
			// Any unknown code falls back to the new-project layout; existProjectButton was never
			// selected, so the project picker ends up disabled.
			projectGenerateButton.setSelection(true);
			newProjectButton.setSelection(true);
			setControlEnabledStatus(projectGenerateDetailComp, true);
			setControlEnabledStatus(folderGenerateDetailComp, false);
			setControlEnabledStatus(selectProjectComp, existProjectButton.getSelection());
			break;
		}
	}

	/**
	 * 入力した内容をチェックします。<BR>
	 * 
	 */
	public void validation() {
		String errorMessage = null;
		// Only the existing-project mode can fail; in the other modes errorMessage stays null and
		// the page is complete.
		if (projectGenerateButton.getSelection() && existProjectButton.getSelection()) {
			// The emptiness check trims the text, but the lookup below uses the text as typed.
			if (selectProjectText.getText().trim().equals("")) {
				errorMessage = Messages.GenerateCodeToTemplateFolderSettingPage_developProject;
			} else {
				// getProject returns a handle whether or not the project exists, so the exists and
				// isOpen checks decide the result.
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(selectProjectText.getText());
				if (!project.exists()) {
					errorMessage = Messages.GenerateCodeToTemplateFolderSettingPage_exesits_applicaitonDevlopProject;
				} else if (!project.isOpen()) {
					errorMessage = Messages.GenerateCodeToTemplateFolderSettingPage_close_applicaitonDevlopProject;
				} else {
					selectedExistProject = project;
				}
			}
		}

		setErrorMessage(errorMessage);
		// The page is complete exactly when no error was found, which lets the wizard move on or
		// finish.
		setPageComplete(errorMessage == null);
	}

	/**
	 * 選択した既存アプリケーション開発プロジェクトを取得します。<BR>
	 * 
	 * @return 既存アプリケーション開発プロジェクト
	 */
	public IProject isSelectedExistDeveloperProject() {
		// Returns a project only when both radio buttons point at the existing-project mode and
		// validation has accepted a name at least once; otherwise the caller gets null.
		if (projectGenerateButton.getSelection()
				&& existProjectButton.getSelection()
				&& selectedExistProject != null) {
			return selectedExistProject;
		} else {
			return null;
		}
	}

	/**
	 * 新しく作成するアプリケーション開発プロジェクトかどうかを取得します。<BR>
	 * 
	 * @return アプリケーション開発プロジェクトかどうか
	 */
	public boolean isSelectNewDeveloperProject() {
		// The new-project radio can stay selected while the folder option is active, so the
		// top-level button must also be checked.
		return projectGenerateButton.getSelection()
				&& newProjectButton.getSelection();
	}

	/**
	 * テンプレートフォルダに関するラジオボタンの選択状況を取得します。<BR>
	 * 
	 * @return 選択状況
	 */
	public boolean isSelectFolderGenerate() {
		return folderGenerateButton.getSelection();
	}

	/**
	 * 選択したエンコーディングを取得します。<BR>
	 * 
	 * @return エンコーディング
	 */
	public String getEncoding() {
		// For a read-only combo the text is the selected item.
		return encodingCombo.getText();
	}

	/**
	 * 選択した文字コードを取得します。<BR>
	 * 
	 * @return 文字コード
	 */
	public String getCharacter() {
		return characterCombo.getText();
	}

	/**
	 * コントロールの選択可状態を制御します。<BR>
	 * 
	 * @param comp コントロール
	 * @param enabled 選択可状態
	 */
	private void setControlEnabledStatus(Composite comp, boolean enabled) {
		// The recursion reaches nested composites such as selectProjectComp inside the project
		// area and the group inside the folder area, and disables the composites themselves as
		// well as their children.
		for (Control control : comp.getChildren()) {
			control.setEnabled(enabled);
			if (control instanceof Composite) {
				setControlEnabledStatus((Composite) control, enabled);
			}
		}
	}

	/**
	 * ウィジットのデフォルトイベントハンドラです。
	 * 
	 * {@link SelectionListener#widgetDefaultSelected(SelectionEvent)}
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * イベントハンドラです。
	 * 
	 * {@link SelectionListener#widgetSelected(SelectionEvent)}
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.widget == null) {
			return;
		}

		if (e.widget == projectGenerateButton) {
			setControlEnabledStatus(projectGenerateDetailComp, true);
			setControlEnabledStatus(folderGenerateDetailComp, false);
			// Enabling the project area recursively enables selectProjectComp too, so this line
			// must come after it to disable the picker again unless the existing-project radio is
			// selected.
			setControlEnabledStatus(selectProjectComp, existProjectButton.getSelection());
			// The code follows the sub-radio: with new project selected it stores 0, otherwise 1.
			inputModel.setSelectedOption(newProjectButton.getSelection() ? 0 : 1);

		} else if (e.widget == folderGenerateButton) {
			setControlEnabledStatus(projectGenerateDetailComp, false);
			setControlEnabledStatus(folderGenerateDetailComp, true);
			// The recursive call above already disabled selectProjectComp; this keeps its state
			// explicit.
			setControlEnabledStatus(selectProjectComp, false);
			inputModel.setSelectedOption(2);

		} else if (e.widget == newProjectButton) {
			setControlEnabledStatus(selectProjectComp, false);
			inputModel.setSelectedOption(0);

		} else if (e.widget == existProjectButton) {
			setControlEnabledStatus(selectProjectComp, true);
			inputModel.setSelectedOption(1);
		}
		// Revalidating after every radio change clears a stale project error when the user leaves
		// the existing-project mode, and raises it again on return.
		validation();
	}
}
