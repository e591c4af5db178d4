/*
 * Shows, in a tabbed property sheet, the tables listed in the CRUD description of the DAO
 * component that a selected diagram element refers to. createControls builds the FCCRUDComposite
 * first. setInput later resolves the selection to a DaoComponentElement, stores it in daoElement
 * and calls initialization. initialization looks up the referenced component and passes its table
 * list, or null, to setCRUDValues, which pairs that list with the project found through the
 * diagram's producer id.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCCRUDComposite;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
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
 * 
 * DaoComponentElementに対する{@link TabbedPropertySection}
 */
public class CRUDForDaoPropertySection extends AbstractPropertySection {
	/**
	 * Holds the element shown last; setInput compares it by identity so that selecting the same
	 * node again does not rebuild the table.
	 */
	private DaoComponentElement daoElement;
	/**
	 * Created in createControls and written by setCRUDValues, so createControls must run before
	 * any input is set.
	 */
	private FCCRUDComposite daoComposite;
	
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if (selection.isEmpty() || false == selection instanceof StructuredSelection) {
			super.setInput(part, selection);
			return;
		}
		
		StructuredSelection s = (StructuredSelection)selection;
		Object first = s.getFirstElement();
		// A click inside a compartment selects the compartment itself, so its parent shape is used
		// to reach the owning node.
		if(first instanceof CompartmentEditPart) {
			first = ((CompartmentEditPart)first).getParent();
		}
		if(first instanceof ShapeNodeEditPart){
			Object snepModel = ((ShapeNodeEditPart)first).getModel();
			if (snepModel instanceof Node) {
				EObject which = ((Node)snepModel).getElement();
				// Same element as before, so the current content is kept.
				if(which == daoElement) {
					return;
				};
				// Selecting any other element type leaves daoElement and the table unchanged.
				if (which instanceof DaoComponentElement) {
					this.daoElement = (DaoComponentElement) which;
					initialization();
				}
			}
		}
	}
	/**
	 * Clears the list with null when there is no element, the referenced component is missing, or
	 * it is not a DAOComponent. When a DAOComponent has no CRUD description, the list is also
	 * cleared with null.
	 */
	private void initialization(){
		if(daoElement != null){
			final RefComponent ref = daoElement.getComponent();
			if(ref != null && ref.exist()){
				final Component comp = ref.getComponent();
				if(comp instanceof DAOComponent){
					//Component型からCRUDDescription型を取得する
					if(((DAOComponent)comp).getCurdDescription() != null){
						setCRUDValues(((DAOComponent)comp).getCurdDescription().getTables());
					} else {
						setCRUDValues(null);
					}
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

		daoComposite = new FCCRUDComposite(parent, false);
	}
	
	/**
	 * ProducerIdからダイアグラムが作られたプロジェクトを得る
	 *
	 */
	private IProject getProject(DaoComponentElement element){
		// The project is looked up again on every refresh, using the producer id of the diagram
		// that contains the element.
		DiagramUtil du = new DiagramUtilImpl();
		String producerid = du.getDiagramComponent(element).getProducerId();
		return ProjectUtil.getProjectByProducerId(producerid);
	}
	
	/**
	 * Tableのファイル一覧を追加
	 *
	 */
	public void setCRUDValues(List<Table> list){
		// Depends on daoElement already being set, because getProject reads its diagram.
		daoComposite.setTableContent(getProject(this.daoElement),list);
	}
	
}
