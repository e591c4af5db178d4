package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDaoComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFinishComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFunctionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UtilGenJavaEE {
    
    private List<String> listNotXsdImportClassPath = null;
    
    /**
     * Rebuilds an Interface from the "target-interface-*" attributes of a mapping element. A void
     * interface gets only its type and an empty variable name; all other attributes are ignored.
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
            // getAttribute returns "" for an absent attribute, so a missing flag simply means no
            // reference model. Only the exact value "NOTNULL" attaches one.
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
     * Writes one "dao-component" element under the parent node, including its output attributes
     * and one "input-mapping" child per mapping. A null bean adds nothing, and a bean of another
     * subtype fails at the cast.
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
        // The flag is written as "true" or "false" text, the same form the readers parse with
        // Boolean.
        daoComponentNode.setAttribute("is-customer-order-by", String.valueOf( daoBean.isNeedOrderByClauseParm() ) );
        
        //output interfaceの属性を設定
        if(daoBean.getOutput()!=null){
            daoComponentNode.setAttribute("output-var-name", daoBean.getOutput().getVarName());
            daoComponentNode.setAttribute("output-is-list", String.valueOf(daoBean.getOutput().isList()));
            daoComponentNode.setAttribute("output-var-Type",daoBean.getOutput().getVarType());
            daoComponentNode.setAttribute("output-interface-type",String.valueOf(daoBean.getOutput().getInterfaceType()));
            daoComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf(daoBean.getOutput().isNillable()));
        }else{
            daoComponentNode.setAttribute("output-var-name", "");
            daoComponentNode.setAttribute("output-is-list", "false");
            daoComponentNode.setAttribute("output-var-Type", "");
            daoComponentNode.setAttribute("output-interface-type", "1");
            daoComponentNode.setAttribute("output-var-Type-isNillable", String.valueOf("false"));
        }
        //input mapping node を設定
        List<ModelMappingInfo> mapList = daoBean.getLisInputMappingInfo();
        // A null or empty mapping list leaves the element with no "input-mapping" children.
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
                
                // The source interface details are written into the same mapping element before
                // the target fields, so both sides of a mapping share one element.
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
     * Same layout as the dao component, under "function-component" with "fc-" prefixed ids and
     * without the dao read and order settings. A null bean adds nothing.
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
     * Writes a bare "logic-finish" element carrying only its input mappings and no output or
     * end-type attributes. A null bean adds nothing.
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
     * Writes a "finish-component" element with output interface, end element and end type
     * attributes, followed by its input mappings. A null bean adds nothing.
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
        
        // Unlike the other component writers, this one appends the element only after its
        // attributes are set; DOM accepts either order.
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
        ParmBeanEvent eventParmBean = new ParmBeanEvent();
        XMLDocumentImpl xmlImpl = null;  // middle-file解析用念のため初期化
        
        // The list of class paths is held in a field and replaced on every parse, so one instance
        // must run only one parse at a time; the nested node handlers add to whatever list is
        // current.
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
        
        // The list is handed over even when reading or parsing failed, so the caller then gets an
        // empty list and a partly filled event bean instead of an exception.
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
        ParmBeanEvent eventParmBean = new ParmBeanEvent();
        XMLDocumentImpl xmlImpl = null;  // middle-file解析用念のため初期化
        
        // As in the biz variant, the field is refilled per call and released after the hand-over
        // below, so it is only valid during this parse.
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
     * An empty or null list does nothing; the parse type is passed down unchanged so every level
     * of the recursion sees the same "biz" or "ctr" mode.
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
     * Dispatches one node by its name: container nodes ("javaee-frame", "event-frame", "process")
     * recurse into their children, and the others fill a part of the event bean. Nodes with other
     * names, including whitespace text nodes, are ignored.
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
            // A missing "is-ctr" attribute reads as "", which parseBoolean turns into false.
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
            // This needs the event listener and event result parameters to be set already, so a
            // "process-content" node only works when an "event-listener" node came before it in
            // document order.
            insertComponentListValue(node, componentBeanList, bizParmBean, null,beanName, eventParmBean.getEventListenerParm().getLisImportPath(), eventParmBean.getEventResultParm());
            
            // The component list replaces any list from an earlier "process-content" node, so only
            // the last such node takes effect.
            bizParmBean.setComponentBeanList(componentBeanList);
            eventParmBean.setBizParm( bizParmBean );
            
        } else if ("ctr-ref-biz".equals(node.getNodeName())) {
            this.insertJavaEECtrMiddleFileCtrRefBizNode(node, eventParmBean);
            
        } else if ("before-advice".equals(node.getNodeName())){
            parseBeforeAdviceNode( node, eventParmBean );
            
        }
    }
    
    /**
     * Collects only the "operation" children of a before-advice node into a new list, which
     * replaces the bizParm's before-advice list. A node with no operations leaves an empty list,
     * not the old one.
     */
    private void parseBeforeAdviceNode(Node node, ParmBeanEvent eventParmBean){
        NodeList nodeList = node.getChildNodes();
        
        if (nodeList == null) {
            return;
        }
        List<ModelCTRComponentBean> listBeforeAdviceOperation =  new ArrayList<>();
        if (nodeList != null && nodeList.getLength() > 0) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                // The node parameter is reused as the loop variable, so the before-advice node
                // itself is no longer reachable after this point.
                node = nodeList.item(i);
                if( "operation".equals( node.getNodeName() ) ){
                    listBeforeAdviceOperation.add( insertOperationValue(node, eventParmBean.getBizParm(), eventParmBean.getEventListenerParm().getLisImportPath()));
                }
            }
        }
        // The bizParm must already exist on the event bean, so "before-advice" has to follow the
        // nodes that set it up.
        eventParmBean.getBizParm().setListBeforeAdviceOperation( listBeforeAdviceOperation );
    }
    
    /**
     * Builds a function component bean for one operation by looking up the "fc" component with the
     * node's producer id and component id. The generated method name, source path and producer
     * come from that component, while the output variable name comes from the node.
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
        // Only the first output interface of the component is used; a component without outputs
        // gives a bean with no output set.
        if( outputInterface != null && outputInterface.size() > 0 ){
            //fc component output interface
            tempModelInterfaceInfo = new ModelInterfaceInfo();
            tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo( outputInterface.get( 0 ), "javaee",lisImportPath );
            // When the interface info has no producer id (null or ""), it falls back to the
            // component's own producer id.
            if(tempModelInterfaceInfo != null && (tempModelInterfaceInfo.getProducerId() == null || "".equals( tempModelInterfaceInfo.getProducerId() ))){
                tempModelInterfaceInfo.setProducerId( fcComponent.getProducerId() );
            }
            tempModelInterfaceInfo.setVarName( fcOutputVarName );
            // Interface type 2 is the primitive case: its import class is registered and its type
            // is narrowed to the attribute type of the path.
            if( tempModelInterfaceInfo.getInterfaceType() == 2 ){
                // Primitive型のimport class nameを設定
                setPrimitiveImportType( tempModelInterfaceInfo );
                // 属性によってのTypeを設定
                tempModelInterfaceInfo.setVarType(getAttributeOfVarWithPath(tempModelInterfaceInfo.getVarType()));
            }
            // A single list-typed output is enough to flag the whole biz parameter as having a
            // list type.
            if( tempModelInterfaceInfo.isList() ){
                bizParmBean.setHasListType( true );
            }
            modelFcComponent.setOutput( tempModelInterfaceInfo );
            // Every operation output is also added to the bizParm's shared interface list, so
            // repeated operations add repeated entries.
            bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
        }
        return modelFcComponent;
    }
}
