/*
 * Lets the user pick which before advices run for a biz process controller component, using a
 * checkbox table plus Select All and Diselect All buttons. setInput resolves the selected edit
 * part to its component and takes that component's editing domain. initialization then loads the
 * component's list of used advice ids and the advices available for its file extension and
 * producer id, and showTableData draws the rows. Each user action rewrites the used-id list inside
 * a RecordingCommand on that domain. component, editingDomain and usedBeforeAdvices stay null
 * until a matching selection arrives, so setInput must succeed before any listener fires.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceObject;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class BeforeAdviceSelectSection extends AbstractPropertySection {
	
	/**
	 * The component being edited; setInput compares against it so that selecting the same
	 * component again does not reload anything.
	 */
	private BizProcessControllerComponent component;
	/**
	 * The id list obtained from the component; the commands below clear and refill it in place, so
	 * these edits reach the model.
	 */
	private EList<String> usedBeforeAdvices;
	/**
	 * The advices available to the component; each table row holds one of these objects as its
	 * data.
	 */
	private List<BeforeAdviceObject> beforeAdviceList ;
	private Label message;
	/**
	 * Set once a row's function component is found missing, so only the first missing one is
	 * reported.
	 */
	private boolean errorStatus;
	private CheckboxTableViewer beforeAdviceTable ;
	/**
	 * Passed to the viewer as column properties; createTableColumn builds the visible headers with
	 * the same texts.
	 */
	private String[] tableColumn = new String[]{"Select","Function","VariableName", "ID","ProducerID" };
	private TransactionalEditingDomain editingDomain = null ;
	
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent,tabbedPropertySheetPage );
        createCompositeArea(parent);
    }

    private void createCompositeArea(Composite parent) {
		// The parent gets a one-column grid. Inside it, a two-column composite puts the table on
		// the left and the buttons on the right.
		parent.setLayout(new GridLayout(1, true));
    	GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL) ;
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE) ;
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(data) ;
		
		// tableView
		Composite viewComposite = getWidgetFactory().createComposite(composite, SWT.NONE) ;
		data = new GridData(GridData.FILL_BOTH) ;
		data.horizontalSpan = 1 ;
		data.minimumWidth = 350 ;
		viewComposite.setLayoutData(data) ;
		viewComposite.setLayout(new GridLayout());
		
		message = getWidgetFactory().createLabel(viewComposite, "前処理の設定:") ;
		Table table = getWidgetFactory().createTable(viewComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.CHECK);
		beforeAdviceTable = new CheckboxTableViewer(table) ;
		beforeAdviceTable.getTable().setHeaderVisible(true);
		beforeAdviceTable.getTable().setLinesVisible(true);
		beforeAdviceTable.setColumnProperties(tableColumn);
		createTableColumn(beforeAdviceTable.getTable());
		
		data = new GridData(GridData.FILL_BOTH)  ;
		data.minimumWidth = 350 ;
		data.minimumHeight = 200 ;
		beforeAdviceTable.getTable().setLayoutData(data);
		
		//Button
		Composite buttonsComp = getWidgetFactory().createComposite(composite, SWT.NONE) ;
		data = new GridData(GridData.VERTICAL_ALIGN_FILL) ;
		buttonsComp.setLayoutData(data) ;
		buttonsComp.setLayout(new GridLayout()) ;
		
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_BEGINNING) ;
		data.widthHint = 110 ;
		data.verticalIndent = 20 ;
		final Button selectAllButton = getWidgetFactory().createButton(buttonsComp, "Select All", SWT.PUSH);
		selectAllButton.setLayoutData(data) ;
		final Button diselectAllButton = getWidgetFactory().createButton(buttonsComp, "Diselect All", SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_BEGINNING) ;
		data.widthHint = 110 ;
		data.verticalIndent = 8 ;
		diselectAllButton.setLayoutData(data) ;
		
		beforeAdviceTable.addCheckStateListener(new ICheckStateListener() {
			
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Rebuilds the whole id list from the checked state of every row instead of
				// applying the single change, so the stored order follows the row order. Example:
				// with rows A, B and C and only A and C checked, the list becomes [A, C].
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
					@Override
					protected void doExecute() {
						if(usedBeforeAdvices.size() > 0){
							usedBeforeAdvices.clear() ;
						}
						TableItem[] items = beforeAdviceTable.getTable().getItems() ;
						for(TableItem item : items ){
							if(item.getChecked()){
								BeforeAdviceObject object = (BeforeAdviceObject)item.getData() ;
								usedBeforeAdvices.add(object.getBeforeAdviceId()) ;
							}
						}
					}
				});
			}
		});
		
		selectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
					@Override
					protected void doExecute() {
						if(usedBeforeAdvices.size() > 0){
							usedBeforeAdvices.clear() ;
						}
						// Stores every available id in list order; the table is then redrawn so
						// that every row shows checked.
						for(BeforeAdviceObject object : beforeAdviceList){
							usedBeforeAdvices.add(object.getBeforeAdviceId()) ;
						}
					}
				});
				showTableData() ;
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		diselectAllButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
					@Override
					protected void doExecute() {
						// Clearing leaves no advice selected, and showTableData then redraws every
						// row unchecked.
						if(usedBeforeAdvices.size() > 0){
							usedBeforeAdvices.clear() ;
						}
					}
				});
				showTableData() ;
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Column 0 only holds the check box; setTableItemData writes text into columns 1 to 4.
	 */
	private void createTableColumn(Table table) {
    	TableColumn checkColumn = new TableColumn(table, SWT.CENTER);
    	checkColumn.setText("Select");
    	checkColumn.setWidth(60);
    	TableColumn nameColumn = new TableColumn(table, SWT.LEFT);
    	nameColumn.setText("Function");
    	nameColumn.setWidth(100);
    	TableColumn varNameColumn = new TableColumn(table, SWT.LEFT);
    	varNameColumn.setText("VariableName");
    	varNameColumn.setWidth(100);
    	TableColumn componentIdColumn = new TableColumn(table, SWT.LEFT);
    	componentIdColumn.setText("ID");
    	componentIdColumn.setWidth(80);
    	TableColumn ProducerIdColumn = new TableColumn(table, SWT.LEFT);
    	ProducerIdColumn.setText("ProducerID");
    	ProducerIdColumn.setWidth(80);
    	
    }

	@Override
	public void refresh() {
	}

	@Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
    	// Assumes a StructuredSelection; any other selection type fails here with a
    	// ClassCastException.
    	StructuredSelection structuredSelection = (StructuredSelection) selection;
    	Object firstElement = structuredSelection.getFirstElement();
    	// A click inside the component's compartment is mapped up to the edit part that owns it.
    	if(firstElement instanceof CompartmentEditPart){
    		firstElement = ((CompartmentEditPart)firstElement).getParent() ;
    	}
    	
    	if(firstElement instanceof BizProcessControllerComponentEditPart){
        	Object object = ((BizProcessControllerComponentEditPart)firstElement).getModel() ;
        	// The edit part's model is expected to be a Diagram whose element is the component.
        	if(object instanceof Diagram){
				EObject eObject = ((Diagram)object).getElement();
				// If this is the same component as before, the table and lists are kept as they
				// are.
				if(eObject == component)return ;
				if(eObject instanceof BizProcessControllerComponent){
					this.component = (BizProcessControllerComponent)eObject ;
					editingDomain = TransactionUtil.getEditingDomain(component) ;
					initialization() ;
				}
        	}
    	}
    }
	
	private void showTableData(){
		// Each call resets the message to the black default prompt before the rows are checked
		// again.
		errorStatus = false ;
	 	message.setForeground(ColorConstants.black);
	 	message.setText("前処理の設定:");
	 	// Rows are rebuilt from scratch, and their check marks come from usedBeforeAdvices rather
	 	// than from the previous rows.
	 	beforeAdviceTable.getTable().removeAll() ;
	 	if(beforeAdviceList != null){
	 		for(BeforeAdviceObject object : beforeAdviceList){
	 			TableItem item = new TableItem(beforeAdviceTable.getTable() , SWT.CHECK) ;
	 			setTableItemData(object, item) ;
	 			if(!errorStatus){
					// A missing function component turns the message red and names that function.
					// Later rows are still added but are no longer checked for this.
					if(!object.getFcComponent().exist()){
						message.setForeground(ColorConstants.red);
						message.setText("前処理として実行する共通処理にチェックしてください。\n\""+object.getFunctionName()+"\" is not exist!");
						errorStatus = true ;
					}
	 			}
	 		}
	 	}
	}
	
	private void setTableItemData(BeforeAdviceObject object , TableItem item){
		item.setData(object);
		// Rows whose id is not in usedBeforeAdvices stay unchecked.
		if(usedBeforeAdvices.contains(object.getBeforeAdviceId())){
			item.setChecked(true);
		}
		item.setImage(1, Activator.getImage("icons/fc.gif"));
		item.setText(1, object.getFunctionName()) ;
		item.setText(2, object.getVarName()) ;
		item.setText(3, object.getComponentId()) ;
		item.setText(4, object.getProducerId()) ;
	}
	
	private void initialization(){
		// The used-id list is read first because showTableData reads it when it sets the check
		// marks.
		usedBeforeAdvices = component.getUsedBeforeAdvices() ;
		beforeAdviceList = BeforeAdviceUtil.getBeforeAdviceList(
				component.getFileExtension(),
				component.getProducerId());
		showTableData() ;
	}
}
