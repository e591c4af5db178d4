package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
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
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForBeforeAdvice;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UtilGenJavaEE {

	/**
	 * create of JavaEE CTR Middle file
	 * */
	public void genJavaEECTRMiddleFile(File file, ModelCTR mCtr) {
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
			// Failures are only printed; the caller is not told that the file was not written.
			pce.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Clearing locals here has no effect beyond this method; they go out of scope anyway.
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
		XMLDocumentImpl xmlImpl = null;
		DocumentBuilderFactory facetory = null;
		DocumentBuilder builder = null;
		Document doc = null;
		
		// The conversion runs outside the try, so its failures propagate to the caller directly.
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
			// Unlike the CTR variant, other failures are passed to the caller; only parser
			// configuration errors are printed and swallowed.
			throw e;
		} finally {
			xmlImpl = null;
			builder = null;
			facetory = null;
			doc = null;
		}
	}

	/**
	 * Copies the fields the CTR writer reads and marks the result as not a CTR, so one document
	 * builder serves both kinds. A null input gives null, and the writer then emits only the root
	 * element.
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
		// The root element is always written, so a null model still yields a file containing just
		// "javaee-frame".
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
		// ctr-ref-biz is appended before the null check, so it always exists under the root; null
		// list entries are skipped.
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
		// This null check returns before any event-frame element is created, unlike the
		// ctr-ref-biz and process-content writers.
		if(mCtr == null) {
			return;
		}
		
		Element eventFrameNode = doc.createElement("event-frame");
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
		Element eventListenerNode = doc.createElement("event-listener");
		EventFrameNode.appendChild(eventListenerNode);
		
		String ctrComponentId = mCtr.getId();
		String ctrFileName = "";
		// Keeps only the part after the last dot as the prefix, e.g. "a.b.OrderCtr" gives
		// "OrderCtr"; an id with no dot is used whole. A null id throws NullPointerException here.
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
		if(mCtr == null) {
			return;
		}
		
		Element bizNode = doc.createElement("biz");
		EventFrameNode.appendChild(bizNode);
		
		String ctrComponentId = mCtr.getId();
		String ctrFileName = "";
		// Same prefix rule as the event listener node, so both nodes carry the same prefix-name
		// for one id.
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
		// The empty process-content element is appended even when there is no process model.
		Element encodeNode = doc.createElement("process-content");
		parentNode.appendChild(encodeNode);
		
		if(processModel == null) {
			return;
		}
		// Assumes getLogicBean() is non-null whenever a process model exists. Components are
		// written in list order.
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
		if (componentBean == null) {
			return;
		}

		// Dispatch order matters only if a bean type extends another listed type; the first
		// matching instanceof wins. Unknown bean types, and null entries, add no node.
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
			// Finish beans produce one of two node shapes, chosen by the logic-finish flag.
			if(((ModelCTRFinishComponentBean)componentBean).isLogicFinish()) {
				createLogicFinishComponentNode(parentNode, doc, componentBean);
			} else {
				createFinishComponentNode(parentNode, doc, componentBean);
			}
		} else if (componentBean instanceof ModelCTRExpressionComponentBean) {
			createExpressionComponentNode(parentNode, doc, componentBean);
		}
	}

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
		if (componentBean == null) {
			return;
		}
		
		ModelCTRLogicComponentBean logicComponentBean = (ModelCTRLogicComponentBean)componentBean;
		Element logicComponentNode = doc.createElement("logic-component");
		parentNode.appendChild(logicComponentNode);
		
		// The name is lower-cased; a null name, condition, parameter or comment becomes "" so each
		// attribute is always present.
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
		logicComponentNode.setAttribute("input-var-name", interfaceInfo == null ? "" : interfaceInfo.getVarName());
		logicComponentNode.setAttribute("input-var-type", interfaceInfo == null ? "" : interfaceInfo.getVarType());
		// A missing interface writes interface type "1" and nillable "false"; the other input
		// attributes become "".
		logicComponentNode.setAttribute("input-interface-type", interfaceInfo == null ? String.valueOf(1) : String.valueOf(interfaceInfo.getInterfaceType()));
		logicComponentNode.setAttribute("input-producer-id", interfaceInfo == null ? "" : interfaceInfo.getProducerId());
		logicComponentNode.setAttribute("input-model-id", interfaceInfo == null ? "" : interfaceInfo.getModelId());
		logicComponentNode.setAttribute("input-is-list", interfaceInfo == null ? "" : String.valueOf(interfaceInfo.isList()));
		logicComponentNode.setAttribute("input-var-Type-isNillable", String.valueOf(interfaceInfo == null ? "false" : interfaceInfo.isNillable()));
		//output - infomation
		interfaceInfo = logicComponentBean.getOutputInterface();
		logicComponentNode.setAttribute("output-var-name", interfaceInfo == null ? "" : interfaceInfo.getVarName());
		logicComponentNode.setAttribute("output-var-type", interfaceInfo == null ? "" : interfaceInfo.getVarType());
		logicComponentNode.setAttribute("output-interface-type", interfaceInfo == null ? String.valueOf(1) : String.valueOf(interfaceInfo.getInterfaceType()));
		logicComponentNode.setAttribute("output-producer-id", interfaceInfo == null ? "" : interfaceInfo.getProducerId());
		logicComponentNode.setAttribute("output-model-id", interfaceInfo == null ? "" : interfaceInfo.getModelId());
		logicComponentNode.setAttribute("output-is-list", interfaceInfo == null ? "" : String.valueOf(interfaceInfo.isList()));
		logicComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf(interfaceInfo == null ? "false" : interfaceInfo.isNillable()));
		String inputExpress = logicComponentBean.getInuputExpression();
		logicComponentNode.setAttribute("input-express", inputExpress == null ? "" : inputExpress);
		// Child beans are nested under this logic-component element by calling createComponentNode
		// again, so the XML follows the logic tree's depth.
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
				inputMappingNode.setAttribute("format-id", mappingInfoModel.getFormatId());
				//src
				subMappingInfo = mappingInfoModel.getSourceInfo();
				inputMappingNode.setAttribute("src-type", subMappingInfo.getType());
				inputMappingNode.setAttribute("src-element-idx", subMappingInfo.getId());
				inputMappingNode.setAttribute("src-attribute-type", subMappingInfo.getVarAttributeType());
				inputMappingNode.setAttribute("src-var-with-path", subMappingInfo.getVarWithPath());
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
	 * Writes the source side of one mapping as flat attributes. With no interface only the type
	 * (TYPE_VOID) and an empty variable name are written, with no islist or refmodel attributes;
	 * the reader's TYPE_VOID branch relies on this.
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
				// The "NOTNULL"/"ISNULL" marker tells the reader whether the refmodel-* attributes
				// that follow are present.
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
	 * Builds an Interface from the "src-*" attributes that createMappingNodeForSrcInterface
	 * writes, so attribute names and the "NOTNULL"/"ISNULL" markers must match on both sides. A
	 * void type restores only an empty variable name; list flag and model are read only for
	 * non-void types.
	 */
	private Interface getSrcInterfaceFromMappingNode(Element inputMappingNode) {
		Interface srcInterface = ModelFactory.eINSTANCE.createInterface();
		
		InterfaceType interfaceType = InterfaceType.get(inputMappingNode.getAttribute("src-interface-type"));
		srcInterface.setType(interfaceType);
		
		if(interfaceType == InterfaceType.TYPE_VOID) {
			srcInterface.setVariableName("");
		} else {
			srcInterface.setIsList(Boolean.valueOf(inputMappingNode.getAttribute("src-interface-islist")));
			srcInterface.setVariableName(inputMappingNode.getAttribute("src-interface-variableName"));
			// getAttribute returns "" for a missing attribute, so a node written without the
			// refmodel marker is read back with no RefModel instead of failing.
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
	 * Mirror of the source-side writer, using "target-*" attribute names; the local is named
	 * srcInterface but holds the target interface.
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
	
}
