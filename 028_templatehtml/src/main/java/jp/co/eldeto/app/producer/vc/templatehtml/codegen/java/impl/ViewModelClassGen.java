package jp.co.eldeto.app.producer.vc.templatehtml.codegen.java.impl;

import java.util.List;

import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamHelperBean;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamHelperBeanProperty;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilHelperBeanGen;
import jp.co.eldeto.app.producer.vc.util.ConvertUtil;

public class ViewModelClassGen
{
  protected static String nl;
  public static synchronized ViewModelClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    ViewModelClassGen result = new ViewModelClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL
    + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.framework.base.web.bean.HelperBean;" + NL + "import jp.co.eldeto.framework.base.web.bean.HelperBeanException;" + NL + "import java.util.*;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL
    + " * " + NL + " * <!-- end-user-doc -->" + NL
    + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_9 = " extends HelperBean {" + NL;
  protected final String TEXT_10 = NL + "    /**" + NL + "\t * <!-- begin-user-doc -->" + NL
    + "\t * <!-- end-user-doc -->" + NL + "\t * @generated eBulider" + NL
    + "\t*/" + NL + "\tprivate ";
  protected final String TEXT_11 = " ";
  protected final String TEXT_12 = " ";
  protected final String TEXT_13 = ";";
  protected final String TEXT_14 = NL + "    /**" + NL + "\t * <!-- begin-user-doc -->" + NL
    + "\t * <!-- end-user-doc -->" + NL + "\t * @generated eBulider" + NL
    + "\t*/" + NL + "\tprivate String viewComponentSubmitInfo = \"\";";
  protected final String TEXT_15 = NL + "\t" + NL + "\t/**" + NL
    + "\t * コンストラクタ" + NL + "\t * " + NL + "\t * @generated eBulider" + NL
    + "\t*/" + NL + "\tpublic ";
  protected final String TEXT_16 = "() throws HelperBeanException {" + NL + "\t\tsuper();" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * " + NL + "\t * <!-- end-user-doc -->" + NL + "\t * @generated eBulider" + NL + "\t*/" + NL + "\tpublic void init() throws HelperBeanException {" + NL + "\t\t";
  protected final String TEXT_17 = " resultHelperBean = (";
  protected final String TEXT_18 = ") getRequest().getAttribute(" + NL
    + "\t\t\t\t\"";
  protected final String TEXT_19 = "\");" + NL;
  protected final String TEXT_20 = NL + "\t\tthis.";
  protected final String TEXT_21 = " = resultHelperBean.get";
  protected final String TEXT_22 = "();";
  protected final String TEXT_23 = NL + "\t\tthis.viewComponentSubmitInfo = resultHelperBean.getViewComponentSubmitInfo();";
  protected final String TEXT_24 = NL + "\t}";
  protected final String TEXT_25 = NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL
    + "\t *" + NL + "\t * <!-- end-user-doc -->" + NL
    + "\t * @generated eBulider" + NL + "\t * @return ";
  protected final String TEXT_26 = NL + "\t*/" + NL + "\tpublic ";
  protected final String TEXT_27 = " get";
  protected final String TEXT_28 = "(){" + NL + "\t\treturn this.";
  protected final String TEXT_29 = ";" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * " + NL + "\t * <!-- end-user-doc -->" + NL + "\t * @generated eBulider" + NL + "\t * @param ";
  protected final String TEXT_30 = NL + "\t*/" + NL + "\tpublic void set";
  protected final String TEXT_31 = "(";
  protected final String TEXT_32 = " ";
  protected final String TEXT_33 = "){" + NL + "\t\tthis.";
  protected final String TEXT_34 = " = ";
  protected final String TEXT_35 = ";" + NL + "\t}";
  protected final String TEXT_36 = NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL
    + "\t *" + NL + "\t * <!-- end-user-doc -->" + NL
    + "\t * @generated eBulider" + NL + "\t * @return viewComponentSubmitInfo" + NL
    + "\t*/" + NL + "\tpublic String getViewComponentSubmitInfo() {" + NL + "\t\treturn this.viewComponentSubmitInfo;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t *" + NL + "\t * <!-- end-user-doc -->" + NL + "\t * @generated eBulider" + NL + "\t * @param viewComponentSubmitInfo" + NL + "\t*/" + NL + "\tpublic void setViewComponentSubmitInfo(String viewComponentSubmitInfo) {" + NL + "\t\tthis.viewComponentSubmitInfo = viewComponentSubmitInfo;" + NL + "\t}";
  protected final String TEXT_37 = NL + "}";

   public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
     ParamHelperBean helperBeanModel = (ParamHelperBean) argument;
 UtilHelperBeanGen helperBeanUtil = new UtilHelperBeanGen(helperBeanModel);
 
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(helperBeanUtil.getHelperBeanPackageName());
    stringBuffer.append(TEXT_5);
    List<String> importPackageList = helperBeanUtil.getImportPackageList();
    for(String importPath : importPackageList){
    stringBuffer.append(TEXT_6);
    stringBuffer.append(importPath);
    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    stringBuffer.append(helperBeanUtil.getHelperBeanClassName());
    stringBuffer.append(TEXT_9);
     List<ParamHelperBeanProperty> propertyList = helperBeanUtil.getHelperBeanProperty();  
	for(ParamHelperBeanProperty property : propertyList) {  
   		String initializedVariable = "";
   		if( "String".equalsIgnoreCase(property.getPropertyType()) ){
   			initializedVariable = "= \"\"";
   		}else if ("Double".equalsIgnoreCase(property.getPropertyType()) || "Int".equalsIgnoreCase(property.getPropertyType())){
   			initializedVariable = "= 0";
   		}else if("Boolean".equalsIgnoreCase(property.getPropertyType())){
   			initializedVariable = "= false";
   		}else{
   			if( property.getPropertyType().trim().startsWith("List") ){
   				initializedVariable = "= new Array" + property.getPropertyType() + "()";
   			}else{
   				initializedVariable = "= new " + property.getPropertyType() + "()";
   			}
   		}
    
    stringBuffer.append(TEXT_10);
    stringBuffer.append(property.getPropertyType());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_12);
    stringBuffer.append( initializedVariable );
    stringBuffer.append(TEXT_13);
     } 
    if(helperBeanModel.hasFormTag()){
    stringBuffer.append(TEXT_14);
    }
    stringBuffer.append(TEXT_15);
    stringBuffer.append(helperBeanUtil.getHelperBeanClassName());
    stringBuffer.append(TEXT_16);
    stringBuffer.append(helperBeanUtil.getHelperBeanClassName());
    stringBuffer.append(TEXT_17);
    stringBuffer.append(helperBeanUtil.getHelperBeanClassName());
    stringBuffer.append(TEXT_18);
    stringBuffer.append(helperBeanUtil.getHelperBeanClassName());
    stringBuffer.append(TEXT_19);
   for( ParamHelperBeanProperty property : propertyList ) { 
    stringBuffer.append(TEXT_20);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_21);
    stringBuffer.append(ConvertUtil.capitalizeAndCuttingUnderbar(property.getPropertyNaem()));
    stringBuffer.append(TEXT_22);
     } 
    if(helperBeanModel.hasFormTag()){
    stringBuffer.append(TEXT_23);
    }
    stringBuffer.append(TEXT_24);
   for( ParamHelperBeanProperty property : propertyList ) { 
    stringBuffer.append(TEXT_25);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_26);
    stringBuffer.append(property.getPropertyType());
    stringBuffer.append(TEXT_27);
    stringBuffer.append(ConvertUtil.capitalizeAndCuttingUnderbar(property.getPropertyNaem()));
    stringBuffer.append(TEXT_28);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_29);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_30);
    stringBuffer.append(ConvertUtil.capitalizeAndCuttingUnderbar(property.getPropertyNaem()));
    stringBuffer.append(TEXT_31);
    stringBuffer.append(property.getPropertyType());
    stringBuffer.append(TEXT_32);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_33);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_34);
    stringBuffer.append(property.getPropertyNaem());
    stringBuffer.append(TEXT_35);
     } 
    if(helperBeanModel.hasFormTag()){
    stringBuffer.append(TEXT_36);
    }
    stringBuffer.append(TEXT_37);
    return stringBuffer.toString();
  }
}
