/*
 * Supplies the basic page for a manual node, where the caption is entered. The constructor takes
 * the node model from the creation context and starts the page as incomplete. createControl then
 * binds a caption text field to nodeName in the model's basic info with a required-input check.
 * From then on, WizardPageSupport keeps the complete flag in line with the validation status.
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

public class ManualBasicWizardPage extends WizardPage {

    /**
     * Shared node model; only its basic info is bound here.
     */
    private final NodeModel nodeModel;

    /** テキストフィールド（キャプション） */
    private Text captionText;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public ManualBasicWizardPage(INodeCreationContext context) {
        super("ManualNodeBasicWizardPage");

        nodeModel = context.getNodeModel();

        // ウィザードページのタイトルの設定
        setTitle(Messages.getString("ManualNodeBasicWizardPageCommonness.manual"));
        // ウィザードページの説明の設定
        setDescription(Messages.getString("ManualNodeBasicWizardPageCommonness.message1"));

        // Marks the page incomplete before its controls exist, so the wizard does not treat it as
        // finished before the binding has validated anything.
        setPageComplete(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        DataBindingContext bindingContext = new DataBindingContext();
        WizardPageSupport.create(this, bindingContext);

        {   // 基本情報
            // The braces only scope the caption widgets, and the two-column grid puts the label
            // and field on one row.
            container.setLayout(new GridLayout(2, false));
            Label captionLabel = new Label(container, SWT.NONE);
            captionLabel.setText(Messages.getString("ManualNodeBasicWizardPage.caption"));

            captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
            captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            bindingContext.bindValue(SWTObservables.observeText(captionText, SWT.Modify), BeansObservables.observeValue(nodeModel.getBasicInfo(), "nodeName"),
                    new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);
        }

        setControl(container);
    }
}
