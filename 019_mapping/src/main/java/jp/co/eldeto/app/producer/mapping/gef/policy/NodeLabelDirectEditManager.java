/*
 * Manages direct editing of a node name: it fills the text box with the model's current name, and
 * it reports the edit as changed when the box text differs from that name.
 */
package jp.co.eldeto.app.producer.mapping.gef.policy;

import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.swt.widgets.Text;

/**
 * ラベルのダイレクトエディットマネージャ
 */
public class NodeLabelDirectEditManager extends DirectEditManager
{
    /**
     * コンストラクタ
     * 
     * @param source
     * @param editorType
     * @param locator
     */
    public NodeLabelDirectEditManager(GraphicalEditPart source, Class<?> editorType,
        CellEditorLocator locator)
    {
        super(source, editorType, locator);
    }

    /**
     * 親モデルのテキストを編集用のテキストボックスに出力する
     */
    protected void initCellEditor()
    {
        Text text = (Text)getCellEditor().getControl();
        
        MappingNodeModel model = (MappingNodeModel)getEditPart().getModel();
		// Seeds the box with the stored name so editing starts from the current value.
		text.setText(model.getName());
	}

    /**
     * テキストに編集があるかとうか判断する
     */
    protected boolean isDirty()
    {
        String oldName = ((Text) getCellEditor().getControl()).getText();
        String newName = ((MappingNodeModel) getEditPart().getModel()).getName();
        
        // The local named oldName actually holds the box text and newName holds the model name;
        // any difference, even in whitespace alone, counts as dirty.
        return !oldName.equals(newName);
    }
}
