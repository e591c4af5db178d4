/*
 * Supplies the event-node page that asks for an event ID for the event framework. createControl
 * stacks a notice label over a label and text field. It then installs a fresh
 * EventFrameWorkInfoOptionModel as the node model's event adapter info. Finally it binds the field
 * to that object's eventId property with a required-input validator, whose status
 * WizardPageSupport shows on the page.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.RequiredInputValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.EventFrameWorkInfoOptionModel;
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
import org.eclipse.ui.forms.widgets.ColumnLayout;

public class EventCallEventFrameWorkWizardPage extends WizardPage {

    /**
     * Node model from the creation context; this page replaces and then edits its event adapter
     * info.
     */
    private final NodeModel nodeModel;

    /**
     * Package-private, so other classes in this package can reach the event ID field; it is only
     * assigned in createControl.
     */
    Text eventIdText;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public EventCallEventFrameWorkWizardPage(INodeCreationContext context) {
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
        WizardPageSupport.create(this, bindingContext);

        Composite container = new Composite(parent, SWT.NONE);

        ColumnLayout layout = new ColumnLayout();
        // One column stacks the notice composite above the input composite.
        layout.maxNumColumns = 1;
        container.setLayout(layout);

        // 注意メッセージラベル
        Composite attentionLabelComposite = new Composite(container, SWT.NONE);
        attentionLabelComposite.setLayout(new GridLayout(1, false));

        Label attentionLabel = new Label(attentionLabelComposite, SWT.NONE);
        attentionLabel.setText(Messages.getString("EventNodeCallEventFrameWorkWizardPage.message1"));

        Composite inputComposite = new Composite(container, SWT.NONE);
        inputComposite.setLayout(new GridLayout(2, false));

        Label eventIdLabel = new Label(inputComposite, SWT.NONE);
        eventIdLabel.setText(Messages.getString("EventNodeCallEventFrameWorkWizardPage.eventId"));

        eventIdText = new Text(inputComposite, SWT.SINGLE | SWT.BORDER);
        eventIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // This must come before the binding. BeansObservables observes the bean instance that
        // getEventAdapterInfo returns at bind time, so setting it afterward would leave the field
        // writing into the replaced object. Any event adapter info the model held before is
        // discarded each time this runs.
        nodeModel.setEventAdapterInfo(new EventFrameWorkInfoOptionModel());

        // The field starts with whatever eventId the fresh object holds, and each edit is checked
        // before it is written.
        bindingContext.bindValue(SWTObservables.observeText(eventIdText, SWT.Modify), BeansObservables.observeValue(nodeModel.getEventAdapterInfo(), "eventId"),
                new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredEventID"))), null);

        setControl(container);
    }
}
