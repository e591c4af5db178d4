/*
 * Model object describing one exception by an id, a name, a Java class name, a JavaScript object
 * name and a type string, each a plain settable String.
 */
package jp.co.eldeto.app.producer.core.model.fc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface FCException extends EObject, Serializable {
	String getId();
	void setId(String value);
	
	String getExceptionName();
	void setExceptionName(String value);
	
	String getJavaExceptionClassName();
	void setJavaExceptionClassName(String value);
	
	String getJavascriptExceptionObjectName();
	void setJavascriptExceptionObjectName(String value);
	
	String getExceptionType();
	void setExceptionType(String value);
}
