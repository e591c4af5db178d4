/*
 * Records one call on TerminableAccessorMapImpl: the method code (METHOD_TYPE_CREATE or
 * METHOD_TYPE_REMOVE), the Term passed in, and what the call returned; the setters are
 * package-private.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * TerminableAccessorMapに対する操作の履歴。
 */
public class TerminableAccessorMapOperation {
	private int method;
	private Term paramValue;
	/**
	 * For a create, the accessor created; for a remove, the map from each removed accessor to the
	 * list of its replacement accessors.
	 */
	private Object returnValue;
	public static final int METHOD_TYPE_CREATE = 1;
	public static final int METHOD_TYPE_REMOVE = 2;
	

	
	TerminableAccessorMapOperation(int method, Term paramValue, Object returnValue){
		this.method = method;
		this.paramValue= paramValue;
		this.returnValue = returnValue;
	}
	
	
	public int getMethod(){
		return method;
	}
	
	void setMethod(int method){
		this.method = method;
	}
	
	public Term getParamValue(){
		return paramValue;
	}
	
	void setParamValue(Term paramValue){
		this.paramValue = paramValue;
	}

	public Object getReturnValue(){
		return returnValue;
	}
	
	void setReturnValue(Object returnValue){
		this.returnValue = returnValue;
	}
}
