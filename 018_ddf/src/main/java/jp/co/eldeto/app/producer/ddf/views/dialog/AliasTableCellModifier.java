/*
 * Keeps the alias rows of the item edit dialog's table in step with their Attribute models. When
 * the editor asks whether a cell can be edited, canModify looks at the attribute's domain and its
 * use by other components. When it asks for a cell value, getValue reads the attribute. When a
 * value is committed, modify updates the table text, runs checkAliasNames and then writes the
 * value into the attribute. checkAliasNames reports its result through the shared
 * DomainItemEditDialog: setMessage with ERROR disables OK, and clearErrMessage enables it again.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * テーブルセル値修正クラス.
 * テーブルセルデータのユーザ入力値の取得、変更指示に関する動作を有します.
 *
 */
public class AliasTableCellModifier implements ICellModifier {
	
	/** DDF IF項目リテラル情報配列 */
	private String[] columnNames = null;
	
	/** DDF IF項目編集ダイアログ */
	private DomainItemEditDialog domainItemEditDialog = null;
	
	/**
	 * コンストラクタ.
	 * 
	 * @param columnNames DDF IF項目リテラル情報配列
	 * @param domainItemEditDialog DDF IF項目編集ダイアログ
	 */
	public AliasTableCellModifier(String[] columnNames, DomainItemEditDialog domainItemEditDialog) {
		// Column names must be the same property strings the viewer uses, because modify turns a
		// property into a column index by searching this array.
		this.columnNames = columnNames;
		this.domainItemEditDialog = domainItemEditDialog;
	}

	@Override
	public boolean canModify(Object element, String property) {
		// JFace passes the row's model element here, while modify receives the TableItem, so the
		// two casts differ.
		Attribute attr = (Attribute) element;
		
		Domain domain = attr.getDomain();
		// When the domain is null, the column name property falls through to the else branch and
		// is editable.
		if (domain != null && "AliasColumnName".equals(property)) {
			/* カラム名列の場合 */
			if (domain.isUseInSqlFlg()) {
				/* SQLを利用するドメインの場合、変更可 */
				return true;
			} else {
				// Showing a WARNING leaves the OK button enabled; only ERROR messages disable it.
				domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_ErrMessage_ColumnSettingIsDisabled"), IMessageProvider.WARNING);
				return false;
			}
		} else {
			// The physical name is locked once other components use the item; every other property
			// stays editable.
			boolean cannotChangePhysicalNameFlg = DomainDefComponentManager.isUsedInComponents(attr.getProducerId(), attr.getItemId());
			if (cannotChangePhysicalNameFlg && "AliasPhysicalName".equals(property)) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	@Override
	public Object getValue(Object element, String property) {
		Attribute attr = (Attribute) element;
		
		if ("AliasLogicalName".equals(property)) {
			return attr.getAliasLogicalName();
		} else if ("AliasPhysicalName".equals(property)) {			
			return attr.getAliasPhysicalName();
		} else if ("AliasColumnName".equals(property)) {
			return attr.getAliasColumnName();
		} else if ("AliasRemark".equals(property)) {
			// The remark column is backed by the attribute's general remark, not by an
			// alias-specific field.
			return attr.getRemark();
		}
		
		// Any property not listed shows as an empty string.
		return "";
	}
	
	@Override
	public void modify(Object element, String property, Object value) {

		// Unlike canModify and getValue, the element here is the table Item, and the Attribute
		// sits in its data.
		TableItem tableItem = (TableItem) element;
		Attribute attr = (Attribute) tableItem.getData();
		
		int columnIndex = StringListUtil.indexOf(columnNames, property);
		
		String inputValue = (String) value;
				
		// The cell text is updated first, so the table shows the input even if a check below
		// reports an error.
		tableItem.setText(columnIndex, inputValue);
		
		// Validation runs before the attribute is updated, so the edited property's check uses
		// inputValue and the other properties use the attribute's stored values. The value is
		// still written afterwards, whatever the checks found.
		checkAliasNames(tableItem, property, inputValue);
		
		if ("AliasLogicalName".equals(property)) {
			attr.setAliasLogicalName(inputValue);
		}
		
		if ("AliasPhysicalName".equals(property)) {
			attr.setAliasPhysicalName(inputValue);
			// 物理名変更時、テーブルのカラム名列に自動変換された値を項目へ設定する
			String autoCreatedColumnName = tableItem.getText(2);
			if (autoCreatedColumnName != null && !"".equals(autoCreatedColumnName)) {
				attr.setAliasColumnName(autoCreatedColumnName);
			}
		}
		
		if ("AliasColumnName".equals(property)) {
			attr.setAliasColumnName(inputValue);
		}
		
		if ("AliasRemark".equals(property)) {
			attr.setRemark(inputValue);
		}
		
	}
	
	/**
	 * 別名論理名/別名物理名/カラム名の入力チェック
	 * @param currItem 選択中のテーブルアイテム
	 * @param property 選択列
	 * @param inputValue 変更値
	 */
	private void checkAliasNames(TableItem currItem, String property, String inputValue) {
		// Checks run in the order logical name, physical name, column name. The first failure sets
		// an error and returns, so later checks, and their clearErrMessage calls, run only after
		// the earlier ones pass.
		Attribute attr = (Attribute) currItem.getData();

		/* 別名論理名チェック */
		String aliasLogicalName = "";
		if ("AliasLogicalName".equals(property)) {
			/* 変更対象が、別名論理名の場合 */
			aliasLogicalName = inputValue;
		} else {
			aliasLogicalName = attr.getAliasLogicalName();
		}
		
		/* 同一ドメイン内の他の項目で、同じ別名論理名を持つ場合エラーとする */
		EList<Attribute> currDomainsAttrs = attr.getDomain().getAttributes();
		boolean isDuplicateLogicalName = false;
		// An empty logical name is an error only when a dialog exists. Without a dialog, the
		// duplicate search still runs, but nothing is reported.
		if ((aliasLogicalName != null && !"".equals(aliasLogicalName)) || domainItemEditDialog == null) {
			/* 別名論理名が設定されている、またはダイアログが無い場合 */
			for (Attribute currAttr : currDomainsAttrs) {
				// Other attributes of the same domain are compared by item id, so the attribute
				// being edited never matches itself. Attributes with a blank alias are skipped.
				if (currAttr.getAliasLogicalName() != null && !"".equals(currAttr.getAliasLogicalName())
						&& !currAttr.getItemId().equals(attr.getItemId())
						&& currAttr.getAliasLogicalName().equals(aliasLogicalName)) {
					isDuplicateLogicalName = true;
					break;
				}
			}
			
			/* 既に別のDDFで使用されている別名論理名の場合もエラーとする */
			if (!isDuplicateLogicalName) {
				// When no match is found in the domain, the component manager is asked whether the
				// name exists elsewhere under this producer, excluding this item.
				isDuplicateLogicalName = DomainDefComponentManager.existsLogicalName(
						attr.getProducerId(), aliasLogicalName, attr.getItemId());
			}
			
			if (isDuplicateLogicalName) {
				if (domainItemEditDialog != null) {
					// Example: entering "Name" while another item of the domain already has "Name"
					// shows the duplicate message followed by "[Name]" and disables OK.
					domainItemEditDialog.setMessage(Messages.getString("Attribute_Err_SameLogicalNameExist") + "[" + aliasLogicalName + "]", IMessageProvider.ERROR);
					return;
				}
			} else if (domainItemEditDialog != null) {
				domainItemEditDialog.clearErrMessage();
			}
			
		} else {
			/* 別名論理名が未設定の場合 エラーとする */
			if (domainItemEditDialog != null) {
				domainItemEditDialog.setMessage(Messages.getString("Domain_Err_LogicalNameNotEmpty"), IMessageProvider.ERROR);
			}
			return;
		}
		
		/*別名物理名チェック */
		String aliasPhysicalName = "";
		if ("AliasPhysicalName".equals(property)) {
			/* 変更対象が、別名物理名の場合 */
			aliasPhysicalName = inputValue;
		} else {
			aliasPhysicalName = attr.getAliasPhysicalName();
		}
		
		boolean isDuplicatePhysicalName = false;
		// This check has the same structure as the logical name check but uses the physical name
		// and its own messages.
		if ((aliasPhysicalName != null && !"".equals(aliasPhysicalName)) || domainItemEditDialog == null) {
			for (Attribute currAttr : currDomainsAttrs) {
				if (currAttr.getAliasPhysicalName() != null
					&& !"".equals(currAttr.getAliasPhysicalName())
					&& !currAttr.getItemId().equals(attr.getItemId())
					&& currAttr.getAliasPhysicalName().equals(aliasPhysicalName)) {
					isDuplicatePhysicalName = true;
					break;
				}
			}
			if (!isDuplicatePhysicalName) {
				isDuplicatePhysicalName = DomainDefComponentManager.existsPhysicalName(
						attr.getProducerId(), aliasPhysicalName, attr.getItemId());
			}
			
			if (isDuplicatePhysicalName) {
				if (domainItemEditDialog != null) {
					domainItemEditDialog.setMessage(Messages.getString("Attribute_Err_SamePhysicalNameExist") + "[" + aliasPhysicalName + "]", IMessageProvider.ERROR);
					return;
				}
			} else if (domainItemEditDialog != null) {
				domainItemEditDialog.clearErrMessage();
			}
			
		} else {
			/* 別名物理名が未設定の場合 エラーとする */
			if (domainItemEditDialog != null) {
				domainItemEditDialog.setMessage(Messages.getString("Domain_Err_PysicalNameNotEmpty"), IMessageProvider.ERROR);
			}
			return;
		}
		
		/* カラム名チェック */
		String aliasColumnName = "";
		if ("AliasColumnName".equals(property)) {
			/* 変更対象が、カラム名の場合 */
			aliasColumnName = inputValue;
		} else {
			aliasColumnName = attr.getAliasColumnName();
		}
		
		// An empty column name is not an error. The method simply ends, and any message cleared by
		// the earlier checks stays cleared.
		if (aliasColumnName != null && !"".equals(aliasColumnName)) {
			
			boolean isDuplicateColumnName = false;
			for (Attribute currAttr : currDomainsAttrs) {
				if (currAttr.getAliasColumnName() != null
					&& !"".equals(currAttr.getAliasColumnName())
					&& !currAttr.getItemId().equals(attr.getItemId())
					&& currAttr.getAliasColumnName().equals(aliasColumnName)) {
					isDuplicateColumnName = true;
					break;
				}
			}
			if (!isDuplicateColumnName) {
				isDuplicateColumnName = DomainDefComponentManager.existsColumnName(
						attr.getProducerId(), aliasColumnName, attr.getItemId());
			}
			
			// Unlike the two checks above, this one returns on a duplicate whether or not a dialog
			// is present.
			if (isDuplicateColumnName) {
				if (domainItemEditDialog != null) {
					domainItemEditDialog.setMessage(Messages.getString("Attribute_Err_SameColumnNameExist") + "[" + aliasColumnName + "]", IMessageProvider.ERROR);
				}
				return;
			} else if (domainItemEditDialog != null) {
				domainItemEditDialog.clearErrMessage();
			}
			
		} else {
			return;
		}
	}
}
