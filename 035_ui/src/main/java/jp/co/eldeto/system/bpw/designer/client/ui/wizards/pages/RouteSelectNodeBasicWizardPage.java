/*
 * Asks for the name of a new route-select node and writes it, as typed, into the nodeName property
 * of the node model taken from the creation context. A required-input validator on the binding
 * checks the name, and WizardPageSupport turns its status into the page message and completion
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
 * ルート選択の基本情報選択ページです。<br>
 */
public class RouteSelectNodeBasicWizardPage extends WizardPage {

	private final NodeModel nodeModel;
	
	private Text captionText;
	
	public RouteSelectNodeBasicWizardPage(INodeCreationContext context) {
		super("RouteSelectNodeBasicSection");
		// Only the node model is kept; the context itself is not stored.
		this.nodeModel = context.getNodeModel();
		
		setTitle(Messages.getString("RouteSelectNodeBasicWizardPageCommonness.routeSelect"));
		setDescription(Messages.getString("RouteSelectNodeBasicWizardPageCommonness.newRouteSelect"));
		
		// ページの完了状態はfalseとして初期化する
		setPageComplete(false);
	}
	
	@Override
	public void createControl(Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		
		final DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);
		
		// Two columns put the caption label and its field on one row.
		container.setLayout(new GridLayout(2, false));
		
		// 名称
		Label captionLabel = new Label(container, SWT.NONE);
		captionLabel.setText(Messages.getString("RouteSelectNodeBasicWizardPage.caption"));
		this.captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
		this.captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The after-get validator checks the raw widget text before any conversion; while it
		// reports an error the text is not written to nodeName. The model-to-widget strategy stays
		// default, so a name already in the model is shown when the page opens.
		dataBindingContext.bindValue(SWTObservables.observeText(this.captionText, SWT.Modify),
				BeansObservables.observeValue(this.nodeModel.getBasicInfo(), "nodeName"),
				new UpdateValueStrategy().setAfterGetValidator(new RequiredInputValidator(Messages.getString("error.requiredCaption"))), null);
		
		// The wizard cannot display the page until its control is set.
		setControl(container);
	}

}
