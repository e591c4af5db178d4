package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransition;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilMockupCodegen;

/**
 * <p>Title: intra-mart JavaEE向け画面遷移制御ロジック・クラスジェネレータ</p>
 * 
 */
public class MockupTransitionClassGen
{
  protected static String nl;

  public static synchronized MockupTransitionClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    MockupTransitionClassGen result = new MockupTransitionClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.product.eb.javaee.extension.MockupDefaultTransition;" + NL + "import jp.co.eldeto.framework.base.service.TransitionException;" + NL + "import jp.co.eldeto.framework.base.service.ServicePropertyException;" + NL + "import jp.co.eldeto.product.eb.javaee.extension.IViewModel;" + NL + "import jp.co.eldeto.product.eb.converter.XmlToBeanReader;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_9 = "Transition extends MockupDefaultTransition {" + NL + "	" + NL + "	private String nextPage = null;";
  protected final String TEXT_10 = NL + "	private String currentRoutePath = null;";
  protected final String TEXT_11 = NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	public void setInformation() throws TransitionException {" + NL + "	" + NL + "		if (!MockupDefaultTransition.isIMEBRequestType(getRequest())) {" + NL + "			super.setRequestedPageInfo(getRequest());" + NL + "			return;" + NL + "		}" + NL + "		";
  protected final String TEXT_12 = "	" + NL + "			";
  protected final String TEXT_13 = "ServiceResult result = (";
  protected final String TEXT_14 = "ServiceResult) getResult();" + NL + "	";
  protected final String TEXT_15 = NL + "			";
  protected final String TEXT_16 = NL + "	}" + NL + "	" + NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	public String getNextPage() throws ServicePropertyException, TransitionException {" + NL + "		return super.getNextPage(this.nextPage);" + NL + "	}";
  protected final String TEXT_17 = NL + "			";
  protected final String TEXT_18 = "ServiceResult result = (";
  protected final String TEXT_19 = "ServiceResult) getResult();" + NL + "			this.nextPage = result.getNextPage();";
  protected final String TEXT_20 = NL + "			this.currentRoutePath = result.getCurrentRoutePath();";
  protected final String TEXT_21 = NL + "			";
  protected final String TEXT_22 = NL + "	}" + NL + "	" + NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	public String getNextPage() throws ServicePropertyException, TransitionException {" + NL + "		return super.getNextPage(this.nextPage);" + NL + "	}";
  protected final String TEXT_23 = NL + NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + "	 * <!-- end-user-doc -->" + NL + "	 */" + NL + "	private String doSubmitInfoStack(String submitInfoStack) {" + NL + "		String newSubmitInfoStack = \"\";				" + NL + "		if (submitInfoStack.indexOf(\",\") != -1) {" + NL + "			newSubmitInfoStack = submitInfoStack.substring(0,submitInfoStack.lastIndexOf(\",\"));" + NL + "		}" + NL + "		" + NL + "		return  newSubmitInfoStack;" + NL + "	}";
  protected final String TEXT_24 = NL + "}";

  /**
   * <p>コンテンツを生成します。</p>
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    @SuppressWarnings("unchecked")
	List<Object> args = (List<Object>) argument;
    ParmBeanService serviceParm = (ParmBeanService) args.get(0);
	    
    //transition用パラメータ取得
    ParmBeanServiceTransition serviceTransitionParm = serviceParm.getServiceTransitionParm();
    
    UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
    
    UtilMockupCodegen mockupCodeGen = new UtilMockupCodegen();
    
    int submitElementType = serviceParm.getServiceControllerParm().getSubmitElementType();
    int controllerCount = serviceParm.getServiceControllerParm().getControllerCount();	
    int endCount = serviceParm.getServiceControllerParm().getEndCount();	
    
    String directSelectXsdType = serviceTransitionParm.getDirectSelectXsdType();
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(serviceParm.getServicePackagePath());
    stringBuffer.append(TEXT_5);
    //importPath追加
    if ((serviceTransitionParm.getLisImportPath() != null) && (serviceTransitionParm.getLisImportPath().size() > 0)) {
    	List<String> filterImportPath = UtilGenJavaEE.filterXsdImportPath(serviceTransitionParm.getLisImportPath());
    	for (String importPath : filterImportPath) {
    		stringBuffer.append(TEXT_6);
		    stringBuffer.append(importPath);
		    stringBuffer.append(TEXT_7);
    	}
    }
    stringBuffer.append(TEXT_8);
    stringBuffer.append(serviceParm.getPrefixName());
    stringBuffer.append(TEXT_9);
    //サービス結果を保存するメンバ変数
    if (submitElementType == 0) {
        stringBuffer.append(TEXT_10);
    }
    stringBuffer.append(TEXT_11);
    if (submitElementType == 1
    	  && controllerCount == 1 && endCount == 1) {
        stringBuffer.append(TEXT_12);
        stringBuffer.append(serviceParm.getPrefixName());
        stringBuffer.append("ServiceResult result = (");
        stringBuffer.append(serviceParm.getPrefixName());
        stringBuffer.append(TEXT_14);
      //Mapping用処理を取得
        List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = serviceTransitionParm.getLisMappingInfo();
        if ((lisMappingInfo != null) && (lisMappingInfo.size() > 0)) {
        	final String result = utilGenJavaEE.getServiceTransitionMappingResultForSMS(lisMappingInfo, directSelectXsdType, serviceTransitionParm.isHasHelperBean());
        	final String content = result;
            stringBuffer.append(TEXT_15);
            stringBuffer.append(content);
        }
        stringBuffer.append(TEXT_16);
    } else {
    	stringBuffer.append(TEXT_17);
		stringBuffer.append(serviceParm.getPrefixName());
		stringBuffer.append("ServiceResult result = (");
		stringBuffer.append(serviceParm.getPrefixName());
		stringBuffer.append(TEXT_19);
		if (submitElementType == 0 ) {
			stringBuffer.append(TEXT_20);
		} 
		
		//Mapping用処理を取得
		List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = serviceTransitionParm.getLisMappingInfo();
		if ((lisMappingInfo != null) && (lisMappingInfo.size() > 0)) {
			final String result = mockupCodeGen.getServiceTransitionMappingResult(lisMappingInfo, submitElementType);
			final String content = result;
			stringBuffer.append(TEXT_21);
			stringBuffer.append(content);
		}
		
		stringBuffer.append(TEXT_22);
    }
    //ストライプエレメントが存在する場合のみ、以下の処理を出力する
    if (serviceParm.isExistStEndElement()) {
    	stringBuffer.append(TEXT_23);
    }
    stringBuffer.append(TEXT_24);
    return stringBuffer.toString();
  }
  
}
