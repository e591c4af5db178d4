/*
 * Shows a checkbox that turns incremental search on or off, placed after a blank label that pads
 * it from the left. Its state is saved to and restored from dialog settings under the key
 * "INCREMENTAL_CLICK". IncrementalListener reads isChecked on each change to decide whether to
 * search.
 */
package jp.co.eldeto.app.producer.core.search.ui.dialog;

import jp.co.eldeto.app.producer.core.search.ui.base.SearchComposite;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * インクリメンタル検索チェックボックスを表すコンポジットクラスです。
 */
public class IncrementalClickComposite extends SearchComposite {
	private Button check;

	/**
	 * @param parent 親コンポジット
	 * @param style SWT適用スタイル
	 */
	public IncrementalClickComposite(Composite parent, int style) {
		super(parent, style);
		this.createControl();
	}
	/**
	 * @param parent 親コンポジット
	 */
	public IncrementalClickComposite(Composite parent) {
		this(parent,SWT.NONE);
	}
	
	/**
	 * コントロールを作成します。
	 */
	private void createControl() {
				
		// Three columns are declared, while only the padding label and the checkbox are added.
		this.setLayout(new GridLayout(3, false));
		
		Label labelText = new Label(this, SWT.NONE);
		labelText.setText("            ");
		
		check = new Button(this, SWT.CHECK);
		check.setText("インクリメンタル検索");
	}
	/**
	 * インクリメンタル検索適用状態を取得します。
	 * @return インクリメンタル検索を適用する場合はtrue
	 */
	public boolean isChecked() {
		return check.getSelection();
	}
	/**
	 * インクリメンタル検索適用状態を設定します。
	 * @param selected インクリメンタル検索を適用する場合はtrue
	 */
	public void setChecked(boolean selected) {
		check.setSelection(selected);
	}
	/**
	 * インクリメンタル処理の利用可否を取得します。
	 * @return インクリメンタル処理が利用可能な場合はtrue
	 */
	public boolean isCheckEnabled() {
		return check.isEnabled();
	}
	/**
	 * インクリメンタル処理の利用可否を設定します。
	 * @param enabled インクリメンタル処理が利用可能な場合はtrue
	 */
	public void setCheckEnabled(boolean enabled) {
		check.setEnabled(enabled);
	}
	
	@Override
	public void configration(IDialogSettings settings) {
		// When the key is absent, IDialogSettings.getBoolean yields false, so the box starts
		// unchecked on first use.
		boolean checked = settings.getBoolean("INCREMENTAL_CLICK");
		this.setChecked(checked);
	}
	@Override
	public void saveSetting(IDialogSettings setting) {
		// Stores the live selection, so whatever configration loads next time is the state the
		// user left.
		setting.put("INCREMENTAL_CLICK", this.isChecked());
	}
	
}
