/*
 * Gives scripts a no-argument object whose getAckUser method packs a user code and a post name
 * into a property object. No database access takes place. Each constructor registers getAckUser as
 * a script function and sets the shared static instance as the prototype.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 立案ワークフロー ユーザ関連 のオブジェクトです.
 * @scope public
 */
public class AckUserObject
	extends ScriptableObject
	implements java.io.Serializable
{
    /**
     * Shared prototype for all instances. The field is still null while this first instance is
     * being built.
     */
    private static final ScriptableObject PROTOTYPE = new AckUserObject();
    private volatile boolean result;
		
	
	/**
	 * オブジェクトを構築します.
	 * @scope public
	 */
	public AckUserObject(){
		String[] funcs = {"getAckUser"};
		try{
			// Registers the method named getAckUser as a script function. A registration failure
			// is only logged, and the object is still built.
			defineFunctionProperties(funcs ,AckUserObject.class,0);
		}catch(PropertyException e){
		    Log.sysErr("AckUser make err:" + e.getMessage());
		}          

		setPrototype(PROTOTYPE); 
	}

	public String toString() { return "[AckUserObject]"; }

	/**
	 *	クラス名を返します.
	 *	@scope protected
	 */
	public String getClassName(){
		return "AckUser";
	}


	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,boolean inNewExpr){
		if (!inNewExpr){
			return null;
		}
		// Only `new` with no arguments builds an instance. Any argument makes the constructor
		// return null.
		if (args.length == 0){
			return new AckUserObject();
		}else{
			return null;
		}
	}

    /**
     * The result has user_cd and post_name properties holding the two arguments exactly as passed,
     * including nulls.
     */
    public Object getAckUser(String user_cd,String post_name){
	   	Map ackMap = new HashMap();
	   	ackMap.put("user_cd",user_cd);
	   	ackMap.put("post_name",post_name);
	   	return new ValueObject(ackMap);
    }

}
