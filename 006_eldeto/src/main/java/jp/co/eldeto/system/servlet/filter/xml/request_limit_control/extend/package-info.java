/**
 * Puts every JAXB-bound type of this package in one namespace and requires namespace-qualified
 * local elements.
 */
@XmlSchema(namespace = "http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilterExtend", elementFormDefault = XmlNsForm.QUALIFIED)
package jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
