/*
 * Reads a ViewModel XSD file once, during construction, and collects what is needed to generate a
 * helper bean class: import namespaces taken from the schema's xmlns:imN attributes, and one
 * name/type property per xsd:element. The constructor copies the file and producer id from the
 * parameter bean, then parses. The getters return the collected lists and derive the package and
 * class names. The DOM model is opened for read and released in a finally block after both
 * collection steps, so the element is never kept past construction. An IOException or
 * CoreException is only printed, which leaves the lists empty.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamHelperBean;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamHelperBeanProperty;
import jp.co.eldeto.app.producer.vc.util.ConvertUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * HtmlTemplateHelperBean自動生成のユーティリティークラス.
 */
public class UtilHelperBeanGen {

    /** The HELPER BEAN LAST PREFIX. */
    private static final String HELPER_BEAN_LAST_PREFIX = "HelperBean";

    /** プロデューサーのID. */
    private String producerId;

    /** ViewModelContentのXsdファイル */
    private IFile viewModelContentFile;

    /** 自動生成処理に使用するパラメータBean */
    private ParamHelperBean helperBeanParameter;

    /** 自動生成時のプロパティ格納先 */
    private List<ParamHelperBeanProperty> helperBeanProperty = new ArrayList<ParamHelperBeanProperty>();

    /** 自動生成時のimportPackage格納先 */
    private List<String> importPackageList = new ArrayList<String>();


    /**
     * コンストラクター.
     * 
     * @param helperBeanModel 自動生成処理に使用するパラメータBean
     */
    public UtilHelperBeanGen(ParamHelperBean helperBeanModel) {
        // The null check comes before any field is set, so a half-built instance is never created.
        if (helperBeanModel == null) {
            throw new ApplicationProducerCoreRuntimeException("helperBeanModel is null");
        }
        this.helperBeanParameter = helperBeanModel;
        this.viewModelContentFile = helperBeanModel.getViewModelContentFile();
        this.producerId = helperBeanModel.getProducerId();
        // Parsing reads viewModelContentFile and producerId, so it must run after both are
        // assigned; once construction ends, the getters return already filled lists.
        analysesByViewModelXsd();
    }


    /**
     * HelperBeanのパッケージ名を取得.
     * 
     * @return the helperBean package name
     */
    public String getHelperBeanPackageName() {
        return this.helperBeanParameter.getPackagePath();
    }


    /**
     * HelperBeanのプロパティを取得.
     * 
     * @return the helper bean property 
     */
    public List<ParamHelperBeanProperty> getHelperBeanProperty() {
        // Returns the same list instance that parsing filled, so changes made by a caller are
        // visible to later calls.
        return this.helperBeanProperty;
    }


    /**
     * 自動生成されたHelperBeanのimport文を取得.
     * 
     * @return the import package list
     */
    public List<String> getImportPackageList() {
        return this.importPackageList;
    }


    /**
     * HelperBeanのクラス名を取得.
     * 
     * @return the helper bean class name
     */
    public String getHelperBeanClassName() {
        String contentPath = this.helperBeanParameter.getVcContentPath();
        // With no slash, lastIndexOf gives -1 and the +1 turns it into 0, the start of the string.
        // For example, "view/user/loginForm.xsd" yields "loginForm", which is passed to
        // ConvertUtil and then suffixed with "HelperBean".
        int beginIndex = contentPath.lastIndexOf("/") + 1;
        int endIndex = contentPath.lastIndexOf(".");
        return ConvertUtil.toUpperCastForFirstIndex(contentPath.substring(beginIndex, endIndex))
                + HELPER_BEAN_LAST_PREFIX;
    }


    /**
     * ViewModelXsd(xmlファイル)を解析してimportとプロパティを収集.
     */
    private void analysesByViewModelXsd() {
        // Declared outside the try so the finally block can release the model even if a collection
        // step fails.
        Element viewModelElement = null;
        try {
            // ViewModelContentファイルからElementを取得.
            viewModelElement = getViewModelElement();
            // importの取得.
            setImportPackageList(viewModelElement);
            // 新規プロパティの収集.
            setProperty(viewModelElement);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            e.printStackTrace();
        } finally {
            // Releases the read reference taken by getModelForRead, but only if an element was
            // actually obtained.
            if (viewModelElement != null) {
                ((IDOMNode) viewModelElement).getModel().releaseFromRead();
            }
        }
    }


    /**
     * ViewModelXsd(xmlファイル)のプロパティ収集処理.
     * 
     * @param viewModelElement ViewModelContentファイルのElement
     */
    private void setProperty(Element viewModelElement) {
        if (viewModelElement == null) {
            return;
        }
        // Matches the literal qualified name "xsd:element" at any depth below the element, so
        // elements written with another prefix are not collected.
        NodeList propertyList = viewModelElement.getElementsByTagName("xsd:element");
        // viewModelContentFileにあるelementタグの数だけループ.
        for (int index = 0; index < propertyList.getLength(); index++) {
            Node xsdElementNode = propertyList.item(index);
            NamedNodeMap attrNodeMap = xsdElementNode.getAttributes();
            // Each xsd:element is expected to carry name and type attributes; a missing type makes
            // getPropertyTypeNodeValue throw ApplicationProducerCoreRuntimeException.
            Node nameNode = attrNodeMap.getNamedItem("name");
            Node typeNode = attrNodeMap.getNamedItem("type");
            Node maxOccursNode = attrNodeMap.getNamedItem("maxOccurs");
            // xsdElementNodeのName属性、Type属性、MaxOccurs属性を集めてプロパティ追加.
            helperBeanProperty.add(new ParamHelperBeanProperty(nameNode.getNodeValue(),
                    getPropertyTypeNodeValue(typeNode, maxOccursNode)));
        }
    }


    /**
     * Type属性とMaxOccurs属性プロパティ型のフォーマット.
     * 
     * @param xsdTypeNode Type属性のNode
     * @param maxOccursNode MaxOccurs属性のNode
     * @return プロパティの型名
     */
    private String getPropertyTypeNodeValue(Node xsdTypeNode, Node maxOccursNode) {
        if (xsdTypeNode == null) {
            throw new ApplicationProducerCoreRuntimeException("xsdTypeNode is null");
        }
        String beginListStr = "";
        String endListStr = "";

        // MaxOccurs属性の判断.
        // (MaxOccursがunboundedの場合、プロパティ型をList<>で囲い込む).
        if (maxOccursNode != null && "unbounded".equalsIgnoreCase(maxOccursNode.getNodeValue().trim())) {
            beginListStr = "List<";
            endListStr = ">";
        }
        // Type属性の値をフォーマット.
        String propertyTypeValue = xsdTypeNode.getNodeValue();
        // im[0-9]で始まる場合のみXsdの共通XsdBeanの項目となるので早期return.
        if (propertyTypeValue.matches("im[0-9].*")) {
            int beginIndex = propertyTypeValue.indexOf(":") + 1;
            return beginListStr + propertyTypeValue.substring(beginIndex).trim() + endListStr;
        } else {
            boolean isNumberType = false;
            // Without a colon, indexOf gives -1, so beginIndex is 0 and the whole value is used.
            int beginIndex = propertyTypeValue.indexOf(":") + 1;
            String propertyType = propertyTypeValue.substring(beginIndex);
            // Compared ignoring case, so "xsd:int" stays "int" and "xsd:double" stays "double";
            // other types such as "string" go through ConvertUtil.
            if ("Double".equalsIgnoreCase(propertyType) || "Int".equalsIgnoreCase(propertyType)) {
                isNumberType = true;
            }
            // 数字属性はそのまま、数字以外の型は1文字目を大文字に変換して取得.
            return beginListStr + (isNumberType ? propertyType : ConvertUtil.toUpperCastForFirstIndex(propertyType))
                    + endListStr;
        }
    }


    /**
     * ImportされているpackageList情報の取得.
     * 
     * @param viewModelElement  ViewModelContentのDOM情報
     */
    private void setImportPackageList(Element viewModelElement) {
        if (viewModelElement == null) {
            return;
        }
        // 「xsd:schema」Nodeリストの取得.
        NodeList xsdSchemaNodeList = viewModelElement.getElementsByTagName("xsd:schema");
        // 最初のxsd:schema Nodeの属性情報リストを取得.
        Node xsdSchemaNode = "xsd:schema".equals(viewModelElement.getNodeName()) ? viewModelElement
                : xsdSchemaNodeList.item(0);
        NamedNodeMap xsdSchemaNodeMap = xsdSchemaNode.getAttributes();

        // Node属性リストのループ処理.
        for (int index = 0; index < xsdSchemaNodeMap.getLength(); index++) {
            Node attrNode = xsdSchemaNodeMap.item(index);
            // The pattern allows exactly one digit, so "xmlns:im1" matches but "xmlns:im10" does
            // not.
            if (attrNode.getNodeName().matches("xmlns:im[0-9]")) {
                // A namespace that XSDUtil does not recognise as a common XSD file is qualified
                // with the producer id, so for example "view.user" becomes producerId +
                // ".view.user".
                String namespace = attrNode.getNodeValue();
                // namespaceのフォーマットする.
                this.importPackageList.add(XSDUtil.hasCommonXsdFilePrefix(namespace) ? namespace : producerId + "."
                        + namespace);
            }
        }
    }


    /**
     * ViewModelContentFile(xmlファイル)を解析してDOMオブジェクトを解析しElementノードを取得する.
     * 
     * @return viewModelContentFileのドキュメントElement
     * @throws IOException 失敗時発生
     * @throws CoreException 失敗時発生
     */
    private Element getViewModelElement() throws IOException, CoreException {
        if (viewModelContentFile == null) {
            return null;
        }
        // Each model taken here for read must be released by the caller; analysesByViewModelXsd
        // does this in its finally block through the element's model.
        IStructuredModel iStructuredModel = StructuredModelManager.getModelManager()
                .getModelForRead(viewModelContentFile);
        // The cast expects the file to be loaded as an XML DOM model.
        IDOMModel iDOMModel = (IDOMModel) iStructuredModel;
        IDOMDocument viewModelDocument = iDOMModel.getDocument();
        return viewModelDocument.getDocumentElement();
    }

}
