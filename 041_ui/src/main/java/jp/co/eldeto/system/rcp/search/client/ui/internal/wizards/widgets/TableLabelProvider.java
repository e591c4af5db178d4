/*
 * Gives a JFace table viewer its cell text and images by asking the TableField at each column
 * index, and builds the bean observable maps that let the base provider react to property changes.
 * createMap must receive the same fields array, in the same order, as the provider, so that map i
 * and column i belong to the same field.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
* テーブルラベルプロバイダ<br>
* イメージ・テキストカラムの実装クラス<br>
* フィールドクラスへのアクセスも行う。
*/
public class TableLabelProvider extends ObservableMapLabelProvider {
    private final TableField[] fields;

    public TableLabelProvider(TableField[] fields, IObservableMap[] attributeMaps) {
        super(attributeMaps);
        this.fields = fields;
    }

    /* イメージカラム */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        // The column index is used directly as an index into fields, so the columns must be in the
        // same order as the array.
        return fields[columnIndex].getImage(element);
    }

    /* 文字カラム */
    @Override
    public String getColumnText(Object element, int columnIndex) {
        String result = fields[columnIndex].getText(element);
        if (result == null) {
            // A null field text is shown as an empty cell.
            result = "";
        }
        return result;
    }

    /* フィールドとBeanをバインド */
    public static IObservableMap[] createMap(TableField[] fields, IObservableSet domain, Class<?> beanClass) {
        List<String> propertyNameList = new ArrayList<String>();
        // Property names are collected in field order. For example, category, roleName and
        // displayName give three maps in that order.
        for (TableField field : fields) {
            propertyNameList.add(field.getPropertyName());
        }
        String[] propertyNames = propertyNameList.toArray(new String[propertyNameList.size()]);
        return BeansObservables.observeMaps(domain, beanClass, propertyNames);
    }
}
