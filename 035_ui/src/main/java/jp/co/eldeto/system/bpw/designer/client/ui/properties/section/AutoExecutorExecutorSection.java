/*
 * Property section where the executor class of an automatic execution node is entered.
 * createControls builds a one-column form with an explanatory label above a two-column row holding
 * a label and a single-line text with a tooltip. bind is invoked through AbstractNodeSection
 * whenever a node is selected. It ties that text to the executoPath property of the node's auto
 * execution info and attaches the SectionUtils error handler to the fresh context. No update
 * strategies are passed, so both directions use the data binding defaults.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.AutoExecutorInfoOptionModel;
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
 * 自動実行クラス設定プロパティセクション。
 *
 *
 */
public class AutoExecutorExecutorSection extends AbstractNodeSection {
    /**
     * This is kept so bind can give it to the error handler.
     */
    private Composite parent;

    /**
     * Input for the executor class; it is bound to executoPath on each node selection.
     */
    private Text executoPathText;

    public AutoExecutorExecutorSection() {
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
        // This must precede getCustomWidgetFactory, which wraps the widget factory set up by the
        // superclass.
        super.createControls(parent, tabbedPropertySheetPage);
        this.parent = parent;

        CustomFormToolkit toolkit = getCustomWidgetFactory();

        Form form = toolkit.createForm(parent);
        Composite body = form.getBody();
        ColumnLayout bodyLayout = new ColumnLayout();
        bodyLayout.maxNumColumns = 1;
        body.setLayout(bodyLayout);

        Composite labelComposite = toolkit.createComposite(body);
        // The message label sits in its own single-column composite above the input row.
        labelComposite.setLayout(new GridLayout(1, false));

        toolkit.createLabel(labelComposite, Messages.getString("AutoExecutorExecutorSection.message1"));

        Composite inputComposite = toolkit.createComposite(body);
        // Two columns hold the class label and the text field side by side.
        inputComposite.setLayout(new GridLayout(2, false));

        toolkit.createLabel(inputComposite, Messages.getString("AutoExecutorExecutorSection.autoExecutorClass"));
        executoPathText = toolkit.createText(inputComposite, "", SWT.BORDER
                | SWT.SINGLE);
        // The text fills and grabs extra space in both directions.
        executoPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        executoPathText.setToolTipText(Messages.getString("AutoExecutorExecutorSection.toolTip"));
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
        // The binding observes this options object, not the node, so it targets whatever instance
        // getAutoInfo returns at bind time.
        AutoExecutorInfoOptionModel executorModel = nodeModel.getAutoInfo();

        // With SWT.Modify as the event, each keystroke writes through to executoPath.
        dataBindingContext.bindValue(SWTObservables.observeText(executoPathText,
                SWT.Modify), BeansObservables.observeValue(
                        executorModel, "executoPath"),
                null, null);

        // The handler is attached to the context created for this node, so it covers only the
        // binding just made.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }
}
