/*
 * Builds a service-config XML document as one string: fixed error-page sections, then one service
 * block per map in the argument list, then the closing tag. Each map supplies a service id, a
 * controller class prefix, an optional input model name and a format map. When the model name is
 * non-empty, a controller-converter block carries that name plus one init-param per format entry.
 * Instances made through create use the given line separator.
 */
package jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl;

import java.util.List;
import java.util.Map;

public class ServiceConfigXmlGen
{
  protected static String nl;
  /**
   * The static nl is set only while the constructor runs, so the NL initializer reads it;
   * synchronized stops concurrent calls from swapping separators, and resetting it to null makes a
   * plain new instance fall back to the system separator.
   */
  public static synchronized ServiceConfigXmlGen create(String lineSeparator)
  {
    nl = lineSeparator;
    ServiceConfigXmlGen result = new ServiceConfigXmlGen();
    nl = null;
    return result;
  }

  /**
   * Field initializers that follow read NL, so it must be declared before them.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<service-config>"
  + NL + "<input-error>" + NL + "    <page-path>/j2ee/document/error/immk_error.jsp</page-path>"
  + NL + "  </input-error>" + NL + "  <service-error>" + NL
  + "    <page-path>/j2ee/document/error/immk_error.jsp</page-path>" + NL + "  </service-error>"
  + NL + "  <system-error>" + NL + "    <page-path>/j2ee/document/error/immk_error.jsp</page-path>"
  + NL + "  </system-error>";
  protected final String TEXT_2 = NL + "  <service>" + NL + "\t\t<service-id>";
  protected final String TEXT_3 = "</service-id>";
  protected final String TEXT_4 = NL + "\t\t<controller-converter>" + NL
  + "\t\t\t<converter-class>jp.co.eldeto.product.eb.converter.EBNodePathControllerConverter</converter-class>"
  + NL + "\t\t\t<init-param>" + NL + "\t\t\t\t<param-name>object</param-name>" + NL
  + "\t\t\t\t<param-value>";
  protected final String TEXT_5 = "</param-value>" + NL + "\t\t\t</init-param>";
  protected final String TEXT_6 = NL + "\t\t\t<init-param>" + NL + "\t\t\t\t<param-name>";
  protected final String TEXT_7 = "</param-name>" + NL + "\t\t\t\t<param-value>";
  protected final String TEXT_8 = "</param-value>" + NL + "\t\t\t</init-param>";
  protected final String TEXT_9 = NL + "\t\t</controller-converter>";
  protected final String TEXT_10 = NL
  + "\t\t<transition-class>jp.co.eldeto.extension.maskat.service.MKTransition</transition-class>"
  + NL + "\t\t<controller-class>";
  /**
   * The controller class is the given prefix plus this suffix, so "Order" yields
   * OrderServiceController.
   */
  protected final String TEXT_11 = "ServiceController</controller-class>" + NL + "  </service>";
  protected final String TEXT_12 = NL + "</service-config>";
  protected final String TEXT_13 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
	@SuppressWarnings("unchecked")
	List<Map<String, Object>> genSrcs = (List<Map<String, Object>>) argument;
    stringBuffer.append(TEXT_1);
    for(Map<String, Object> genSrcMap:genSrcs){
    String serviceId = (String)genSrcMap.get("KEY_SERVICEID");
    String serviceControllerClazz = (String)genSrcMap.get("KEY_MKSERVICECONTROLLER_NAME");
    String reqXmlModelName = (String)genSrcMap.get("KEY_InputModel");
    // A null or empty model name skips the converter block and formatMap is never read; otherwise
    // formatMap must not be null.
    boolean isReqModelExist = ( reqXmlModelName != null && reqXmlModelName.length() != 0 );
    @SuppressWarnings("unchecked")
	Map<String, String> formatMap = (Map<String, String>)genSrcMap.get("KEY_ItemFormatList");
    stringBuffer.append(TEXT_2);
    stringBuffer.append(serviceId);
    stringBuffer.append(TEXT_3);
    if(isReqModelExist ){
    stringBuffer.append(TEXT_4);
    stringBuffer.append(reqXmlModelName);
    stringBuffer.append(TEXT_5);
    // The order of the init-param entries follows the map's own key iteration order.
    for(String itemName:formatMap.keySet()){
    stringBuffer.append(TEXT_6);
    stringBuffer.append(itemName);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(formatMap.get(itemName));
    stringBuffer.append(TEXT_8);
    }
    stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);
    stringBuffer.append(serviceControllerClazz);
    stringBuffer.append(TEXT_11);
    }
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
