package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceResult;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;

public class ServiceResultClassGen
{
  protected static String nl;
  public static synchronized ServiceResultClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    ServiceResultClassGen result = new ServiceResultClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.framework.base.service.ServiceResult;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + "import ";
  protected final String TEXT_9 = ";";
  protected final String TEXT_10 = NL + "import java.util.*;" + NL + "" + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_11 = "ServiceResult implements ServiceResult {" + NL + "	/**" + NL + "	 * serialVersionUID" + NL + "	 */" + NL + "	private static final long serialVersionUID = 1L;" + NL + "	" + NL + "	private String nextPage = null;";
  protected final String TEXT_12 = NL + "	private ";
  protected final String TEXT_13 = NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	";
  protected final String TEXT_14 = NL + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	";
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL;
  protected final String TEXT_17 = NL + "	private ";
  protected final String TEXT_18 = " model_;" + NL;
  protected final String TEXT_19 = NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public ";
  protected final String TEXT_20 = "ServiceResult() {" + NL + "		super();" + NL + "	}" + NL;
  protected final String TEXT_21 = NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	public ";
  protected final String TEXT_22 = " getModel_() {" + NL + "		return model_;" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public void setModel_(";
  protected final String TEXT_23 = " model) {" + NL + "		this.model_ = model;" + NL + "	}";
  protected final String TEXT_24 = NL + "	private String viewComponentSubmitInfo = null;" + NL + "	private String currentRoutePath = null;";
  protected final String TEXT_25 = "	" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public ";
  protected final String TEXT_26 = "ServiceResult() {" + NL + "		super();" + NL + "	}" + NL + "	";
  protected final String TEXT_27 = NL + "	private ";
  protected final String TEXT_28 = NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	";
  protected final String TEXT_29 = NL + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	";
  protected final String TEXT_30 = "	" + NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	public String getViewComponentSubmitInfo() {" + NL + "		return viewComponentSubmitInfo;" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public void setViewComponentSubmitInfo(String viewComponentSubmitInfo) {" + NL + "		this.viewComponentSubmitInfo = viewComponentSubmitInfo;" + NL + "	}" + NL + "		/**" + NL + "	 *" + NL + "	 */" + NL + "	public String getCurrentRoutePath() {" + NL + "		return currentRoutePath;" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public void setCurrentRoutePath(String currentRoutePath) {" + NL + "		this.currentRoutePath = currentRoutePath;" + NL + "	}";
  protected final String TEXT_31 = NL + NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	public String getNextPage() {" + NL + "		return nextPage;" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public void setNextPage(String nextPage) {" + NL + "		this.nextPage = nextPage;" + NL + "	}" + NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final List<Object> args = (List<Object>) argument;
    ParmBeanService serviceParm = (ParmBeanService)args.get(0);
    ParmBeanServiceResult serviceResultParm = serviceParm.getServiceResultParm();
  
  int submitElementType = serviceParm.getServiceControllerParm().getSubmitElementType();
  boolean isMenuHasParms = serviceParm.isMenuHasParms();
  UtilGenJavaEE utilJavaEE = new UtilGenJavaEE();
  int controllerCount = serviceParm.getServiceControllerParm().getControllerCount();
  int endCount = serviceParm.getServiceControllerParm().getEndCount();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(serviceParm.getServicePackagePath());
    stringBuffer.append(TEXT_5);
    if (serviceResultParm.getLisImportPath() != null && serviceResultParm.getLisImportPath().size() > 0){ 
    List<String> filterImportPath = UtilGenJavaEE.filterXsdImportPath(serviceResultParm.getLisImportPath());
    for (String importPath : filterImportPath){
    stringBuffer.append(TEXT_6);
    stringBuffer.append(importPath);
    stringBuffer.append(TEXT_7);
     } }
     if (serviceResultParm.getListPrimitivePath() != null && serviceResultParm.getListPrimitivePath().size() > 0){
     for (String importPath : serviceResultParm.getListPrimitivePath()){
    stringBuffer.append(TEXT_8);
    stringBuffer.append(importPath);
    stringBuffer.append(TEXT_9);
     }}
    stringBuffer.append(TEXT_10);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_11);
    
	    if ((submitElementType == 1 || submitElementType == 2)	&& serviceParm.getOutputModelsOfSubmitRequest() != null) {
			String declareContent = null;
			List<ModelInterfaceInfo> outputModels = serviceParm.getOutputModelsOfSubmitRequest();
			for (ModelInterfaceInfo outputModel : outputModels) {
				if (submitElementType == 1) {
					outputModel.setVarName("menu_" + outputModel.getVarName());
				} else {
					outputModel.setVarName("request_" + outputModel.getVarName());
				}
				declareContent = utilJavaEE.getVaribleDeclare(outputModel);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(declareContent);
    	}
		String getContent = null;
		String setContent = null;
		for (ModelInterfaceInfo outputModel : outputModels) {
			getContent = utilJavaEE.getGetMethodForVaribleDeclare(outputModel);
			setContent = utilJavaEE.getSetMethodForVaribleDeclare(outputModel);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(getContent);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(setContent);
	} }
    stringBuffer.append(TEXT_15);
    
	    if(submitElementType == 1 
	    		&& controllerCount == 1 && endCount == 1
	    		&& !isMenuHasParms){
    stringBuffer.append(TEXT_16);
    
		if (serviceResultParm.getOutputModels() != null
				&& serviceResultParm.getOutputModels().size() == 1) {
			String attributeType = serviceResultParm.getOutputModels().get(0).getVarType();
			// プリミティブ型の場合、Java型へ変換
			if (serviceResultParm.getOutputModels().get(0).getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE 
					&& !attributeType.equals("hexBinary") && !attributeType.equals("byte[]")
					&& PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType) != null) {
					attributeType = PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType).getJavaClassName();
			}
			attributeType = UtilGenJavaEE.getDataTypeByIsNillable(attributeType, serviceResultParm.getOutputModels().get(0).isNillable());
			if (serviceResultParm.getOutputModels().get(0).isList()) {
				attributeType = "List<" + attributeType + ">";
			}
    stringBuffer.append(TEXT_17);
    stringBuffer.append(attributeType);
    stringBuffer.append(TEXT_18);
	} 
    stringBuffer.append(TEXT_19);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_20);
    
  		if (serviceResultParm.getOutputModels() != null
  				&& serviceResultParm.getOutputModels().size() == 1) {
  			String attributeType = serviceResultParm.getOutputModels().get(0).getVarType();
  			// プリミティブ型の場合、Java型へ変換
  			if (serviceResultParm.getOutputModels().get(0).getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE 
  					&& !attributeType.equals("hexBinary") && !attributeType.equals("byte[]")
  					&& PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType) != null) {
  					attributeType = PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType).getJavaClassName();
  			}
  			attributeType = UtilGenJavaEE.getDataTypeByIsNillable(attributeType, serviceResultParm.getOutputModels().get(0).isNillable());
  			if (serviceResultParm.getOutputModels().get(0).isList()) {
  				attributeType = "List<" + attributeType + ">";
  			}
    stringBuffer.append(TEXT_21);
    stringBuffer.append(attributeType);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(attributeType);
    stringBuffer.append(TEXT_23);
   }   
  } else{
  	if(submitElementType == 0){
    stringBuffer.append(TEXT_24);
    }
    stringBuffer.append(TEXT_25);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_26);
    if (serviceResultParm.getOutputModels() != null) {
			String declareContent = null;
			List<ModelInterfaceInfo> outputModels = serviceResultParm.getOutputModels();
			for (ModelInterfaceInfo outputModel : outputModels) {
				declareContent = utilJavaEE.getVaribleDeclare(outputModel);
    stringBuffer.append(TEXT_27);
    stringBuffer.append(declareContent);
    	}}
		if (serviceResultParm.getOutputModels() != null) {
    		String getContent = null;
		String setContent = null;
		List<ModelInterfaceInfo> outputModels = serviceResultParm.getOutputModels();
		for (ModelInterfaceInfo outputModel : outputModels) {
			getContent = utilJavaEE.getGetMethodForVaribleDeclare(outputModel);
			setContent = utilJavaEE.getSetMethodForVaribleDeclare(outputModel);
    stringBuffer.append(TEXT_28);
    stringBuffer.append(getContent);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(setContent);
	} } 
	if(submitElementType == 0){
    stringBuffer.append(TEXT_30);
    }
  } 
    stringBuffer.append(TEXT_31);
    return stringBuffer.toString();
  }
}
