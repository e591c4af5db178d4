/*
 * Text cell editor that fills in the column name cell of the same row while the alias physical
 * name is typed. Each modify event finds which column the editor sits over by hit-testing its
 * bounds. If that column is 1 and the row holds an Attribute whose domain is used in SQL, the
 * editor writes a converted name into column 2. AliasTableCellModifier later copies that cell into
 * the attribute.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * テーブルセル編集クラス.
 * テーブルセル編集時のユーザの入力に応じて、他セルの値を自動設定します.
 *
 */
public class AliasTextCellEditor extends TextCellEditor {
	
	private DomainItemEditDialog domainItemEditDialog = null;
	/**
	 * This flag is read once in setDomainItemEditDialog. Until that call it stays false, so
	 * generated names are upper-cased.
	 */
	private boolean isLowerOptionOn = false;

	/**
	 * 
	 * @return DDF IF項目編集ダイアログ
	 */
	public DomainItemEditDialog getDomainItemEditDialog() {
		return domainItemEditDialog;
	}

	/**
	 * 
	 * @param domainItemEditDialog セットする domainItemEditDialog
	 */
	public void setDomainItemEditDialog(DomainItemEditDialog domainItemEditDialog) {
		this.domainItemEditDialog = domainItemEditDialog;
		// The dialog must be non-null here, because its producer id is read at once to look up the
		// project's lower-case option.
		isLowerOptionOn = isPrintLowerCase(domainItemEditDialog.getActiveProjectProducerId());
	}

	/**
	 * コンストラクタ.
	 * テーブルセルの選択時に、ユーザのキー入力値を 他セル自動設定機能（別名物理名→カラム名のアンダーバー区切り変換）と連携する。
	 * 
	 * @param parent 親コンポーネント
	 */
	public AliasTextCellEditor(Composite parent) {
		super(parent);
	}
	
	/**
	 * カラム名小文字出力オプション判定
	 * @param producerId プロデューサID
	 * @return 小文字で出力する場合true
	 */
	private boolean isPrintLowerCase(String producerId) {
		IProject activePrj = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		// Returns the boolean project setting "out_col_as_lower" for the project that matches the
		// producer id.
		return ApplicationProducerProjectManager.getBoolean(activePrj, "out_col_as_lower");
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.TextCellEditor#editOccured(org.eclipse.swt.events.ModifyEvent)
	 */
	/**
	 * 別名物理名→カラム名の自動変換処理
	 * @param e 変更イベント
	 */
	protected void editOccured(ModifyEvent e) {
		// This runs on every modify event of the editor's Text, so the column cell updates as each
		// key is typed.
		super.editOccured(e);
		
		// The text variable is the TextCellEditor's own Text control. Its parent is the Table, so
		// the selected row is taken as the row being edited.
		String inputValue = text.getText();
		
		Text txt = (Text)e.getSource();
		Table parentTable = (Table)txt.getParent();
		int currIndex = parentTable.getSelectionIndex();
		
		TableItem currItem = parentTable.getItem(currIndex);
		
		/* ユーザ選択中セル位置を取得 */
		Rectangle selectedRectangle = ((Text)e.getSource()).getBounds();
		// The column is found by testing which cell contains the editor's top-left corner. If no
		// cell matches, it stays 0, and no conversion happens.
		int selectedColumnIdx = 0;
		for (int i = 0; i < parentTable.getColumnCount(); i++) {
			if (currItem.getBounds(i)
					.contains(selectedRectangle.x, selectedRectangle.y)) {
				selectedColumnIdx = i;
				break;
			}
		}
		
		// Column 1 is the physical name column and column 2 the column name column. Clearing the
		// input leaves column 2 unchanged.
		if (selectedColumnIdx == 1
			&& currItem.getData() != null
			&& currItem.getData() instanceof Attribute 
			&& inputValue.length() > 0) {
			/* 別名物理名列で編集している場合のみ、カラム名を自動設定 */
			Attribute currAttr = (Attribute)currItem.getData();
			
			boolean isUseInSqlFlg = currAttr.getDomain() != null && currAttr.getDomain().isUseInSqlFlg();
			if (isUseInSqlFlg) {
				// The physical name is converted with StringUtil.upperToUnder. The whole result is
				// then forced to lower or upper case according to the project option.
				String columnName = StringUtil.upperToUnder(inputValue);
				/* 骨子側 カラム名小文字出力オプション情報 */
				if (isLowerOptionOn) {
					columnName = columnName.toLowerCase();
				} else {
					columnName = columnName.toUpperCase();
				}
				currItem.setText(2, columnName);
			}
		}
	}
}
