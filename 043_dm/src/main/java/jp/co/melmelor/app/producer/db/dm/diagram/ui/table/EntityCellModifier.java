/*
 * JFace cell modifier for the column table of an entity dialog, working in either a logical view
 * (PK, alias, remark, description) or a physical view (name, type, length, scale, default,
 * not-null, auto-increment, remark, description). Which cells are editable depends on the view and
 * on whether the column uses a domain. Physical edits are also locked for not-null on primary
 * keys, and for length or scale on types that take neither. Data types come from the
 * DataTypePropUtil chosen by producer id. modify updates both the TableItem and the Column model,
 * then calls the validator.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;

import org.eclipse.gmf.runtime.common.core.command.IModificationValidator;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * エンティティダイアログのカラムのCellModifierクラス
 * 
 *
 */
public class EntityCellModifier implements ICellModifier {
	
	/** 論理表示有無 */
	private boolean isLogical = false;
	
	/** カラム名配列 */
	private String[] columnNames = null;	// 編集対象カラム名配列
	
	/** 編集後に呼び出すバリデータ */
	private IModificationValidator validater = null;
	
	/** データタイププロパティユーティリティ */
	private DataTypePropUtil propUtil = null;
	
	/** 論理名エディタでの編集可能カラム */
	private static final String[] LOGICAL_EDITABLE_COLUMNS = { "PK"
																			, "COLUMN"
																			, "REMARK"
																			, "DESCRIPTION"};
	
	/** 論理名エディタでの編集可能カラム(ドメイン指定時) */
	private static final String[] LOGICAL_EDITABLE_COLUMNS_DOMAIN = { "PK"
																									, "DESCRIPTION"};
	
	/** 物理名エディタでの編集可能カラム */
	private static final String[] PHYSICAL_EDITABLE_COLUMNS = { "NAME"
																									, "TYPE"
																									, "LENGTH"
																									, "SCALE"
																									, "DEFAULTVALUE"
																									, "NOTNULL"
																									, "AUTOINCREMENT"
																									, "REMARK"
																									, "DESCRIPTION"};
	
	/** 物理名エディタでの編集可能カラム(ドメイン指定時) */
	private static final String[] PHYSICAL_EDITABLE_COLUMNS_DOMAIN = { "DEFAULTVALUE"
																											, "NOTNULL"
																											, "AUTOINCREMENT"
																											, "DESCRIPTION"};
	
	/**
	 * コンストラクタ
	 * @param producerId プロデューサID
	 * @param isLogical 論理表示
	 * @param columnNames カラム名配列
	 * @param validater バリデータ
	 */
	public EntityCellModifier(String producerId, boolean isLogical, String[] columnNames, IModificationValidator validater) {
		this.isLogical = isLogical;
		this.columnNames = columnNames;
		this.validater = validater;
		// Data types are looked up per producer, so TYPE indexes, names and length rules all come
		// from the type list that this producer id selects.
		this.propUtil = DataTypePropUtil.getInstance(producerId);
	}

	/**
     * 指定されたelementのpropertyを編集可能な場合は真を返す
     *
     * @param element 編集対象の項目
     * @param property 対象となるカラム名
     */
    public boolean canModify(Object element, String property) {
    	Column column = (Column) element;
    	// When a domain is set, the smaller *_DOMAIN lists alone decide editability, and the
    	// primary-key, length and scale checks below are skipped.
    	boolean useDomain = ColumnUtil.hasDomain(column);

        if (isLogical) {
        	if (useDomain) {
                return (StringListUtil.inList(LOGICAL_EDITABLE_COLUMNS_DOMAIN, property));
        	}
            return (StringListUtil.inList(LOGICAL_EDITABLE_COLUMNS, property));
        } else {
             if (useDomain) {
                 return (StringListUtil.inList(PHYSICAL_EDITABLE_COLUMNS_DOMAIN, property));
             }

            // 主キー：チェックONの場合は、not-nullチェックのチェックを付けたままにする為、変更させない
            if (column.isIsPkColumn() && property.equals("NOTNULL")) {
            		return false;
            }

        	// 長さの編集時に、データ型が長さを使用しない型の場合は修正不可とする
        	if (property.equals("LENGTH")) {
        		// The type is resolved from the column's stored type id, not from the text shown
        		// in the TYPE cell.
        		DataType type = propUtil.getDataType(column.getTypeId());
    	    	// Types that need no length take none, so the cell is locked.
    	    	if (type.getLengthLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
    	    		return false;
    	    	}
        	}

        	// 小数点以下の桁数の編集時に、データ型が小数点以下の桁数を使用しない型の場合は修正不可とする
        	if (property.equals("SCALE")) {
        		DataType type = propUtil.getDataType(column.getTypeId());
    	    	// Types that need no scale take none, so the cell is locked.
    	    	if (type.getScaleLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
    	    		return false;
    	    	}
        	}

        	// Past the locks, the property must still be in the physical list; for example, PK is
        	// never editable in the physical view.
        	return (StringListUtil.inList(PHYSICAL_EDITABLE_COLUMNS, property));
        }
    }

    /**
     * 指定されたelementのpropertyの値を返す
     *
     * @param element 項目
     * @param property カラム名
     */
    public Object getValue(Object element, String property) {
    	Column column = (Column)element;

        if(property.equals("PK")){
            return column.isIsPkColumn();
        }
        // DOMAIN and FK can be read here even though no editable list contains them.
        if(property.equals("DOMAIN")) {
            return ColumnUtil.hasDomain(column);
        }
        if(property.equals("COLUMN")){
            return column.getAlias();
        }
        if(property.equals("REMARK")){
            return column.getRemarks();
        }
        if(property.equals("FK")){
            return column.isIsFkColumn();
        }
        if(property.equals("NAME")){
            return column.getName();
        }
        if(property.equals("TYPE")){
            // TYPE is given to its editor as an index into the producer's data type list, the same
            // index that modify later passes to getDataType.
            return propUtil.getDataTypeIndex(column.getTypeId());
        }
        if(property.equals("LENGTH")){
            return StringUtil.zeroToBlank(StringUtil.nullToBlank(ColumnUtil.getColumnLength(column)));
        }
        if(property.equals("SCALE")){
            return StringUtil.zeroToBlank(StringUtil.nullToBlank(ColumnUtil.getColumnScale(column)));
        }
        if(property.equals("DEFAULTVALUE")){
            return column.getDefaultVal();
        }
        if(property.equals("NOTNULL")){
            return column.isNotNull();
        }
        if(property.equals("AUTOINCREMENT")){
            return column.isAutoIncrement();
        }
        if(property.equals("DESCRIPTION")){
            return column.getDescription();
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
    	Column column = (Column) tableItem.getData();
    	int columnIndex = StringListUtil.indexOf(columnNames, property);

        if(property.equals("PK")){
            // PK ignores the incoming value and flips the stored flag, just as NOTNULL and
            // AUTOINCREMENT do below.
            boolean isPk = !column.isIsPkColumn();
        	TableUtil.setCheckImage(tableItem, columnIndex, isPk, true);
            column.setIsPkColumn(isPk);
    		// Setting a primary key forces not-null on, and canModify keeps NOTNULL locked while
    		// PK is set. Clearing PK leaves not-null as it was.
    		if (isPk) {
    			column.setNotNull(true);
    		}
        }

        if(property.equals("COLUMN")){
        	String alias = (String)value;
        	// Alias and name are trimmed before being shown and stored; remark, default value and
        	// description are kept as typed.
        	alias = alias.trim();
        	tableItem.setText(columnIndex, alias);
            column.setAlias(alias);
        }

        if(property.equals("REMARK")){
            String remark = (String)value;
            tableItem.setText(columnIndex, remark);
            column.setRemarks(remark);
        }

        if(property.equals("NAME")){
            String name = (String)value;
            name = name.trim();
            tableItem.setText(columnIndex, name);
            column.setName(name);
        }

        if(property.equals("TYPE")){
            int index = (Integer)value;
            // If no type exists for the index, the row is left untouched.
            DataType type = propUtil.getDataType(index);
            if (type != null) {
            	tableItem.setText(columnIndex, type.getName());
                String oldType = column.getTypeId();
                // Length is reset only on a real type change: the new type's default length string
                // is stored, then length and scale are read back from the column and shown in
                // their cells.
                if (!oldType.equals(type.getUID())) {
                	column.setTypeId(type.getUID());
                	String lenghtDefault = type.getLengthDefault();
                	int columnLength = StringListUtil.indexOf(columnNames, "LENGTH");
                	int columnScale = StringListUtil.indexOf(columnNames, "SCALE");
                	column.setLength(lenghtDefault);
                	Long length = ColumnUtil.getColumnLength(column);
                	Long scale = ColumnUtil.getColumnScale(column);
                	tableItem.setText(columnLength, StringUtil.nullToBlank(length));
                	tableItem.setText(columnScale, StringUtil.nullToBlank(scale));
                }
            }
        }

        if(property.equals("LENGTH")){
        	String length = (String)value;
        	length = length.trim();
        	// A non-empty entry is parsed as a long, so "007" becomes "7" and "0" becomes blank;
        	// non-digit input makes Long.parseLong throw.
        	if (length.length() > 0) {
        		long val = Long.parseLong(length);
        		if (val == 0) {
        			length = "";
        		} else {
        			length = "" + val;	// 先頭のゼロを削除
        		}
        	}
            tableItem.setText(columnIndex, length);
            // Scale is read from the cell to the right, so LENGTH must sit directly before SCALE
            // in the table. For example, length 10 with scale 2 is stored as "10,2", while a blank
            // length is stored without its scale.
            String scale = tableItem.getText(columnIndex+1);
            if (length.length() > 0 && !StringUtil.isNullOrBlank(scale)) {
            	length = length + "," + scale;
            }
            column.setLength(length);
        }

        if(property.equals("SCALE")){
        	String scale = (String)value;
        	scale = scale.trim();
        	if (scale.length() > 0) {
        		long val = Long.parseLong(scale);
        		if (val == 0) {
        			scale = "";
        		} else {
        			scale = "" + val;	// 先頭のゼロを削除
        		}
        	}
        	tableItem.setText(columnIndex, scale);
            // Length is read from the cell to the left. For example, scale 2 beside length 10
            // stores "10,2", and a blank scale stores just the length.
            String length = tableItem.getText(columnIndex-1);
            if (scale.length() > 0) {
            	length = length + "," + scale;
            }
            column.setLength(length);
        }

        if(property.equals("DEFAULTVALUE")){
        	String defaultValue = (String)value;
            tableItem.setText(columnIndex, defaultValue);
            column.setDefaultVal(defaultValue);
        }

        if(property.equals("NOTNULL")){
            boolean isNotNull = !column.isNotNull();
        	TableUtil.setCheckImage(tableItem, columnIndex, isNotNull, true);
            column.setNotNull(isNotNull);
        }

        if(property.equals("AUTOINCREMENT")){
            boolean isAutoincrement = !column.isAutoIncrement();
        	TableUtil.setCheckImage(tableItem, columnIndex, isAutoincrement, true);
            column.setAutoIncrement(isAutoincrement);
        }

        if(property.equals("DESCRIPTION")){
        	String description = (String)value;
            tableItem.setText(columnIndex, description);
            column.setDescription(description);
        }

        // Called after every branch, even for a property that matched none, always with a null
        // argument.
        validater.validateEdit(null);
    }
}
