package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventBiz;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventListener;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventResult;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForBeforeAdvice;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

public class EventListenerClassGen
{
  protected static String nl;
  public static synchronized EventListenerClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    EventListenerClassGen result = new EventListenerClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL;
  protected final String TEXT_6 = NL + "import jp.co.eldeto.foundation.database.DatabaseManager;" ;
  protected final String TEXT_7 = NL + "import jp.co.eldeto.framework.base.event.Event;" + NL + "import jp.co.eldeto.framework.base.event.EventResult;" + NL + "import ";
  protected final String TEXT_8 = ";" + NL + "import jp.co.eldeto.framework.system.exception.ApplicationException;" + NL + "import jp.co.eldeto.framework.system.exception.SystemException;" + NL + "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;" ;
  protected final String TEXT_9 = NL + "import ";
  protected final String TEXT_10 = ";";
  protected final String TEXT_11 = NL + "import ";
  protected final String TEXT_12 = ";";
  protected final String TEXT_13 = NL + "import jp.co.eldeto.framework.base.event.EventManager;" ;
  protected final String TEXT_14 = NL + "import ";
  protected final String TEXT_15 = "Event;";
  protected final String TEXT_16 = NL + "import ";
  protected final String TEXT_17 = "EventResult;";
  protected final String TEXT_18 = NL + "import jp.co.eldeto.framework.base.util.UserInfo;" ;
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = NL + "import ";
  protected final String TEXT_21 = ";";
  protected final String TEXT_22 = NL + "import java.util.*;" + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_23 = "EventListener extends ";
  protected final String TEXT_24 = " {" + NL + "" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_25 = "EventListener() {" + NL + "\t\tsuper();" + NL + "\t}" + NL + "    " + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t */" + NL + "\tprotected EventResult fire(Event _event) throws SystemException, ApplicationException {" + NL;
  protected final String TEXT_26 = NL + "\t\t";
  protected final String TEXT_27 = " ";
  protected final String TEXT_28 = "_0 = ((";
  protected final String TEXT_29 = "Event)_event).getModel_();\t" ;
  protected final String TEXT_30 = NL + "\t\t";
  protected final String TEXT_31 = " ";
  protected final String TEXT_32 = "_0 = ((";
  protected final String TEXT_33 = "Event)_event).getModel_();\t\t" ;
  protected final String TEXT_34 = NL + "\t\t";
  protected final String TEXT_35 = "\t" + NL + "\t\treturn process(";
  protected final String TEXT_36 = "_0);";
  protected final String TEXT_37 = "\t" + NL + "\t\treturn process();";
  protected final String TEXT_38 = NL + "\t\tUserInfo userInfo = _event.getUserInfo();" + NL + "\t\treturn process(userInfo,";
  protected final String TEXT_39 = "_0);";
  protected final String TEXT_40 = NL + "\t\tUserInfo userInfo = _event.getUserInfo();" + NL + "\t\treturn process(userInfo);" ;
  protected final String TEXT_41 = NL + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t */" ;
  protected final String TEXT_42 = NL + "\tprivate ";
  protected final String TEXT_43 = "EventResult process(";
  protected final String TEXT_44 = " ";
  protected final String TEXT_45 = "_0) throws SystemException, ApplicationException {" ;
  protected final String TEXT_46 = NL + "\tprivate ";
  protected final String TEXT_47 = "EventResult process(";
  protected final String TEXT_48 = " ";
  protected final String TEXT_49 = "_0) throws SystemException, ApplicationException {" ;
  protected final String TEXT_50 = "\t" + NL + "\tprivate ";
  protected final String TEXT_51 = "EventResult process() throws SystemException, ApplicationException {" ;
  protected final String TEXT_52 = NL + "\tprivate ";
  protected final String TEXT_53 = "EventResult process(UserInfo userInfo, ";
  protected final String TEXT_54 = " ";
  protected final String TEXT_55 = "_0) throws SystemException, ApplicationException {" ;
  protected final String TEXT_56 = NL + "\tprivate ";
  protected final String TEXT_57 = "EventResult process(UserInfo userInfo, ";
  protected final String TEXT_58 = " ";
  protected final String TEXT_59 = "_0) throws SystemException, ApplicationException {" ;
  protected final String TEXT_60 = "\t" + NL + "\tprivate ";
  protected final String TEXT_61 = "EventResult process(UserInfo userInfo) throws SystemException, ApplicationException {" ;
  protected final String TEXT_62 = NL + "\t\t";
  protected final String TEXT_63 = "EventResult eventResult_ = new ";
  protected final String TEXT_64 = "EventResult();" + NL + "\t";
  protected final String TEXT_65 = NL + "\t\tEventManager eventManager = EventManager.getEventManager();" ;
  protected final String TEXT_66 = NL + "\t\t";
  protected final String TEXT_67 = NL;
  protected final String TEXT_68 = NL + "\t\t";
  protected final String TEXT_69 = NL;
  protected final String TEXT_70 = NL + "\t\t";
  protected final String TEXT_71 = NL + NL + "\t}" + NL + "}";

	public String generate(Object argument)
	{
    final StringBuffer stringBuffer = new StringBuffer();
    	
		List<Object> args = (List<Object>)argument;
		
		ParmBeanEvent eventParm = (ParmBeanEvent)args.get(0);
    String appId = (String)args.get(1);
    
		ParmBeanEventEventListener eListenerParmBean = eventParm.getEventListenerParm();
		
		ParmBeanEventEventResult eResultParmBean = eventParm.getEventResultParm();
		boolean hasMoreCtrEnd = false;
		boolean hasBiz = false;
		int ctrEndCount = eResultParmBean.getCtrEndCount();
		if(ctrEndCount > 1){
		  hasMoreCtrEnd = true;
		}
		
		ParmBeanEventBiz bizParmBean = eventParm.getBizParm();
		boolean hasDao = bizParmBean.isHasDaoComponent();
	
		UtilGenJavaEE javaEEUtil = new UtilGenJavaEE();
	
		// build EventListener object's fire method.
		ModelInterfaceInfo input = eListenerParmBean.getInput();

		String inputType = null;
		String inputVarName = null;
		if(input != null && input.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE)
		{
			inputType = UtilGenJavaEE.getPrimiFulltype(input.getVarType(), input.isNillable(), input.isList());
			inputVarName = eListenerParmBean.getStartVarName();
		}
		else
		{
			inputType = "Empty";
		}
		
		String ctrComponentId = eventParm.getCtrComponentId();
		boolean isAutoTransition = eventParm.isAutoTransition();
		if(input != null && input.getInterfaceType() == InterfaceType.TYPE_VOID_VALUE){
			
		}
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		stringBuffer.append("$");
		stringBuffer.append(TEXT_3);
		stringBuffer.append("$");
		stringBuffer.append(TEXT_4);
		stringBuffer.append(eventParm.getEventPackagePath());
		stringBuffer.append(TEXT_5);
		if(!isAutoTransition){
		stringBuffer.append(TEXT_6);
		}
		stringBuffer.append(TEXT_7);
		stringBuffer.append(eListenerParmBean.getParentEventListenerPath());
		stringBuffer.append(TEXT_8);
		
    if (eListenerParmBean.getLisImportPath() != null && eListenerParmBean.getLisImportPath().size() > 0)
    {
    		List<String> filterImportPath = UtilGenJavaEE.filterXsdImportPath(eListenerParmBean.getLisImportPath());	
        for (String importPath : filterImportPath)
        {
        	if(XSDUtil.hasCommonXsdFilePrefix(importPath)){
        		stringBuffer.append(TEXT_9);		
            stringBuffer.append(importPath);
            stringBuffer.append(TEXT_10);;
        	}else{
        		stringBuffer.append(TEXT_11);		
            stringBuffer.append(importPath);
            stringBuffer.append(TEXT_12);;
        	}
        }
    }
    
		// import bizlogic event, eventResult class
    if ((bizParmBean.getListEventResultImportPath() != null) 
        && (bizParmBean.getListEventResultImportPath().size() > 0))
    {
    	hasBiz = true;
    	stringBuffer.append(TEXT_13);
      List<String> eventClassImportPath = bizParmBean.getListEventImportPath();
      for (String importPath : eventClassImportPath)
      {
      	stringBuffer.append(TEXT_14);
      	stringBuffer.append(importPath);
        stringBuffer.append(TEXT_15);
      }
      List<String> eventResultClassImportPath = bizParmBean.getListEventResultImportPath();
      for (String importPath : eventResultClassImportPath)
      {
      	stringBuffer.append(TEXT_16);
      	stringBuffer.append(importPath);
        stringBuffer.append(TEXT_17);
      }
    }
		
    if (hasBiz || hasDao)
    {
    	stringBuffer.append(TEXT_18);
    }
 
		stringBuffer.append(TEXT_19);
		
    if (eventParm.getListImportNotXsdImportClassPath() != null && eventParm.getListImportNotXsdImportClassPath().size() > 0)
    {
        for (String importPath : eventParm.getListImportNotXsdImportClassPath())
        {
            stringBuffer.append(TEXT_20);
            stringBuffer.append(importPath);
            stringBuffer.append(TEXT_21);
        }
    }
    
		stringBuffer.append(TEXT_22);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_23);
		stringBuffer.append(eListenerParmBean.getParentEventListenerName());
		stringBuffer.append(TEXT_24);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_25);
	if(!inputType.equals("Empty") ){
	  if(input.isList()){
		stringBuffer.append(TEXT_26);
		stringBuffer.append("List<" + inputType + ">");
		stringBuffer.append(TEXT_27);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_28);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_29);
	  }else{
		stringBuffer.append(TEXT_30);
		stringBuffer.append(inputType);
		stringBuffer.append(TEXT_31);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_32);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_33);
	  }
	}
		stringBuffer.append(TEXT_34);
	if(!hasBiz && !hasDao){
	  if(!inputType.equals("Empty") ){
		stringBuffer.append(TEXT_35);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_36);
	  }else{
		stringBuffer.append(TEXT_37);
	  }
	}else{
	  if(!inputType.equals("Empty")){
		stringBuffer.append(TEXT_38);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_39);
	  }else{
		stringBuffer.append(TEXT_40);
	  }
	}
		stringBuffer.append(TEXT_41);	
	if(!hasBiz && !hasDao){
	  if(!inputType.equals("Empty")){
		if(input.isList()){
		
		stringBuffer.append(TEXT_42);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_43);
		stringBuffer.append("List<" + inputType + ">");
		stringBuffer.append(TEXT_44);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_45);
		}else{
		stringBuffer.append(TEXT_46);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_47);
		stringBuffer.append(inputType);
		stringBuffer.append(TEXT_48);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_49);
		}
	  }else{
		stringBuffer.append(TEXT_50);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_51);
	  }
	}else{
	  if(!inputType.equals("Empty")){
	  	if(input.isList()){
		stringBuffer.append(TEXT_52);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_53);
		stringBuffer.append("List<" + inputType + ">");
		stringBuffer.append(TEXT_54);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_55);
		}else{
		stringBuffer.append(TEXT_56);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_57);
		stringBuffer.append(inputType);
		stringBuffer.append(TEXT_58);
		stringBuffer.append(inputVarName);
		stringBuffer.append(TEXT_59);
		}
	  }else{
		stringBuffer.append(TEXT_60);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_61);
	  }
	}
		stringBuffer.append(TEXT_62);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_63);
		stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
		stringBuffer.append(TEXT_64);
		if(hasBiz){
		stringBuffer.append(TEXT_65);
	}
	//自動生成変数（インスタンス変数）宣言部
	List<ModelInterfaceInfo> varibleNameAndTypeList = UtilGenJavaEE.filterModelInterfaceInfo(bizParmBean.getInterfaceInfo());
	if (varibleNameAndTypeList != null && varibleNameAndTypeList.size() > 0){
        for (ModelInterfaceInfo interfaceInfo : varibleNameAndTypeList)
        {
        	if(interfaceInfo != null && interfaceInfo.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE)
        	{
        		String content = javaEEUtil.getVaribleDeclare(interfaceInfo);
        		if(content != null && !"".equals(content))	
        		{	
		stringBuffer.append(TEXT_66);
		stringBuffer.append(content);
				}
			}
		}
	}
		stringBuffer.append(TEXT_67);
	List<ModelCTRComponentBean> listBeforeAdviceOperation = bizParmBean.getListBeforeAdviceOperation();
	if(listBeforeAdviceOperation != null && listBeforeAdviceOperation.size() > 0){
        String content =UtilForBeforeAdvice.generatorBeforeAdviceContent(listBeforeAdviceOperation);
        if(content != null && !"".equals(content))	
        {	
		stringBuffer.append(TEXT_68);
		stringBuffer.append(content);
		}
    }
		stringBuffer.append(TEXT_69);
	// 図の変数を分解する
	List<ModelCTRComponentBean> componentBeanList = bizParmBean.getComponentBeanList();
	if (componentBeanList != null && componentBeanList.size() > 0){
		List<String> componentStatementList = javaEEUtil.getContentFromComponentBeanList(componentBeanList, ctrComponentId, appId, isAutoTransition, hasMoreCtrEnd);
		if(componentStatementList != null && componentStatementList.size() > 0){
			for(int i=0; i<componentStatementList.size(); i++){
		stringBuffer.append(TEXT_70);
		stringBuffer.append(componentStatementList.get(i));
			}
		}
	}
		stringBuffer.append(TEXT_71);
		return stringBuffer.toString();
	}
}
