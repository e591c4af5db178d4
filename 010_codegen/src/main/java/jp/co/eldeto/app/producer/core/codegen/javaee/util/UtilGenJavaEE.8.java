package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventListener;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceController;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransition;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentWithIFM;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.Param;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads pre-generation info from DOM nodes into event and service parameter beans, and writes the
 * service-config XML for a service.
 */
public class UtilGenJavaEE {

	/**
	 * 事前生成情報のノード属性を解析し、子ノードを続けて解析する。
	 *
	 * @param node
	 * @param eventParmBean
	 * @param parseFileType
	 */
	private void insertJavaEECTRMiddleFileBizNode(Node node,
			ParmBeanEvent eventParmBean, String parseFileType) {
		// A missing attribute falls back to an empty string, so the bean fields are never set from
		// a null here.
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
		// Child nodes are parsed only after this node's own attributes have been stored, so they
		// see the prefix, controller id and producer id of this node.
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
		// Boolean.parseBoolean is true only for "true" in any letter case. A missing or empty
		// attribute therefore gives false.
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
		// The listener name is the part after the last dot, so "a.b.MyListener" gives
		// "MyListener". A path without a dot is used as the name unchanged.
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
		// parseFileType must be "biz" or "ctr". For any other value ctrComponent stays null and
		// the call on the next statement throws.
		BizProcessControllerComponent ctrComponent = null;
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
		// Without a starter interface the listener input and the event input model are left as
		// they were.
		if (input != null) {
			inputModel = UtilCodeGen.getInterfaceInfo(input, "javaee",
					eListenerParmBean.getLisImportPath());
			eListenerParmBean.setInput(inputModel);
			eListenerParmBean.setStartVarName(inputModel.getVarName());

			if (inputModel.getInterfaceType() == 4
					&& inputModel.getXsdModel() != null) {
				eParmBean.setImportPath(
						xsdUtil.getXsdPath(inputModel.getXsdModel()));
			}
			// A fully qualified type is recorded as the event import path and added to the
			// listener import list once, with no duplicates. The stored var type is then rewritten
			// through getAttributeOfVarWithPath.
			if (inputModel.getInterfaceType() == 2) {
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
			// The event bean always sees the input under the fixed variable name "model", with an
			// empty element index.
			inputModel.setVarName("model");
			inputModel.setElementIdx("");
			eParmBean.setInputModel(inputModel);
		}
		// Both beans are set back even though they were fetched from eventParmBean above.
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
		XMLDocumentImpl xmlImpl = null;
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Node rootNode = null;
		try {
			File file = new File(filePath);
			// FileUtil.existFile decides whether the existing file is reused. If File.exists says
			// yes but that check says no, the file is deleted and a new document with a
			// "service-config" root is built.
			boolean canonicalPathExistCheck = FileUtil.existFile(filePath);
			if (file.exists() && !canonicalPathExistCheck) {
				file.delete();
			}
			// An existing document is updated in place: the service with the same id is replaced
			// and the other services are kept.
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
			// Both branches end by writing the whole document back to the same path. IO, SAX and
			// parser-configuration errors are only printed, so the caller cannot tell whether the
			// file was written.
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
	 * Updates an existing service-config document. The new service node is appended under the
	 * first "service-config" element, so the document must contain one.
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
		Node rootNode = nodeList.item(0);

		// 既存serviceノードの削除
		NodeList list = doc.getElementsByTagName("service-id");
		// Every service-id whose text equals serviceId has its parent service node removed, so
		// regenerating a service replaces it instead of duplicating it.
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

		if (serviceControllerParm != null) {
			Element serviceIdNode = doc.createElement("service-id");
			serviceNode.appendChild(serviceIdNode);
			serviceIdNode.setTextContent(serviceId);

			// Validators are placed directly after service-id and before the converter, transition
			// and page elements.
			createValidationNode(serviceNode, doc, serviceParm);

			// コンバータ情報
			if (converterClassName != null
					&& controllerObjectClassName != null) {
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
			// The class name is built as package + "." + the prefix passed through
			// changeInitialToUpper + "Transition". The controller class below follows the same
			// pattern with "ServiceController".
			transitionClassNode.setTextContent(servicePackagePath + "."
					+ changeInitialToUpper(servicePrefixName) + "Transition");

			ParmBeanServiceTransition transitionParm = serviceParm
					.getServiceTransitionParm();
			List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = transitionParm
					.getLisMappingInfo();
			// 1ページしか遷移しない場合、page-keyを出力しない。
			ParmBeanServiceTransitionMappingInfo tempMappingInfo = null;
			// With exactly one mapping, next-page holds only page-path. With several, each
			// next-page also carries its page-key. An empty or null list writes no next-page.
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
		// xsdModel is only set when the direct target carries an IFM input. Any other target, or
		// an IFM without direct-input XSD model, ends with no validators.
		if (directTargetComponent != null
				&& directTargetComponent instanceof ModelSTComponentWithIFM) {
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
			// The input port is read without a null check on the IFM component itself.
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
		// Physical names of the required POST input items for the submitted form. These are
		// matched against the XSD element names below.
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
		// Only elements of the first complex type in the schema are considered. Elements with no
		// domain definition for the submit producer get no validators.
		for (XSDElementDeclaration xsdElement : xsdElements) {
			IDomain domainObj = DomainDefComponentManager
					.getElementByPhysicalName(serviceParm.getSubmitProducerId(), xsdElement.getName());
			if (domainObj != null) {
				// 必須入力項目の場合
				if (notEmptyCheckItems.indexOf(xsdElement.getName()) != -1) {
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
				for (Constraint constraint : constraints) {
					// The property param is added to the constraint's own param list, not to a
					// copy, so that constraint object keeps the extra entry after this call.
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
	 * Writes one validator element holding the class name, plus one init-param with param-name and
	 * param-value for each param, in list order. An empty list gives a validator with only its
	 * class.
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

}
