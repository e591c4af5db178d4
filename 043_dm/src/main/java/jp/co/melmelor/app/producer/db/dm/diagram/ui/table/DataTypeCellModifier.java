/*
 * JFace cell modifier for a table of DataType rows, covering name, length limit, scale limit,
 * default length and model type. Length and scale are edited as InputLimitType values and shown by
 * their display names. Model type is edited as an index into the result-set getter method type
 * list, which is fetched once at construction. canModify locks SCALE and DEFAULT for types whose
 * length limit is the no-need value, getValue seeds the editors, and modify writes to both the
 * TableItem and the DataType.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * データ型のCellModifierクラス
 *
 */
public class DataTypeCellModifier implements ICellModifier {
	
	/** カラム名配列 */
	private String[] columnNames = null;	// 編集対象カラム名配列
	
	/** 編集カラム */
	private static final String[] EDITABLE_COLUMNS = new String[] {"DATATYPE",
																					"LENGTH",
																					"SCALE",
																					"DEFAULT",
																					"MODELTYPE"};	// 編集対象カラム名

	/** jdbc-resultset-getterメソッド */
	private List<String> resultSetGetterMethodTypeList = null;
	
	/**
	 * コンストラクタ
	 * @param propUtil データタイププロパティユーティリティ
	 * @param columnNames カラム名配列
	 */
	public DataTypeCellModifier(DataTypePropUtil propUtil, String[] columnNames) {
		// The list is read once; getValue and modify both convert between its indexes and model
		// type strings, so they depend on its order staying fixed.
		resultSetGetterMethodTypeList = ApplicationProducerDatatypeManager.getResultSetGetterMethodTypeList();
		this.columnNames = columnNames;
	}
	
	/**
     * 指定されたelementのpropertyを編集可能な場合は真を返す
     * @param element 編集対象の項目
     * @param property 対象となるカラム名
     */
    public boolean canModify(Object element, String property) {
    	// 小数点以下の桁数またはデフォルト値の編集時に、長さを使用しない型の場合は修正不可とする
    	if (property.equals("SCALE") || property.equals("DEFAULT")) {
	    	DataType dataType = (DataType)element;
	    	// A type that needs no length cannot have its scale or default length edited.
	    	if (dataType.getLengthLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
	    		return false;
	    	}
    	}
    	return (StringListUtil.inList(EDITABLE_COLUMNS, property));
    }

    /**
     * 指定されたelementのpropertyの値を返す
     * @param element 項目
     * @param property カラム名
     */
    public Object getValue(Object element, String property) {
    	DataType dataType = (DataType)element;
    	
        if(property.equals("DATATYPE")){
            return dataType.getName();
        }
        if(property.equals("LENGTH")){
            // LENGTH and SCALE give the editor the InputLimitType's integer value, which modify
            // turns back into a limit with InputLimitType.get.
            return dataType.getLengthLimit().getValue();
        }
        if(property.equals("SCALE")){
            return dataType.getScaleLimit().getValue();
        }
        if(property.equals("DEFAULT")){
            return dataType.getLengthDefault();
        }
        if(property.equals("MODELTYPE")){
            // indexOf returns -1 when the stored model type is not in the list, and the editor
            // receives that as its selection.
            return resultSetGetterMethodTypeList.indexOf(dataType.getModelType());
        }

        return ""; //$NON-NLS-1$
    }

    /**
     * 指定された項目のパラメータを変更する
     * @param element 項目
     * @param property カラム名
     * @param value 変更したい値
     */
    public void modify(Object element, String property, Object value) {
    	TableItem tableItem = (TableItem) element;
    	DataType dataType = (DataType) tableItem.getData();
    	// The column comes from the property's place in columnNames; for example, with
    	// {"DATATYPE","LENGTH",...} a LENGTH edit writes column 1.
    	int dataTypeIndex = StringListUtil.indexOf(columnNames, property);
    	
        if(property.equals("DATATYPE")){
            String name = (String)value;
            tableItem.setText(dataTypeIndex, name);
            dataType.setName(name);
        }
        if(property.equals("LENGTH")){
        	// The editor returns an Integer; InputLimitType.get maps it to a limit, whose display
        	// name goes into the cell and whose object goes into the model.
        	int index = (Integer)value;
            tableItem.setText(dataTypeIndex, DataTypeUtil.getInputLimitName(InputLimitType.get(index)));
            dataType.setLengthLimit(InputLimitType.get(index));
        }
        if(property.equals("SCALE")){
        	int index = (Integer)value;
            tableItem.setText(dataTypeIndex, DataTypeUtil.getInputLimitName(InputLimitType.get(index)));
            dataType.setScaleLimit(InputLimitType.get(index));
        }
        if(property.equals("DEFAULT")){
        	String strDefault = (String)value;
            tableItem.setText(dataTypeIndex, strDefault);
            dataType.setLengthDefault(strDefault);
        }
        if(property.equals("MODELTYPE")){
            int index = (Integer)value;
            
            // Out-of-range indexes, such as -1 from an editor with nothing selected, leave both
            // the cell and the model unchanged.
            if (index >= 0 && index < resultSetGetterMethodTypeList.size()) {
            	String type = resultSetGetterMethodTypeList.get(index);
                tableItem.setText(dataTypeIndex, type);
            	dataType.setModelType(type);
            }
        }
    }

}
