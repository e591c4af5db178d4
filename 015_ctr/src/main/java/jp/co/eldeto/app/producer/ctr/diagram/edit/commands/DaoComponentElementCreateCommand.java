/*
 * Splices a new DAO component node into an existing connection instead of using the base class's
 * element creation. With a relation edit part present, it takes the semantic elements at both ends
 * of that edge and builds a DAO element named "Dao" with a fresh read-type proxy. It indexes the
 * element and replaces the single relation with two: source to DAO and DAO to target. The new
 * element and relations go into the root component, and the old relation is removed from the
 * component and from both ends. The result and the create request both carry the new element.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.EdgeImpl;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

public class DaoComponentElementCreateCommand extends CreateElementCommand {
	public DaoComponentElementCreateCommand(CreateElementRequest req) {
		super(req);
	}

	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}
	
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
	}

	private Element newElement;
	/**
	 * Example: an edge A→B becomes A→Dao and Dao→B, with the original A→B relation object detached
	 * from the mappings and from A's source list and B's target list.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if (relationEditPart != null) {
			BizProcessControllerComponent sddModel = (BizProcessControllerComponent) ((View) relationEditPart.getRoot().getContents().getModel()).getElement();
			// The edge's end edit parts must have NodeImpl models; any other notation type makes
			// these casts throw ClassCastException.
			EObject sourceElement = ((NodeImpl) (relationEditPart.getSource().getModel())).getElement();
			EObject targetElement = ((NodeImpl) (relationEditPart.getTarget().getModel())).getElement();
			
			DaoComponentElement functionElement = CtrFactory.eINSTANCE.createDaoComponentElement();
			functionElement.setName("Dao");
			setDaoReadTypeProxy(functionElement);

			// The index is assigned before the element is added to the component's elements list.
			CTRLayoutUtil.setIDX(sddModel, functionElement);

			Relation relation1 = CtrFactory.eINSTANCE.createRelation();
			Relation relation2 = CtrFactory.eINSTANCE.createRelation();

			relation1.setSource((BizProcessControllerElement) sourceElement);
			relation1.setTarget(functionElement);

			relation2.setSource(functionElement);
			relation2.setTarget((BizProcessControllerElement) targetElement);

			// The relation being replaced is the semantic element of the edge's notation model; it
			// is removed here from the mappings and, just below, from the source and target
			// relation lists.
			sddModel.getMappings().remove(((EdgeImpl) relationEditPart.getModel()).getElement());

			sddModel.getElements().add(functionElement);
			sddModel.getMappings().add(relation1);
			sddModel.getMappings().add(relation2);

			((BizProcessControllerElement) sourceElement).getRelationSource().remove(((EdgeImpl) relationEditPart.getModel()).getElement());
			((BizProcessControllerElement) targetElement).getRelationTarget().remove(((EdgeImpl) relationEditPart.getModel()).getElement());

			newElement = (Element) functionElement;
			this.getCreateRequest().setNewElement(newElement);
		}
		// Without a relation edit part no model change happens, and the result carries newElement,
		// which is null unless this instance ran before.
		return CommandResult.newOKCommandResult(newElement);
	}

	/**
	 * Same proxy setup as in the creation path: a new proxy with an empty custom order-by clause
	 * replaces any existing one.
	 */
	public void setDaoReadTypeProxy(DaoComponentElement daoElement) {
		ReadTypeDAOComponentProxy readTypeDaoProxy = DaoFactory.eINSTANCE.createReadTypeDAOComponentProxy();
		ReadTypeOrderByClause orderByClause = DaoFactory.eINSTANCE.createReadTypeOrderByClause();
		readTypeDaoProxy.setCustomOrderByClause(orderByClause);
		daoElement.setReadTypeDAOProxy(readTypeDaoProxy);
	}
}
