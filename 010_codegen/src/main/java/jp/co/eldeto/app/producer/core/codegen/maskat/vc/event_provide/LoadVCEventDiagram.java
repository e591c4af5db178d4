/*
 * Builds a ModelVCEvent from a VC event diagram by walking from the start element through
 * controller elements and their outgoing edges, producing a tree of WS component models.
 * loadDiagram sets up the model; parseEventComponent checks that elements exist and
 * parseElementsOnDiagram picks the StartElement. parseStartElement wraps the interface mapping of
 * each edge that does not go to an end element, and parseElement and parseEdgeElement recurse
 * through controllers until they reach end elements. A parse failure marks the process invalid,
 * but setOperationInterface still runs in finally, so the input and output interfaces are filled
 * in. Error text is built up in errorMessage before each throw.
 */
package jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadEvent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentIFM;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.emf.common.util.EList;

/**
 * VC イベント
 */
public class LoadVCEventDiagram {

	/**
	 * Held only while loadDiagram runs; setOperationInterface reads it, and it is set to null
	 * before the model is returned.
	 */
	private EventComponent eventComponent = null;
	/**
	 * Copied into the model's processValid after a parse that succeeds; nothing in this class sets
	 * it to false, so failures are reported through exceptions.
	 */
	private boolean isValidProcess = true;
	/**
	 * The model under construction, created anew by each loadDiagram call and read and filled by
	 * every parse method.
	 */
	private ModelVCEvent eventModel = null;
	private String EVENT_COMPONENT_ID = "";
	/**
	 * Not cleared between calls; each failure path assembles its text here and throws it as the
	 * exception message.
	 */
	String errorMessage = "";

	/**
	 * イベントダイアグラムを読み込む
	 * @param pModel 読み込みパラメータ
	 * @return イベントモデル
	 * @throws Exception
	 */
	public ModelVCEvent loadDiagram(ParmModelLoadEvent pModel) throws Exception{

		// A null event component fails before any model is created, because setOperationInterface
		// in the finally block dereferences it.
		if( pModel.getEventComponent() == null ){

			errorMessage = "Load Event Diagram error!!!\n";
			errorMessage += "parm -> eventComponent is null or not instance of EventComponent;\n";
			throw new Exception(errorMessage);
		}

		// The producer and component ids are set before parsing because the parse methods read
		// them back from eventModel when they build IFM models.
		this.eventModel = new ModelVCEvent();
		this.eventComponent = pModel.getEventComponent();
		this.eventModel.setProducerId(pModel.getProducerId());
		this.eventModel.setComponentId(pModel.getComponentId());
		// A parse exception is printed and turned into processValid=false rather than propagated,
		// so the caller still receives a model for a broken diagram.
		try{
			parseEventComponent(this.eventComponent);

			this.eventModel.setProcessValid(this.isValidProcess);

		}catch( Exception e ){
			e.printStackTrace();
			this.eventModel.setProcessValid(false);
		}finally{
			// Runs in finally so the request and response interfaces are recorded even when the
			// process parse failed.
			this.setOperationInterface();
		}

		eventComponent = null;
		return this.eventModel;
	}

	/**
	 * メインの処理を読み込めなかった場合でも、WSDLファイルの生成に影響させないようにする
	 */
	private void setOperationInterface() {

		//入力interface
		Interface eventRequestInterface = ((ViewComponent)eventComponent.getRefVC().getComponent()).getEventRequestInterface(eventComponent.getEvent());
		// Inputs and output come from the view component's request and response interfaces for
		// this event, and the model's request and response import path lists are passed along with
		// them.
		this.eventModel.setInputs(VCEventUtil.getInputs(eventRequestInterface,eventModel.getListRequestImportPath()));
		this.eventModel.setInputInterface(eventRequestInterface);
		//出力interface
		Interface outputInterface = ((ViewComponent)eventComponent.getRefVC().getComponent()).getEventResponseInterface(eventComponent.getEvent());
		this.eventModel.setOutput(VCEventUtil.getOutput(outputInterface,eventModel.getListResponseImportPath()));
		this.eventModel.setOutputInterface(outputInterface);
	}

	/**
	 * operationのActivity diagramを読み込んで処理する
	 * @param eventComponent source diagram
	 * @throws Exception
	 */
	private void parseEventComponent(Component eventComponent) throws Exception{

		// The cast relies on loadDiagram passing the EventComponent taken from ParmModelLoadEvent.
		EventComponent eventComponentObj = (EventComponent)eventComponent;
		EList<AbstractElement> evtElements = eventComponentObj.getElements();

		// A diagram with no elements is an error, which loadDiagram turns into an invalid process.
		if( evtElements == null || evtElements.size() < 1 ){
			this.setErrorMessage();
			errorMessage += " not find any elements on this Event diagram!!!" + "\n" ;
			throw new Exception(errorMessage);
		}

		this.parseElementsOnDiagram(evtElements);

	}

	/**
	 * elementsを読み込んで処理する
	 * @param evtElements list of diagram elements
	 * @throws Exception
	 */
	private void parseElementsOnDiagram(EList<AbstractElement> evtElements) throws Exception{

		ModelWSComponent firstTargetComponent = null;
		// Only the first StartElement is used; the break ignores any later ones.
		for( AbstractElement evtElement : evtElements ){

			if( evtElement instanceof StartElement){
				ModelWSComponentCTR targetComponent = new ModelWSComponentCTR();
				this.parseStartElement(evtElement,targetComponent);
				firstTargetComponent = targetComponent;
				break;
			}
		}//end of for loop

		// Reached when the diagram has no StartElement at all.
		if( firstTargetComponent == null ){
			this.setErrorMessage();
			this.errorMessage += "not find target element of start element;\n";
			throw new Exception(errorMessage);
		}

		// The root controller model gets the event model as its parent and becomes the model's
		// first target component.
		firstTargetComponent.setParent(this.eventModel);
		this.eventModel.setFirstTargetComponent(firstTargetComponent);

	}

	/**
	 * StartElementを読み込んで処理する
	 * @param element start element
	 * @param firstTargetComponent 最初の対象コンポーネント
	 * @throws Exception
	 */
	private void parseStartElement(AbstractElement element,ModelWSComponentCTR firstTargetComponent) throws Exception{

		String routePath = "";
		StartElement startElement = (StartElement)element;
		EList<DirectedEdge> srcFromStartEdges = startElement.getSources();

		if( srcFromStartEdges == null || srcFromStartEdges.size() < 1 ){
			this.setErrorMessage();
			errorMessage += "not find any sourceEdges from start element!!!";
			throw new Exception(this.errorMessage);
		}

		// An edge that goes straight from the start element to an EndElement is skipped. A start
		// wired only to an end therefore yields a controller model with no input mapping.
		for(DirectedEdge edgeElement : srcFromStartEdges){

			AbstractElement edgeTargetElement = edgeElement.getEdgeTarget();
			if( edgeTargetElement instanceof EndElement ){
				continue;
			}

			try {
				IFMUtil ifmUtil = new IFMUtil();
				// The edge is resolved to its interface mapping component in two steps; a missing
				// mapping aborts the whole parse.
				InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edgeElement));
				if( ifmComponent == null ){
					this.setErrorMessage();
					errorMessage += "Edge error: index is " + edgeElement.getIdx() + ", can not find ifmComponent file!" ;
					throw new Exception(errorMessage);
				}

				// Every edge from the start element uses the fixed route path "startElement", and
				// parseEdgeElement extends this path for deeper edges.
				routePath = "startElement";
				ModelWSComponentIFM wsComponentIFM = null;
				wsComponentIFM = VCEventUtil.setIfmInfoInModelComponentWhenLoadDiagram(
						edgeElement,eventModel.getProducerId(),eventModel.getComponentId(),
						routePath, eventModel.getListImportPath(),ifmComponent);

				wsComponentIFM.setCurRoutePath(routePath);
				wsComponentIFM.setParent(this.eventModel);
				// If several edges leave the start element, each one overwrites the input IFM and
				// parses again into the same controller model.
				firstTargetComponent.setInputComponentIFM(wsComponentIFM);

				this.parseElement(edgeTargetElement, firstTargetComponent, eventModel.getComponentId(),routePath);

			} catch (Exception e) {
				throw e;
			}
		}//end of for loop
	}

	/**
	 * ElementのWSコンポーネントを読み込んで処理する
	 * @param eventElement event element
	 * @param wsComponent api component wrapper
	 * @param eventComponentId
	 * @param routePath
	 * @throws Exception
	 */
	private void parseElement(AbstractElement eventElement,ModelWSComponent wsComponent,
			String eventComponentId, String routePath) throws Exception{

		// Only CtrElement targets add content to the model; an EndElement does nothing here, and
		// other element kinds are ignored.
		if( eventElement instanceof CtrElement ){

			CtrElement wsCTRElement = (CtrElement)eventElement;

			// Both callers pass a ModelWSComponentCTR when they reach a controller element, so
			// this cast holds on the start path and on the edge path.
			ModelWSComponentCTR wsComponentCTR = (ModelWSComponentCTR)wsComponent;
			Map<String,ModelWSComponentCTREnd> outputWSComponentCTREnd = new HashMap<String,ModelWSComponentCTREnd>();

			BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)wsCTRElement.getComponent().getComponent();
			if( ctrComponent == null ){
				this.setErrorMessage();
				errorMessage += " Parse CtrElement Error! element name[" + wsCTRElement.getName() + "];\n";
				throw new Exception(this.errorMessage);
			}

			// The end count is the number of ender elements on the controller component, and auto
			// transition is the inverse of its auto transaction manager flag.
			int ctrEndCount = ctrComponent.getAllEnderElements().size();
			wsComponentCTR.setEndCount(ctrEndCount);
			wsComponentCTR.setId(ctrComponent.getId());
			wsComponentCTR.setAutoTransition(!ctrComponent.isIsAutoTransactionManager());
			wsComponentCTR.setElementName(wsCTRElement.getName() == null ? "" : wsCTRElement.getName());

			// The code generation name is the id after its last dot: "pkg.sub.OrderCtr" gives
			// "OrderCtr", and an id without a dot is used as it is.
			if( ctrComponent.getId().indexOf('.') != -1) {
				wsComponentCTR.setCodeGenName(ctrComponent.getId().substring(ctrComponent.getId().lastIndexOf('.') + 1));
			}
			else {
				wsComponentCTR.setCodeGenName(ctrComponent.getId());
			}

			wsComponentCTR.setProducerId(ctrComponent.getProducerId());
			wsComponentCTR.setComponentId(eventComponentId);
			wsComponentCTR.setComponentIdx(wsCTRElement.getIdx());
			wsComponentCTR.setCtrEndTypeCount(UtilGenJavaEE.getCtrEndDataType(ctrComponent));

			// The input interface type is recorded only when the controller has a starter
			// interface; below, it decides whether the Empty event class is imported.
			Interface input = ctrComponent.getStarterElementInerface();
			if(input != null){
				wsComponentCTR.setCtrInputInterfaceType(input.getType().getValue());
			}

			//set edges
			EList<DirectedEdge> srcFromCTREdges = wsCTRElement.getSources();
			// A controller with no outgoing edges is an error.
			if( srcFromCTREdges == null || srcFromCTREdges.size() < 1 ){
				this.setErrorMessage();
				errorMessage += "\n CTR element:[" + wsCTRElement.getName() + "] " + "not find any targetEdges on this ctr element!!!\n";
				throw new Exception(this.errorMessage);
			}

			// The map is attached before the edges are walked, because parseEdgeElement reads it
			// back from the controller and fills it.
			wsComponentCTR.setOutputComponentCTREnd(outputWSComponentCTREnd);
			for(DirectedEdge edgeElement : srcFromCTREdges){
				this.parseEdgeElement(edgeElement, wsComponentCTR, eventComponentId,routePath);
			}

			wsComponent = wsComponentCTR;

			/*set import path*/

			String eventClassPath = null;
			String eventClassPathWithClassName = null;

			eventClassPath = UtilGenJavaEE.getEventClassPackagePath(wsComponentCTR.getProducerId(), wsComponentCTR.getId());

			// Both class paths default to empty, so the generated code uses the imported simple
			// name. They become the package followed by a dot only when an import is not added.
			wsComponentCTR.setEventClassPath("");
			wsComponentCTR.setEventResultClassPath("");

			if( eventClassPath != null && !"".equals(eventClassPath) ){

				String eventClassPrefixName = null;

				// The class prefix uses the same last-segment rule as the code generation name and
				// then goes through changeInitialToUpper.
				if( wsComponentCTR.getId().indexOf('.') != -1) {
					eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(wsComponentCTR.getId().substring(wsComponentCTR.getId().lastIndexOf('.') + 1))	;
				}
				else {
					eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(wsComponentCTR.getId());
				}

				eventClassPathWithClassName = eventClassPath + "." + eventClassPrefixName;

				// A void input interface uses the framework Empty event class instead of a
				// generated event class.
				if(wsComponentCTR.getCtrInputInterfaceType() == InterfaceType.TYPE_VOID_VALUE){
					if( !this.eventModel.getListImportEventClassPath().contains("jp.co.eldeto.framework.base.event.Empty")){
						this.eventModel.getListImportEventClassPath().add("jp.co.eldeto.framework.base.event.Empty");
					}
				}
				else {

					// If this exact path, or any class with the same simple name, is already
					// listed, no import is added and the package prefix is set instead.
					if( !this.eventModel.getListImportEventClassPath().contains(eventClassPathWithClassName) &&
							!UtilGenJavaEE.isExistSameNameClass(this.eventModel.getListImportEventClassPath(),eventClassPrefixName) ){
						this.eventModel.getListImportEventClassPath().add(eventClassPathWithClassName);
					}
					else {
						wsComponentCTR.setEventClassPath(eventClassPath + ".");
					}
				}

				// The result class list follows the same rule on its own, so the event prefix and
				// the result prefix can differ.
				if( !this.eventModel.getListImportEventResultClassPath().contains(eventClassPathWithClassName) &&
						!UtilGenJavaEE.isExistSameNameClass(this.eventModel.getListImportEventResultClassPath(),eventClassPrefixName) ){
					this.eventModel.getListImportEventResultClassPath().add(eventClassPathWithClassName);
				}
				else {
					wsComponentCTR.setEventResultClassPath(eventClassPath + ".");
				}
			}

			wsComponentCTR = null;

		}
		else if( eventElement instanceof EndElement) {
		}
	}

	/**
	 * EdgeのWSコンポーネントを読み込んで処理する
	 * @param eventDirectedEdgeElement event directed edge element
	 * @param wsComponent api component wrapper
	 * @param wsComponentId to set CTRなので
	 * @param routePath
	 * @throws Exception
	 */
	private void parseEdgeElement(DirectedEdge eventDirectedEdgeElement,ModelWSComponent wsComponent,
			String wsComponentId, String routePath) throws Exception{

		ModelWSComponentCTREnd wsComponentCTREnd = new ModelWSComponentCTREnd();
		ModelWSComponentCTR wsComponentCTR = (ModelWSComponentCTR)wsComponent;
		// Entries go into the map that parseElement already attached to the controller, so results
		// collect across all of that controller's edges.
		Map<String,ModelWSComponentCTREnd> outputWSComponentCTREnd = wsComponentCTR.getOutputComponentCTREnd();
		AbstractElement wsElement = eventDirectedEdgeElement.getEdgeTarget();

		IFMUtil ifmUtil = new IFMUtil();
		InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(eventDirectedEdgeElement));
		// Unlike the other checks, this one appends to errorMessage without first resetting its
		// header.
		if( ifmComponent == null ){
			errorMessage += "Edge error: index is " + eventDirectedEdgeElement.getIdx() + ", can not find ifmComponent file!" ;
			throw new Exception(errorMessage);
		}

		String producerId = eventModel.getProducerId();
		ModelWSComponentIFM wsComponentIFM = null;
		DirectInputPort directInput = ifmComponent.getDirectInput();
		// The route path grows by one segment per edge: "startElement" with port p1 and select s1
		// becomes "startElement|p1#s1".
		String curRoutePath = routePath + "|" + directInput.getPortInfor().getId() + "#" + directInput.getSelectInfo();
		wsComponentIFM = VCEventUtil.setIfmInfoInModelComponentWhenLoadDiagram(
				eventDirectedEdgeElement,producerId,wsComponentId,curRoutePath,
				eventModel.getListImportPath(),ifmComponent);
		// The direct source select id is the key in the output map, so for two edges with the same
		// id only the later entry is kept.
		String ctrEndId = wsComponentIFM.getDirectSourceComponentSelectId();
		wsComponentIFM.setCurRoutePath(curRoutePath);
		wsComponentIFM.setProducerId(producerId);
		wsComponentIFM.setParent(eventModel);

		// A controller target recurses into parseElement with the extended route path, and an end
		// target becomes a terminal end model; any other target adds nothing to the map.
		if( wsElement instanceof CtrElement ){

			ModelWSComponentCTR ctrEndtargetComponent = new ModelWSComponentCTR();
			ctrEndtargetComponent.setInputComponentIFM(wsComponentIFM);
			parseElement( wsElement, ctrEndtargetComponent, wsComponentId,curRoutePath);
			wsComponentCTREnd.setTargetComponent(ctrEndtargetComponent);

			outputWSComponentCTREnd.put(ctrEndId, wsComponentCTREnd);
		}
		else if( wsElement instanceof EndElement ){
			ModelWSComponentEnd ctrEndtargetComponent = new ModelWSComponentEnd();
			ctrEndtargetComponent.setInputComponentIFM(wsComponentIFM);
			wsComponentCTREnd.setTargetComponent(ctrEndtargetComponent);

			outputWSComponentCTREnd.put(ctrEndId, wsComponentCTREnd);
		}

		wsComponentCTR.setOutputComponentCTREnd(outputWSComponentCTREnd);
		wsComponent = wsComponentCTR;
		wsComponentCTR = null;

	}

	/**
	 * エラーメッセージを設定する
	 */
	private void setErrorMessage(){
		// Replaces the text instead of appending, which discards anything built up earlier.
		// EVENT_COMPONENT_ID is never assigned in this class, so the id line keeps the field's
		// initial value.
		this.errorMessage = "Parse Event diagram error!!!" + "\n" +
	                        "component id:" + this.EVENT_COMPONENT_ID + "\n";
	}
}
