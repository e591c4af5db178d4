/*
 * Builds a wizard page that edits three path entries of a process's designer model: the normal
 * contents path, the path used on pull-back, and the path used on send-back. Each entry gets a
 * read-only page-kind combo plus path, application ID and service ID text fields, all two-way
 * bound to properties of its PathInfoModel through one DataBindingContext. The constructor must
 * run first, since it seeds each pageKind with "1" before createControl binds those values into
 * the combos. Selection in the normal combo is passed on to the pull-back and send-back combos,
 * and each combo switches which of its fields and labels are enabled.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;

/**
 * The widget fields stay null until createControl has run, so nothing may touch them before the
 * wizard builds the page.
 */
public class ProcessStandardWizardPage extends WizardPage {

	/**
	 * Shared with the caller; the constructor and every binding write straight into its path
	 * sub-models, and this page takes no copy.
	 */
	private final BPWDesignerInfoModel designerInfoModel;
	
	/**
	 * Set only in createControl and read nowhere else in this class.
	 */
	private PathInfoModel contentsPathModel;
	private Combo contentsPassCombo;
	/**
	 * Maps combo indexes to the pageKind codes "1", "4", "2" in the order the entries are added,
	 * so index 1 (Java EE framework) stores "4", not "2".
	 */
	private ComboValues contentsPassComboValues;
	private Text contentsPassText;
	private Text applicationIdText;
	private Text serviceIdText;
	private PathInfoModel pullBackContentsPathModel;
	private Combo pullBackContentsPassCombo;
	private ComboValues pullBackContentsPassComboValues;
	private Text pullBackContentsPassText;
	private Text pullBackApplicationIdText;
	private Text pullBackServiceIdText;
	private Combo sendBackContentsPassCombo;
	private ComboValues sendBackContentsPassComboValues;
	private Text sendBackContentsPassText;
	private Text sendBackApplicationIdText;
	private Text sendBackServiceIdText;
	
	/**
	 * Three rows, one per combo entry in the order added (presentation page, Java EE framework,
	 * servlet/JSP); each row holds six flags that line up with the six controls passed to
	 * addEnabledDependency: path text, application ID text, service ID text, then their three
	 * labels. Rows 0 and 2 turn on only the path field and its label; row 1 is the exact opposite.
	 * The same array serves all three sections, so editing it changes each of them.
	 */
	private final boolean[][] contentsPassEnabledsOfEachIndex = new boolean[][] {
		new boolean[] {
    		true, false, false, true, false, false
    	},
		new boolean[] {
    		false, true, true, false, true, true
    	},
		new boolean[] {
    		true, false, false, true, false, false
    	},
	};
	
	/**
	 * designerInfo must carry a basic info with a path model, because the constructor dereferences
	 * both at once.
	 */
	public ProcessStandardWizardPage(BPWDesignerInfoModel designerInfo) {
		super("ProcessStandardWizardPage");
		this.designerInfoModel = designerInfo;
		
		setTitle(Messages.getString("NewProcessWizardPageCommonness.process"));
		setDescription(Messages.getString("NewProcessWizardPageCommonness.newProcess"));
		
		PathInfoOptionModel pathInfo = designerInfo.getBasicInfo().getPathModel();
		// 個別プロセスのデフォルト値は、「プレゼンテーションレイヤ」
		pathInfo.getContens().setPageKind("1");
		// All three entries are reset here, so any pageKind the model already held is overwritten
		// each time this page is constructed; "1" is the code ComboValues pairs with the first
		// combo entry.
		pathInfo.getPullBackContens().setPageKind("1");
		pathInfo.getSendBackContens().setPageKind("1");
	}

	@Override
	public void createControl(Composite parent) {
        // One context holds all twelve bindings, and WizardPageSupport reports its validation
        // status as this page's message and completion state.
        final DataBindingContext dataBindingContext = new DataBindingContext();
        WizardPageSupport.create(this, dataBindingContext);
        
        // Looked up once and reused as the first label in each of the three sections.
        final String messagePageKind = Messages.getString("DesignerStandardSection.pageKind");
		final Composite container = new Composite(parent, SWT.NONE);
		ColumnLayout bodyLayout = new ColumnLayout();
		// One column stacks the three labelled sections vertically.
		bodyLayout.maxNumColumns = 1;
		container.setLayout(bodyLayout);
		
		final Label label = new Label(container, SWT.NONE);
		label.setText(Messages.getString("DesignerStandardSection.contentsPath"));
		
		final Composite contentsPassComposite = new Composite(container, SWT.NONE);
		// Two columns pair each label with the control created right after it, so creation order
		// decides the rows.
		contentsPassComposite.setLayout(new GridLayout(2, false));
		new Label(contentsPassComposite, SWT.NONE).setText(messagePageKind);
		// READ_ONLY keeps the user to the three entries, so every possible selection has a code in
		// ComboValues.
		contentsPassCombo = new Combo(contentsPassComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		contentsPassCombo.add(Messages.getString("DesignerStandardSection.presentationPage"));
		contentsPassCombo.add(Messages.getString("DesignerStandardSection.javaEEFrameWork"));
		contentsPassCombo.add(Messages.getString("DesignerStandardSection.servletOrJSP"));
		// Entries and codes must stay in the same order; a new entry needs a new code here and a
		// new row in contentsPassEnabledsOfEachIndex.
		contentsPassComboValues = new ComboValues(contentsPassCombo, new String[] {"1", "4", "2"});
		
		final Label contentsPassLabel = new Label(contentsPassComposite, SWT.NONE);
		contentsPassLabel.setText(Messages.getString("DesignerStandardSection.contentsPath"));
		contentsPassText = new Text(contentsPassComposite, SWT.SINGLE | SWT.BORDER);
		contentsPassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label applicationIdLabel = new Label(contentsPassComposite, SWT.NONE);
		applicationIdLabel.setText(Messages.getString("DesignerStandardSection.applicationId"));
		applicationIdText = new Text(contentsPassComposite, SWT.SINGLE | SWT.BORDER);
		applicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label serviceIdLabel = new Label(contentsPassComposite, SWT.NONE);
		serviceIdLabel.setText(Messages.getString("DesignerStandardSection.serviceId"));
		serviceIdText = new Text(contentsPassComposite, SWT.SINGLE | SWT.BORDER);
		serviceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label pullbackPathLabel = new Label(container, SWT.NONE);
		pullbackPathLabel.setText(Messages.getString("DesignerStandardSection.pullbackContentsPath"));
		
		// Same layout and entries as the normal section, later bound to the pull-back path model.
		final Composite pullBackContentsPassComposite = new Composite(container, SWT.NONE);
		pullBackContentsPassComposite.setLayout(new GridLayout(2, false));
		new Label(pullBackContentsPassComposite, SWT.NONE).setText(messagePageKind);
		pullBackContentsPassCombo = new Combo(pullBackContentsPassComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		pullBackContentsPassCombo.add(Messages.getString("DesignerStandardSection.presentationPage"));
		pullBackContentsPassCombo.add(Messages.getString("DesignerStandardSection.javaEEFrameWork"));
		pullBackContentsPassCombo.add(Messages.getString("DesignerStandardSection.servletOrJSP"));
		pullBackContentsPassComboValues = new ComboValues(pullBackContentsPassCombo, new String[] {"1", "4", "2"});
		
		final Label pullBackContentsPassLabel = new Label(pullBackContentsPassComposite, SWT.NONE);
		pullBackContentsPassLabel.setText(Messages.getString("DesignerStandardSection.contentsPath"));
		pullBackContentsPassText = new Text(pullBackContentsPassComposite, SWT.SINGLE | SWT.BORDER);
		pullBackContentsPassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label pullBackApplicationIdLabel = new Label(pullBackContentsPassComposite, SWT.NONE);
		pullBackApplicationIdLabel.setText(Messages.getString("DesignerStandardSection.applicationId"));
		pullBackApplicationIdText = new Text(pullBackContentsPassComposite, SWT.SINGLE | SWT.BORDER);
		pullBackApplicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label pullBackServiceIdLabel = new Label(pullBackContentsPassComposite, SWT.NONE);
		pullBackServiceIdLabel.setText(Messages.getString("DesignerStandardSection.serviceId"));
		pullBackServiceIdText = new Text(pullBackContentsPassComposite, SWT.SINGLE | SWT.BORDER);
		pullBackServiceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label pullbackBPathLabel = new Label(container, SWT.NONE);
		pullbackBPathLabel.setText(Messages.getString("DesignerStandardSection.sendBackContentsPath"));
		
		// Same layout again, later bound to the send-back path model.
		final Composite sendBackContentsPassComposite = new Composite(container, SWT.NONE);
		sendBackContentsPassComposite.setLayout(new GridLayout(2, false));
		new Label(sendBackContentsPassComposite, SWT.NONE).setText(messagePageKind);
		sendBackContentsPassCombo = new Combo(sendBackContentsPassComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		sendBackContentsPassCombo.add(Messages.getString("DesignerStandardSection.presentationPage"));
		sendBackContentsPassCombo.add(Messages.getString("DesignerStandardSection.javaEEFrameWork"));
		sendBackContentsPassCombo.add(Messages.getString("DesignerStandardSection.servletOrJSP"));
		sendBackContentsPassComboValues = new ComboValues(sendBackContentsPassCombo, new String[] {"1", "4", "2"});
		
		final Label sendBackContentsPassLabel = new Label(sendBackContentsPassComposite, SWT.NONE);
		sendBackContentsPassLabel.setText(Messages.getString("DesignerStandardSection.contentsPath"));
		sendBackContentsPassText = new Text(sendBackContentsPassComposite, SWT.SINGLE | SWT.BORDER);
		sendBackContentsPassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label sendBackApplicationIdLabel = new Label(sendBackContentsPassComposite, SWT.NONE);
		sendBackApplicationIdLabel.setText(Messages.getString("DesignerStandardSection.applicationId"));
		sendBackApplicationIdText = new Text(sendBackContentsPassComposite, SWT.SINGLE | SWT.BORDER);
		sendBackApplicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label sendBackServiceIdLabel = new Label(sendBackContentsPassComposite, SWT.NONE);
		sendBackServiceIdLabel.setText(Messages.getString("DesignerStandardSection.serviceId"));
		sendBackServiceIdText = new Text(sendBackContentsPassComposite, SWT.SINGLE | SWT.BORDER);
		sendBackServiceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final PathInfoOptionModel optionModel = this.designerInfoModel.getBasicInfo().getPathModel();
		// Kept as a local, unlike the other two models, and used only by the send-back bindings
		// below.
		final PathInfoModel sendBackContentsPathModel = optionModel.getSendBackContens();
		
		// 通常パス
		this.contentsPathModel = optionModel.getContens();
		// With null strategies the binding runs both ways, and on creation the model value is
		// pushed to the widget, so the combo opens on the entry whose code matches the pageKind
		// set in the constructor.
		dataBindingContext.bindValue(new ComboValuesObservableValue(this.contentsPassComboValues),
				BeansObservables.observeValue(this.contentsPathModel, "pageKind"), null, null);
		// SWT.Modify makes each keystroke update "path", not just loss of focus.
		dataBindingContext.bindValue(SWTObservables.observeText(this.contentsPassText, SWT.Modify),
				BeansObservables.observeValue(this.contentsPathModel, "path"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.applicationIdText, SWT.Modify),
				BeansObservables.observeValue(this.contentsPathModel, "appId"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.serviceIdText, SWT.Modify),
				BeansObservables.observeValue(this.contentsPathModel, "serviceId"), null, null);
		
		// 引戻し時のパス
		this.pullBackContentsPathModel = optionModel.getPullBackContens();
		dataBindingContext.bindValue(new ComboValuesObservableValue(this.pullBackContentsPassComboValues),
				BeansObservables.observeValue(this.pullBackContentsPathModel, "pageKind"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.pullBackContentsPassText, SWT.Modify),
				BeansObservables.observeValue(this.pullBackContentsPathModel, "path"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.pullBackApplicationIdText, SWT.Modify),
				BeansObservables.observeValue(this.pullBackContentsPathModel, "appId"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.pullBackServiceIdText, SWT.Modify),
				BeansObservables.observeValue(this.pullBackContentsPathModel, "serviceId"), null, null);
		
		// 差戻し時のパス
		dataBindingContext.bindValue(new ComboValuesObservableValue(this.sendBackContentsPassComboValues),
				BeansObservables.observeValue(sendBackContentsPathModel, "pageKind"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.sendBackContentsPassText, SWT.Modify),
				BeansObservables.observeValue(sendBackContentsPathModel, "path"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.sendBackApplicationIdText, SWT.Modify),
				BeansObservables.observeValue(sendBackContentsPathModel, "appId"), null, null);
		dataBindingContext.bindValue(SWTObservables.observeText(this.sendBackServiceIdText, SWT.Modify),
				BeansObservables.observeValue(sendBackContentsPathModel, "serviceId"), null, null);
		
		// The six controls must stay in the order the table columns expect; reordering this array
		// alone would enable the wrong fields.
		ComboUtils.addEnabledDependency(this.contentsPassCombo, 
				new Control[] {this.contentsPassText, this.applicationIdText, this.serviceIdText,
				contentsPassLabel, applicationIdLabel, serviceIdLabel}, 
				contentsPassEnabledsOfEachIndex);
		
		// 通常パスの種別選択を、引戻し・差戻しのコンボボックスに連動させる
		ComboUtils.addSelectedDependency(this.contentsPassCombo, new Combo[] {this.pullBackContentsPassCombo, this.sendBackContentsPassCombo});
		this.contentsPassText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// updateModels pushes every binding in the context, the combos included, so all
				// model values are refreshed together whenever any of these text fields changes.
				dataBindingContext.updateModels();
			}
		});
		this.applicationIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		this.serviceIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		
		ComboUtils.addEnabledDependency(this.pullBackContentsPassCombo, 
				new Control[] {this.pullBackContentsPassText, this.pullBackApplicationIdText, this.pullBackServiceIdText, 
				pullBackContentsPassLabel, pullBackApplicationIdLabel, pullBackServiceIdLabel}, 
				contentsPassEnabledsOfEachIndex);
		// Pull-back passes its selection only to send-back, so the chain runs one way: normal to
		// both, pull-back to send-back.
		ComboUtils.addSelectedDependency(this.pullBackContentsPassCombo, new Combo[] {this.sendBackContentsPassCombo});
		this.pullBackContentsPassText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		this.pullBackApplicationIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		this.pullBackServiceIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		
		// Send-back gets the enabled dependency but no selected dependency; it is the end of the
		// chain.
		ComboUtils.addEnabledDependency(this.sendBackContentsPassCombo, 
				new Control[] {this.sendBackContentsPassText, this.sendBackApplicationIdText, this.sendBackServiceIdText,
				sendBackContentsPassLabel, sendBackApplicationIdLabel, sendBackServiceIdLabel}, 
				contentsPassEnabledsOfEachIndex);
		this.sendBackContentsPassText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		this.sendBackApplicationIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		this.sendBackServiceIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		
		// The context is held only by these anonymous listeners, so disposing it with the
		// container releases its bindings and their listeners on the model beans.
		container.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				dataBindingContext.dispose();
			}
		});

		// WizardPage needs this control set before the wizard can show the page.
		setControl(container);
	}

}
