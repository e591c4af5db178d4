/*
 * Property section for the basic information of an automatic execution node: one text field bound
 * to the node's display name. createControls lays out a one-column form with a caption label and a
 * text field. bind, called by AbstractNodeSection for each selected node, connects the text to the
 * nodeName property of the node's basic info and registers the SectionUtils error handler on the
 * parent. Because the text is observed on SWT.Modify, the model changes on every keystroke.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 自動実行作業の基本情報プロパティセクション。
 *
 *
 */
public class AutoExecutorBasicSection extends AbstractNodeSection {
    /**
     * This is kept for bind, which hands it to the error handler.
     */
    private Composite parent;

    /**
     * Single-line field holding the node's display name; it is rebound for every node.
     */
    private Text captionText;

    public AutoExecutorBasicSection() {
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
        // This must run first: it sets up the widget factory that getCustomWidgetFactory wraps and
        // resolves the editor.
        super.createControls(parent, tabbedPropertySheetPage);
        this.parent = parent;

        CustomFormToolkit toolkit = getCustomWidgetFactory();

        Form form = toolkit.createForm(parent);
        Composite body = form.getBody();
        ColumnLayout bodyLayout = new ColumnLayout();
        // A single column keeps the composites stacked vertically whatever the width.
        bodyLayout.maxNumColumns = 1;
        body.setLayout(bodyLayout);

        Composite captionComposite = toolkit.createComposite(body);
        // The grid has three columns, but only a label and a text are added, so they fill the
        // first two cells.
        captionComposite.setLayout(new GridLayout(3, false));

        toolkit.createLabel(captionComposite, Messages.getString("AutoExecutorBasicSection.caption"));
        captionText = toolkit.createText(captionComposite, "", SWT.BORDER
                | SWT.SINGLE);
        // The text fills and grabs extra space in both directions.
        captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * jp.co.eldeto.system.bpw.designer.client.ui.properties.section.AbstractNodeSection#bind(org.eclipse
     * .core.databinding.DataBindingContext,
     * jp.co.eldeto.system.bpw.designer.model.NodeModel)
     */
    @Override
    protected void bind(DataBindingContext dataBindingContext,
            NodeModel nodeModel) {
        // ノードの表示名
        dataBindingContext.bindValue(SWTObservables.observeText(captionText,
                SWT.Modify), BeansObservables.observeValue(
                nodeModel.getBasicInfo(), "nodeName"),
                null, null);

        // This runs for each new context, because AbstractNodeSection creates a fresh context on
        // every node selection.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }
}
