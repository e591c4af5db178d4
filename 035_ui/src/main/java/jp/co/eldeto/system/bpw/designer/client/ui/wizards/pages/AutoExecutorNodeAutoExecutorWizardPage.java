/*
 * Supplies the wizard page where the class run by an auto-executor node is entered. The
 * constructor keeps the node model from the creation context and sets the title and description.
 * createControl then builds a notice label above a label and text field. It binds that field to
 * the executoPath property of the model's auto info, so typing updates the model directly.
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
import org.eclipse.ui.forms.widgets.ColumnLayout;

public class AutoExecutorNodeAutoExecutorWizardPage extends WizardPage {

    /**
     * Node model shared with the other pages of the same wizard through the creation context; this
     * page only touches its auto info.
     */
    private final NodeModel nodeModel;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public AutoExecutorNodeAutoExecutorWizardPage(INodeCreationContext context) {
        super("AutoNodeAutoPerForm");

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
        // WizardPageSupport feeds the binding context's validation status into this page's message
        // area and complete flag. A failing required-input check therefore marks the page
        // incomplete.
        WizardPageSupport.create(this, bindingContext);

        Composite container = new Composite(parent, SWT.NONE);
        ColumnLayout layout = new ColumnLayout();
        // A single column stacks the notice composite above the input composite.
        layout.maxNumColumns = 1;
        container.setLayout(layout);

        // 注意メッセージラベル
        Composite attentionLabelComposite = new Composite(container, SWT.NONE);
        attentionLabelComposite.setLayout(new GridLayout(1, false));

        Label autoPerformMessageLabel = new Label(attentionLabelComposite, SWT.NONE);
        autoPerformMessageLabel.setText(Messages.getString("AutoExecutorNodeAutoExecutorWizardPageCommonness.message1"));

        // 自動実行クラス入力欄
        Composite userInformationComposite = new Composite(container, SWT.NONE);
        // Two columns put the label and the text field on one row, and the field takes the spare
        // width.
        userInformationComposite.setLayout(new GridLayout(2, false));

        Label executionPath = new Label(userInformationComposite, SWT.NONE);
        executionPath.setText(Messages.getString("AutoExecutorNodeAutoExecutorWizardPageCommonness.autoExecutorClass"));
        Text executionPathText = new Text(userInformationComposite, SWT.SINGLE | SWT.BORDER);
        executionPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        executionPathText.setToolTipText(Messages.getString("AutoExecutorNodeAutoExecutorWizardPage.toolTip"));
        // Observing SWT.Modify pushes each keystroke to the model. The after-get validator checks
        // the raw text before it is written. The null model-to-target strategy uses the defaults,
        // so the field starts out showing the current executoPath value.
        bindingContext.bindValue(SWTObservables.observeText(executionPathText, SWT.Modify), BeansObservables.observeValue(nodeModel.getAutoInfo(), "executoPath"),
                new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredExecutorClass"))), null);

        setControl(container);
    }
}
