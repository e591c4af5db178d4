/*
 * Lets the user name a new start node: one caption field is bound to nodeName in the basic info of
 * the context's node model, with a required-input check whose status WizardPageSupport shows as
 * the page message and completion state.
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
 * 開始ノードの基本情報選択ページです。<br>
 */
public class StartBasicWizardPage extends WizardPage {

	private final NodeModel nodeModel;
	
	private Text captionText;

	public StartBasicWizardPage(INodeCreationContext context) {
		super("StartNodeBasicWizardPage");
		// The model is read from the context once, at construction, and the context is not kept.
		this.nodeModel = context.getNodeModel();
		
		setTitle(Messages.getString("StartNodeBasicWizardPageCommonness.start"));
		setDescription(Messages.getString("StartNodeBasicWizardPageCommonness.message1"));
	}
	
	@Override
	public void createControl(Composite parent) {
		final DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);
		
		final Composite container = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Set after setLayout, which still works because GridLayout reads numColumns each time it
		// lays out; two columns place the label and field side by side.
		layout.numColumns = 2;
		
		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.getString("WorkNodeBasicWizardPage.caption"));
		
		this.captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
		this.captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each keystroke reads the text and runs the validator on it first; an error stops the
		// value reaching nodeName and becomes the page's error message, while a valid value
		// updates the model at once.
		dataBindingContext.bindValue(SWTObservables.observeText(this.captionText, SWT.Modify),
				BeansObservables.observeValue(this.nodeModel.getBasicInfo(), "nodeName"),
				new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);
		
		// Handing the container to the wizard is what makes this page visible.
		setControl(container);
	}

}
