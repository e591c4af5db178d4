/*
 * Supplies the end-node page for an optional execution path. createControl shows a message
 * spanning the full width, then a label and text field bound to the executoPath property of the
 * model's end info. Unlike the caption pages, no validator is attached, so leaving the field empty
 * raises no required-input error.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EndExecutionWizardPage extends WizardPage {

    /**
     * Node model from the creation context; this page writes only its end info.
     */
    private final NodeModel nodeModel;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public EndExecutionWizardPage(INodeCreationContext context) {
        super("StartNodeBasicWizardPage");

        nodeModel = context.getNodeModel();

        // ウィザードページのタイトルの設定
        setTitle(Messages.getString("EndNodeBasicWizardPageCommonness.end"));
        // ウィザードページの説明の設定
        setDescription(Messages.getString("EndNodeBasicWizardPageCommonness.message1"));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createControl(Composite parent) {
        DataBindingContext bindingContext = new DataBindingContext();
        // Ties the binding context's status to this page's message and completion state, even
        // though this page adds no validator.
        WizardPageSupport.create(this, bindingContext);

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        layout.numColumns = 2;

        GridData messageData = new GridData();
        // Spanning both grid columns puts the message on its own row above the label and field.
        messageData.horizontalSpan = 2;
        Label label = new Label(container, SWT.NONE);
        label.setText(Messages.getString("EndNodeExecutionWizardPage.message1"));
        label.setLayoutData(messageData);

        Label executionPath = new Label(container, SWT.NONE);
        executionPath.setText(Messages.getString("EndNodeExecutionWizardPage.message2"));
        Text executionPathText = new Text(container, SWT.SINGLE | SWT.BORDER);
        executionPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        executionPathText.setToolTipText(Messages.getString("EndNodeExecutionWizardPage.toolTip"));
        // Both update strategies are null, so the defaults apply. Each edit is copied to
        // executoPath without a validator, and the field first shows the model's current value.
        bindingContext.bindValue(SWTObservables.observeText(executionPathText, SWT.Modify), BeansObservables.observeValue(nodeModel.getEndInfo(), "executoPath"), null, null);

        setControl(container);

    }
}
