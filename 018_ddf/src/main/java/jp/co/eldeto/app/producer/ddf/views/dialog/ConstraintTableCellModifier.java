/*
 * Binds the constraint table's three editable columns to Constraint models: the use checkbox, the
 * validation title and the parameters. getValue hands the editor a Boolean, an Integer index into
 * the constraint display names, or the parameter list. modify converts the edited value back and
 * writes it into the Constraint. For the title column, the chosen index is resolved to a
 * Validation through ModelHandleUtil, using the producer id and shared flag given at construction.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.Validation;
import jp.co.eldeto.app.producer.ddf.util.ModelHandleUtil;
import jp.co.eldeto.app.producer.ddf.util.TableUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * テーブルセル値修正クラス.
 * テーブルセルデータのユーザ入力値の取得、変更指示に関する動作を有します.
 *
 */
public class ConstraintTableCellModifier implements ICellModifier {
	
	/** DDF IF項目リテラル情報配列 */
	private String[] columnNames = null;
	
	/**
	 * Producer id and shared flag are passed unchanged to ModelHandleUtil.getValidation when a
	 * title is chosen.
	 */
	private String activeProjectProducerId = null;
	
	private boolean isSharedDdfItem = false;
	
	/**
	 * Display names of the selectable validations. getValue returns a title's position in this
	 * array, so it must list names in the same order as the String[] stored in column 1's data,
	 * which modify indexes.
	 */
	private String[] contraints = null;
	
	/**
	 * コンストラクタ.
	 * 
	 * @param columnNames DDF IF項目リテラル情報配列
	 */
	public ConstraintTableCellModifier(String[] columnNames, String activeProjectProducerId, String[] constraints, boolean isSharedDdfItem) {
		this.activeProjectProducerId = activeProjectProducerId;
		this.columnNames = columnNames;
		this.contraints = constraints;
		this.isSharedDdfItem = isSharedDdfItem;
	}

	@Override
	public boolean canModify(Object element, String property) {
		
		// Only these three properties are editable; any other column is read-only.
		if ("ConstraintChkbox".equals(property)) {
			return true;
		} else if ("ConstraintTitle".equals(property)) {
			return true;
		} else if ("ConstraintParam".equals(property)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public Object getValue(Object element, String property) {
		Constraint constraint = (Constraint) element;
		
		if ("ConstraintChkbox".equals(property)) {
			return constraint.isUseFlg();
		} else if ("ConstraintTitle".equals(property)) {
			// Returns -1 when the constraint has no validation or the name list is null or empty.
			// It is also -1 when indexOf does not find the display name.
			if (constraint.getValidation() != null && contraints != null && contraints.length > 0) {
				return StringListUtil.indexOf(contraints, constraint.getValidation().getDisplayName());
			} else {
				return -1;
			}
		} else if ("ConstraintParam".equals(property)) {
			return constraint.getParams();
		}
		
		return "";
	}
	
	@Override
	public void modify(Object element, String property, Object value) {

		TableItem tableItem = (TableItem) element;
		Constraint constraint = (Constraint) tableItem.getData();
		
		// Locates the edited column in columnNames, so that array must contain each property
		// string used below.
		int columnIndex = StringListUtil.indexOf(columnNames, property);
		
		if ("ConstraintChkbox".equals(property)) {
			// チェック変更
			boolean useFlg = !constraint.isUseFlg();
			TableUtil.setCheckImage(tableItem, columnIndex, useFlg);
			constraint.setUseFlg(useFlg);
		}
		
		if ("ConstraintTitle".equals(property)) {
			// 名称
			
			// 取得データ取得
			Object columnData = tableItem.getParent().getColumn(1).getData();
			// Without a String[] on column 1, the empty array makes any index out of range, so no
			// validation is found and nothing changes.
			String[] contraintsTxts = new String[0]; // データが空の場合は空のstring配列
			if (columnData != null && columnData instanceof String[]) {
				contraintsTxts = (String[])columnData;
			}
			
			// 選択し値を取得
			int index = (Integer)value;
			Validation validation = null;
			// An index of -1 means nothing was chosen. That index, and any index past the end of
			// the names array, leave both the cell and the constraint unchanged.
			if (index != -1) {
				// 未選択以外が選択された場合
				
				String selectedTitle = null;
				if (contraintsTxts.length > index) {
					// 選択されたindexで名称が取得できる場合
					
					selectedTitle = contraintsTxts[index];
					
					// 選択されたタイトル名からvalidation項目を取得する。
					validation = ModelHandleUtil.getValidation(activeProjectProducerId, selectedTitle, isSharedDdfItem);
				}
			}
			
			if (validation != null) {
				// valisation項目が取得できた場合
				
				// 表にセットするテキストを設定
				tableItem.setText(columnIndex, validation.getDisplayName());
				
				// 既存値が無い場合は新しく設定するが
				String oldValidation = null;
				if (constraint.getValidation() != null) {
					oldValidation = constraint.getValidation().getItemId();
				}
				
				// 既存値と異なる場合は、データを設定
				if (!validation.getItemId().equals(oldValidation)) {
					constraint.setValidation(validation);
				}
			}
			
		}
		
		if ("ConstraintParam".equals(property)) {
			// パラメータ
			
			EList<Param> params = null;
			if (value instanceof EList<?>) {
				params = (EList<Param>)value;
				// The incoming parameters are appended to the constraint's existing list, not
				// swapped for it. A value that is not an EList is ignored.
				constraint.getParams().addAll(params);
			}
		}
		
	}
	
}
