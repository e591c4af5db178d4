/*
 * JFace cell modifier for a table of Constraint rows, keyed by the property names NAME, CONSTRAINT
 * and DELAY. The viewer calls canModify, then getValue to seed the cell editor, then modify to
 * write the result back. modify updates both the visible TableItem and the Constraint held in its
 * data, and finds the table column from the property's position in the columnNames array given at
 * construction.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class ConstraintCellModifier implements ICellModifier {
	/** 登録カラム */
	private String[] columnNames = null;	// 編集対象カラム名配列
	
	/** 編集カラム */
	private static final String[] EDITABLE_COLUMNS = new String[] {"NAME",
																				"CONSTRAINT",
																				"DELAY",
																				};	// 編集対象カラム名
	
	/**
	 * コンストラクタ
	 */
	public ConstraintCellModifier(String[] columnNames){
		this.columnNames = columnNames;
	}
	/**
     * 指定されたelementのpropertyを編集可能な場合は真を返す
     *
     * @param element 編集対象の項目
     * @param property 対象となるカラム名
     */
    public boolean canModify(Object element, String property) {
    	// Edit permission depends only on the property name, never on the row, so every constraint
    	// has the same editable cells.
    	return (StringListUtil.inList(EDITABLE_COLUMNS, property));
    }

    /**
     * 指定されたelementのpropertyの値を返す
     *
     * @param element 項目
     * @param property カラム名
     */
    public Object getValue(Object element, String property) {
    	// Here element is the Constraint itself, whereas modify receives the TableItem that wraps
    	// it.
    	Constraint constraint = (Constraint)element;
    	
        if(property.equals("NAME")){
            return constraint.getConstraintName();
        }
        if(property.equals("CONSTRAINT")){
            return constraint.getExpression();
        }
        if(property.equals("DELAY")){
            // DELAY yields a Boolean for a check-style cell; any other property falls through to
            // an empty string.
            return constraint.isDelay();
        }

        return ""; //$NON-NLS-1$
    }

    /**
     * 指定された項目のパラメータを変更する
     *
     * @param element 項目
     * @param property カラム名
     * @param value 変更したい値
     */
    public void modify(Object element, String property, Object value) {
    	TableItem tableItem = (TableItem) element;
    	Constraint constraint = (Constraint) tableItem.getData();
    	// The property's index in columnNames is the table column written to, so the array must
    	// follow the table's column order.
    	int constraintIndex = StringListUtil.indexOf(columnNames, property);
    	
        if(property.equals("NAME")){
            String name = (String)value;
            tableItem.setText(constraintIndex, name);
            constraint.setConstraintName(name);
        }
        if(property.equals("CONSTRAINT")){
        	String expression = (String)value;
            tableItem.setText(constraintIndex, expression);
            constraint.setExpression(expression);
        }
        
        if(property.equals("DELAY")){
            // For DELAY the incoming value is ignored: each edit flips the stored flag, and the
            // check image is redrawn to match.
            boolean isDelay = !constraint.isDelay();
        	TableUtil.setCheckImage(tableItem, constraintIndex, isDelay, true);
            constraint.setDelay(isDelay);
        }

    }
}
