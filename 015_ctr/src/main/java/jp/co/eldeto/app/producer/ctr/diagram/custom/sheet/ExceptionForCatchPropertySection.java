package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Property section of a Try/Catch catch clause.
 *
 * <br>Lets the user pick, with a radio button, the exception the catch clause handles.
 *
 */
public class ExceptionForCatchPropertySection extends AbstractPropertySection  {
	/** Viewer showing the exceptions */
	private TableViewer tableViewer;
	/** Column headers */
	private String[] columnProperties = new String[] { "", "\u7a2e\u985e", "\u540d\u524d", "Java", "JavaScript" };
	/** Column widths */
	private int[] columnWidth = new int[] { 20, 100, 150, 180, 180 };
	/** Exceptions that can be caught by this catch clause */
	private EList<FCException> availableExceptionModels;
	/** Exceptions collected from the components inside the try block */
	private EList<FCException> exceptionModels = new BasicEList<FCException>();
	/** Selected catch element */
	private Catch catchControl;
	/** Editing domain used to change the model */
	private TransactionalEditingDomain editingDomain;

	/**
	 * Updates the section for the selected catch element.
	 */
	@Override
	public void setInput(final IWorkbenchPart part, final ISelection selection) {
		// Empty or non-structured selections are passed to the superclass only; the current catch
		// element and table stay as they were.
		if (selection.isEmpty() || !(false != selection instanceof StructuredSelection)) {
			super.setInput(part, selection);
			return;
		}
		final StructuredSelection selectionlocal = (StructuredSelection) selection;
		Object selected = selectionlocal.getFirstElement();

		if (selected instanceof CompartmentEditPart) {
			// A compartment is selected; use the shape that owns it
			selected = ((CompartmentEditPart) selected).getParent();
		}
		if (selected instanceof ShapeNodeEditPart) {
			final Object node = ((ShapeNodeEditPart) selected).getModel();
			if (node instanceof Node) {
				final EObject catchObject = ((Node) node).getElement();
				// Reselecting the same catch element does nothing, so the table and its radio
				// buttons are only rebuilt when a different catch is chosen.
				if (catchObject instanceof Catch && catchObject != catchControl) {
					catchControl = (Catch) catchObject;
					// The editing domain is taken from the catch element itself, so later changes
					// run in the transaction of the model that owns it.
					editingDomain = TransactionUtil.getEditingDomain(catchControl);
					initialization();
				}
			}
		}
	}

	/**
	 * Initializes the table for the current catch element.
	 */
	private void initialization() {
		if (null != catchControl) {
			// May be null when the catch has no incoming relation from a Sign linked to a Try; the
			// exception search is then skipped and the table is left empty.
			Control parent = getTryElement(catchControl);
			// getAllExceptionInTry adds into this shared list and returns it, so it must be
			// cleared first or exceptions from the previously selected catch would remain.
			exceptionModels.clear();
			availableExceptionModels = null != parent ? getAllExceptionInTry(parent) : exceptionModels;
			// The same list instance is the viewer input and availableExceptionModels, so row i
			// and element i match when the radio buttons are built.
			setExceptions(availableExceptionModels);
			// Buttons must be created after the input is set, because one button is made per table
			// item currently present.
			updateTableViewer(tableViewer.getTable());
			// With no stored exception id every radio button is left unselected.
			String checkedId = catchControl.getExceptionId();
			if (null == checkedId) {
				return;
			}
			// Buttons carry the exception id as data, so the stored id is matched against that
			// data; only the first match is selected.
			for (org.eclipse.swt.widgets.Control control : tableViewer.getTable().getChildren()) {
				if (control instanceof Button) {
					if (checkedId.equals(((Button) control).getData())) {
						((Button) control).setSelection(true);
						break;
					}
				}
			}
		}
	}

	/**
	 * Finds the Try element belonging to the given catch element.
	 * <br>Follows the incoming relation of the catch element to its Sign
	 * <br>and returns the Try element the Sign points to.
	 *
	 * @param catchElement catch element
	 * @return Try element, or null if none is found
	 */
	private TRY getTryElement(Catch catchElement) {
		// Only the first incoming relation is followed; other incoming relations are ignored.
		EList<Relation> targetRelations = catchElement.getRelationTarget();
		if (targetRelations != null && targetRelations.size() > 0) {
			Relation forRelations = targetRelations.get(0);
			BizProcessControllerElement source = forRelations.getSource();
			if (source instanceof Sign) {
				EList<Relation> signSourceRelations = source.getRelationSource();
				// Returns the first Try among the Sign's outgoing targets; returns null if the
				// Sign has none.
				for (Relation signRelation : signSourceRelations) {
					if (signRelation.getTarget() instanceof TRY) {
						return (TRY) signRelation.getTarget();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Collects the exceptions thrown inside the given control.
	 * <br>Walks the child elements recursively and gathers the exceptions
	 * <br>thrown by the function and DAO components found there.
	 *
	 * @param tryControl control to search
	 * @return collected exceptions
	 */
	private EList<FCException> getAllExceptionInTry(final Control tryControl) {
		// The project is looked up again on every recursive call, since each call resolves it from
		// the control it is given.
		DiagramUtilImpl util = new DiagramUtilImpl();
		String producerId = util.getDiagramComponent(tryControl).getProducerId();
		IProject project = ProjectUtil.getProjectByProducerId(producerId);
		ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(project);
		for (BizProcessControllerElement child : tryControl.getControls()) {
			if (child instanceof Control) {
				// The recursive result is not used here because it adds into the same
				// exceptionModels list this loop fills.
				getAllExceptionInTry((Control) child);
			}
			EList<String> thrownExceptions = null;
			// Components that are missing or no longer exist are skipped and contribute no
			// exceptions.
			if (child instanceof FunctionComponentElement && null != child.getComponent() && child.getComponent().exist()) {
				final FunctionComponentElement fcElement = (FunctionComponentElement) child;
				thrownExceptions = ((FunctionComponent) fcElement.getComponent().getComponent())
						.getThrownExceptionIds();
				for (String id : thrownExceptions) {
					FCException exception = impl.getFCException(id);
					addException(exceptionModels, exception);
				}
			} else if (child instanceof DaoComponentElement && null != child.getComponent() && child.getComponent().exist()) {
				final DaoComponentElement fcElement = (DaoComponentElement) child;
				thrownExceptions = ((DAOComponent) fcElement.getComponent().getComponent())
						.getThrownExceptionIds();
				for (String id : thrownExceptions) {
					FCException exception = impl.getFCException(id);
					addException(exceptionModels, exception);
				}
			}
		}
		// Returns the shared field, not a copy, so callers hold the same list the viewer shows.
		return exceptionModels;
	}

	/**
	 * Adds the exception unless one with the same id is already present, so an exception thrown by
	 * several components appears once. Linear scan: each add costs O(n).
	 */
	private void addException(final EList<FCException> exceptionModels, FCException exception) {
		for (FCException cuurentException : exceptionModels) {
			if (cuurentException.getId().equals(exception.getId())) {
				return;
			}
		}
		exceptionModels.add(exception);
	}

	@Override
	public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		tableViewer = createTable(composite);
		tableViewer.setContentProvider(new ThrowsTableContentProvider());
		tableViewer.setLabelProvider(new ThrowsTableLabelProvider());
		setupColumns(tableViewer.getTable());
	}

	private TableViewer createTable(final Composite composite) {
		int style = SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION;
		Table table = getWidgetFactory().createTable(composite, style);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return new TableViewer(table);
	}

	private void setupColumns(final Table table) {
		// columnProperties and columnWidth are indexed together and must keep the same length.
		for (int index = 0; index < columnProperties.length; index++) {
			TableColumn tableColumn = new TableColumn(table, SWT.LEFT);
			tableColumn.setText(columnProperties[index]);
			tableColumn.setWidth(columnWidth[index]);
			// The JavaScript column is hidden
			if (index == 4) {
				tableColumn.setResizable(false);
				tableColumn.setWidth(0);
			}
		}
	}

	/**
	 * Sets the input of the table viewer.
	 *
	 * @param object input object
	 */
	public void setExceptions(final Object object) {
		tableViewer.setInput(object);
	}

	/**
	 * Returns the input of the table viewer.
	 *
	 * @return input object
	 */
	public Object getExceptions() {
		return tableViewer.getInput();
	}

	/**
	 * Creates a radio button in the first column of each table row.
	 *
	 * @param table table to update
	 */
	private void updateTableViewer(Table table) {
		// Old buttons are disposed first; otherwise each new catch selection would stack another
		// set of buttons on the table.
		disposeRadioButtons(table);
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			TableEditor editor = new TableEditor(table);
			final Button button = new Button(table, SWT.RADIO);
			// Assumes the table items are in the same order and count as availableExceptionModels.
			button.setData(availableExceptionModels.get(i).getId());
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent selectionevent) {
					if (((Button) selectionevent.widget).getSelection()) {
						handleRadioButton((Button) selectionevent.widget);
					}
				}
			});
			button.pack();
			// The button is packed first so its size is known before it sets the editor's minimum
			// width.
			editor.minimumWidth = button.getSize().x;
			editor.horizontalAlignment = SWT.LEFT;
			// Places the radio button in column 0, which the label provider leaves as an empty
			// string.
			editor.setEditor(button, items[i], 0);
		}
	}

	/**
	 * Disposes the radio buttons of the table.
	 *
	 * @param table table whose radio buttons are disposed
	 */
	private void disposeRadioButtons(Table table) {
		for (org.eclipse.swt.widgets.Control control : table.getChildren()) {
			if (control instanceof Button) {
				control.dispose();
			}
		}
	}

	/**
	 * Stores the exception id of the selected radio button in the catch element.
	 *
	 * @param button selected radio button
	 */
	private void handleRadioButton(final Button button) {
		// The change runs as a RecordingCommand on the command stack so it happens inside a write
		// transaction and can be undone.
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				catchControl.setExceptionId((String) button.getData());
			}
		});
	}

	public class ThrowsTableContentProvider implements IStructuredContentProvider {

		public Object[] getElements(final Object inputElement) {
			// Any List input is shown; other input, including null, gives an empty table.
			if (inputElement instanceof List<?>) {
				return ((List<?>) inputElement).toArray();
			}
			return new Object[] {};
		}

		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
		}

		public void dispose() {
		}
	}

	private class ThrowsTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}

		public String getColumnText(final Object element, final int columnIndex) {
			if (element instanceof FCException) {
				if (columnIndex == 0) {
					return "";
				}
				if (columnIndex == 1) {
					return ((FCException) element).getExceptionType();
				}
				if (columnIndex == 2) {
					return ((FCException) element).getExceptionName();
				}
				if (columnIndex == 3) {
					return ((FCException) element).getJavaExceptionClassName();
				}
				if (columnIndex == 4) {
					return ((FCException) element).getJavascriptExceptionObjectName();
				}
				return "";
			}
			// Non-FCException elements fall back to their toString, and null to an empty string.
			return element != null ? element.toString() : "";
		}
	}
}
