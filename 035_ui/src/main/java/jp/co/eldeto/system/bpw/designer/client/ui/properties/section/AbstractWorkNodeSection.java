/*
 * Base for node sections whose controls differ between draft route work nodes and ordinary work
 * nodes. createControls stores the parent composite and the page, so setInput can rebuild the
 * controls. When the node's kind differs from the remembered workNodeType, every child of the
 * parent is disposed and createControls runs again, and subclasses can read getWorkNodeType to
 * choose what to build. The parent stays hidden during this and is shown again even if binding
 * throws.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * ノードのタブプロパティセクション用の抽象クラス
 *
 *
 * 経路作業のときと通常の作業のときでタブの表示を切り替える機能を持ちます。
 */
abstract class AbstractWorkNodeSection extends AbstractNodeSection {
    /**
     * The kind of node the current controls were built for.
     */
    protected static enum WorkNodeType { WORK, DRAFT_ROUTE };

    /**
     * ノードのタイプ
     */
    private WorkNodeType workNodeType;

    private Composite parent;

    /** プロパティページ */
    private TabbedPropertySheetPage tabbedPropertySheetPage;

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * jp.co.eldeto.system.bpw.designer.client.ui.properties.section.AbstractNodeSection
     * #setInput(jp.co.eldeto.system.bpw.designer.model.NodeModel)
     */
    @Override
    protected void setInput(NodeModel nodeModel) {
        // Hiding the parent avoids showing a half-built set of controls while they are disposed
        // and recreated.
        parent.setVisible(false);
        try {
            if( Node.isDraftRouteWork(nodeModel) ) {
                // workNodeType starts as null, so the first node always triggers a rebuild of the
                // controls the framework created.
                if( workNodeType != WorkNodeType.DRAFT_ROUTE) {
                    workNodeType = WorkNodeType.DRAFT_ROUTE;
                    recreate();
                }
            } else {
                if( workNodeType != WorkNodeType.WORK) {
                    workNodeType = WorkNodeType.WORK;
                    recreate();
                }
            }
            // Binding runs after any rebuild, so the new context attaches to the freshly created
            // controls.
            super.setInput(nodeModel);
        } finally {
            parent.setVisible(true);
        }
    }

    /**
     * コントロールを作成し直します。
     */
    private void recreate(){
        // Disposing all children clears the previous layout before the same parent is filled
        // again.
        for(Control control : parent.getChildren()){
            control.dispose();
        }

        // This dispatches to the subclass override, whose chain also stores parent and page again.
        createControls(parent, tabbedPropertySheetPage);

        //再描画
        Rectangle r = parent.getBounds();
        // Growing the bounds by one pixel and then restoring them forces a relayout and repaint of
        // the rebuilt controls.
        parent.setBounds(r.x, r.y, r.width, r.height + 1);
        parent.setBounds(r);
    }

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls
     * (org.eclipse.swt.widgets.Composite,
     * org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
     */
    @Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) {
        this.parent = parent;
        this.tabbedPropertySheetPage = tabbedPropertySheetPage;
        super.createControls(parent, tabbedPropertySheetPage);
    }

    /**
     * Subclasses check this in createControls; it is null during the framework's first call,
     * before any node is set.
     */
    protected WorkNodeType getWorkNodeType() {
        return workNodeType;
    }
}
