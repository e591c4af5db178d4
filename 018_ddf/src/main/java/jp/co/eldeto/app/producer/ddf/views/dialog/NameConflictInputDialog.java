/*
 * Asks for a replacement name when a logical, physical or column name clashes. The caller
 * constructs it with the old name and a mode, calls setLabels to pick the label and copy prefix,
 * then opens it. The text field starts as prefix plus old name, and newInputName tracks every edit
 * for the caller to read after the dialog closes.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * エラー：【重複】ドメイン定義、物理名、項目名を適切な名称に変更するためのダイアログ
 *
 */
public class NameConflictInputDialog extends Dialog {
	
	/**
	 * Result read by the caller. It starts as prefix plus oldName when the area is built and
	 * follows each edit afterwards.
	 */
	public String newInputName = null;
	
	public String oldName = null;
	
	/**
	 * セットされるラベルテキスト
	 * 0 : 論理名
	 * 1 : 物理名
	 * 2 : カラム名
	 */
	public int logicalPhysicalMode = 0;
	
	// ラベルテキスト定義
	String labelTxt = null;
	// 新たな名称の接頭辞定義
	String prefixTxt = null;
	
	public Text newNameInputTxt = null;

	/**
	 * コンストラクタ
	 * @param parentShell
	 * @param oldName : 変更前の名称
	 * @param logicalPhysicalMode : 0 LogicalName, 1 PhysicalName, else Acolumn name
	 */
	public NameConflictInputDialog(Shell parentShell, String oldName, int logicalPhysicalMode) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		this.oldName = oldName;
		this.logicalPhysicalMode = logicalPhysicalMode;
	}
	
	/**
	 * シェルの設定を行なう.
	 * 
	 * @param newShell {@inheritDoc}
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("NameConflictInputDialog_WindowTitle"));
	}
	
	
	public void setLabels()
	{
		// Any mode other than 0 or 1 falls to the column texts, so mode 5 behaves like mode 2.
		// This must run before open(); otherwise labelTxt and prefixTxt are still null when
		// createDialogArea formats the message and builds the starting text.
		if(logicalPhysicalMode == 0) {
			labelTxt = Messages.getString("NameConflictInputDialog_LogicalName");
			prefixTxt = Messages.getString("NameConflictInputDialog_LogicalNameCopy");
			
		} else if (logicalPhysicalMode == 1) {
			labelTxt = Messages.getString("NameConflictInputDialog_PhysicalName");
			prefixTxt = Messages.getString("NameConflictInputDialog_PhysicalNameCopy");
		} else {
			labelTxt = Messages.getString("NameConflictInputDialog_ColumnName");
			prefixTxt = Messages.getString("NameConflictInputDialog_ColumnNameCopy");
		}
	}
	

	/**
	 * ダイアログエリアの設定を行なう.
	 * 
	 * @param parent {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected Control createDialogArea(Composite parent) {
		
		final Composite createPart = (Composite) super.createDialogArea(parent);
		
		// 別のコンポジットクラスをセットする。
		final Composite inputArea = new Composite(createPart, SWT.NONE);
		GridLayout gridLayout = null;
		{
			gridLayout = new GridLayout(1, false);
			inputArea.setLayout(gridLayout);
			GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
			data.widthHint = convertHorizontalDLUsToPixels(300);
			inputArea.setLayoutData(data);
		}
		
		// 固定メッセージを定義.
		final Label messageLabel = new Label(inputArea, SWT.NONE);
		
		// MessageFormat fills placeholder {0} with oldName and {1} with labelTxt.
		Object[] args = { oldName, labelTxt };
		String labelText = MessageFormat.format(Messages.getString("NameConflictInputDialog_NewNameInputMsg"), args);
		messageLabel.setText(labelText);
		
		newNameInputTxt = new Text(inputArea, SWT.BORDER | SWT.SINGLE );
		{
			final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			newNameInputTxt.setLayoutData(gridData);
			
			// The field is filled before the listener is added, so newInputName is set directly
			// here. selectAll lets the first keystroke replace the whole suggestion.
			newInputName = prefixTxt + oldName;
			newNameInputTxt.setText(newInputName);

			newNameInputTxt.setFocus();
			newNameInputTxt.selectAll();
			
			/** 入力が行われるたびに、メインの入力文字列を変換してゆく。 */
			newNameInputTxt.addModifyListener( new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					newInputName = newNameInputTxt.getText();
				}
			});
			
		}
		
		// 完成報告
		return createPart;
	}

}
