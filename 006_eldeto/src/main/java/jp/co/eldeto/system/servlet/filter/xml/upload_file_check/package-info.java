/**
 * Sets one package-wide JAXB namespace for the upload check types, with namespace-qualified local
 * elements.
 */
@XmlSchema(namespace = "http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter", elementFormDefault = XmlNsForm.QUALIFIED)
package jp.co.eldeto.system.servlet.filter.xml.upload_file_check;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
