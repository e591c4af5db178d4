/*
 * Creates, copies, reorders and converts the ViewColumn objects of a View. cloneViewColumn builds
 * a fresh column and fills it through copyViewColumn. createDefaultViewColumn inserts a new column
 * with a generated, numbered name and alias. The two move methods swap a column with its
 * neighbour, and viewColumn2Interface produces a string-typed Interface named after the column's
 * alias.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

/**
 * [クラス説明] ViewColumnを扱うためのユーティリティクラス.
 */
public class ViewColumnUtil {

    /**
     * 指定されたViewColumnのクローンを作成する.<br>
     * <br>
     * @param from 複製元のViewColumn
     * @return 複製されたViewColumn
     */
    public static ViewColumn cloneViewColumn(ViewColumn from) {
        
        if (from == null) {
            return null;
        }
        
        ViewColumn to = dmFactoryImpl.init().createViewColumn();
        
        copyViewColumn(from, to);
        
        return to;
    }
    
    /**
     * 指定されたViewColumnの設定内容をコピーする.<br>
     * <br>
     * (ただし、Entityを持つような参照系の情報は自前でコピー・貼り付けする)<br>
     * @param from 複製元
     * @param to   複製先
     */
    public static void copyViewColumn(ViewColumn from, ViewColumn to) {
        
    	if (from == null || to == null) {
    		return;
    	}
    	to.setAlias(from.getAlias());
        to.setName(from.getName());
        to.setRemarks(from.getRemarks());
        to.setDescription(from.getDescription());
        // The ViewReference object is handed over as is, so the source and the copy share it.
        to.setViewReference(from.getViewReference());
    }
    
    /**
     * デフォルトのView Columnを作成する.
     * 
     * @param view 対象となるView
     * @param pos 挿入位置
     * @return 作成されたView Column
     */
    public static ViewColumn createDefaultViewColumn(View view, int pos) {
        
        ViewColumn viewCol = dmFactoryImpl.init().createViewColumn();
        
        // The column is inserted before numbering while its name is still unset, so getMaxNameNo
        // skips it. pos must lie between 0 and the list size.
        view.getViewColumnList().add(pos, viewCol);
        
        String prefixName = PreferenceStoreUtil.getViewColumnDefaultNamePrefix();
        String prefixAlias = PreferenceStoreUtil.getViewColumnDefaultAliasPrefix();
        // The number comes from physical names only, and the alias reuses it. Example: with names
        // COL1 and COL4 under a prefix COL, the new column gets number 5 for both name and alias.
        int maxNo = NamedItemUtil.getMaxNameNo(view.getViewColumnList(), prefixName, false);
        
        viewCol.setName(prefixName + maxNo);
        viewCol.setAlias(prefixAlias + maxNo);
        viewCol.setRemarks("");
        viewCol.setDescription("");
        
        return viewCol;
    }
    
    /**
     * 指定されたリスト上の指定された位置の要素を一つ下へ移動する.<br>
     * <br>
     * @param list 移動対象に含まれるViewColumnリスト
     * @param index 移動対象のviewColumn
     */
    public static void moveViewColumnDown(List<ViewColumn> list, int index) {
        
        if (list == null || list.size() == 0) {
            return;
        }
        // The last element has no successor, so index must be below size - 1. After removal the
        // element goes to index + 1, so [a, b, c] with index 0 becomes [b, a, c].
        if (index >= 0 && index < list.size() - 1) {
            ViewColumn vc = list.get(index);
            list.remove(index);
            list.add(index + 1, vc);
        }
    }

    /**
     * 指定されたリスト上の指定された位置の要素を一つ上へ移動する.
     * 
     * @param list 移動対象に含まれるViewColumnリスト
     * @param index 移動対象のviewColumn
     */
    public static void moveViewColumnUp(List<ViewColumn> list, int index) {
        if (list == null || list.size() == 0) {
            return;
        }
         
        // The first element cannot move up, so index must be at least 1; [a, b, c] with index 2
        // becomes [a, c, b].
        if (index > 0 && index <= list.size() - 1) {
            ViewColumn vc = list.get(index);
            list.remove(index);
            list.add(index - 1, vc);
        }
    }
    
    /**
     * View ColumnからInterfaceのオブジェクトを生成.<br>
     * <br>
     * @param propUtil 使用しない
     * @param column カラムオブジェクト
     * @return 自動生成されたInterfaceオブジェクト
     */
    public static Interface viewColumn2Interface(DataTypePropUtil propUtil, ViewColumn column) {
        // propUtil is not read. Every column maps to the primitive "string" type, and null is
        // returned if that type cannot be found.
        PlatformModel pModel = PlatformModelUtil.getPrimitiveType("string");
        if (pModel == null) {
            return null;
        }
        Interface inf = InterfaceCompositeUtil.createInterface(pModel);
        inf.setIsList(false);
        // The variable name is derived from the alias, not the name, and the Interface describes a
        // single, nillable value.
        String name = StringUtil.convertToXSDName(column.getAlias(), false);
        inf.setVariableName(name);         
        inf.setNillable(true);
        return inf;
    }
}
