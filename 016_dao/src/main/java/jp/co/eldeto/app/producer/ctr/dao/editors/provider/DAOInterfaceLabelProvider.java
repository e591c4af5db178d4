/*
 * Supplies text for the five columns of the input-interface table from an InputEditorModel, in the
 * order variable name, column, option, fixed value and data type; no column gets an image.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.InputEditorModel;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 入力インターフェースのラベルプロバイダです。<BR>
 * 
 */
public class DAOInterfaceLabelProvider extends LabelProvider implements ITableLabelProvider{

    /**
     * 画像の取得処理を行います。<br>
     * 
     * @param elelment 入力インターフェースのモデル
     * @param columnIndex テーブルカラムのインデクス
     * @return null
     */
    @Override
    public Image getColumnImage(Object elelment, int columnIndex) {
        return null;
    }

    /**
     * テーブル表示の値を取得します。<br>
     * 
     * @param element 入力インターフェースのモデル
     * @param columnIndex テーブルカラムのインデクス
     * @return 表示する文字列
     */
    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Every element is cast to InputEditorModel, so the table's input must hold only such
        // models.
        InputEditorModel model = (InputEditorModel) element;
        String result = "";
        
        
        switch (columnIndex) {
        case 0:
            result = model.getValiableName();
            break;
        case 1: //カラム
            result = model.getColumn();
            break;
        case 2: // オプション
            // The option value is used as an index into COMBO_ITEM, so it must lie within that
            // array's bounds.
            result = InputEditorModel.COMBO_ITEM[model.getOptionValue()];
            break;
        case 3: // 固定値
            // The fixed value is shown only when the option is 3, and a null fixed value then
            // becomes an empty string; for any other option this cell stays empty.
            if (model.getOptionValue() == 3 &&
                model.getFixedValue() != null) {
                result = (String) model.getFixedValue();
            }
            else if (model.getOptionValue() == 3) {
                result = "";
            }
            break;
        case 4: // データ型
            result = model.getDataType();
            break;
        default:
            // Column indexes above 4 get an empty string.
            break;
        }
        return result;
    }
}
