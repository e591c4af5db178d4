/*
 * Lets a JFace table edit InputEditorModel rows by property name. canModify decides which cells
 * open an editor, getValue gives the editor the model's current value, and modify writes the
 * edited value back and asks the viewer to redraw that row. The five property keys "text",
 * "string", "combo", "comboText" and "typeDialog" tie the three methods together, so a new column
 * needs a matching branch in each of them.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.modifier;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.InputEditorModel;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

/**
 * テーブルセルの更新を扱います。<BR>
 * 
 */
public class InterfaceCellModifier implements ICellModifier {

    /** テーブル */
    private final TableViewer viewer;

    /**
     * コンストラクタ。<BR>
     * 
     * @param tableViewer テーブル
     */
    public InterfaceCellModifier(final TableViewer tableViewer) {
        super();
        // The viewer is kept only so that modify can refresh the row it has just changed.
        this.viewer = tableViewer;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean canModify(Object element, String property) {
        // Editing is allowed by default, and any property not named below stays editable; the
        // branches only switch it off. For comboText, option value 2 with the runtime option
        // enabled still gives false, because both conditions must hold.
        boolean result = true;

        if ("text".equals(property) && "".equals(((InputEditorModel) element).getColumn())) {
            // カラムが未設定の場合は変数名を編集させない。
            result = false;
        }
        else if ("string".equals(property)) {
            // カラムは編集させない。
            result = false;
        }
        else if ("combo".equals(property) && !((InputEditorModel) element).isEnabledRuntimeOption()) {
            // 実行時オプションが無効な場合は編集させない。
            result = false;
        }
        else if ("comboText".equals(property) 
                && (((InputEditorModel) element).getOptionValue() != 3 
                    || !((InputEditorModel) element).isEnabledRuntimeOption())) {
            // オプション値が3で、かつ実行時オプションが有効な場合だけ編集可能にしている。
            result = false;
        }
        else if ("typeDialog".equals(property)) {
            // データ型は編集させない。
            result = false;
            
        }
        return result;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    @Override
    public Object getValue(Object element, String property) {
        InputEditorModel model = (InputEditorModel) element;
        
        if (property == "text") {
            return model.getValiableName();
        }
        else if (property == "string") {
            return model.getColumn();
        }
        else if (property == "combo") {
            // The combo editor works with an Integer index, which modify casts back to Integer
            // when storing it.
            return new Integer(model.getOptionValue());
        }
        else if (property == "comboText") {
            return model.getFixedValue();
        }
        else if (property == "typeDialog") {
            return model.getDataType();
        }
        
        return null;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
     */
    @Override
    public void modify(Object element, String property, Object value) {        
        // The viewer may pass the SWT Item for the row instead of the model, so it is unwrapped to
        // the model stored as its data before the cast.
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        InputEditorModel model = (InputEditorModel) element;
        
        if (property == "text") {
            model.setValiableName((String) value);
        }
        else if (property == "string") {
            model.setColumn((String) value);
        }
        else if (property == "combo") {
            model.setOptionValue((Integer) value);
        }
        else if (property == "comboText") {
            model.setFixedValue((String) value);
        }
        else if (property == "typeDialog") {
            model.setDataType((String) value);
        }

        // Passing null properties makes the viewer refresh every column of this row, so columns
        // that depend on the new value, such as the fixed-value column after an option change, are
        // redrawn too.
        viewer.update(model, null);
    }
}
