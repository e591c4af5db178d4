/*
 * Lets the user pick which column of the domain definition view a search matches on, and remembers
 * that choice. The combo is filled from the view's tree columns: each column adds the literal of
 * the DdfViewerField stored under its COLUMN_FIELD data key. With no columns, it uses three
 * default fields instead. Pressing OK writes the selected literal under the Search-Item key of a
 * named section in the plug-in's dialog settings, before the dialog closes.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.ddf.Activator;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * ドメイン定義ビュー用 ドメイン検索条件設定ダイアログ
 * 
 *
 */
public class SearchConditionSettingDialog extends Dialog {
	
	/** ラベル */
	String labelTxt = null;
	
	/** コンボ */
	private Combo searchConditionSettingCombo = null;
	
	/** ツリーカラム */
	private TreeColumn[] fDdfViewerColumns;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parentShell
	 *            parentShell
	 * @param ddfColumns
	 *            ddfColumns
	 */
	public SearchConditionSettingDialog(Shell parentShell, TreeColumn[] ddfColumns) {
		super(parentShell);
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
		// The array is stored as given and is read later by getItems when the dialog area is
		// built.
		this.fDdfViewerColumns = ddfColumns;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		// タイトルの生成
		newShell.setText(Messages.getString("DomainDefViewer_SearchConfig_WindowTitle"));
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite)super.createDialogArea(parent);
		
		Composite result2 = new Composite(result, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		result2.setLayout(gridLayout);
		GridData resultGD = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		// Sets the preferred width to 300 horizontal dialog units, converted to pixels for the
		// dialog's font.
		resultGD.widthHint = this.convertHorizontalDLUsToPixels(300);
		result2.setLayoutData(resultGD);
		
		Label label = new Label(result2, SWT.NONE);
		label.setText(Messages.getString("DomainDefViewer_SearchConfig_Label"));
		
		// READ_ONLY limits the combo to the listed items, so saveSetting only ever sees text that
		// getItems produced.
		searchConditionSettingCombo = new Combo(result2, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
		searchConditionSettingCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		searchConditionSettingCombo.setItems(this.getItems());
		searchConditionSettingCombo.setFocus();
		
		return result;
	}
	
	/**
	 * アイテムリストを構成する.
	 * 
	 * @return アイテムリスト
	 */
	private String[] getItems(){
		
		// A null or empty column array falls back to logical name, physical name and remark.
		if(fDdfViewerColumns == null || fDdfViewerColumns.length == 0){
			//表示カラム情報が無い場合デフォルトのアイテムを登録.
			String [] conditionItems = {DdfViewerField.LOGICAL_NAME.getLiteral(), DdfViewerField.PHYSICAL_NAME.getLiteral(), DdfViewerField.REMARK.getLiteral()};
			return conditionItems;
		}
		
		//表示カラム情報からアイテムリストを構築.
		String [] conditionItems = new String[fDdfViewerColumns.length];
		
		// idx advances only for columns whose data is a DdfViewerField, so matching literals are
		// packed from index 0 in column order.
		int idx = 0;
		for(TreeColumn column : fDdfViewerColumns){
			Object obj = column.getData("COLUMN_FIELD");
			
			if(obj instanceof DdfViewerField){
				DdfViewerField df = (DdfViewerField)obj;
				conditionItems[idx++] = df.getLiteral();
			}
			
		}
		
		return conditionItems;
	}
	
	protected IDialogSettings getDialogSettings() {
		IDialogSettings settings = Activator.getDefault().getDialogSettings();
		
		// The section is created on the first call and found by name on later calls, so the choice
		// persists with the plug-in's settings.
		IDialogSettings section = settings.getSection("jp.co.eldeto.app.producer.ddf.ui.dialog.SearchDialog");
		if (section == null) {
			section = Activator.getDefault().getDialogSettings().addNewSection("jp.co.eldeto.app.producer.ddf.ui.dialog.SearchDialog");
		}
		
		return section;
	}
	
	@Override
	protected void okPressed() {
		// Saving must come first, because super.okPressed closes the dialog and disposes the combo
		// that saveSetting reads.
		this.saveDialogSetting();
		
		super.okPressed();
	}
	
	/**
	 * ダイアログの設定の保存.
	 */
	private void saveDialogSetting() {
		IDialogSettings dialogSettings = this.getDialogSettings();
		this.saveSetting(dialogSettings);
	}
	
	/**
	 * 設定の保存.
	 * 
	 * @param setting
	 *            セッティング
	 */
	public void saveSetting(IDialogSettings setting) {
		
		int selectedIdx = this.searchConditionSettingCombo.getSelectionIndex();
		
		// With no selection, index 0 is used, so the first listed item is saved.
		if(selectedIdx == -1){
			selectedIdx = 0;	//初期状態で何も選択されていない時は0を指定する.
		}
		
		String itemStr = this.searchConditionSettingCombo.getItem(selectedIdx);
		// Maps the displayed literal back to its DdfViewerField with DdfViewerField.get and stores
		// that field's literal.
		String selectedColumn = (DdfViewerField.get(itemStr)).getLiteral();
		setting.put("Search-Item", selectedColumn);
	}
	
}
