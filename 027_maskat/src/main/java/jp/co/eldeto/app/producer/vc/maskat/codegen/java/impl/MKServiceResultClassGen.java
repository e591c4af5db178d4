package jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.vc.maskat.codegen.MaskatCodeGenUtil;

public class MKServiceResultClassGen
{
  protected static String nl;
  public static synchronized MKServiceResultClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    MKServiceResultClassGen result = new MKServiceResultClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL
    + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL
    + "import jp.co.eldeto.extension.maskat.exception.MKSystemException;"
    + NL
    + "import jp.co.eldeto.extension.maskat.service.MKServiceResult;"
    + NL
    + "" + NL
    + "import javax.xml.parsers.DocumentBuilder;"
    + NL
    + "import javax.xml.parsers.DocumentBuilderFactory;"
    + NL
    + "import org.w3c.dom.Document;"
    + NL
    + "import org.w3c.dom.Element;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL
    + "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;"
    + NL;
  protected final String TEXT_9 = NL + "import ";
  protected final String TEXT_10 = ";";
  protected final String TEXT_11 = NL + NL
    + "/**" + NL
    + " * <!-- begin-user-doc -->" + NL
    + " * " + NL
    + " * <!-- end-user-doc -->" + NL
    + " * @generated eBulider" + NL
    + " */" + NL
    + "public class ";
  protected final String TEXT_12 = "ServiceResult implements MKServiceResult {" + NL;
  protected final String TEXT_13 = NL + "\tprivate ";
  protected final String TEXT_14 = " model;" + NL
    + "\t/**" + NL
    + "\t * " + NL
    + "\t */" + NL
    + "\tpublic ";
  protected final String TEXT_15 = "ServiceResult() {" + NL
    + "\t\tsuper();" + NL
    + "\t}" + NL
    + "" + NL
    + "\t/**" + NL
    + "\t *" + NL
    + "\t */" + NL
    + "\tpublic ";
  protected final String TEXT_16 = " getModel() {" + NL
    + "\t\treturn model;" + NL
    + "\t}" + NL
    + "" + NL
    + "\t/**" + NL
    + "\t * " + NL
    + "\t */" + NL
    + "\tpublic void setModel(";
  protected final String TEXT_17 = " model) {" + NL
    + "\t\tthis.model = model;" + NL
    + "\t}";
  protected final String TEXT_18 = NL + "\t/**" + NL
    + "\t * " + NL
    + "\t */" + NL
    + "\tpublic Document getTelegram() throws MKSystemException {" + NL
    + "\t\ttry {" + NL
    + "\t\t\tDocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();" + NL
    + "\t\t\tDocumentBuilder docbuilder = dbfactory.newDocumentBuilder();" + NL
    + "\t\t\tDocument doc = docbuilder.newDocument();";
  protected final String TEXT_19 = NL + NL
    + "\t\t\t// define common variable" + NL
    + "\t\t\tElement aElement;" + NL
    + "\t\t\tString aElementValue;";
  protected final String TEXT_20 = NL + "\t\t\t// define common variable" + NL
    + "\t\t\tElement aListElement;" + NL
    + "\t\t\tElement aRowElement;" + NL;
  protected final String TEXT_21 = NL + "\t\t\tElement root = doc.createElement(\"";
  protected final String TEXT_22 = "\");" + NL
    + "\t\t\tdoc.appendChild(root);" + NL;
  protected final String TEXT_23 = NL + "\t\t\t//単項目の場合";
  protected final String TEXT_24 = NL + "\t\t\t\t\taElementValue = ";
  protected final String TEXT_25 = ";";
  protected final String TEXT_26 = NL + "\t\t\taElementValue = model.get";
  protected final String TEXT_27 = "();";
  protected final String TEXT_28 = NL + "\t\t\t//nullの場合、タグ生成しない" + NL
    + "\t\t\tif(aElementValue != null) {" + NL
    + "\t\t\t\taElement = doc.createElement(\"";
  protected final String TEXT_29 = "\");" + NL
    + "\t\t\t\taElement.appendChild(doc.createTextNode(aElementValue));" + NL
    + "\t\t\t\troot.appendChild(aElement);" + NL
    + "\t\t\t}";
  protected final String TEXT_30 = NL + "\t\t\t\taListElement = doc.createElement(\"";
  protected final String TEXT_31 = "\");" + NL
    + "\t\t\t\troot.appendChild(aListElement);" + NL
    + "\t\t\t\tfor (";
  protected final String TEXT_32 = " aModel : model.get";
  protected final String TEXT_33 = "()) {" + NL
    + "\t\t\t\t\taRowElement = doc.createElement(\"";
  protected final String TEXT_34 = "\");" + NL
    + "\t\t\t\t\taListElement.appendChild(aRowElement);" + NL + "\t";
  protected final String TEXT_35 = NL + "\t\t\t\t\taElementValue = ";
  protected final String TEXT_36 = ";";
  protected final String TEXT_37 = NL + "\t\t\t\t\taElementValue = aModel.get";
  protected final String TEXT_38 = "();";
  protected final String TEXT_39 = NL + "\t\t\t\t\t//値がnullの場合タグ生成なし" + NL
    + "\t\t\t\t\tif(aElementValue != null) {" + NL
    + "\t\t\t\t\t\taElement = doc.createElement(\"";
  protected final String TEXT_40 = "\");" + NL
    + "\t\t\t\t\t\taElement.appendChild(doc.createTextNode(aElementValue));" + NL
    + "\t\t\t\t\t\taRowElement.appendChild(aElement);" + NL
    + "\t\t\t\t\t}";
  protected final String TEXT_41 = NL + "\t\t\t\t}";
  protected final String TEXT_42 = NL;
  protected final String TEXT_43 = NL + "\t\t\tElement root = doc.createElement(\"";
  protected final String TEXT_44 = "\");" + NL
    + "\t\t\tdoc.appendChild(root);";
  protected final String TEXT_45 = NL + NL
    + "\t\t\treturn doc;" + NL
    + "\t\t\t" + NL
    + "\t\t} catch (Exception e) {" + NL
    + "\t\t\tthrow new MKSystemException(e);" + NL
    + "\t\t}" + NL
    + "\t}" + NL
    + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    @SuppressWarnings("unchecked")
	Map<String, Object> genSrcMap = (Map<String, Object>) argument;
  
    String outputXsdTypeClazzName = (String) genSrcMap.get("5");
    String outputXsdStr = MaskatCodeGenUtil.getClassSimpleName(outputXsdTypeClazzName);
    String currPrjProducerId = (String)genSrcMap.get("KEY_ACTIVE_PRJ_PRODUCERID");
    String resultRootNodeStr = (String)genSrcMap.get("KEY_MASKAT_RESULT_ROOTNODE");
    String serviceNameKey = (String)genSrcMap.get("KEY_MKSERVICECONTROLLER_NAME");
    boolean isListTypeIncluded = (Boolean) genSrcMap.get("KEY_ISLIST");//result model contain list or not
    
    
    @SuppressWarnings("unchecked")
	Map<String, Object> xmlNodeMap = (Map<String, Object>)genSrcMap.get("KEY_EVENT_NODE_LIST");
    //map is unique elements map:<full node path, format>
    @SuppressWarnings("unchecked")
	Map<String, String> formatListMap = (Map<String, String>)genSrcMap.get("KEY_ItemFormatList");
    @SuppressWarnings("unchecked")
	List<String> rsltImportList = (List<String>)genSrcMap.get("KEY_ResultClazzImportList");
    
    
    /********************values prepared done ******************/
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append((String)genSrcMap.get("KEY_SERVICE_PACKAGE"));
    stringBuffer.append(TEXT_5);
    
    if(outputXsdTypeClazzName != null && outputXsdTypeClazzName.length()>0){
    stringBuffer.append(TEXT_6);
    stringBuffer.append(outputXsdTypeClazzName);
    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    
    if(rsltImportList != null){
	    for(String subClassName:rsltImportList){
	    stringBuffer.append(TEXT_9);
	    stringBuffer.append(subClassName);
	    stringBuffer.append(TEXT_10);
	    }
    }
    

    stringBuffer.append(TEXT_11);
    stringBuffer.append(serviceNameKey);
    stringBuffer.append(TEXT_12);
    if(outputXsdStr != null && outputXsdStr.length()>0){
    stringBuffer.append(TEXT_13);
    stringBuffer.append(outputXsdStr);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(serviceNameKey);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(outputXsdStr);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(outputXsdStr);
    stringBuffer.append(TEXT_17);
    }
    stringBuffer.append(TEXT_18);
    if(outputXsdStr != null && outputXsdStr.length()>0){
    stringBuffer.append(TEXT_19);
    if(isListTypeIncluded){
    stringBuffer.append(TEXT_20);
    }

    stringBuffer.append(TEXT_21);
    stringBuffer.append(resultRootNodeStr);
    stringBuffer.append(TEXT_22);
    
	    for(String key: xmlNodeMap.keySet()){
	    	Object valueObj = xmlNodeMap.get(key);
	    	
	    	if(valueObj == null){// single item, no child list
	    	    stringBuffer.append(TEXT_23);
	    	    String convertStr = formatListMap.get(key);
	    	    if(convertStr != null && convertStr.length() > 0){

	    	    stringBuffer.append(TEXT_24);
	    	    stringBuffer.append(convertStr);
	    	    stringBuffer.append(TEXT_25);

	    	    }else{
	    	    stringBuffer.append(TEXT_26);
	    	    stringBuffer.append(MaskatCodeGenUtil.upperFirst(key));
	    	    stringBuffer.append(TEXT_27);
	    	    }
	    	    stringBuffer.append(TEXT_28);
	    	    stringBuffer.append(key);
	    	    stringBuffer.append(TEXT_29);
	    	}else{
		    	String listTypeNodeName = key+"."+valueObj;
		    	Object listTypeNodes = xmlNodeMap.get(listTypeNodeName);//node name list or column name list
		    	if(listTypeNodes instanceof List){
			    	List<String> bindNodes = (List<String>)listTypeNodes;

			    	stringBuffer.append(TEXT_30);
			    	stringBuffer.append(key);
			    	stringBuffer.append(TEXT_31);
			    	stringBuffer.append(MaskatCodeGenUtil.getClassNameOfSubModel(outputXsdTypeClazzName,key, currPrjProducerId));
			    	stringBuffer.append(TEXT_32);
			    	stringBuffer.append(MaskatCodeGenUtil.upperFirst(key));
			    	stringBuffer.append(TEXT_33);
			    	stringBuffer.append(valueObj);
			    	stringBuffer.append(TEXT_34);
				    
				    for(String bindNode:bindNodes){
				    	String convertStr = formatListMap.get(key+"."+bindNode);
				    	if(convertStr != null && convertStr.length() > 0){

				    	    stringBuffer.append(TEXT_35);
				    	    stringBuffer.append(convertStr);
				    	    stringBuffer.append(TEXT_36);

				    	    }else{
				    	    stringBuffer.append(TEXT_37);
				    	    stringBuffer.append(MaskatCodeGenUtil.upperFirst(bindNode));
				    	    stringBuffer.append(TEXT_38);
				    	    }
				    	    stringBuffer.append(TEXT_39);
				    	    stringBuffer.append(bindNode);
				    	    stringBuffer.append(TEXT_40);
				    }
				    stringBuffer.append(TEXT_41);
		    	}
	    	}
	    	
	    }//end of for
	    
	    stringBuffer.append(TEXT_42);
    }else{
    stringBuffer.append(TEXT_43);
    stringBuffer.append(resultRootNodeStr);
    stringBuffer.append(TEXT_44);
    }
    stringBuffer.append(TEXT_45);
    return stringBuffer.toString();
  }
}
