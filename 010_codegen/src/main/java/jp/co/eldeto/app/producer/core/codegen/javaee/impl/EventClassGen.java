package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;

public class EventClassGen
{
  protected static String nl;

  public static synchronized EventClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    EventClassGen result = new EventClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL
      + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL
      + "import jp.co.eldeto.framework.base.event.Event;";
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + "import java.util.*;";
  protected final String TEXT_9 = NL + NL + "/**" + NL
      + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL
      + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_10 = "Event extends Event {" + NL + "	/**" + NL
      + "	 * serialVersionUID" + NL + "	 */" + NL + "	private static final long serialVersionUID = 1L;" + NL + "	";
  protected final String TEXT_11 = NL + "	private ";
  protected final String TEXT_12 = "	" + NL + "" + NL + "	public ";
  protected final String TEXT_13 = "Event() {" + NL + "		super();" + NL + "	}" + NL;
  protected final String TEXT_14 = NL + "	";
  protected final String TEXT_15 = NL + "	" + NL + "	";
  protected final String TEXT_16 = "	" + NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    @SuppressWarnings("unchecked")
    List<Object> args = (List<Object>) argument;
    ParmBeanEvent eventParm = (ParmBeanEvent) args.get(0);
    ParmBeanEventEvent eParmBean = eventParm.getEventParm();
    UtilGenJavaEE utilJavaEE = new UtilGenJavaEE();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$" + TEXT_3 + "$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(eventParm.getEventPackagePath());
    stringBuffer.append(TEXT_5);

    if(eParmBean.getImportPath() != null && !"".equals(eParmBean.getImportPath()))
    {
      stringBuffer.append(TEXT_6);
      stringBuffer.append(eParmBean.getImportPath());
      stringBuffer.append(TEXT_7);
    }

    //リストの場合のみ
    if(eParmBean.getInputModel() != null && eParmBean.getInputModel().isList())
    {
      stringBuffer.append(TEXT_8);
    }

    stringBuffer.append(TEXT_9);
    stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
    stringBuffer.append(TEXT_10);

    if(eParmBean.getInputModel() != null)
    {
      String varDeclareContent = utilJavaEE.getVaribleDeclare(eParmBean.getInputModel());
      stringBuffer.append(TEXT_11);
      stringBuffer.append(varDeclareContent);
    }

    stringBuffer.append(TEXT_12);
    stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(eventParm.getPrefixName()));
    stringBuffer.append(TEXT_13);

    if(eParmBean.getInputModel() != null)
    {
      String getContent = utilJavaEE.getGetMethodForVaribleDeclare(eParmBean.getInputModel());
      String setContent = utilJavaEE.getSetMethodForVaribleDeclare(eParmBean.getInputModel());

      stringBuffer.append(TEXT_14);
      stringBuffer.append(getContent);
      stringBuffer.append(TEXT_15);
      stringBuffer.append(setContent);
    }

    stringBuffer.append(TEXT_16);
    return stringBuffer.toString();
  }
}
