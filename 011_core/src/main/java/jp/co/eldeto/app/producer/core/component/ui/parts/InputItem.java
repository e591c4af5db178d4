/*
 * Builds one form row in a four-column SWT grid: a caption label, then either an editable
 * single-line text with up to two push buttons, or a read-only value label. Typing marks the item
 * dirty. Enter or focus loss commits the text into the stored value, and Esc puts the stored value
 * back into the field. Each stage is reported to the single registered IInputItemListener, and
 * getValue returns the last committed value, trimmed.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class InputItem {

	/**
	 * ラベル
	 */
	private Label label;

	/**
	 * Only one of text and label is created: text in editable mode, label otherwise. The other
	 * stays null, which is why setValue and setInputEditable check before use.
	 */
	private Text text;

	/**
	 * ボタン
	 */
	private Button browseButton1;
	/**
	 * browseButton2 can exist only when browseButton1 does. Each button stays null when its
	 * caption is null or empty, and the enable setters then do nothing.
	 */
	private Button browseButton2;

	/** 現在の値 */
	private String value = "";

	/** 決定押下 or Foucusを離さなければ確定しない場合のTrue/False */
	private boolean dirty;

	/** リスナー */
	private IInputItemListener listener;


	//--------------------------------------------------------------------------------
	//
	//  コンストラクタ
	//
	//--------------------------------------------------------------------------------
	public InputItem(Composite parent, FormToolkit toolkit, String label, String value, String browseButtonLabel1, boolean editable) {
		// A null second caption means the row gets at most one button.
		this(parent, toolkit, label, value, browseButtonLabel1, null, editable);
	}

	public InputItem(Composite parent, FormToolkit toolkit, String label, String value, String browseButtonLabel1, String browseButtonLabel2, boolean editable) {

		// 親コンポジットのレイアウトマネージャ
		if(!(parent.getLayout() instanceof GridLayout)){
			parent.setLayout(new GridLayout());
		}
		((GridLayout) parent.getLayout()).numColumns = 4;

		if (editable) {
			this.createInputItem(parent, toolkit, label, value, browseButtonLabel1, browseButtonLabel2);
		} else {
			this.createLabelItem(parent, toolkit, label, value);
		}

		// 初期値を保持し、dirtyでない状態にする
		if (value != null) {
			this.value = value;
		}
		this.dirty = false;
	}

	private void createInputItem(final Composite parent, final FormToolkit toolkit, String labelText, final String value, final String browseButtonLabel1, final String browseButtonLabel2) {

		// ラベル
		GridData aGridData = new GridData();
		Label aLabel = this.createLabel(parent, toolkit, labelText + ":");
		aLabel.setLayoutData(aGridData);

		// 入力エリア
		aGridData = new GridData(GridData.FILL_HORIZONTAL);
		aGridData.grabExcessHorizontalSpace = true;

		// createText sets the initial text before addListeners runs, so that text fires no modify
		// event and does not mark the item dirty.
		this.text = this.createText(parent, toolkit, value);
		this.text.setLayoutData(aGridData);
		this.addListeners();

		if (browseButtonLabel1 != null && !"".equals(browseButtonLabel1)) {

			// ボタン
			aGridData = new GridData();
			this.browseButton1 = this.createButton(parent, toolkit, browseButtonLabel1);
			this.browseButton1.setLayoutData(aGridData);
			this.browseButton1.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					if (InputItem.this.listener != null) {
						InputItem.this.listener.browseButton1Selected(InputItem.this);
					}
				}
			});

			if (browseButtonLabel2 != null && !"".equals(browseButtonLabel2)) {
				// ボタン
				aGridData = new GridData();
				this.browseButton2 = this.createButton(parent, toolkit, browseButtonLabel2);
				this.browseButton2.setLayoutData(aGridData);
				this.browseButton2.addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent e) {
						if (InputItem.this.listener != null) {
							InputItem.this.listener.browseButton2Selected(InputItem.this);
						}
					}
				});

			} else {
				// aGridData is still the first button's data here, so that button spans the two
				// remaining cells: 1 caption + 1 text + 2 = 4 columns.
				aGridData.horizontalSpan = 2;
			}

		} else {
			// aGridData here is the text field's data, the same object already given to
			// setLayoutData. The field therefore stretches over 3 cells to fill the row: 1 + 3 =
			// 4.
			aGridData.horizontalSpan = 3;
		}
	}

	private void createLabelItem(Composite parent, FormToolkit toolkit, String labelText, String value) {

		// ラベル
		GridData aGridData = new GridData();
		Label aLabel = this.createLabel(parent, toolkit, labelText + ":");
		aLabel.setLayoutData(aGridData);

		// 値表示エリア
		aGridData = new GridData(GridData.FILL_HORIZONTAL);
		aGridData.grabExcessHorizontalSpace = true;
		this.label = this.createLabel(parent, toolkit, value != null ? value : "");
		// The read-only value takes the three cells that the text and buttons would use in
		// editable mode.
		aGridData.horizontalSpan = 3;
		this.label.setLayoutData(aGridData);
	}

	private Label createLabel(Composite parent, FormToolkit toolkit, String labelText) {
		Label newLabel;
		if (toolkit == null ) {
			newLabel = new Label(parent, SWT.NULL);
			newLabel.setText(labelText);
		} else {
			newLabel = toolkit.createLabel(parent, labelText);
			// With a toolkit, captions are coloured with the toolkit's colour stored under the
			// forms title key.
			newLabel.setForeground(toolkit.getColors().getColor("org.eclipse.ui.forms.TITLE"));
		}
		return newLabel;
	}

	private Text createText(Composite parent, FormToolkit toolkit, String defaultValue) {
		Text newText;
		if (toolkit == null) {
			newText = new Text(parent, SWT.BORDER | SWT.SINGLE);
			newText.setText(defaultValue != null ? defaultValue : "");
		} else {
			newText = toolkit.createText(parent, defaultValue != null ? defaultValue : "", SWT.SINGLE);
		}
		return newText;
	}

	private Button createButton(Composite parent, FormToolkit toolkit, String browseButtonLabel) {
		Button newButton;
		if (toolkit == null) {
			newButton = new Button(parent, SWT.PUSH);
			newButton.setText(browseButtonLabel);
		} else {
			newButton = toolkit.createButton(parent, browseButtonLabel, SWT.PUSH);
		}
		return newButton;
	}



	private void addListeners() {
		this.text.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e) {
				InputItem.this.keyReleaseOccured(e);
			}
		});
		this.text.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				InputItem.this.editOccured(e);
			}
		});
		this.text.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e) {
				if (InputItem.this.listener != null) {
					InputItem.this.listener.focusGained(InputItem.this);
				}
			}
			public void focusLost(FocusEvent e) {
				// Focus loss commits only pending edits, so moving through an unchanged field
				// fires no textValueChanged.
				if (InputItem.this.dirty) {
					InputItem.this.commit();
				}
			}
		});

	}

	private void keyReleaseOccured(KeyEvent e) {

		if (e.character == '\r') {
			// 決定キー
			if (this.dirty) {
				this.commit();
			}
		} else if (e.character == SWT.ESC) {
			// 復元
			if (!this.value.equals(this.text.getText())) {
				// setText fires the modify listener, which sets dirty and calls textDirty. That is
				// why dirty is cleared after the restore, not before it.
				this.text.setText(this.value != null ? this.value : "");
			}
			this.dirty = false;
		}

		// selectionChanged イベント
		if (this.listener != null) {
			// This fires after every key release, including Enter and Esc, and after any commit or
			// restore those keys caused.
			this.listener.selectionChanged(this);
		}
	}

	private void editOccured(ModifyEvent e) {
		// Any change, whether typed or set by code through setText, marks the item dirty.
		this.dirty = true;

		// textDirty イベント
		if (this.listener != null) {
			this.listener.textDirty(this);
		}
	}

	public void commit() {
		if (this.dirty) {
			// The raw, untrimmed text is stored; trimming happens only in getValue.
			this.value = this.text.getText();

			// textValueChanged イベント
			if (this.listener != null) {
				this.listener.textValueChanged(this);
			}
		}
		// dirty is cleared even when nothing was pending, so a second commit in a row changes
		// nothing and fires nothing.
		this.dirty = false;
	}

	//--------------------------------------------------------------------------------
	//
	//  リスナー
	//
	//--------------------------------------------------------------------------------
	public void setFormEntryListener(IInputItemListener listener) {
		// Only one listener is held. A new call replaces the previous one, and null stops all
		// events.
		this.listener = listener;
	}

	//--------------------------------------------------------------------------------
	//
	//  Getter
	//
	//--------------------------------------------------------------------------------
	/**
	 * 値を取得します。
	 *
	 * @return 前後の空白を除いた値
	 */
	public String getValue() {
		// 値の前後の空白は削除して取得する。
		return this.value.trim();
	}

	//--------------------------------------------------------------------------------
	//
	//  Setter
	//
	//--------------------------------------------------------------------------------
	/**
	 * 値を設定します。
	 *
	 * @param value 設定する値
	 */
	public void setValue(String value) {
		// No textValueChanged fires here. In editable mode, though, text.setText triggers the
		// modify listener, so the item becomes dirty, and the next Enter or focus loss commits the
		// same text and fires textValueChanged.
		if (this.label != null) {
			this.label.setText(value);
		}
		if (this.text != null) {
			this.text.setText(value);
		}
		this.value = value;
	}

	/**
	 * Text部分の編集可否を変更する
	 * @param enable
	 */
	public void setInputEditable(boolean enable) {
		if (this.text != null) {
			// Read-only items have no text, so the call has no effect on them.
			this.text.setEditable(enable);
		}
	}

	/**
	 * BrowseButtonの有効／無効を切り替える
	 * @param enable
	 */
	public void setBrowseButton1Enable(boolean enable) {
		if (this.browseButton1 != null) {
			this.browseButton1.setEnabled(enable);
		}
	}
	public void setBrowseButton2Enable(boolean enable) {
		if (this.browseButton2 != null) {
			this.browseButton2.setEnabled(enable);
		}
	}

}
