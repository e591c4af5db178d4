/*
 * One row of the design-file property page: a label, a text field holding a workspace path to a
 * BIRT design file, and a browse button. The constructor fills the text from the project property
 * under reportDesignKey. The button opens a workspace tree dialog limited to design files and
 * writes the chosen file's full path into the text. validate requires a non-empty path to an
 * existing workspace member and records a message that the page reads through getErrorMessage,
 * while store and restoreDefault move the text to and from a preference store.
 */
package jp.co.eldeto.app.producer.core.docgen.propertypage;

import java.util.Locale;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * 対象プロジェクトのデザインファイル（BIRTで定義してあるファイル）設定用コントロール群
 */
class ReportDesignFile {

	/** デザインファイル用拡張子 **/
	private static String DESIGN_FILE_EXTENTION = "rptdesign";

	/** このデザインファイルの属するプロジェクト **/
	private IProject project;

	/** デザインファイルの利用用途を表す文字列。ラベルとエラーメッセージに用いる */
	private String title;

	/** プロジェクトのPROPERTIESに設定する場合に使用するプロパティキー */
	private String reportDesignKey;

	/** リストア時に用いる。デフォルトのファイル名を取得するプロパティキー */
	private String reportDesignFileNameKey;

	/** 利用目的の名前を映したラベル */
	private Label label;

	/** このデザインファイルと紐づけるファイルのPathを示すテキスト */
	private Text text;

	/** ファイル選択ボタン */
	private Button browseButton;

	/** エラーメッセージ */
	private String errorMessage;

	/**
	 * コンストラクタ.<br>
	 */
	public ReportDesignFile(final Composite parent, final IProject project,
			final String title, final String reportDesignKey,
			final String reportDesignFileNameKey) {

		this.project = project;
		this.title = title;
		this.reportDesignKey = reportDesignKey;
		this.reportDesignFileNameKey = reportDesignFileNameKey;

		// Creation order is label, text, button, which fills one row of the parent's three-column
		// grid; changing the order would misalign the columns.
		this.label = this.createLabel(parent, title);
		this.text = this.createText(parent, ApplicationProducerProjectManager.getProperty(project, reportDesignKey), title);
		this.browseButton = this.createBrowseButton(parent, this.text);
	}

	private Label createLabel(final Composite parent, final String text) {

		Label label = new Label(parent, SWT.NONE);
		label.setSize(100, -1);
		label.setText(text);

		return label;
	}

	private Text createText(final Composite parent, final String value, final String label) {

		Text text = new Text(parent, SWT.BORDER);
		text.setText(value);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return text;
	}

	private Button createBrowseButton(final Composite parent, final Text text) {

		Button button = new Button(parent, SWT.PUSH);
		button.setText("参照...");
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {

				//デザインファイルの選択
				IFile file = ReportDesignFile.this.showFileSelectionDialog(ReportDesignFile.this.project.getWorkspace().getRoot().findMember(text.getText()));

				//ファイルが選択されていない場合
				if (file == null) {
					return;
				}

				//選択されたファイルのパスを画面に返す
				text.setText(file.getFullPath().toPortableString());
			}

		});

		return button;
	}

	/**
	 * 対象デザインファイルの選択
	 */
	private IFile showFileSelectionDialog(final Object initialSelection) {

		//プロジェクト内のファイル選択ダイアログ
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(this.text.getShell(), new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.addFilter(new ViewerFilter() {

			public boolean select(final Viewer viewer, final Object parent, final Object element) {

				// Files are matched case-insensitively, so both "a.rptdesign" and "A.RPTDESIGN"
				// are listed.
				if (element instanceof IFile) {
					return ((IFile) element).getName()
							.toLowerCase(Locale.ENGLISH)
							.endsWith("." + DESIGN_FILE_EXTENTION);
				}

				// Closed projects are hidden before their members are read.
				if (element instanceof IProject && !((IProject) element).isOpen()) {
					return false;
				}

				// A folder or open project is shown only when some descendant, found by recursing
				// through this same method, is a design file; a CoreException hides it.
				if (element instanceof IContainer) {
					try {
						IResource[] resources = ((IContainer) element).members();
						for (int i = 0; i < resources.length; i++) {
							if (this.select(viewer, parent, resources[i])) {
								return true;
							}
						}
					} catch (CoreException e) {
						return false;
					}

					return false;
				}

				return false;
			}

		});
		dialog.setTitle("レポートデザインファイル選択");
		dialog.setAllowMultiple(false);
		// The input is the whole workspace, so files from other projects can also be chosen.
		dialog.setInput(this.project.getWorkspace());
		dialog.setInitialSelection(initialSelection);
		dialog.setValidator(new ISelectionStatusValidator() {

			/** プラグインID **/
			private static final String PLUGIN_ID = "jp.co.eldeto.app.producer.core";
			/** OKステータス **/
			private IStatus okStatus = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, "", null); //$NON-NLS-1$
			/** エラーステータス **/
			private IStatus ngStatus = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, "", null); //$NON-NLS-1$

			public IStatus validate(final Object[] selection) {

				for (int i = 0; i < selection.length; i++) {

					if (!(selection[i] instanceof IFile)) {
						return this.ngStatus;
					}

					// Unlike the filter, this check compares the extension exactly, so "rptdesign"
					// passes and "RPTDESIGN" does not.
					if (!((IFile) selection[i]).getFileExtension().equals(DESIGN_FILE_EXTENTION)) {
						return this.ngStatus;
					}
				}

				// This check comes after the loop because the loop never runs for an empty
				// selection.
				if (selection.length == 0) {
					return this.ngStatus;
				}

				return this.okStatus;
			}

		});

		//OKボタン押下の場合
		if (dialog.open() == Window.OK) {

			//選択ファイルの取得
			Object[] results = dialog.getResult();
			// Multiple selection is off and the validator accepts only design files, so after OK
			// the first result is the single chosen IFile.
			return (IFile) results[0];
		}

		return null;
	}

	/**
	 * 入力チェック
	 */
	public boolean validate() {

		//デザインファイル未入力チェック
		if (this.text.getText().length() == 0) {
			// The message is replaced on each failure and never cleared, so the page reads it only
			// after validate returns false.
			this.errorMessage = "デザインファイルは必須入力です。";
			return false;
		}

		//対象デザインファイルパスの存在チェック
		IResource resource = this.project.getWorkspace().getRoot().findMember(this.text.getText());
		if (resource == null || !resource.exists()) {
			this.errorMessage = this.title + "に存在しないファイルが設定されています。";
			return false;
		}

		return true;
	}

	/**
	 * エラーメッセージの取得
	 */
	public String getErrorMessage() {
		return this.errorMessage;
	}

	/**
	 * 設定値のストア
	 */
	public void store(final IPreferenceStore store) {

		String value = this.text.getText();
		// The raw text is stored as entered; validation happens separately through the page.
		store.setValue(this.reportDesignKey, value);
	}

	/**
	 * デフォルト値のリストア
	 */
	public void restoreDefault(final IPreferenceStore store, final String dir) {

		// The default file name comes from the same store under the file-name key, e.g.
		// "/Proj/doc/" + "a.rptdesign"; changing the text fires the page's modify listener, which
		// revalidates.
		String defaultValue = dir + store.getString(this.reportDesignFileNameKey);
		this.text.setText(defaultValue);
	}

	/**
	 * ラベルの取得
	 */
	public Label getLabel() {
		return this.label;
	}

	/**
	 * テキストの取得
	 */
	public Text getText() {
		return this.text;
	}

	/**
	 * ボタンの取得
	 */
	public Button getBrowseButton() {
		return this.browseButton;
	}

	/**
	 * 破棄
	 */
	public void dispose() {

		// Only references are cleared; afterwards text is null, so validate, store and
		// restoreDefault must not be called on this row.
		this.project = null;
		this.text = null;
		this.label = null;
		this.browseButton = null;
	}

}
