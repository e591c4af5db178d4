/*
 * Supplies the basic page for an end node, where the node caption is entered. The page keeps the
 * node model from the creation context. createControl binds a single text field to the nodeName
 * property of the model's basic info, so the typed caption goes straight into the shared model.
 * The required-input validator's result is shown through the page message.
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

public class EndBasicWizardPage extends WizardPage {

    /** テキストフィールド（キャプション） */
    private Text captionText;

    /**
     * Shared node model; this page writes only its basic info.
     */
    private final NodeModel nodeModel;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public EndBasicWizardPage(INodeCreationContext context) {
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
        // WizardPageSupport must be created with the same context the binding below goes into, or
        // validation errors would not reach the page.
        WizardPageSupport.create(this, bindingContext);

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        layout.numColumns = 2;

        Label captionLabel = new Label(container, SWT.NONE);
        captionLabel.setText(Messages.getString("WorkNodeBasicWizardPage.caption"));

        captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
        captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The default model-to-target strategy fills the field with the current nodeName when the
        // binding is made.
        bindingContext.bindValue(SWTObservables.observeText(captionText, SWT.Modify), BeansObservables.observeValue(nodeModel.getBasicInfo(), "nodeName"),
                new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);

        // setControl hands the container to the wizard; JFace expects createControl to supply a
        // control.
        setControl(container);

    }
}
