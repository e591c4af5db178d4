/*
 * Supplies text for the four columns of the output-item table from an OutputEditorModel, in the
 * order item name, column name, outline and data type, with no images.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.OutputEditorModel;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 出力項目のラベルプロバイダです。<BR>
 * 
 */
public class DAOOutputInterfaceLabelProvider extends LabelProvider implements ITableLabelProvider{

    /**
     * 画像の取得処理を行います。<br>
     * 
     * @param element 出力項目のモデル
     * @param columnIndex テーブルカラムのインデクス
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    /**
     * テーブル表示の値を取得します。<br>
     * 
     * @param element 出力項目のモデル
     * @param columnIndex テーブルカラムのインデクス
     */
    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Every row element must be an OutputEditorModel; any other type fails the cast.
        OutputEditorModel model = (OutputEditorModel) element;
        String result = "";
        
        
        switch (columnIndex) {
        case 0: //項目名
            result = model.getOutputName();
            break;
        case 1: //カラム名
            result = model.getColumnName();
            break;
        case 2: //概要
            result = model.getOutline();
            break;
        case 3: //データ型
            result = model.getDataType();
            break;
        default:
            // Indexes outside 0 to 3 keep the initial empty string, while a null from a getter is
            // returned as it is.
            break;
        }
        return result;
    }
}
