package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceController;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForGaMenRenKeI;

/**
 * <p>Title: intra-mart JavaEE向けサービスロジック・クラスジェネレータ</p>
 * 
 */
public class ServiceControllerClassGen
{
  protected static String nl;

  public static synchronized ServiceControllerClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    ServiceControllerClassGen result = new ServiceControllerClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.framework.base.event.EventManager;" + NL + "import jp.co.eldeto.framework.base.service.RequestException;" + NL + "import jp.co.eldeto.framework.base.service.ServiceControllerAdapter;" + NL + "import jp.co.eldeto.framework.base.service.ServiceResult;" + NL + "import jp.co.eldeto.framework.system.exception.ApplicationException;" + NL + "import jp.co.eldeto.framework.system.exception.SystemException;" + NL + "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;" + NL + "import jp.co.eldeto.product.eb.javaee.extension.IViewModel;" + NL + "import jp.co.eldeto.product.eb.javaee.extension.TemplateHTMLDefaultTransition;" + NL + "import java.util.*;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + "import ";
  protected final String TEXT_9 = "Event;";
  protected final String TEXT_10 = NL + "import ";
  protected final String TEXT_11 = "EventResult;";
  protected final String TEXT_12 = NL + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_13 = "ServiceController extends ServiceControllerAdapter {" + NL + "" + NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	public ";
  protected final String TEXT_14 = "ServiceController() {" + NL + "		super();" + NL + "	}" + NL + "	" + NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	public void check() throws RequestException, SystemException {" + NL + "		// validate condition..." + NL + "	}" + NL + "    " + NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	public ServiceResult service() throws SystemException, ApplicationException {" + NL + "	" + NL + "		if (!TemplateHTMLDefaultTransition.isIMEBRequestType(getRequest())) {" + NL + "			return null;" + NL + "		}" + NL + "		" + NL + "		";
  protected final String TEXT_15 = "ServiceResult serviceResult = new ";
  protected final String TEXT_16 = "ServiceResult();" + NL + "		String nextPage = null;";
  protected final String TEXT_17 = "	" + NL + "		";
  protected final String TEXT_18 = ";";
  protected final String TEXT_19 = "	" + NL + "		";
  protected final String TEXT_20 = "	" + NL + "		" + NL + "		";
  protected final String TEXT_21 = " ";
  protected final String TEXT_22 = " = this.convert();";
  protected final String TEXT_23 = NL + "		String submitInfo = getRequest().getParameter(IViewModel.IM_EB_TRANSITION_KEY);" + NL + "		String submitInfoStack = getRequest().getParameter(IViewModel.IM_EB_TRANSITION_KEY_STACK);" + NL + "		";
  protected final String TEXT_24 = NL + "		";
  protected final String TEXT_25 = "	" + NL;
  protected final String TEXT_26 = NL + "		";
  protected final String TEXT_27 = NL + "		if (submitInfo != null && !submitInfo.equals(\"\")) {	" + NL + "			serviceResult.setViewComponentSubmitInfo(submitInfoStack + \",\" + submitInfo);" + NL + "		} else {" + NL + "			serviceResult.setViewComponentSubmitInfo(submitInfoStack);" + NL + "		}";
  protected final String TEXT_28 = NL + "		" + NL + "		// comment..." + NL + "		return serviceResult;" + NL + "	}" + NL + "	";
  protected final String TEXT_29 = NL + "	private String getSubmitCondition (String lisSubmitInfo,String submitinfoStack) {" + NL + "		String conditionSubmitinfo = \"\";" + NL + "		" + NL + "		String[] lisSubmitInfoStack = submitinfoStack.split(\",\");" + NL + "		" + NL + "		for (int i = lisSubmitInfoStack.length -1 ; i > 0; i--) {" + NL + "			if (lisSubmitInfo.indexOf(lisSubmitInfoStack[i]) != -1) {" + NL + "				conditionSubmitinfo = lisSubmitInfoStack[i];" + NL + "			}" + NL + "		}" + NL + "		" + NL + "		return conditionSubmitinfo;" + NL + "	}" + NL + "	" + NL + "	private String getCurSubmitInfoStack(String lisSubmitInfo,String submitinfoStack) {" + NL + "		String curSubmitInfoStack = submitinfoStack;" + NL + "		" + NL + "		String[] lisSubmitInfoStack = submitinfoStack.split(\",\");" + NL + "		" + NL + "		for (int i = lisSubmitInfoStack.length -1 ; i > 0; i--) {" + NL + "			if (lisSubmitInfo.indexOf(lisSubmitInfoStack[i]) == -1) {" + NL + "				if (curSubmitInfoStack.indexOf(\",\") != -1) {" + NL + "					curSubmitInfoStack = curSubmitInfoStack.replace(\",\"+lisSubmitInfoStack[i], \"\");" + NL + "				} else {" + NL + "					curSubmitInfoStack = curSubmitInfoStack.replace(lisSubmitInfoStack[i], \"\");" + NL + "				}" + NL + "			}    " + NL + "		}" + NL + "		" + NL + "		return curSubmitInfoStack;" + NL + "	}";
  protected final String TEXT_30 = "	" + NL + "	private ";
  protected final String TEXT_31 = " convert() {";
  protected final String TEXT_32 = NL + "		";
  protected final String TEXT_33 = NL + "	}";
  protected final String TEXT_34 = NL + "}";

  /**
   * <p>コンテンツを生成します。</p>
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    @SuppressWarnings("unchecked")
	List<Object> args = (List<Object>) argument;
    ParmBeanService serviceParm = (ParmBeanService) args.get(0);
    //controller用のパラメータを取得
    ParmBeanServiceController serviceControllerParm = serviceParm.getServiceControllerParm();
    
    UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
    
    //メニューパラメータの存在を判断
    boolean isMenuHasParms = serviceParm.isMenuHasParms();
    
    int submitElementType = serviceControllerParm.getSubmitElementType();
    int controllerCount = serviceControllerParm.getControllerCount();	
    int endCount = serviceControllerParm.getEndCount();	
    
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(serviceParm.getServicePackagePath());
    stringBuffer.append(TEXT_5);
    //importPath追加
    if ((serviceControllerParm.getLisImportPath() != null) && (serviceControllerParm.getLisImportPath().size() > 0)) {
    	List<String> filterImportPath = UtilGenJavaEE.filterXsdImportPath(serviceControllerParm.getLisImportPath());
    	for (String importPath : filterImportPath) {
    		stringBuffer.append(TEXT_6);
		    stringBuffer.append(importPath);
		    stringBuffer.append(TEXT_7);
    	}
    }
    
    //import Event / EventResult
    if ((serviceParm.getListImportEventClassPath() != null) && (serviceParm.getListImportEventClassPath().size() > 0)) {
    	List<String> eventClassImportPath = serviceParm.getListImportEventClassPath();
    	for (String importPath : eventClassImportPath) {
    		stringBuffer.append(TEXT_8);
		    stringBuffer.append(importPath);
		    stringBuffer.append(TEXT_9);
    	}
    	
    	List<String> eventResultClassImportPath = serviceParm.getListImportEventResultClassPath();
    	for (String importPath : eventResultClassImportPath) {
    		stringBuffer.append(TEXT_10);
		    stringBuffer.append(importPath);
		    stringBuffer.append(TEXT_11);
    	}
    }
    
    stringBuffer.append(TEXT_12);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_13);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_14);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append("ServiceResult serviceResult = new ");
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_16);
    
    if (submitElementType == 1 || submitElementType == 2) {
    	List<String> submitContents = null;
    	if (submitElementType == 1) {
    		submitContents = UtilForGaMenRenKeI.generateMenuSubmitContentForServiceController(serviceParm.getOutputModelsOfSubmitRequest());
    	} else if (submitElementType == 2) {
    		submitContents = UtilForGaMenRenKeI.generateRequestSubmitContentForServiceController(serviceParm.getOutputModelsOfSubmitRequest());
    	}
    	if (submitContents != null && submitContents.size() > 0) {
    		for (String content : submitContents) {
    			stringBuffer.append(TEXT_17);
    			stringBuffer.append(content);
    			stringBuffer.append(TEXT_18);
    		}
    	}
    }
    
    stringBuffer.append(TEXT_19);
    //convert方法の宣言が出力されるかを判断するための変数
    String fromXSDType = "";
    String formVarName = "";
    String isMappingExist = "";
    //controller直下の変更対象、変数定義、変更有無のタグを取得
    ModelSTComponent directTargetComponent = serviceControllerParm.getDirectTargetComponent();
    String[] value = utilGenJavaEE.getSrcVCSxdTypeAndVar(directTargetComponent);
    fromXSDType = value[0];
    formVarName = value[1];
    isMappingExist = value[2];
    
    if (submitElementType == 0) {
    	//controllerの変数定義とconvertメソッドを呼び出す処理を出力
    	if (isMappingExist.equals("true") && (fromXSDType != null) && (!fromXSDType.equalsIgnoreCase(""))) {
    		stringBuffer.append(TEXT_20);
    		stringBuffer.append(fromXSDType);
    		stringBuffer.append(TEXT_21);
    		stringBuffer.append(formVarName);
    		stringBuffer.append(TEXT_22);
    	}
    	stringBuffer.append(TEXT_23);
    }
    
    if (submitElementType == 1 && controllerCount == 1
   		  && endCount == 1 && (!isMenuHasParms)) {
        final List<String> lisContent = utilGenJavaEE.getServiceControllerContentForSMS(directTargetComponent,serviceParm.getServicePackagePath());
        if (lisContent != null) {
        	for (String strContent : lisContent) {
	        	stringBuffer.append(TEXT_24);
	        	stringBuffer.append(strContent);
        	}
        }
        stringBuffer.append(TEXT_25);
	} else {
		final List<String> lisContent = utilGenJavaEE.getServiceControllerSubmitMappingContent(directTargetComponent,serviceParm.getServicePackagePath(), submitElementType, controllerCount);
		if (lisContent != null) {
        	for (String strContent : lisContent) {
	        	stringBuffer.append(TEXT_26);
	        	stringBuffer.append(strContent);
        	}
        }
	}
    if (submitElementType == 0) {
    	stringBuffer.append(TEXT_27);
    }
    
    stringBuffer.append(TEXT_28);
    
    if (submitElementType == 0 && serviceParm.isExistStEndElement()) {
    	//ストライプエレメントが存在する場合、以下の処理を追加する
    	stringBuffer.append(TEXT_29);
    }
    
    if (submitElementType == 0 && isMappingExist.equals("true") && (fromXSDType != null) && (!fromXSDType.equalsIgnoreCase("null")) && (!fromXSDType.equalsIgnoreCase(""))) {
    	stringBuffer.append(TEXT_30);
    	stringBuffer.append(fromXSDType);
    	stringBuffer.append(TEXT_31);
    	//メソッド内の処理を生成する
    	final String convertContent = utilGenJavaEE.getServiceControllerConvertContent(serviceParm,fromXSDType);
    	stringBuffer.append(TEXT_32);
    	stringBuffer.append(convertContent);
    	stringBuffer.append(TEXT_33);
    }
    stringBuffer.append(TEXT_34);
    return stringBuffer.toString();
  }
}
