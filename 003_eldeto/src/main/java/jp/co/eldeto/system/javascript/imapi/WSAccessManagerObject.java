/*
 * Exposes a WSAccessManager to the scripting runtime: jsConstructor wraps a manager built from one
 * string, and each jsFunction_ method converts script arguments with JsUtil.toString, forwards the
 * call to that wrapped manager, and turns the result back into script values. WSAccess records
 * pass to and from scripts as plain objects with wsName, wsOperation and description properties,
 * built by toWSAccess and toWSAccessObject. Errors are logged through Report.error and come back
 * as false, null or an empty array rather than being thrown to the script. The manager is set only
 * by the package-private constructor that jsConstructor uses.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.web_service.WSAccess;
import jp.co.eldeto.foundation.security.web_service.WSAccessManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * WSAccessManager Scriptable
 */
public class WSAccessManagerObject extends ScriptableObject
{
	/** Serialized ID */
	private static final long serialVersionUID = 1L;
	
	/** 内部定数( リソース名 ) */
	private static final String ID_WS_NAME    = "wsName";
	/** 内部定数( オペレーション名 ) */
	private static final String ID_WS_OPERATION = "wsOperation";
	/** 内部定数( 備考 ) */
	private static final String ID_DESCRIPTION  = "description";
	
	/* コンストラクタ */
	
	/**
	 * JSのコンストラクタ<br>
	 * @param cx コンテキストオブジェクト
	 * @param args 引数のリスト
	 * @param ctorObj 関数オブジェクト
	 * @param inNewExpr new 式から呼ばれた場合 true
	 * @return 生成した WSAccessManagerObject。生成できない場合は null
	 */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
    {
        // A call without new yields null instead of an object.
        if(inNewExpr == false)
        {
            // 戻り値の型は仕様的にどうなのか。
            return null;
        }
        
        try
        {
        	// Exactly one string argument is accepted: new WSAccessManager("x") goes on, while no
        	// argument, two arguments or a number returns null.
        	if(args.length != 1 || !(args[0] instanceof String))
        	{
        		return null;
        	}
        	
        	// WSAccessManager を生成して WSAccessManagerObject として返却する。
            return new WSAccessManagerObject(new WSAccessManager( (String)args[0]) );
        }
        catch(Exception e)
        {
            // A failure while building the manager also yields null, so the script gets no object
            // rather than an exception.
            return null;
        }
    }
    
    /* フィールド */

	/** WSAccessManager Object */
	private WSAccessManager manager = null;
	
    /* コンストラクタ・イニシャライザ */
	
	
	public WSAccessManagerObject(){}
	
	/**
	 * コンストラクタ2
	 * @param manager WSAccessManager
	 */
	WSAccessManagerObject(WSAccessManager manager)
	{
		// This is the manager that every jsFunction_ method forwards to.
		this.manager = manager;
	}
	
	
	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.system.javascript.Scriptable#getClassName()
	 * @return WSAccessManager
	 */
	public String getClassName()
	{
		// The name scripts see as this object's class.
		return "WSAccessManager";
	}
	
	
	/** WSAccessManager */
	
	public boolean jsFunction_addWSAccess(Scriptable wsAccess) {
		try
		{
			// toWSAccess returns null for a null script object, and that null is passed on to the
			// manager.
			this.manager.addWSAccess(toWSAccess(wsAccess));
		} catch (Exception e) {
			// The error is logged and turned into false, so script callers must check the return
			// value to detect failure.
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public boolean jsFunction_addWSAccessRole(Object wsName, Object wsOperation, Object roleId) {
		try
		{
			this.manager.addWSAccessRole( JsUtil.toString(wsName), JsUtil.toString(wsOperation), JsUtil.toString(roleId) );
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public boolean jsFunction_deleteWSAccess(Object wsName, Object wsOperation) {
		try
		{
			this.manager.deleteWSAccess( JsUtil.toString(wsName), JsUtil.toString(wsOperation) );
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public boolean jsFunction_deleteWSAccessRole(Object wsName, Object wsOperation, Object roleId) {
		try
		{
			this.manager.deleteWSAccessRole( JsUtil.toString(wsName), JsUtil.toString(wsOperation), JsUtil.toString(roleId) );
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public boolean jsFunction_deleteWSAccessRoles(Object wsName, Object wsOperation) {
		try
		{
			this.manager.deleteWSAccessRoles( JsUtil.toString(wsName), JsUtil.toString(wsOperation) );
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public boolean jsFunction_deleteWSAccesses() {
		try
		{
			this.manager.deleteWSAccesses();
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public String jsFunction_exportData(Object category) {
		String outputString = null;
		
		try
		{
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			this.manager.exportData(JsUtil.toString(category), outputStream);
			
			// ISO-8859-1 maps each byte to exactly one char, so the exported bytes are kept whole
			// in the string and importData can restore them with the same charset; on failure null
			// is returned.
			outputString = outputStream.toString("8859_1");
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
		}
		
		return outputString;
	}
	
	public Object jsFunction_getWSAccess(Object wsName, Object wsOperation) {
		try
		{
			return toWSAccessObject(this.manager.getWSAccess(JsUtil.toString(wsName), JsUtil.toString(wsOperation)));
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return null;
		}
	}
	
	public Scriptable jsFunction_getWSAccessesByRole(Object roleIds) throws AccessSecurityReadException {
		// Starts empty so that a non-array argument or a failure still returns an empty script
		// array.
		WSAccess[] result = new WSAccess[0];
		
		try
		{
			// 配列以外が渡された場合は空の配列を返す
			if(roleIds instanceof NativeArray) {
				ArrayList<String> args = new ArrayList<String>();
				NativeArray ids = (NativeArray)roleIds;
				
				long length = ids.getLength();
				// Elements that are not strings are dropped, so ["a", 3, "b"] sends only "a" and
				// "b" to the manager.
				for(int i=0;i<length;i++) {
					Object item = ids.get(i, null);
					if(item instanceof String) {
						args.add((String)item);
					}
				}
				
				result = this.manager.getWSAccessesByRole(args.toArray(new String[args.size()]));
			}
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
		}
		
		return RuntimeObject.newArrayInstance(result);
	}
	
	public Scriptable jsFunction_getWSAccessesByUser(Object userId, Object date) throws AccessSecurityReadException
	{
		WSAccess[] result = new WSAccess[0];
		
		try
		{
			result = this.manager.getWSAccessesByUser(JsUtil.toString(userId), NativeDate.toDate(date, new Date()));
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
		}
		
		// Unlike getWSAccesses, the WSAccess items go into the array as they are, not as property
		// objects.
		return RuntimeObject.newArrayInstance(result);
	}
	
	public Scriptable jsFunction_getWSAccessRoles(Object wsName, Object wsOperation){
		try
		{
			// On failure this returns null, not an empty array as the role and user lookups do.
			return RuntimeObject.newArrayInstance( this.manager.getWSAccessRoles( JsUtil.toString(wsName), JsUtil.toString(wsOperation)) );
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return null;
		}
	}
	
	public Scriptable jsFunction_getWSAccesses(){
		try
		{
			WSAccess wsAccesses[] = this.manager.getWSAccesses();
			
			List<Scriptable> list = new ArrayList<Scriptable>();
			for(int i=0; i<wsAccesses.length; i++)
			{
				// Each record becomes an object with the same property names toWSAccess reads, so
				// a returned item can be passed straight to updateWSAccess.
				list.add(toWSAccessObject(wsAccesses[i]));
			}
			
			return RuntimeObject.newArrayInstance(list.toArray());
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return null;
		}
	}
	
	public Scriptable jsFunction_getExportCategories() {
		try
		{
			// Only AccessSecurityException is caught here; any other runtime exception reaches the
			// script.
			return RuntimeObject.newArrayInstance(this.manager.getExportCategories());
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(),e);
		}
		
		// Reached only after a caught error, giving the script an empty array.
		return RuntimeObject.newArrayInstance();
	}
	
	public Scriptable jsFunction_getImportCategories() {
		try
		{
			return RuntimeObject.newArrayInstance(this.manager.getImportCategories());
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(),e);
		}
		
		return RuntimeObject.newArrayInstance();
	}
	
	public String jsFunction_getLoginGroupId() {
		try
		{
			return this.manager.getLoginGroupId();
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
		}
		
		return null;
	}
	
	public boolean jsFunction_importData(Object category, Object inputString) {
		try
		{
			// Encodes with ISO-8859-1, the charset exportData uses, so a string returned by
			// exportData turns back into the same bytes.
			ByteArrayInputStream inputStream = new  ByteArrayInputStream(JsUtil.toString(inputString).getBytes("8859_1"));
			this.manager.importData(JsUtil.toString(category), inputStream);
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	public boolean jsFunction_updateWSAccess(Scriptable wsAccess) {
		try
		{
			this.manager.updateWSAccess(toWSAccess(wsAccess));
		} catch (Exception e) {
			Report.error.write(e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	
	
	/* ------------------------------------ */
	/* private Method                       */
	/* ------------------------------------ */
	
	private WSAccess toWSAccess(Scriptable object) {
		// A null object yields null rather than an empty WSAccess.
		if(object == null) {
			return null;
		}
		
		WSAccess result = new WSAccess();
		
		// Reads the same three property names that toWSAccessObject writes, each converted with
		// JsUtil.toString.
		result.setWSName(JsUtil.toString(object.get(ID_WS_NAME, null)));
		result.setWSOperation(JsUtil.toString(object.get(ID_WS_OPERATION, null)));
		result.setDescription( JsUtil.toString(object.get(ID_DESCRIPTION, null)));
		
		return result;
	}
	
	private Scriptable toWSAccessObject(WSAccess wsAccess) {
		try
		{
			if(wsAccess == null) {
				return null;
			}
			
			// Builds a fresh script object on each call, so changes a script makes to it do not
			// reach the manager until updateWSAccess is called.
			ValueObject result = new ValueObject();
			result.defineProperty(ID_WS_NAME,      wsAccess.getWSName(),0);
			result.defineProperty(ID_WS_OPERATION, wsAccess.getWSOperation(),0);
			result.defineProperty(ID_DESCRIPTION,  wsAccess.getDescription(),0);
			
			return result;
		} catch(Exception e) {
			// Any failure while building the object yields null, as a null record does.
			return null;
		}
	}
	
	public boolean jsFunction_isUpdate( Object date) {
		try { 
			// Converts the date with JsUtil.toDate, unlike getWSAccessesByUser, which uses
			// NativeDate.toDate.
			return this.manager.isUpdate(JsUtil.toDate(date));
		} catch (Exception e) { 
			Report.error.write(e.getMessage(),e);
			// On error this answers true, so a caller treats the data as updated.
			return true;
		}
	}

}
