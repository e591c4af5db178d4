/*
 * Supplies the basic page for an event node, where the caption is entered. The constructor reads
 * the node model from the creation context and sets the event title and description. createControl
 * places a caption label and text field in a two-column grid. It binds the field to nodeName in
 * the model's basic info, and RequiredInputValidator checks each edit.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.RequiredInputValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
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

public class EventBasicWizardPage extends WizardPage {

    /**
     * Shared node model; only its basic info is bound here.
     */
    private final NodeModel nodeModel;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public EventBasicWizardPage(INodeCreationContext context) {
        super("EventNodeBasicWizardPage");

        nodeModel = context.getNodeModel();

        // ウィザードページのタイトルの設定
        setTitle(Messages.getString("EventNodeBasicWizardPageCommonness.event"));
        // ウィザードページの説明の設定
        setDescription(Messages.getString("EventNodeBasicWizardPageCommonness.newEvent"));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createControl(Composite parent) {
        DataBindingContext bindingContext = new DataBindingContext();
        // Routes the validator's result into the page message and the complete flag.
        WizardPageSupport.create(this, bindingContext);

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        layout.numColumns = 2;

        Label captionLabel = new Label(container, SWT.NONE);
        captionLabel.setText(Messages.getString("EventNodeBasicWizardPage.caption"));

        // Held only in a local variable, because the binding alone carries its text to the model.
        Text captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
        captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Modify events push every keystroke through the validator into nodeName, and the initial
        // text comes from the model.
        bindingContext.bindValue(SWTObservables.observeText(captionText, SWT.Modify), BeansObservables.observeValue(nodeModel.getBasicInfo(), "nodeName"),
                new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);

        setControl(container);

    }
}
