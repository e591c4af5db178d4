/**
 * Puts every element bound in this package into the filter's namespace, with elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter", elementFormDefault = XmlNsForm.QUALIFIED)
package jp.co.eldeto.system.servlet.filter.xml.request_limit_control;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
