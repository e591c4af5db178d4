/*
 * Converts a batch process diagram, made of start, controller and end elements joined by directed
 * edges, into a ModelBatch tree that later code generation reads. loadDiagram checks the input and
 * sets batch-level names, then the walk starts at each start element: the interface mapping on
 * each outgoing edge becomes the input of a controller model. parseElement and parseEdgeElement
 * then recurse through controller-to-controller edges, storing each successor under the end
 * selection it leaves from. The model being built, the validity flag and the last error text live
 * in instance fields, so one instance serves one load at a time.
 */
package jp.co.eldeto.app.producer.core.codegen.batch;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatch;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponent;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBS;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * Keeps per-load state in fields; loadDiagram replaces the model and resets the flag at the start
 * of each call.
 */
public class LoadBatchDiagram {
	/**
	 * Set from the parameter before parsing and cleared after it; parseStartElement reads its id,
	 * so it must be assigned before parseDiagram runs.
	 */
	private BatchComponent	batchComponent			= null;
	/**
	 * Failure paths set this to false before they throw; it is copied into the model only when
	 * parsing returns normally.
	 */
	private boolean			isValidProcess			= true;
	private ModelBatch		mBatch					= null;
	/**
	 * Holds the text of the most recent failure; each error path overwrites it.
	 */
	String errorMessage = "";
	
	/**
	 * Builds and returns the batch model, or throws CoreException when the parameter does not hold
	 * a BatchComponent or when the diagram cannot be parsed.
	 */
	public ModelBatch loadDiagram(ParmModelLoadBS pModel) throws CoreException{
		mBatch = new ModelBatch();
		this.isValidProcess = true;
		
		// The instanceof test also rejects null, so the explicit null check only makes the reason
		// plain in the message.
		if (pModel.getBatchComponent() == null || !(pModel.getBatchComponent() instanceof BatchComponent)) {
			errorMessage = "Load Batch Diagram error!!!\n";
			errorMessage += "parm->batchComponent is null or not instance of BatchComponent;\n";

			mBatch.setProcessValid(false);

			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}

		this.batchComponent = (BatchComponent) pModel.getBatchComponent();
		mBatch.setId(batchComponent.getId() == null ? "batch_id_not_be_set" : batchComponent.getId());
		String batchFileName = "";
		// The file name is the part of the id after its last dot, for example "a.b.NightlyJob"
		// gives "NightlyJob"; an id with no dot is used whole.
		if (batchComponent.getId().indexOf('.') != -1) {
			batchFileName = batchComponent.getId().substring(batchComponent.getId().lastIndexOf('.') + 1);
		} else {
			batchFileName = batchComponent.getId();
		}
		mBatch.setBatchFileName(batchFileName);
		mBatch.setProducerId(batchComponent.getProducerId() == null ? "project_name_not_be_set" : batchComponent.getProducerId());

		// Parsing fills the model's first target component and its import lists; the package paths
		// below are set only after it returns.
		parseDiagram(batchComponent);

		batchComponent = null;
		mBatch.setProcessValid(this.isValidProcess);
		// Both paths are derived from the producer id and batch id already stored on the model, so
		// these setters must come after those values are set.
		mBatch.setBatchPackagePath(BatchUtil.getBatchPackagePath(mBatch.getProducerId(), mBatch.getId()));
		mBatch.setPartOfBatchPackagePath(BatchUtil.getBatchSubPackageName(mBatch.getProducerId()));
		
		return mBatch;
	}
	
	private void parseDiagram(Component batchComponent) throws CoreException {
		BatchComponent batchComponentObj = (BatchComponent) batchComponent;
		EList<AbstractElement> batchElements = batchComponentObj.getElements();

		// A diagram with no elements cannot have a start element, so it is rejected here with the
		// batch id in the message.
		if(batchElements == null || batchElements.size() < 1){
			errorMessage = "not find any elements on this batch diagram!!!\n";
			errorMessage += "component id:"+ mBatch.getId();
			this.isValidProcess = false;
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}
		
		parseElementsOnDiagram(batchElements);
	}
	
	private void parseElementsOnDiagram(EList<AbstractElement> batchElements) throws CoreException {
		ModelBatchComponent firstTargetComponent = null;
		// Every start element is parsed, but only the model of the last one in list order is kept
		// as the first target.
		for (AbstractElement batchElement : batchElements) {
			if(batchElement instanceof StartElement) {
				ModelBatchComponentCTR targetComponent = new ModelBatchComponentCTR();
				parseStartElement(batchElement, targetComponent);
				
				firstTargetComponent = targetComponent;
			}
		}
		if (firstTargetComponent == null) {
			errorMessage = "parse batch diagram error!!!\n";
			errorMessage += "component id:" + mBatch.getId() + "\n";
			errorMessage += "not find target element of start element;\n";

			this.isValidProcess = false;
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}

		mBatch.setFirstTargetComponent(firstTargetComponent);
	}
	
	/**
	 * Reads the edges leaving the start element and, for each one that does not go straight to an
	 * end element, attaches its interface mapping as the controller's input and parses the
	 * controller it points to.
	 */
	private void parseStartElement(AbstractElement element, ModelBatchComponentCTR targetComponent) throws CoreException {
		String routePath = "";
		EList<DirectedEdge> srcFromStartEdges = element.getSources();
		if(srcFromStartEdges != null && srcFromStartEdges.size() >= 1){
			for (DirectedEdge edgeElement : srcFromStartEdges) {
				AbstractElement edgeTargetElement = edgeElement.getEdgeTarget();
				// An edge from start directly to end carries no work, so it is skipped without
				// error.
				if(!(edgeTargetElement instanceof EndElement)){
					
					try {
						// check that the interface mapping file of the edge exists
						IFMUtil ifmUtil = new IFMUtil();
						// The inner call resolves the mapping reference of the edge, and the outer
						// call loads the mapping component; null means the mapping file was not
						// found.
						InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edgeElement));
						if (ifmComponent == null) {
							errorMessage = "Edge error: index is " + edgeElement.getIdx() + ", can not find ifmComponent file!";
							IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
							throw new CoreException(status);
						}
						// "startElement" is the root of every route path; later edges append their
						// own segments to it.
						routePath = "startElement";
						
						ModelBatchComponentIFM batchComponentIFM = new ModelBatchComponentIFM();
						batchComponentIFM = BatchUtil.setIfmInfoInModelComponentWhenLoadDiagram(edgeElement, routePath, mBatch.getListImportPath());
						batchComponentIFM.setCurRoutePath(routePath);
						// Each qualifying edge sets the same target's input, so with several edges
						// only the last one's mapping remains.
						targetComponent.setInputComponentIFM(batchComponentIFM);

						parseElement(edgeTargetElement, targetComponent, this.batchComponent.getId(), routePath);
					} catch (CoreException e) {
						this.isValidProcess = false;
						throw e;
					} catch (Exception e) {
						this.isValidProcess = false;
						IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
						throw new CoreException(status);
					}
				}
			}
		} else {
			// A start element with no outgoing edge fails the load.
			errorMessage = "not find any sourceEdges from start element!!!";
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}
	}
	
	/**
	 * Fills a controller model from the controller component behind a CtrElement, recurses into
	 * its outgoing edges, then registers the event and result class imports; end elements add
	 * nothing here.
	 */
	private void parseElement(AbstractElement batchElement, ModelBatchComponent batchComponent, String batchComponentId, String routePath) throws Exception {
		try {
			if (batchElement instanceof CtrElement) {
				CtrElement batchCTRElement = (CtrElement) batchElement;
				ModelBatchComponentCTR batchComponentCTR = (ModelBatchComponentCTR) batchComponent;
				// The map is stored on the model before the edges are parsed, and parseEdgeElement
				// fills this same instance through the getter.
				Map<String, ModelBatchComponentCTREnd> outputBatchComponentCTREnd = new HashMap<String, ModelBatchComponentCTREnd>();
				BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent) batchCTRElement.getComponent().getComponent();
				/* get all the end element */
				int ctrEndCount = ctrComponent.getAllEnderElements().size();
				batchComponentCTR.setEndCount(ctrEndCount);
				batchComponentCTR.setId(ctrComponent.getId());
				// The flag is the negation of the component's auto transaction manager setting.
				batchComponentCTR.setAutoTransition(!ctrComponent.isIsAutoTransactionManager());
				batchComponentCTR.setElementName(batchCTRElement.getName() == null ? "" : batchCTRElement.getName());
				// As with the batch file name, "pkg.OrderCtr" gives the code generation name
				// "OrderCtr".
				if (ctrComponent.getId().indexOf('.') != -1) {
					batchComponentCTR.setCodeGenName(ctrComponent.getId().substring(ctrComponent.getId().lastIndexOf('.') + 1));
				} else {
					batchComponentCTR.setCodeGenName(ctrComponent.getId());
				}
				batchComponentCTR.setProducerId(ctrComponent.getProducerId());
				batchComponentCTR.setComponentId(batchComponentId);
				batchComponentCTR.setComponentIdx(batchCTRElement.getIdx());
				batchComponentCTR.setCtrEndTypeCount(UtilGenJavaEE.getCtrEndDataType(ctrComponent));

				// When the controller has no starter interface the input type is left unset, and
				// the void check below compares against whatever default the model holds.
				Interface input = ctrComponent.getStarterElementInerface();
				if (input != null) {
					batchComponentCTR.setCtrInputInterfaceType(input.getType().getValue());
				}
			
				EList<DirectedEdge> srcFromCTREdges = batchCTRElement.getSources();
				// A controller must have at least one outgoing edge; otherwise the parse fails
				// with the element name in the message.
				if(srcFromCTREdges == null || srcFromCTREdges.size() < 1){
					errorMessage = "CTR element:["+batchCTRElement.getName()+"] "+"not find any targetEdges on this ctr element!!!";
					this.isValidProcess = false;
					throw new Exception(errorMessage);
				} else {
					batchComponentCTR.setOutputComponentCTREnd( outputBatchComponentCTREnd );
					// Each edge may lead to another controller, which is parsed fully before the
					// next edge, so the tree is built depth first.
					for (DirectedEdge edgeElement : srcFromCTREdges) {
						parseEdgeElement(edgeElement, batchComponentCTR, batchComponentId, routePath);
					}
				}
				batchComponent = batchComponentCTR;

				/* resolve the import paths of the event and event result classes */
				String eventClassPath = null;
				String eventClassPathWithClassName = null;
				try {
					eventClassPath = UtilGenJavaEE.getEventClassPackagePath(batchComponentCTR.getProducerId(), batchComponentCTR.getId());
					// An empty prefix means generated code refers to the class by its imported
					// simple name; it is replaced by the package prefix only when the class cannot
					// be imported.
					batchComponentCTR.setEventClassPath("");
					batchComponentCTR.setEventResultClassPath("");
					
					if(eventClassPath != null && !"".equals(eventClassPath)){
						String eventClassPrefixName = null;
						if (batchComponentCTR.getId().indexOf('.') != -1) {
							// The class name is the last id segment with its first letter raised,
							// for example "pkg.orderCtr" gives "OrderCtr".
							eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(batchComponentCTR.getId().substring(batchComponentCTR.getId().lastIndexOf('.') + 1)); 
						} else {
							eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(batchComponentCTR.getId()); 
						}
						eventClassPathWithClassName = eventClassPath + "." + eventClassPrefixName;
						// A void input means the batch takes no parameter, so the shared Empty
						// event class is imported instead of a per-controller event class.
						if(batchComponentCTR.getCtrInputInterfaceType() == InterfaceType.TYPE_VOID_VALUE){
							//interfacetype=void ,means this batch no parameter
							//so import the Empty event class
							if(!mBatch.getListImportEventClassPath().contains("jp.co.eldeto.framework.base.event.Empty"))
								mBatch.getListImportEventClassPath().add("jp.co.eldeto.framework.base.event.Empty");
						} else {
							// The import is added only if neither this exact path nor another
							// class with the same simple name is already listed; otherwise the
							// component keeps the package prefix so its reference is fully
							// qualified.
							if(!mBatch.getListImportEventClassPath().contains(eventClassPathWithClassName) && !UtilGenJavaEE.isExistSameNameClass(mBatch.getListImportEventClassPath(), eventClassPrefixName))
								mBatch.getListImportEventClassPath().add(eventClassPathWithClassName);		
							else {
								batchComponentCTR.setEventClassPath(eventClassPath+".");
							}
						}
						
						/*result class always import*/
						if(!mBatch.getListImportEventResultClassPath().contains(eventClassPathWithClassName) && !UtilGenJavaEE.isExistSameNameClass(mBatch.getListImportEventResultClassPath(), eventClassPrefixName))
							mBatch.getListImportEventResultClassPath().add(eventClassPathWithClassName);
						else {
							batchComponentCTR.setEventResultClassPath(eventClassPath+".");
						}
					}
				} catch (Exception e) {
					throw e;
				}

				batchComponentCTR = null;
			} else if (batchElement instanceof EndElement) {
				// when this element connect by another,so do nothing here
			}
		} catch (Exception e) {
			// The message is overwritten and the original exception is rethrown unchanged.
			errorMessage = "read Batch Diagram Error!!!";
			
			throw e;
		}
	}

	/**
	 * Handles one outgoing edge of a controller: if it leads to another controller, builds that
	 * controller's model with the edge mapping as input and stores it in the source controller's
	 * output map.
	 */
	private void parseEdgeElement(DirectedEdge batchDirectedEdgeElement, ModelBatchComponent batchComponent, String batchComponentId, String routePath) throws Exception {
		
		ModelBatchComponentCTREnd batchComponentCTREnd = new ModelBatchComponentCTREnd();
		ModelBatchComponentCTR batchComponentCTR = (ModelBatchComponentCTR)batchComponent;
		Map<String, ModelBatchComponentCTREnd> outputBatchComponentCTREnd = batchComponentCTR.getOutputComponentCTREnd();

		AbstractElement batchElement = batchDirectedEdgeElement.getEdgeTarget();
		// Edges to non-controller targets, such as an end element, add no entry to the output map.
		if (batchElement instanceof CtrElement) {
			IFMUtil ifmUtil = new IFMUtil();
			InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(batchDirectedEdgeElement));
			DirectInputPort directInput = ifmComponent.getDirectInput();
			// The route grows by one segment per edge, for example "startElement" with port "p1"
			// and selection "s1" gives "startElement|p1#s1".
			String curRoutePath = routePath + "|" + directInput.getPortInfor().getId() + "#" + directInput.getSelectInfo();
			
			// The producer id is taken from the batch component that contains the edge, not from
			// either controller.
			BatchComponent batchCmp = (BatchComponent)batchDirectedEdgeElement.eContainer();
			String producerId = batchCmp.getProducerId();
			
			ModelBatchComponentIFM batchComponentIFM = new ModelBatchComponentIFM();
			batchComponentIFM = BatchUtil.setIfmInfoInModelComponentWhenLoadDiagram(batchDirectedEdgeElement, curRoutePath, mBatch.getListImportPath());
			// The selected end id of the source controller is the key under which this successor
			// is stored.
			String ctrEndId = batchComponentIFM.getDirectSourceComponentSelectId();
			batchComponentIFM.setCurRoutePath(curRoutePath);
			batchComponentIFM.setProducerId(producerId);

			ModelBatchComponentCTR ctrEndtargetComponent = new ModelBatchComponentCTR();
			ctrEndtargetComponent.setInputComponentIFM(batchComponentIFM);
			parseElement(batchElement, ctrEndtargetComponent, batchComponentId, curRoutePath);
			
			batchComponentCTREnd.setTargetComponent(ctrEndtargetComponent);
			// A second edge with the same selected end id replaces the earlier entry.
			outputBatchComponentCTREnd.put(ctrEndId, batchComponentCTREnd);
		}
		// The map is the one already held by the controller, so storing it again keeps the same
		// contents.
		batchComponentCTR.setOutputComponentCTREnd( outputBatchComponentCTREnd );
		batchComponent = (ModelBatchComponent)batchComponentCTR;
		batchComponentCTR = null;
	}

}
