/*
 * Lists the tables from the CRUD description of the FunctionComponent that the selected diagram
 * element refers to, following the same pattern as the DAO section. setInput turns the selection
 * into a FunctionComponentElement, stores it and calls initialization. initialization passes the
 * component's table list to setCRUDValues, or null when no component resolves. setCRUDValues
 * forwards the list, together with the owning project, to the composite built in createControls.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCCRUDComposite;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * FunctionComponentElementに対する{@link TabbedPropertySection}
 */
public class CRUDForFunctionPropertySection extends
		AbstractPropertySection {
	/**
	 * Holds the element shown last; setInput compares it by identity and skips reloading when the
	 * same node is selected again.
	 */
	private FunctionComponentElement functionElement;
	/**
	 * Built in createControls; setCRUDValues writes into it, so the controls must exist before any
	 * input arrives.
	 */
	private FCCRUDComposite fcComposite;

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// An empty or non-structured selection leaves the current element and table as they are.
		if (selection.isEmpty() || false == selection instanceof StructuredSelection) {
			super.setInput(part, selection);
			return;
		}
		
	
		StructuredSelection s = (StructuredSelection)selection;
		
		Object first = s.getFirstElement();
		// Selecting inside a compartment yields the compartment edit part; its parent shape holds
		// the node model.
		if(first instanceof CompartmentEditPart) {
			first = ((CompartmentEditPart)first).getParent();
		}
		if(first instanceof ShapeNodeEditPart){
			Object snepModel = ((ShapeNodeEditPart)first).getModel();
			if (snepModel instanceof Node) {
				EObject which = ((Node)snepModel).getElement();
				if(which == functionElement) {
					return;
				};
				if (which instanceof FunctionComponentElement) {
					this.functionElement = (FunctionComponentElement) which;
					initialization();
				}
			}
		}
	}

	private void initialization(){
		// Falls through to null when no element is set, the reference is missing or does not
		// exist, or the target is not a FunctionComponent.
		if(functionElement != null){
			final RefComponent ref = functionElement.getComponent();
			if(ref != null && ref.exist()){
				final Component comp = ref.getComponent();
				if(comp instanceof FunctionComponent){
					//Component型からCRUDDescription型を取得する
					setCRUDValues(((FunctionComponent)comp).getCurdDescription().getTables());
					return;
				}
			}
		}
		setCRUDValues(null);
	}

	/*
	 *　レイアウトの準備
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage ttp) { 

		super.createControls(parent, ttp);
		parent.setLayoutData(
          new GridData(GridData.FILL_BOTH)
        );
		
		fcComposite = new FCCRUDComposite(parent, false);
	}	
	

	/**
	 * 現在開いているドキュメントがあるプロジェクトを取得する
	 * 
	 * FunctionComponentElementがあるダイヤグラムのproducerIdで探す
	 */
	private IProject getProject(FunctionComponentElement element){
		DiagramUtil du = new DiagramUtilImpl();
		
		String producerid = du.getDiagramComponent(element).getProducerId();
		
		// Each call repeats the diagram lookup and the project search.
		IProject project = ProjectUtil.getProjectByProducerId(producerid);
		
		return project;
	}
	
	/**
	 * Tableのファイル一覧を追加
	 *
	 */
	
	public void setCRUDValues(List<Table> list){
		// The same element drives both the project lookup here and, through initialization, the
		// list.
		fcComposite.setTableContent(getProject(this.functionElement),list);
	}
	
}
