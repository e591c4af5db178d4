/*
 * Creates a DAO component element through the base GMF create-element flow, which runs only while
 * a relation edit part is current. Each new element is named "Dao" and gets a fresh read-type DAO
 * proxy holding an empty custom order-by clause. When a relation edit part exists, it is also
 * indexed within the root component. The created element is kept in a field and set on the create
 * request, so the request reports it. Without a relation edit part, execution returns OK with
 * whatever that field already holds.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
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

public class DaoComponentElement2CreateCommand extends CreateElementCommand {
	public DaoComponentElement2CreateCommand(CreateElementRequest req) {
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
		return CtrPackage.eINSTANCE.getControl();
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if(relationEditPart != null) {
			return super.doExecuteWithResult(monitor, info);
		} else {
			// newElement is null here unless an earlier execution of this same command instance
			// created an element.
			return CommandResult.newOKCommandResult(newElement);
		}
	}
	
	/**
	 * Written only by doDefaultElementCreation and read by doExecuteWithResult; it holds the last
	 * element this instance created.
	 */
	private Element newElement;
	protected EObject doDefaultElementCreation() {
		EObject doDefaultElementCreation = super.doDefaultElementCreation();
		if (doDefaultElementCreation instanceof DaoComponentElement){
			DaoComponentElement dao = (DaoComponentElement)doDefaultElementCreation;
			dao.setName("Dao");
			// The proxy is attached before indexing, so the element is fully built when setIDX
			// sees it.
			setDaoReadTypeProxy(dao);
			
			RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
			if (relationEditPart != null) {
				BizProcessControllerComponent sddModel = 
					(BizProcessControllerComponent) ((View) relationEditPart.getRoot().getContents().getModel()).getElement();
				CTRLayoutUtil.setIDX(sddModel, (DaoComponentElement)doDefaultElementCreation);
			}
			newElement = (Element) dao;
			// Setting the new element on the create request lets code that reads the request after
			// execution find the created DAO element.
			this.getCreateRequest().setNewElement(newElement);
			CommandResult.newOKCommandResult(newElement);
		}
		return doDefaultElementCreation;
	}
	/**
	 * Each call builds a new proxy and order-by clause and sets them on the element, replacing any
	 * proxy it had before.
	 */
	public void setDaoReadTypeProxy(DaoComponentElement daoElement) {
		ReadTypeDAOComponentProxy readTypeDaoProxy = DaoFactory.eINSTANCE.createReadTypeDAOComponentProxy();
		ReadTypeOrderByClause orderByClause = DaoFactory.eINSTANCE.createReadTypeOrderByClause();
		readTypeDaoProxy.setCustomOrderByClause(orderByClause);
		daoElement.setReadTypeDAOProxy(readTypeDaoProxy);
	}
}
