package jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.vc.maskat.codegen.MaskatCodeGenUtil;

public class MKServiceControllerClassGen
{
  protected static String nl;
  public static synchronized MKServiceControllerClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    MKServiceControllerClassGen result = new MKServiceControllerClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import jp.co.eldeto.extension.maskat.util.ImmkEventExceptionHandlerFactory;" + NL + "import jp.co.eldeto.extension.maskat.util.ImmkExceptionHandler;" + NL + "" + NL + "import jp.co.eldeto.framework.base.event.EmptyEvent;" + NL + "import jp.co.eldeto.framework.base.event.EventManager;" + NL + "import jp.co.eldeto.framework.base.service.ServiceControllerAdapter;" + NL + "import jp.co.eldeto.framework.base.service.ServiceResult;" + NL + "import jp.co.eldeto.framework.base.service.RequestException;" + NL + "import jp.co.eldeto.framework.base.util.UserInfo;" + NL + "import jp.co.eldeto.framework.base.util.UserInfoUtil;" + NL + "import jp.co.eldeto.framework.system.exception.ApplicationException;" + NL + "import jp.co.eldeto.framework.system.exception.SystemException; " + NL + "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;" + NL;
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = "Event;";
  protected final String TEXT_8 = NL + "import ";
  protected final String TEXT_9 = "EventResult;";
  protected final String TEXT_10 = NL + "import ";
  protected final String TEXT_11 = ";";
  protected final String TEXT_12 = NL + "import ";
  protected final String TEXT_13 = ";";
  protected final String TEXT_14 = NL + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_15 = "ServiceController extends ServiceControllerAdapter {" + NL + "" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_16 = "ServiceController() {" + NL + "\t\tsuper();" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t */" + NL + "\tpublic void check() throws RequestException, SystemException {" + NL + "\t\t// validate condition..." + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * <!-- begin-user-doc -->" + NL + "\t * <!-- end-user-doc -->" + NL + "\t */" + NL + "\tpublic ServiceResult service() throws SystemException, ApplicationException {" + NL + "\t\tString applicationId = null;" + NL + "\t\tString eventId = null;" + NL + "\t\ttry {" + NL + "\t\t\t";
  protected final String TEXT_17 = "ServiceResult serviceResult = new ";
  protected final String TEXT_18 = "ServiceResult();";
  protected final String TEXT_19 = NL + "\t\t\t";
  protected final String TEXT_20 = " serviceResponse_ = new ";
  protected final String TEXT_21 = "();";
  protected final String TEXT_22 = NL + "\t\t\t";
  protected final String TEXT_23 = " _serviceRequest = (";
  protected final String TEXT_24 = ")this.getControllerObject();" + NL + "\t";
  protected final String TEXT_25 = NL + "\t";
  protected final String TEXT_26 = NL;
  protected final String TEXT_27 = NL + "\t\t\tserviceResult.setModel(serviceResponse_);";
  protected final String TEXT_28 = NL + "\t\t\t// return the service result." + NL + "\t\t\treturn serviceResult;" + NL + "\t\t} catch (ApplicationException e) {" + NL + "\t\t\tImmkExceptionHandler eventHandler =" + NL + "\t\t\t    ImmkEventExceptionHandlerFactory.create(applicationId, eventId, this.getClass());" + NL + "\t\t\treturn eventHandler.handleApplicationException(e);" + NL + "\t\t} catch (SystemException e) {" + NL + "\t\t\tImmkExceptionHandler eventHandler =" + NL + "\t\t\t    ImmkEventExceptionHandlerFactory.create(applicationId, eventId, this.getClass());" + NL + "\t\t\treturn eventHandler.handleSystemException(e);" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\tImmkExceptionHandler eventHandler =" + NL + "\t\t\t    ImmkEventExceptionHandlerFactory.create(applicationId, eventId, this.getClass());" + NL + "\t\t\treturn eventHandler.handleException(e);" + NL + "\t\t}" + NL + "\t}" + NL + "}";
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    //source genSrcMap は以下のパラメータ名で指定されている
 	//KEY_SERVICE_PACKAGE: サービスコントローラクラス格納パッケージ名
    //KEY_MKSERVICECONTROLLER_NAME: MKサービスコントローラ名
    Map<String,Object> genSrcMap = (Map<String,Object>)argument;
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append((String) genSrcMap.get("KEY_SERVICE_PACKAGE"));
    stringBuffer.append(TEXT_5);
    
    //使用クラスのインポート
    List<String> eventImportClazzList = (List<String>) genSrcMap.get("1");
    if(eventImportClazzList != null)
    {
      for(String importClazz : eventImportClazzList)
      {
        if(importClazz != null && !"".equals(importClazz))
        {
          stringBuffer.append(TEXT_6);
          stringBuffer.append(importClazz);
          stringBuffer.append("Event;");
        }
      }
    }
    
    List<String> rsltImportClazzList = (List<String>) genSrcMap.get("2");
    if(rsltImportClazzList != null)
    {
      for(String importClazz : rsltImportClazzList)
      {
        if(importClazz != null && !"".equals(importClazz))
        {
          stringBuffer.append(TEXT_8);
          stringBuffer.append(importClazz);
          stringBuffer.append("EventResult;");
        }
      }
    }
    
    List<String> importClazzList = (List<String>) genSrcMap.get("3");
    if(importClazzList != null)
    {
      for(String importClazz : importClazzList)
      {
        if(importClazz != null && !"".equals(importClazz))
        {
          stringBuffer.append(TEXT_10);
          stringBuffer.append(importClazz);
          stringBuffer.append(";");
        }
      }
    }
    
	//XXXXDataType
    String inputXsdTypeClazzName  = (String)genSrcMap.get("4");
    String outputXsdTypeClazzName  = (String)genSrcMap.get("5");

	if(outputXsdTypeClazzName != null && outputXsdTypeClazzName.length() > 0)
	{
      stringBuffer.append(TEXT_12);
      stringBuffer.append(outputXsdTypeClazzName);
      stringBuffer.append(";");
    }

    
    String serviceNameKey = (String)genSrcMap.get("KEY_MKSERVICECONTROLLER_NAME");
    stringBuffer.append(TEXT_14);
    stringBuffer.append(serviceNameKey);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(serviceNameKey);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(serviceNameKey);
    stringBuffer.append("ServiceResult serviceResult = new ");
    stringBuffer.append(serviceNameKey);
    stringBuffer.append(TEXT_18);
    String inputXsdStr = MaskatCodeGenUtil.getClassSimpleName(inputXsdTypeClazzName);
    String outputXsdStr = MaskatCodeGenUtil.getClassSimpleName(outputXsdTypeClazzName);
    String returnStr = "";
    if(!"".equals(outputXsdStr)) returnStr = outputXsdStr+"  eventInvokeResult = ";

    if(!"".equals(outputXsdStr))
    {
      stringBuffer.append(TEXT_19);
      stringBuffer.append(outputXsdStr);
      stringBuffer.append(" serviceResponse_ = new ");
      stringBuffer.append(outputXsdStr);
      stringBuffer.append("();");
    }
    // the input type is not imported, so the request is declared with its fully qualified name
    if(!"".equals(inputXsdStr))
    {
      stringBuffer.append(TEXT_22);
      stringBuffer.append(inputXsdTypeClazzName);
      stringBuffer.append(" _serviceRequest = (");
      stringBuffer.append(inputXsdTypeClazzName);
      stringBuffer.append(TEXT_24);
      stringBuffer.append((String)genSrcMap.get("0"));
    }else{
      stringBuffer.append(TEXT_25);
      stringBuffer.append((String)genSrcMap.get("0"));
      stringBuffer.append(TEXT_26);
    }
    if(!"".equals(returnStr))
    {
      stringBuffer.append(TEXT_27);
    }
    stringBuffer.append(TEXT_28);
    return stringBuffer.toString();
  }
}
