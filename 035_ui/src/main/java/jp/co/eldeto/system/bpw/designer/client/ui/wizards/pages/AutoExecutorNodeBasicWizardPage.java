/*
 * Supplies the basic page for an auto-executor node, where the node caption is entered. The
 * constructor takes the node model from the creation context and reuses the auto-executor title
 * and description keys. createControl lays out a caption label and text field in two columns. It
 * binds the field to the nodeName property of the model's basic info, with a required-input check.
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

public class AutoExecutorNodeBasicWizardPage extends WizardPage {

    /** テキストフィールド（キャプション） */
    private Text captionText;

    private final NodeModel nodeModel;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public AutoExecutorNodeBasicWizardPage(INodeCreationContext context) {
        super("AutoNodeBasicWizardPage");

        nodeModel = context.getNodeModel();

        // ウィザードページのタイトルの設定
        setTitle(Messages.getString("AutoExecutorNodeAutoExecutorWizardPageCommonness.autoExecutor"));
        // ウィザードページの説明の設定
        setDescription(Messages.getString("AutoExecutorNodeAutoExecutorWizardPageCommonness.newAutoExecutor"));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createControl(Composite parent) {
        DataBindingContext bindingContext = new DataBindingContext();
        // Links the binding's validation result to this page's message and completion state.
        WizardPageSupport.create(this, bindingContext);

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        // Setting numColumns after setLayout still takes effect, since GridLayout reads it when
        // the container is laid out.
        layout.numColumns = 2;

        Label captionLabel = new Label(container, SWT.NONE);
        captionLabel.setText(Messages.getString("AutoExecutorNodeBasicWizardPage.caption"));

        captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
        captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Each modification writes the caption into nodeName after RequiredInputValidator checks
        // it, and any error from the validator becomes the page message.
        bindingContext.bindValue(SWTObservables.observeText(captionText, SWT.Modify), BeansObservables.observeValue(nodeModel.getBasicInfo(), "nodeName"),
                new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);

        setControl(container);

    }
}
