/*
 * Cell modifier for the read-only output-item tree: canModify refuses every property, so the
 * viewer opens no editors. getValue and modify still map the four keys "output", "column",
 * "outline" and "dataType" onto OutputEditorModel, and modify refreshes the row in the TreeViewer
 * after writing.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.modifier;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.OutputEditorModel;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Item;

/**
 * DAO出力項目テーブルセルの更新を扱います。<BR>
 * 
 */
public class OutputInterfaceCellModifier implements ICellModifier {

    /** DAO出力項目テーブル */
    private TreeViewer viewer;
    
    /**
     * コンストラクタ。<BR>
     * 
     * @param viewer DAO出力項目テーブル
     */
    public OutputInterfaceCellModifier(final TreeViewer viewer) {
        this.viewer = viewer;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean canModify(final Object element, final String property) {
        // Fixed at false for every element and property; to make a column editable, return true
        // for its key here and keep the matching branches in getValue and modify.
        boolean result = false;
        
        // 読み込み専用
        return result;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    @Override
    public Object getValue(Object element, String property) {
        OutputEditorModel model = (OutputEditorModel) element;
        
        if (property == "output") {
            return model.getOutputName();
        }
        else if (property == "column") {
            return model.getColumnName();
        }
        else if (property == "outline") {
            return model.getOutline();
        }
        else if (property == "dataType") {
            return model.getDataType();
        }
        
        // Property keys other than the four above give null.
        return null;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
     */
    @Override
    public void modify(Object element, final String property, final Object value) {
        
        if (element instanceof Item) {
            // The tree Item passed by the viewer is replaced with the model held as its data, so
            // the cast below sees the model.
            element = ((Item) element).getData();
        }
        OutputEditorModel model = (OutputEditorModel) element;
        
        if (property == "output") {
            model.setOutputName((String) value);
        }
        else if (property == "column") {
            model.setColumnName((String) value);
        }
        else if (property == "outline") {
            model.setOutline((String) value);
        }
        else if (property == "dataType") {
            model.setDataType((String) value);
        }
        
        // At this point element is the unwrapped model, and null properties refresh all of its
        // columns.
        viewer.update(element, null);
    }
}
