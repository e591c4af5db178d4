/*
 * Extends Component with the Java and JavaScript source paths and entry names of a function, a
 * CRUDDescription of the tables it uses, and a list of exception id strings, which has a getter
 * but no setter.
 */
package jp.co.eldeto.app.producer.core.model.fc;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.emf.common.util.EList;

public interface FunctionComponent extends Component {
	public String getJavaSrcPath();
	public void setJavaSrcPath(String value);
	
	public String getJavascriptSrcPath();
	public void setJavascriptSrcPath(String value);
	
	public CRUDDescription getCurdDescription();
	public void setCurdDescription(CRUDDescription value);
	
	public String getJavaMethodName();
	public void setJavaMethodName(String value);
	
	public String getJavascriptFunctionName();
	public void setJavascriptFunctionName(String value);
	
	public EList<String> getThrownExceptionIds();
	
	public boolean hasImplJava();
	public boolean hasImplJavascript();
}
