package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceContainerOfST;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelST;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTControllerProcess;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTServiceController;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;

public class UtilGenJavaEE
{

	private List<String> listNotXsdImportClassPath = null;

	private int controllerCount = 0;

	private int endCount = 0;

	// コメントを出力する為のUtil
	private CreateJavaEEComment createJavaEEComment = null;

	private boolean hasEventManager = false;

	public void genJavaEESTMiddleFile(File file, ModelST mST)
	{
		XMLDocumentImpl xmlImpl = null;
		javax.xml.parsers.DocumentBuilderFactory domFactory = null;
		javax.xml.parsers.DocumentBuilder builder = null;
		org.w3c.dom.Document doc = null;

		try
		{
			// A new DOM document is built in memory and written to the file only after the whole
			// tree is complete. A configuration failure is only printed, and in that case no file
			// is written.
			domFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			builder = domFactory.newDocumentBuilder();
			doc = builder.newDocument();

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

	private void createJavaEESTMiddleFileDocument(
			org.w3c.dom.Document doc, ModelST mST)
	{
		// The root element is appended before the null check, so a null model still gives a valid
		// file holding only an empty middle-frame.
		org.w3c.dom.Node rootNode = doc.createElement("middle-frame");
		doc.appendChild(rootNode);

		if (mST == null)
		{
			return;
		}

		// The order of the children is st-info, reference-st, then service-controller.
		createStInfoNode(rootNode, doc, mST);
		createReferenceStNode(rootNode, doc, mST);
		createServiceControllerNode(rootNode, doc, mST);
	}

	private void createServiceControllerNode(org.w3c.dom.Node rootNode,
			org.w3c.dom.Document doc, ModelST mST)
	{
		// The service-controller element is always written, even when the model has no service
		// controller, so the structure of the file stays fixed.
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
			for (ModelSTControllerProcess stCProcess : lisStCProcess)
			{
				createControllerProcessNode(serviceControllerNode, doc, stCProcess, mST);
			}
		}
	}

	private void createControllerProcessNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTControllerProcess stCProcess,
			ModelST mST)
	{
		if (stCProcess != null)
		{
			org.w3c.dom.Element controllerProcessNode = doc.createElement("controller-process");
			parentNode.appendChild(controllerProcessNode);

			controllerProcessNode.setAttribute("submit-element-type", String.valueOf(stCProcess.getSubmitElementType()));
			controllerProcessNode.setAttribute("is-menu-has-parms", String.valueOf(stCProcess.isMenuHasParms()));
			controllerProcessNode.setAttribute("is-valid-process", String.valueOf(stCProcess.isProcessValid()));
			// Optional strings become empty strings here, while submit-component-id and
			// producer-id below are passed through unchanged and must not be null.
			controllerProcessNode.setAttribute("content-type", stCProcess.getContentType() == null ? "" : stCProcess.getContentType());
			controllerProcessNode.setAttribute("content-path", stCProcess.getContentPath() == null ? "" : stCProcess.getContentPath());
			controllerProcessNode.setAttribute("submit-form-name", stCProcess.getSubmitFormName() == null ? "" : stCProcess.getSubmitFormName());
			controllerProcessNode.setAttribute("submit-component-id", stCProcess.getSubmitComponentId());
			controllerProcessNode.setAttribute("producer-id", stCProcess.getProducerId());
			controllerProcessNode.setAttribute("is-exist-st-end", String.valueOf(stCProcess.isExistStEndElement()));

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

	private void createMapCtrIdxNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, Map<String, String> mapCtrIdx)
	{
		org.w3c.dom.Element idxNode = doc.createElement("ctr-idx-on-st");
		parentNode.appendChild(idxNode);

		// Each map entry becomes one interface-port element. They are written in the map's own
		// iteration order, so their order in the file follows the map implementation.
		for (String key : mapCtrIdx.keySet())
		{
			String value = mapCtrIdx.get(key);
			org.w3c.dom.Element interfacePortNode = doc.createElement("interface-port");
			idxNode.appendChild(interfacePortNode);
			interfacePortNode.setAttribute("id", key);
			interfacePortNode.setAttribute("ctr-index", value);
		}
	}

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
			ctrEndNode.setAttribute("end-data-type", ctrEnd.getEndDataType());

			ModelSTComponent targetComponent = ctrEnd.getTargetComponent();
			// The target of a ctr-end is passed on even when null; the called method then writes
			// an empty target-component element with no type.
			this.createTargetComponentNode(ctrEndNode, doc, targetComponent);
		}
	}

	private void createTargetComponentNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTComponent ctrEndTargetComponent)
	{
		// The element is appended before the type check, so a component of any other class, or
		// null, leaves an empty target-component with no attributes.
		org.w3c.dom.Element targetComponentNode = doc.createElement("target-component");
		parentNode.appendChild(targetComponentNode);

		// The three target kinds recurse into each other: a CTR target writes its ctr-end
		// branches, and an ST end writes its end targets, each of which calls back here. Nesting
		// depth follows the model graph, so a cycle in that graph would not terminate.
		if (ctrEndTargetComponent instanceof ModelSTComponentCTR)
		{
			ModelSTComponentCTR ctrComponent = (ModelSTComponentCTR) ctrEndTargetComponent;
			targetComponentNode.setAttribute("type", "ctr_end_target_component_type_ctr");
			targetComponentNode.setAttribute("ctr-component-id", ctrComponent.getId());
			targetComponentNode.setAttribute("ctr-codegen-name", ctrComponent.getCodeGenName());
			targetComponentNode.setAttribute("producer-id", ctrComponent.getProducerId());
			targetComponentNode.setAttribute("is-auto-transition", String.valueOf(ctrComponent.isAutoTransition()));
			targetComponentNode.setAttribute("element-name", ctrComponent.getElementName());
			targetComponentNode.setAttribute("idx-on-st", ctrComponent.getOwnerIdxOnSt());
			targetComponentNode.setAttribute("end-data-type-count", String.valueOf(ctrComponent.getCtrEndTypeCount()));
			targetComponentNode.setAttribute("ctr-end-count", String.valueOf(ctrComponent.getEndCount()));
			targetComponentNode.setAttribute("input-interface-type", String.valueOf(ctrComponent.getCtrInputInterfaceType()));

			// CTRブランチ
			this.createCtrBranchNode(targetComponentNode, doc, ctrComponent);

			// 入力Mapping
			org.w3c.dom.Element startMappingNode = doc.createElement("start-mapping");
			targetComponentNode.appendChild(startMappingNode);

			ModelSTComponentIFM inputSTComponentIFM = ctrComponent.getInputSTComponentIFM();
			// The input mapping of a CTR target is read without a null check; a CTR component must
			// carry an input IFM.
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

			org.w3c.dom.Element returnMappingNode = doc.createElement("return-mapping");
			targetComponentNode.appendChild(returnMappingNode);

			// The input mapping of a VC target is read without a null check; a VC component must
			// carry an input IFM.
			ModelSTComponentIFM inputIfm = vcComponent.getInputSTComponentIFM();
			returnMappingNode.setAttribute("edge-element-idx", inputIfm.getEdgeElementIdx());
			returnMappingNode.setAttribute("route-path", inputIfm.getCurRoutePath());
			returnMappingNode.setAttribute("st-component-id", inputIfm.getOwnerStComponentId());
			returnMappingNode.setAttribute("producer-id", inputIfm.getProducerId());
			returnMappingNode.setAttribute("process-index", inputIfm.getProcessSrcCtrIdx());
		}
		else if (ctrEndTargetComponent instanceof ModelSTComponentEnd)
		{
			ModelSTComponentEnd stEndComponent = (ModelSTComponentEnd) ctrEndTargetComponent;
			targetComponentNode.setAttribute("type", "ctr_end_target_component_type_st_end");

			// STブランチ
			this.createStEndBranchNode(targetComponentNode, doc, stEndComponent);

			// 条件リスト
			org.w3c.dom.Element conditionListNode = doc.createElement("condition-list");
			targetComponentNode.appendChild(conditionListNode);

			List<String> lisConditoon = stEndComponent.getLisCondition();
			// The condition list is iterated directly, so an ST end component must return a list
			// here; an empty list still yields an empty condition-list element.
			for (String condition : lisConditoon)
			{
				org.w3c.dom.Element conditionNode = doc.createElement("condition");
				conditionListNode.appendChild(conditionNode);
				conditionNode.setAttribute("value", condition);
			}

		}
	}

	private void createStEndBranchNode(org.w3c.dom.Node parentNode,
			org.w3c.dom.Document doc, ModelSTComponentEnd stEndComponent)
	{
		org.w3c.dom.Element stEndBranchNode = doc.createElement("st-end-branch");
		parentNode.appendChild(stEndBranchNode);

		// stEndComponent.getLisSubmitInfo() is written straight into an attribute.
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

	private void createStInfoNode(org.w3c.dom.Node rootNode,
			org.w3c.dom.Document doc, ModelST mST)
	{
		org.w3c.dom.Element refClassNode = doc.createElement("st-info");
		rootNode.appendChild(refClassNode);

		if (mST == null)
		{
			return;
		}

		// Null ids are written as empty strings, so the attribute is present in every case.
		refClassNode.setAttribute("st-id", mST.getId() == null ? "" : mST.getId());
		refClassNode.setAttribute("producer-id", mST.getProducerId() == null ? "" : mST.getProducerId());
	}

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
				// Null entries in the reference list are skipped rather than written as empty
				// st-component elements.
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
	 * This always returns a container. On any read or parse failure the stack trace is printed and
	 * the container comes back holding whatever was filled in before the error.
	 */
	public ParmBeanServiceContainerOfST parseJavaEESTMiddleFile(File _xmlFile)
	{
		ParmBeanServiceContainerOfST stServiceContainer = new ParmBeanServiceContainerOfST();

		XMLDocumentImpl xmlImpl = null;

		try
		{
			xmlImpl = new XMLDocumentImpl(_xmlFile);
			org.w3c.dom.Document doc = xmlImpl.getDocument();
			// Parsing starts from the document's child list, so the walk reaches middle-frame
			// first and then goes down through it.
			org.w3c.dom.NodeList rootNode = doc.getChildNodes();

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

	private void parseJavaEESTMiddleFileNode(org.w3c.dom.Node node,
			ParmBeanServiceContainerOfST stServiceContainer)
	{
		if (node == null)
		{
			return;
		}

		// カウンター初期化
		controllerCount = 0;
		// The counters are reset on every node visited, including each child reached through the
		// recursive list walk, so they only ever hold counts for the node currently being handled,
		// never a running total across the file.
		endCount = 0;

		org.w3c.dom.NodeList tempList = null;
		// Only middle-frame and service-controller are descended into; st-info and
		// controller-process are handed to insert methods, and reference-st and any other element,
		// including whitespace text nodes, are skipped.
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

	private void insertJavaEESTMiddleFileStInfoNode(org.w3c.dom.Node node,
			ParmBeanServiceContainerOfST stServiceContainer)
	{
		String tempNodeValue = null;
		// DOM getAttribute returns an empty string, not null, for a missing attribute, so the
		// fallback text is never used and a missing producer-id is stored as an empty string.
		tempNodeValue = ((org.w3c.dom.Element) node).getAttribute("producer-id") == null ?
								"not_find_producer_id" : ((org.w3c.dom.Element) node).getAttribute("producer-id");
		stServiceContainer.setProducerId(tempNodeValue);
		// A missing st-id is likewise stored as an empty string, because getAttribute does not
		// return null for an absent attribute.
		tempNodeValue = ((org.w3c.dom.Element) node).getAttribute("st-id") == null ?
								"not_find_st_id" : ((org.w3c.dom.Element) node).getAttribute("st-id");
		stServiceContainer.setStComponentId(tempNodeValue);
	}

}
