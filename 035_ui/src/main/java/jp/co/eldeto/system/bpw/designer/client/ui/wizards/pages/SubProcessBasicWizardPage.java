/*
 * Collects the name of a new sub-process node, binding a single caption field to nodeName in the
 * basic info of the node model supplied by the creation context. A required-input validator guards
 * the text, and WizardPageSupport reflects the binding status in the page message and completion
 * state.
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

/**
 * サブプロセスノードでの基本情報を選択するページです。<br>
 */
public class SubProcessBasicWizardPage extends WizardPage {

	private final NodeModel nodeModel;
	
	private Text captionText;
	
	public SubProcessBasicWizardPage(INodeCreationContext context) {
		super("SubProcessBasicWizardPage");
		// The model reference comes from the context at construction; later calls all go through
		// it.
		this.nodeModel = context.getNodeModel();
		
		setTitle(Messages.getString("SubProcessSelectWizardPageCommonness.subProcess"));
		setDescription(Messages.getString("SubProcessSelectWizardPageCommonness.newSubProcess"));
	}
	
	@Override
	public void createControl(Composite parent) {
		
		final Composite container = new Composite(parent, SWT.NONE);
		
		final DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);
		
		// Two columns lay out the caption label and field on one row.
		container.setLayout(new GridLayout(2, false));
		
		// 名称
		Label captionLabel = new Label(container, SWT.NONE);
		captionLabel.setText(Messages.getString("SubProcessBasicWizardPage.caption"));
		this.captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
		this.captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Validation runs on the raw text right after it is read from the widget, so a failing
		// value never reaches nodeName; the default model-to-widget strategy shows any existing
		// name when the page opens.
		dataBindingContext.bindValue(SWTObservables.observeText(this.captionText, SWT.Modify),
				BeansObservables.observeValue(this.nodeModel.getBasicInfo(), "nodeName"),
				new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);
		
		// The wizard shows this container as the page body once it is set.
		setControl(container);
	}

}
