/*
 * Places the direct-edit text box for a mapping node at the model's location, with a fixed 150 by
 * 18 size and a bold 10-point Arial font. The font is created once and reused until it is
 * disposed, which happens when the text widget that first received it is disposed.
 */
package jp.co.eldeto.app.producer.mapping.gef.policy;

import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Text;

/**
 * ラベルのセルエディタローケーター
 */
public class NodeLabelCellEditorLocator implements CellEditorLocator
{
    /**
     * Node whose location gives the top-left corner of the edit box.
     */
    private MappingNodeModel model;

    /**
     * Font shared across relocate calls; a disposed font is treated like a missing one and
     * recreated.
     */
    private Font font;

    /**
     * コンストラクタ
     * 
     * @param model
     */
    public NodeLabelCellEditorLocator(MappingNodeModel model)
    {
        this.model = model;
    }

    /**
     * セルエディッタの座標と大きさを設定する
     */
	public void relocate(CellEditor cellEditor)
	{
		Text text = (Text)cellEditor.getControl();
		
		FontData fd = new FontData();
		fd.setHeight(10);
		fd.setName("Arial"); //$NON-NLS-1$
		fd.setStyle(SWT.BOLD);
		// A new font is made only when none exists or the last one went away with an earlier text
		// widget, so repeated relocations of one editor reuse it.
		if (font == null || font.isDisposed())
		{
			final Font newFont = new Font(null, fd);
			font = newFont;
			text.addDisposeListener(new DisposeListener()
			{
				public void widgetDisposed(DisposeEvent e)
				{
					newFont.dispose();
				}
			});
		}
		text.setFont(font);
		
		
		Point point = model.getLocation();
		
		// Only the origin follows the model; width and height stay fixed whatever the name length.
		text.setBounds(point.x, point.y, 150, 18);
	}
}
