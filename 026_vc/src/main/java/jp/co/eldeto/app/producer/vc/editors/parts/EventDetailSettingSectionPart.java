/*
 * Shows the view component's event details in a form-section table and merges the details stored
 * in its input item document with its input and output interfaces each time the section takes
 * focus. createExtendedEventDetails wraps each stored detail, appends a new detail for any
 * interface without one, flags rows that no interface matches, and the result becomes the viewer
 * input. The delete, up and down buttons change the table rows and the document's event detail
 * list together, using the table row index as the list index, and updateButtonEnable recomputes
 * the buttons after each selection or edit. Double-clicking a row, or clicking in the dialog cell
 * editor, opens the referenced component's editor, creating the event file first where needed. EMF
 * adapters on the document and on each detail mark the section dirty when a feature is set.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;
import jp.co.eldeto.app.producer.process.event.diagram.custom.util.EventUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.vc.Activator;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.FileEditorInput;

public class EventDetailSettingSectionPart extends SectionPart {
	/**
	 * Model whose input item document holds the event detail list that the table rows mirror and
	 * that the buttons reorder or shrink.
	 */
	private ViewComponent viewComponent;

	/**
	 * Last row element the selection listener saw; an empty selection leaves it unchanged, so it
	 * can still point at an earlier row and is null before any selection.
	 */
	private ExtendedEventDetail selectedExtendedEventDetail;

	private Button sectionDeleteButton;

	private Button sectionUpButton;

	private Button sectionDownButton;

	/**
	 * Created inside createEventListSettingComposite, so it is null until that call and the
	 * constructor must build the composite before adding the selection listener.
	 */
	private TableViewer viewer;

	/**
	 * Document-level adapter kept in a field so dispose can remove this exact instance.
	 */
	private EventDetailAdapter eventDetailAdapter;

	public EventDetailSettingSectionPart(Composite parent,
			final IManagedForm managedForm, ViewComponent viewComponent) {
		// The DESCRIPTION style is needed for the setDescription call below to have a place to
		// show text.
		super(parent, managedForm.getToolkit(), Section.DESCRIPTION
				| Section.TITLE_BAR);
		this.viewComponent = viewComponent;
		// initialize registers the part with the managed form, which markDirty and
		// fireSelectionChanged both go through later.
		initialize(managedForm);
		Section section = getSection();

		section.setText("\u30a4\u30d9\u30f3\u30c8\u4e00\u89a7");
		section.setDescription("\u5404\u30a4\u30d9\u30f3\u30c8\u306b\u95a2\u3059\u308b\u8a73\u7d30\u60c5\u5831\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
		section
				.addMouseListener(new ScreenDefinitionFormPageMouseListener(
						managedForm));
		FormToolkit toolkit = managedForm.getToolkit();

		Composite client = toolkit.createComposite(section);
		GridLayout rootLayout = new GridLayout();
		rootLayout.numColumns = 1;
		client.setLayout(rootLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		Composite eventListSettingComposite = createEventListSettingComposite(
				toolkit, client);
		eventListSettingComposite.setLayoutData(gridData);

		// Every selection change stores the chosen row, recomputes the button states and forwards
		// the selection to the managed form so other parts of the form can react.
		viewer
				.addSelectionChangedListener(new ISelectionChangedListener() {

					public void selectionChanged(SelectionChangedEvent event) {
						ISelection selection = event.getSelection();
						// Only ExtendedEventDetail rows replace the stored element; an empty or
						// foreign selection keeps the old value but still refreshes the buttons.
						if (selection instanceof IStructuredSelection) {
							Object element = ((IStructuredSelection) selection)
									.getFirstElement();
							if (element instanceof ExtendedEventDetail) {
								selectedExtendedEventDetail = (ExtendedEventDetail) element;
							}
						}
						updateButtonEnable();
						managedForm.fireSelectionChanged(
								EventDetailSettingSectionPart.this, event.getSelection());
					}
				});

		eventDetailAdapter = new EventDetailAdapter();
		// Only SET notifications on the document mark the section dirty; adding or removing a list
		// entry fires other kinds and is ignored by this adapter.
		this.viewComponent.getInputItemDocument().eAdapters().add(
				eventDetailAdapter);
		section.setClient(client);
	}

	@Override
	public void dispose() {
		// Detaches the adapter added in the constructor so the disposed section no longer reacts
		// to changes in the shared document.
		viewComponent.getInputItemDocument().eAdapters().remove(
				eventDetailAdapter);
		super.dispose();
	}

	@SuppressWarnings("deprecation")
	private Composite createEventListSettingComposite(FormToolkit toolkit,
			Composite client) {
		Composite eventListSettingComposite = toolkit.createComposite(client);
		// Two columns: the table on the left and a one-column stack of buttons on the right.
		eventListSettingComposite.setLayout(new GridLayout(2, false));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = SWT.TOP;
		// Keeps the table at a fixed height of 75 pixels; more rows scroll through V_SCROLL.
		gridData.heightHint = 75;
		// SWT.SINGLE guarantees at most one selected row, which the buttons rely on when they read
		// getSelectionIndex.
		Table table = toolkit.createTable(eventListSettingComposite,
				SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION
						| SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(gridData);

		createTableHeaderColumn(table, "");
		createTableHeaderColumn(table, "\u30a4\u30d9\u30f3\u30c8\u540d");
		createTableHeaderColumn(table, "\u30a4\u30d9\u30f3\u30c8ID");
		createTableHeaderColumn(table, "\u767a\u751f\u30bf\u30a4\u30df\u30f3\u30b0");
		createTableHeaderColumn(table, "\u30a4\u30d9\u30f3\u30c8\u7a2e\u5225");
		createTableHeaderColumn(table, "\u30a2\u30af\u30b7\u30e7\u30f3\u8aac\u660e");

		viewer = new TableViewer(table);

		// A double click acts on the first selected row; a null result from the helper makes
		// openOrCreateRefComponent return at once.
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				ExtendedEventDetail extendedEventDetail = getSelectedExtendedEventDetail(event.getSelection());
				openOrCreateRefComponent(extendedEventDetail);
			}
		});
		viewer.setContentProvider(new ArrayContentProvider());

		// For events whose type equals EVENT_TYPE_HTTP_XML, the name and action columns prefer
		// data from the referenced component file when it exists and fall back to the stored
		// detail otherwise.
		viewer.setLabelProvider(new ITableLabelProvider() {

			public Image getColumnImage(Object element, int columnIndex) {
				if (element == null) {
					return null;
				}
				if (!(element instanceof ExtendedEventDetail)) {
					return null;
				}
				// Only the exists column gets an image, and only for rows that matched no input or
				// output interface in the last merge.
				if (columnIndex == EventListSettingCellModifier.COLUMNIDX_EXISTS) {
					ExtendedEventDetail extendedEventDetail = (ExtendedEventDetail) element;
					if (!extendedEventDetail.exists()) {
						return Activator.getImage("icons/nothing.gif");
					}
				}
				return null;
			}

			public String getColumnText(Object element, int columnIndex) {
				if (element == null) {
					return "";
				}
				if (!(element instanceof ExtendedEventDetail)) {
					return "";
				}
				ExtendedEventDetail extendedEventDetail = (ExtendedEventDetail) element;
				
				RefComponent refComponentOfEvt = null;
				// The lookup uses the event id as key and runs for every column, including the
				// ones that do not need it.
				if (ViewComponentUtil.EVENT_TYPE_HTTP_XML
						.equals(extendedEventDetail.getEventDetail()
								.getEventType())) {
					refComponentOfEvt = viewComponent
							.getEventRefComponent(extendedEventDetail
									.getEventDetail().getEventId());
				}
				
				if (columnIndex == EventListSettingCellModifier.COLUMNIDX_EXISTS) {
					return "";
				} else if(columnIndex == EventListSettingCellModifier.COLUMNIDX_EVENTNAME) {
					if (refComponentOfEvt != null
							&& refComponentOfEvt.exist()) {
						return refComponentOfEvt.getComponent().getName();
					} else {
						return extendedEventDetail.getEventDetail().getEventName();
					}
				} else if (columnIndex == EventListSettingCellModifier.COLUMNIDX_EVENTID) {
					return extendedEventDetail.getEventDetail().getEventId();
				} else if (columnIndex == EventListSettingCellModifier.COLUMNIDX_OPERATIONREMARK) {
					return extendedEventDetail.getEventDetail()
							.getOperationRemark();
				} else if (columnIndex == EventListSettingCellModifier.COLUMNIDX_EVENTTYPE) {
					return extendedEventDetail.getEventDetail().getEventType()
							.toString();
				} else if (columnIndex == EventListSettingCellModifier.COLUMNIDX_ACTIONMARK) {
					// The action column shows the first description of the referenced component;
					// the isEmpty check keeps get(0) from failing on a component with no
					// descriptions.
					if (refComponentOfEvt != null
							&& refComponentOfEvt.exist()
							&& !refComponentOfEvt.getComponent().getDescriptions().isEmpty()) {
						return refComponentOfEvt.getComponent()
								.getDescriptions().get(0).getContents();
					} else {
						return extendedEventDetail.getEventDetail().getActionRemark();
					}

				}
				// Any column index not listed above renders as empty text.
				return "";
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}

		});

		// Editors must be set after the label provider and before packing so the viewer knows
		// every column property.
		setCellEditors(table);

		// パックする
		TableColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			columns[i].pack();
		}

		gridData = new GridData();
		Composite buttonComposite = toolkit
				.createComposite(eventListSettingComposite);
		buttonComposite.setLayout(new GridLayout(1, false));
		buttonComposite.setLayoutData(gridData);

		gridData = new GridData();
		sectionDeleteButton = toolkit.createButton(buttonComposite,
				"\u524a\u9664", SWT.NONE);
		sectionDeleteButton.setEnabled(false);
		sectionDeleteButton.setLayoutData(gridData);

		gridData = new GridData();
		sectionUpButton = toolkit.createButton(buttonComposite, "\u4e0a\u3078",
				SWT.NONE);
		sectionUpButton.setEnabled(false);
		sectionUpButton.setLayoutData(gridData);

		gridData = new GridData();
		sectionDownButton = toolkit.createButton(buttonComposite, "\u4e0b\u3078",
				SWT.NONE);
		sectionDownButton.setEnabled(false);
		sectionDownButton.setLayoutData(gridData);

		// Deletes the selected row and the entry at the same index in the document's event detail
		// list, so it depends on the table rows and the list being in the same order.
		sectionDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selectionIndex = viewer.getTable().getSelectionIndex();
				EventDetail deletedEventDetail = viewComponent
						.getInputItemDocument().getEventDetails().remove(
								selectionIndex);
				// Clearing the removed detail's adapters stops its EventDetailAdapter from marking
				// the section dirty if the detirached object is later changed.
				deletedEventDetail.eAdapters().clear();
				viewer.remove(viewer.getElementAt(selectionIndex));
				int itemCount = viewer.getTable().getItemCount();
				if (itemCount > 0) {
					// Keeps a row selected at the same position when possible; with three rows and
					// index 2 deleted, two rows remain and index 1 is selected instead.
					if (selectionIndex == itemCount) {
						viewer.getTable().select(selectionIndex - 1);
					} else {
						viewer.getTable().select(selectionIndex);
					}
					// Table.select fires no event, so setting the viewer's own selection again
					// notifies the listener, which updates the stored row and the form.
					viewer.setSelection(viewer.getSelection());
				}
				updateButtonEnable();
				markDirty();
			}
		});

		// Swaps the selected row with the one above in both the viewer and the model; with rows A,
		// B, C and C selected at index 2, C moves to index 1 and B to index 2. The button is
		// enabled only when index 0 is not selected, so index minus one is valid.
		sectionUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selectionIndex = viewer.getTable().getSelectionIndex();
				Object tmp = viewer.getElementAt(selectionIndex - 1);
				viewer.replace(viewer.getElementAt(selectionIndex),
						selectionIndex - 1);
				// The viewer swap is done through replace calls because the row elements are
				// placed by index, not sorted.
				viewer.replace(tmp, selectionIndex);
				viewer.getTable().select(selectionIndex - 1);
				// Applies the same swap to the document list so the saved order matches the table.
				replaceEventDetail(selectionIndex, selectionIndex - 1);
				updateButtonEnable();
				markDirty();
			}
		});

		// Mirror of the up button; it is enabled only when the selected row is not the last one,
		// so index plus one exists.
		sectionDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selectionIndex = viewer.getTable().getSelectionIndex();
				Object tmp = viewer.getElementAt(selectionIndex + 1);
				viewer.replace(viewer.getElementAt(selectionIndex),
						selectionIndex + 1);
				viewer.replace(tmp, selectionIndex);
				viewer.getTable().select(selectionIndex + 1);
				replaceEventDetail(selectionIndex, selectionIndex + 1);
				updateButtonEnable();
				markDirty();
			}
		});

		return eventListSettingComposite;
	}


	/**
	 * Warning shown when no referenced component with the extension st is found or the chosen one
	 * does not exist.
	 */
	private void alertNotReferedOrExistComponent() {
		MessageDialog.openWarning(viewer.getTable().getShell(), 
				Messages.getString("ScreenDefinitionPart.ReferedComponentNotExist.title"),
				Messages.getString("ScreenDefinitionPart.ReferedComponentNotExist.Message"));
	}
	
	/**
	 * Takes one of two paths by event type: for types not mapped to TYPE_XML_HTTP_REQUEST it opens
	 * the referenced component with extension st, otherwise it opens the event's own file and
	 * creates that file first if it is missing.
	 */
	private void openOrCreateRefComponent(ExtendedEventDetail extendedEventDetail) {
		// Rows flagged as not existing, and a missing selection, do nothing.
		if (extendedEventDetail == null || !extendedEventDetail.exists()) {
			return;
		}
		
		EventDetail eventDetail = extendedEventDetail.getEventDetail();
		RefComponent eventRefComponent = null;
		// The event's reference is only looked up for events whose type equals EVENT_TYPE_HTTP_XML
		// and stays null otherwise.
		if(ViewComponentUtil.EVENT_TYPE_HTTP_XML.equals(eventDetail.getEventType())) {
			eventRefComponent = viewComponent.getEventRefComponent(eventDetail.getEventId());	
		}
		
		if (ViewComponentUtil.getInterfaceTypeFromLabel(eventDetail.getEventType()) != InterfaceType.TYPE_XML_HTTP_REQUEST){
			// 画面コンポーネントを取得
			List<RefComponent> referedComponents = 
				ComponentManager.getRefedComponents(viewComponent);

			if(!referedComponents.isEmpty()) {
				RefComponent refComponent = null;
				// When several referenced components have the st extension, the last one in the
				// list is used.
				for(RefComponent referedomponent : referedComponents){
					if("st".equals(referedomponent.getFileExtension())){
						refComponent = referedomponent;
					}
				}
				
				if(refComponent == null || !refComponent.exist()) {
					alertNotReferedOrExistComponent();
				} else {
					IFile componentFile = ComponentManager.getComponentFile(refComponent);	
					EditorUtil.openDefaultEditor(componentFile);
				}		
			} else {
				alertNotReferedOrExistComponent();
			}
			return;
		}	   
		
		// A missing event file is created first, shown under a progress dialog.
		if (!eventRefComponent.exist()) {
			createEventFile(eventDetail, viewer.getControl().getShell());
		}
		// Checked again because creation can fail or be interrupted, in which case no editor is
		// opened.
		if (eventRefComponent.exist()) {
			IFile file = ComponentManager.getComponentFile(eventRefComponent);
			FileEditorInput fileEditorInput = new FileEditorInput(file);
			String editorID = EditorUtil.getEditorId(file);
			try {
				// Opens the file in the editor registered for it in the active workbench page; a
				// failure to open is only printed.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().openEditor(
								fileEditorInput, editorID);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the first selected element when it is an ExtendedEventDetail and null for any other
	 * selection, including an empty one.
	 */
	private ExtendedEventDetail getSelectedExtendedEventDetail(
			ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return null;
		}
		Object element = ((IStructuredSelection) selection).getFirstElement();
		if (!(element instanceof ExtendedEventDetail)) {
			return null;
		}
		return (ExtendedEventDetail) element;
	}

	/**
	 * Builds a new event component in memory from the stored detail and the view component, then
	 * writes it to the file that the event's reference points to.
	 */
	private void createEventFile(EventDetail eventDetail, Shell shell) {
		RefComponent eventRefComponent = viewComponent
				.getEventRefComponent(eventDetail.getEventId());
		EventComponent eventComponent = ProcessFactory.eINSTANCE
				.createEventComponent();
		// Producer id and id are copied from the reference so the new file matches the location
		// getComponentFile resolves from that same reference.
		eventComponent.setProducerId(eventRefComponent.getProducerId());
		eventComponent.setId(eventRefComponent.getId());
		eventComponent.setFileExtension("evt");
		eventComponent.setName(eventDetail.getEventName());

		// The detail's action remark becomes the first description, which the action column later
		// reads back from the file.
		Description abstractDescription = ComponentManager
				.createDefaultDescription();
		abstractDescription.setContents(eventDetail.getActionRemark());
		eventComponent.getDescriptions().add(abstractDescription);
		eventComponent.setEvent(eventDetail.getEventId());
		eventComponent.setRefVC(viewComponent.toRefComponent());
		eventComponent.setLastUpdate(ComponentManager.getCurrentTime());

		IFile eventFile = ComponentManager.getComponentFile(eventRefComponent);
		// EMF needs a platform resource URI built from the workspace path rather than the IFile
		// itself.
		final URI uri = URI.createPlatformResourceURI(eventFile.getFullPath()
				.toString(), false);

		final EventComponent processEventComponent = eventComponent;
		// Wrapped in a WorkspaceModifyOperation so the file creation runs as one workspace change.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException,
					InterruptedException {
				EventUtil.createEvtFile(uri, processEventComponent, monitor);
			}
		};
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		try {
			// Runs in the UI thread and cannot be cancelled, because both flags are false.
			dialog.run(false, false, op);
		} catch (InterruptedException e) {
			return;
		} catch (InvocationTargetException e) {
			// Core failures are shown to the user with their status; any other failure is only
			// written to the plugin log.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(shell, Messages.getString("ScreenDefinitionPart.CreateEvtFileError"), 
						null, ((CoreException) e.getTargetException())
								.getStatus());
			} else {
				App_producer_processDiagramEditorPlugin.getInstance()
						.logError(
								"Error creating diagram",
								e.getTargetException());
			}
			return;
		}
	}

	/**
	 * Builds the viewer input by matching interfaces to stored details on the key pair of event id
	 * and interface type label; an interface named click with one type label only matches a stored
	 * detail that has both the same id and the same label.
	 */
	private List<ExtendedEventDetail> createExtendedEventDetails() {
		List<ExtendedEventDetail> extendedEventDetails = new ArrayList<ExtendedEventDetail>();
		EList<Interface> inputEvents = viewComponent.getInputs();
		EList<Interface> events = viewComponent.getOutputs();
		EList<EventDetail> exEventDetails = this.viewComponent
				.getInputItemDocument().getEventDetails();

		// Stored details come first, in document order, which is what keeps the delete and move
		// buttons' row indexes equal to the list indexes.
		for (EventDetail eventDetail : exEventDetails) {
			extendedEventDetails.add(new ExtendedEventDetail(eventDetail, true));
		}

		// イベントの種類を判別する key : eventId, eventType
		for (Interface event : inputEvents) {
			// Inputs are matched by variable name and by the interface type turned into its label.
			int idx = getIndexOfEventDetailByKeys(extendedEventDetails, event
					.getVariableName(), ViewComponentUtil
					.getInterfaceTypeLabel(event.getType()));

			ExtendedEventDetail extendedEventDetail = null;
			if (idx > -1) {
				extendedEventDetail = extendedEventDetails.get(idx);
			} else {
				// An interface with no stored detail gets a new one appended to both the row list
				// and the document, so it is saved with the rest.
				extendedEventDetail = createNewEventDetail(event, true);
				extendedEventDetails.add(extendedEventDetail);
				this.viewComponent.getInputItemDocument().getEventDetails()
						.add(extendedEventDetail.getEventDetail());
			}
			// Each matched or new row records the view component's last update and its interface
			// so it can tell whether that interface has changed.
			extendedEventDetail.setViewComponentLastUpdate(this.viewComponent
					.getLastUpdate());
			extendedEventDetail.setInputInterface(event);
			// The change check is done against the currently selected row, which may be null.
			boolean interfaceModelChangedFlg = isEventInterfacesModelChanged(
					extendedEventDetail, true);
			extendedEventDetail
					.setInputInterfaceChangedFlg(interfaceModelChangedFlg);
		}

		// Outputs go through the same matching; an interface present as both input and output
		// reuses one row and fills both sides.
		for (Interface event : events) {
			int idx = getIndexOfEventDetailByKeys(extendedEventDetails, event
					.getVariableName(), ViewComponentUtil
					.getInterfaceTypeLabel(event.getType()));
			ExtendedEventDetail extendedEventDetail = null;
			if (idx > -1) {
				extendedEventDetail = extendedEventDetails.get(idx);
			} else {
				extendedEventDetail = createNewEventDetail(event, true);
				extendedEventDetails.add(extendedEventDetail);
				this.viewComponent.getInputItemDocument().getEventDetails()
						.add(extendedEventDetail.getEventDetail());
			}
			extendedEventDetail.setViewComponentLastUpdate(this.viewComponent
					.getLastUpdate());
			extendedEventDetail.setOutputInterface(event);
			boolean interfaceModelChangedFlg = isEventInterfacesModelChanged(
					extendedEventDetail, false);
			extendedEventDetail
					.setOutputInterfaceChangedFlg(interfaceModelChangedFlg);
		}

		// Every detail gains a new adapter on each call, so a SET on any detail marks the section
		// dirty.
		for (ExtendedEventDetail extendedEventDetail : extendedEventDetails) {
			extendedEventDetail.getEventDetail().eAdapters().add(
					new EventDetailAdapter());
		}

		// 削除されたイベントの処理
		List<ExtendedEventDetail> newExtendedEventDetails = new ArrayList<ExtendedEventDetail>();
		// Drops later rows with an id and type pair already seen, keeping the first occurrence;
		// the dropped details stay in the document list.
		for (ExtendedEventDetail extendedEventDetail : extendedEventDetails) {
			int idx = getIndexOfEventDetailByKeys(newExtendedEventDetails,
					extendedEventDetail.getEventDetail().getEventId(),
					extendedEventDetail.getEventDetail()
							.getEventType());
			if( idx == -1) {
				boolean isExistEvent = existInterfaceByKeys(events,
						extendedEventDetail.getEventDetail().getEventId(),
						extendedEventDetail.getEventDetail()
								.getEventType());
				boolean isExistInOuputEvent = existInterfaceByKeys(inputEvents, 
						extendedEventDetail.getEventDetail().getEventId(),
						extendedEventDetail.getEventDetail()
								.getEventType());
				// A row whose key matches neither an output nor an input interface is flagged as
				// not existing, which shows the exists icon and enables its delete button.
				if(!isExistEvent && !isExistInOuputEvent) {
					extendedEventDetail.setExists(false);
				}
				newExtendedEventDetails.add(extendedEventDetail);
			}
		}

		return newExtendedEventDetails;
	}

	/**
	 * Wraps a detail made from the interface by ViewComponentManager; the flag only sets the
	 * wrapper's input side.
	 */
	private ExtendedEventDetail createNewEventDetail(Interface event,
			boolean inputInterfaceFlg) {
		EventDetail eventDetail = ViewComponentManager
				.createEventDetail(event);
		ExtendedEventDetail newExtendedEventDetail = new ExtendedEventDetail(
				eventDetail, inputInterfaceFlg);
		return newExtendedEventDetail;
	}

	/**
	 * Linear search returning the first index whose detail has both the given id and the given
	 * type, or -1; a null eventId throws NullPointerException.
	 */
	private int getIndexOfEventDetailByKeys(
			List<ExtendedEventDetail> extendedEventDetails, String eventId,
			String eventType) {
		for (int index = 0; index < extendedEventDetails.size(); index++) {
			EventDetail eventDetail = extendedEventDetails.get(index)
					.getEventDetail();
			if (eventId.equals(eventDetail.getEventId())
					&& eventType.equals(eventDetail.getEventType())) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * True when any interface has the given variable name and, after conversion to its label, the
	 * given type.
	 */
	private boolean existInterfaceByKeys(EList<Interface> interfaces,
			String eventId, String eventType) {
		for (Interface intf : interfaces) {
			if (intf.getVariableName().equals(eventId)
					&& ViewComponentUtil.getInterfaceTypeLabel(
							intf.getType()).equals(eventType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Delegates to the row, passing the selected row as the reference point for the input or
	 * output side.
	 */
	private boolean isEventInterfacesModelChanged(
			ExtendedEventDetail eventDetail, boolean isInput) {
		return eventDetail
				.isInterfaceModelChanged(selectedExtendedEventDetail, isInput);
	}

	@SuppressWarnings("deprecation")
	private void createTableHeaderColumn(Table table, String label) {
		TableColumn headerColumn = new TableColumn(table, SWT.LEFT);
		headerColumn.setText(label);
	}

	/**
	 * Column properties come from the cell modifier, which decides which cells accept edits; the
	 * editors array must have one entry per created column.
	 */
	private void setCellEditors(Table table) {

		viewer
				.setColumnProperties(EventListSettingCellModifier.COLUMN_PROPERTIES);
		// A disabled text editor lets the shared columns show a cell editor that takes no input.
		CellEditor uneditableEditor = new TextCellEditor(table);
		uneditableEditor.getControl().setEnabled(false);

		// Six editors for the six columns; the same disabled editor serves the first and fifth
		// columns, and the third column opens or creates the event file.
		CellEditor[] editors = new CellEditor[] { uneditableEditor,
				new TextCellEditor(table),
				new OpenOrCreateEvtFileDialog(viewer.getTable()),
				new TextCellEditor(table), uneditableEditor, new TextCellEditor(table) };
		viewer.setCellEditors(editors);
		viewer.setCellModifier(new EventListSettingCellModifier(viewer));
	}

	/**
	 * Cell editor whose button works on the viewer's current selection rather than on the cell
	 * value.
	 */
	class OpenOrCreateEvtFileDialog extends DialogCellEditor {
		public OpenOrCreateEvtFileDialog(Composite parent) {
			super(parent);
		}

		/**
		 * Returning null tells DialogCellEditor that no new value was chosen, so the cell value
		 * stays as it was.
		 */
		@Override
		protected Object openDialogBox(Control cellEditorWindow) {
			ExtendedEventDetail extendedEventDetail = getSelectedExtendedEventDetail(viewer
					.getSelection());
			openOrCreateRefComponent(extendedEventDetail);
			return null;
		}

		/**
		 * The label shows the selected row's event id whatever value is passed in; it stays
		 * unchanged when there is no default label or no selected row.
		 */
		@Override
		protected void updateContents(Object value) {
			ExtendedEventDetail extendedEventDetail = getSelectedExtendedEventDetail(viewer
					.getSelection());
			if (getDefaultLabel() == null) {
				return;
			}
			if (extendedEventDetail != null) {
				String text = extendedEventDetail.getEventDetail().getEventId();
				getDefaultLabel().setText(text);
			}
		}
	}

	/**
	 * Recomputes all three buttons from the table's current selection and row count; with no
	 * selection all three are disabled.
	 */
	private void updateButtonEnable() {
		int selectionIndex = viewer.getTable().getSelectionIndex();
		boolean removedEventFlg = false;
		if(selectionIndex != -1) {
			TableItem selectedItem = viewer.getTable().getItem(selectionIndex);
			Object selectedEventDetail = selectedItem.getData();
			if(selectedEventDetail != null
					&& selectedEventDetail instanceof ExtendedEventDetail) {
				ExtendedEventDetail evtDetail = (ExtendedEventDetail) selectedEventDetail;
				// Despite the variable name, this holds exists(), so delete is enabled only for
				// rows flagged as not matching any interface.
				removedEventFlg = evtDetail.exists();
			}
		}
		
		int itemCount = viewer.getTable().getItemCount();
		if (0 <= selectionIndex && selectionIndex < itemCount) {
			if (removedEventFlg) {
				sectionDeleteButton.setEnabled(false);
			} else {
				sectionDeleteButton.setEnabled(true);
			}
			// With three rows, index 0 enables only down, index 2 only up and index 1 both; a
			// single row enables neither.
			if (selectionIndex == 0) {
				sectionUpButton.setEnabled(false);
				sectionDownButton.setEnabled(itemCount > 1);
			} else if (selectionIndex == itemCount - 1) {
				sectionUpButton.setEnabled(true);
				sectionDownButton.setEnabled(false);
			} else {
				sectionUpButton.setEnabled(true);
				sectionDownButton.setEnabled(true);
			}
		} else {
			sectionDeleteButton.setEnabled(false);
			sectionUpButton.setEnabled(false);
			sectionDownButton.setEnabled(false);
		}
	}

	/**
	 * Swaps two adjacent entries by removing one and reinserting it at the higher index; with A,
	 * B, C and indexes 1 and 2 either way round, B is removed and added at index 2, giving A, C,
	 * B.
	 */
	private void replaceEventDetail(int sourceIndex, int targetIndex) {
		List<EventDetail> eventDetails = viewComponent.getInputItemDocument()
				.getEventDetails();
		if (sourceIndex < targetIndex) {

			EventDetail sourceEventDetail = eventDetails.get(sourceIndex);
			eventDetails.remove(sourceIndex);
			eventDetails.add(targetIndex, sourceEventDetail);

		} else if (sourceIndex > targetIndex) {
			EventDetail targetEventDetail = eventDetails.get(targetIndex);
			eventDetails.remove(targetIndex);
			eventDetails.add(sourceIndex, targetEventDetail);
		}
	}

	/**
	 * Marks the section dirty whenever a single-valued feature is set on the object it is attached
	 * to; other notification kinds are ignored.
	 */
	private class EventDetailAdapter implements Adapter {
		private Notifier target;

		public Notifier getTarget() {
			return target;
		}

		/**
		 * Reports no type, so adapter lookups by type never return this adapter.
		 */
		public boolean isAdapterForType(Object type) {
			return false;
		}

		public void notifyChanged(Notification notification) {
			int eventType = notification.getEventType();
			switch (eventType) {
			case Notification.SET:
				markDirty();
				break;
			}
		}

		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}
	}

	/**
	 * Rebuilds the table input on every focus, so interface changes made elsewhere appear here,
	 * and new details may be added to the document.
	 */
	@Override
	public void setFocus() {
		super.setFocus();
		if (viewer != null) {
			viewer.setInput(createExtendedEventDetails());
			// Columns 2 and 4 are resized to their new contents after the reload; the other
			// columns keep their widths.
			viewer.getTable().getColumn(2).pack();
			viewer.getTable().getColumn(4).pack();
		}
	}

	/**
	 * Calling super only on save leaves the dirty flag set on other commits, because the base
	 * commit clears it.
	 */
	@Override
	public void commit(boolean onSave) {
		if(onSave) {
			super.commit(onSave);
		}
	}


}
