package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventResult;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;

public class EventResultClassGen
{
  protected static String nl;
  public static synchronized EventResultClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    EventResultClassGen result = new EventResultClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.framework.base.event.EventResult;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + "import java.util.*;";
  protected final String TEXT_9 = NL + "import ";
  protected final String TEXT_10 = ";";
  protected final String TEXT_11 = NL + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_12 = "EventResult implements EventResult {" + NL + "	/**" + NL + "	 * serialVersionUID" + NL + "	 */" + NL + "	private static final long serialVersionUID = 1L;" + NL + "" + NL + "	private String nextPage = null;";
  protected final String TEXT_13 = NL + "	private ";
  protected final String TEXT_14 = " model_;";
  protected final String TEXT_15 = NL + "	private ";
  protected final String TEXT_16 = NL + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public ";
  protected final String TEXT_17 = "EventResult() {" + NL + "		super();" + NL + "	}" + NL + "	";
  protected final String TEXT_18 = NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	public ";
  protected final String TEXT_19 = " getModel_() {" + NL + "		return model_;" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public void setModel_(";
  protected final String TEXT_20 = " model) {" + NL + "		this.model_ = model;" + NL + "	}";
  protected final String TEXT_21 = NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	";
  protected final String TEXT_22 = NL + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	";
  protected final String TEXT_23 = NL + "	/**" + NL + "	 *" + NL + "	 */" + NL + "	public String getNextPage() {" + NL + "		return nextPage;" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * " + NL + "	 */" + NL + "	public void setNextPage(String nextPage) {" + NL + "		this.nextPage = nextPage;" + NL + "	}" + NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    List<Object> args = (List<Object>)argument;
    ParmBeanEvent eventParm = (ParmBeanEvent) args.get(0);
    ParmBeanEventEventResult eResultParmBean = eventParm.getEventResultParm();
    
    int ctrEndCount = eResultParmBean.getCtrEndCount();
    
    UtilGenJavaEE utilJavaEE = new UtilGenJavaEE();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(eventParm.getEventPackagePath());
    stringBuffer.append(TEXT_5);
    
    
	if(eResultParmBean.getLisImportPath() != null && eResultParmBean.getLisImportPath().size() > 0)
	{
		List<String> filterImportPath = UtilGenJavaEE.filterXsdImportPath(eResultParmBean.getLisImportPath());
		for(String importPath : filterImportPath)
		{    
    
    stringBuffer.append(TEXT_6);
    stringBuffer.append(importPath);
    stringBuffer.append(";");
	    
		}
	}
    stringBuffer.append(TEXT_8);
    
	if(eventParm.getListImportNotXsdImportClassPath() != null && eventParm.getListImportNotXsdImportClassPath().size() > 0)
	{
		for(String importPath : eventParm.getListImportNotXsdImportClassPath())
		{    
    
    stringBuffer.append(TEXT_9);
    stringBuffer.append(importPath);
    stringBuffer.append(";");
	    
		}
	}
    stringBuffer.append(TEXT_11);
    stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
    stringBuffer.append(TEXT_12);
    

// Out put Models Field declare. 

  if(eResultParmBean.getOutputModels() != null)
  {    
	    String attributeType = null;
		String declareContent = null;
		List<ModelInterfaceInfo> outputModels = eResultParmBean.getOutputModels();    
	    for(ModelInterfaceInfo outputModel : outputModels)
		{
	    	attributeType = outputModel.getVarType();
			if(ctrEndCount == 1)
			{
	    		if(outputModel.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE)
	        	{
	        		if(!attributeType.equals("hexBinary") && 
	                   !attributeType.equals("byte[]") &&
	                   PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType) != null)
	        		{
	        			attributeType = PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType).getJavaClassName();
	        		}
	        	}
	        	
	        	attributeType = UtilGenJavaEE.getDataTypeByIsNillable(attributeType, outputModel.isNillable());
	        	if(outputModel.isList())
	        	{
	        		attributeType = "List<" + attributeType + ">";
	        	}
	        	
    		
    		
    stringBuffer.append(TEXT_13);
    stringBuffer.append(attributeType);
    stringBuffer.append(TEXT_14);
    	    
			}else
			{
				declareContent = utilJavaEE.getVaribleDeclare(outputModel);
				
    
    stringBuffer.append(TEXT_15);
    stringBuffer.append(declareContent);
    
			}
		}
	}
//construct method
    
    stringBuffer.append(TEXT_16);
    stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
    stringBuffer.append(TEXT_17);
    
// Out put Models get set method

  if(eResultParmBean.getOutputModels() != null)
  {    
	    String attributeType = null;
		String getContent = null;
		String setContent = null;
		List<ModelInterfaceInfo> outputModels = eResultParmBean.getOutputModels();    
	    for(ModelInterfaceInfo outputModel : outputModels)
		{
	    	attributeType = outputModel.getVarType();
			if(ctrEndCount == 1)
			{
	    		if(outputModel.getInterfaceType() == InterfaceType.TYPE_PRIMITIVE_VALUE)
	        	{
	        		if(!attributeType.equals("hexBinary") && 
	                   !attributeType.equals("byte[]") &&
	                   PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType) != null)
	        		{
	        			attributeType = PlatformModelUtil.getPrimitiveTypeByPropertyName(attributeType).getJavaClassName();
	        		}
	        	}
	        	attributeType = UtilGenJavaEE.getDataTypeByIsNillable(attributeType, outputModel.isNillable());
	        	if(outputModel.isList())
	        	{
	        		attributeType = "List<" + attributeType + ">";
	        	}
    
    stringBuffer.append(TEXT_18);
    stringBuffer.append(attributeType);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(attributeType);
    stringBuffer.append(TEXT_20);
	    	    
			}else
			{
				getContent = utilJavaEE.getGetMethodForVaribleDeclare(outputModel);
				setContent = utilJavaEE.getSetMethodForVaribleDeclare(outputModel);
				
    
    stringBuffer.append(TEXT_21);
    stringBuffer.append(getContent);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(setContent);
    
			}
		}
	}

    stringBuffer.append(TEXT_23);
    return stringBuffer.toString();
  }
}
