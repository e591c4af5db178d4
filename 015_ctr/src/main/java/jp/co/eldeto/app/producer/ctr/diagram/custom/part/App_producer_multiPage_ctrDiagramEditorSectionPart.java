/*
 * Builds the settings panel of a controller component's form section and keeps its widgets and the
 * component model in step. createSection creates nested sections for the transition manager (only
 * for "ctr" files), the input and output interface trees, and event-key and event-listener code
 * generation. Each widget listener writes its value back through a RecordingCommand on the
 * component's transactional editing domain, so every edit goes onto the command stack. initData
 * loads the stored values into the widgets before the text-field listeners are attached.
 * refreshInputAndOuputTreeViewer pushes the current input and output interfaces into the trees and
 * works only after createSection has built them.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.part;

import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.ctr.diagram.custom.part.provider.CTRMultiInterfaceTreeLabelProvider;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Holds the widgets built by createSection so that listeners, initData and
 * refreshInputAndOuputTreeViewer can reach them after construction; the constructor only stores
 * the model.
 */
public class App_producer_multiPage_ctrDiagramEditorSectionPart {

	/**
	 * The model being edited; every change is written through a RecordingCommand on the editing
	 * domain that TransactionUtil finds for this object.
	 */
	private BizProcessControllerComponent bizProcessControllerComponent;

	private SingleInterfaceComposite inputComposite;

	/**
	 * Declared as a plain Composite because it holds either a MultiInterfaceComposite ("ctr"
	 * files) or a SingleInterfaceComposite, and refreshInputAndOuputTreeViewer branches on which
	 * one it is.
	 */
	private Composite outputComposite;

	/**
	 * Assigned in createSection; every builder method uses it, so none of them can run before
	 * createSection.
	 */
	private FormToolkit toolkit;

	private Combo managerTypeCombo;

	private Button setEvent;

	private Text eventKey;

	/**
	 * The order is relied on: createManagerComp shows entry 0 when the model's auto flag is true,
	 * and storeManagerType maps selection index 0 to true and index 1 to false.
	 */
	private String[] managerType = {
			Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_AutoTransition,
			Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_ManuTransition };

	private Text txtEventFactory;

	private Text txtEventListener;

	private Button btnEventFactory;

	private Button btnEventListener;

	private Button btnEventFactoryClassBrows;

	private Button btnEventListenerClassBrows;

	public App_producer_multiPage_ctrDiagramEditorSectionPart(
			BizProcessControllerComponent bizProcessControllerComponent) {
		this.bizProcessControllerComponent = bizProcessControllerComponent;
	}

	/**
	 * Fills the given SectionPart's section with a grid of subsections and returns that same
	 * section; the SectionPart is also kept by the combo listener so it can be marked dirty later.
	 */
	public Section createSection(
			final SectionPart sectionPart) {

		Section parentSection = sectionPart.getSection();
		IManagedForm form = sectionPart.getManagedForm();
		toolkit = form.getToolkit();

		Composite container = toolkit.createComposite(parentSection);
		parentSection.setClient(container);
		container.setLayout(new GridLayout());

		//ManagerType
		if (bizProcessControllerComponent.getFileExtension().equals("ctr")) {
			createManagerComp(createSectionComponent(container,
					Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_Transition), sectionPart);
		}
		//InputInterfaceComponents
		createInterfacesComp(createSectionComponent(
				container, Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_interface));

		//CodeGen
		createCodeGenComp(createSectionComponent(container, Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_SourceGen));

		return parentSection;
	}

	private void createCodeGenComp(Composite createSectionComponent) {
		//JavaEE
		createCodeGenJavaEEComp(createSectionComponent(
				createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_JavaEEComp));

	}

	/**
	 * Lays the code-generation controls on a 4-column grid: each checkbox spans all 4 columns, and
	 * each row below it is a 10-pixel spacer label, a caption, a 400-pixel text field, and either
	 * a Select button or (for the event key) a field spanning the last 2 columns.
	 */
	private void createCodeGenJavaEEComp(Composite createSectionComponent) {
		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.marginLeft = 10;
		createSectionComponent.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		createSectionComponent.setLayoutData(gridData);

		setEvent = toolkit.createButton(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventKeySetting, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		setEvent.setLayoutData(gridData);
		// handleCheckButton runs first so that, when the box is cleared, the key text is already
		// reset to the component id before handleEventKey stores the text.
		setEvent.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleCheckButton();
				handleEventKey();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		Label label = toolkit.createLabel(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EmptyLabel);
		gridData = new GridData();
		gridData.widthHint = 10;
		label.setLayoutData(gridData);

		label = toolkit.createLabel(createSectionComponent, Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventKey);

		eventKey = new Text(createSectionComponent, SWT.BORDER);
		// Starts from the component id; initData overwrites it with the stored event key when the
		// model has one.
		eventKey.setText(bizProcessControllerComponent.getId());
		gridData = new GridData();
		gridData.widthHint = 400;
		gridData.horizontalSpan = 2;
		eventKey.setLayoutData(gridData);

		// Editable only while the setEvent checkbox is checked; initData and handleCheckButton
		// keep the two in step.
		eventKey.setEnabled(false);
		// Each change of the text, typed or set from code, records one command that stores the
		// whole current text as the event key.
		eventKey.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleEventKey();
			}
		});

		btnEventFactory = toolkit.createButton(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListerFactorySetting, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		btnEventFactory.setLayoutData(gridData);
		btnEventFactory.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = TransactionUtil
						.getEditingDomain(bizProcessControllerComponent);
				// One command records both the enable flag and the fallback copy below, so a
				// single undo reverts them together.
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {

					protected void doExecute() {
						bizProcessControllerComponent
								.setEnableDefaultEventListenerFactory(
										btnEventFactory.getSelection());

						// Copies the field into the model only when the model has no factory yet;
						// for example, if the model is empty and initData showed the default class
						// name, checking the box stores that name.
						if (bizProcessControllerComponent
								.getEventListenerFactory() == null
								|| bizProcessControllerComponent
										.getEventListenerFactory().equals("")) {
							bizProcessControllerComponent
									.setEventListenerFactory(txtEventFactory
											.getText());
						}
					}
				});
				// The Select button follows the checkbox, so a class can be browsed for only while
				// the default factory setting is checked.
				btnEventFactoryClassBrows
						.setEnabled(btnEventFactory.getSelection());
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		label = toolkit.createLabel(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EmptyLabel);
		gridData = new GridData();
		gridData.widthHint = 10;
		label.setLayoutData(gridData);

		toolkit.createLabel(createSectionComponent, Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerFactory);
		gridData = new GridData();
		gridData.widthHint = 400;
		txtEventFactory = new Text(createSectionComponent, SWT.BORDER);
		txtEventFactory.setLayoutData(gridData);
		// The field stays disabled in this class; its value changes only through the Select button
		// below.
		txtEventFactory.setEnabled(false);

		btnEventFactoryClassBrows = toolkit.createButton(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_Select, SWT.NO_FOCUS);
		btnEventFactoryClassBrows.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// Offers only types in the component's project scope built for the given base
				// class name, starting from the field's current text.
				handleBrowseClass(
						txtEventFactory,
						"jp.co.eldeto.framework.base.event.StandardEventListenerFactory",
						Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerFactorySelect,
						Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerFactoryClassSelect);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		btnEventListener = toolkit.createButton(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerSetting, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		btnEventListener.setLayoutData(gridData);
		btnEventListener.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = TransactionUtil
						.getEditingDomain(bizProcessControllerComponent);
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {

					protected void doExecute() {
						bizProcessControllerComponent
								.setEnableDefaultEventListener(btnEventListener.getSelection());

						// Same rule as for the factory: an existing non-empty listener in the
						// model is kept, and the field value is used only to fill an empty one.
						if (bizProcessControllerComponent.getEventListener() == null
								|| bizProcessControllerComponent.getEventListener().equals("")) {
							bizProcessControllerComponent.setEventListener(txtEventListener.getText());
						}
					}
				});
				btnEventListenerClassBrows.setEnabled(btnEventListener.getSelection());

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		label = toolkit.createLabel(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EmptyLabel);
		gridData = new GridData();
		gridData.widthHint = 10;
		label.setLayoutData(gridData);

		toolkit.createLabel(createSectionComponent, Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerLabel);
		gridData = new GridData();
		gridData.widthHint = 400;

		txtEventListener = new Text(createSectionComponent, SWT.BORDER);
		txtEventListener.setLayoutData(gridData);
		txtEventListener.setEnabled(false);

		btnEventListenerClassBrows = toolkit.createButton(createSectionComponent,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_SelectButton, SWT.NO_FOCUS);
		btnEventListenerClassBrows.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleBrowseClass(
						txtEventListener,
						"jp.co.eldeto.framework.base.event.StandardEventListener",
						Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerSelect ,
						Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerClass);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		// Must run last, because it reads and sets every widget created above.
		initData();

	}

	/**
	 * Finds the project that holds the component's file, opens a type-selection dialog limited to
	 * a search scope built from that project and the given base class name, and writes the chosen
	 * name into bindText.
	 */
	private void handleBrowseClass(Text bindText, String supperClassName,
			String title, String message) {
		IFile file = ComponentManager.getComponentFile(
				bizProcessControllerComponent.getProducerId(),
				bizProcessControllerComponent.getFileExtension(),
				bizProcessControllerComponent.getId());
		IProject project = file.getProject();

		String value = bindText.getText();
		IJavaSearchScope scope = ProjectUtil.createProjectScope(project,
				supperClassName);

		String select = ProjectUtil.showTypeSelectionDialog(bindText
				.getShell(), title , message, value, scope);
		// Setting the text fires the field's modify listener added in initData, which stores the
		// new class name in the model.
		bindText.setText(select);
	}

	/**
	 * Copies the model into the widgets, then attaches the listeners on the two class-name fields.
	 */
	private void initData() {
		if (bizProcessControllerComponent.getEventKey() != null) {
			eventKey.setText(bizProcessControllerComponent.getEventKey());
		}
		// Both the field's enabled state and the checkbox are the inverse of the model's
		// default-key flag: a checked box means a custom key.
		eventKey.setEnabled(!bizProcessControllerComponent
				.isEnableDefaultEventKey());
		setEvent.setSelection(!bizProcessControllerComponent
				.isEnableDefaultEventKey());
		btnEventFactory.setSelection(bizProcessControllerComponent
				.isEnableDefaultEventListenerFactory());
		btnEventListener.setSelection(bizProcessControllerComponent
				.isEnableDefaultEventListener());
		btnEventFactoryClassBrows.setEnabled(btnEventFactory.getSelection());
		btnEventListenerClassBrows.setEnabled(btnEventListener.getSelection());

		// Chooses the shown class in this order: the model's stored value, then the project's
		// "eventListenerFactory.class" setting, then the built-in standard factory name when that
		// setting is empty.
		if (bizProcessControllerComponent.getEventListenerFactory() != null
				&& !bizProcessControllerComponent.getEventListenerFactory()
						.equals("")) {
			txtEventFactory.setText(bizProcessControllerComponent
					.getEventListenerFactory());
		} else {
			String className = getProjectDefinedInfo("eventListenerFactory.class");
			if (className.equals("")) {
				className = "jp.co.eldeto.framework.base.event.StandardEventListenerFactory";
			}
			txtEventFactory.setText(className);
		}

		if (bizProcessControllerComponent.getEventListener() != null
				&& !bizProcessControllerComponent.getEventListener().equals(
						"")) {
			txtEventListener.setText(bizProcessControllerComponent
					.getEventListener());
		} else {
			String className = getProjectDefinedInfo("eventListener.class");
			if (className.equals("")) {
				className = "jp.co.eldeto.framework.base.event.StandardEventListener";
			}
			txtEventListener.setText(className);
		}

		// Attached only after the initial setText calls above, so filling the fields from the
		// model or project defaults records no command.
		txtEventFactory.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Every modification records a separate command, so each typed character becomes
				// its own undo step.
				TransactionalEditingDomain editingDomain = TransactionUtil
						.getEditingDomain(bizProcessControllerComponent);
				editingDomain.getCommandStack().execute(
						new RecordingCommand(editingDomain) {

							protected void doExecute() {
								bizProcessControllerComponent
										.setEventListenerFactory(txtEventFactory
												.getText());
							}
						});

			}
		});

		txtEventListener.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				TransactionalEditingDomain editingDomain = TransactionUtil
						.getEditingDomain(bizProcessControllerComponent);
				editingDomain.getCommandStack().execute(
						new RecordingCommand(editingDomain) {

							protected void doExecute() {
								bizProcessControllerComponent
										.setEventListener(txtEventListener
												.getText());
							}
						});
			}
		});

	}

	/**
	 * Reads one entry from the code-generation defaults of the project holding the component's
	 * file, and returns "" without reading anything when that file does not exist.
	 */
	private String getProjectDefinedInfo(String key) {
		IFile file = ComponentManager.getComponentFile(
				bizProcessControllerComponent.getProducerId(),
				bizProcessControllerComponent.getFileExtension(),
				bizProcessControllerComponent.getId());
		if (file.exists()) {
			IApplicationProducerProjectInfo proInfo = new ApplicationProducerProjectInfoImpl(
					file.getProject());
			Map<String, String> info = proInfo
					.getApplicationCodeGenDefaultInfo();
			return info.get(key);
		} else {
			return "";
		}
	}

	/**
	 * Builds a two-column row with a caption and a read-only combo whose initial entry comes from
	 * the model's auto transaction manager flag.
	 */
	private void createManagerComp(Composite composite, final SectionPart sectionPart) {
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 15;
		layout.marginWidth = 30;
		layout.horizontalSpacing = 20;
		composite.setLayout(layout);

		toolkit.createLabel(composite, Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_TransitionManage);

		managerTypeCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		managerTypeCombo.setItems(managerType);
		managerTypeCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		if (this.bizProcessControllerComponent.isIsAutoTransactionManager()) {
			managerTypeCombo.setText(managerType[0]);
		} else {
			managerTypeCombo.setText(managerType[1]);
		}

		// The listener receives the enclosing SectionPart so the change can mark the editor dirty.
		managerTypeCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				storeManagerType(sectionPart);
			}
		});

	}

	/**
	 * Places the input tree and output tree in two equal-width columns, each inside its own titled
	 * subsection.
	 */
	private void createInterfacesComp(Composite composite) {
		composite.setLayout(new GridLayout(2, true));

		//InputComponent
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		treeGridData.heightHint = 150;

		inputComposite = new SingleInterfaceComposite(
				createSectionComponent(composite,
						Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_inputInterface), false, false);
		inputComposite.setLayoutData(treeGridData);

		// OutputComponent
		Composite outputComp = createSectionComponent(composite,
				Messages.App_producer_multiPage_ctrDiagramEditorSectionPart_outputInterface);
		// "ctr" files show outputs in a multi-interface tree with name and type columns and a CTR
		// label provider; other extensions use the same single-interface tree as the input side.
		if (bizProcessControllerComponent.getFileExtension().equals("ctr")) {
			outputComposite = new MultiInterfaceComposite(outputComp, false);
			((MultiInterfaceComposite) outputComposite).setTreeColumnNames(Messages.MultiInterfaceComposite_Column_Name, Messages.MultiInterfaceComposite_Column_Type);
			((MultiInterfaceComposite) outputComposite).setTreeLabelProvider(new CTRMultiInterfaceTreeLabelProvider());
		} else {
			outputComposite = new SingleInterfaceComposite(outputComp, false, false);
		}

		// Both trees use the same GridData, so they share a fill-both layout and a 150-pixel
		// height hint.
		outputComposite.setLayoutData(treeGridData);

	}

	/**
	 * Each tree is filled only when the model's interface list is non-null; the output branch
	 * picks setInterfaces of whichever composite type was built in createInterfacesComp.
	 */
	public void refreshInputAndOuputTreeViewer() {
		if (bizProcessControllerComponent.getInterfaces() != null) {
			inputComposite
					.setInterfaces(bizProcessControllerComponent.getInputs());
		}
		if (bizProcessControllerComponent.getInterfaces() != null) {
			if (outputComposite instanceof SingleInterfaceComposite) {
				((SingleInterfaceComposite) outputComposite)
						.setInterfaces(bizProcessControllerComponent
								.getOutputs());
			} else if (outputComposite instanceof MultiInterfaceComposite) {
				((MultiInterfaceComposite) outputComposite)
						.setInterfaces(bizProcessControllerComponent
								.getOutputs());
			}
		}
	}

	/**
	 * Creates an expanded titled Section under parent, using the style value as given, and returns
	 * its client composite with a single-column grid; callers put their controls in that
	 * composite, not in the Section.
	 */
	private Composite createSectionComponent(Composite parent, String sectionName) {
		Section section = toolkit
				.createSection(parent, 330);
		section.setText(sectionName);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		section.setExpanded(true);

		Composite composite = toolkit.createComposite(section);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		section.setClient(composite);

		return composite;
	}

	/**
	 * Marks the part dirty before writing, then records one command setting the auto flag from the
	 * combo index.
	 */
	private void storeManagerType(final SectionPart sectionPart) {
		sectionPart.markDirty();
		TransactionalEditingDomain editingDomain = TransactionUtil
				.getEditingDomain(this.bizProcessControllerComponent);

		switch (managerTypeCombo.getSelectionIndex()) {
		case 0:
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {

						protected void doExecute() {
							bizProcessControllerComponent
									.setIsAutoTransactionManager(true);
						}
					});
			break;
		case 1:
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {

						protected void doExecute() {
							bizProcessControllerComponent
									.setIsAutoTransactionManager(false);
						}
					});
			break;
		// Index -1 (no selection) or any index past the two entries changes nothing in the model,
		// but the part is already marked dirty.
		default:
			break;
		}
	}

	/**
	 * Stores the current event-key text in the model through one recorded command; it is called
	 * both by the key field's modify listener and by the setEvent checkbox.
	 */
	private void handleEventKey() {
		TransactionalEditingDomain editingDomain = TransactionUtil
				.getEditingDomain(bizProcessControllerComponent);
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {

					protected void doExecute() {
						bizProcessControllerComponent
								.setEventKey(eventKey.getText());
					}
				});
	}

	/**
	 * Checking the box turns off the default-key flag and enables the field; clearing it does the
	 * reverse.
	 */
	private void handleCheckButton() {
		TransactionalEditingDomain editingDomain = TransactionUtil
				.getEditingDomain(bizProcessControllerComponent);
		if (setEvent.getSelection()) {
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {

						protected void doExecute() {
							bizProcessControllerComponent
									.setEnableDefaultEventKey(false);
						}
					});
			eventKey.setEnabled(true);
		} else {
			eventKey.setEnabled(false);
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {

						protected void doExecute() {
							bizProcessControllerComponent
									.setEnableDefaultEventKey(true);
						}

					});
			// Resetting to the id fires the key field's modify listener, so the id is stored as
			// the event key before the caller's own handleEventKey stores it again.
			eventKey.setText(bizProcessControllerComponent.getId());
		}

	}

}
