/*
 * Turns generator design models into intermediate XML files, reads those files back into ParmBean
 * parameter objects, writes service-config and event-config XML, and builds Java source fragments
 * as strings. Screen-transition models go out through genJavaEESTMiddleFile and come back through
 * parseJavaEESTMiddleFile. Controller and biz models go out through genJavaEECTRMiddleFile or
 * genJavaEEBizMiddleFile and come back through parseJavaEECTRMiddleFile or
 * parseJavaEEBizMiddleFile. Writers and readers use the same element and attribute names, so a
 * name changed on one side must change on the other. Parsing and code emission share instance
 * fields, so calls on one instance depend on their order.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Map;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventBiz;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventListener;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventResult;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceContainerOfST;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceController;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceResult;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransition;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateEventListenerMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateEventListenerMappingCodeForBizComponent;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceControllerMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceControllerMappingCodeForSMS;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceTransitionMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceTransitionMappingCodeForSMS;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRBizComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDaoComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDiagramProcess;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRExpressionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFinishComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFunctionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelST;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentWithIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTControllerProcess;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTServiceController;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForBeforeAdvice;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForGaMenRenKeI;
import jp.co.eldeto.app.producer.core.codegen.uitl.ViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;
import jp.co.eldeto.app.producer.core.util.impl.VcRequestInfo;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.Param;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * <code>UtilGenJavaEE</code> クラスは ParmBean のための変換や計算を行う共通処理を提供します。<br><br>
 */
public class UtilGenJavaEE
{


	/**
	 * Collects the import paths for java.math.BigInteger, java.math.BigDecimal, java.util.Date and
	 * java.sql.Timestamp that are met while a middle file is parsed, each path at most once. A
	 * fresh list is created when a valid controller-process node or a whole CTR or biz file is
	 * parsed. It is handed to the resulting bean through setListImportNotXsdImportClassPath and
	 * then set back to null, so it holds a list only while a parse is running.
	 */
	private List<String> listNotXsdImportClassPath = null;


	/**
	 * Counts the targets of type ctr met while one controller-process node is parsed.
	 * parseJavaEESTMiddleFileTargetComponentNode increments it for each one, nested ones included.
	 * The total is copied into the service controller parm after each direct target-component, and
	 * parseJavaEESTMiddleFileNode sets it back to zero.
	 */
	private int controllerCount = 0;


	/**
	 * Sums the ctr-end-count attributes of all ctr targets met while one controller-process node
	 * is parsed. Example: a direct ctr target with ctr-end-count 2 that leads to a second ctr with
	 * ctr-end-count 3 leaves 5. It is reset together with controllerCount.
	 */
	private int endCount = 0;


	// コメントを出力する為のUtil
	private CreateJavaEEComment createJavaEEComment = null;


	/**
	 * Records whether the line declaring the local eventManager variable has already been emitted
	 * during the current getServiceControllerSubmitMappingContent call. Chained controllers reach
	 * getServiceControllerSubmitMappingContentForCTR several times, and this flag keeps the
	 * generated method from declaring the variable twice. It is cleared at the start of each such
	 * call.
	 */
	private boolean hasEventManager = false;


	/**
	 * Builds a new empty DOM document, fills it from the screen-transition model and writes it to
	 * the given file through XMLDocumentImpl. Only a ParserConfigurationException is caught. It is
	 * printed, and in that case no document is built and nothing is written.
	 */
	public void genJavaEESTMiddleFile(File file, ModelST mST)
	{
		XMLDocumentImpl xmlImpl = null;
		javax.xml.parsers.DocumentBuilderFactory domFactory = null;
		javax.xml.parsers.DocumentBuilder builder = null;
		org.w3c.dom.Document doc = null;

		try
		{
			domFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			builder = domFactory.newDocumentBuilder();
			doc = builder.newDocument();

			// The tree is completed before XMLDocumentImpl wraps it, so the file receives the
			// whole middle-frame tree built from the model.
			this.createJavaEESTMiddleFileDocument(doc, mST);

			xmlImpl = new XMLDocumentImpl(doc);
			xmlImpl.writeToFile(file);
		}
		catch (javax.xml.parsers.ParserConfigurationException pce)
		{
			pce.printStackTrace();
		}
		finally
		{
			xmlImpl = null;
			builder = null;
			domFactory = null;
			doc = null;
		}
	}


	/**
	 * Appends the middle-frame root first, so even a null model produces a file with an empty root
	 * element. parseJavaEESTMiddleFile reads such a file as a container with no services.
	 */
	private void createJavaEESTMiddleFileDocument(
			org.w3c.dom.Document doc, ModelST mST)
	{
		org.w3c.dom.Node rootNode = doc.createElement("middle-frame");
		doc.appendChild(rootNode);

		if (mST == null)
		{
			return;
		}

		// The order st-info, reference-st, service-controller matters to the reader. It walks
		// children in document order, so the producer id and screen-transition id from st-info are
		// already stored in the container when each controller-process node is turned into a
		// service bean.
		createStInfoNode(rootNode, doc, mST);
		createReferenceStNode(rootNode, doc, mST);
		createServiceControllerNode(rootNode, doc, mST);
	}


	/**
	 * The service-controller element is always appended. It stays empty when the model has no
	 * service controller or an empty list of controller processes.
	 */
	private void createServiceControllerNode(org.w3c.dom.Node rootNode,
			org.w3c.dom.Document doc, ModelST mST)
	{
		org.w3c.dom.Element serviceControllerNode = doc.createElement("service-controller");
		rootNode.appendChild(serviceControllerNode);

		ModelSTServiceController modelSTServiceController = mST.getSController();

		if (modelSTServiceController == null)
		{
			return;
		}

		List<ModelSTControllerProcess> lisStCProcess = modelSTServiceController.getLisStCProcess();
		if (lisStCProcess != null && lisStCProcess.size() > 0)
		{
			// Each controller process becomes one controller-process element, and the reader later
			// turns each valid one into one ParmBeanService.
			for (ModelSTControllerProcess stCProcess : lisStCProcess)
			{
				createControllerProcessNode(serviceControllerNode, doc, stCProcess, mST);
			}
		}
	}


	/**
	 * Writes the attributes of one controller process; a null process adds no element. Content
	 * type, content path and submit form name are written as an empty string when null, so the
	 * reader always finds a value for them.
	 */
	private void createControllerProcessNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTControllerProcess stCProcess,
			ModelST mST)
	{
		if (stCProcess != null)
		{
			org.w3c.dom.Element controllerProcessNode = doc.createElement("controller-process");
			parentNode.appendChild(controllerProcessNode);

			// The integer submit element type is written in decimal. The reader parses it back
			// with Integer.parseInt to choose between the menu/request path and the form path when
			// it builds the class name prefix and the service id.
			controllerProcessNode.setAttribute("submit-element-type", String.valueOf(stCProcess.getSubmitElementType()));
			controllerProcessNode.setAttribute("is-menu-has-parms", String.valueOf(stCProcess.isMenuHasParms()));
			controllerProcessNode.setAttribute("is-valid-process", String.valueOf(stCProcess.isProcessValid()));
			controllerProcessNode.setAttribute("content-type", stCProcess.getContentType() == null ? "" : stCProcess.getContentType());
			controllerProcessNode.setAttribute("content-path", stCProcess.getContentPath() == null ? "" : stCProcess.getContentPath());
			controllerProcessNode.setAttribute("submit-form-name", stCProcess.getSubmitFormName() == null ? "" : stCProcess.getSubmitFormName());
			controllerProcessNode.setAttribute("submit-component-id", stCProcess.getSubmitComponentId());
			controllerProcessNode.setAttribute("producer-id", stCProcess.getProducerId());
			controllerProcessNode.setAttribute("is-exist-st-end", String.valueOf(stCProcess.isExistStEndElement()));

			// The source view target, when present, is written as a nested target-component tree,
			// and the per-port controller index map as ctr-idx-on-st. The reader looks for
			// ctr-idx-on-st in a separate first pass, so the order of these two children in the
			// file does not matter.
			ModelSTComponent srcVcTargetComponent = stCProcess.getSrcVcTargetComponent();
			if (srcVcTargetComponent != null)
			{
				this.createTargetComponentNode(controllerProcessNode, doc, srcVcTargetComponent);
			}

			if (stCProcess.getMapCtrIdx() != null)
			{
				this.createMapCtrIdxNode(controllerProcessNode, doc, stCProcess.getMapCtrIdx());
			}
		}
	}


	/**
	 * Writes one interface-port element per map entry, with the key as id and the value as
	 * ctr-index, in the map's iteration order. The reader rebuilds the same map, which
	 * setJavaEEMappingInfo uses to turn a source port id into a variable postfix.
	 */
	private void createMapCtrIdxNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, Map<String, String> mapCtrIdx)
	{
		// The ctr-idx-on-st element is appended even for an empty map; the reader then finds no
		// interface-port children and leaves the bean's map as it was.
		org.w3c.dom.Element idxNode = doc.createElement("ctr-idx-on-st");
		parentNode.appendChild(idxNode);

		for (String key : mapCtrIdx.keySet())
		{
			String value = mapCtrIdx.get(key);
			org.w3c.dom.Element interfacePortNode = doc.createElement("interface-port");
			idxNode.appendChild(interfacePortNode);
			interfacePortNode.setAttribute("id", key);
			interfacePortNode.setAttribute("ctr-index", value);
		}
	}


	/**
	 * Writes one ctr-end element per output end of a controller, keyed by end component id and
	 * carrying its end data type. Each end's target is written through createTargetComponentNode,
	 * which calls back here for ctr targets, so chains of controllers become nested trees of any
	 * depth.
	 */
	private void createCtrBranchNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTComponentCTR stComponentCTR)
	{
		org.w3c.dom.Element ctrBranchNode = doc.createElement("ctr-branch");
		parentNode.appendChild(ctrBranchNode);

		Map<String, ModelSTComponentCTREnd> lisCtrEnd = stComponentCTR.getOutputSTComponentCTREnd();
		Iterator<Entry<String, ModelSTComponentCTREnd>> itor = lisCtrEnd.entrySet().iterator();
		while (itor.hasNext())
		{
			Entry<String, ModelSTComponentCTREnd> entry = itor.next();
			org.w3c.dom.Element ctrEndNode = doc.createElement("ctr-end");
			ctrBranchNode.appendChild(ctrEndNode);

			String endComponentId = entry.getKey();
			ModelSTComponentCTREnd ctrEnd = entry.getValue();
			ctrEndNode.setAttribute("id", endComponentId);
			// The end data type is what the generated code later checks to decide whether a result
			// model has to be copied; an empty value marks an end without a result.
			ctrEndNode.setAttribute("end-data-type", ctrEnd.getEndDataType());

			ModelSTComponent targetComponent = ctrEnd.getTargetComponent();
			this.createTargetComponentNode(ctrEndNode, doc, targetComponent);
		}
	}


	/**
	 * Writes one target-component element whose type attribute is one of three fixed strings
	 * chosen by the model class. parseJavaEESTMiddleFileTargetComponentNode matches the same
	 * strings to rebuild the right class. A component of any other class yields an element with no
	 * type and no children.
	 */
	private void createTargetComponentNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTComponent ctrEndTargetComponent)
	{
		org.w3c.dom.Element targetComponentNode = doc.createElement("target-component");
		parentNode.appendChild(targetComponentNode);

		if (ctrEndTargetComponent instanceof ModelSTComponentCTR)
		{
			ModelSTComponentCTR ctrComponent = (ModelSTComponentCTR) ctrEndTargetComponent;
			targetComponentNode.setAttribute("type", "ctr_end_target_component_type_ctr");
			targetComponentNode.setAttribute("ctr-component-id", ctrComponent.getId());
			targetComponentNode.setAttribute("ctr-codegen-name", ctrComponent.getCodeGenName());
			targetComponentNode.setAttribute("producer-id", ctrComponent.getProducerId());
			targetComponentNode.setAttribute("is-auto-transition", String.valueOf(ctrComponent.isAutoTransition()));
			targetComponentNode.setAttribute("element-name", ctrComponent.getElementName());
			// idx-on-st is the controller's index on the screen transition; the generator appends
			// it to event and result variable names so several controllers in one generated method
			// get distinct names.
			targetComponentNode.setAttribute("idx-on-st", ctrComponent.getOwnerIdxOnSt());
			targetComponentNode.setAttribute("end-data-type-count", String.valueOf(ctrComponent.getCtrEndTypeCount()));
			targetComponentNode.setAttribute("ctr-end-count", String.valueOf(ctrComponent.getEndCount()));
			// The numeric controller properties are written in decimal. When reading them the
			// parser falls back to 0 for end-data-type-count and to 1 for input-interface-type and
			// ctr-end-count if getAttribute returns null.
			targetComponentNode.setAttribute("input-interface-type", String.valueOf(ctrComponent.getCtrInputInterfaceType()));

			// CTRブランチ
			this.createCtrBranchNode(targetComponentNode, doc, ctrComponent);

			// 入力Mapping
			org.w3c.dom.Element startMappingNode = doc.createElement("start-mapping");
			// start-mapping stores the keys needed to find the interface mapping again (edge
			// element index, producer id, owning screen-transition id) plus route path and process
			// index. The reader passes them to setJavaEEMappingInfo, which reloads the mapping
			// component and rebuilds all mapping details from it.
			targetComponentNode.appendChild(startMappingNode);

			ModelSTComponentIFM inputSTComponentIFM = ctrComponent.getInputSTComponentIFM();
			startMappingNode.setAttribute("edge-element-idx", inputSTComponentIFM.getEdgeElementIdx());
			startMappingNode.setAttribute("producer-id", inputSTComponentIFM.getProducerId());
			startMappingNode.setAttribute("st-component-id", inputSTComponentIFM.getOwnerStComponentId());
			startMappingNode.setAttribute("route-path", inputSTComponentIFM.getCurRoutePath());
			startMappingNode.setAttribute("process-index", inputSTComponentIFM.getProcessSrcCtrIdx());
		}
		else if (ctrEndTargetComponent instanceof ModelSTComponentVC)
		{
			ModelSTComponentVC vcComponent = (ModelSTComponentVC) ctrEndTargetComponent;
			targetComponentNode.setAttribute("type", "ctr_end_target_component_type_vc");
			targetComponentNode.setAttribute("service-result-nextpage", vcComponent.getPageKey());
			targetComponentNode.setAttribute("vc-component-id", vcComponent.getVcComponentId());
			targetComponentNode.setAttribute("producer-id", vcComponent.getProducerId());
			targetComponentNode.setAttribute("jsp-page-path", vcComponent.getJspPath());
			targetComponentNode.setAttribute("target-vc-has-submit-form", String.valueOf(vcComponent.isTargetVcHasSubmitForm()));

			// return-mapping carries the same lookup keys for a view target. The reader finds it
			// by tag name and hands its attributes to setJavaEEMappingInfo together with
			// transition information for the generated transition class.
			org.w3c.dom.Element returnMappingNode = doc.createElement("return-mapping");
			targetComponentNode.appendChild(returnMappingNode);

			ModelSTComponentIFM inputIfm = vcComponent.getInputSTComponentIFM();
			returnMappingNode.setAttribute("edge-element-idx", inputIfm.getEdgeElementIdx());
			returnMappingNode.setAttribute("route-path", inputIfm.getCurRoutePath());
			returnMappingNode.setAttribute("st-component-id", inputIfm.getOwnerStComponentId());
			returnMappingNode.setAttribute("producer-id", inputIfm.getProducerId());
			returnMappingNode.setAttribute("process-index", inputIfm.getProcessSrcCtrIdx());
		}
		else if (ctrEndTargetComponent instanceof ModelSTComponentEnd)
		{
			// An ST end target gets its branch table and its condition list. The conditions later
			// decide, in list order, which branch target the generated code follows.
			ModelSTComponentEnd stEndComponent = (ModelSTComponentEnd) ctrEndTargetComponent;
			targetComponentNode.setAttribute("type", "ctr_end_target_component_type_st_end");

			// STブランチ
			this.createStEndBranchNode(targetComponentNode, doc, stEndComponent);

			// 条件リスト
			org.w3c.dom.Element conditionListNode = doc.createElement("condition-list");
			targetComponentNode.appendChild(conditionListNode);

			// Each condition string becomes one condition element with a value attribute, kept in
			// list order because the generated if/else-if chain follows that order.
			List<String> lisConditoon = stEndComponent.getLisCondition();
			for (String condition : lisConditoon)
			{
				org.w3c.dom.Element conditionNode = doc.createElement("condition");
				conditionListNode.appendChild(conditionNode);
				conditionNode.setAttribute("value", condition);
			}

		}
	}


	/**
	 * Writes the branch table of an ST end: the list-submit-info string as an attribute and one
	 * end-target element per map entry keyed by key. Each entry's target is written through
	 * createTargetComponentNode, so ST ends can lead on to further controllers, views or ends.
	 */
	private void createStEndBranchNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTComponentEnd stEndComponent)
	{
		org.w3c.dom.Element stEndBranchNode = doc.createElement("st-end-branch");
		parentNode.appendChild(stEndBranchNode);

		stEndBranchNode.setAttribute("list-submit-info", stEndComponent.getLisSubmitInfo());

		Map<String, ModelSTComponent> lisStEndTarget = stEndComponent.getAryTargetComponent();
		Iterator<Entry<String, ModelSTComponent>> itor = lisStEndTarget.entrySet().iterator();
		while (itor.hasNext())
		{
			Entry<String, ModelSTComponent> entry = itor.next();
			org.w3c.dom.Element endTargetNode = doc.createElement("end-target");
			stEndBranchNode.appendChild(endTargetNode);

			String key = entry.getKey();
			ModelSTComponent targetComponent = entry.getValue();
			endTargetNode.setAttribute("key", key);

			this.createTargetComponentNode(endTargetNode, doc, targetComponent);
		}
	}


	/**
	 * Writes the screen-transition id and producer id as st-info attributes, empty when null. The
	 * reader copies them into the container before any service is built.
	 */
	private void createStInfoNode(org.w3c.dom.Node rootNode,
			org.w3c.dom.Document doc, ModelST mST)
	{
		org.w3c.dom.Element refClassNode = doc.createElement("st-info");
		rootNode.appendChild(refClassNode);

		if (mST == null)
		{
			return;
		}

		refClassNode.setAttribute("st-id", mST.getId() == null ? "" : mST.getId());
		refClassNode.setAttribute("producer-id", mST.getProducerId() == null ? "" : mST.getProducerId());
	}


	/**
	 * Lists the referenced screen transitions, one st-component element with id and producer id
	 * for each non-null entry. A null or empty list leaves reference-st empty.
	 */
	private void createReferenceStNode(org.w3c.dom.Node rootNode,
			org.w3c.dom.Document doc, ModelST mST)
	{
		org.w3c.dom.Element referenceStNode = doc.createElement("reference-st");
		rootNode.appendChild(referenceStNode);

		if (mST == null)
		{
			return;
		}

		List<ModelST> lisRefStComponent = mST.getLisRefStComponent();

		if (lisRefStComponent != null && lisRefStComponent.size() > 0)
		{
			for (ModelST refStComponent : lisRefStComponent)
			{
				if (refStComponent != null)
				{
					org.w3c.dom.Element componentIdNode = doc.createElement("st-component");
					referenceStNode.appendChild(componentIdNode);

					componentIdNode.setAttribute("st-component-id", refStComponent.getId());
					componentIdNode.setAttribute("producer-id", refStComponent.getProducerId());
				}
			}
		}
	}


	/**
	 * Reads a middle file written by genJavaEESTMiddleFile and returns a container holding one
	 * ParmBeanService per valid controller-process. Any exception is printed and the container is
	 * returned as far as it was filled, so a missing or broken file gives a container with fewer
	 * or no services rather than an exception.
	 */
	public ParmBeanServiceContainerOfST parseJavaEESTMiddleFile(File _xmlFile)
	{
		ParmBeanServiceContainerOfST stServiceContainer = new ParmBeanServiceContainerOfST();

		XMLDocumentImpl xmlImpl = null;

		try
		{
			xmlImpl = new XMLDocumentImpl(_xmlFile);
			org.w3c.dom.Document doc = xmlImpl.getDocument();
			org.w3c.dom.NodeList rootNode = doc.getChildNodes();

			// The walk starts at the document's children, so the middle-frame root goes through
			// the same name dispatch as every other node.
			this.parseJavaEESTMiddleFileNodeList(rootNode,
					stServiceContainer);

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (org.xml.sax.SAXException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			xmlImpl = null;
		}

		return stServiceContainer;
	}


	/**
	 * Visits every child in order. Text and comment nodes are passed on too and fall through the
	 * name checks of parseJavaEESTMiddleFileNode without effect.
	 */
	private void parseJavaEESTMiddleFileNodeList(org.w3c.dom.NodeList nodeList,
			ParmBeanServiceContainerOfST stServiceContainer)
	{
		org.w3c.dom.Node node = null;
		if (nodeList != null && nodeList.getLength() > 0)
		{
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				node = nodeList.item(i);
				this.parseJavaEESTMiddleFileNode(node, stServiceContainer);
			}
		}
	}


	/**
	 * Dispatches one node by name: middle-frame and service-controller recurse into their
	 * children, st-info fills the container ids, and controller-process builds a service bean;
	 * other names are ignored. The counters are cleared on every call, and since a
	 * controller-process node is reached only through this method, each one starts with both
	 * counters at zero.
	 */
	private void parseJavaEESTMiddleFileNode(org.w3c.dom.Node node,
			ParmBeanServiceContainerOfST stServiceContainer)
	{
		if (node == null)
		{
			return;
		}

		// カウンター初期化
		controllerCount = 0;
		endCount = 0;

		org.w3c.dom.NodeList tempList = null;
		if ("middle-frame".equals(node.getNodeName()))
		{
			tempList = node.getChildNodes();
			this.parseJavaEESTMiddleFileNodeList(tempList, stServiceContainer);
		}
		else if ("service-controller".equals(node.getNodeName()))
		{
			tempList = node.getChildNodes();
			this.parseJavaEESTMiddleFileNodeList(tempList, stServiceContainer);
		}
		else if ("st-info".equals(node.getNodeName()))
		{
			this.insertJavaEESTMiddleFileStInfoNode(node, stServiceContainer);
		}
		else if ("controller-process".equals(node.getNodeName()))
		{
			this.insertJavaEESTMiddleFileControllerProcessNode(node, stServiceContainer);
		}
	}


	/**
	 * Copies producer-id and st-id into the container.
	 * insertJavaEESTMiddleFileControllerProcessNode reads them back from the container, so this
	 * has to run before the controller-process nodes, which the document order from
	 * createJavaEESTMiddleFileDocument gives.
	 */
	private void insertJavaEESTMiddleFileStInfoNode(org.w3c.dom.Node node,
			ParmBeanServiceContainerOfST stServiceContainer)
	{
		String tempNodeValue = null;
		tempNodeValue = ((org.w3c.dom.Element) node).getAttribute("producer-id") == null ?
								"not_find_producer_id" : ((org.w3c.dom.Element) node).getAttribute("producer-id");
		stServiceContainer.setProducerId(tempNodeValue);
		tempNodeValue = ((org.w3c.dom.Element) node).getAttribute("st-id") == null ?
								"not_find_st_id" : ((org.w3c.dom.Element) node).getAttribute("st-id");
		stServiceContainer.setStComponentId(tempNodeValue);
	}


    
    /**
     * 解析controller-process节点，生成服务模型对象Bean并追加到ST服务容器中
     * @param node 业务控制器响应节点
     * @param stServiceContainer ST服务容器
     */
    private void insertJavaEESTMiddleFileControllerProcessNode(Node node, ParmBeanServiceContainerOfST stServiceContainer) {
        
        // One service bean is built per controller-process node, but it is added to the container
        // only when the node is marked as a valid process.
        ParmBeanService serviceParmBean = new ParmBeanService();
        String tempNodeValue = null;
        String stComponentId = stServiceContainer.getStComponentId();
        String producerId = stServiceContainer.getProducerId();

        // Only the exact string true counts as valid. Any other value, including an empty one,
        // drops the node without adding a bean and without touching the import list field.
        tempNodeValue = ((Element) node).getAttribute("is-valid-process") == null? "false": ((Element) node).getAttribute("is-valid-process");

        //判断对应的controller是否为可自动生成的controller
        if (tempNodeValue.equals("true")) {
            
            // A fresh import list for this service. setPrimitiveImportType writes into it while
            // the nested components are parsed, and it is handed to the bean at the end.
            this.listNotXsdImportClassPath = new ArrayList<String>();
            
            // The submit element type must be an integer string. It decides below how the class
            // name prefix and the service id are built.
            tempNodeValue = ((Element) node).getAttribute("submit-element-type") == null? "0": ((Element) node).getAttribute("submit-element-type");
            serviceParmBean.getServiceControllerParm().setSubmitElementType(Integer.parseInt(tempNodeValue));

            tempNodeValue = ((Element) node).getAttribute("is-menu-has-parms") == null? "false": ((Element) node).getAttribute("is-menu-has-parms");
            serviceParmBean.setMenuHasParms(Boolean.valueOf(tempNodeValue));

            tempNodeValue = ((Element) node).getAttribute("content-type") == null? "": ((Element) node).getAttribute("content-type");
            serviceParmBean.setContentType(tempNodeValue);

            tempNodeValue = ((Element) node).getAttribute("content-path") == null? "": ((Element) node).getAttribute("content-path");
            serviceParmBean.setContentPath(tempNodeValue);

            tempNodeValue = ((Element) node).getAttribute("submit-form-name") == null? "": ((Element) node).getAttribute("submit-form-name");
            serviceParmBean.setSubmitFormName(tempNodeValue);
            
            tempNodeValue = ((Element) node).getAttribute("submit-component-id") == null? "": ((Element) node).getAttribute("submit-component-id");
            serviceParmBean.setSubmitComonentId(tempNodeValue);
            
            // Submit element types 1 and 2 take the menu/request path; every other value is
            // handled as a form submit.
            boolean isMenuOrRequest = false;
            if(serviceParmBean.getServiceControllerParm().getSubmitElementType() == 1 ||
               serviceParmBean.getServiceControllerParm().getSubmitElementType() == 2){
                isMenuOrRequest = true;
            }
            if (isMenuOrRequest) {
                // On the menu/request path the prefix is the submit component id with its first
                // letter upper-cased. The parameters of that menu or request element are loaded
                // through UtilForGaMenRenKeI and added to the bean's submit output models.
                serviceParmBean.setPrefixName(UtilGenJavaEE.changeInitialToUpper(serviceParmBean.getSubmitComonentId()));
                //处理当前的menu/request控件中参数信息
                UtilForGaMenRenKeI util = new UtilForGaMenRenKeI();
                serviceParmBean.getOutputModelsOfSubmitRequest().addAll(util.getMenuOrRequestParms(producerId, stComponentId, serviceParmBean.getSubmitComonentId(), serviceParmBean.getServiceControllerParm().getSubmitElementType()));
            } else {
                // On the form path the prefix is the last dot-separated segment of the submit
                // component id joined with the capitalized form name. Example: id a.b.searchView
                // and form inputForm give searchView plus InputForm, then SearchViewInputForm
                // after the initial is upper-cased.
                String prefixName = null;
                if (serviceParmBean.getSubmitComonentId().indexOf('.') != -1) {
                    prefixName = serviceParmBean.getSubmitComonentId().substring(serviceParmBean.getSubmitComonentId().lastIndexOf('.') + 1);
                } else {
                    prefixName = serviceParmBean.getSubmitComonentId();
                }
                prefixName = prefixName + UtilGenJavaEE.changeInitialToUpper(serviceParmBean.getSubmitFormName());
                serviceParmBean.setPrefixName(UtilGenJavaEE.changeInitialToUpper(prefixName));
            }
            
            // The submit producer id is later used to find the submitting view component and the
            // domain definitions for validation.
            tempNodeValue = ((Element) node).getAttribute("producer-id") == null? "": ((Element) node).getAttribute("producer-id");
            serviceParmBean.setSubmitProducerId(tempNodeValue);

            // Boolean.parseBoolean yields false for a missing attribute or any value other than
            // true, ignoring case.
            tempNodeValue = ((Element) node).getAttribute("is-exist-st-end");
            serviceParmBean.setExistStEndElement(Boolean.parseBoolean(tempNodeValue));

            // The service id from ModelUtil.generatorServiceId becomes the config file key.
            // createServiceConfigNode later writes it as service-id and uses it to replace an
            // older service entry with the same id.
            String serviceId = ModelUtil.generatorServiceId(isMenuOrRequest, stComponentId, serviceParmBean.getSubmitComonentId(), serviceParmBean.getSubmitFormName());
            serviceParmBean.setConfigFileKey(serviceId);

            Node subNode = null;
            NodeList tempList = node.getChildNodes();
            ModelSTComponent targetComponent = null;
            List<String> lisImportXsdPath = null;
            
            // Two passes over the children: ctr-idx-on-st is read first so the port index map is
            // already on the bean when setJavaEEMappingInfo reads it during the target-component
            // pass.
            if (tempList != null && tempList.getLength() > 0) {
                
                // 解析ctr-idx-on-st的相关操作
                for (int i = 0; i < tempList.getLength(); i++) {
                    subNode = tempList.item(i);
                    if ("ctr-idx-on-st".equals(subNode.getNodeName())) {
                        this.parseJavaEESTMiddleFileCtrIdxOnStNode(subNode, serviceParmBean);
                    }
                }
                
                // 解析target-component的相关操作
                for (int i = 0; i < tempList.getLength(); i++) {
                    subNode = tempList.item(i);
                    if ("target-component".equals(subNode.getNodeName())) {
                        tempNodeValue = ((Element) subNode).getAttribute("type") == null? "": ((Element) subNode).getAttribute("type");
                        
                        //如果是CTR类型的目标节点
                        if ("ctr_end_target_component_type_ctr".equals(tempNodeValue)) {
                            targetComponent = new ModelSTComponentCTR();
                            
                        //如果是VC类型的目标节点
                        } else if ("ctr_end_target_component_type_vc".equals(tempNodeValue)) {
                            targetComponent = new ModelSTComponentVC();
                            
                        //如果是ST-end类型的目标节点
                        } else if ("ctr_end_target_component_type_st_end".equals(tempNodeValue)) {
                            targetComponent = new ModelSTComponentEnd();
                        } else {
                            // For an unknown type only a message is printed. The previous target
                            // instance, null for the first child, is passed on, and the parser
                            // does nothing for a type it does not recognize.
                            System.out.println("Gen code error: target-component type not find!!!");
                        }
                        lisImportXsdPath = new ArrayList<String>();
                        
                        //解析target-component的节点信息
                        this.parseJavaEESTMiddleFileTargetComponentNode(subNode, targetComponent, serviceParmBean, lisImportXsdPath, false);
                        
                        //将targetComponent设置到serviceControllerParm对象中
                        serviceParmBean.getServiceControllerParm().setDirectTargetComponent(targetComponent);
                        //将lisImportXsdPath属性设置到serviceControllerParm对象中
                        serviceParmBean.getServiceControllerParm().setLisImportPath(lisImportXsdPath);
                        //设置本次请求中控制器数量
                        serviceParmBean.getServiceControllerParm().setControllerCount(controllerCount);
                        //设置本次请求中最终出口数量
                        serviceParmBean.getServiceControllerParm().setEndCount(endCount);
                    }
                }
            }
            // The collected import list belongs to this bean from here on, and the field is
            // cleared so it holds no list outside a parse.
            serviceParmBean.setListImportNotXsdImportClassPath(this.listNotXsdImportClassPath);
            this.listNotXsdImportClassPath = null;
            stServiceContainer.getLisServiceParm().add(serviceParmBean);
        }
    }

    
    /**
     * 解析ctr-idx-on-st的相关操作
     * @param node ctr-idx-on-st节点
     * @param serviceParmBean 服务模型对象Bean
     */
    private void parseJavaEESTMiddleFileCtrIdxOnStNode(Node node, ParmBeanService serviceParmBean){
        if (node == null) {
            return;
        }
        
        // Builds a map from interface-port id to ctr-index; when two ports share an id, the later
        // one wins. The map is set on the bean only when the node has children, otherwise the
        // bean's map is left as it was.
        Map<String, String> mapCtrIdx = new HashMap<String, String>();
        NodeList tempList = node.getChildNodes();
        Node subNode = null;
        
        if (tempList != null && tempList.getLength() > 0) {
            
            String key = "";
            String value = "";
            
        	// 循环处理，父级ctr的最终出口与结构体(ctr-idx-on-st)的出口的对应关系
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                if ("interface-port".equals(subNode.getNodeName())) {
                    key = ((Element) subNode).getAttribute("id") == null? "": ((Element) subNode).getAttribute("id");
                    value = ((Element) subNode).getAttribute("ctr-index") == null? "": ((Element) subNode).getAttribute("ctr-index");
                    mapCtrIdx.put(key, value);
                }
            }
            serviceParmBean.setMapCtrIdx(mapCtrIdx);
        }
    }


    /**
     * Rebuilds the output ends of one controller as a map from ctr-end id to end model, parsing
     * each end's target recursively. Every end data type not yet in the caller-owned endDataTypes
     * list is added to it. Example: ends with types A, A and empty add A and the empty string once
     * each. The map is a HashMap, so its iteration order, which later orders the generated
     * branches, is not the file order.
     */
    private void parseJavaEESTMiddleFileCtrBranchNode(Node node, ModelSTComponentCTR ctrModel, ParmBeanService serviceParmBean, List<String> lisImportXsdPath, boolean isRefOutput, List<String> endDataTypes) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;
        Map<String, ModelSTComponentCTREnd> mapCtrBranch = new HashMap<String, ModelSTComponentCTREnd>();
        ModelSTComponentCTREnd ctrEndModel = null;
        NodeList tempList = node.getChildNodes();
        Node subNode = null;
        
        if (tempList != null && tempList.getLength() > 0) {
            
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                if ("ctr-end".equals(subNode.getNodeName())) {
                    tempNodeValue = ((Element) subNode).getAttribute("id") == null? "": ((Element) subNode).getAttribute("id");
                    ctrEndModel = new ModelSTComponentCTREnd();
                    
                    // The end's target is parsed before the parent link and data type are set, so
                    // any controller chain below this end is complete when the end is stored.
                    this.parseJavaEESTMiddleFileCtrEndNode(subNode, ctrEndModel, serviceParmBean, lisImportXsdPath, isRefOutput);
                    
                    ctrEndModel.setParentCtr(ctrModel);
                    mapCtrBranch.put(tempNodeValue, ctrEndModel);
                    
                    tempNodeValue = ((Element) subNode).getAttribute("end-data-type") == null? "": ((Element) subNode).getAttribute("end-data-type");
                    ctrEndModel.setEndDataType(tempNodeValue);
                    if(!endDataTypes.contains(ctrEndModel.getEndDataType())){
                        endDataTypes.add(ctrEndModel.getEndDataType());
                    }
                }
            }
        }
        // The map is set on the controller even when no ctr-end was found, so the controller then
        // has an empty end map.
        ctrModel.setOutputSTComponentCTREnd(mapCtrBranch);
    }


    /**
     * Builds the target of one ctr end from its target-component child, choosing the model class
     * from the type attribute. With several target-component children the last one is kept; with
     * no children, the end's target is not set.
     */
    private void parseJavaEESTMiddleFileCtrEndNode(Node node, ModelSTComponentCTREnd ctrEndModel, ParmBeanService serviceParmBean, List<String> lisImportXsdPath, boolean isRefOutput) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;
        ModelSTComponent targetComponent = null;
        Node subNode = null;
        NodeList tempList = node.getChildNodes();
        
        if (tempList != null && tempList.getLength() > 0) {
            
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                if ("target-component".equals(subNode.getNodeName())) {
                    tempNodeValue = ((Element) subNode).getAttribute("type") == null? "": ((Element) subNode).getAttribute("type");

                    //如果目标节点为Controller
                    if ("ctr_end_target_component_type_ctr".equals(tempNodeValue)) {
                        targetComponent = new ModelSTComponentCTR();
                        
                    //如果目标节点为ViewController
                    } else if ("ctr_end_target_component_type_vc".equals(tempNodeValue)) {
                        targetComponent = new ModelSTComponentVC();
                        
                    //如果目标节点为ST-end
                    } else if ("ctr_end_target_component_type_st_end".equals(tempNodeValue)) {
                        targetComponent = new ModelSTComponentEnd();
                    }
                    
                    this.parseJavaEESTMiddleFileTargetComponentNode(subNode, targetComponent, serviceParmBean, lisImportXsdPath, isRefOutput);
                }
            }
            ctrEndModel.setTargetComponent(targetComponent);
        }
    }


    /**
     * Dispatches one target-component to the parser for its type and counts every ctr target in
     * controllerCount. The caller must pass an instance of the class matching the type attribute,
     * because it is cast here; the callers create it from the same attribute. isRefOutput reaches
     * the ctr and vc parsers, and the ST end parser passes true for its own targets.
     */
    private void parseJavaEESTMiddleFileTargetComponentNode(Node node, ModelSTComponent targetComponent,
            ParmBeanService serviceParmBean, List<String> lisImportXsdPath, boolean isRefOutput) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;
        tempNodeValue = ((Element) node).getAttribute("type") == null? "": ((Element) node).getAttribute("type");
        
        if ("ctr_end_target_component_type_ctr".equals(tempNodeValue)) {
            
        	this.controllerCount++;
            // 解析ctr类型的*targetComponent*操作
            this.parseJavaEESTMiddleFileTargetComponentCtrNode(node, (ModelSTComponentCTR) targetComponent, serviceParmBean, lisImportXsdPath, isRefOutput);
            
        } else if ("ctr_end_target_component_type_vc".equals(tempNodeValue)) {
            // 解析vc类型的*targetComponent*操作
            this.parseJavaEESTMiddleFileTargetComponentVcNode(node, (ModelSTComponentVC) targetComponent, serviceParmBean, lisImportXsdPath, isRefOutput);
        } else if ("ctr_end_target_component_type_st_end".equals(tempNodeValue)) {
            // 解析st-end类型的*targetComponent*操作
            this.parseJavaEESTMiddleFileTargetComponentSTEndNode(node, (ModelSTComponentEnd) targetComponent, serviceParmBean, lisImportXsdPath);
        }
    }


    /**
     * Fills a controller target from its attributes, registers the imports for its event and event
     * result classes, then rebuilds its branch ends and its start mapping from the child nodes.
     */
    private void parseJavaEESTMiddleFileTargetComponentCtrNode(Node node,
            ModelSTComponentCTR targetCtrComponent, ParmBeanService serviceParmBean,
            List<String> lisImportXsdPath, boolean isRefOutput) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;

        // 设置该*target-component*下的各种属性值
        tempNodeValue = ((Element) node).getAttribute("ctr-component-id") == null? "": ((Element) node).getAttribute("ctr-component-id");
        // The code generation name is the last dot-separated segment of the component id with its
        // first letter upper-cased. Example: sales.order.placeOrder gives PlaceOrder; an id
        // without a dot is capitalized as a whole.
        targetCtrComponent.setId(tempNodeValue);
        if (tempNodeValue.indexOf('.') != -1) {
            targetCtrComponent.setCodeGenName(UtilGenJavaEE.changeInitialToUpper(tempNodeValue.substring(tempNodeValue.lastIndexOf('.') + 1)));
        } else {
            targetCtrComponent.setCodeGenName(UtilGenJavaEE.changeInitialToUpper(tempNodeValue));
        }

        tempNodeValue = ((Element) node).getAttribute("producer-id") == null? "": ((Element) node).getAttribute("producer-id");
        targetCtrComponent.setProducerId(tempNodeValue);

        tempNodeValue = ((Element) node).getAttribute("is-auto-transition") == null? "": ((Element) node).getAttribute("is-auto-transition");
        targetCtrComponent.setAutoTransition(Boolean.parseBoolean(tempNodeValue));

        tempNodeValue = ((Element) node).getAttribute("element-name") == null? "": ((Element) node).getAttribute("element-name");
        targetCtrComponent.setElementName(tempNodeValue);

        tempNodeValue = ((Element) node).getAttribute("idx-on-st") == null? "": ((Element) node).getAttribute("idx-on-st");
        targetCtrComponent.setOwnerIdxOnSt(tempNodeValue);

        // The three counts are parsed with Integer.parseInt and must be integer strings; the
        // defaults apply only when getAttribute returns null.
        tempNodeValue = ((Element) node).getAttribute("end-data-type-count") == null? "0": ((Element) node).getAttribute("end-data-type-count");
        targetCtrComponent.setCtrEndTypeCount(Integer.parseInt(tempNodeValue));

        // 获取target-component节点的input-interface-type属性值
        tempNodeValue = ((Element) node).getAttribute("input-interface-type") == null? "1": ((Element) node).getAttribute("input-interface-type");
        targetCtrComponent.setCtrInputInterfaceType(Integer.parseInt(tempNodeValue));
        
        // 获取target-component节点的ctr-end-count属性值，并累加到最终出口数量中
        tempNodeValue = ((Element) node).getAttribute("ctr-end-count") == null? "1": ((Element) node).getAttribute("ctr-end-count");
        targetCtrComponent.setEndCount(Integer.parseInt(tempNodeValue));
        // Adds this controller's end count to the running total for the controller-process being
        // parsed, which is later stored as the service's end count.
        this.endCount += Integer.parseInt(tempNodeValue);
        
        // 获得当前控制器的事件对象的包路径
        String eventClassPath = null;
        // 获得当前控制器的事件对象的全路径名称
        String eventClassPathWithClassName = null;
        
        // Both class path prefixes start empty, which makes the generated code use the simple
        // class name. getEventClassPackagePath throws for a null producer or id; the exception is
        // printed and the prefixes stay as they were before this method.
        try {
            eventClassPath = UtilGenJavaEE.getEventClassPackagePath(targetCtrComponent.getProducerId(),targetCtrComponent.getId());
            targetCtrComponent.setEventClassPath("");
            targetCtrComponent.setEventResultClassPath("");
            
            if (eventClassPath != null && !"".equals(eventClassPath)) {

                String eventClassPrefixName = null;
                if (targetCtrComponent.getId().indexOf('.') != -1) {
                    eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(targetCtrComponent.getId().substring(targetCtrComponent.getId().lastIndexOf('.') + 1));
                } else {
                    eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(targetCtrComponent.getId());
                }
                // The full class name is the package path plus the capitalized last segment of the
                // id. Example: package app.ev and id order.placeOrder give app.ev.PlaceOrder as
                // the class to import or to name fully.
                eventClassPathWithClassName = eventClassPath + "." + eventClassPrefixName;
                // 如果当前控制器类型为Empty类型的类型
                if (targetCtrComponent.getCtrInputInterfaceType() == InterfaceType.TYPE_VOID_VALUE) {
                    // 如果import的集合中不存在Empty类的path，则进行附加操作
                    if (!serviceParmBean.getListImportEventClassPath().contains("jp.co.eldeto.framework.base.event.Empty")) {
                        // Controllers with a void input use the framework Empty class instead of
                        // their own event class, and it is added to the event import list once.
                        serviceParmBean.getListImportEventClassPath().add("jp.co.eldeto.framework.base.event.Empty");
                    }
                    
                // 如果当前控制器不是Empty类的控制器
                } else {
                    // 判断是否已经存在（名称相同）的类存在 或者 该path已经存在
                    if (serviceParmBean.getListImportEventClassPath().contains(eventClassPathWithClassName) ||
                        UtilGenJavaEE.isExistSameNameClass(serviceParmBean.getListImportEventClassPath(), eventClassPrefixName)) {
                        
                        // The path is already imported, or another import contains the same simple
                        // name, so the class is named through the package prefix instead of a new
                        // import. Example: with a.ev.PlaceOrder imported, b.ev.PlaceOrder gets the
                        // prefix b.ev. and is not imported.
                        targetCtrComponent.setEventClassPath(eventClassPath + ".");
                    } else {
                        serviceParmBean.getListImportEventClassPath().add(eventClassPathWithClassName);
                    }
                }
                
                // 判断是否已经存在（名称相同）的类存在 或者 该path已经存在
                if (serviceParmBean.getListImportEventResultClassPath().contains(eventClassPathWithClassName) ||
                    UtilGenJavaEE.isExistSameNameClass(serviceParmBean.getListImportEventResultClassPath(), eventClassPrefixName)) {

                    // The event result import list follows the same rule on its own list, and this
                    // check runs for void-input controllers too, since they still have a result
                    // class.
                    targetCtrComponent.setEventResultClassPath(eventClassPath + ".");
                } else {
                    serviceParmBean.getListImportEventResultClassPath().add(eventClassPathWithClassName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        

        NodeList tempList = node.getChildNodes();
        // 获取*target-component*下的子集节点信息的操作
        Node subNode = null;
        ModelSTComponentIFM inputSTComponentIFM = null;
        List<String> endDataType = null;
        
        if (tempList != null && tempList.getLength() > 0) {
            // A fresh list of distinct end data types is collected across this controller's
            // ctr-branch children.
            endDataType = new ArrayList<String>();
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                // 是否为*ctr-branch*节点的操作
                if ("ctr-branch".equals(subNode.getNodeName())) {

                    // 解析ctr子级的ctr类型操作
                    this.parseJavaEESTMiddleFileCtrBranchNode(subNode, targetCtrComponent, serviceParmBean, lisImportXsdPath, isRefOutput, endDataType);

                } else if ("start-mapping".equals(subNode.getNodeName())) {

                    // The start mapping rebuilds the controller's input IFM with no transition
                    // mapping info, so only the service result outputs, the given import list and
                    // this IFM receive data.
                    inputSTComponentIFM = new ModelSTComponentIFM();
                    
                    String edgeElementIdx = ((Element) subNode).getAttribute("edge-element-idx");
                    String stComponentId = ((Element) subNode).getAttribute("st-component-id");
                    String producerId = ((Element) subNode).getAttribute("producer-id");
                    String routePath = ((Element) subNode).getAttribute("route-path");
                    
                    // The process index becomes the suffix of the selected source variable, so it
                    // must match the index the generated controller code uses for that source.
                    String processIdx = ((Element) subNode).getAttribute("process-index") == null? "": ((Element) subNode).getAttribute("process-index");
                    
                    this.setJavaEEMappingInfo(edgeElementIdx, stComponentId, producerId, routePath, inputSTComponentIFM, null, serviceParmBean, lisImportXsdPath, null, processIdx);
                    targetCtrComponent.setInputSTComponentIFM(inputSTComponentIFM);
                }
            }
        }
    }

    
    /**
     * 获得控制器最终出口中不同数据类型的数量（类型值为1的出口不计入）
     * @param ctrComponent 控制器对象
     * @return 不同类型的出口接口信息的数量
     */
    public static int getCtrEndDataType(BizProcessControllerComponent ctrComponent){
        
        // Counts the distinct output interface types among the controller's end elements. Outputs
        // of the void type are skipped, and duplicates are detected by
        // isExistSameTypeModelInterfaceInfo. For example, ends with outputs of type void, A, A and
        // B give 2.
        List<ModelInterfaceInfo> outputModels = new ArrayList<ModelInterfaceInfo>();
        
        // A null list of end elements gives a count of 0.
        List<EnderElement> ends = ctrComponent.getAllEnderElements();
        if (ends != null) {
            Interface output = null;
            for (EnderElement endElement : ends) {
                output = endElement.getOutput();
                
                if (1 == output.getType().getValue()) {
                    continue;
                }
                
                if (UtilGenJavaEE.isExistSameTypeModelInterfaceInfo(outputModels, UtilCodeGen.getInterfaceInfo(output, "javaee", null))) {
                    continue;
                }
                outputModels.add(UtilCodeGen.getInterfaceInfo(output, "javaee", null));
            }
        }
        
        return outputModels.size();
    }

	
	/**
	 * 
	 * 서비스 정의의 transition 정보를 파싱하기위한 노드정보를 전달받아 중간파일에 저장될 값을 구성한다.
	 * 
	 * @param node 서비스 transiton node
	 * @param targetVcComponent transition에서 사용하는 화면 컴포넌트 정보 객체
	 * @param serviceParmBean BeanServiceParm
	 * @param lisImportXsdPath xsd타입이 담긴 리스트
	 */
	private void parseJavaEESTMiddleFileTargetComponentVcNode(Node node, 
						ModelSTComponentVC targetVcComponent,
						ParmBeanService serviceParmBean,
						List<String> lisImportXsdPath,
						boolean isRefOutput){
		
		String tempNodeValue = null;

		// All VC targets of one service share a single transition parm. Each call adds one mapping
		// info to it, so the list order follows the order in which VC targets are parsed, which in
		// turn decides the next-page and if/else-if order written later.
		ParmBeanServiceTransition tempServiceTransitionBean = serviceParmBean.getServiceTransitionParm();
		ParmBeanServiceTransitionMappingInfo tempServiceTransitionMappingInfo = new ParmBeanServiceTransitionMappingInfo();
		// The flag comes from the caller: true for targets found under an ST end branch at any
		// depth, false for the others. getServiceTransitionMappingResult later uses it to choose
		// how the submit info is passed on.
		tempServiceTransitionMappingInfo.setRefOutput(isRefOutput);
						
		ModelSTComponentIFM  inputSTComponentIFM = new ModelSTComponentIFM();
		
		// getElementsByTagName searches all descendants, not only direct children. Each
		// return-mapping found fills the same input IFM and adds its sub-mappings and XSD imports
		// to the transition mapping info and the transition import list.
		NodeList returnMappingList = ((Element) node).getElementsByTagName("return-mapping"); 
		if(returnMappingList != null && returnMappingList.getLength() > 0) {
			for(int i = 0; i < returnMappingList.getLength(); i++) {
				Node returnMappingNode = returnMappingList.item(i);
				String edgeElementIdx = ((Element) returnMappingNode).getAttribute("edge-element-idx");
				String stComponentId = ((Element) returnMappingNode).getAttribute("st-component-id");
				String producerId = ((Element) returnMappingNode).getAttribute("producer-id");
				String routePath = ((Element) returnMappingNode).getAttribute("route-path");
				String processIdx = ((Element) returnMappingNode).getAttribute("process-index");
				
				setJavaEEMappingInfo(edgeElementIdx ,stComponentId,producerId ,routePath,inputSTComponentIFM ,
						tempServiceTransitionMappingInfo,serviceParmBean,lisImportXsdPath,
						tempServiceTransitionBean.getLisImportPath(),processIdx);
			}
		}
		
		tempNodeValue = ((Element) node).getAttribute("value");
		tempNodeValue = String.valueOf(((Element) node).getAttribute("service-result-nextpage"));
		// The page key goes to both the VC model and the mapping info. createServiceConfigNode
		// writes it as page-key when a service leads to more than one page, and the transition
		// code tests nextPage against it.
		targetVcComponent.setPageKey(tempNodeValue);
		tempServiceTransitionMappingInfo.setNextPageKey(tempNodeValue);
		

		tempNodeValue = ((Element) node).getAttribute("vc-component-id");
		targetVcComponent.setVcComponentId(tempNodeValue);
		tempServiceTransitionMappingInfo.setForwardVcComponentId(tempNodeValue);
		// The JSP path becomes the page-path of the service's next-page entry.
		tempNodeValue = String.valueOf(((Element) node).getAttribute("jsp-page-path"));
		targetVcComponent.setJspPath(tempNodeValue);
		tempServiceTransitionMappingInfo.setJspPagePath(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("producer-id");
		targetVcComponent.setProducerId(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("target-vc-has-submit-form");
		tempServiceTransitionMappingInfo.setTargetVcHasSubmitForm(Boolean.parseBoolean(tempNodeValue));
		// The view component is looked up by producer and id, and its view model name becomes the
		// class the generated transition instantiates as targetViewModel. The lookup result is
		// used without a null check, so the component must exist.
		ViewComponent vcComponent =  ((ViewComponent)ComponentManager.getComponent(targetVcComponent.getProducerId(), "vc", targetVcComponent.getVcComponentId()));
		String inputViewModelPath = ViewComponentCodeGenerator.getViewModelName(vcComponent);
		String viewModelProducerId = null;

		if(vcComponent.getViewModel()!=null && vcComponent.getViewModel().getModel()!=null){
			// When the view component has a view model, its XSD class is registered in the
			// transition import list. addXsdImportPath returns the simple name, or the full path
			// when another import has the same simple name.
			targetVcComponent.setViewModelXSDType(addXsdImportPath(tempServiceTransitionBean.getLisImportPath() , 
					(XSDModel)vcComponent.getViewModel().getModel().getModel()));
			tempServiceTransitionMappingInfo.setViewModelXSDType(((XSDModel)vcComponent.getViewModel().getModel().getModel()).getId());
			viewModelProducerId = vcComponent.getViewModel().getModel().getModel().getProducerId();
		}	
		// Without a view model the producer id stays null on both the VC model and the mapping
		// info.
		targetVcComponent.setViewModelProducerId(viewModelProducerId);
		tempServiceTransitionMappingInfo.setViewModelProducerId(viewModelProducerId);
		tempServiceTransitionMappingInfo.setInputViewModelPath(inputViewModelPath);
		
		
		tempNodeValue = ((Element) node).getAttribute("producer-id");
		targetVcComponent.setProducerId(tempNodeValue);
		
		targetVcComponent.setInputSTComponentIFM(inputSTComponentIFM);
		// The direct select type is overwritten by each VC target, so the transition parm keeps
		// the value from the last one parsed.
		tempServiceTransitionBean.setDirectSelectXsdType(inputSTComponentIFM.getDirectSourceComponentSelectType());

		tempServiceTransitionBean.getLisMappingInfo().add(tempServiceTransitionMappingInfo);
		
		serviceParmBean.setServiceTransitionParm(tempServiceTransitionBean);
		
		tempServiceTransitionBean = null;		
		
		
	}


	/**
	 * 
	 * 서비스 정의의 st-end 정보를 파싱하기위한 노드정보를 전달받아 중간파일에 저장될 값을 구성한다.
	 * 
	 * @param node 
	 * @param targetSTEndComponent
	 * @param serviceParmBean
	 * @param lisImportXsdPath
	 */
	private void parseJavaEESTMiddleFileTargetComponentSTEndNode(Node node , 
			ModelSTComponentEnd targetSTEndComponent,
			ParmBeanService serviceParmBean,
			List<String> lisImportXsdPath){
			
		// Rebuilds an ST end target: the st-end-branch child fills the branch table and
		// list-submit-info, and each condition-list child appends its condition values.
		if(node == null) return;
		
		Node subNode = null;
		NodeList  tempList = node.getChildNodes();
		// One condition list is shared across all condition-list children, so several such
		// children add to the same list in document order.
		List<String> lisCondition = new ArrayList<String>();
		if(tempList != null && tempList.getLength() >0){
			for(int i=0 ; i<tempList.getLength() ; i++){				
				subNode = tempList.item(i);
				if("st-end-branch".equals(subNode.getNodeName())){
					parseJavaEESTMiddleFileTargetComponentSTEndBranchNode(subNode,targetSTEndComponent,
						serviceParmBean,lisImportXsdPath);
					targetSTEndComponent.setLisSubmitInfo(((Element) subNode).getAttribute("list-submit-info"));
				}else if("condition-list".equals(subNode.getNodeName())) {
					// Conditions are collected by tag name, so condition elements at any depth
					// under condition-list count.
					NodeList conditionList =  (((Element) subNode).getElementsByTagName("condition"));
				
					if(conditionList!=null && conditionList.getLength() >0){
						for(int j=0; j<conditionList.getLength();j++) {
							lisCondition.add(((Element) conditionList.item(j)).getAttribute("value"));
						}
					}
					targetSTEndComponent.setLisCondition(lisCondition);
				}
			}
		}
	}

	
	/**
	 * 서비스 정의의 End Branch 파싱
	 * @param node
	 * @param targetSTEndComponent
	 * @param serviceParmBean
	 * @param lisImportXsdPath
	 */
	private void parseJavaEESTMiddleFileTargetComponentSTEndBranchNode(Node node, 
							ModelSTComponentEnd targetSTEndComponent,
							ParmBeanService serviceParmBean,
							List<String> lisImportXsdPath){
						
		// Rebuilds the branch table of an ST end as a map from end-target key to target component.
		// A repeated key keeps the later target, the map is set even when no end-target is
		// present, and as a HashMap it does not keep file order.
		if(node == null) return;
		
		Node subNode = null;
		NodeList tempList = null;
		String tempNodeValue = null;
		
		Map<String,ModelSTComponent> aryTargetComponent = new HashMap<String,ModelSTComponent>();
		ModelSTComponent stEndTargetModel = null;
		
		tempList = node.getChildNodes();
		if(tempList != null && tempList.getLength() >0){
			for(int i=0 ; i<tempList.getLength() ; i++){
				
				subNode = tempList.item(i);
				if("end-target".equals(subNode.getNodeName())){

					tempNodeValue = (((Element) subNode).getAttribute("key")==null?"":((Element) subNode).getAttribute("key"));
					// The callee returns the model it built, or the model passed in when the
					// end-target holds no target-component, and that result is stored under this
					// key.
					stEndTargetModel = parseJavaEESTMiddleFileTargetComponentSTEndTargetNode(subNode,stEndTargetModel,
							serviceParmBean,lisImportXsdPath);
					
					aryTargetComponent.put(tempNodeValue,stEndTargetModel);
				}
			}
		}
		targetSTEndComponent.setAryTargetComponent(aryTargetComponent);
		
	}

	
	/**
	 * 서비스 정의의 End Branch의 Target를 파싱
	 * @param node
	 * @param stEndTargetModel
	 * @param serviceParmBean
	 * @param lisImportXsdPath
	 * @return
	 */
	private ModelSTComponent parseJavaEESTMiddleFileTargetComponentSTEndTargetNode(Node node, 
			ModelSTComponent stEndTargetModel, 
			ParmBeanService serviceParmBean,
			List<String> lisImportXsdPath){
		
		// Targets under an ST end are always parsed with isRefOutput true, and the flag is handed
		// down to everything nested below them.
		if(node == null) return stEndTargetModel;			
		
		Node subNode = null;
		NodeList tempList = null;
		String tempNodeValue = null;
		boolean isRefOutput = true;
		
		tempList = node.getChildNodes();
		if(tempList != null && tempList.getLength() >0){
			for(int i=0 ; i<tempList.getLength() ; i++){
				
				subNode = tempList.item(i);
				if("target-component".equals(subNode.getNodeName())){
					

					tempNodeValue = (((Element) subNode).getAttribute("type")==null?"":((Element) subNode).getAttribute("type"));				
					if("ctr_end_target_component_type_ctr".equals(tempNodeValue)){	
						stEndTargetModel = new ModelSTComponentCTR();
					}else if("ctr_end_target_component_type_vc".equals(tempNodeValue)){	
						stEndTargetModel = new ModelSTComponentVC();
					}else if("ctr_end_target_component_type_st_end".equals(tempNodeValue)){	
						stEndTargetModel = new ModelSTComponentEnd();
					}					
					parseJavaEESTMiddleFileTargetComponentNode(subNode,stEndTargetModel,serviceParmBean,
							lisImportXsdPath,isRefOutput);					
				}
			}
		}
		return stEndTargetModel;		
	}

	
	/**
	 * Loads the interface mapping component identified by producer id, edge element index and
	 * screen-transition id. It then fills the input IFM with the direct source data, adds the
	 * direct source to the service result outputs, and builds one sub-mapping per interface model
	 * with a source and target entry per mapping. When transition mapping info is given, the same
	 * mapping lists are attached to it. XSD classes met on the way are registered in the import
	 * lists.
	 */
	private void setJavaEEMappingInfo(String edgeElementIdx , String stComponentId,String producerId , 
			String curRoutePath , ModelSTComponentIFM inputIFM , ParmBeanServiceTransitionMappingInfo tempServiceTransitionMappingInfo,
			ParmBeanService service,List<String> listXsdImportPath ,List<String> listImportXsdPathForTransition,String processIdx ){
		
		IFMUtil ifmUtil = new IFMUtil();	
		
		IFMFileRefInfo ifModel = new IFMFileRefInfo(producerId, edgeElementIdx, stComponentId);
		
		ParmBeanServiceResult serviceResult = service.getServiceResultParm() ;
		Map<String, String> mapCtrIdx = service.getMapCtrIdx() ;

		if(ifModel == null) return;
		
		InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifModel);
		// Without a mapping component the method returns before touching the input IFM, so the IFM
		// keeps no route path, sources or mappings.
		if(ifmComponent ==  null) return ;
		
		// When no transition import list is given, a local one takes its place, so XSD paths added
		// to it on the controller path are simply dropped.
		if(listImportXsdPathForTransition == null){
			listImportXsdPathForTransition = new ArrayList<String>();
		}		
		boolean isDirectInputCTR = false;
		DirectInputPort directInputPort = ifmComponent.getDirectInput();
		OutputPort outputPort = ifmComponent.getOutput();
		
		String primitivePath = null;
		// The route path is stored first; the view code generators later emit it as
		// currentRoutePath.
		inputIFM.setCurRoutePath(curRoutePath);

		/* [S] CTR 라인 파싱 */
		if(directInputPort!=null){
			inputIFM.setDirectSourceComponentId(directInputPort.getPortInfor().getId());
			inputIFM.setDirectSourceComponentSelectId(directInputPort.getSelectInfo());
			// The select variable is the port variable name plus the process index. Example:
			// variable order and process index 3 give order_3.
			inputIFM.setDirectSourceComponentSelectVar(directInputPort.getXsdInfor().getVariableName()+"_"+processIdx);
			
			String selectType = "";
			boolean isNillable = directInputPort.getXsdInfor().isNillable();
			boolean isList =  directInputPort.getXsdInfor().isIsList();
			
			// The select type comes from the port's interface type: XSD and HTTP POST use the XSD
			// class name registered in the service result imports, primitive uses the platform
			// Java class name, and other types leave it empty.
			if(directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD || directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_HTTP_REQUEST_POST){
				if(directInputPort.getXsdInfor().getModel()!=null){
					selectType = addXsdImportPath(serviceResult.getLisImportPath(),(XSDModel)directInputPort.getXsdInfor().getModel().getModel() );
				}
			}else if(directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_PRIMITIVE){
				selectType = ((PlatformModel)directInputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
			}
			// Lists are declared with wrapper element types, and single values use wrappers only
			// when nillable. Example: a list of int gives List<Integer>; a nillable single int
			// gives java.lang.Integer; a non-nillable int stays int.
			if(isList){
				inputIFM.setDirectSourceComponentSelectType("List<"+getPrimiFulltype(selectType, isNillable, isList)+">");
			}else{
				inputIFM.setDirectSourceComponentSelectType(getDataTypeByIsNillable(selectType, isNillable));
			}
			
			// When the direct source is a controller file, the postfix becomes the variable name
			// plus the index of the selected end element. Example: variable order and end index 2
			// give order_2, from which the controller code builds the getter getOrder_2 on the
			// source event result.
			if(directInputPort.getPortInfor()!=null && directInputPort.getPortInfor().getFileExtension().equals("ctr")) {
				isDirectInputCTR = true;
				String outputIdx = UtilCodeGen.getCTREndElementIdx(directInputPort.getPortInfor().getProducerId(), directInputPort.getPortInfor().getId(), directInputPort.getSelectInfo());
				inputIFM.setDirectSourceComponentSelectPostfix(directInputPort.getXsdInfor().getVariableName() +"_"+ outputIdx);
			}
		}
		/* [E]CTR 라인 파싱 */
		
		/* [S] 중간파일 output 파싱 */
		if(directInputPort!=null && directInputPort.getXsdInfor()!=null) {

			ModelInterfaceInfo outputModel = null;
			// The direct source is also registered as an output of the service result, tagged with
			// the process index, unless ModelInterfaceInfo.isExist finds it already there.
			outputModel = UtilCodeGen.getInterfaceInfo(directInputPort.getXsdInfor(),"javaee",serviceResult.getLisImportPath());			
			if(outputModel!=null && outputModel.getVarType()!=null && !"".equals(outputModel.getVarType()) ){
				
				outputModel.setElementIdx(processIdx);
				
				// A list output marks the service result as using array types, which the generated
				// result class needs for its imports.
				if(outputModel.isList()) serviceResult.setHasArrayType(true);
				
				if(directInputPort.getXsdInfor().getType()== InterfaceType.TYPE_PRIMITIVE){
					
					// A primitive whose class path is dotted is added once to the primitive import
					// list and then declared by its simple name. Example: java.math.BigDecimal is
					// imported and the type becomes BigDecimal.
					primitivePath = UtilCodeGen.getPrimitiveClassPathByInterface(directInputPort.getXsdInfor());
					
					if(!primitivePath.equals("")&&primitivePath.indexOf('.')!=-1) {
						if(!serviceResult.getListPrimitivePath().contains(primitivePath)) {
							serviceResult.getListPrimitivePath().add(primitivePath);
						}
						outputModel.setVarType(getAttributeOfVarWithPath(primitivePath));
					}
				}
				
				if(!ModelInterfaceInfo.isExist(serviceResult.getOutputModels(), outputModel)) serviceResult.getOutputModels().add(outputModel);
			}
		}
		/* [E]중간파일 output 파싱 */
		
		/* [S] 노드에 대한 중간파일 매핑값 추출 */
		inputIFM.setOwnerStComponentId(stComponentId);
		// Producer id and edge index are stored on the IFM so later steps, such as
		// createValidationNode, can find the same mapping component again.
		inputIFM.setProducerId(producerId);
		inputIFM.setEdgeElementIdx(edgeElementIdx);
		EList<InterfaceModel> lisInterfaceModel = ifmComponent.getInterfaceModels();
		List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = new ArrayList<ModelSTComponentIFMSubMappingInfo>();
		
		ModelSTComponentIFMSubMappingInfo subMappingInfo = null;  
		ModelMappingInfo modelMappingInfo = null;
		ModelSubMappingInfo subModelMappingInfo = null;
		
		// The direct source XSD class is registered in both the service import list and the
		// transition import list, so both generated classes can name it.
		if(directInputPort!=null && directInputPort.getXsdInfor()!=null && (directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD || directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_HTTP_REQUEST_POST)){
			if(directInputPort.getXsdInfor().getModel()!=null) {
				addXsdImportPath(listXsdImportPath,(XSDModel)directInputPort.getXsdInfor().getModel().getModel() );
				addXsdImportPath(listImportXsdPathForTransition ,(XSDModel)directInputPort.getXsdInfor().getModel().getModel() );
			}
		}

		ParmBeanServiceTransitionSubMappingInfo serviceTransitionSubMappingInfo = null;
		if(lisInterfaceModel!=null && lisInterfaceModel.size()>0){
			// Each interface model, identified by its route path, gives one sub-mapping. Its
			// mapping list is shared by the IFM sub-mapping and, when present, by the transition
			// sub-mapping.
			for(InterfaceModel interfaceModel : lisInterfaceModel){
				
				subMappingInfo = new ModelSTComponentIFMSubMappingInfo();
				subMappingInfo.setSubmitRoutePath(interfaceModel.getRoutePath());				
				if(tempServiceTransitionMappingInfo!=null){					
					serviceTransitionSubMappingInfo = new ParmBeanServiceTransitionSubMappingInfo();
					serviceTransitionSubMappingInfo.setSubmitRoutePath(interfaceModel.getRoutePath());
				}
				List<ModelMappingInfo> lisModelMappingInfo = new ArrayList<ModelMappingInfo>();
				
				EList<InterfaceMapping> lisMappingInfo = interfaceModel.getMappings();
				for(InterfaceMapping mappingInfo : lisMappingInfo){

					// Any single mapping marks the IFM as having mappings; getSrcVCSxdTypeAndVar
					// later reports this flag.
					inputIFM.setExistMapping(true);
					modelMappingInfo = new ModelMappingInfo();

					modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
					

					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getSourceid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getSource());

					InterfacePort inputPort = null;
					String selectId = null;
					
					// When the mapping source is a port of another component, the source variable
					// is the port variable name plus the controller index of that port from the
					// bean's ctr-idx-on-st map. Example: variable customer and map entry portA to
					// 1 give customer_1; a port missing from the map gives customer_ with nothing
					// after the underscore.
					if(mappingInfo.getSourceInterface()!=null && mappingInfo.getSourceInterface().eContainer()!=null){

						inputPort = (InterfacePortImpl)mappingInfo.getSourceInterface().eContainer();
						
						String postfix = mapCtrIdx==null?"":mapCtrIdx.get(inputPort.getPortId());
						
						selectId = inputPort.getXsdInfor().getVariableName()+"_"+(postfix==null?"":postfix);

						String selectType = "";
						 if(inputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD || inputPort.getXsdInfor().getType()==InterfaceType.TYPE_HTTP_REQUEST_POST){
							if(inputPort.getXsdInfor().getModel()!=null) {
								selectType = addXsdImportPath(listXsdImportPath,(XSDModel)inputPort.getXsdInfor().getModel().getModel());
								addXsdImportPath(listImportXsdPathForTransition,(XSDModel)inputPort.getXsdInfor().getModel().getModel());
							}
						}else if(inputPort.getXsdInfor().getType()==InterfaceType.TYPE_PRIMITIVE) {
							selectType = ((PlatformModel)inputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
						}						
						subModelMappingInfo.setType(selectType);
						subModelMappingInfo.setNillable(mappingInfo.getSourceInterface().isNillable());
						
					}else{
						// Otherwise the source is the direct input, reusing the select variable
						// and select type computed above.
						selectId = inputIFM.getDirectSourceComponentSelectVar();					
						subModelMappingInfo.setType(inputIFM.getDirectSourceComponentSelectType());
					}

					subModelMappingInfo.setSrcSelectVarOfXsd(selectId == null ? "": selectId);
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());							
					modelMappingInfo.setSourceInfo(subModelMappingInfo);					

					subModelMappingInfo = new  ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getTargetid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getTarget());	
					String selectType = "";
					// The target type comes from the IFM's output port. Here only the XSD type
					// registers an import, and a primitive uses the platform Java class name. The
					// output port must be present whenever there are mappings, since it is read
					// without a check.
					if(outputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD){						
						selectType = addXsdImportPath(listXsdImportPath,(XSDModel)outputPort.getXsdInfor().getModel().getModel());
						addXsdImportPath(listImportXsdPathForTransition,(XSDModel)outputPort.getXsdInfor().getModel().getModel());
					} else if(outputPort.getXsdInfor().getType()==InterfaceType.TYPE_PRIMITIVE){
						selectType = ((PlatformModel)outputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
					}
					subModelMappingInfo.setType(selectType);
					// A mapping without a target interface is treated as not nillable.
					subModelMappingInfo.setNillable(mappingInfo.getTargetInterface()==null?false:mappingInfo.getTargetInterface().isNillable());
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());							
					modelMappingInfo.setTargetInfo(subModelMappingInfo);				
					
					lisModelMappingInfo.add(modelMappingInfo);
					modelMappingInfo = null;
					subModelMappingInfo = null;
				}
				subMappingInfo.setLisMappingInfo(lisModelMappingInfo);
				
				if(tempServiceTransitionMappingInfo!=null){
					// The transition sub-mapping receives the same mapping list instance as the
					// IFM sub-mapping, so both see one set of mapping objects.
					serviceTransitionSubMappingInfo.setLisMappingInfo(lisModelMappingInfo);
					tempServiceTransitionMappingInfo.getLisSubMappingInfo().add(serviceTransitionSubMappingInfo);
				}
				lisSubMappingInfo.add(subMappingInfo);
			}
		}
		// The IFM gets its full list of sub-mappings, empty when the mapping component has no
		// interface models.
		inputIFM.setLisSubMappingInfo(lisSubMappingInfo);		
		/* [E] 노드에 대한 중간파일 매핑값 추출 */
		
	}


	/**
	 * create of JavaEE CTR Middle file
	 * */
	public void genJavaEECTRMiddleFile(File file, ModelCTR mCtr) {
		// Writes the middle file of a controller model. Any exception while building or writing is
		// printed and not passed on to the caller.
		XMLDocumentImpl xmlImpl = null;
		DocumentBuilderFactory facetory = null;
		DocumentBuilder builder = null;
		Document doc = null;

		try {
			facetory = DocumentBuilderFactory.newInstance();
			// DocumentBuilder生成
			builder = facetory.newDocumentBuilder();
			// Document生成
			doc = builder.newDocument();
			//XML作成
			createJavaEECTRMiddleFileDocument(doc, mCtr);
			// Documentを作成する
			xmlImpl = new XMLDocumentImpl(doc);
			//write XML file
			xmlImpl.writeToFile(file);
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			xmlImpl = null;
			builder = null;
			facetory = null;
			doc = null;
		}
	}

	
	/**
	 * create of JavaEE Biz Middle file
	 * */
	public void genJavaEEBizMiddleFile(File file, ModelBiz mBiz) throws Exception {
		// Writes a biz model through the same document builder as a controller model, after
		// converting it. Unlike the controller variant, exceptions other than
		// ParserConfigurationException are rethrown to the caller.
		XMLDocumentImpl xmlImpl = null;
		DocumentBuilderFactory facetory = null;
		DocumentBuilder builder = null;
		Document doc = null;
		
		// The conversion copies the biz fields into a controller model marked as not a controller,
		// which the event-frame records as is-ctr false. A null biz model gives null and a file
		// with only the root element.
		ModelCTR mCtr = convertBizModelToCtrModel(mBiz);
		
		try {
			facetory = DocumentBuilderFactory.newInstance();
			// DocumentBuilder生成
			builder = facetory.newDocumentBuilder();
			// Document生成
			doc = builder.newDocument();
			//XML作成
			createJavaEECTRMiddleFileDocument(doc, mCtr);
			// Documentを作成する
			xmlImpl = new XMLDocumentImpl(doc);
			//write XML file
			xmlImpl.writeToFile(file);
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (Exception e) {
			throw e;
		} finally {
			xmlImpl = null;
			builder = null;
			facetory = null;
			doc = null;
		}
	}


	/**
	 * Copies the fields both models share into a new ModelCTR and marks it as not a controller; a
	 * null biz model returns null.
	 */
	private ModelCTR convertBizModelToCtrModel(ModelBiz mBiz) {
		ModelCTR retModel = null;
		if(mBiz != null) {
			retModel = new ModelCTR();
			
			retModel.setDiagramProcessModel(mBiz.getDiagramProcessModel());
			retModel.setId(mBiz.getId());
			retModel.setEventKey(mBiz.getEventKey());
			retModel.setLisRefBizComponent(mBiz.getLisRefBizComponent());
			retModel.setProducerId(mBiz.getProducerId());
			retModel.setParentEventListenerPath(mBiz.getParentEventListenerPath());
			retModel.setFactoryCalssPath(mBiz.getFactoryCalssPath());
			retModel.setListBeforeAdvicesOperation(mBiz.getListBeforeAdvicesOperation());
			retModel.setCTR(false);
		}
		return retModel;
	}

	
	/**
	 * Create the XML source
	 * @throws Exception 
	 * */
	private void createJavaEECTRMiddleFileDocument(Document doc, ModelCTR mCtr) throws Exception {
		// The root javaee-frame is always written; event-frame and ctr-ref-biz follow only for a
		// non-null model.
		Node rootNode = doc.createElement("javaee-frame");
		doc.appendChild(rootNode);
		if(mCtr == null)
			return;
		// 情報を作成
		createEventFrameNode(rootNode, doc, mCtr);
		// 情報を作成
		createCtrRefBizNode(rootNode, doc, mCtr);
	}

	
	/**
	 * ctrの参照業務モジュール情報を作成
	 * @param rootNode rootnode
	 * @param doc the document object
	 * @param mCtr modelCtr
	 * */
	private void createCtrRefBizNode(Node rootNode, Document doc, ModelCTR mCtr) {
		// Lists referenced biz components, one component-biz element per non-null entry. The
		// reader collects them by tag name into the event bean's referenced biz list.
		Element stRefCtrNode = doc.createElement("ctr-ref-biz");
		rootNode.appendChild(stRefCtrNode);
		if(mCtr == null) {
			return;
		}
		
		List<ModelBiz> lisRefBizComponent = mCtr.getLisRefBizComponent();
		if(lisRefBizComponent != null) {
			Element componentCtrNode = null;
			for(ModelBiz refBiz : lisRefBizComponent) {
				if(refBiz == null) {
					continue;
				}
				componentCtrNode = doc.createElement("component-biz");
				stRefCtrNode.appendChild(componentCtrNode);
				componentCtrNode.setAttribute("biz-component-id", refBiz.getId());
				componentCtrNode.setAttribute("producer-id", refBiz.getProducerId());
			}
		}
	}

	
	/**
	 * イベントフレームを作成
	 * @param rootNode rootnode
	 * @param doc 文書対象物
	 * @param mCtr modelCtr
	 * @throws Exception 
	 * */
	private void createEventFrameNode(Node rootNode, Document doc, ModelCTR mCtr) throws Exception {
		if(mCtr == null) {
			return;
		}
		
		Element eventFrameNode = doc.createElement("event-frame");
		// is-ctr records whether the model came from a controller or a biz component; the reader
		// stores it with setCtr.
		eventFrameNode.setAttribute("is-ctr", String.valueOf(mCtr.isCTR()));
		rootNode.appendChild(eventFrameNode);
		// 情報を作成
		UtilForBeforeAdvice.createBeforeAdviceNode(eventFrameNode, doc, mCtr);
		// 情報を作成
		createEventListenerNode(eventFrameNode, doc, mCtr);
		// 情報を作成
		createBizNode(eventFrameNode, doc, mCtr);
	}


	/**
	 * イベント情報リスナーを作成
	 * @param EventFrameNode rootnode
	 * @param doc the document object
	 * @param mCtr modelCtr
	 * */
	private void createEventListenerNode(Node EventFrameNode, Document doc, ModelCTR mCtr) {
		// Writes the listener attributes. prefix-name is the last dot-separated segment of the
		// component id; example a.b.orderCtr gives orderCtr. is-aotu-transition is written true
		// when there is no diagram model, and the reader looks up the same spelling, so both sides
		// must change together.
		Element eventListenerNode = doc.createElement("event-listener");
		EventFrameNode.appendChild(eventListenerNode);
		
		String ctrComponentId = mCtr.getId();
		String ctrFileName = "";
		if(ctrComponentId.indexOf('.') != -1) {
			ctrFileName = ctrComponentId.substring(ctrComponentId.lastIndexOf('.') + 1);
		} else {
			ctrFileName = ctrComponentId;
		}
		
		eventListenerNode.setAttribute("prefix-name", ctrFileName);
		eventListenerNode.setAttribute("ctr-component-id", ctrComponentId);
		eventListenerNode.setAttribute("producer-id", mCtr.getProducerId());
		// aotu-transitionは生成に使う「自動遷移の可否情報」結果です
		eventListenerNode.setAttribute("is-aotu-transition", String.valueOf(mCtr.getDiagramProcessModel() == null ? true : mCtr.getDiagramProcessModel().isAutoTransition()));
		// The event key becomes the event bean's config key, which createEventConfigNode writes as
		// event-key and uses to replace older groups.
		eventListenerNode.setAttribute("event-key", mCtr.getEventKey());
		eventListenerNode.setAttribute("factory-class-path", mCtr.getFactoryCalssPath());
		eventListenerNode.setAttribute("parent-eventlistener-path", mCtr.getParentEventListenerPath());
	}

	
	/**
	 * ctrに対して、biznode
	 * @param EventFrameNode rootnode
	 * @param doc 文書オブジェクト
	 * @param mCtr ctrモデル
	 * @throws Exception 
	 * */
	private void createBizNode(Node EventFrameNode, Document doc,
			ModelCTR mCtr) throws Exception {
		// The biz element repeats the prefix, id and producer id and holds the process tree; the
		// reader sets these three values again from it.
		if(mCtr == null) {
			return;
		}
		
		Element bizNode = doc.createElement("biz");
		EventFrameNode.appendChild(bizNode);
		
		String ctrComponentId = mCtr.getId();
		String ctrFileName = "";
		if(ctrComponentId.indexOf('.') != -1) {
			ctrFileName = ctrComponentId.substring(ctrComponentId.lastIndexOf('.') + 1);
		} else {
			ctrFileName = ctrComponentId;
		}
		
		bizNode.setAttribute("prefix-name", ctrFileName);
		bizNode.setAttribute("ctr-component-id", ctrComponentId);
		bizNode.setAttribute("producer-id", mCtr.getProducerId());
		// 処理ノード作成
		ModelCTRDiagramProcess processModel = mCtr.getDiagramProcessModel();
		createProcessNode(bizNode, doc, processModel);
	}

	
	/**
	 * プロセスノード作成
	 * @param parentNode bizノード
	 * @param doc 文档对象
	 * @param processModel プロセスモデル
	 * @throws Exception 
	 * */
	private void createProcessNode(Node parentNode, Document doc, ModelCTRDiagramProcess processModel) throws Exception {
		// process always holds exactly one process-content element, which the reader turns into
		// the top-level component list.
		Element encodeNode = doc.createElement("process");
		parentNode.appendChild(encodeNode);
		// プロセス内容ノード作成
		createProcessContentNode(encodeNode, doc, processModel);
	}

	
	/**
	 * プロセス内容作成
	 * @param parentNode プロセスノード
	 * @param doc 文档对象
	 * @param processModel プロセスモデル
	 * @throws Exception 
	 * */
	private void createProcessContentNode(Node parentNode, Document doc, ModelCTRDiagramProcess processModel) throws Exception {
		// A null process model leaves process-content empty. Otherwise each top-level component of
		// the logic bean becomes one child element in list order, which is the order of the
		// generated statements. The logic bean itself must not be null.
		Element encodeNode = doc.createElement("process-content");
		parentNode.appendChild(encodeNode);
		
		if(processModel == null) {
			return;
		}
		List<ModelCTRComponentBean> logicList = processModel.getLogicBean().getComponentBeanList();
		if (logicList != null && logicList.size() > 0) {
			ModelCTRComponentBean component = null;
			for (int i = 0; i < logicList.size(); i++) {
				component = logicList.get(i);
				// 情報を作成
				createComponentNode(encodeNode, doc, component);
			}
		}
	}

	
	/**
	 * ノード作成
	 * 
	 * @param parentNode リアルノード
	 * @param doc 文档对象
	 * @param componentBean コンポネントModel
	 * */
	private void createComponentNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean) {
		// Chooses the element writer by bean class. A finish bean becomes logic-finish when it
		// ends a logic block and finish-component otherwise; beans of other classes produce no
		// element.
		if (componentBean == null) {
			return;
		}

		if (componentBean instanceof ModelCTRLogicComponentBean) {
			// Logicのコンポネントの場合
			createLogicComponentNode(parentNode, doc, componentBean);
			
		} else if (componentBean instanceof ModelCTRFunctionComponentBean) {
			createFunctionComponentNode(parentNode, doc, componentBean);
			
		} else if (componentBean instanceof ModelCTRDaoComponentBean) {
			createDaoComponentNode(parentNode, doc, componentBean);
			
		} else if (componentBean instanceof ModelCTRBizComponentBean) {
			createBizComponentNode(parentNode, doc, componentBean);
			
		} else if (componentBean instanceof ModelCTRFinishComponentBean) {
			if(((ModelCTRFinishComponentBean)componentBean).isLogicFinish()) {
				createLogicFinishComponentNode(parentNode, doc, componentBean);
			} else {
				createFinishComponentNode(parentNode, doc, componentBean);
			}
		} else if (componentBean instanceof ModelCTRExpressionComponentBean) {
			createExpressionComponentNode(parentNode, doc, componentBean);
		}
	}


	/**
	 * Writes the logic name, expression and java step of an expression bean, each empty when null.
	 * The code generator emits the java step and the expression as separate statements.
	 */
	private void createExpressionComponentNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean) {
		if (componentBean == null) {
			return;
		}
		
		ModelCTRExpressionComponentBean expressionBean = (ModelCTRExpressionComponentBean)componentBean;
		
		Element expressionComponentNode = doc.createElement("expression-component");
		parentNode.appendChild(expressionComponentNode);
		
		expressionComponentNode.setAttribute("logic-name", expressionBean.getLogicName() == null ? "" : expressionBean.getLogicName());
		expressionComponentNode.setAttribute("expression-content", expressionBean.getExpression() == null ? "" : expressionBean.getExpression());
		expressionComponentNode.setAttribute("java-step", expressionBean.getJavaStep() == null ? "" : expressionBean.getJavaStep());
		
	}


	/**
	 * ロジックコンポーネントノード作成
	 * @param parentNode リアルノード
	 * @param doc 文档对象
	 * @param componentBean コンポネントModel
	 * */
	private void createLogicComponentNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean) {
		// Writes a logic block: its name lower-cased, condition, parameter, comment and index,
		// then its input and output interfaces, then its child components recursively.
		// parseComponentBean compares the name against lower-case keywords, which the lower-casing
		// here matches.
		if (componentBean == null) {
			return;
		}
		
		ModelCTRLogicComponentBean logicComponentBean = (ModelCTRLogicComponentBean)componentBean;
		Element logicComponentNode = doc.createElement("logic-component");
		parentNode.appendChild(logicComponentNode);
		
		String logicName = logicComponentBean.getName() == null ? "" : logicComponentBean.getName().toLowerCase();
		String logicCondition = logicComponentBean.getCondition() == null ? "" : logicComponentBean.getCondition();
		String logicParameter = logicComponentBean.getParameter() == null ? "" : logicComponentBean.getParameter();
		String logicComment = logicComponentBean.getComment() == null ? "" : logicComponentBean.getComment();

		logicComponentNode.setAttribute("name", logicName);
		logicComponentNode.setAttribute("condition", logicCondition);
		logicComponentNode.setAttribute("parameter", logicParameter);
		logicComponentNode.setAttribute("comment", logicComment);
		logicComponentNode.setAttribute("idx", logicComponentBean.getIdx());
		//input - infomation
		ModelInterfaceInfo interfaceInfo = logicComponentBean.getInputInterface();
		// A missing interface is written with empty strings and the void interface type, so the
		// reader rebuilds it as a void interface without special cases.
		logicComponentNode.setAttribute("input-var-name", interfaceInfo == null ? "" : interfaceInfo.getVarName());
		logicComponentNode.setAttribute("input-var-type", interfaceInfo == null ? "" : interfaceInfo.getVarType());
		logicComponentNode.setAttribute("input-interface-type", interfaceInfo == null ? String.valueOf(InterfaceType.TYPE_VOID_VALUE) : String.valueOf(interfaceInfo.getInterfaceType()));
		logicComponentNode.setAttribute("input-producer-id", interfaceInfo == null ? "" : interfaceInfo.getProducerId());
		logicComponentNode.setAttribute("input-model-id", interfaceInfo == null ? "" : interfaceInfo.getModelId());
		logicComponentNode.setAttribute("input-is-list", interfaceInfo == null ? "" : String.valueOf(interfaceInfo.isList()));
		logicComponentNode.setAttribute("input-var-Type-isNillable", String.valueOf(interfaceInfo == null ? "false" : interfaceInfo.isNillable()));
		//output - infomation
		interfaceInfo = logicComponentBean.getOutputInterface();
		logicComponentNode.setAttribute("output-var-name", interfaceInfo == null ? "" : interfaceInfo.getVarName());
		logicComponentNode.setAttribute("output-var-type", interfaceInfo == null ? "" : interfaceInfo.getVarType());
		logicComponentNode.setAttribute("output-interface-type", interfaceInfo == null ? String.valueOf(InterfaceType.TYPE_VOID_VALUE) : String.valueOf(interfaceInfo.getInterfaceType()));
		logicComponentNode.setAttribute("output-producer-id", interfaceInfo == null ? "" : interfaceInfo.getProducerId());
		logicComponentNode.setAttribute("output-model-id", interfaceInfo == null ? "" : interfaceInfo.getModelId());
		logicComponentNode.setAttribute("output-is-list", interfaceInfo == null ? "" : String.valueOf(interfaceInfo.isList()));
		logicComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf(interfaceInfo == null ? "false" : interfaceInfo.isNillable()));
		String inputExpress = logicComponentBean.getInuputExpression();
		logicComponentNode.setAttribute("input-express", inputExpress == null ? "" : inputExpress);
		// Child components are written inside this element, which is how the nesting of logic
		// blocks survives the round trip.
		List<ModelCTRComponentBean> componentBeanlist = logicComponentBean.getComponentBeanList();
		if (componentBeanlist != null && componentBeanlist.size() > 0) {
			ModelCTRComponentBean component = null;
			for (int i = 0; i < componentBeanlist.size(); i++) {
				component = componentBeanlist.get(i);
				createComponentNode(logicComponentNode, doc, component);
			}
		}
	}


	/**
	 * 業務コンポーネントノード作成
	 * @param parentNode リアルノード
	 * @param doc 文档对象
	 * @param componentBean コンポネントModel
	 * */
	private void createBizComponentNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean) {
		
		// Writes a biz component call: its id, index, producer and display name, the output
		// variable name, and one input-mapping element per mapping. The output must be present,
		// since its variable name is read without a check.
		if (componentBean == null) {
			return;
		}
		
		ModelCTRBizComponentBean bizBean = (ModelCTRBizComponentBean)componentBean;
		
		Element bizComponentNode = doc.createElement("biz-component");
		parentNode.appendChild(bizComponentNode);
		
		bizComponentNode.setAttribute("biz-component-id", bizBean.getId());
		bizComponentNode.setAttribute("biz-element-idx", bizBean.getIdx());
		bizComponentNode.setAttribute("producer-id", bizBean.getProducerId());
		bizComponentNode.setAttribute("element-display-name", bizBean.getDisplayName());

		//output var name
		bizComponentNode.setAttribute("output-var-name", bizBean.getOutput().getVarName());
		
		//mapping-info
		List<ModelMappingInfo> mapList = bizBean.getLisInputMappingInfo();
		if(mapList != null && mapList.size() > 0) {
			ModelMappingInfo mappingInfoModel = null;
			ModelSubMappingInfo subMappingInfo = null; 
			Element inputMappingNode = null;
			
			for(int i = 0; i < mapList.size(); i++) {
				mappingInfoModel = mapList.get(i);
				
				inputMappingNode = doc.createElement("input-mapping");
				// Every mapping element carries source and target as flat attribute sets plus the
				// serialized interfaces, which all component readers decode the same way.
				inputMappingNode.setAttribute("format-id", mappingInfoModel.getFormatId());
				//src
				subMappingInfo = mappingInfoModel.getSourceInfo();
				inputMappingNode.setAttribute("src-type", subMappingInfo.getType());
				inputMappingNode.setAttribute("src-element-idx", subMappingInfo.getId());
				inputMappingNode.setAttribute("src-attribute-type", subMappingInfo.getVarAttributeType());
				inputMappingNode.setAttribute("src-var-with-path", subMappingInfo.getVarWithPath());
				// The source interface is written as extra attributes so the reader can rebuild an
				// Interface object for the mapping without the original model.
				createMappingNodeForSrcInterface(inputMappingNode, subMappingInfo);
				//target
				subMappingInfo = mappingInfoModel.getTargetInfo();
				inputMappingNode.setAttribute("target-type", subMappingInfo.getType());
				inputMappingNode.setAttribute("target-element-idx", subMappingInfo.getId());
				inputMappingNode.setAttribute("target-attribute-type", subMappingInfo.getVarAttributeType());
				inputMappingNode.setAttribute("target-var-with-path", subMappingInfo.getVarWithPath());
				createMappingNodeForTargetInterface(inputMappingNode, subMappingInfo);
				
				bizComponentNode.appendChild(inputMappingNode);
			}
		}
	}


	/**
	 * Serializes the source interface of a mapping into src-interface attributes: type, list flag,
	 * variable name, and a NOTNULL or ISNULL marker for its referenced model with that model's
	 * file extension, id and producer id. A null interface writes only the void type and an empty
	 * variable name, which getSrcInterfaceFromMappingNode reads back without looking at the other
	 * attributes.
	 */
	private void createMappingNodeForSrcInterface(Element inputMappingNode, ModelSubMappingInfo subMappingInfo) {
		//srcInterface
		Interface srcInterface = subMappingInfo.getInterfaceOfType();
		if(srcInterface != null) {
			inputMappingNode.setAttribute("src-interface-type", String.valueOf(srcInterface.getType()));
			inputMappingNode.setAttribute("src-interface-islist", String.valueOf(srcInterface.isIsList()));
			inputMappingNode.setAttribute("src-interface-variableName", String.valueOf(srcInterface.getVariableName()));
			srcInterface.getModel();
			if(srcInterface.getModel() != null) {//RefModelがあれば
				inputMappingNode.setAttribute("src-interface-refmodel", "NOTNULL");
				inputMappingNode.setAttribute("src-interface-refmodel-fileextension", String.valueOf(srcInterface.getModel().getFileExtension()));
				inputMappingNode.setAttribute("src-interface-refmodel-id", String.valueOf(srcInterface.getModel().getId()));
				inputMappingNode.setAttribute("src-interface-refmodel-producerid", String.valueOf(srcInterface.getModel().getProducerId()));
			} else {
				inputMappingNode.setAttribute("src-interface-refmodel", "ISNULL");
			}
		} else {//srcInterface is null
			inputMappingNode.setAttribute("src-interface-type", String.valueOf(InterfaceType.TYPE_VOID));
			inputMappingNode.setAttribute("src-interface-variableName", "");
		}
	}

	
	/**
	 * Rebuilds a source interface from the attributes written by createMappingNodeForSrcInterface.
	 * The referenced model is restored only as a RefModel holding file extension, id and producer
	 * id. The type attribute must be a value InterfaceType.get accepts.
	 */
	private Interface getSrcInterfaceFromMappingNode(Element inputMappingNode) {
		Interface srcInterface = ModelFactory.eINSTANCE.createInterface();
		
		InterfaceType interfaceType = InterfaceType.get(inputMappingNode.getAttribute("src-interface-type"));
		srcInterface.setType(interfaceType);
		
		// The void check comes first because a void interface was written without list flag or
		// refmodel attributes.
		if(interfaceType == InterfaceType.TYPE_VOID) {
			srcInterface.setVariableName("");
		} else {
			srcInterface.setIsList(Boolean.valueOf(inputMappingNode.getAttribute("src-interface-islist")));
			srcInterface.setVariableName(inputMappingNode.getAttribute("src-interface-variableName"));
			if(inputMappingNode.getAttribute("src-interface-refmodel").equals("NOTNULL")) {
				RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
				refModel.setFileExtension(inputMappingNode.getAttribute("src-interface-refmodel-fileextension"));
				refModel.setId(inputMappingNode.getAttribute("src-interface-refmodel-id"));
				refModel.setProducerId(inputMappingNode.getAttribute("src-interface-refmodel-producerid"));
				srcInterface.setModel(refModel);
			}
		}
		return srcInterface;
	}

	
	/**
	 * Same serialization as createMappingNodeForSrcInterface under target-interface attribute
	 * names; getTargetInterfaceFromMappingNode is its reader.
	 */
	private void createMappingNodeForTargetInterface(Element inputMappingNode, ModelSubMappingInfo subMappingInfo) {
		//targetInterface
		Interface srcInterface = subMappingInfo.getInterfaceOfType();
		if(srcInterface != null) {
			inputMappingNode.setAttribute("target-interface-type", String.valueOf(srcInterface.getType()));
			inputMappingNode.setAttribute("target-interface-islist", String.valueOf(srcInterface.isIsList()));
			inputMappingNode.setAttribute("target-interface-variableName", String.valueOf(srcInterface.getVariableName()));
			srcInterface.getModel();
			if(srcInterface.getModel() != null) {//RefModelがあれば
				inputMappingNode.setAttribute("target-interface-refmodel", "NOTNULL");
				inputMappingNode.setAttribute("target-interface-refmodel-fileextension", String.valueOf(srcInterface.getModel().getFileExtension()));
				inputMappingNode.setAttribute("target-interface-refmodel-id", String.valueOf(srcInterface.getModel().getId()));
				inputMappingNode.setAttribute("target-interface-refmodel-producerid", String.valueOf(srcInterface.getModel().getProducerId()));
			} else {
				inputMappingNode.setAttribute("target-interface-refmodel", "ISNULL");
			}
		} else {//targetInterface is null
			inputMappingNode.setAttribute("target-interface-type", String.valueOf(InterfaceType.TYPE_VOID));
			inputMappingNode.setAttribute("target-interface-variableName", "");
		}
	}

    
    /**
     * Mirror of getSrcInterfaceFromMappingNode for the target-interface attributes.
     */
    private Interface getTargetInterfaceFromMappingNode(Element inputMappingNode){
        
        Interface targetInterface = ModelFactory.eINSTANCE.createInterface();
        
        InterfaceType interfaceType = InterfaceType.get(inputMappingNode.getAttribute("target-interface-type"));
        targetInterface.setType(interfaceType);
        
        if(interfaceType == InterfaceType.TYPE_VOID){
            targetInterface.setVariableName("");
        }else{
            targetInterface.setIsList(Boolean.valueOf(inputMappingNode.getAttribute("target-interface-islist")));
            targetInterface.setVariableName(inputMappingNode.getAttribute("target-interface-variableName"));
            if(inputMappingNode.getAttribute("target-interface-refmodel").equals("NOTNULL")){
                RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
                refModel.setFileExtension(inputMappingNode.getAttribute("target-interface-refmodel-fileextension"));
                refModel.setId(inputMappingNode.getAttribute("target-interface-refmodel-id"));
                refModel.setProducerId(inputMappingNode.getAttribute("target-interface-refmodel-producerid"));
                targetInterface.setModel(refModel);
            }
        }
        
        return targetInterface;
    }

    
    /**
     * Writes a DAO call: ids, index, read type, data source settings, order-by clause and whether
     * the clause is passed as a parameter, then its output interface and input mappings.
     */
    private void createDaoComponentNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean) {
        if( componentBean == null ){
            return;
        }
        ModelCTRDaoComponentBean daoBean = (ModelCTRDaoComponentBean)componentBean;
        
        //新しく作成するmiddle file のノード
        Element  daoComponentNode = doc.createElement("dao-component");
        parentNode.appendChild(daoComponentNode);
        // ComponentBeanの属性を設定
        daoComponentNode.setAttribute("dao-component-id", daoBean.getId() );
        daoComponentNode.setAttribute("dao-element-idx", daoBean.getIdx() );
        daoComponentNode.setAttribute("producer-id", daoBean.getProducerId() );
        daoComponentNode.setAttribute("element-display-name", daoBean.getDisplayName() );
        daoComponentNode.setAttribute("read-type", daoBean.getReadTypeValue() );
        daoComponentNode.setAttribute("data-source-type", daoBean.getDataSourceType() );
        daoComponentNode.setAttribute("system-datasource-connectid", daoBean.getSystemDataSourceConnectId() );
        daoComponentNode.setAttribute("order-by-clause", daoBean.getOrderByClause() );
        daoComponentNode.setAttribute("is-customer-order-by", String.valueOf( daoBean.isNeedOrderByClauseParm() ) );
        
        //output interfaceの属性を設定
        if(daoBean.getOutput()!=null){
            daoComponentNode.setAttribute("output-var-name", daoBean.getOutput().getVarName());
            daoComponentNode.setAttribute("output-is-list", String.valueOf(daoBean.getOutput().isList()));
            daoComponentNode.setAttribute("output-var-Type",daoBean.getOutput().getVarType());
            daoComponentNode.setAttribute("output-interface-type",String.valueOf(daoBean.getOutput().getInterfaceType()));
            daoComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf(daoBean.getOutput().isNillable()));
        }else{
            // With no output, fixed defaults are written so the element always has the same
            // attribute set and the reader needs no presence checks.
            daoComponentNode.setAttribute("output-var-name", "");
            daoComponentNode.setAttribute("output-is-list", "false");
            daoComponentNode.setAttribute("output-var-Type", "");
            daoComponentNode.setAttribute("output-interface-type", "1");
            daoComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf("false"));
        }
        //input mapping node を設定
        List<ModelMappingInfo> mapList = daoBean.getLisInputMappingInfo();
        if( mapList != null && mapList.size() > 0 ){
            ModelMappingInfo mappingInfoModel = null;
            ModelSubMappingInfo subMappingInfo = null;
            for( int i = 0; i < mapList.size(); i++ ){
                mappingInfoModel = mapList.get( i );
                Element inputMappingNode = doc.createElement("input-mapping");
                inputMappingNode.setAttribute("format-id", mappingInfoModel.getFormatId());
                //source info 属性設定
                subMappingInfo = mappingInfoModel.getSourceInfo();
                inputMappingNode.setAttribute("src-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("src-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("src-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("src-var-with-path", subMappingInfo.getVarWithPath() );
                
                createMappingNodeForSrcInterface(inputMappingNode,subMappingInfo);
                
                //target info 属性設定
                subMappingInfo = mappingInfoModel.getTargetInfo();
                inputMappingNode.setAttribute("target-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("target-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("target-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("target-var-with-path", subMappingInfo.getVarWithPath() );
                
                createMappingNodeForTargetInterface(inputMappingNode,subMappingInfo);
                
                //mapping node をdao-component内に追加
                daoComponentNode.appendChild(inputMappingNode);
            }
        }
        
    }

    
    /**
     * Writes a function component call: ids, index, display name, the output interface with fixed
     * defaults when absent, and the input mappings.
     */
    private void createFunctionComponentNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean) {
        if( componentBean == null ){
            return;
        }
        ModelCTRFunctionComponentBean functionBean = (ModelCTRFunctionComponentBean)componentBean;
        
        //新しく作成するmiddle file のノード
        Element  functionComponentNode = doc.createElement("function-component");
        parentNode.appendChild(functionComponentNode);
        functionComponentNode.setAttribute("fc-component-id", functionBean.getId() );
        functionComponentNode.setAttribute("fc-element-idx", functionBean.getIdx() );
        functionComponentNode.setAttribute("producer-id", functionBean.getProducerId() );
        functionComponentNode.setAttribute("element-display-name", functionBean.getDisplayName() );
        
        //output interfaceの属性を設定
        if(functionBean.getOutput()!=null){
            functionComponentNode.setAttribute("output-var-name", functionBean.getOutput().getVarName());
            functionComponentNode.setAttribute("output-is-list", String.valueOf(functionBean.getOutput().isList()));
            functionComponentNode.setAttribute("output-var-Type",functionBean.getOutput().getVarType());
            functionComponentNode.setAttribute("output-interface-type",String.valueOf(functionBean.getOutput().getInterfaceType()));
            functionComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf(functionBean.getOutput().isNillable()));
        }else{
            functionComponentNode.setAttribute("output-var-name", "");
            functionComponentNode.setAttribute("output-is-list", "false");
            functionComponentNode.setAttribute("output-var-Type", "");
            functionComponentNode.setAttribute("output-interface-type", "1");
            functionComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf("false"));
        }
        //input mapping node を設定
        List<ModelMappingInfo> mapList = functionBean.getLisInputMappingInfo();
        if( mapList != null && mapList.size() > 0 ){
            ModelMappingInfo mappingInfoModel = null;
            ModelSubMappingInfo subMappingInfo = null;
            for( int i = 0; i < mapList.size(); i++ ){
                mappingInfoModel = mapList.get( i );
                Element inputMappingNode = doc.createElement("input-mapping");
                inputMappingNode.setAttribute("format-id", mappingInfoModel.getFormatId());
                //source info 属性設定
                subMappingInfo = mappingInfoModel.getSourceInfo();
                inputMappingNode.setAttribute("src-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("src-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("src-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("src-var-with-path", subMappingInfo.getVarWithPath() );
                
                createMappingNodeForSrcInterface(inputMappingNode,subMappingInfo);
                
                //target info 属性設定
                subMappingInfo = mappingInfoModel.getTargetInfo();
                inputMappingNode.setAttribute("target-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("target-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("target-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("target-var-with-path", subMappingInfo.getVarWithPath() );
                
                createMappingNodeForTargetInterface(inputMappingNode,subMappingInfo);
                
                //mapping node をfunction-component内に追加
                functionComponentNode.appendChild(inputMappingNode);
            }
        }
        
    }

    
    /**
     * A logic finish has only input mappings. It closes a logic block rather than the controller,
     * so no output or end attributes are written.
     */
    private void createLogicFinishComponentNode(Node parentNode, Document doc, ModelCTRComponentBean  componentBean) {
        if( componentBean == null ){
            return;
        }
        ModelCTRFinishComponentBean finishComponent = (ModelCTRFinishComponentBean)componentBean;
        
        //新しく作成するlogic-finishのノード
        Element finishComponentNode = doc.createElement("logic-finish");
        
        parentNode.appendChild(finishComponentNode);
        
        //input mapping node を設定
        List<ModelMappingInfo> mapList = finishComponent.getMappingData();
        if( mapList != null && mapList.size() > 0 ){
            ModelMappingInfo mappingInfoModel = null;
            ModelSubMappingInfo subMappingInfo = null;
            for( int i = 0; i < mapList.size(); i++ ){
                mappingInfoModel = mapList.get( i );
                Element inputMappingNode = doc.createElement("input-mapping");
                inputMappingNode.setAttribute("format-id", mappingInfoModel.getFormatId());
                //source info 属性設定
                subMappingInfo = mappingInfoModel.getSourceInfo();
                inputMappingNode.setAttribute("src-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("src-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("src-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("src-var-with-path", subMappingInfo.getVarWithPath() );
                
                this.createMappingNodeForSrcInterface(inputMappingNode,subMappingInfo);
                
                //target info 属性設定
                subMappingInfo = mappingInfoModel.getTargetInfo();
                inputMappingNode.setAttribute("target-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("target-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("target-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("target-var-with-path", subMappingInfo.getVarWithPath() );
                
                this.createMappingNodeForTargetInterface(inputMappingNode,subMappingInfo);
                
                //mapping node を新しいノードlogic-finish内に追加
                finishComponentNode.appendChild(inputMappingNode);
            }
        }
    }

    
    /**
     * Writes a controller end: its output interface, end element id, index and end type id, then
     * its input mappings. The output interface must not be null, as its fields are read before any
     * check.
     */
    private void createFinishComponentNode(Node parentNode, Document doc, ModelCTRComponentBean  componentBean) {
        if( componentBean == null ){
            return;
        }
        ModelCTRFinishComponentBean finishComponent = (ModelCTRFinishComponentBean)componentBean;
        
        //新しく作成するMiddle file のノード
        Element finishComponentNode = doc.createElement("finish-component");
        
        //ModelInterfaceInfoの属性を設定する
        ModelInterfaceInfo interfaceInfo = finishComponent.getOutputInterface();
        finishComponentNode.setAttribute("output-var-name", interfaceInfo.getVarName());
        finishComponentNode.setAttribute("output-var-type", interfaceInfo.getVarType());
        finishComponentNode.setAttribute("output-interface-type",String.valueOf(interfaceInfo.getInterfaceType()));
        finishComponentNode.setAttribute("output-producer-id", interfaceInfo.getProducerId());
        finishComponentNode.setAttribute("output-model-id", interfaceInfo.getModelId());
        finishComponentNode.setAttribute("output-is-list", interfaceInfo == null? "" : String.valueOf(interfaceInfo.isList()));
        finishComponentNode.setAttribute("output-var-Type-isNillable", interfaceInfo == null? "" : String.valueOf(interfaceInfo.isNillable()));
        
        // end-type-info属性設定
        finishComponentNode.setAttribute("end-element-id",finishComponent.getEndElementId());
        finishComponentNode.setAttribute("end-element-idx",finishComponent.getIdx());
        finishComponentNode.setAttribute("end-type-id",finishComponent.getEndTypeId());
        
        parentNode.appendChild(finishComponentNode);
        
        //input mapping node を設定
        List<ModelMappingInfo> mapList = finishComponent.getMappingData();
        if( mapList != null && mapList.size() > 0 ){
            ModelMappingInfo mappingInfoModel = null;
            ModelSubMappingInfo subMappingInfo = null;
            for( int i = 0; i < mapList.size(); i++ ){
                mappingInfoModel = mapList.get( i );
                Element inputMappingNode = doc.createElement("input-mapping");
                inputMappingNode.setAttribute("format-id", mappingInfoModel.getFormatId());
                //source info 属性設定
                subMappingInfo = mappingInfoModel.getSourceInfo();
                inputMappingNode.setAttribute("src-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("src-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("src-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("src-var-with-path", subMappingInfo.getVarWithPath() );
                
                this.createMappingNodeForSrcInterface(inputMappingNode,subMappingInfo);
                
                //target info 属性設定
                subMappingInfo = mappingInfoModel.getTargetInfo();
                inputMappingNode.setAttribute("target-type", subMappingInfo.getType() );
                inputMappingNode.setAttribute("target-element-idx", subMappingInfo.getId() );
                inputMappingNode.setAttribute("target-attribute-type", subMappingInfo.getVarAttributeType() );
                inputMappingNode.setAttribute("target-var-with-path", subMappingInfo.getVarWithPath() );
                
                this.createMappingNodeForTargetInterface(inputMappingNode,subMappingInfo);
                
                //mapping node をfinish-component内に追加
                finishComponentNode.appendChild(inputMappingNode);
            }
        }
    }

    
    /**
     * ファイルを分析する
     *
     * @return ParmBeanEvent
     */
    public ParmBeanEvent parseJavaEEBizMiddleFile(File _xmlFile){
        // Reads a biz middle file into a ParmBeanEvent. The import list field is created before
        // the walk so setPrimitiveImportType can record imports, and the parse type biz makes the
        // event-listener handler look up a biz component. IO and SAX errors are printed and the
        // bean is returned as far as it was filled.
        ParmBeanEvent eventParmBean = new ParmBeanEvent();
        XMLDocumentImpl xmlImpl = null;  // middle-file解析用念のため初期化
        
        listNotXsdImportClassPath  = new ArrayList<>();
        try {
            xmlImpl = new XMLDocumentImpl(_xmlFile);
            Document doc = xmlImpl.getDocument();
            NodeList rootNode = doc.getChildNodes(); // ルートノードのリスト
            
            //再起parse middle file node
            this.parseJavaEECTRMiddleFileNodeList(rootNode, eventParmBean, "biz");
            
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } finally {
            xmlImpl = null;
        }
        
        // The collected imports go to the bean and the field is cleared, so each parse call starts
        // and ends with its own list.
        eventParmBean.setListImportNotXsdImportClassPath(listNotXsdImportClassPath);
        //設定すればここnullでいい
        listNotXsdImportClassPath  = null;
        
        return eventParmBean;
    }

    
    /**
     * ファイルを分析する
     *
     * @return ParmBeanEvent
     */
    public ParmBeanEvent parseJavaEECTRMiddleFile(File _xmlFile){
        // Same walk as parseJavaEEBizMiddleFile with parse type ctr, so the event-listener handler
        // looks up a controller component; here every exception is printed and the bean is
        // returned.
        ParmBeanEvent eventParmBean = new ParmBeanEvent();
        XMLDocumentImpl xmlImpl = null;  // middle-file解析用念のため初期化
        
        listNotXsdImportClassPath = new ArrayList<>();
        try {
            xmlImpl = new XMLDocumentImpl(_xmlFile);
            Document doc = xmlImpl.getDocument();
            NodeList rootNode = doc.getChildNodes(); // ルートノードのリスト
            
            //再起parse middle file node
            this.parseJavaEECTRMiddleFileNodeList(rootNode, eventParmBean, "ctr");
            
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch
                (Exception e) {
            e.printStackTrace();
        } finally {
            xmlImpl = null;
        }
        
        eventParmBean.setListImportNotXsdImportClassPath(listNotXsdImportClassPath);
        // 設定すればここnullでいい
        listNotXsdImportClassPath  = null;
        
        return eventParmBean;
    }

    
    /**
     * Walks the children in document order, handing each, text nodes included, to the name
     * dispatch.
     */
    private void parseJavaEECTRMiddleFileNodeList(NodeList nodeList, ParmBeanEvent eventParmBean, String parseTtype) {
        Node node = null;
        if (nodeList != null && nodeList.getLength() > 0) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                node = nodeList.item(i);
                this.parseJavaEECTRMiddleFileNode(node, eventParmBean, parseTtype);
            }
        }
    }

    /**
     * Dispatches one node of a CTR or biz middle file by name. Container nodes recurse;
     * event-listener, biz, process-content, ctr-ref-biz and before-advice fill parts of the event
     * bean; other names and text nodes are ignored.
     */
    private void parseJavaEECTRMiddleFileNode(Node node, ParmBeanEvent eventParmBean, String parseTtype) {
        if(node == null){
            return;
        }
        
        NodeList tempList = null;
        if ("javaee-frame".equals(node.getNodeName())) {
            tempList = node.getChildNodes();
            this.parseJavaEECTRMiddleFileNodeList(tempList, eventParmBean, parseTtype);
            
        } else if ("event-frame".equals(node.getNodeName())){
            boolean isCtr = Boolean.parseBoolean(((Element) node).getAttribute( "is-ctr" ));
            eventParmBean.setCtr( isCtr );
            tempList = node.getChildNodes();
            this.parseJavaEECTRMiddleFileNodeList(tempList, eventParmBean, parseTtype);
            
        } else if ("event-listener".equals(node.getNodeName())){
            this.insertJavaEECTRMiddleFileEventListenerNode(node, eventParmBean, parseTtype);
            
        } else if ("biz".equals(node.getNodeName())){
            this.insertJavaEECTRMiddleFileBizNode(node, eventParmBean, parseTtype);
            
        } else if ("process".equals(node.getNodeName())){
            tempList = node.getChildNodes();
            this.parseJavaEECTRMiddleFileNodeList(tempList, eventParmBean, parseTtype);
            
        } else if ( "process-content".equals(node.getNodeName()) ){
            List<ModelCTRComponentBean> componentBeanList = new ArrayList<>();
            ParmBeanEventBiz bizParmBean = eventParmBean.getBizParm();
            String beanName = "process";
            // process-content starts the component walk with bean name process, which sends
            // declared interfaces to the biz parm's class-level list instead of a logic block's
            // list. Finish outputs go into the event result parm, and component imports into the
            // listener import list.
            insertComponentListValue(node, componentBeanList, bizParmBean, null,beanName, eventParmBean.getEventListenerParm().getLisImportPath(), eventParmBean.getEventResultParm());
            
            bizParmBean.setComponentBeanList(componentBeanList);
            eventParmBean.setBizParm( bizParmBean );
            
        } else if ("ctr-ref-biz".equals(node.getNodeName())) {
            this.insertJavaEECtrMiddleFileCtrRefBizNode(node, eventParmBean);
            
        } else if ("before-advice".equals(node.getNodeName())){
            parseBeforeAdviceNode( node, eventParmBean );
            
        }
    }

    
    /**
     * Reads before-advice operations into function component beans and stores them on the biz
     * parm, replacing any earlier list. A before-advice with no operation children stores an empty
     * list.
     */
    private void parseBeforeAdviceNode(Node node, ParmBeanEvent eventParmBean){
        NodeList nodeList = node.getChildNodes();
        
        if (nodeList == null) {
            return;
        }
        List<ModelCTRComponentBean> listBeforeAdviceOperation =  new ArrayList<>();
        if (nodeList != null && nodeList.getLength() > 0) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                node = nodeList.item(i);
                if( "operation".equals( node.getNodeName() ) ){
                    listBeforeAdviceOperation.add( insertOperationValue(node, eventParmBean.getBizParm(), eventParmBean.getEventListenerParm().getLisImportPath()));
                }
            }
        }
        eventParmBean.getBizParm().setListBeforeAdviceOperation( listBeforeAdviceOperation );
    }

    
    /**
     * Builds a function bean for a before-advice operation from the function component found by
     * producer and id, which must exist. Only the component's first output is used, its producer
     * id is filled in when empty, and it is added to the biz parm's interface list.
     */
    private ModelCTRComponentBean insertOperationValue(Node node, ParmBeanEventBiz bizParmBean,List<String> lisImportPath) {
        ModelCTRFunctionComponentBean modelFcComponent = new ModelCTRFunctionComponentBean();
        String fcComponentId = ((Element) node).getAttribute( "fc-component-id" );
        String producerId = ((Element) node).getAttribute( "producer-id" );
        String fcOutputVarName = ((Element) node).getAttribute( "output-var-name" );
        FunctionComponent fcComponent = (FunctionComponent) ComponentManager.getComponent( producerId, "fc", fcComponentId );
        
        modelFcComponent.setJavaMethodName( fcComponent.getJavaMethodName() );
        modelFcComponent.setJavaSrcPath( fcComponent.getJavaSrcPath() );
        modelFcComponent.setProducerId( fcComponent.getProducerId() );
        modelFcComponent.setId( fcComponentId );
        
        ModelInterfaceInfo tempModelInterfaceInfo= null;
        EList<Interface> outputInterface = fcComponent.getOutputs();
        if( outputInterface != null && outputInterface.size() > 0 ){
            //fc component output interface
            tempModelInterfaceInfo = new ModelInterfaceInfo();
            tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo( outputInterface.get( 0 ), "javaee",lisImportPath );
            // getInterfaceInfo may give no producer id; the component's own producer id is used
            // then, so the declaration can still be resolved.
            if(tempModelInterfaceInfo != null && (tempModelInterfaceInfo.getProducerId() == null || "".equals( tempModelInterfaceInfo.getProducerId() ))){
                tempModelInterfaceInfo.setProducerId( fcComponent.getProducerId() );
            }
            tempModelInterfaceInfo.setVarName( fcOutputVarName );
            // The primitive interface type has its import class registered, and its type
            // is narrowed to the attribute type of the path.
            if( tempModelInterfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE ){
                // Primitive型のimport class nameを設定
                setPrimitiveImportType( tempModelInterfaceInfo );
                // 属性によってのTypeを設定
                tempModelInterfaceInfo.setVarType(getAttributeOfVarWithPath(tempModelInterfaceInfo.getVarType()));
            }
            if( tempModelInterfaceInfo.isList() ){
                bizParmBean.setHasListType( true );
            }
            modelFcComponent.setOutput( tempModelInterfaceInfo );
            bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
        }
        return modelFcComponent;
    }


	private void insertJavaEECtrMiddleFileCtrRefBizNode(Node node,ParmBeanEvent eventParmBean){
		
		String tempNodeValue = null;
		// getElementsByTagName finds component-biz at any depth under ctr-ref-biz; each becomes a
		// ModelBiz holding only id and producer id.
		NodeList componentBizList = ((Element)node).getElementsByTagName("component-biz");
		Node componentBizNode = null;

		
		List<ModelBiz> lisRefEvent = new ArrayList<ModelBiz>();
		if(componentBizList !=null && componentBizList.getLength() >0){
			ModelBiz bizParm=null;
			for(int i=0;i<componentBizList.getLength();i++){
				bizParm =  new ModelBiz();
				componentBizNode = componentBizList.item(i);
				
				tempNodeValue = ((Element)componentBizNode).getAttribute("biz-component-id")==null?"":((Element)componentBizNode).getAttribute("biz-component-id");
				bizParm.setId(tempNodeValue);
				tempNodeValue = ((Element)componentBizNode).getAttribute("producer-id")==null?"":((Element)componentBizNode).getAttribute("producer-id");
				bizParm.setProducerId(tempNodeValue);
				lisRefEvent.add(bizParm);
			}
		}
		// The list is replaced even when empty, so a file without references leaves the bean with
		// an empty list.
		eventParmBean.setLisRefBizComponent(lisRefEvent);
	}

	
	
	/**
	 * Parses the children of a process-content or logic node into componentBeanList. componentBean
	 * is the enclosing logic bean, null at process level; beanName process or logic decides where
	 * each component's declared interfaces are recorded.
	 */
	private void insertComponentListValue(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean componentBean, String beanName,
			List<String> lisImportPath,ParmBeanEventEventResult eventResultParm) {
		NodeList nodeList = node.getChildNodes();
		if (nodeList == null) {
			return;
		}
		//parse child component nodes
		parseContentNodeList(nodeList, componentBeanList,
				bizParmBean, componentBean, beanName, lisImportPath,eventResultParm);
	}

	private void parseContentNodeList(NodeList nodeList,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean componentBean, String beanName,
			List<String> lisImportPath,ParmBeanEventEventResult eventResultParm) {
		
		// generate each node information
		Node node = null;
		if (nodeList != null && nodeList.getLength() > 0) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				node = nodeList.item(i);
				parseContentNode(node, componentBeanList,
						bizParmBean, componentBean, beanName, lisImportPath,eventResultParm);
			}
		}
	}

	/**
	 * Dispatches one content node by name to the matching bean builder. A dao component also marks
	 * the biz parm as using DAOs, and each finish-component raises the event result's controller
	 * end count by one, so two finish-components add 2; logic-finish does not count.
	 */
	private void parseContentNode(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean componentBean, String beanName,
			List<String> lisImportPath,ParmBeanEventEventResult eventResultParm) {
		if (node == null) {
			return;
		}
		// differentiate process
		if ("logic-component".equals(node.getNodeName())) {
			// logic-component
			insertLogicComponentBeanValue(node, componentBeanList,
					bizParmBean, lisImportPath,eventResultParm);
		} else if ("function-component".equals(node.getNodeName())) {
			// fc-component
			insertFunctionComponentBeanValue(node, componentBeanList,
					bizParmBean, componentBean, beanName, lisImportPath);
		} else if ("dao-component".equals(node.getNodeName())) {
			// dao-component
			bizParmBean.setHasDaoComponent(true);
			insertDaoComponentBeanValue(node, componentBeanList, bizParmBean,
					componentBean, beanName, lisImportPath);
		} else if ("biz-component".equals(node.getNodeName())) {
			// biz-component
			insertBizComponentBeanValue(node, componentBeanList, bizParmBean,
					componentBean, beanName, lisImportPath);
		} else if ("finish-component".equals(node.getNodeName())) {
			// fnish-component
			insertFinishComponentBeanValue(node, componentBeanList,
					bizParmBean, lisImportPath,eventResultParm);
			
			// The end count later decides whether the generated finish code stores its result
			// through a per-end setter or through setModel_.
			eventResultParm.setCtrEndCount(eventResultParm.getCtrEndCount()+1);
		} else if ("logic-finish".equals(node.getNodeName())) {
			// logic-finish-component
			insertLogicFinishComponentBeanValue(node, componentBeanList);
		}else if("expression-component".equals(node.getNodeName())){
			//expression-component
			insertExpressionComponentBeanValue(node, componentBeanList);
		}
	}

	

	private void insertExpressionComponentBeanValue(Node node,
			List<ModelCTRComponentBean> componentBeanList) {
		// Rebuilds an expression bean from its three attributes; a missing attribute reads as an
		// empty string, as DOM getAttribute returns.
		ModelCTRExpressionComponentBean modelExpressionComponent = new ModelCTRExpressionComponentBean();
		
		String logicName = ((Element)node).getAttribute("logic-name");
		String expression = ((Element)node).getAttribute("expression-content");
		String javaStep = ((Element)node).getAttribute("java-step");
		
		modelExpressionComponent.setLogicName(logicName);
		modelExpressionComponent.setExpression(expression);
		modelExpressionComponent.setJavaStep(javaStep);
		
		componentBeanList.add(modelExpressionComponent);
	}


	private void insertBizComponentBeanValue(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean logicComponentBean, String beanName,
			List<String> lisImportPath) {
		// Rebuilds a biz component call. The biz component is looked up by producer and id and
		// must exist. Its first input defines the event, its first output the declared result
		// variable, and the event and event result classes are registered for import.
		ModelCTRBizComponentBean modelBizComponent = new ModelCTRBizComponentBean();

		String bizComponentId = ((Element) node).getAttribute("biz-component-id");
		String bizElementIdx = ((Element) node).getAttribute("biz-element-idx");
		String producerId = ((Element) node).getAttribute("producer-id");

		String bizDisplayName = ((Element) node)
				.getAttribute("element-display-name");
		String bizOutputVarName = ((Element) node).getAttribute("output-var-name");
		modelBizComponent.setDisplayName(bizDisplayName);
		modelBizComponent.setIdx(bizElementIdx);

		// find biz component
		BizProcessControllerComponent bizComponent = (BizProcessControllerComponent) ComponentManager.getComponent(producerId, "biz", bizComponentId);
		
		// set bizComponent
		modelBizComponent.setProducerId(producerId);
		modelBizComponent.setId(bizComponentId);
		// biz component input
		ModelInterfaceInfo input = new ModelInterfaceInfo();
		EList<Interface> bizInput = bizComponent.getInputs();
		ModelInterfaceInfo tempModelInterfaceInfo = null;
		// Only the first input interface is used; without inputs the bean keeps a newly created
		// ModelInterfaceInfo.
		if (bizInput != null && bizInput.size() > 0) {
			tempModelInterfaceInfo = new ModelInterfaceInfo();
			tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(bizInput
					.get(0), "javaee", null);
			tempModelInterfaceInfo.setElementIdx(bizElementIdx);
			input = tempModelInterfaceInfo;
		}
		// set bizComponent input
		modelBizComponent.setInput(input);

		// get event class path
		String eventClassPath = null;
		String eventClassPathWithPath = null;
		String eventClassPrefixName = null;
		try {
			eventClassPath = getBizClassPackagePath(producerId, bizComponentId);
			//Instruction for whether to add EVENT package
			modelBizComponent.setEventClassPath("");
			//Instruction for whether to add EVENT_RESULT package
			modelBizComponent.setEventResultClassPath("");
			if (eventClassPath != null && !"".equals(eventClassPath)) {
				if (bizComponentId.indexOf('.') != -1) {
					eventClassPrefixName = changeInitialToUpper(bizComponentId
							.substring(bizComponentId.lastIndexOf('.') + 1));
				} else {
					eventClassPrefixName = changeInitialToUpper(bizComponentId);
				}
				// Biz event classes carry a _BIZ suffix. Example: component x.y.checkStock gives
				// CheckStock_BIZ and, with package app.biz, the class app.biz.CheckStock_BIZ.
				eventClassPrefixName = eventClassPrefixName+"_BIZ";
				eventClassPathWithPath = eventClassPath + "."
						+ eventClassPrefixName;
				
				//add event import path
					if(input.getInterfaceType() ==InterfaceType.TYPE_VOID_VALUE){
					// A void input uses the framework Empty class, imported once.
					if (!bizParmBean.getListEventImportPath().contains(
					"jp.co.eldeto.framework.base.event.Empty")) {
						bizParmBean.getListEventImportPath().add(
					"jp.co.eldeto.framework.base.event.Empty");
					}
					}else{
					// The path is already imported, or another import contains the same simple
					// name, so the class is named through the package prefix; otherwise it is
					// imported.
					if(bizParmBean.getListEventImportPath().contains(
							eventClassPathWithPath)
							|| isExistSameNameClass(bizParmBean.getListEventImportPath(), eventClassPrefixName)){
						//not EVENT package,set class path
						modelBizComponent.setEventClassPath(eventClassPath+".");
					}else{
						bizParmBean.getListEventImportPath().add(
								eventClassPathWithPath);
					}
			}

				//add event result import path
				if (!bizParmBean.getListEventResultImportPath().contains(
							eventClassPathWithPath)
							&& !isExistSameNameClass(bizParmBean.getListEventResultImportPath(),eventClassPrefixName)) {
					// The event result list applies the same rule: import when new and not
					// clashing, otherwise set the result class prefix.
					bizParmBean.getListEventResultImportPath().add(
							eventClassPathWithPath);
				}else{
					//set EVENT_RESULT flag
					modelBizComponent.setEventResultClassPath(eventClassPath+".");
				}
			}
		} catch (Exception e) {
			// A failure to compute the package path is printed and leaves the class path prefixes
			// as they were set.
			e.printStackTrace();
		}
		// set bizComponent input-mapping
		NodeList nodeList = ((Element) node)
				.getElementsByTagName("input-mapping");
		ModelMappingInfo tempModelMappingInfo = null;
		ModelSubMappingInfo subMappingInfo = null;
		List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
		Node tempNode = null;
		// Every input-mapping descendant becomes a mapping pair whose source and target interfaces
		// are rebuilt from their attributes.
		if (nodeList != null) {
			// generate input-mapping bean
			for (int i = 0; i < nodeList.getLength(); i++) {
				tempNode = nodeList.item(i);
				tempModelMappingInfo = new ModelMappingInfo();
				// set formate-id
				tempModelMappingInfo.setFormatId(((Element) tempNode)
						.getAttribute("format-id"));
				// SOURCE
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element) tempNode)
						.getAttribute("src-type"));
				subMappingInfo.setId(((Element) tempNode)
						.getAttribute("src-element-idx"));
				subMappingInfo.setVarAttributeType(((Element) tempNode)
						.getAttribute("src-attribute-type"));
				subMappingInfo.setVarWithPath(((Element) tempNode)
						.getAttribute("src-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getSrcInterfaceFromMappingNode(((Element) tempNode)));
				// add SOURCE
				tempModelMappingInfo.setSourceInfo(subMappingInfo);
				// TARGET
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element) tempNode)
						.getAttribute("target-type"));
				subMappingInfo.setId(((Element) tempNode)
						.getAttribute("target-element-idx"));
				subMappingInfo.setVarAttributeType(((Element) tempNode)
						.getAttribute("target-attribute-type"));
				subMappingInfo.setVarWithPath(((Element) tempNode)
						.getAttribute("target-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getTargetInterfaceFromMappingNode(((Element) tempNode)));
				// add TARGET
				tempModelMappingInfo.setTargetInfo(subMappingInfo);
				// add to mapList
				mapList.add(tempModelMappingInfo);
			}
		}
		// set bizComponent input-mapping
		modelBizComponent.setLisInputMappingInfo(mapList);

		// biz component output
		EList<Interface> outputInterface = bizComponent.getOutputs();
		// Only the first output is used. A primitive output records its import and is then
		// declared by the last segment of its type path.
		if (outputInterface != null && outputInterface.size() > 0) {
			tempModelInterfaceInfo = new ModelInterfaceInfo();
			tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(outputInterface
					.get(0), "javaee", lisImportPath);
			// set varname
			tempModelInterfaceInfo.setVarName(bizOutputVarName);
			// check primitive type
			if (tempModelInterfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE) {
				// adjust import for primitive
				setPrimitiveImportType(tempModelInterfaceInfo);
				// change to the corresponding primitive type
				tempModelInterfaceInfo.setVarType(getAttributeOfVarWithPath(tempModelInterfaceInfo.getVarType()));
			}
			
			// set elementidx
			tempModelInterfaceInfo.setElementIdx(bizElementIdx);
			modelBizComponent.setOutput(tempModelInterfaceInfo);

			// check if list
			if (tempModelInterfaceInfo.isList()) {
				bizParmBean.setHasListType(true);
			}

			// At process level the result variable is declared on the biz parm; inside a logic
			// block it is declared on the enclosing logic bean, which parseComponentBean emits
			// inside that block.
			if (beanName.equals("process")) {
				// process
				bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
			} else {
				// logic-component
				logicComponentBean.getLisDeclareInterfaceInfo().add(
						tempModelInterfaceInfo);
			}
		}

		componentBeanList.add(modelBizComponent);
	}

	private void insertFunctionComponentBeanValue(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean logicComponentBean, String beanName,
			List<String> lisImportPath) {
		// Rebuilds a function component call from the function component found by producer and id,
		// which must exist. Every input becomes a declared variable and part of the argument list,
		// and the first output, if any, becomes the result variable.
		ModelCTRFunctionComponentBean modelFcComponent = new ModelCTRFunctionComponentBean();

		String fcComponentId = ((Element)node).getAttribute("fc-component-id");

		String fcElementIdx = ((Element)node).getAttribute("fc-element-idx");
		String producerId = ((Element)node).getAttribute("producer-id");

		String fcDisplayName = ((Element)node).getAttribute("element-display-name");
		String fcOutputVarName = ((Element)node).getAttribute("output-var-name");
		modelFcComponent.setDisplayName(fcDisplayName);
		modelFcComponent.setIdx(fcElementIdx);

		// find fc component
		FunctionComponent fcComponent = (FunctionComponent) ComponentManager
				.getComponent(producerId,"fc",fcComponentId);

		modelFcComponent.setJavaMethodName(fcComponent.getJavaMethodName());
		modelFcComponent.setJavaSrcPath(fcComponent.getJavaSrcPath());
		modelFcComponent.setProducerId(fcComponent.getProducerId());
		modelFcComponent.setId(fcComponentId);

		// fc component input
		String inputParameter = "";
		List<ModelInterfaceInfo> input = new ArrayList<ModelInterfaceInfo>();
		EList<Interface> fcInput = fcComponent.getInputs();
		ModelInterfaceInfo tempModelInterfaceInfo = null;
		if (fcInput != null) {
			for (Interface inputInterface : fcInput) {
				tempModelInterfaceInfo = new ModelInterfaceInfo();
				tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(
						inputInterface, "javaee", lisImportPath);
				// getInterfaceInfo may give no producer id; the component's producer id is used
				// then.
				if(tempModelInterfaceInfo !=null && (tempModelInterfaceInfo.getProducerId() == null || "".equals(tempModelInterfaceInfo.getProducerId()))){
					tempModelInterfaceInfo.setProducerId(fcComponent.getProducerId());
				}
				// Arguments are the input variable names suffixed with the element index, joined
				// by commas. Example: inputs a and b at index 4 give a_4,b_4.
				if (inputParameter.equals("")) {
					inputParameter = tempModelInterfaceInfo.getVarName() + "_"
							+ fcElementIdx;
				} else {
					inputParameter += "," + tempModelInterfaceInfo.getVarName()
							+ "_" + fcElementIdx;
				}
				// check primitive type
				if (tempModelInterfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE) {
					// adjust import for primitive
					setPrimitiveImportType(tempModelInterfaceInfo);
					// change to the corresponding primitive type
					tempModelInterfaceInfo.setVarType(getAttributeOfVarWithPath(tempModelInterfaceInfo.getVarType()));
				}

				// check if list
				if (tempModelInterfaceInfo.isList()) {
					bizParmBean.setHasListType(true);
				}

				// set elementidx
				tempModelInterfaceInfo.setElementIdx(fcElementIdx);
				input.add(tempModelInterfaceInfo);
			}
		}
		// set fcComponent input
		modelFcComponent.setInput(input);

		// process and logic-component differentiate
		if (beanName.equals("process")) {
			// process
			bizParmBean.getInterfaceInfo().addAll(input);
		} else {
			// logic-component
			logicComponentBean.getLisDeclareInterfaceInfo().addAll(input);
		}

		// set fcComponent input-parm
		modelFcComponent.setInputParameter(inputParameter);

		// set fcComponent input-mapping
		NodeList nodeList = ((Element)node)
				.getElementsByTagName("input-mapping");
		ModelMappingInfo tempModelMappingInfo = null;
		ModelSubMappingInfo subMappingInfo = null;
		List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
		Node tempNode = null;
		if (nodeList != null) {
			// generate input-mapping bean
			for (int i = 0; i < nodeList.getLength(); i++) {
				tempNode = nodeList.item(i);
				tempModelMappingInfo = new ModelMappingInfo();
				// set formate-id
				tempModelMappingInfo.setFormatId(((Element)tempNode)
						.getAttribute("format-id"));
				// SOURCE
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element)tempNode)
						.getAttribute("src-type"));
				subMappingInfo.setId(((Element)tempNode)
						.getAttribute("src-element-idx"));
				subMappingInfo.setVarAttributeType(((Element)tempNode)
						.getAttribute("src-attribute-type"));
				subMappingInfo.setVarWithPath(((Element)tempNode)
						.getAttribute("src-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getSrcInterfaceFromMappingNode(((Element)tempNode)));
				// add SOURCE
				tempModelMappingInfo.setSourceInfo(subMappingInfo);
				// TARGET
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element)tempNode)
						.getAttribute("target-type"));
				subMappingInfo.setId(((Element)tempNode)
						.getAttribute("target-element-idx"));
				subMappingInfo.setVarAttributeType(((Element)tempNode)
						.getAttribute("target-attribute-type"));
				subMappingInfo.setVarWithPath(((Element)tempNode)
						.getAttribute("target-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getTargetInterfaceFromMappingNode(((Element)tempNode)));
				// add TARGET
				tempModelMappingInfo.setTargetInfo(subMappingInfo);
				// add to mapList
				mapList.add(tempModelMappingInfo);
			}
		}
		// set fcComponent input-mapping
		modelFcComponent.setLisInputMappingInfo(mapList);

		// fc component output
		EList<Interface> outputInterface = fcComponent.getOutputs();
		if (outputInterface != null && outputInterface.size() > 0) {
			// Unlike the inputs above, the output type of a primitive is not shortened to its last
			// segment here; only its import is recorded.
			tempModelInterfaceInfo = new ModelInterfaceInfo();
			tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(outputInterface
					.get(0), "javaee", lisImportPath);
			// set varname
			tempModelInterfaceInfo.setVarName(fcOutputVarName);
			// check primitive type
			if (tempModelInterfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE) {
				// adjust import for primitive
				setPrimitiveImportType(tempModelInterfaceInfo);
			}
			// check if list
			if (tempModelInterfaceInfo.isList()) {
				bizParmBean.setHasListType(true);
			}
			// set elementidx
			tempModelInterfaceInfo.setElementIdx(fcElementIdx);
			modelFcComponent.setOutput(tempModelInterfaceInfo);
			if (beanName.equals("process")) {
				// process
				bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
			} else {
				// logic-component
				logicComponentBean.getLisDeclareInterfaceInfo().add(
						tempModelInterfaceInfo);
			}
		}

		// The bean is added after its declarations, so the declarations are already registered
		// when code is generated.
		componentBeanList.add(modelFcComponent);
	}

	
	private void insertDaoComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean logicComponentBean,
			String beanName,
			List<String> lisImportPath
		){
		// Rebuilds a DAO call from its attributes and the DAO component found by producer and id,
		// which must exist. Read type, data source and order-by settings come from the file;
		// method name, source path, interface name and CRUD type come from the component.
		ModelCTRDaoComponentBean modelDaoComponent = new ModelCTRDaoComponentBean();
		
		
		String daoComponentId = ((Element)node).getAttribute("dao-component-id");
		String daoElementIdx = ((Element)node).getAttribute("dao-element-idx");
		String producerId = ((Element)node).getAttribute("producer-id");
		String daoDisplayName = ((Element)node).getAttribute("element-display-name");
		String daoOutputVarName = ((Element)node).getAttribute("output-var-name");
		String orderByClause = ((Element)node).getAttribute("order-by-clause");
		boolean isCustomerOrderByClause = Boolean.valueOf(((Element)node).getAttribute("is-customer-order-by")); 
		
		
		modelDaoComponent.setReadTypeValue(((Element)node).getAttribute("read-type"));
		modelDaoComponent.setDataSourceType(((Element)node).getAttribute("data-source-type"));
		modelDaoComponent.setSystemDataSourceConnectId(((Element)node).getAttribute("system-datasource-connectid"));
		modelDaoComponent.setOrderByClause(orderByClause);
		modelDaoComponent.setNeedOrderByClauseParm(isCustomerOrderByClause);
		
		
		modelDaoComponent.setDisplayName(daoDisplayName);
		modelDaoComponent.setIdx(daoElementIdx);
		DAOComponent daoComponent = (DAOComponent)ComponentManager.getComponent(producerId, "dao", daoComponentId);
		modelDaoComponent.setJavaMethodName(daoComponent.getJavaMethodName());	
		modelDaoComponent.setJavaSrcPath(daoComponent.getJavaSrcPath());
		modelDaoComponent.setProducerId(daoComponent.getProducerId());
		modelDaoComponent.setId(daoComponentId);
		modelDaoComponent.setDaoInterfaceName(daoComponent.getDAOInterfaceName());
		
		
		// data source type 0 uses the application's own config, others the "_sys" one
		String appId = null;
		if(modelDaoComponent.getDataSourceType().equals(String.valueOf(0))){
			appId = producerId + ".conf." + ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId);
		}else{
			appId = producerId + ".conf." + ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId) + "_sys";
		}
		modelDaoComponent.setAppId(appId);
		// The DAO key is the component id up to its last dot; example app.dao.findUser gives
		// app.dao. The id must contain a dot.
		modelDaoComponent.setDaokey(daoComponentId.substring(0, daoComponentId.lastIndexOf('.')));
		modelDaoComponent.setCrudType(String.valueOf(daoComponent.getCrudType().getValue()));
		
		String inputParameter = "";
		List<ModelInterfaceInfo> input = new ArrayList<ModelInterfaceInfo>();
		EList<Interface> fcInput = daoComponent.getInputs();
		// For a READ DAO the read type picks method and inputs: 2 prefixes count, 3 prefixes
		// exists, and 1 and 0 keep the method name, each with its matching inputs. Example: method
		// findUser with read type 2 becomes countFindUser. Other CRUD types use getInputs as is.
		if(daoComponent.getCrudType() == CrudType.READ){
			if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(2))){
				modelDaoComponent.setJavaMethodName("count"+changeInitialToUpper(daoComponent.getJavaMethodName()));
				
				fcInput = daoComponent.getInputs(ReadType.COUNT);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(3))){
				modelDaoComponent.setJavaMethodName("exists"+changeInitialToUpper(daoComponent.getJavaMethodName()));
				
				fcInput = daoComponent.getInputs(ReadType.EXIST);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(1))){
				fcInput = daoComponent.getInputs(ReadType.FETCH);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(0))){
				fcInput = daoComponent.getInputs(ReadType.SELECT);
			}
			
			
		}
		ModelInterfaceInfo tempModelInterfaceInfo = null;
		
		
		
		if(fcInput != null){
			for (Interface inputInterface : fcInput) {
				tempModelInterfaceInfo = new ModelInterfaceInfo();
				tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(inputInterface, "javaee", lisImportPath);
				// Inputs become arguments named variable plus element index, comma separated, and
				// each is declared with the given producer id.
				if(inputParameter.equals("")){
					inputParameter = tempModelInterfaceInfo.getVarName()+"_"+daoElementIdx;
				}else{
					inputParameter = inputParameter+","+tempModelInterfaceInfo.getVarName()+"_"+daoElementIdx;
				}
				if(tempModelInterfaceInfo.isList()){
					bizParmBean.setHasListType(true);
				}
				
				tempModelInterfaceInfo.setProducerId(producerId);
				tempModelInterfaceInfo.setElementIdx(daoElementIdx);
				input.add(tempModelInterfaceInfo);
			}
		}
		modelDaoComponent.setInput(input);
		
		// Declarations go to the biz parm at process level and to the enclosing logic bean inside
		// a block.
		if(beanName.equals("process")){
			bizParmBean.getInterfaceInfo().addAll(input);
		}else{
			logicComponentBean.getLisDeclareInterfaceInfo().addAll(input);
		}
		modelDaoComponent.setInputParameter(inputParameter);
		
		NodeList nodeList = ((Element)node).getElementsByTagName("input-mapping");
        ModelMappingInfo tempModelMappingInfo = null;
        ModelSubMappingInfo subMappingInfo = null;
        List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
        Node tempNode = null;
        if(nodeList != null){
            for(int i=0; i<nodeList.getLength(); i++){
            	tempNode = nodeList.item(i);
            	tempModelMappingInfo =  new ModelMappingInfo();
            	tempModelMappingInfo.setFormatId(((Element)tempNode).getAttribute("format-id"));
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("src-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("src-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("src-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("src-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getSrcInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setSourceInfo(subMappingInfo);
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("target-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("target-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("target-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("target-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getTargetInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setTargetInfo(subMappingInfo);
            	
            	mapList.add(tempModelMappingInfo);
            }
        }
        
        modelDaoComponent.setLisInputMappingInfo(mapList);
        
        
        Interface outputInterface = null;
        // The output is chosen the same way: by read type for READ, otherwise the first declared
        // output, if any.
        if(daoComponent.getCrudType() == CrudType.READ){
        	if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(2))){
        		outputInterface = daoComponent.getOutput(ReadType.COUNT);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(3))){
				outputInterface = daoComponent.getOutput(ReadType.EXIST);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(1))){
				outputInterface = daoComponent.getOutput(ReadType.FETCH);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(0))){
				outputInterface = daoComponent.getOutput(ReadType.SELECT);
			}
		}else{
			if(daoComponent.getOutputs() != null && daoComponent.getOutputs().size() > 0){
				outputInterface = daoComponent.getOutputs().get(0);
			}
		}
        if(outputInterface != null){
        	tempModelInterfaceInfo = new ModelInterfaceInfo();
        	tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(outputInterface, "javaee", lisImportPath);
        	tempModelInterfaceInfo.setVarName(daoOutputVarName);
        	// The primitive type needs its import type set before the bean is registered.
        	if(tempModelInterfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE){
        		setPrimitiveImportType(tempModelInterfaceInfo);
        	}
        	if(tempModelInterfaceInfo.isList()){
        		bizParmBean.setHasListType(true);
        	}
        	
        	tempModelInterfaceInfo.setProducerId(producerId);
        	tempModelInterfaceInfo.setElementIdx(daoElementIdx);
		    modelDaoComponent.setOutput(tempModelInterfaceInfo);
		    if(beanName.equals("process")){
		    	bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
		    }else{
		    	logicComponentBean.getLisDeclareInterfaceInfo().add(tempModelInterfaceInfo);
		    }
        }
        
        
		componentBeanList.add(modelDaoComponent);
	}

	
	
	
	private void insertFinishComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			List<String> lisImportPath,
			ParmBeanEventEventResult eventResultParm
		){
		// Rebuilds a controller end from its attributes. The output interface is declared on the
		// biz parm and, unless void, published as an event result output; the input mappings are
		// read back as in the other builders.
		ModelCTRFinishComponentBean finishComponentBean = new ModelCTRFinishComponentBean();
		
		
		finishComponentBean.setEndElementId(((Element)node).getAttribute("end-element-id"));
		finishComponentBean.setIdx(((Element)node).getAttribute("end-element-idx"));
		finishComponentBean.setEndTypeId(((Element)node).getAttribute("end-type-id"));
		
		
		ModelInterfaceInfo interfaceInfo = new ModelInterfaceInfo();
		// output-interface-type must be an integer string.
		interfaceInfo.setInterfaceType(Integer.parseInt(((Element)node).getAttribute("output-interface-type")));
		interfaceInfo.setList(Boolean.parseBoolean(((Element)node).getAttribute("output-is-list")));
		interfaceInfo.setModelId(((Element)node).getAttribute("output-model-id"));
		interfaceInfo.setProducerId(((Element)node).getAttribute("output-producer-id"));
		interfaceInfo.setVarName(((Element)node).getAttribute("output-var-name"));
		interfaceInfo.setVarType(((Element)node).getAttribute("output-var-type"));
		interfaceInfo.setNillable(Boolean.parseBoolean(((Element)node).getAttribute("output-var-Type-isNillable")));
		
		// The type as read is kept for the event result, because the XSD branch below may give the
		// two sides different names.
		String eventResultVarType = interfaceInfo.getVarType();
		
		
		// For the XSD type the XSD import is added to both import lists, and each side keeps the name it
		// returned.
		if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_XSD_VALUE){
			if(interfaceInfo.getXsdModel() != null){
				interfaceInfo.setVarType(addXsdImportPath(lisImportPath, interfaceInfo.getXsdModel()));
	        	eventResultVarType = addXsdImportPath(eventResultParm.getLisImportPath(), interfaceInfo.getXsdModel());
			}
		}
		if(interfaceInfo.isList()){
			eventResultParm.setHasArrayType(true);
			bizParmBean.setHasListType(true);
		}
		// For the primitive type the import type is set first, and then the var type is reduced by
		// getAttributeOfVarWithPath.
		if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE){
    		setPrimitiveImportType(interfaceInfo);
    		interfaceInfo.setVarType(getAttributeOfVarWithPath(interfaceInfo.getVarType()));
		}
		
		
		// Void outputs are not published to the event result. Other types are cloned so that
		// later changes to the biz-side interface do not touch the event-result copy.
		if(interfaceInfo.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
			ModelInterfaceInfo eventResultOutput = interfaceInfo.clone();
			eventResultOutput.setElementIdx(finishComponentBean.getIdx());
			
			if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_XSD_VALUE){
				eventResultOutput.setVarType(eventResultVarType);
			}
			eventResultParm.getOutputModels().add(eventResultOutput);
		}
		
		interfaceInfo.setElementIdx(finishComponentBean.getIdx());
		finishComponentBean.setOutputInterface(interfaceInfo);
		bizParmBean.getInterfaceInfo().add(interfaceInfo);
		
		
		
		NodeList nodeList = ((Element)node).getElementsByTagName("input-mapping");
        ModelMappingInfo tempModelMappingInfo = null;
        ModelSubMappingInfo subMappingInfo = null;
        List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
        Node tempNode = null;
        if(nodeList != null){
            for(int i=0; i<nodeList.getLength(); i++){
            	tempNode = nodeList.item(i);
            	tempModelMappingInfo =  new ModelMappingInfo();
            	tempModelMappingInfo.setFormatId(((Element)tempNode).getAttribute("format-id"));
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("src-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("src-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("src-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("src-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getSrcInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setSourceInfo(subMappingInfo);
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("target-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("target-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("target-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("target-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getTargetInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setTargetInfo(subMappingInfo);
            	
            	mapList.add(tempModelMappingInfo);
            }
        }
        finishComponentBean.setMappingData(mapList);
		
        
		// The finish bean is added after its output is declared, in document order among its
		// siblings.
		componentBeanList.add(finishComponentBean);
	}

	
	
	
	private void insertLogicComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			List<String> lisImportPath,
			ParmBeanEventEventResult eventResultParm
		){
		// Rebuilds a logic block: name, condition, comment, parameter, input expression and index,
		// then its input and output interfaces, then its children. These are parsed recursively
		// with this bean as owner, so their declarations go to this block.
		ModelCTRLogicComponentBean logicComponentBean = new ModelCTRLogicComponentBean();
		List<ModelCTRComponentBean> logicComponentBeanList = new ArrayList<ModelCTRComponentBean>();
    	
    	
    	logicComponentBean.setName(((Element)node).getAttribute("name"));
    	// an empty condition means the logic block always runs
    	if(((Element)node).getAttribute("condition").equals("")){
    		logicComponentBean.setCondition("1==1");   
    	}else{
    		logicComponentBean.setCondition(((Element)node).getAttribute("condition"));   
    	}
    	logicComponentBean.setComment(((Element)node).getAttribute("comment"));
    	logicComponentBean.setParameter(((Element)node).getAttribute("parameter"));
    	logicComponentBean.setInuputExpression(((Element)node).getAttribute("input-express"));
    	logicComponentBean.setIdx(((Element)node).getAttribute("idx"));
    	
    	
    	ModelInterfaceInfo interfaceInfo = null;
    	
        interfaceInfo = new ModelInterfaceInfo();
        // The interface type attribute must be an integer string.
        interfaceInfo.setInterfaceType(Integer.parseInt(((Element)node).getAttribute("input-interface-type")));
        // For the void type only the interface type is set. Its list flag, names and var type stay
        // at their defaults.
        if(interfaceInfo.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
	        interfaceInfo.setList(Boolean.parseBoolean(((Element)node).getAttribute("input-is-list")));
	        interfaceInfo.setModelId(((Element)node).getAttribute("input-model-id"));
	        interfaceInfo.setProducerId(((Element)node).getAttribute("input-producer-id"));
	        interfaceInfo.setVarName(((Element)node).getAttribute("input-var-name"));
	        
	        String isNillable = ((Element)node).getAttribute("input-var-Type-isNillable");
	        interfaceInfo.setNillable(isNillable == null ? false: Boolean.parseBoolean(isNillable));
	        
	        String inputVarType = "";
	        // For the XSD type without an XSD model the var type stays an empty string.
	        if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_XSD_VALUE){
		        if(interfaceInfo.getXsdModel() != null){
		        	inputVarType = addXsdImportPath(lisImportPath, interfaceInfo.getXsdModel());
		        }
	        }else{
	        	inputVarType = ((Element)node).getAttribute("input-var-type");
	        }
	        interfaceInfo.setVarType(inputVarType);
        }
        
        
        if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE){
    		setPrimitiveImportType(interfaceInfo);
    		interfaceInfo.setVarType(getAttributeOfVarWithPath(interfaceInfo.getVarType()));
		}
        
        
		if(interfaceInfo.isList()){
			bizParmBean.setHasListType(true);
		}
        
        // Both interfaces take the block's index, so their variables are declared as name
        // underscore index.
        interfaceInfo.setElementIdx(logicComponentBean.getIdx());
        logicComponentBean.setInputInterface(interfaceInfo);
        
        
        interfaceInfo = new ModelInterfaceInfo();
        interfaceInfo.setInterfaceType(Integer.parseInt(((Element)node).getAttribute("output-interface-type")));
        if(interfaceInfo.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
	        interfaceInfo.setList(Boolean.parseBoolean(((Element)node).getAttribute("output-is-list")));
	        interfaceInfo.setModelId(((Element)node).getAttribute("output-model-id"));
	        interfaceInfo.setProducerId(((Element)node).getAttribute("output-producer-id"));
	        interfaceInfo.setVarName(((Element)node).getAttribute("output-var-name"));
	        
	        String isNillable = ((Element)node).getAttribute("output-var-Type-isNillable");
	        interfaceInfo.setNillable(isNillable == null ? false: Boolean.parseBoolean(isNillable));
	        
	        String outputType = null;
	        // For the XSD type without an XSD model the output var type stays null, unlike the input
	        // side, where it stays empty.
	        if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_XSD_VALUE){
		        if(interfaceInfo.getXsdModel() != null){
		        	outputType = addXsdImportPath(lisImportPath, interfaceInfo.getXsdModel());
		        }
	        }else{
	        	outputType = ((Element)node).getAttribute("output-var-type");
	        }
	        interfaceInfo.setVarType(outputType);
        }
        
        
        // On the output side the primitive type only gets its import type, and its var type is
        // kept as read.
        if(interfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE){
    		setPrimitiveImportType(interfaceInfo);
		}
        
        
		if(interfaceInfo.isList()){
			bizParmBean.setHasListType(true);
		}
        
        interfaceInfo.setElementIdx(logicComponentBean.getIdx());
        logicComponentBean.setOutputInterface(interfaceInfo);
        
        String beanName = "logic";
        NodeList logicNodeList = node.getChildNodes();
        // Children are parsed with bean name logic, so the builders record their declarations on
        // this bean instead of the biz parm.
        parseContentNodeList(logicNodeList,logicComponentBeanList, bizParmBean, logicComponentBean, beanName, lisImportPath, eventResultParm);
        
        logicComponentBean.setComponentBeanList(logicComponentBeanList);
        componentBeanList.add(logicComponentBean);
	}

	
	
	
	/**
	 * Rebuilds a logic finish: only its input mappings, with the bean flagged as a logic finish so
	 * code generation emits the mappings without ending the controller.
	 */
	private void insertLogicFinishComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList
		){
		ModelCTRFinishComponentBean finishComponentBean = new ModelCTRFinishComponentBean();
		finishComponentBean.setLogicFinish(true);
		List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
		
		NodeList nodeList = ((Element)node).getElementsByTagName("input-mapping");
        ModelMappingInfo tempModelMappingInfo = null;
        ModelSubMappingInfo subMappingInfo = null;
        Node tempNode = null;
        if(nodeList != null){
            for(int i=0; i<nodeList.getLength(); i++){
            	tempNode = nodeList.item(i);
            	tempModelMappingInfo =  new ModelMappingInfo();
            	tempModelMappingInfo.setFormatId(((Element)tempNode).getAttribute("format-id"));
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("src-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("src-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("src-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("src-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getSrcInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setSourceInfo(subMappingInfo);
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("target-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("target-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("target-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("target-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getTargetInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setTargetInfo(subMappingInfo);
            	
            	mapList.add(tempModelMappingInfo);
            }
        }
        finishComponentBean.setMappingData(mapList);
		componentBeanList.add(finishComponentBean);
	}


	/**
	 * 事前生成情報のノード属性を解析し、子ノードを続けて解析する。
	 *
	 * @param node
	 * @param eventParmBean
	 * @param parseFileType
	 */
	private void insertJavaEECTRMiddleFileBizNode(Node node,
			ParmBeanEvent eventParmBean, String parseFileType) {
		// Sets prefix, component id and producer id again from the biz element, then walks its
		// process children.
		String tempNodeValue = null;
		tempNodeValue = ((Element) node).getAttribute("prefix-name") == null ? ""
				: ((Element) node).getAttribute("prefix-name");
		eventParmBean.setPrefixName(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("ctr-component-id") == null ? ""
				: ((Element) node).getAttribute("ctr-component-id");
		eventParmBean.setCtrComponentId(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("producer-id") == null ? ""
				: ((Element) node).getAttribute("producer-id");
		eventParmBean.setProducerId(tempNodeValue);
		NodeList tempList = node.getChildNodes();
		parseJavaEECTRMiddleFileNodeList(tempList, eventParmBean, parseFileType);
	}


	/**
	 * 事前生成情報の解析ロジック・イベントリスナー情報の解析
	 *
	 * @param node
	 * @param eventParmBean
	 * @param parseFileType
	 */
	private void insertJavaEECTRMiddleFileEventListenerNode(Node node,
			ParmBeanEvent eventParmBean, String parseFileType) {
		String tempNodeValue = null;
		ParmBeanEventEventListener eListenerParmBean = eventParmBean
				.getEventListenerParm();
		ParmBeanEventEvent eParmBean = eventParmBean.getEventParm();

		tempNodeValue = ((Element) node).getAttribute("prefix-name") == null ? ""
				: ((Element) node).getAttribute("prefix-name");
		eventParmBean.setPrefixName(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("ctr-component-id") == null ? ""
				: ((Element) node).getAttribute("ctr-component-id");
		eventParmBean.setCtrComponentId(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("producer-id") == null ? ""
				: ((Element) node).getAttribute("producer-id");
		eventParmBean.setProducerId(tempNodeValue);
		// is-aotu-transition keeps the spelling used by createEventListenerNode.
		tempNodeValue = ((Element) node).getAttribute("is-aotu-transition");
		eventParmBean.setAutoTransition(Boolean.parseBoolean(tempNodeValue));
		tempNodeValue = ((Element) node).getAttribute("event-key");
		eventParmBean.setConfigFileKey(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("factory-class-path");
		eListenerParmBean.setFactoryClassPath(tempNodeValue);
		// parentの親イベントリスナークラスのパスの取得。
		tempNodeValue = ((Element) node)
				.getAttribute("parent-eventlistener-path");
		eListenerParmBean.setParentEventListenerPath(tempNodeValue);
		// The parent listener name is the last dot-separated segment of its path; example
		// fw.base.BaseListener gives BaseListener.
		if (eListenerParmBean.getParentEventListenerPath() != null) {
			// parentの親イベントリスナークラス名の取得。
			if (eListenerParmBean.getParentEventListenerPath().indexOf('.') != -1) {
				eListenerParmBean.setParentEventListenerName(eListenerParmBean.getParentEventListenerPath().substring(
						eListenerParmBean.getParentEventListenerPath()
								.lastIndexOf('.') + 1));
			} else {
				eListenerParmBean
						.setParentEventListenerName(eListenerParmBean
								.getParentEventListenerPath());
			}
		}
		BizProcessControllerComponent ctrComponent = null;
		// The parse type selects which kind of component to look up. It must be biz or ctr, and
		// the component must exist, because its starter interface is read without a check.
		if (parseFileType.equals("biz")) {
			ctrComponent = (BizProcessControllerComponent) ComponentManager
					.getComponent(eventParmBean.getProducerId(), "biz",
							eventParmBean.getCtrComponentId());
		} else if (parseFileType.equals("ctr")) {
			ctrComponent = (BizProcessControllerComponent) ComponentManager
					.getComponent(eventParmBean.getProducerId(), "ctr",
							eventParmBean.getCtrComponentId());
		}

		Interface input = ctrComponent.getStarterElementInerface();
		ModelInterfaceInfo inputModel = null;
		XSDUtil xsdUtil = new XSDUtil();
		if (input != null) {
			inputModel = UtilCodeGen.getInterfaceInfo(input, "javaee",
					eListenerParmBean.getLisImportPath());
			eListenerParmBean.setInput(inputModel);
			eListenerParmBean.setStartVarName(inputModel.getVarName());

			// An XSD input sets the event's import to the XSD class path. A dotted primitive type
			// is imported by the event and, once, by the listener, and is then shortened to its
			// last segment.
			if (inputModel.getInterfaceType() == InterfaceType.TYPE_XSD_VALUE
					&& inputModel.getXsdModel() != null) {
				eParmBean.setImportPath(
						xsdUtil.getXsdPath(inputModel.getXsdModel()));
			}
			if (inputModel.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE) {
				if (inputModel.getVarType().indexOf('.') != -1) {
					eParmBean.setImportPath(inputModel.getVarType());
					if (!eListenerParmBean.getLisImportPath().contains(
							inputModel.getVarType())) {
						eListenerParmBean.getLisImportPath().add(
								inputModel.getVarType());
					}
				}
				inputModel.setVarType(getAttributeOfVarWithPath(inputModel
						.getVarType()));
			}
			// The event input is always exposed as the variable model with no index suffix.
			inputModel.setVarName("model");
			inputModel.setElementIdx("");
			eParmBean.setInputModel(inputModel);
		}
		eventParmBean.setEventListenerParm(eListenerParmBean);
		eventParmBean.setEventParm(eParmBean);
	}


	/**
	 * service-configを作成する。
	 *
	 * @param filePath
	 * @param serviceParm
	 * @param converterClassName
	 * @param controllerObjectClassName
	 */
	public void genServiceConfigXml(String filePath,
			ParmBeanService serviceParm, String converterClassName,
			String controllerObjectClassName) {
		// Adds or replaces one service in a service-config XML file. When the file is found it is
		// loaded and the service is replaced in place; otherwise a new document gets a
		// service-config root, fixed error pages and the service. When File.exists is true but
		// FileUtil.existFile is false, the file is deleted first and rebuilt. IO, SAX and parser
		// configuration errors are printed and not passed on.
		XMLDocumentImpl xmlImpl = null;
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Node rootNode = null;
		try {
			File file = new File(filePath);
			boolean canonicalPathExistCheck = FileUtil.existFile(filePath);
			if (file.exists() && !canonicalPathExistCheck) {
				file.delete();
			}
			if (canonicalPathExistCheck) {
				xmlImpl = new XMLDocumentImpl(file);
				doc = xmlImpl.getDocument();
				createServiceConfigNode(doc, serviceParm, converterClassName,
						controllerObjectClassName);
			} else {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();

				rootNode = doc.createElement("service-config");
				doc.appendChild(rootNode);

				createServiceConfigNode(rootNode, doc, serviceParm,
						converterClassName, controllerObjectClassName);
			}
			// Both branches end by writing the whole document back to the same file.
			xmlImpl = new XMLDocumentImpl(doc);
			xmlImpl.writeToFile(file);
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		} catch (IOException e) {
			e.printStackTrace();
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		} catch (SAXException e) {
			e.printStackTrace();
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		} finally {
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		}

	}


	/**
	 * Updates a loaded service-config document. It removes each service whose service-id text
	 * equals this service's id, then appends a new service with id, validators, optional
	 * converter, transition class, next pages and controller class. The document must already
	 * contain a service-config element.
	 */
	private void createServiceConfigNode(Document doc,
			ParmBeanService serviceParm, String converterClassName,
			String controllerObjectClassName) {
		if (serviceParm == null) {
			return;
		}
		String serviceId = serviceParm.getConfigFileKey();
		String servicePackagePath = serviceParm.getServicePackagePath();
		// transitionクラス生成用のプレフィックスの定義
		String servicePrefixName = serviceParm.getPrefixName();
		ParmBeanServiceController serviceControllerParm = serviceParm
				.getServiceControllerParm();
		NodeList nodeList = doc.getElementsByTagName("service-config");
		// The first service-config element is the parent of the new service entry.
		Node rootNode = nodeList.item(0);

		// 既存serviceノードの削除
		NodeList list = doc.getElementsByTagName("service-id");
		if (list != null && list.getLength() > 0) {
			Node serviceIdNode = null;
			for (int i = 0; i < list.getLength(); i++) {
				serviceIdNode = list.item(i);
				if (serviceIdNode != null
						&& serviceIdNode.getTextContent().equals(serviceId)) {
					// 同じservice-idを持つserviceノードを削除する。
					Node serviceNode = serviceIdNode.getParentNode();
					serviceNode.getParentNode().removeChild(serviceNode);
				}
			}
		}
		// 新しいserviceノードの設定
		Element serviceNode = doc.createElement("service");
		rootNode.appendChild(serviceNode);

		// Without a service controller parm an empty service element is still appended.
		if (serviceControllerParm != null) {
			Element serviceIdNode = doc.createElement("service-id");
			serviceNode.appendChild(serviceIdNode);
			serviceIdNode.setTextContent(serviceId);

			createValidationNode(serviceNode, doc, serviceParm);

			// コンバータ情報
			if (converterClassName != null
					&& controllerObjectClassName != null) {
				// The converter block is written only when both names are given; its init-param
				// passes the controller object class under the name object.
				Element controllerConverterNode = doc
						.createElement("controller-converter");
				serviceNode.appendChild(controllerConverterNode);

				Element converterClassNode = doc.createElement("converter-class");
				controllerConverterNode.appendChild(converterClassNode);
				converterClassNode.setTextContent(converterClassName);

				Element initParamNode = doc.createElement("init-param");
				controllerConverterNode.appendChild(initParamNode);

				Element paramNameNode = doc.createElement("param-name");
				initParamNode.appendChild(paramNameNode);
				paramNameNode.setTextContent("object");

				Element paramValueNode = doc.createElement("param-value");
				initParamNode.appendChild(paramValueNode);
				paramValueNode.setTextContent(controllerObjectClassName);
			}

			Element transitionClassNode = doc.createElement("transition-class");
			serviceNode.appendChild(transitionClassNode);
			// Example: package app.svc and prefix searchView give app.svc.SearchViewTransition;
			// the controller class is built the same way with ServiceController.
			transitionClassNode.setTextContent(servicePackagePath + "."
					+ changeInitialToUpper(servicePrefixName) + "Transition");

			ParmBeanServiceTransition transitionParm = serviceParm
					.getServiceTransitionParm();
			List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = transitionParm
					.getLisMappingInfo();
			// 1ページしか遷移しない場合、page-keyを出力しない。
			ParmBeanServiceTransitionMappingInfo tempMappingInfo = null;
			if (lisMappingInfo != null) {
				if (lisMappingInfo.size() == 1) {
					tempMappingInfo = lisMappingInfo.get(0);
					Element nextPageNode = doc.createElement("next-page");
					serviceNode.appendChild(nextPageNode);

					Element pagePathNode = doc.createElement("page-path");
					nextPageNode.appendChild(pagePathNode);
					pagePathNode.setTextContent(tempMappingInfo
							.getJspPagePath());

				} else {
					// Several pages get a page-key per next-page, taken from each VC's page key;
					// an empty list writes no next-page at all.
					for (int i = 0; i < lisMappingInfo.size(); i++) {
						tempMappingInfo = lisMappingInfo.get(i);
						Element nextPageNode = doc.createElement("next-page");
						serviceNode.appendChild(nextPageNode);

						Element pageKeyNode = doc.createElement("page-key");
						nextPageNode.appendChild(pageKeyNode);

						Element pagePathNode = doc.createElement("page-path");
						nextPageNode.appendChild(pagePathNode);

						pageKeyNode.setTextContent(tempMappingInfo
								.getNextPageKey());
						pagePathNode.setTextContent(tempMappingInfo
								.getJspPagePath());
					}
				}
			}
			Element controllerClassNode = doc
					.createElement("controller-class");
			serviceNode.appendChild(controllerClassNode);
			String controllerClass = servicePackagePath
					+ "."
					+ changeInitialToUpper(servicePrefixName)
					+ "ServiceController";
			controllerClassNode.setTextContent(controllerClass);

		}
	}


	/**
	 * Adds validator entries to the service for the submitted form. Nothing is added when the form
	 * name is empty, the view component is missing, or the direct target has no input mapping
	 * whose direct input has an XSD model. That XSD's first complex type lists the fields to
	 * validate.
	 */
	private void createValidationNode(Node rootNode, Document doc,
			ParmBeanService serviceParm) {
		// 送信フォーム名がない場合、バリデーションを設定しない。
		if (serviceParm.getSubmitFormName() == null) {
			return;
		} else if (serviceParm.getSubmitFormName().equals("")) {
			return;
		}
		XSDModel xsdModel = null;
		// 該当イベントの画面IDの取得
		String vcComponentId = serviceParm.getSubmitComonentId();
		String producerId = serviceParm.getSubmitProducerId();
		// 該当イベントの画面コンポーネントの取得
		Component vcComponent = ComponentManager.getComponent(producerId,
				"vc", vcComponentId);
		if (vcComponent == null) {
			return;

		}
		// 直接遷移先コンポーネントの取得
		ModelSTComponent directTargetComponent = serviceParm
				.getServiceControllerParm().getDirectTargetComponent();
		if (directTargetComponent != null
				&& directTargetComponent instanceof ModelSTComponentWithIFM) {
			// The XSD is taken from the input mapping of the direct target, found by the same keys
			// setJavaEEMappingInfo uses.
			ModelSTComponentIFM inputSTComponentIFM = ((ModelSTComponentWithIFM) directTargetComponent)
					.getInputSTComponentIFM();
			producerId = inputSTComponentIFM.getProducerId();
			String edgeElementIdx = inputSTComponentIFM.getEdgeElementIdx();
			String stComponentId = inputSTComponentIFM.getOwnerStComponentId();
			IFMUtil ifmUtil = new IFMUtil();
			IFMFileRefInfo ifmInfo = new IFMFileRefInfo(producerId,
					edgeElementIdx, stComponentId);
			InterfaceMappingComponent ifmComponent = ifmUtil
					.getInterfaceMapping(ifmInfo);
			DirectInputPort inputPort = ifmComponent.getDirectInput();
			if (inputPort == null || inputPort.getXsdInfor() == null
					|| inputPort.getXsdInfor().getModel() == null) {
				return;
			}
			xsdModel = (XSDModel) inputPort.getXsdInfor().getModel().getModel();
		}
		if (xsdModel == null) {
			return;
		}
		// Items marked required in the form's HTTP POST input are the names that get a
		// NotEmptyValidator.
		List<String> notEmptyCheckItems = new ArrayList<String>();
		EList<InputItemDetail> details = ((ViewComponent) vcComponent).getInputItemsOfEvent(serviceParm.getSubmitFormName(), InterfaceType.TYPE_HTTP_REQUEST_POST);
		
		if(details != null){
			for(InputItemDetail item : details){
				if(item.isRequired()){
					notEmptyCheckItems.add(item.getPhysicalName());
				}
			}
		}
		
		// ドメイン定義に基づくバリデーションの設定
		XSDResourceImpl impl = xsdModel.getXSDResourceImpl();
		List<XSDElementDeclaration> xsdElements = XSDUtil
				.getChildElementDeclarations(XSDUtil.getFirstComplexType(impl
						.getSchema()));
		// Each element is matched to a domain definition by its name under the submitting
		// producer; an element without a domain gets no validators at all, required or not.
		for (XSDElementDeclaration xsdElement : xsdElements) {
			IDomain domainObj = DomainDefComponentManager
					.getElementByPhysicalName(serviceParm.getSubmitProducerId(), xsdElement.getName());
			if (domainObj != null) {
				// 必須入力項目の場合
				if (notEmptyCheckItems.indexOf(xsdElement.getName()) != -1) {
					// The not-empty validator gets one param, property, naming the element.
					String validatorClass = "jp.co.eldeto.product.eb.validator.NotEmptyValidator";
					EList<Param> params = new BasicEList<Param>();
					Param param = DdfFactory.eINSTANCE.createParam();
					param.setKey("property");
					param.setValue(xsdElement.getName());
					params.add(param);
					createValidatorNodeItem(doc, rootNode, validatorClass,
							params);
				}

				EList<Constraint> constraints = domainObj.getConstraints();
				// A property param naming the element is appended to the constraint's own param
				// list before its validator is written, so the init-params include the target
				// property.
				for (Constraint constraint : constraints) {
					Param param = DdfFactory.eINSTANCE.createParam();
					param.setKey("property");
					param.setValue(xsdElement.getName());
					constraint.getParams().add(param);
					createValidatorNodeItem(doc, rootNode, constraint
							.getValidation().getValidatorClass(), constraint
							.getParams());
				}
			}
		}
	}


	/**
	 * Writes one validator element with its class and one init-param per param, in list order.
	 */
	private void createValidatorNodeItem(Document doc, Node rootNode,
			String validatorClassName, EList<Param> params) {
		Element validatorNode = doc.createElement("validator");
		rootNode.appendChild(validatorNode);

		Element validatorClassNode = doc.createElement("validator-class");
		validatorClassNode.setTextContent(validatorClassName);
		validatorNode.appendChild(validatorClassNode);

		for (Param param : params) {
			Element initParamNode = doc.createElement("init-param");
			validatorNode.appendChild(initParamNode);

			Element paramNameNode = doc.createElement("param-name");
			paramNameNode.setTextContent(param.getKey());
			initParamNode.appendChild(paramNameNode);

			Element paramValueNode = doc.createElement("param-value");
			paramValueNode.setTextContent(param.getValue());
			initParamNode.appendChild(paramValueNode);
		}
	}


	private void createServiceConfigNode(Node rootNode, Document doc, ParmBeanService serviceParm,
			String converterClassName, String controllerObjectClassName) {
		// Builds the body of a new service-config document: fixed page paths for input, service
		// and system errors, then one service entry. The transition and controller class names use
		// the prefix as stored, without the initial upper-casing the update path applies.
		if (serviceParm == null) {
			return;
		}
		// サービスIDを取得
		String serviceId = serviceParm.getConfigFileKey();
		// サービスパッケージパス取得
		String servicePackagePath = serviceParm.getServicePackagePath();
		// サービスタイプ名取得
		String servicePrefixName = serviceParm.getPrefixName();

		// rootノードに<input-error>ノードを追加する
		Element inputErrorNode = doc.createElement("input-error");
		rootNode.appendChild(inputErrorNode);
		// <input-error>ノードに<page-path>ノードを追加する
		Element inputErrorPagePathNode = doc.createElement("page-path");
		inputErrorNode.appendChild(inputErrorPagePathNode);
		inputErrorPagePathNode.setTextContent("/product/eb/jsp/input_error.jsp");

		// rootノードに<service-error>ノードを追加する
		Element serviceErrorNode = doc.createElement("service-error");
		rootNode.appendChild(serviceErrorNode);
		// <service-error>ノードに<page-path>ノードを追加する
		Element serviceErrorPagePathNode = doc.createElement("page-path");
		serviceErrorNode.appendChild(serviceErrorPagePathNode);
		serviceErrorPagePathNode.setTextContent("/j2ee/document/error/service_error.jsp");

		// rootノードに<system-error>ノードを追加する
		Element systemErrorNode = doc.createElement("system-error");
		rootNode.appendChild(systemErrorNode);
		// <system-errorノードに<page-path>ノードを追加する
		Element systemErrorPagePathNode = doc.createElement("page-path");
		systemErrorNode.appendChild(systemErrorPagePathNode);
		systemErrorPagePathNode.setTextContent("/j2ee/document/error/system_error.jsp");

		// rootNodeに<service>ノードを追加する
		Element serviceNode = doc.createElement("service");
		rootNode.appendChild(serviceNode);

			if(serviceParm != null){
				// <service>ノードに<service-id>ノードを追加する
				// <service-id>ノードにサービスIDを設定する
				Element serviceIdNode = doc.createElement("service-id");
				serviceNode.appendChild(serviceIdNode);
				serviceIdNode.setTextContent(serviceId);
				createValidationNode(serviceNode, doc, serviceParm);

				if (converterClassName != null && controllerObjectClassName != null) {
					// <service>ノードのconverter-control小ノードを作成する
					Element controllerConverterNode = doc.createElement("controller-converter");
					serviceNode.appendChild(controllerConverterNode);

					// <controller-converter>ノードのconverter-class小ノードを作成する
					// Converterクラスを設定する
					Element converterClassNode = doc.createElement("converter-class");
					controllerConverterNode.appendChild(converterClassNode);
					converterClassNode.setTextContent(converterClassName);

					// <controller-converter>ノードのinit-param小ノードを作成する
					Element initParamNode = doc.createElement("init-param");
					controllerConverterNode.appendChild(initParamNode);
					Element paramNameNode = doc.createElement("param-name");
					initParamNode.appendChild(paramNameNode);
					paramNameNode.setTextContent("object");

					Element paramValueNode = doc.createElement("param-value");

					initParamNode.appendChild(paramValueNode);
					paramValueNode.setTextContent(controllerObjectClassName);
				}

				// <service>ノードに<transition-class>ノードを作成する
				Element transitionClassNode = doc.createElement("transition-class");
				serviceNode.appendChild(transitionClassNode);
				transitionClassNode.setTextContent(servicePackagePath + "." + servicePrefixName + "Transition");

				// <service>ノードに<next-page>ノードを作成する
				// 次画面ごとのキーとパスを記述する要素
				ParmBeanServiceTransition transitionParm = serviceParm.getServiceTransitionParm();
				List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = transitionParm.getLisMappingInfo();

				// submit出力モデルの各要素に対応するドメインの制約情報を参照する
				List<ModelInterfaceInfo> submits = serviceParm.getOutputModelsOfSubmitRequest();
				// This walk only reads the domain constraints of each submit output element and
				// leaves the document unchanged; the validator nodes are written by
				// createValidationNode above.
				for(ModelInterfaceInfo info : submits){
					if(info.getXsdModel() != null){
						XSDResourceImpl impl = info.getXsdModel().getXSDResourceImpl();
						List<XSDElementDeclaration> xsdElements = XSDUtil.getChildElementDeclarations(XSDUtil.getFirstComplexType(impl.getSchema()));
						for(XSDElementDeclaration xsdElement : xsdElements){
							IDomain domainObj = DomainDefComponentManager.getElementByPhysicalName(serviceParm.getSubmitProducerId(), xsdElement.getName());
							if(domainObj != null){
								EList<Constraint> constraints = domainObj.getConstraints();

								for (Constraint constraint : constraints) {
									EList<Param> params = constraint.getParams();
									for(Param param : params){
										param.getKey();
										param.getValue();
									}
									constraint.getValidation().getValidatorClass();
								}
							}
						}
					}
				}

				ParmBeanServiceTransitionMappingInfo tempMappingInfo = null;
				if (lisMappingInfo != null) {
					// With exactly one mapping only page-path is written; with several, each
					// next-page also gets its page key; with none, nothing.
					if (lisMappingInfo.size() == 1) {
						tempMappingInfo = lisMappingInfo.get(0);

						// <service>ノードに<next-page>ノードを作成する
						Element nextPageNode = doc.createElement("next-page");
						serviceNode.appendChild(nextPageNode);
						// <serivice>ノードに小ノード<page-path>を作成する
						Element pagePathNode = doc.createElement("page-path");
						nextPageNode.appendChild(pagePathNode);
						pagePathNode.setTextContent(tempMappingInfo.getJspPagePath());
					} else {
						// <service>ノードに<next-page>ノードを作成する
						for (int i = 0; i < lisMappingInfo.size(); i++) {
							tempMappingInfo = lisMappingInfo.get(i);

							// <service>ノードに<next-page>ノードを作成する
							Element nextPageNode = doc.createElement("next-page");
							serviceNode.appendChild(nextPageNode);
							// <serivice>ノードに小ノード<page-key>を作成する
							Element pageKeyNode = doc.createElement("page-key");
							nextPageNode.appendChild(pageKeyNode);
							// <serivice>ノードに小ノード<page-path>を作成する
							Element pagePathNode = doc.createElement("page-path");
							nextPageNode.appendChild(pagePathNode);
							pageKeyNode.setTextContent(tempMappingInfo.getNextPageKey());
							pagePathNode.setTextContent(tempMappingInfo.getJspPagePath());
						}
					}
				}
				// <service>ノードに<controller-class>ノードを作成する
				Element controllerClassNode = doc.createElement("controller-class");
				serviceNode.appendChild(controllerClassNode);
				String controllerClass = servicePackagePath + "." + servicePrefixName + "ServiceController";
				controllerClassNode.setTextContent(controllerClass);
			}
		}


	/**
	 * Event 登録情報を生成します。<br>
	 * @param filePath event-config.xmlファイルのパス
	 * @param eventParm
	 */
	public void genEventConfigXml(String filePath, ParmBeanEvent eventParm) {

		// Adds or replaces one event group in an event-config XML file, loading it when found and
		// otherwise creating a document with an event-config root. When the file is loaded,
		// rootNode stays null and createEventConfigNode finds the root by tag name.
		XMLDocumentImpl xmlImpl = null;
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Node rootNode = null;

		try {
			File file = new File(filePath);
			boolean canonicalPathExistCheck = FileUtil.existFile(filePath);
			if (file.exists() && !canonicalPathExistCheck) {
				file.delete();
			}

			// Documentオブジェクトの受け取り
			if (canonicalPathExistCheck) {
				xmlImpl = new XMLDocumentImpl(file);
				doc = xmlImpl.getDocument();
			} else {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				rootNode = doc.createElement("event-config");
				doc.appendChild(rootNode);
			}

			// event-configノードを生成
			createEventConfigNode(rootNode, doc, eventParm);

			// XMLファイルを出力
			xmlImpl = new XMLDocumentImpl(doc);
			xmlImpl.writeToFile(file);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		}
	}


	/**
	 * Business 登録情報を生成します。<br>
	 * @param filePath 出力先ファイルのパス
	 * @param eventParm
	 */
	public void genBizConfigXml(String filePath, ParmBeanEvent eventParm) {

		// Same steps as genEventConfigXml for the biz registration file, with the same
		// event-config root and group layout.
		XMLDocumentImpl xmlImpl = null;
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Node rootNode = null;

		try {
			File file = new File(filePath);
			boolean canonicalPathExistCheck = FileUtil.existFile(filePath);
			if (file.exists() && !canonicalPathExistCheck) {
				file.delete();
			}

			// Documentオブジェクトの受け取り
			if (canonicalPathExistCheck) {
				xmlImpl = new XMLDocumentImpl(file);
				doc = xmlImpl.getDocument();
			} else {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				rootNode = doc.createElement("event-config");
				doc.appendChild(rootNode);
			}

			// event-configノードを生成
			createEventConfigNode(rootNode, doc, eventParm);

			// XMLファイルを出力
			xmlImpl = new XMLDocumentImpl(doc);
			xmlImpl.writeToFile(file);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		}
	}


	/**
	 * Replaces the event group for this event key: every existing group whose event-key text
	 * equals the key is removed, then a new group with event class, factory class and listener is
	 * appended to the root.
	 */
	private void createEventConfigNode(Node rootNode, Document doc, ParmBeanEvent eventParm) {
		if (eventParm == null) {
			return;
		}
		// rootノードがnullの場合。
		if (rootNode == null) {
			NodeList nodeList = doc.getElementsByTagName("event-config");
			rootNode = nodeList.item(0);
		}
		// イベントキー取得
		String eventKey = eventParm.getConfigFileKey();

		NodeList list = doc.getElementsByTagName("event-key");
		if (list != null && list.getLength() > 0) {
			Node eventKeyNode = null;
			for (int i = 0; i < list.getLength(); i++) {
				eventKeyNode = list.item(i);
				if (eventKeyNode != null && eventKeyNode.getTextContent().equals(eventKey)) {
					// イベントグループノード取得
					Node eventGroupNode = eventKeyNode.getParentNode();
					eventGroupNode.getParentNode().removeChild(eventGroupNode);
					// getElementsByTagName returns a live list, so removing a group also removes
					// its event-key from the list; stepping i back keeps the following key from
					// being skipped.
					i--;
				}
			}
		}

		/* 以下共通 */
		// event-groupグループノードの生成
		Element eventGroupNode = doc.createElement("event-group");
		// 親要素には rootNode( event-config ) を指定
		rootNode.appendChild(eventGroupNode);
		// event-keyノードの生成
		Element eventKeyNode = doc.createElement("event-key");
		// 親要素には eventGroupNode を指定
		eventGroupNode.appendChild(eventKeyNode);
		// イベントキーの設定
		eventKeyNode.setTextContent(eventKey);
		// event-classノードの生成
		Element eventClassNode = doc.createElement("event-class");
		eventGroupNode.appendChild(eventClassNode);

		// Bodyが空の処理
		ParmBeanEventEvent event = eventParm.getEventParm();
		String classPathAndName = "";

		// インタフェース種別が1の場合は空イベントを使用する
		if (event.getInputModel().getInterfaceType() != InterfaceType.TYPE_VOID_VALUE) {
			// Example: event package app.ev and prefix orderCtr give app.ev.OrderCtrEvent; a void
			// input uses the framework EmptyEvent. The input model must be set on the event parm.
			classPathAndName = eventParm.getEventPackagePath() + "."
					+ changeInitialToUpper(eventParm.getPrefixName()) + "Event";
		} else {
			classPathAndName = "jp.co.eldeto.framework.base.event.EmptyEvent";
		}

		eventClassNode.setTextContent(classPathAndName);
		// event-factoryノードの生成
		Element eventFactoryNode = doc.createElement("event-factory");
		eventGroupNode.appendChild(eventFactoryNode);

		// event-factoryノードの設定
		Element factoryClassNode = doc.createElement("factory-class");
		eventFactoryNode.appendChild(factoryClassNode);
		factoryClassNode.setTextContent(eventParm.getEventListenerParm().getFactoryClassPath());

		// factory-classのinit-paramノードの生成
		// eventFactoryNode 配下
		Element initParamNode = doc.createElement("init-param");
		eventFactoryNode.appendChild(initParamNode);
		Element paramNameNode = doc.createElement("param-name");
		initParamNode.appendChild(paramNameNode);
		paramNameNode.setTextContent("listener");

		Element paramValueNode = doc.createElement("param-value");
		initParamNode.appendChild(paramValueNode);
		String parmPathAndName = "";
		// The listener class follows the same pattern, example app.ev.OrderCtrEventListener, and
		// is passed to the factory as the listener param.
		parmPathAndName = eventParm.getEventPackagePath() + "."
				+ changeInitialToUpper(eventParm.getPrefixName()) + "EventListener";
		paramValueNode.setTextContent(parmPathAndName);
	}


	/**
	 * クラス名から頭文字を小文字にした変数名を取得します。<br/>
	 * @param className クラス名
	 * @return newVariableName String
	 */
	public static String getVariableNameByClass(String className) {

		// 頭文字が小文字に変換された新しい名称を保持する変数
		String resultName = "";

		// 引数の値がnullでなく、長さが0でない場合のみ処理を続ける。
		if (className != null && className.length() > 0) {
			// 頭にListの型宣言がある場合は消す。パッケージ名がある場合は除く。
			if (className.startsWith("List<")) {
				// A List<...> type loses the wrapper, so List<Order> gives Order; other dotted
				// names keep their last segment, so com.x.OrderInfo gives OrderInfo, then
				// orderInfo.
				className = className.replaceFirst("List<", "").replace(">", "");
			} else if (className.indexOf('.') != -1) {
				className = className.substring(className.lastIndexOf('.') + 1);
			}
			// 頭文字一文字を小文字に、その後の文字列はそのまま結合します
			if (className.length() == 1) {
				resultName = className.toLowerCase();
			} else {
				resultName = className.substring(0, 1).toLowerCase() + className.substring(1, className.length());
			}
		}
		return resultName;
	}


	/**
	 * クラス名から得た変数名の前にprefixパラメータを加えた変数名の文字列を生成します。<br/>
	 * @param className クラス名
	 * @param prefix 接頭辞
	 * @return newVariableName String
	 */
	public static String getVariableNameByClass(String className, String prefix) {
		// Example: class com.x.OrderInfo and prefix my give myOrderInfo.
		return prefix + getVariableNameByClass(className);
	}


	/**
	 * getters メソッド文字列を取得します。<br/>
	 * @param proeprtyName 変数名
	 * @return 生成されたgettersメソッド文字列
	 */
	public static String getJavaGetMethodStringByPropertyName(String proeprtyName) {
		// Builds a call suffix of the form .getXxx() from the property name after
		// ModelUtil.capitalize and initial upper-casing.
		String cutUnderBar = ModelUtil.capitalize(proeprtyName);
		return ".get" + changeInitialToUpper(cutUnderBar) + "()";
	}


	/**
	 * setters メソッド文字列を取得します。<br/>
	 * @param proeprtyName 変数名
	 * @param value 引数の持つ値
	 * @return 生成されたsettersメソッド文字列
	 */
	public static String getJavaSetMethodStringByPropertyName(String proeprtyName, String value) {
		// Builds a call suffix of the form .setXxx(value) the same way, with value inserted as
		// given.
		String cutUnderBar = ModelUtil.capitalize(proeprtyName);
		return ".set" + changeInitialToUpper(cutUnderBar) + "(" + value + ")";
	}


	/**
	 * 一文字目を大文字に変換します。<br/>
	 * @param value 変換前文字列
	 * @return 変換後文字列
	 */
	public static String changeInitialToUpper(String value) {
		// 最初の頭だけ大文字になった新しい名称を保持する変数
		String resultName = "";

		// 引数の値がnullでなく、長さが0でない場合のみ処理を続ける。
		if (value != null && value.length() > 0) {
			// 頭文字一文字を大文字に、その後の文字列はそのまま結合します
			if (value.length() == 1) {
				resultName = value.toUpperCase();
			} else {
				resultName = value.substring(0, 1).toUpperCase() + value.substring(1, value.length());
			}
		}
		// Example: order gives Order, x gives X, and null or empty gives an empty string.
		return resultName;
	}


	/**
	 * 変数のパスの最後の変数名を先頭大文字に変換します。<br/>
	 * @param value 変換前文字列
	 * @return 変換後文字列
	 */
	public static String changeLastValueInitialToUpper(String value) {
		// Upper-cases only the last segment of a dotted path; example a.b.name gives a.b.Name. The
		// value must not be null.
		if (value.indexOf('.') == -1) {
			return changeInitialToUpper(value);
		}
		String resultName = value.substring(0, value.lastIndexOf('.')) + "."
							+ changeInitialToUpper(value.substring(value.lastIndexOf('.') + 1));
		return resultName;
	}


	/**
	 * 変数のパスから最後の変数名の文字列を取得します。<br/>
	 * @param varWithPath 変換前文字列
	 * @return 変換後文字列
	 */
	public static String getAttributeOfVarWithPath(String varWithPath) {
		// Example: java.math.BigDecimal gives BigDecimal, BigDecimal stays as it is, and null or
		// empty gives an empty string.
		String attribute = "";
		if (varWithPath != null && !varWithPath.equals("")) {
			if (varWithPath.indexOf(".") != -1) {
				attribute = varWithPath.substring(varWithPath.lastIndexOf(".") + 1);
			} else {
				attribute = varWithPath;
			}
			return attribute;
		}
		return attribute;
	}


	/**
	 * SMSのWebアプリケーション サービス処理からServiceTransition.javaに出力するコードを作成します。<br>
	 * @param lisMappingInfo トランジション格納マッピング情報リスト
	 * @param directSelectXsdType 直接選択されたxsdModelのType名
	 * @param hasHelperBean ヘルパービーンの有無
	 * @return String
	 */
	public String getServiceTransitionMappingResultForSMS(List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo,
			String directSelectXsdType,  boolean hasHelperBean) {

		String content = "";
		try {
			// Builds the transition code for the SMS variant from the first mapping info only; an
			// empty or null list returns an empty string.
			if (lisMappingInfo == null || lisMappingInfo.size() <= 0) {
				return content;
			}

			ParmBeanServiceTransitionMappingInfo mappingInfo = null;
			String viewModelName = "";
			List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo = null;

			// 次画面ごとのマッピングを記述する要素
			mappingInfo = lisMappingInfo.get(0);
			viewModelName = mappingInfo.getInputViewModelPath();
			lisSubMappingInfo = mappingInfo.getLisSubMappingInfo();

			// モデル変数
			if (directSelectXsdType != null && !directSelectXsdType.equals("")) {
				// The viewModel line is written only when a direct select type is given; nextPage
				// is always copied from the result.
				content = directSelectXsdType + " viewModel = result.getModel_();";
			}

			// nextPageSetting
			content += "this.nextPage = result.getNextPage();";
			// Without a view model name the code ends after the nextPage assignment, with no
			// mapping and no request attribute.
			if (viewModelName != null && !"".equals(viewModelName)) {
				content += viewModelName +" " + "targetViewModel" + "= new " + viewModelName +"();\n";
			} else {
				return content;
			}
			content += getServiceTransitionSubMappingInfoForSMS(
									lisSubMappingInfo,
									mappingInfo.getViewModelXSDType(),
									mappingInfo.getViewModelProducerId());

			// setAttr
			content += "getRequest().setAttribute(IViewModel.ATTR_NAME,targetViewModel);\n";
		} catch (CoreException e) {
			throw new ApplicationProducerProductUnexpectedException(e);
		}

		return content;
	}


	/**
	 * submit処理からServiceTransition.javaに出力するコードを作成します。<br>
	 * @param lisMappingInfo トランジション格納マッピング情報リスト
	 * @param submitType submit動作種別
	 * @return String
	 */
	public String getServiceTransitionMappingResult(List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo,
			int submitType) {

		// Builds the body of a transition method. One mapping info gives straight-line code;
		// several give an if/else-if chain on this.nextPage keyed by each page key and closed by
		// one brace. Example with keys p1 and p2: if("p1".equals(this.nextPage)) {...} else if
		// ("p2".equals(this.nextPage)) {...}.
		String content = "";
		if (lisMappingInfo == null || lisMappingInfo.size() < 0) {
			return content;
		}

		String nextPageKey = "";
		ParmBeanServiceTransitionMappingInfo mappingInfo = null;
		String viewModelName = "";
		List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo = null;
		String viewModelXsdType = null;
		String viewModelProducerId = null;

		// 参照出力かどうかのフラグ
		boolean isRefOutput = false;

		// 次画面ごとのマッピングを記述する要素
		for(int i = 0; i < lisMappingInfo.size(); i++) {
			mappingInfo = lisMappingInfo.get(i);
			isRefOutput = mappingInfo.isRefOutput();
			nextPageKey = mappingInfo.getNextPageKey();
			viewModelName = mappingInfo.getInputViewModelPath();
			lisSubMappingInfo = mappingInfo.getLisSubMappingInfo();
			viewModelXsdType = mappingInfo.getViewModelXSDType();
			viewModelProducerId = mappingInfo.getViewModelProducerId();

			if (lisMappingInfo.size() == 1) {

				if (viewModelName != null && !"".equals(viewModelName)) {
					content += viewModelName +" " + "targetViewModel" + " = new " + viewModelName +"();\n";
				}

			} else if (lisMappingInfo.size() > 1) {

				if (i == 0) {
					content += "if(\"" + nextPageKey + "\".equals(this.nextPage)) {\n";

					if (viewModelName != null && !"".equals(viewModelName)) {
						content += viewModelName +" " + "targetViewModel" + " = new " + viewModelName +"();"+"\n";
					}
				} else {
					content += "} else if (\"" + nextPageKey + "\".equals(this.nextPage)) {\n";
					if (viewModelName != null && !"".equals(viewModelName)) {
						content += viewModelName +" " + "targetViewModel" + " = new " + viewModelName +"();"+"\n";
					}
				}
			}

			try {
				content += getServiceTransitionSubMappingInfo(
									lisSubMappingInfo,
									viewModelXsdType,
									viewModelProducerId);

				// getSubmitInfo
				if (submitType == 0
						&& mappingInfo.isTargetVcHasSubmitForm()) {
					// Submit info is passed on only for submit type 0 and a target view with a
					// submit form. Targets found under an ST end wrap it in doSubmitInfoStack; the
					// others pass it unchanged.
					if(isRefOutput){
						content += "getRequest().setAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO," +
								"doSubmitInfoStack(result.getViewComponentSubmitInfo()));\n";
					} else {
						content += "getRequest().setAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO," +
								" result.getViewComponentSubmitInfo());\n";
					}
				}

				// setAttr
				if (viewModelName != null && !"".equals(viewModelName)) {
					content += "getRequest().setAttribute(IViewModel.ATTR_NAME,targetViewModel);\n";
				}
			} catch (CoreException e) {
				// A CoreException from the mapping generator is rethrown unchecked.
				throw new ApplicationProducerProductUnexpectedException(e);
			}
		}

		if (lisMappingInfo.size() > 1) {
			content += "}";
		}

		return content;
	}


	/**
	 * Concatenates the SMS transition mapping code of every sub-mapping, with no branching on
	 * route path.
	 */
	private String getServiceTransitionSubMappingInfoForSMS(
			List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo, String viewModelXsdType, String producerId) throws CoreException {
		String mappingContent = "";
		if (lisSubMappingInfo == null || lisSubMappingInfo.size() < 0) {
			return mappingContent;
		}
		IGenerateMappingSource mappingInfo = null;
		List<ModelMappingInfo> lisMappingInfo = null;
		for (int i = 0; i < lisSubMappingInfo.size(); i++) {
			lisMappingInfo = lisSubMappingInfo.get(i).getLisMappingInfo();
			mappingInfo= new GenerateTemplateHtmlServiceTransitionMappingCodeForSMS(lisMappingInfo, viewModelXsdType, producerId);
			mappingContent += ListToString(mappingInfo.generateSource());
		}
		return mappingContent;
	}

	
	/**
	 * <li>説明 : ServiceCtr処理において子遷移処理を行う</li>
	 * <li>備考 : </li>
	 * @param lisSubMappingInfo
	 * @return
	 */
	private String getServiceTransitionSubMappingInfo(
			List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo,
			String viewModelXsdType,String viewModelProducerId) throws CoreException {
		//マッピング文生成処理を行う。
		String mappingContent = "";
		if (lisSubMappingInfo == null || lisSubMappingInfo.size() < 0) {
			return mappingContent;
		}
		// One sub-mapping gives its mapping code alone; several give an if/else-if chain on
		// this.currentRoutePath keyed by each submit route path, closed by one brace; none gives
		// an empty string.
		String submitRoutePath = null;
		List<ModelMappingInfo> lisMappingInfo = null;
		for (int i = 0; i < lisSubMappingInfo.size(); i++) {
			submitRoutePath = (lisSubMappingInfo.get(i)).getSubmitRoutePath();
			lisMappingInfo = (lisSubMappingInfo.get(i)).getLisMappingInfo();
			if (lisSubMappingInfo.size() == 1) {
				
			} else if (lisSubMappingInfo.size() > 1) {
				if (i == 0) {
					mappingContent += "if(\"" + submitRoutePath + "\".equals(this.currentRoutePath)) {\n";
				} else {
					mappingContent += "} else if (\"" +submitRoutePath +  "\".equals(this.currentRoutePath)) {\n";
				}
			}
			IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceTransitionMappingCode(lisMappingInfo,viewModelXsdType,viewModelProducerId);
			mappingContent += ListToString(mappingInfo.generateSource());
		}
		if (lisSubMappingInfo.size() > 1) {
			mappingContent += "}";
		}
		return mappingContent;
	}


	

	/**
	 * <li>説明 :</li>
	 * <li>備考 :onEventメソッドを生成するための遷移文を生成する</li>
	 * @param targetComponentModel
	 * @return
	 */
	public List<String> getServiceControllerContentForSMS(ModelSTComponent targetComponentModel,
			String projectComPackagePath) {
		// Builds the onEvent body for the SMS variant: create the controller's event, map the
		// inputs into it, dispatch it through EventManager, and copy model and next page into
		// serviceResult. The target must be a controller model.
		List<String> lisMappingContent = new ArrayList<String>();
		ModelSTComponentCTR ctrModel = (ModelSTComponentCTR)targetComponentModel;
		String eventClassPrefixName = ctrModel.getCodeGenName();
		String varOfeventClassPrefixName = getVariableNameByClass(eventClassPrefixName);
		String ctrComponentId = ctrModel.getId();
		String producerId = ctrModel.getProducerId();
		DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
		String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId,ctrComponentId);
		String createEventParm1 = producerId +".conf." + ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());
		String creatEventContent = null;
		// The header comment is added only when this instance has no comment helper yet, that is
		// on its first use.
		if (createJavaEEComment == null) {
			createJavaEEComment = new CreateJavaEEComment();
			lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrModel.getElementName(),producerId,ctrComponentId));
		}
		// A void input interface creates a plain EmptyEvent; any other type creates the
		// controller's own typed event class.
		if (ctrModel.getCtrInputInterfaceType() != InterfaceType.TYPE_VOID_VALUE) {
			// A non-void input casts to the controller's own Event class; example prefix
			// PlaceOrder gives PlaceOrderEvent placeOrderEvent =
			// (PlaceOrderEvent)createEvent(...).
			creatEventContent = eventClassPrefixName + "Event " + varOfeventClassPrefixName + "Event = ("+ eventClassPrefixName +"Event)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		} else {
			creatEventContent = "EmptyEvent " + varOfeventClassPrefixName + "Event = (EmptyEvent)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		}
		lisMappingContent.add(creatEventContent);
		//---------CtrEndに戻り値がない場合にはマッピングの必要はないため
		
		boolean isEndVoid = false;
		// If any end of the controller has an empty or null data type, the generated code skips
		// copying the model into serviceResult.
		Map<String,ModelSTComponentCTREnd> ctrEnds = ctrModel.getOutputSTComponentCTREnd();
		
		if(ctrEnds != null && ctrEnds.size()>0){
			Iterator<ModelSTComponentCTREnd> iterator = ctrEnds.values().iterator();
			while(iterator.hasNext()){
				ModelSTComponentCTREnd ctr =  iterator.next();
				if(ctr.getEndDataType() == null || ctr.getEndDataType().equals("")){
					isEndVoid = true;
				}
			}
		}
		
		ModelSTComponentIFM inputIFM = ctrModel.getInputSTComponentIFM();
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCodeForSMS(lisModelMappingInfo,varOfeventClassPrefixName);
					try {
						lisMappingContent.addAll(mappingInfo.generateSource());
					} catch (CoreException e) {
						throw new ApplicationProducerProductUnexpectedException(e);
					}
				}
			}
		}
		//EventManagerを生成するコード
		lisMappingContent.add("EventManager eventManager = EventManager.getEventManager();");
		//EventManagerの実行結果フィールドを生成
		lisMappingContent.add(eventClassPrefixName + "EventResult eventResult = (" + eventClassPrefixName + "EventResult)" + "eventManager.dispatch("+varOfeventClassPrefixName +"Event"+","+isAutoTransition+");\n");
		//----CtrEndに戻り値がない場合にはマッピングの必要はないため
		if(!isEndVoid){
			lisMappingContent.add("serviceResult.setModel_(eventResult.getModel_());\n");
		}
		lisMappingContent.add("serviceResult.setNextPage(eventResult.getNextPage());\n");
		
		return lisMappingContent;
		
	}

	
	public  List<String> getServiceControllerSubmitMappingContent(ModelSTComponent targetComponentModel,
			String projectComPackagePath,int submitType,int controllerCount
			) {
		// Builds the statements of a service controller for one direct target: a view target gets
		// its next page and mappings, a controller target the whole chain of events it starts, and
		// an ST end its branch code. The EventManager flag is cleared here so one declaration is
		// emitted per call.
		List<String> lisMappingContent = new ArrayList<String>();
		hasEventManager = false;
		// The comment helper must exist before the controller helpers run, since they use it
		// without a check.
		if (createJavaEEComment == null) {
			createJavaEEComment = new CreateJavaEEComment();
		}
		
		try {
		if (targetComponentModel instanceof ModelSTComponentVC) {
			ModelSTComponentVC vcComponentModel =  (ModelSTComponentVC) targetComponentModel;
			lisMappingContent.add(createJavaEEComment.createSTCommentForVC(vcComponentModel.getProducerId(),vcComponentModel.getVcComponentId()));
			lisMappingContent.add(getServiceControllerSubmitDirectToVcMappingContentForVC(vcComponentModel,submitType));
			
		} else if (targetComponentModel instanceof ModelSTComponentCTR) {
			ModelSTComponentCTR ctrComponentModel =  (ModelSTComponentCTR) targetComponentModel;
			lisMappingContent.addAll(getServiceControllerSubmitMappingContentForCTR(ctrComponentModel,projectComPackagePath,submitType,controllerCount));
		} else if (targetComponentModel instanceof ModelSTComponentEnd) {
			//ENDに対する遷移文
			getServiceControllerMappingContentWithSTEnd(lisMappingContent,(ModelSTComponentEnd)targetComponentModel,projectComPackagePath,null);
		}
		return lisMappingContent;
		} catch (CoreException e) {
			throw new ApplicationProducerProductUnexpectedException(e);
		}
	}

	
	public String getServiceControllerSubmitDirectToVcMappingContentForVC(ModelSTComponentVC vcModel,int submitType) throws CoreException{
		String directToVcMappingContent = "";
		// Sets the view's page key as next page, the current route path for submit type 0, and the
		// mapping code produced with generator mode 0. The input IFM must be present, since its
		// route path is read first.
		String nextPage = vcModel.getPageKey();
		directToVcMappingContent += "serviceResult.setNextPage(\"" + nextPage + "\");\n";
		ModelSTComponentIFM inputIFM = vcModel.getInputSTComponentIFM();
		String curRoutePath = inputIFM.getCurRoutePath();
		if (submitType == 0) {
			directToVcMappingContent += "serviceResult.setCurrentRoutePath(\"" + curRoutePath  +  "\");\n";
		}
		//マッピング
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCode(lisModelMappingInfo,"0",null,"");
					directToVcMappingContent += ListToString(mappingInfo.generateSource());
				}
			}
		}
		
		return directToVcMappingContent;
	}

	
	public List<String> getServiceControllerSubmitMappingContentForCTR(ModelSTComponentCTR ctrModel,
			String projectComPackagePath,int submitType,int controllerCount) throws CoreException {
		List<String> lisMappingContent = new ArrayList<String>();
		// Emits the statements for one controller: a comment, the event creation, input mappings,
		// EventManager declaration once, the dispatch and reading nextPage, then the code for each
		// of its ends.
		String eventClassPrefixName = ctrModel.getCodeGenName();
		String varOfeventClassPrefixName = getVariableNameByClass(eventClassPrefixName);
		String ctrComponentId = ctrModel.getId();
		String producerId = ctrModel.getProducerId();
		DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
		String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId, ctrComponentId);
		String createEventParm1 = producerId + ".conf." + ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());
		String creatEventContent = null;
		//コメント作成
		lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrModel.getElementName(),ctrModel.getProducerId(),ctrModel.getId()));
		// Variable names carry the controller's index on the screen transition so several
		// controllers in one method do not clash. Example: code name PlaceOrder and index 2 give
		// placeOrderEvent2 and later placeOrderEventResult2; a void input uses EmptyEvent. The
		// class path prefix is empty or the package plus a dot, as chosen during parsing.
		if (ctrModel.getCtrInputInterfaceType() != InterfaceType.TYPE_VOID_VALUE) {
			creatEventContent = ctrModel.getEventClassPath()+eventClassPrefixName + "Event " + varOfeventClassPrefixName + "Event"+ctrModel.getOwnerIdxOnSt()+" = ("+ctrModel.getEventClassPath()+eventClassPrefixName + "Event)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		} else {
			creatEventContent = "EmptyEvent " + varOfeventClassPrefixName + "Event"+ctrModel.getOwnerIdxOnSt()+" = (EmptyEvent)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		}
		lisMappingContent.add(creatEventContent);
		//マッピング
		ModelSTComponentIFM inputIFM = ctrModel.getInputSTComponentIFM();
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					// Mapping code for a controller input uses generator mode 2 with the event
					// variable and the index.
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCode(lisModelMappingInfo,"2",varOfeventClassPrefixName,ctrModel.getOwnerIdxOnSt());
					lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}
		//eventManagerの実行を生成
		if (!hasEventManager) {
			lisMappingContent.add("EventManager eventManager = EventManager.getEventManager();");
			hasEventManager = true;
		}
		lisMappingContent.add(ctrModel.getEventResultClassPath()+eventClassPrefixName + "EventResult " + varOfeventClassPrefixName + "EventResult"+ctrModel.getOwnerIdxOnSt()+" = ("+ctrModel.getEventResultClassPath()+eventClassPrefixName + "EventResult)eventManager.dispatch("+varOfeventClassPrefixName +"Event"+ctrModel.getOwnerIdxOnSt()+","+isAutoTransition+");\n");
		//nextPageの取得
		lisMappingContent.add("nextPage = " + varOfeventClassPrefixName + "EventResult"+ctrModel.getOwnerIdxOnSt() + ".getNextPage();\n");
		//分岐に対する内容
		getServiceControllerMappingContentWithCTREnd(lisMappingContent,ctrModel,projectComPackagePath,submitType,controllerCount);
		return lisMappingContent;
	}

	
	private void getServiceControllerMappingContentWithCTREnd(
			List<String> lisMappingContent,ModelSTComponentCTR ctrModel,
			String projectComPackagePath,int submitType,int controllerCount
			) throws CoreException {
		//-----生成IfコードやSTmapping等のコード---
		
		//生成するCtrに出口があるはずである
		Map<String,ModelSTComponentCTREnd> lisCTREndOutput = ctrModel.getOutputSTComponentCTREnd();
		Iterator<Map.Entry<String,ModelSTComponentCTREnd>> iterator = lisCTREndOutput.entrySet().iterator();
		
		// ctrEndCount is the number of parsed ends and decides the branching; endCount, from the
		// ctr-end-count attribute, is passed on to decide how the result model is read.
		int ctrEndCount = lisCTREndOutput.size();
		
		int endCount = ctrModel.getEndCount();
		int i = 0;
		
		boolean hasIfStatement = false;
		
		while(iterator.hasNext()){
			
			Map.Entry<String,ModelSTComponentCTREnd> entry = iterator.next();
			
			String key = entry.getKey();
			ModelSTComponentCTREnd ctrEnd = entry.getValue();
			
			// A single end copies nextPage straight to the service result.
			if(ctrEndCount == 1){
				lisMappingContent.add("serviceResult.setNextPage(nextPage);\n");
			}else if(ctrEndCount > 1){
				
				// With several ends, each gets a comment with its name, taken from the controller
				// component by end id, and a branch testing nextPage against that id. Example with
				// ends e1 and e2: if ("e1".equals(nextPage)){ ... } else if
				// ("e2".equals(nextPage)){ ... }. A missing end element only prints a message and
				// leaves the name empty.
				String endName = "";
				BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)ComponentManager.getComponent(
                        ctrModel.getProducerId(), "ctr", ctrModel.getId());
                EnderElement enderElement = ctrComponent.getEnderElementById(key);
				if(enderElement == null){
					System.err.println("BizProcessControllerComponent:["+ctrComponent.getId()+"] does not find enderElement by end id["+key+"]");
				}else{
					endName = enderElement.getName();
				}
				
				// コメント作成
				lisMappingContent.add(createJavaEEComment.createSTCommentForCTREndName(endName));
				
				if(i == 0){
					lisMappingContent.add("if (\"" + key + "\".equals(nextPage)){");
					hasIfStatement = true;
				}
				else {
					lisMappingContent.add("} else if (\"" + key + "\".equals(nextPage)){");
				}
				lisMappingContent.add("serviceResult.setNextPage(\"" + key + "\");\n");
			}
			ModelSTComponent endTargetComponentModel = ctrEnd.getTargetComponent();
			getServiceControllerMappingContentWithCTREndTargetComponent(lisMappingContent,endTargetComponentModel,projectComPackagePath,ctrModel,submitType,endCount,controllerCount);
			i++;
		}

		// The closing brace is written only when a branch was opened, that is for more than one
		// end.
		if(hasIfStatement){
			lisMappingContent.add("}");
		}
	}

	
	private void getServiceControllerMappingContentWithCTREndTargetComponent(List<String> lisMappingContent,ModelSTComponent endTargetModel,String projectComPackagePath,ModelSTComponentCTR srcCtrModel,int submitType,int ctrEndCount,int controllerCount) throws CoreException {
		// Before moving on to the next controller or view, declares the selected source variable
		// read from the previous controller's result. With one end the model is read through
		// getModel_; otherwise through the getter named by the postfix. Example: type Order,
		// variable order_3, source placeOrderEventResult2, postfix Order_1 give Order order_3 =
		// placeOrderEventResult2.getOrder_1();. Nothing is written when the select type is empty.
		if (endTargetModel instanceof ModelSTComponentCTR) {
			ModelSTComponentCTR ctrModel = (ModelSTComponentCTR) endTargetModel;
			ModelSTComponentIFM ifmModel = ctrModel.getInputSTComponentIFM();
			
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			String postfix = "";
			if (ifmModel.getDirectSourceComponentSelectPostfix() != null) {
				postfix = changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			String varName = ifmModel.getDirectSourceComponentSelectVar();
			String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName()) + "EventResult"+srcCtrModel.getOwnerIdxOnSt();
			if ((xsdType != null) && !(xsdType.equals(""))) {
				if(ctrEndCount == 1){
					lisMappingContent.add(xsdType + " " + varName+ " = " +srcEventResultVarName + ".getModel_();");
				}else{
					lisMappingContent.add(xsdType + " " + varName+ " = " +srcEventResultVarName + ".get" + postfix + "();");
				}
			}
			// Recursion continues with the next controller's own events and ends.
			lisMappingContent.addAll(getServiceControllerSubmitMappingContentForCTR(ctrModel,projectComPackagePath,submitType,controllerCount));
			return;
		} else if (endTargetModel instanceof ModelSTComponentVC) {
			ModelSTComponentVC vcModel = (ModelSTComponentVC) endTargetModel;
			ModelSTComponentIFM ifmModel = vcModel.getInputSTComponentIFM();
			
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			String postfix = "";
			if (ifmModel.getDirectSourceComponentSelectPostfix() != null) {
				postfix = changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			String xsdVar = ifmModel.getDirectSourceComponentSelectVar();
			String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName()) + "EventResult"; 
			if ((xsdType != null) && !(xsdType.equals(""))) {
				if(ctrEndCount == 1){
					lisMappingContent.add(xsdType + " " + xsdVar + " = "+srcEventResultVarName +srcCtrModel.getOwnerIdxOnSt()+".getModel_();");
				}else{
					lisMappingContent.add(xsdType + " " + xsdVar + " = "+srcEventResultVarName +srcCtrModel.getOwnerIdxOnSt()+".get" + postfix + "();");
				}
			}
			getServiceControllerMappingContentWithVC(lisMappingContent,vcModel);
			return;
		} else if (endTargetModel instanceof ModelSTComponentEnd) {
			ModelSTComponentEnd stEndModel = (ModelSTComponentEnd)endTargetModel;
			getServiceControllerMappingContentWithSTEnd(lisMappingContent,stEndModel,projectComPackagePath,srcCtrModel);
			return;
		}
	}

	
	
	
	/**
	 * Adds the view's mapping code produced with generator mode 1 for each sub-mapping.
	 */
	private void getServiceControllerMappingContentWithVC(
			List<String> lisMappingContent,ModelSTComponentVC vcModel
			) throws CoreException {
		vcModel.getPageKey();
		
		ModelSTComponentIFM inputIFM = vcModel.getInputSTComponentIFM();
		
		
		//マッピング
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCode(lisModelMappingInfo,"1",null,"");
					lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}
	}


	/**
	 * 画面遷移モデルを対象に、{@link ModelSTComponentEnd}から遷移内容を文字列にしてリストに追加する。
	 * @param lisMappingContent 取得先のマッピング内容格納のリスト。
	 * @param stEndModel 画面遷移情報。
	 * @param projectComPackagePath プロジェクトComパッケージパス。（com/example/地区/プロジェクト名、仮想コントローラは対象外）
	 * @param srcCtrModel コントローラコンポーネント。
	 * @throws CoreException
	 */
	private void getServiceControllerMappingContentWithSTEnd(List<String> lisMappingContent,ModelSTComponentEnd stEndModel,
			String projectComPackagePath,ModelSTComponentCTR srcCtrModel) throws CoreException{

		//条件内容文字列（提出先名）リスト。
		List<String> lisCondition = stEndModel.getLisCondition();
		//valueタグ記述。
		String lisSubmitInfo = stEndModel.getLisSubmitInfo();
		// The generated code keeps the submit info list in a local string and lets the helper
		// methods getSubmitCondition and getCurSubmitInfoStack pick the current condition and
		// update the stack.
		lisMappingContent.add("String lisSubmitInfo = \""+ lisSubmitInfo +"\";");
		lisMappingContent.add("String conditionSubmitInfo = this.getSubmitCondition(lisSubmitInfo,submitInfoStack);");
		lisMappingContent.add("submitInfoStack = this.getCurSubmitInfoStack(lisSubmitInfo,submitInfoStack);");

		boolean hasIfStatement=false;

		//条件リストをループして、提出先判断ソースを作成する。
		Map<String, ModelSTComponent> aryTargetComponent = stEndModel.getAryTargetComponent();
		// Each condition gives a branch taken when the condition string contains the current
		// submit condition; an empty list gives no branch and no closing brace. The target key is
		// the second comma-separated part of the condition, so formA,target2 gives target2, and
		// every condition needs a comma.
		for(int i=0; i<lisCondition.size(); i++){
			if(i==0){
				//1つ目の場合、ifの文からソースを自動生成する。
				lisMappingContent.add("if (\""+ lisCondition.get(i) +"\".indexOf(conditionSubmitInfo) != -1 ){");
				hasIfStatement = true;
			}else{
				//ifの文以外の文からソースを自動生成する。
				lisMappingContent.add("} else if (\""+ lisCondition.get(i) +"\".indexOf(conditionSubmitInfo) != -1) {");
			}

			//提出先idを取得。(条件文字列はカンマ区切りで、2つ目の要素が提出先id)
			String targetKey = lisCondition.get(i).split(",")[1];

			//対象ターゲットコンポーネント取得。
			ModelSTComponent stEndTargetComponent = aryTargetComponent.get(targetKey);

			//対象コントローラのコントローラ提出内容を取得。
			getServiceControllerMappingContentWithSTEndTargetComponent(
					lisMappingContent, stEndTargetComponent, projectComPackagePath, srcCtrModel);
		}

		if (hasIfStatement) {
			//終了ソース出力
			lisMappingContent.add("}");
		}

	}



	/**
	 * 画面遷移終点を対象に、{@link ModelSTComponent}から遷移内容を文字列にしてリストに追加するfor画面フローロジックに対する処理。
	 * @param lisMappingContent 取得先のマッピング内容格納のリスト。
	 * @param endTargetModel 画面遷移先。
	 * @param projectComPackagePath プロジェクトComパッケージパス。（com/example/地区/プロジェクト名、仮想コントローラは対象外）
	 * @param srcCtrModel コントローラコンポーネント。
	 * @throws CoreException
	 */
	private void getServiceControllerMappingContentWithSTEndTargetComponent(List<String> lisMappingContent,
			ModelSTComponent endTargetModel, String projectComPackagePath,ModelSTComponentCTR srcCtrModel) throws CoreException{

		// Emits the code for one ST end target; the comment helper is created if missing.
		if(createJavaEEComment == null){
			createJavaEEComment = new CreateJavaEEComment();
		}

		if(endTargetModel instanceof ModelSTComponentCTR ){

			//画面遷移コントローラコンポーネントモデル。
			ModelSTComponentCTR ctrModel = (ModelSTComponentCTR) endTargetModel;
			ModelSTComponentIFM ifmModel = ctrModel.getInputSTComponentIFM();

			//xsdタイプ
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			//選択子配下のsequence要素からの子要素
			String postfix = "";
			if(ifmModel.getDirectSourceComponentSelectPostfix() != null){
				postfix = this.changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			//変数名
			String xsdVar  = ifmModel.getDirectSourceComponentSelectVar();

			//イベント処理結果。（animal_adata1EventResult3）
			if(srcCtrModel != null){
				// For a controller target the source variable is always read through the postfix
				// getter. Then a comment and the controller's code follow, built with submit type
				// 0 and a controller count of -1.
				String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName())+"EventResult";
				lisMappingContent.add(
						xsdType+" "+xsdVar+
						" = "+srcEventResultVarName+srcCtrModel.getOwnerIdxOnSt()+
						".get"+postfix+"();");
			}
			lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrModel.getElementName(),ctrModel.getProducerId(),ctrModel.getId()));
		  lisMappingContent.addAll(getServiceControllerSubmitMappingContentForCTR(ctrModel, projectComPackagePath, 0, -1));

		}else if(endTargetModel instanceof ModelSTComponentVC){
			//画面遷移仮想コントローラコンポーネントモデル。
			ModelSTComponentVC vcModel = (ModelSTComponentVC) endTargetModel;
			ModelSTComponentIFM ifmModel = vcModel.getInputSTComponentIFM();
			//xsdタイプ
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			//選択子配下のsequence要素からの子要素
			String postfix = "";
			if(ifmModel.getDirectSourceComponentSelectPostfix() != null){
				postfix = this.changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			//変数名
			String xsdVar  = ifmModel.getDirectSourceComponentSelectVar();

			//イベント処理結果。（animal_adata1EventResult3）
			if(srcCtrModel != null){
				// For a view target the model is read through getModel_ when the source controller
				// has one end data type, otherwise through the postfix getter.
				String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName())+"EventResult";
				//xsdType、xsdVarはCTRから引き渡されたものを用いても良い。
				if (srcCtrModel.getCtrEndTypeCount() == 1) {
					lisMappingContent.add(
							xsdType+" "+xsdVar+
							" = "+srcEventResultVarName+srcCtrModel.getOwnerIdxOnSt()+
							".getModel_();");
				} else {
					lisMappingContent.add(
							xsdType+" "+xsdVar+
							" = "+srcEventResultVarName+srcCtrModel.getOwnerIdxOnSt()+
							".get"+postfix+"();");
				}
			}
			lisMappingContent.add(createJavaEEComment.createSTCommentForVC(vcModel.getProducerId(),vcModel.getVcComponentId()));
			this.getServiceControllerMappingContentWithVC(lisMappingContent,vcModel);

		}else if(endTargetModel instanceof ModelSTComponentEnd){
			//画面遷移END分岐コンポーネントモデル。
			ModelSTComponentEnd stEndModel = (ModelSTComponentEnd)endTargetModel;

			//画面遷移先が画面遷移分岐コンポーネントの場合、提出条件の判定を自動生成。
			getServiceControllerMappingContentWithSTEnd(lisMappingContent,
					stEndModel, projectComPackagePath,srcCtrModel);
		}//end =>if(endTargetModel instanceof
	}


	/**
	 * 渡されたサービスの選択項目へ値（受け渡したいXML．Model）をコンバートするコンバート内容を取得。
	 * @param serviceParm サービス1つ分のモデル。
	 * @param fromXSDType 受け取るXSDタイプ
	 * @return コンバート内容。
	 */
	public String getServiceControllerConvertContent(ParmBeanService serviceParm,
			String fromXSDType){

		// Returns an empty string when the service or its submit producer, component or form is
		// missing. Otherwise it builds a method body that creates submitModel_ of the given type,
		// copies every form input item from the request into it, and returns it. Any exception
		// replaces the whole body with a fixed marker string.
		String convertContent = "";

		//データタイプ変換ユーティリティ
		UtilDataConvert utilDataConvert = new UtilDataConvert();

		try{
			//データがチェックする。
			if(serviceParm == null || serviceParm.getSubmitProducerId() == null
					|| serviceParm.getSubmitComonentId() == null
					|| serviceParm.getSubmitFormName() == null){
				return convertContent;
			}

			//提出元プロデューサID。
			String producerId = serviceParm.getSubmitProducerId();
			//提出元仮想コンポーネントID。
			String vcComponentId = serviceParm.getSubmitComonentId();
			//提出元フォーム名。
			String vcFormName = serviceParm.getSubmitFormName();

			//コンバート結果をコンテントに格納。
			//送信用タイプ名からモデルインスタンスの生成。
			convertContent +=fromXSDType+" "+"submitModel_"+" = new "+fromXSDType+"();\n";

			//VCからフォーム入力項目を取得。
			List<InputItemDetail> listInputItemDetail = FormatPatternUtil.getInputItemDetailFromVC(
								producerId, vcComponentId, vcFormName);
			if(listInputItemDetail == null || listInputItemDetail.size()<0){
				return convertContent;
			}


			boolean isList = false;
			String attributeName = "";
			String attributeType = "";
			String formatPattern = "";
			String requestResult = "";
			for(InputItemDetail inputItem : listInputItemDetail){
		    isList = inputItem.isIsList();
		    attributeName = inputItem.getPhysicalName();
		    attributeType = inputItem.getDataType();//String,　boolean
		    formatPattern = FormatPatternUtil.getFormatPattern(producerId, inputItem);

		    // List items read all request values and add each one converted. Single items read one
		    // parameter, convert it from String to the item's data type with its format pattern,
		    // and pass it to the matching setter of submitModel_.
		    if(isList){
		    	//リスト項目の場合
		    	//リクエスト情報に変換
		    	VcRequestInfo submitXsdInfo = new VcRequestInfo();
		    	submitXsdInfo.setType(attributeType);
		    	submitXsdInfo.setName(attributeName);

		    	String listConvert = createRequesListToXSDModel(submitXsdInfo,"submitModel_",formatPattern);

		    	convertContent +=listConvert;

		    }else{
		    	//リスト項目じゃない場合
		    	//submitModel_.set<=attributeName=>("<=getRequest().getParameter("attributeName"))。
		    	requestResult = "getRequest().getParameter(\""+attributeName+"\")";

		    	requestResult = utilDataConvert.getSimpleDataTypeConverterResult(requestResult,"String",attributeType,formatPattern);

		    	convertContent += "submitModel_"+ ".set"+ModelUtil.capitalize(attributeName)+"("+requestResult+");\n";
		    }
			}

			//最後、リターン内容を追加。
			convertContent +=	"return "+"submitModel_"+";\n";

		}catch(Exception e){

			convertContent = "==> //TODO: convert内容を生成する時、異常を発生する!!!";

		}

		return convertContent;
	}


	/**
	 * 送信リスト項目をXSDモデル（WSインターフェースタイプ）に変換。
	 * 例：submitModel_.getListString().add(requestItem)。<br />
	 * @param requestItemInfo 変換対象リスト項目XSD情報。
	 * @param submitModelVarName 送信モデルインスタンス変数名
	 * @param formatId 変換用フォーマットid。
	 * @return 変換内容
	 */
	private String createRequesListToXSDModel(VcRequestInfo requestItemInfo,String submitModelVarName,String formatId){
		// Builds code that adds every request value of a list item to the model's list. The XSD
		// prefix is removed from the item type, so xsd:int gives int, and each value is converted
		// from string with the format id. Shape: if (values != null) { for (String requestItem:
		// values) { submitModel_.getXxx().add(converted); } }.
		StringBuffer buffer = new StringBuffer();

		//XSD情報。xsd:string 				タイプxsd
		String xsdType = requestItemInfo.getType();

		 //request内容宣言。例：getRequest().getParameterValues("testString")
		 String requestDeclare = "getRequest().getParameterValues(\""+requestItemInfo.getName()+"\")";


		 //if ( <=requestDeclare=> != null ){
		 String ifNullDeclare = " if ( "+requestDeclare+" != null ) "+"	{\n";

		 //for ( String requestItem: <=requestDeclare=>) {
		 String forDeclarlation = " for ( String requestItem: "+requestDeclare+") ";

		 //変換
		 //submitModel_.<=リスト変数名=>.add(var)。
		 UtilDataConvert utilDataConvert = new UtilDataConvert();
		 //違う文字列変換必要。
		 String srcExpression= "requestItem";
		 String srcAttributeType = "string";
		 String targetAttributeType = xsdType;

		 //プレフィックス付きのタイプの場合、プレフィックスを除く。
		 if(xsdType.indexOf(":")>-1){
			 targetAttributeType = targetAttributeType.substring(xsdType.indexOf(":") + 1);
		 }
		 srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression,srcAttributeType,targetAttributeType,formatId);

		 String forBody = submitModelVarName
		 		+ ".get"+ModelUtil.capitalize(requestItemInfo.getName())+"()"
		 		+ ".add("+srcExpression+") ; ";

		buffer.append(ifNullDeclare);
		buffer.append(forDeclarlation+"	{\n");
		buffer.append(forBody+"	}\n");
		buffer.append("	}\n");

		return buffer.toString();
	}


	/**
	 * VCデータに選択式変数名を取得。
	 * 通常、VC変数名単独。選択変数の場合、選択子配下のxsd:sequenceの子要素から。
	 * @param srcVcTargetComponent
	 * @return 変数名。
	 */
	public String[] getSrcVCSxdTypeAndVar(ModelSTComponent srcVcTargetComponent){
		//0:xsdType、1:xsdVar、2:VCデータの選択式または直接選択式の区分値。
		String[] value = new String[]{"","","false"};

		//vcタイプ判断
		if(srcVcTargetComponent instanceof ModelSTComponentVC){
			if(((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM() !=null){
				value[0] = ((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectType();
				value[1] = ((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectVar();
				value[2] = String.valueOf(((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM().isExistMapping());
			}
		}else if(srcVcTargetComponent instanceof ModelSTComponentCTR){
			if(((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM() !=null){
				value[0] = ((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectType();
				value[1] = ((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectVar();
				value[2] = String.valueOf(((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM().isExistMapping());
			}
		}else if(srcVcTargetComponent instanceof ModelSTComponentEnd){
			ModelSTComponent component = null;
			Map<String, ModelSTComponent> aryTargetComponent = ((ModelSTComponentEnd) srcVcTargetComponent).getAryTargetComponent();
			Iterator<Map.Entry<String, ModelSTComponent>> iterator = aryTargetComponent.entrySet().iterator();
			//画面遷移分岐コンポーネントの最初の遷移先コンポーネントを取得
			for (int i = 0; iterator.hasNext() && i < 1; i++) {
				Map.Entry<String, ModelSTComponent> entry = iterator.next();
				component = entry.getValue();
			}

			value = this.getSrcVCSxdTypeAndVar(component);
		}

		return value;
	}


	/**
	 * ComponentBeanのリストを処理して、Javaソース文字列を生成。
	 *
	 * @param componentBeanList ComponentBeanのリスト。
	 * @param ctrComponentId コントローラーコンポーネントId。
	 * @param appId アプリケーションId。("")
	 * @param isAutoTransition 自動遷移フラグ。
	 * @param hasMoreCtrEnd コンポーネントの後に命令文が存在している状態。
	 */
	public List<String> getContentFromComponentBeanList(List<ModelCTRComponentBean> componentBeanList, String ctrComponentId,
			String appId,boolean isAutoTransition,boolean hasMoreCtrEnd ){
		// Builds event listener code for a list of component beans; a CoreException from a mapping
		// generator is rethrown unchecked.
		try{
			List<String> result = new ArrayList<String>();

			this.getContentFromComponentBeanList(result,
					componentBeanList, ctrComponentId, appId, isAutoTransition, hasMoreCtrEnd);

			return result;

		}catch(CoreException e){
			throw new ApplicationProducerProductUnexpectedException(e);
		}
	}


	/**
	 * ComponentBeanのリストを処理して、Javaソース文字列を生成、リストに追加。
	 *
	 * @param result 結果文字列のリスト。
	 * @param componentBeanList ComponentBeanのリスト。
	 * @param ctrComponentId コントローラーコンポーネントId。("animal_adata",...)
	 * @param appId アプリケーションId。("")
	 * @param isAutoTransition 自動遷移フラグ。
	 * @param hasMoreCtrEnd コンポーネントの後に命令文が存在している状態。
	 * @throws CoreException
	 */
	private void getContentFromComponentBeanList(List<String> result,
			List<ModelCTRComponentBean> componentBeanList, String ctrComponentId,
			String appId,boolean isAutoTransition,boolean hasMoreCtrEnd ) throws CoreException{
		// Emits each bean in list order; the child lists of logic blocks come back here through
		// parseComponentBean.
		if(componentBeanList != null && componentBeanList.size()>0){
			ModelCTRComponentBean componentBean = null;
			for(int i=0; i<componentBeanList.size(); i++){
				componentBean = componentBeanList.get(i);
				this.parseComponentBean(result,componentBean, ctrComponentId, appId, isAutoTransition, hasMoreCtrEnd);
			}
		}
	}


	/**
	 * Appends the Java statements for one component bean: input mapping code, then a call or block
	 * depending on its class. hasMoreCtrEnd decides how a finish stores its result. A null bean
	 * adds nothing.
	 */
	private void parseComponentBean(List<String> result, ModelCTRComponentBean componentBean, String ctrComponentId, String appId, boolean isAutoTransition, boolean hasMoreCtrEnd) throws CoreException {
		if (componentBean != null) {
			
			if (componentBean instanceof ModelCTRFunctionComponentBean) { //function
				ModelCTRFunctionComponentBean functionBean = (ModelCTRFunctionComponentBean) componentBean;

				//inputMapping成情報
				List<ModelMappingInfo> lisInputMapping = functionBean.getLisInputMappingInfo();
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCode(lisInputMapping);
				//mappingInfoを処理
				result.addAll(mappingInfo.generateSource());
				
				String comment = "// CTR id: ["+ctrComponentId+"]," + " function's display name: ["+functionBean.getDisplayName()+"].";
				result.add(comment);
				
				// Example: output total at index 5, class a.Calc, method sum, arguments x_5 give
				// total_5 = (new a.Calc(getDataAccessController())).sum(x_5);. The output must not
				// be null.
				String callStatement = "";
				ModelInterfaceInfo output = functionBean.getOutput();
				String functionClassPath = functionBean.getJavaSrcPath() == null ? "" : functionBean.getJavaSrcPath();
				
				// A void interface produces no result assignment; the call is emitted as a bare
				// statement.
				if (output.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE) {
					if (output.getVarName() != null && !output.getVarName().equals("")) {
						callStatement = callStatement + output.getVarName() + "_" + functionBean.getIdx() +" = ";
					}
				}
				
				callStatement = callStatement +"(new "+functionClassPath+"(getDataAccessController())).";
				//inputparams
				callStatement = callStatement + functionBean.getJavaMethodName() + "(" + functionBean.getInputParameter() + ");";
				
				result.add(callStatement);
				
			} else if (componentBean instanceof ModelCTRDaoComponentBean) { //dao
				
				ModelCTRDaoComponentBean daoBean = (ModelCTRDaoComponentBean) componentBean;

				List<ModelMappingInfo> lisInputMapping = daoBean.getLisInputMappingInfo();
				
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCode(lisInputMapping);
				result.addAll(mappingInfo.generateSource());
				
				String comment = "// CTR id: ["+ctrComponentId+"]," + "DAO-COMPONENT's display name: ["+daoBean.getDisplayName()+"].";
				result.add(comment);
				
				/*
				 *dao component の処理します。 
				 */
				
				//daoifが宣言する
				String daoStatement = "";
				ModelInterfaceInfo output = daoBean.getOutput();
				String appID = daoBean.getAppId();
				String daoKey = daoBean.getDaokey();
				
				// The connection argument of getDAO depends on the data source type: 0 passes the
				// login group of userInfo, 1 the configured system connect id as written, and
				// anything else nothing.
				String status = "";
				
				if (daoBean.getDataSourceType().equals(String.valueOf(0))) {
					status = "userInfo.getLoginGroupID()";
				} else if (daoBean.getDataSourceType().equals(String.valueOf(1))) {
					status = daoBean.getSystemDataSourceConnectId();
				}
				
				String daoIfPath = daoBean.getDaoInterfaceName();
				String daoIdx = daoBean.getIdx();
				
				// Example: interface app.UserDao at index 2, app id app.conf.web and key app.dao
				// give app.UserDao daoIF_2 =
				// (app.UserDao)getDAO("app.conf.web","app.dao",userInfo.getLoginGroupID());
				daoStatement = 
						daoStatement + 
						daoIfPath + " " + "daoIF_" + daoIdx + " = " + "("  
									  + daoIfPath + ")" + "getDAO" + "(\"" + appID + "\",\"" + daoKey + "\","
								      + status + ");" 
									  + "\n";
				
				String returnStatement = "";
				if (output != null) {
					String returenVarName = output.getVarName();
					if (output.getVarName() != null && !output.getVarName().equals("")) {
						returnStatement = returenVarName + "_" + daoIdx + " = ";
					}
				}
				String inputParms = daoBean.getInputParameter();
				// With a caller-supplied order-by, the generated code uses the original arguments
				// when orderByClause_<idx> is empty, and otherwise replaces the last argument by
				// the configured clause, or drops it when there is none. Example:
				// a_2,b_2,orderByClause_2 with clause NAME gives a_2,b_2,"NAME"; a single argument
				// is replaced by the clause upper-cased.
				if (daoBean.isNeedOrderByClauseParm()) {
					daoStatement = daoStatement + "if (orderByClause_"+ daoIdx +" == null || orderByClause" + "_"+ daoIdx +".isEmpty()) {\n";
					daoStatement =daoStatement +  returnStatement + "\t" + "daoIF_" + daoIdx + "." + daoBean.getJavaMethodName() + "(" + inputParms + ");\n";
					daoStatement = daoStatement + "} else {\n";
					if( daoBean.getOrderByClause() != null && !"".equals( daoBean.getOrderByClause())){
						if (inputParms.indexOf(',') != -1) {
							inputParms = inputParms.substring(0,inputParms.lastIndexOf(','))+",\""+daoBean.getOrderByClause()+"\"";
						}else {
							inputParms = "\""+daoBean.getOrderByClause().toUpperCase()+"\"";
						}
					}else {
						if (inputParms.indexOf(',') != -1) {
							inputParms = inputParms.substring(0,inputParms.lastIndexOf(','));
						}else {
							inputParms = "";
						}						
					}
					daoStatement =daoStatement + returnStatement + "\t" + "daoIF_" + daoIdx + "." + daoBean.getJavaMethodName() + "(" + inputParms + ");\n";
					daoStatement =daoStatement + "}";
				}else {
					daoStatement =daoStatement + returnStatement + "\t" + "daoIF_" + daoIdx + "." + daoBean.getJavaMethodName() + "(" + inputParms + ");\n";
				}
				
				result.add(daoStatement);
			} else if (componentBean instanceof ModelCTRExpressionComponentBean) { //expression
				ModelCTRExpressionComponentBean expressionComponentBean = (ModelCTRExpressionComponentBean) componentBean;
				
				// An expression bean writes its java step, when present, and its expression, each
				// as a statement.
				if (expressionComponentBean.getJavaStep() != null && !"".equals(expressionComponentBean.getJavaStep())) {
					result.add(expressionComponentBean.getJavaStep()+";");
				}
				
				result.add(expressionComponentBean.getExpression()+";");
				
			} else if (componentBean instanceof ModelCTRLogicComponentBean) { //logic

				ModelCTRLogicComponentBean logicBean = (ModelCTRLogicComponentBean) componentBean;
				
				String statement = "";

				// if, try, for, while and do blocks declare their output variable before the
				// block, and for, while and do also their input variable, so the values stay
				// visible after the block ends.
				if ((logicBean.getName().equals("if")
					|| logicBean.getName().equals("try")
					|| logicBean.getName().equals("for")
					|| logicBean.getName().equals("while")
					|| logicBean.getName().equals("do"))
					&& logicBean.getOutputInterface() != null) {
					
					ModelInterfaceInfo output = logicBean.getOutputInterface();
					if(output.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE &&
							output.getVarName() != null && !output.getVarName().equals("")){
						statement = getVaribleDeclare(output);
						result.add(statement);
					}
				}
				if ((logicBean.getName().equals("for")
						|| logicBean.getName().equals("while")
						|| logicBean.getName().equals("do"))
						&& logicBean.getInputInterface() != null) {
					ModelInterfaceInfo input = logicBean.getInputInterface();
					if(input.getVarName() != null && !input.getVarName().equals("")){
						statement = getVaribleDeclare(input);
						result.add(statement);
					}
				}
				
				result.add(logicBean.getComment()); // comments

				// while condition: "init;condition;step"
				String[] whileCondition = logicBean.getCondition().split(";");
				// A while condition is split at semicolons into init, test and step. Example:
				// i=0;i<n;i++ gives the header i=0;while (i<n) { and the step i++; before the
				// closing brace. The condition needs a test part after the first semicolon.
				if (logicBean.getName().equals("while")) {
					// The init part, when present, is prefixed on the same line as the keyword.
					statement = logicBean.getName().toLowerCase();
					if( whileCondition[0] != null && !whileCondition[0].equals("")){
						statement = whileCondition[0] + ";" + statement;
					}
					
				} else {
					statement = logicBean.getName().toLowerCase();
				}
				
				// else, else if, catch and finally start with a brace closing the previous block
				// and write no closing brace of their own; the brace after the enclosing block's
				// children closes them. case writes a label only.
				if (logicBean.getName().equals("case")) { // logic
					// component case
					statement = statement + " " + logicBean.getCondition() + ": ";
				} else if (logicBean.getName().equals("else")
						|| logicBean.getName().equals("finally")) {
					// logic component else or finally
					statement = "} " + statement + " {";
				} else {
					if (logicBean.getName().equals("else if")) {
						statement = "} else if " + "(" + logicBean.getCondition() + ") {";
					} else {
						if (logicBean.getName().equals("catch")) {
							// logic component catch(xx e)
							if (logicBean.getParameter() != null && !logicBean.getParameter().equals("")) {
								statement = "} " + statement + " (" + logicBean.getParameter()
										+ ") {";
							} else {
								statement = "} " + statement + " (Exception e) {";
							}
						} else {
							if (logicBean.getName().equals("while")) {
								statement = statement + " (" + whileCondition[1] + ") {";
							} else {
								if (logicBean.getName().equals("do")) {
									statement = statement + " {";
								} else {
									if (logicBean.getName().equals("for")) {
										statement = statement + " (" + logicBean.getCondition() + ") {";
									} else {
										if (logicBean.getName().toLowerCase()
												.equals("try")) {
											statement = statement + " {";
										} else {
											if (logicBean.getName().toLowerCase()
													.equals("if")) {
												statement = statement + " (" + logicBean.getCondition() + ") {";
											}
										}
									}
								}
							}
						}
					}
				}
				

				result.add(statement);

				
				// Variables declared by the block's children are declared right after the header,
				// once per name and index, so they live inside the block.
				List<ModelInterfaceInfo>  varibleNameAndTypeList = filterModelInterfaceInfo(logicBean.getLisDeclareInterfaceInfo());
				if(varibleNameAndTypeList != null && varibleNameAndTypeList.size() > 0){
					for (ModelInterfaceInfo interfaceInfo : varibleNameAndTypeList) {
						String content = getVaribleDeclare(interfaceInfo);
						if (content != null && !"".equals(content)) {
	    					result.add(content);
						}
					}
				}
				
				// for, do and while assign their non-void input variable from the input expression
				// at the start of the body; example input item at index 4 with expression
				// list.get(0) gives item_4 = list.get(0);.
				if (logicBean.getName().equals("do")
						|| logicBean.getName().equals("for")
						|| logicBean.getName().equals("while")) {
					// input variable assignment for do/for/while
					String inputExpress = logicBean.getInuputExpression() == null ? "" : logicBean.getInuputExpression();
					if (logicBean.getInputInterface() != null && logicBean.getInputInterface().getInterfaceType() != InterfaceType.TYPE_VOID_VALUE) {
						String inputVarName = logicBean.getInputInterface().getVarName();
						statement = inputVarName + "_" + logicBean.getIdx() + " = " + inputExpress + ";";
						result.add(statement);
					}
				}
				
				List<ModelCTRComponentBean> componentBeanList = logicBean.getComponentBeanList();
				getContentFromComponentBeanList(result, componentBeanList, ctrComponentId, appId,isAutoTransition,hasMoreCtrEnd);
				
				if (!logicBean.getName().equals("case")
						&& !logicBean.getName().equals("else")
						&& !logicBean.getName().equals("else if")
						&& !logicBean.getName().equals("catch")
						&& !logicBean.getName().equals("finally")
						&& !logicBean.getName().equals("do")
						&& !logicBean.getName().equals("while")) {
					// func body end
					result.add("}");
				}
				
				// A do block is closed by } while (condition);.
				if (logicBean.getName().equals("do")) {
					result.add("} while (" + logicBean.getCondition() + ");");
				}
				if(logicBean.getName().equals("while")){
					if(whileCondition.length >2 && whileCondition[2] != null && !whileCondition[2].equals("")){
						result.add(whileCondition[2]+";");
					}
					result.add("}");
				}
				
			} else if (componentBean instanceof ModelCTRFinishComponentBean) {//finish
				
				List<ModelMappingInfo> finishMappingList = ((ModelCTRFinishComponentBean) componentBean).getMappingData();
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCode(finishMappingList);
				//mappingInfoを処理
				result.addAll(mappingInfo.generateSource());
				
				
				// A controller finish with a typed output stores it on eventResult_: through its
				// own setter when the controller has several ends, otherwise through setModel_.
				// Example: output order at index 7 gives eventResult_.setOrder_7(order_7); or
				// eventResult_.setModel_(order_7);. Next page, commit or rollback, and return
				// follow.
				if (!((ModelCTRFinishComponentBean) componentBean).isLogicFinish()) { // not a logic finish
					
					ModelCTRFinishComponentBean finishBean = (ModelCTRFinishComponentBean) componentBean;
					if (finishBean.getOutputInterface() != null) {
						ModelInterfaceInfo output = finishBean.getOutputInterface();
						
						if (output.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE  &&
								output.getVarType() != null && !output.getVarType().equals("")) {

							String finishResult = "";

							String outputVarName = output.getVarName() + "_" + finishBean.getIdx();
							if (hasMoreCtrEnd) {
								finishResult = finishResult + "eventResult_.set"
										+ changeInitialToUpper(outputVarName) + "(" 
										+ outputVarName + ");\n";
							} else {
								finishResult = finishResult + "eventResult_.setModel_("
										+ outputVarName + ");\n";
							}
							result.add(finishResult);														
							
						} 
						
						result.add("eventResult_.setNextPage(\""
								+ ((ModelCTRFinishComponentBean) componentBean).getEndElementId() + "\");\n");	
						
						// Without auto transition the data access controller is committed, or
						// rolled back when the end type says so.
						if (!isAutoTransition) {  //CTR自動遷移でない場合
							
							RequestControllerEndType endType = RequestControllerEndTypeModelUtil
									.getRequestControllerEndModelById(finishBean.getEndTypeId());
							if (endType != null && endType.isInvokeRollback()) { //rollback
								result.add("getDataAccessController().rollback();");
								
							} else { //デフォルト:commit
								result.add("getDataAccessController().commit();");
							}
							
						}

						result.add("return eventResult_;");
					}
				}
			} else if (componentBean instanceof ModelCTRBizComponentBean) { // bizcomponent
				// A biz call creates an event through eventManager with the application id plus
				// _biz, maps inputs into it, dispatches it and reads the model from its result.
				String bizConfigKey = "";
				ModelCTRBizComponentBean bizBean = (ModelCTRBizComponentBean) componentBean;
				String bizComponentId = bizBean.getId();
				String bizProducerId = bizBean.getProducerId();
				String idx = bizBean.getIdx();
				
				DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
				//get config key
				  bizConfigKey = diagramUtilImpr.getBizEventKeyByBizComponent(bizProducerId, bizComponentId);
				
				String createEventParm1 = bizProducerId +".conf." 
										  + ProjectUtil.getProjectApplicationIdByProducerId(bizProducerId) + "_biz";
				
				String comment = "// CTR id: ["+ctrComponentId+"]," + " function's display name: ["+bizBean.getDisplayName()+"].";
				result.add(comment);
				
				String prefixName = "";
				if (bizComponentId.indexOf('.') != -1) {
					prefixName = bizComponentId.substring(bizComponentId.lastIndexOf('.') + 1);
				} else {
					prefixName = bizComponentId;
				}
				
				prefixName = prefixName + "_BIZ";
				// Example: component x.checkStock at index 3 gives prefix checkStock_BIZ, event
				// variable checkStock_BIZEvent3 and classes CheckStock_BIZEvent and
				// CheckStock_BIZEventResult; a void input uses EmptyEvent.
				String eventVarName = getVariableNameByClass(prefixName) + "Event" +idx ;
				
				ModelInterfaceInfo input = bizBean.getInput();
				String inputDeclare = "";
				
				// A void interface gets an EmptyEvent instead of the generated event class; the
				// same void check is used throughout to skip declarations and assignments.
				if (input.getInterfaceType() !=  InterfaceType.TYPE_VOID_VALUE) {
					//write event decalre
					inputDeclare = inputDeclare +   bizBean.getEventClassPath()+ changeInitialToUpper(prefixName) + "Event"  
											+ " " + eventVarName
											+" = "+"("  + bizBean.getEventClassPath() + changeInitialToUpper(prefixName) + "Event" + ")"
											+ " "+"eventManager"
											+ "." + "createEvent"
											+ "(" + "\"" + createEventParm1 + "\""
											+ "," + "\"" + bizConfigKey +"\"" + ",userInfo);"; 				
				}else {
					inputDeclare = inputDeclare + "EmptyEvent" + " " + eventVarName
							   +" = "+"("  + "EmptyEvent" +")"
							   + " "+ "eventManager"
							   + "." + "createEvent"
							   + "(" + "\"" + createEventParm1 + "\""
							   + "," + "\"" + bizConfigKey + "\"" + ",userInfo);" ;
				}
				
				result.add(inputDeclare);
				
				List<ModelMappingInfo> lisInputMapping = bizBean.getLisInputMappingInfo();
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCodeForBizComponent(lisInputMapping, eventVarName);
				result.addAll(mappingInfo.generateSource());
				
				//dispath method
				String bizStatement = "";
				ModelInterfaceInfo output = bizBean.getOutput();
				if (output.getInterfaceType() !=  InterfaceType.TYPE_VOID_VALUE) {
					if(output.getVarName() != null && !output.getVarName().equals("")){
						bizStatement = bizStatement + output.getVarName() + "_" + output.getElementIdx()
								+ " = " + "((" +  bizBean.getEventResultClassPath() +changeInitialToUpper(prefixName) + "Event" + "Result" + ")"
								+ " eventManager" 
								+ "." + "dispatch" 
								+ "(" + eventVarName 
								+ ", true)).getModel_();" ;
					}
				}
					
				// With a void output, or no variable name, an empty string is still added to the
				// result list.
				result.add(bizStatement);
			}
		}
	}

	
	/**
	 * Records the import needed for non-primitive Java types of the primitive interface type. Each path is
	 * added at most once. The list field must be set before this is called.
	 */
	private void setPrimitiveImportType(ModelInterfaceInfo interfaceInfo) {
		if (interfaceInfo.getInterfaceType() != InterfaceType.TYPE_PRIMITIVE_VALUE){
			return;
		}
		String type = interfaceInfo.getVarType() == null ? "" : interfaceInfo.getVarType();
		
		// A primitive property name is mapped to its Java class name through PlatformModelUtil
		// before the checks; hexBinary and byte[] keep their names.
		if( interfaceInfo.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE && !type.equals("hexBinary") && !type.equals("byte[]")){
			
			if(PlatformModelUtil.getPrimitiveTypeByPropertyName(type) != null){
				type = PlatformModelUtil.getPrimitiveTypeByPropertyName(type).getJavaClassName();
			}
		}
		
		//set import for BigInteger, BigDecimal, Date, Timestamp
		if("java.math.BigInteger".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.math.BigInteger")){
				this.listNotXsdImportClassPath.add("java.math.BigInteger");
			}			
		}else if("java.math.BigDecimal".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.math.BigDecimal")){
				this.listNotXsdImportClassPath.add("java.math.BigDecimal");
			}
		}else if("java.util.Date".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.util.Date")){
				this.listNotXsdImportClassPath.add("java.util.Date");
			}
		}else if("java.sql.Timestamp".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.sql.Timestamp")){
				this.listNotXsdImportClassPath.add("java.sql.Timestamp");
			}
		}
		
	}

	
	/**
	 * get variable declare
	 * 
	 * @param interfaceInfo
	 * @return
	 */
	public String getVaribleDeclare(ModelInterfaceInfo interfaceInfo) {

		// Builds one local declaration named variable underscore index, empty for a null or void
		// interface. Lists get a new ArrayList, primitives the default from DefaultUtil, platform
		// types null, and XSD or HTTP POST types a new instance. Example: a list of int named
		// total at index 5 gives List<Integer> total_5 = new ArrayList<Integer>();. Any exception
		// is rethrown unchecked.
		String result = "";
		if (interfaceInfo != null) {
			if (interfaceInfo.getInterfaceType() !=  InterfaceType.TYPE_VOID_VALUE) {
				String type = interfaceInfo.getVarType() == null ? "" : interfaceInfo.getVarType();
				
				if( interfaceInfo.getInterfaceType() ==  InterfaceType.TYPE_PRIMITIVE_VALUE && !type.equals("hexBinary") && !type.equals("byte[]")){
					if(PlatformModelUtil.getPrimitiveTypeByPropertyName(type) != null){
						type = PlatformModelUtil.getPrimitiveTypeByPropertyName(type).getJavaClassName();
					}				
					
				}

				String name = interfaceInfo.getVarName() == null ? ""
						: interfaceInfo.getVarName();

				String elementIdx = interfaceInfo.getElementIdx() == null ? ""
						: interfaceInfo.getElementIdx();
				boolean isList = interfaceInfo.isList();
				
				name = name + "_" + elementIdx;

				try {
					boolean isNillable = interfaceInfo.isNillable();			
					if(isList){
						result = "List<"+getPrimiFulltype(type, isNillable, isList) +"> " + name+" = new ArrayList<"+getPrimiFulltype(type, isNillable, isList)+">();";
					}else {
						
						if( interfaceInfo.getInterfaceType() ==  InterfaceType.TYPE_PRIMITIVE_VALUE){
							result = DefaultUtil.getPrimitiveDefaultValByClass(interfaceInfo.getProducerId(),name,type,interfaceInfo.isNillable());		
						}else if (interfaceInfo.getInterfaceType() ==  InterfaceType.TYPE_PLATFORM_VALUE) {
							result = type+" " + name+ " = " + "null"+";";
						}else if(interfaceInfo.getInterfaceType() ==  InterfaceType.TYPE_XSD_VALUE){
							result = type+" " + name+ " = " + "new "+type+"()"+";";
						}else if(interfaceInfo.getInterfaceType() ==  InterfaceType.TYPE_HTTP_REQUEST_POST_VALUE) {
							result = type+" " + name+ " = " + "new "+type+"()"+";";
						}
					}

				} catch (Exception e) {
					result = "declare exception!!!";
					throw new ApplicationProducerProductUnexpectedException(e);
				}
			}
		}
		return result;
	}

	
	/**
	 * Returns the wrapper class name for a primitive type name when nillable.
	 * 
	 * @param  javaClassName
	 *            java class name
	 * @param  isNillable
	 *            value is true of false
	 * @return the wrapper class name if nillable and primitive, otherwise the original value
	 */

	public static String getDataTypeByIsNillable(String javaClassName,
			boolean isNillable) {
		String dataType = javaClassName;
		
		if("byte".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Byte";
			}
		}else if("short".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Short";
			}
		}else if("boolean".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Boolean";
			}
		}else if("double".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Double";
			}
		}else if("float".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Float";
			}
		}else if("int".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Integer";
			}
		}else if("long".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Long";
			}
		}
		// Example: int with nillable true gives java.lang.Integer; int with false, and any name
		// not listed such as String, come back unchanged.
		return dataType;
		
	}

	
	/**
	 * get getmethod for varible declare
	 * 
	 * @param interfaceInfo
	 * @return
	 */
	public String getGetMethodForVaribleDeclare(ModelInterfaceInfo interfaceInfo){
		// Builds a getter for the variable named name underscore index, using wrapper types for
		// nillable values and List of wrappers for lists. Example: nillable int total at index 5
		// gives a public java.lang.Integer getter returning total_5. An exception replaces the
		// text with a marker string.
		String result = "";
		if (interfaceInfo != null) {
			if (interfaceInfo.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE) {
				String type = interfaceInfo.getVarType() == null ? "" : interfaceInfo.getVarType();
				
				if( interfaceInfo.getInterfaceType() ==  InterfaceType.TYPE_PRIMITIVE_VALUE && !type.equals("hexBinary") && !type.equals("byte[]")){
					if(PlatformModelUtil.getPrimitiveTypeByPropertyName(type) != null){
						type = PlatformModelUtil.getPrimitiveTypeByPropertyName(type).getJavaClassName();
					}				
					
				}
				
				String name = interfaceInfo.getVarName() == null ? ""
						: interfaceInfo.getVarName();

				String elementIdx = interfaceInfo.getElementIdx() == null ? ""
						: interfaceInfo.getElementIdx();
				boolean isList = interfaceInfo.isList();
				boolean isNillable = interfaceInfo.isNillable();
				
				name = name + "_" + elementIdx;
				try {
					if(isList){
						result = result + " public List<" + getPrimiFulltype(type, isNillable, isList) + "> get"+ ModelUtil.capitalize(name)+ "() {\n";
					}else {
						type = getDataTypeByIsNillable(type,interfaceInfo.isNillable());
						result = result + " public " + type + " get"+ ModelUtil.capitalize(name)+ "() {\n";
					}
					result = result + " \t" + "\treturn " + name + ";\n";
					result = result + " " +"}\n";
				} catch (Exception e) {
					result = "declare exception!!!";
				}		
			}
		}
		return result;
	}

	
	/**
	 * build the setter declaration for an interface variable (not for the void interface type)
	 * @param modelInterface interface element
	 * @return setter source, or "" when nothing is generated
	 */
	public String getSetMethodForVaribleDeclare(ModelInterfaceInfo modelInterface){
		String res = "";
		// A void interface never gets a setter; the empty string tells the caller to write
		// nothing.
		if(modelInterface == null 
				|| modelInterface.getInterfaceType() == InterfaceType.TYPE_VOID_VALUE)return res;
		
		String varType = modelInterface.getVarType() == null ? "" : modelInterface.getVarType();
		// For the primitive type a property name is mapped to its Java class, except "hexBinary"
		// and "byte[]", which stay as they are.
		if(modelInterface.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE
				&& !varType.equals("hexBinary") && !varType.equals("byte[]")
				&& PlatformModelUtil.getPrimitiveTypeByPropertyName(varType) != null){
			varType = PlatformModelUtil.getPrimitiveTypeByPropertyName(varType).getJavaClassName();
		}
		String varName = modelInterface.getVarName() == null ? "" : modelInterface.getVarName();
		String idx = modelInterface.getElementIdx() == null ? "" : modelInterface.getElementIdx();
		boolean list = modelInterface.isList();
		boolean isNillable = modelInterface.isNillable();
		// Example: variable total at index 5 gives a setter whose body is this.total_5 = total_5;.
		varName = varName + "_" + idx;
		
		try{
			if(list){
				res += " public void set" + ModelUtil.capitalize(varName) 
					+ "(List<" + getPrimiFulltype(varType, isNillable, list) + "> " + varName + ") {\n";
			}else{
				 varType = UtilGenJavaEE.getDataTypeByIsNillable(varType, modelInterface.isNillable());
				 res += " public void set" + ModelUtil.capitalize(varName) + "(" + varType + " " + varName + ") {\n";
			}
			res += " \t\tthis." + varName + " = " + varName + ";\n";
			res += " }\n";
		}catch(Exception e){
			res = "declare exception!!!";
		}
		return res;
	}

	
	
	/**
	 * filter xsd/wsdl import path list
	 * @param lisImportPath
	 * @return
	 */
	public static List<String> filterXsdImportPath(List<String> lisImportPath){
		// Keeps the first occurrence of each path in order. Example: a, b, a gives a, b; null or
		// empty gives an empty list.
		List<String> listRes = new ArrayList<String>();
		if(lisImportPath == null || lisImportPath.size() <= 0)return listRes;
		for(String str :lisImportPath){
			if(!listRes.contains(str))listRes.add(str);
		}
		return listRes;
	}

	
	
	
	/**
	 * remove modelInterface entries with the same var name and element index
	 * @param lisModelInterface
	 * @return
	 */
	public static List<ModelInterfaceInfo> filterModelInterfaceInfo(List<ModelInterfaceInfo> lisModelInterface){
		// Keeps the first entry for each name and index pair, in order. Example: two entries named
		// total at index 5 give one.
		List<ModelInterfaceInfo> listRes = new ArrayList<ModelInterfaceInfo>();
		if(lisModelInterface == null || lisModelInterface.size() <= 0)return listRes;
		for(ModelInterfaceInfo modelInterface :lisModelInterface){
			if(!isExistSameModelInterfaceInfo(listRes,modelInterface)){
				listRes.add(modelInterface);
			}
		}
		return listRes;
	}

		
		
	
	/**
	 * check whether the list holds an element with the same var name and element index
	 * @param lisModelInterface
	 * @param modelInterfaceInfo
	 * @return
	 */
	private static boolean isExistSameModelInterfaceInfo(List<ModelInterfaceInfo> lisModelInterface,ModelInterfaceInfo modelInterfaceInfo){
		String strVarName = null;
		String strIdx = null;
		
		String strTarVarName = null;
		String strTarIdx = null;
		
		// Names and indexes are compared as name underscore index, with null read as empty.
		for(ModelInterfaceInfo modelInterface :lisModelInterface){
			strVarName = modelInterfaceInfo.getVarName() == null ? "" : modelInterfaceInfo.getVarName();
			strIdx = modelInterfaceInfo.getElementIdx() == null ? "" : modelInterfaceInfo.getElementIdx();
			strTarVarName = modelInterface.getVarName() == null ? "" : modelInterface.getVarName();
			strTarIdx = modelInterface.getElementIdx() == null ? "" : modelInterface.getElementIdx();
			if((strVarName + "_" + strIdx).equals(strTarVarName + "_" + strTarIdx)){
				return true;
			}
		}
		return false;
	}

		
	
	
	/**
	 * check whether the list holds an element with the same var type
	 * @param lisModelInterface
	 * @param modelInterfaceInfo
	 * @return
	 */
	private static boolean isExistSameTypeModelInterfaceInfo(List<ModelInterfaceInfo> lisModelInterface,ModelInterfaceInfo modelInterfaceInfo){
		String strVarType = null;
		String strTarVarType = null;

		// Null and empty types count as equal to each other.
		for(ModelInterfaceInfo modelInterface :lisModelInterface){
			strVarType = modelInterfaceInfo.getVarType() == null ? "" : modelInterfaceInfo.getVarType();
			strTarVarType = modelInterface.getVarType() == null ? "" : modelInterface.getVarType();
			if(strVarType.equals(strTarVarType)){
				return true;
			}
		}
		return false;
	}

		
	
	/**
	 * remove duplicate biz models
	 * @param lisBizModel
	 * @return
	 */
	public static List<ModelBiz> filterBizList(List<ModelBiz> lisBizModel){
		// Keeps the first biz model per producer id and component id pair, compared as
		// producer#id.
		List<ModelBiz> listRes = new ArrayList<ModelBiz>();
		if(lisBizModel == null || lisBizModel.size() <= 0)return listRes;
		for(ModelBiz modelInfo :lisBizModel){
			if(!isExistSameBizModelIn(listRes,modelInfo)){
				listRes.add(modelInfo);
			}
		}
		return listRes;
	}

		
	
	/**
	 * find same bizModel record from bizList
	 * @param lisBizModel
	 * @param bizModel
	 * @return
	 */
	public static boolean isExistSameBizModelIn(List<ModelBiz> lisBizModel,ModelBiz bizModel){
		String strProducerId = null;
		String strComponentId = null;
		
		String strTargerProducerId = null;
		String strTarComponentId = null;
		
		for(ModelBiz tempModel :lisBizModel){
			strProducerId = bizModel.getProducerId() == null ? "" : bizModel.getProducerId();
			strComponentId = bizModel.getId() == null ? "" : bizModel.getId();
			
			strTargerProducerId = tempModel.getProducerId() == null ? "" : tempModel.getProducerId();
			strTarComponentId = tempModel.getId() == null ? "" : tempModel.getId();
			
			if((strProducerId + "#" + strComponentId).equals(strTargerProducerId + "#" + strTarComponentId)){
				return true;
			}
		}		
		return false;
	}

	
	
	/**
	 * remove duplicate ctr models
	 * @param lisBizModel
	 * @return
	 */
	public static List<ModelCTR> filterCTRList(List<ModelCTR> lisBizModel){
		// Keeps the first controller model per producer id and component id pair, compared as
		// producer#id.
		List<ModelCTR> listRes = new ArrayList<ModelCTR>();
		if(lisBizModel == null || lisBizModel.size() <= 0)return listRes;
		for(ModelCTR modelInfo :lisBizModel){
			if(!isExistSameCTRModelIn(listRes,modelInfo)){
				listRes.add(modelInfo);
			}
		}
		return listRes;
	}

	
	
	
	
	
	/**
	 * if the list has a ctr with the same producer id and component id return true
	 * otherwise false
	 * @param lisBizModel
	 * @param bizModel
	 * @return
	 */
	private static boolean isExistSameCTRModelIn(List<ModelCTR> lisBizModel,ModelCTR bizModel){
		String strProducerId = null;
		String strComponentId = null;
		
		String strTargerProducerId = null;
		String strTarComponentId = null;
		
		// A null list or model is reported as not present.
		if(lisBizModel == null || bizModel == null)return false;
		
		for(ModelCTR tempModel :lisBizModel){
			strProducerId = bizModel.getProducerId() == null ? "" : bizModel.getProducerId();
			strComponentId = bizModel.getId() == null ? "" : bizModel.getId();
			
			strTargerProducerId = tempModel.getProducerId() == null ? "" : tempModel.getProducerId();
			strTarComponentId = tempModel.getId() == null ? "" : tempModel.getId();
			
			if((strProducerId + "#" + strComponentId).equals(strTargerProducerId + "#" + strTarComponentId)){
				return true;
			}
		}		
		return false;
	}

		

	/**
	 * get vcService Id
	 * @param stCmp screenTransition component,\u5373Form
	 * @param vcCmp \u5373VC(ViewComponent)component\uFF0C\u8868\u793A\u754C\u9762
	 * @param formName  \u8868\u793A\u5177\u4F53\u7684FormVariables\u540D\u5B57   
	 * @return generate vc event id, format is stId_vcId_FormVarName
	 */
	public String getVcServiceId(ScreenTransitionComponent stCmp, ViewComponent vcCmp, String formName) {
		String stId = stCmp.getId();
		String vcId = vcCmp.getId();
		// Example: st1, vc1 and inputForm give st1_vc1_inputForm.
		return stId + "_" + vcId + "_" + formName;
	}

	
	/**
	 * get vcService id 
	 * @param stComponentId
	 * @param vcComponentId
	 * @param formName
	 * @return
	 */
	public String getVcServiceId(String stComponentId, String vcComponentId, String formName){
		return stComponentId + "_" + vcComponentId + "_" + formName;
	}

	
	/**
	 * get menuservice id
	 * @param stCmp
	 * @param menuId
	 * @return
	 */
	public String getMenuServiceId(ScreenTransitionComponent stCmp, String menuId){
		String stId = stCmp.getId();
		// Example: st1 and menu1 give st1_menu1.
		return stId +"_"+ menuId;
	}

	
	/**
	 * get menuservice id
	 * @param stComponentId
	 * @param menuId
	 * @return
	 */
	public String getMenuServiceId(String stComponentId ,String menuId){
		return stComponentId+"_"+menuId;
	}

	

	/**
	 * get CTR(ProCessComponent) id for generate event class and service
	 * @param ctrCmp
	 * @return
	 */
	public String getCTREventId(BizProcessControllerComponent ctrCmp) {
		// Returns the component id unchanged.
		return ctrCmp.getId();
	}

	
	/**
	 * get ctr biz event id
	 * @param ctrCmp
	 * @return
	 */
	public String getBizEventId(BizProcessControllerComponent ctrCmp){
		// Returns the component id unchanged.
		return ctrCmp.getId();
	}

	
	/**
	 * get event class latest package path,include subpackeage prefix setting object.. 
	 * @param producerId
	 * @param ctrComponentID
	 * @return
	 */
	public static String getEventClassPackagePath(String producerId,String ctrComponentID)throws Exception{
		// Builds the package of a controller's event classes from producer id, the project's event
		// controller sub package and the component id without its last segment. Example: producer
		// app, sub package event and id order.placeOrder give app.event.order; without a sub
		// package app.order; id placeOrder without a sub package gives app. Null arguments print a
		// message and throw.
		if(producerId == null || ctrComponentID == null){
			System.out.println("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
			System.out.println("producerId:"+producerId+",ctrComponentID"+ctrComponentID);
			throw new Exception("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
		}
		
		IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(producerId);
		//\u53D6\u5F97\u914D\u7F6E\u8DEF\u5F84
		String basicPackageName = info.getEventCtrSubPackageName();
		
		//RestBizlistener12.2010.10.1.0=>RestBizlistener12.2010.10.1 \u53BB\u6389\u6700\u540E\u90E80,\u4F5C\u4E3A\u6DFB\u52A0\u5206\u7C7B\u522B
		String sTempAddPath = null;
		if(ctrComponentID.indexOf('.') != -1)
			sTempAddPath = ctrComponentID.substring(0,ctrComponentID.lastIndexOf('.'));
		else
			sTempAddPath = "";
		
		String path = null;
		if(basicPackageName == null || "".equals(basicPackageName)){
			//\u6CA1\u6709\u586B\u5199subpackage\u524D\u7F00\u7684\u60C5\u51B5
			if(sTempAddPath.equals(""))path = producerId;
			else path = producerId+"."+sTempAddPath;
		}else{
			if(sTempAddPath.equals(""))path = producerId+"."+ basicPackageName;
			else
				path = producerId+"."+basicPackageName+"."+ sTempAddPath;
		}
		
		return path;
	}

	
	
	/**
	 * get BizEvent event class latest package path,include subpackeage prefix setting object.. 
	 * @param producerId
	 * @param bizComponentID
	 * @return
	 */
	public static String getBizClassPackagePath(String producerId,String bizComponentID)throws Exception{
		// Same construction as getEventClassPackagePath using the project's biz event sub package.
		if(producerId == null || bizComponentID == null){
			System.out.println("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
			System.out.println("producerId:"+producerId+",ctrComponentID"+bizComponentID);
			throw new Exception("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
		}
		
		IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(producerId);
		//\u53D6\u5F97\u914D\u7F6E\u8DEF\u5F84
		String basicPackageName = info.getEventBizSubPackageName();
		
		//RestBizlistener12.2010.10.1.0=>RestBizlistener12.2010.10.1 \u53BB\u6389\u6700\u540E\u90E80,\u4F5C\u4E3A\u6DFB\u52A0\u5206\u7C7B\u522B
		String sTempAddPath = null;
		if(bizComponentID.indexOf('.') != -1)
			sTempAddPath = bizComponentID.substring(0,bizComponentID.lastIndexOf('.'));
		else
			sTempAddPath = "";
		
		String path = null;
		if(basicPackageName == null || "".equals(basicPackageName)){
			//\u6CA1\u6709\u586B\u5199subpackage\u524D\u7F00\u7684\u60C5\u51B5
			if(sTempAddPath.equals(""))path = producerId;
			else path = producerId+"."+sTempAddPath;
		}else{
			if(sTempAddPath.equals(""))path = producerId+"."+ basicPackageName;
			else
				path = producerId+"."+basicPackageName+"."+ sTempAddPath;
		}
		
		return path;
	}

	
	
	/**
	 * \u5224\u65AD\u4E00\u4E2A\u7C7B\u540D\u5728\u4E00\u4E2A\u7C7B\u540D\u96C6\u5408\u4E2D\u662F\u5426\u540C\u540D(\u540C\u540D\u7684\u5B9E\u9645\u542B\u4E49\u662F\u5177\u4F53\u7684java\u7C7B\u53EF\u80FD\u5B58\u5728\u4E0D\u540C\u542B\u4E49,\u4F46\u4E0D\u80FD\u5728\u4F7F\u7528\u540C\u540D\uFF0C\u7F16\u8BD1\u4F1A\u51FA\u73B0\u5F02\u5E38)
	 * ,\u5E76\u8FD4\u56DEtrue,\u5426\u5219false
	 * @param listPaths
	 * @param className
	 * @return
	 */
	public static boolean isExistSameNameClass(List<String> listPaths,String className){
		// Reports whether any listed path contains the class name as a substring, so Order is
		// found in a.b.Order and also in a.b.OrderItem. A null list or a null or empty name gives
		// false.
		if(listPaths == null || listPaths.size() < 0||className == null || "".equals(className))
			return false;
		
		for(String str :listPaths){
			if(str.lastIndexOf(className) != -1)
				return true;
		}
		
		return false;
	}

	
	/**
	 * register the xsd path of the model in the import list and return the name to use for it:
	 * the simple class name, or the full path when another import has the same simple name
	 * @param listImportXsdPaths
	 * @param xsdModel
	 * @return
	 */
	public static String addXsdImportPath(List<String> listImportXsdPaths, XSDModel xsdModel) {
		// The simple name is the id's last dot segment. The first import with the same simple name
		// decides: the same path returns the simple name, a different path returns the full path
		// without adding it, and no match adds the path and returns the simple name. Example: with
		// a.Order imported, b.Order returns b.Order. A null list adds nothing.
		String xsdClassName = xsdModel.getId();
		if(xsdModel.getId().indexOf(".") > -1){
			xsdClassName = xsdModel.getId().substring(xsdModel.getId().lastIndexOf(".") + 1);
		}
		boolean isExsitsXSD = false;
		boolean isDuplicateClassName = false;
		XSDUtil xsdTuil = new XSDUtil();
		String xsdPath = xsdTuil.getXsdPath(xsdModel);
		if(listImportXsdPaths != null && listImportXsdPaths.size() > 0){
			for (String javaClassPath : listImportXsdPaths) {
				String className = javaClassPath;
				if(javaClassPath.indexOf(".") > -1){
					className = javaClassPath.substring(javaClassPath.lastIndexOf(".") + 1);
				}
				if(className.equals(xsdClassName)){
					if(javaClassPath.equals(xsdPath)){
						isExsitsXSD = true;
					}else{
						isDuplicateClassName = true;
					}
					break;
				}
			}
		}
		if (isExsitsXSD) {
			return xsdClassName;
		}else {
			if (isDuplicateClassName) {
				return xsdPath;
			}else{
				if(listImportXsdPaths != null){
					listImportXsdPaths.add(xsdPath);
				}
				return xsdClassName;
			}
		}
	}

	
	
	
	
	

	
	
	/**
	 * merge string list and convert to string
	 * @param listItems
	 * @return
	 */
	public static String ListToString(List<String> listItems){
		// Joins the items with no separator; null gives an empty string.
		StringBuffer buff= new StringBuffer();
			
		if(listItems == null)return "";
		for(String item: listItems){ 
			buff.append(item);
		}
		return buff.toString();
	}

	
	/**
	 * primitive to full type when nillable or list
	 * type:byte short int long float double boolean
	 * full type:Byte Short Integer Long Float Double Boolean
	 * @param primityName
	 * @param isNillable
	 * @param isList
	 * @return
	 */
	public static String getPrimiFulltype(String primityName,boolean isNillable,boolean isList){
		
		// Returns simple wrapper names, unlike the full names of getDataTypeByIsNillable. Example:
		// int as a list gives Integer; int neither nillable nor list stays int; other names are
		// unchanged.
		if(isNillable || isList){
			if(primityName.equals("byte")){
				return Byte.class.getSimpleName();
			}else if(primityName.equals("short")){
				return Short.class.getSimpleName();
			}else if(primityName.equals("int")){
				return Integer.class.getSimpleName();
			}else if(primityName.equals("long")){
				return Long.class.getSimpleName();
			}else if(primityName.equals("float")){
				return Float.class.getSimpleName();
			}else if(primityName.equals("double")){
				return Double.class.getSimpleName();
			}else if(primityName.equals("boolean")){
				return Boolean.class.getSimpleName();
			}
		}
		return primityName;
	}

	
	
	/**
	 * \u5224\u5B9Aelement\u7684xsdType\u662F\u5426\u4E3AbyteArray\u5E76\u8FD4\u56DEJava\u7C7B\u7C7B\u578B,member\u4E3A\u53EF\u7A7A
	 * otherwise return the xsdtype
	 * @param member
	 * @param objectType
	 * @return
	 */
	public static String getJavaTypebyXsdType( XSDElementDeclarationImpl member,String objectType){
		// Maps an XSD type name to a Java type: string, dateTime, Timestamp and hexBinary always;
		// for a nillable member also the primitives to full wrapper names and integer and decimal
		// to BigInteger and BigDecimal. Other names, and primitives of a non-nillable or null
		// member, come back unchanged.
		String javaClassName = objectType;
		 
		if(objectType.equals("string")){
			javaClassName = "String";
		}else if(objectType.equals("dateTime")){
			javaClassName = "java.util.Date";
		}else if(objectType.equals("Timestamp")){
			javaClassName = "java.sql.Timestamp";
		}else if(objectType.equals("hexBinary")){
			//\u6210\u5458\u4E3AbyteArray\u7C7B\u578B\uFF0C\u7528\u4E8E\u652F\u6301Application\u7684blob\u7C7B\u578B\u5B57\u6BB5\u7684\u5904\u7406
			javaClassName = "byte[]";
		}else{
			//\u8FD4\u56DE\u8FD0\u884C\u65F6Java\u7684\u7C7B\u578B
			if(member != null && member.isNillable()){
				if(objectType.equals("int")){
					javaClassName = "java.lang.Integer";
				}else if(objectType.equals("byte")){
					javaClassName = "java.lang.Byte";
				}else if(objectType.equals("short")){
					javaClassName = "java.lang.Short";
				}else if(objectType.equals("long")){
					javaClassName = "java.lang.Long";
				}else if(objectType.equals("float")){
					javaClassName = "java.lang.Float";
				}else if(objectType.equals("double")){
					javaClassName = "java.lang.Double";
				}else if(objectType.equals("boolean")){
					javaClassName = "java.lang.Boolean";
				}else if(objectType.equals("integer")){
					javaClassName =  "java.math.BigInteger";
				}else if(objectType.equals("decimal")){
					javaClassName =  "java.math.BigDecimal";
				}
			}
		}		
		return javaClassName;
	}

		

	
	/**
	 * Prints true, since a.b.SSS contains SSS.
	 */
	public static void main(String[] args){
		
		ArrayList<String> tteps = new ArrayList<String>();
		tteps.add("a.b.SSS");
		System.out.println(isExistSameNameClass(tteps,"SSS"));
	}
}
