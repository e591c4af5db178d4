/*
 * Builds an SWT form on a given Composite for a project's debug server path, default encoding and
 * default charset. The constructor lays out a three-column grid: a label, a path text field and a
 * browse button that opens a directory chooser, then two read-only combos, each after its own
 * label. It fills the widgets once through initialData, using the project's stored settings or
 * built-in defaults when there is no project. Only after that does it attach the caller's listener
 * to the path field. The getters read the current widget text, so they work only while the widgets
 * exist.
 */
package jp.co.eldeto.app.producer.core.util;

import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * デバッグサーバパスコンポーネント<br>
 * <br>
 *
 */
public class DebugServerPathConfig {

	private Label debugServerPathLabel = null;
	private Text debugServerPath = null;
	private Button browseButton = null;
	/**
	 * Both combos are READ_ONLY, so the user can choose only the entries that initialData adds.
	 */
	private Combo encodingCombo;
	private Combo characterCombo;

	/**
	 * エンコーディング <br>
	 * {"UTF-8", "Windows-31J", "Shift_JIS", "EUC-JP"}
	 */
	public static String[] ENCODING = {"UTF-8", "Windows-31J",
			"Shift_JIS", "EUC-JP"};

	/**
	 * キャラクタセット <br>
	 * {"UTF-8", "Windows-31J", "Shift_JIS", "EUC-JP"}
	 */
	public static String[] CHARSET = {"UTF-8", "Windows-31J",
			"Shift_JIS", "EUC-JP"};
	/**
	 * Source of the initial values; initialData reads it only once, during construction.
	 */
	private IProject project;

	/**
	 * コンストラクタ。<br>
	 *
	 * @param composite :
	 *            Composite
	 * @param project :
	 *            IProject
	 */
	public DebugServerPathConfig(Composite composite, IProject project, Listener debugServerPathSettingProjectProperty) {
		this.project = project;
		// Three columns hold the path label, text field and browse button.
		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);
		// GridData takes effect only if the parent of composite uses a GridLayout.
		GridData layoutData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite.setLayoutData(layoutData);

		// LABEL
		debugServerPathLabel = new Label(composite, SWT.NONE);
		debugServerPathLabel.setText("\u30c7\u30d0\u30c3\u30b0\u30b5\u30fc\u30d0\u30d1\u30b9");

		// TEXT
		debugServerPath = new Text(composite, SWT.BORDER);
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		debugServerPath.setLayoutData(layoutData);

		// BUTTON
		browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText("\u53c2\u7167...");

		// The button opens a directory chooser that writes the chosen folder into the path field.
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleLocationBrowseButtonPressed();
			}
		});


		Label label = new Label(composite, SWT.NONE);
		label.setText("\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0 : ");

		// ENCODING
		encodingCombo = new Combo(composite, SWT.READ_ONLY);
		layoutData = new GridData();
		// A span of 2 lets the label and combo fill all three columns, so the next label starts a
		// new row.
		layoutData.horizontalSpan = 2;
		layoutData.widthHint = 100;
		encodingCombo.setLayoutData(layoutData);


		label = new Label(composite, SWT.NONE);
		label.setText("\u30ad\u30e3\u30e9\u30af\u30bf\u30bb\u30c3\u30c8 : ");

		// CHARACTER
		characterCombo = new Combo(composite, SWT.READ_ONLY);
		layoutData = new GridData();
		layoutData.horizontalSpan = 2;
		layoutData.widthHint = 100;
		characterCombo.setLayoutData(layoutData);

		// Must run after both combos exist, because it adds their items and selects one.
		initialData();

		// Attached after initialData, so the initial setText does not fire the caller's Modify
		// listener.
		if (debugServerPathSettingProjectProperty != null) {
			debugServerPath.addListener(SWT.Modify, debugServerPathSettingProjectProperty);
		}
	}

	/**
	 * handleLocationBrowseButtonPressed。 ファイル選択イベント。<br>
	 */
	private void handleLocationBrowseButtonPressed() {
		DirectoryDialog dialog = new DirectoryDialog(debugServerPath.getShell());

		dialog.setMessage("\u30c7\u30d0\u30c3\u30b0\u30b5\u30fc\u30d0\u306e\u30d1\u30b9\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002");

		// Blocks until the dialog closes. It returns null on cancel, which keeps the current text.
		String selectedDirectory = dialog.open();

		if (selectedDirectory != null) {
			// setText fires a Modify event, so a listener passed to the constructor is notified.
			debugServerPath.setText(selectedDirectory);
		}
	}

	/**
	 * getDebugServerPath。 デバッグサーバパスを取得。<br>
	 *
	 * @return String
	 */
	public String getDebugServerPath() {
		// SWT throws if the widget is already disposed, so call this only while the composite is
		// alive.
		return debugServerPath.getText();
	}

	/**
	 * getDebugServerControl。 デバッグサーバパステキストボックスのコントロールを取得。<br>
	 *
	 * @return Text
	 */
	public Text getDebugServerControl() {
		return debugServerPath;
	}

	/**
	 * getDefaultEncoding。 デフォルトエンコードを取得。<br>
	 *
	 * @return String
	 */
	public String getDefaultEncoding() {
		return encodingCombo.getText();
	}

	/**
	 * getDefaultCharset。 デフォルトキャラクタセットを取得。<br>
	 *
	 * @return String
	 */
	public String getDefaultCharset() {
		return characterCombo.getText();
	}

	/**
	 * setDebugServerPath。 デバッグサーバパスを設定。<br>
	 *
	 * @param path :
	 *            String
	 */
	public void setDebugServerPath(String path) {
		// SWT's Text.setText rejects null, so the caller must pass a non-null path.
		debugServerPath.setText(path);
	}

	/**
	 * setNewProject。 プロジェクト情報を設定。 <br>
	 *
	 * @param newProject :
	 *            プロジェクト
	 */
	public void setNewProject(IProject newProject) {
		// Only replaces the field; the widgets are not reloaded, because initialData runs only in
		// the constructor.
		this.project = newProject;
	}

	/**
	 * initialData。 初期化。<br>
	 */
	private void initialData() {
		IApplicationProducerProjectInfo impl = null;
		String debugServePath = null;
		String encoding = null;
		String charset = null;

		// プロジェクトがnull以外の場合初期値を取得する。
		if (project != null) {
			// Propertyローダークラスを生成。
			impl = new ApplicationProducerProjectInfoImpl(project);
			// Initial values come from the project's stored settings.
			debugServePath = impl.getDebugServerPath();
			encoding = impl.getDefaultEncoding();
			charset = impl.getDefaultCharset();
		} else {
			// デフォルト値設定
			debugServePath = "";
			encoding = ENCODING[0];
			// The charset default is taken from ENCODING, whose first entry is the same "UTF-8" as
			// CHARSET's first entry.
			charset = ENCODING[0];
		}

		// データも設定
		int selIndex = 0;
		// Adds every entry and remembers the index of a match. The comparison is called on the
		// array element, so a null or unlisted encoding falls back to index 0.
		for (int i = 0; i < ENCODING.length; i++) {
			if (ENCODING[i].equals(encoding)) {
				selIndex = i;
			}
			encodingCombo.add(ENCODING[i]);
		}
		encodingCombo.select(selIndex);

		// データも設定
		selIndex = 0;
		// Same matching as for encodings, against CHARSET.
		for (int i = 0; i < CHARSET.length; i++) {
			if (CHARSET[i].equals(charset)) {
				selIndex = i;
			}
			characterCombo.add(CHARSET[i]);
		}
		characterCombo.select(selIndex);

		// Set last, while the caller's listener is not yet attached.
		setDebugServerPath(debugServePath);
	}
}
