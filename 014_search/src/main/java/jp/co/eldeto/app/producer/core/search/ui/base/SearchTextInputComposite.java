/*
 * Provides a single-line bordered text field for the search pattern, with an optional "検索文字" label
 * in front of it. The isViewer flag decides whether the label is built. Listener registration and
 * the enabled and editable state are forwarded to the inner Text, so callers never touch it
 * directly. The constructor builds the controls before returning, so these wrappers can be used at
 * once.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 検索文字入力コンポジットを表すクラスです。
 */
public class SearchTextInputComposite extends Composite {
	/**
	 * Assigned before createControl because createControl reads it.
	 */
	private boolean isViewer;
	private Text inputBox;

	/**
	 * @param parent 親コンポジット
	 * @param style 適用SWTスタイル
	 * @param isViewer ビュー用の場合はtrue
	 */
	public SearchTextInputComposite(Composite parent, int style,boolean isViewer) {
		super(parent, style);
		this.isViewer = isViewer;
		this.createControl();
	}
	
	/**
	 * @param parent 親コンポジット
	 * @param isViewer ビュー用の場合はtrue
	 */
	public SearchTextInputComposite(Composite parent,boolean isViewer) {
		this(parent,SWT.NONE,isViewer);
	}
	
	/**
	 * 検索文字入力時の検証リスナを登録します。
	 * @param listener リスナ
	 */
	public void addVerifyListener(VerifyListener listener) {
		inputBox.addVerifyListener(listener);
	}
	
	/**
	 * 検索文字変更リスナを登録します。
	 * @param listener リスナ
	 */
	public void addModifyListener(ModifyListener listener) {
		inputBox.addModifyListener(listener);
	}
	
	/**
	 * コントロールを作成します。
	 */
	private void createControl() {
		// Two columns hold the label and the field. In viewer mode there is no label, so the field
		// takes the first cell and still fills horizontally.
		this.setLayout(new GridLayout(2, false));
		
		if (!isViewer) {
			Label labelText = new Label(this, SWT.NONE);
			labelText.setText("検索文字");
		}
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		inputBox = new Text(this, SWT.BORDER);
		inputBox.setLayoutData(gridData);
	}
	/**
	 * 入力欄の利用可否を取得します。
	 * @return 入力欄が利用可能な場合はtrue
	 */
	public boolean isInputEnabled() {
		return inputBox.isEnabled();
	}
	
	/**
	 * TextBoxに入力されている文字を取得します。
	 * @return TextBoxに入力されている文字
	 */
	public String getText() {
		return this.inputBox.getText();
	}
	
	/**
	 * TextBoxが編集可能かを設定します。
	 * @param editable 編集可能な場合はtrue
	 */
	public void setEditable(boolean editable) {
		// Read-only mode: the text can still be focused and selected but not typed into.
		// isInputEnabled does not reflect this setting.
		this.inputBox.setEditable(editable);
	}
	
	/**
	 * 入力欄の利用可否を設定します。
	 * @param enabled 入力欄が利用可能な場合はtrue
	 */
	public void setInputEnabled(boolean enabled) {
		// Disabling also blocks focus and selection, and this is the state that isInputEnabled
		// reports.
		this.inputBox.setEnabled(enabled);
	}
	
}
