package jp.co.eldeto.fw.producer.core.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * フレームワーク開発プロジェクトの設定ページ。文字コードとデバッグサーバーのパスを入力します。
 */
public class CoreProjectWizardPage extends WizardPage {

	/** 選択できる文字コード */
	private static final String[] CHARSETS = { "UTF-8", "Shift_JIS", "EUC-JP" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** 文字コードに対応する Java のエンコーディング名 */
	private static final String[] ENCODINGS = { "UTF-8", "MS932", "EUC_JP" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private Combo charsetCombo;

	private Text debugServerText;

	/**
	 * One index serves both CHARSETS and ENCODINGS, so the two arrays must keep the same length
	 * and order. For example, 1 gives "Shift_JIS" and "MS932".
	 */
	private int selectedIndex = 0;

	/**
	 * The fields hold the values, so the getters work even if the page was never shown and its
	 * controls never created.
	 */
	private String debugServerPath = ""; //$NON-NLS-1$

	private boolean displayedOnce = false;

	public CoreProjectWizardPage() {
		super("CoreProjectWizardPage"); //$NON-NLS-1$
		setTitle("プロジェクトの設定");
		setDescription("文字コードとデバッグサーバーのパスを指定します。");
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));

		new Label(composite, SWT.NONE).setText("文字コード:");
		charsetCombo = new Combo(composite, SWT.READ_ONLY);
		charsetCombo.setItems(CHARSETS);
		charsetCombo.select(selectedIndex);
		charsetCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		charsetCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				selectedIndex = charsetCombo.getSelectionIndex();
			}
		});

		new Label(composite, SWT.NONE).setText("デバッグサーバー:");
		debugServerText = new Text(composite, SWT.BORDER);
		debugServerText.setText(debugServerPath);
		debugServerText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// This also fires for text set by the browse button or setDebugServerPath, keeping the
		// field in step.
		debugServerText.addModifyListener(e -> debugServerPath = debugServerText.getText());
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText("参照...");
		browse.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog returns null when it is cancelled, and the text is then left
				// unchanged.
				String path = new DirectoryDialog(getShell()).open();
				if (path != null) {
					debugServerText.setText(path);
				}
			}
		});
		setControl(composite);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			displayedOnce = true;
		}
	}

	/**
	 * このページが一度でも表示されたかどうかを返します。
	 */
	public boolean wasDisplayedOnce() {
		return displayedOnce;
	}

	public String getSelectedCharset() {
		return CHARSETS[selectedIndex];
	}

	public String getSelectedEncoding() {
		return ENCODINGS[selectedIndex];
	}

	public String getDebugServerPath() {
		return debugServerPath;
	}

	public void setDebugServerPath(String path) {
		// Null becomes "". Before the controls exist, createControl picks the value up from the
		// field.
		this.debugServerPath = path == null ? "" : path; //$NON-NLS-1$
		// A disposed text control would throw, so only a live one is updated.
		if (debugServerText != null && !debugServerText.isDisposed()) {
			debugServerText.setText(this.debugServerPath);
		}
	}
}
