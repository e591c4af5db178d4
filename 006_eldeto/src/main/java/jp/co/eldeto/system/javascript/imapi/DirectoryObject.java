/*
 * Exposes LDAP-style directory access to scripts as a "Directory" object that reads, searches and
 * edits entries through JNDI. The script passes an object of connection settings, which is copied
 * into the environ table, and each call opens a fresh InitialDirContext from that table and closes
 * it when done. The search, get, add, modify and del calls report their outcome as a ValueObject
 * with error, message and, for reads, data properties, not by throwing. certify is separate: it
 * builds its own environment from its argument and reports a numeric code through a ReturnObject.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.common.Messenger;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * Directoryオブジェクト.
 *
 */
public class DirectoryObject extends ScriptableObject implements Serializable{
	//連想配列用属性
	private final static int DONTENUM = 2;		//ユーザはプロパティの列挙に含まれない
	private final static int EMPTY = 0;				//デフォルトの属性
	private final static int READONLY = 1;		//プロパティが読み取り専用
	private final static int PERMANENT = 4;		//プロパティが削除できない
	/**
	 * Combines the three flag bits, so it equals 1|2|4 = 7.
	 */
	private final static int SYS_ATTR = READONLY|DONTENUM|PERMANENT;		//システム属性
	
	/**
	 * Connection settings copied from the constructor argument and reused for every context opened
	 * by the read and edit calls; certify does not read it.
	 */
	private Hashtable environ = new Hashtable();

	/**
	 * Compares the version string character by character, not numerically: "1.8.0" gives true,
	 * "1.2.2" gives false, and a missing property falls back to "0", which gives false.
	 */
	public static boolean isValid(){
		if(System.getProperty("java.version", "0").compareTo("1.3") >= 0){
			return true;
		}
		return false;
	}

    public DirectoryObject(){
    }

    /**
     * Each id of the script object is read and cast to String, so a non-string value throws
     * ClassCastException; properties whose value is null are skipped.
     */
    public DirectoryObject(Object contextEnv){
    	ScriptableObject wrkObj = (ScriptableObject) contextEnv;
    	Object[] aryObj = wrkObj.getAllIds();
    	for(int i = 0; i < aryObj.length; i++){
    		String val = (String) wrkObj.get((String) aryObj[i], null);
    		if(val != null){
   				environ.put((String) aryObj[i], val);
    		}
    	}
    }
    
    /**
     *	クラス名を取得します.
     */
    public String getClassName()
    {
        return "Directory";
    }
	
    /**
     * A call without new yields null; exactly one argument is taken as the settings object, and
     * any other count builds a directory with empty settings.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
    {
        if (!inNewExpr) {
        	return null;
        }
		if (args.length == 1) {
       		return new DirectoryObject(args[0]);
		}else{
       		return new DirectoryObject();
		}
    }

	/**
	 * Search for the value of LDAP data.
	 * @param dn Distinguished name 
	 * @param filter Condition
	 */
	public ScriptableObject jsFunction_search(String dn, String filter){
		ScriptableObject retObj = new ValueObject();
		Vector datas = new Vector();
		DirContext ctx = null;

		// Defaults are set first so the success shape is returned unless a catch block overwrites
		// error and message.
		retObj.defineProperty("error", new Boolean(false), EMPTY);
		retObj.defineProperty("message", "success.", EMPTY);
		retObj.defineProperty("data", RuntimeObject.newArrayInstance(1), EMPTY);
		
		try{
			ctx = new InitialDirContext(environ);
			// Default SearchControls searches one level below dn, so entries deeper in the tree
			// are not returned.
			SearchControls ctls = new SearchControls();
			NamingEnumeration answer = ctx.search(dn, filter, ctls);
			while (answer.hasMore()) {
				SearchResult sr = (SearchResult)answer.next();
				NamingEnumeration ae = sr.getAttributes().getAll();
				ScriptableObject data = new ValueObject();
				// Each attribute becomes a property holding an array of all its values, so a
				// two-valued attribute yields an array of length 2 even when scripts expect a
				// single value.
				while(ae.hasMore()){
					Attribute attr = (Attribute)ae.next();
					NamingEnumeration e = attr.getAll();
					Vector wkVect = new Vector();
					while(e.hasMore()){
						wkVect.add(e.next());
					}
					Object wkObj = RuntimeObject.newArrayInstance(wkVect.toArray());
					data.defineProperty(attr.getID(), wkObj, EMPTY);
				}
				datas.add(data);
			}
			// The data property is replaced only after every result has been read; a failure
			// midway leaves the earlier one-argument array in place.
			Object wkObj = RuntimeObject.newArrayInstance(datas.toArray());
			retObj.defineProperty("data", wkObj, EMPTY);
		}catch(NamingException n){
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", n.getLocalizedMessage(), EMPTY);
		}catch(Exception ex){
			Log.sysErr("Directory.search(): "+ex.getLocalizedMessage());
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", ex.getLocalizedMessage(), EMPTY);
		}finally{
			// Closing errors are ignored, including when no context was opened, and returning from
			// finally makes every path end with retObj.
			try{ctx.close();}catch(Exception ex){}
			return retObj;
		}
	}

	/**
	 * Acquire the value of the LDAP data.
	 * @param dn Distinguished name
	 */
	public ScriptableObject jsFunction_get(String dn){
		ScriptableObject retObj = new ValueObject();
		// data is attached before the lookup, so on failure scripts still see an empty object
		// rather than a missing property.
		ScriptableObject data = new ValueObject();
		DirContext ctx = null;

		retObj.defineProperty("error", new Boolean(false), EMPTY);
		retObj.defineProperty("message", "success.", EMPTY);
		retObj.defineProperty("data", data, EMPTY);
		
		try{
			ctx = new InitialDirContext(environ);
			// Fetches every attribute of the single entry named by dn, with no search involved.
			Attributes attrs = ctx.getAttributes(dn);
			NamingEnumeration ae = attrs.getAll();
			while(ae.hasMore()){
				Attribute attr = (Attribute)ae.next();
				NamingEnumeration e = attr.getAll();
				Vector wkVect = new Vector();
				while(e.hasMore()){
					wkVect.add(e.next());
				}
				Object wkObj = RuntimeObject.newArrayInstance(wkVect.toArray());
				data.defineProperty(attr.getID(), wkObj, EMPTY);
			}
			retObj.defineProperty("data", data, EMPTY);
		}catch(NamingException n){
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", n.getLocalizedMessage(), EMPTY);
		}catch(Exception ex){
			Log.sysErr("Directory.get(): "+ex.getLocalizedMessage());
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", ex.getLocalizedMessage(), EMPTY);
		}finally{
			try{ctx.close();}catch(Exception ex){}
			return retObj;
		}
	}

	/**
	 * Add an item.
	 * @param dn Distinguished name
	 * @param id Item name
	 * @param value Value
	 */
	public synchronized ScriptableObject jsFunction_add(Object dn, Object id, Object value){
		ScriptableObject retObj = new ValueObject();
		ScriptableObject data = new ValueObject();
		DirContext ctx = null;

		retObj.defineProperty("error", new Boolean(false), EMPTY);
		retObj.defineProperty("message", "success.", EMPTY);
		
		try{
			ctx = new InitialDirContext(environ);
			Attributes attrs = ctx.getAttributes((String)dn);
			ModificationItem[] mods = new ModificationItem[1];
			// ADD_ATTRIBUTE adds the value to the attribute, creating the attribute if the entry
			// lacks it.
			mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute((String)id, value, true));
			ctx.modifyAttributes((String)dn, mods);
		}catch(NamingException n){
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", n.getLocalizedMessage(), EMPTY);
		}catch(Exception ex){
			Log.sysErr("Directory.add(): "+ex.getLocalizedMessage());
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", ex.getLocalizedMessage(), EMPTY);
		}finally{
			try{ctx.close();}catch(Exception ex){}
			return retObj;
		}
	}

	/**
	 * Change item value.
	 * @param dn Distinguished name 
	 * @param id Item name 
	 * @param value Changed value 
	 * @param oldVal Value before the change
	 */
	public synchronized ScriptableObject jsFunction_modify(Object dn, Object id, Object value, Object oldVal){
		ScriptableObject retObj = new ValueObject();
		ScriptableObject data = new ValueObject();
		DirContext ctx = null;

		retObj.defineProperty("error", new Boolean(false), EMPTY);
		retObj.defineProperty("message", "success.", EMPTY);
		
		try{
			ctx = new InitialDirContext(environ);
			ModificationItem[] mods = new ModificationItem[1];
			// An omitted oldVal arrives as Undefined and selects the branch that replaces every
			// value with the single new one.
			if(! (oldVal instanceof Undefined)){
				Attributes origs = ctx.getAttributes((String)dn);
				Attribute orig = origs.get((String)id);
				// If the entry lacks the attribute, orig is null and the call ends in the general
				// Exception branch, which logs it.
				NamingEnumeration ne = orig.getAll();
				BasicAttribute ba = new BasicAttribute((String)id, true);
				while(ne.hasMore()){
					Object wkObj = ne.next();
					// Rebuilds the value list in order, swapping each value equal to oldVal:
					// values [a, b, c] with oldVal b and value x become [a, x, c]; if nothing
					// matches, the attribute is rewritten unchanged.
					if(wkObj.equals(oldVal)){
						ba.add(value);
					}else{
						ba.add(wkObj);
					}
				}
				mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, ba);
			}else{
				mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute((String)id, value, true));
			}
			ctx.modifyAttributes((String)dn, mods);
		}catch(NamingException n){
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", n.getLocalizedMessage(), EMPTY);
		}catch(Exception ex){
			Log.sysErr("Directory.modify(): "+ex.getLocalizedMessage());
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", ex.getLocalizedMessage(), EMPTY);
		}finally{
			try{ctx.close();}catch(Exception ex){}
			return retObj;
		}
	}

	/**
	 * Delete an item.
	 * @param dn Distinguished name
	 * @param id Item name
	 * @param value Deleted item value
	 */
	public synchronized ScriptableObject jsFunction_del(Object dn, Object id, Object value){
		ScriptableObject retObj = new ValueObject();
		ScriptableObject data = new ValueObject();
		DirContext ctx = null;

		retObj.defineProperty("error", new Boolean(false), EMPTY);
		retObj.defineProperty("message", "success.", EMPTY);
		
		try{
			ctx = new InitialDirContext(environ);
			ModificationItem[] mods = new ModificationItem[1];
			// With a value given, only that value is removed; an omitted value removes the whole
			// attribute.
			if(! (value instanceof Undefined)){
				Attributes origs = ctx.getAttributes((String)dn);
				Attribute orig = origs.get((String)id);
				// Removes the value from the fetched copy; if it is absent, the call returns "Not
				// remove." before any change reaches the directory, and finally still closes the
				// context.
				if(! (orig.remove(value))){
					retObj.defineProperty("error", new Boolean(true), EMPTY);
					retObj.defineProperty("message", "Not remove.", EMPTY);
					return retObj;
				}
				// Replaces the attribute with the values that remain: [a, b] with value a becomes
				// [b].
				mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, orig);
			}else{
				mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute((String)id, true));
			}
			ctx.modifyAttributes((String)dn, mods);
		}catch(NamingException n){
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", n.getLocalizedMessage(), EMPTY);
		}catch(Exception ex){
			Log.sysErr("Directory.del(): "+ex.getLocalizedMessage());
			retObj.defineProperty("error", new Boolean(true), EMPTY);
			retObj.defineProperty("message", ex.getLocalizedMessage(), EMPTY);
		}finally{
			try{ctx.close();}catch(Exception ex){}
		}
		// Unlike the other calls, the return sits after finally, so exceptions not caught above
		// propagate to the script.
		return retObj;
	}

	/**
	 * Certify Directory.
	 * This function is executed in a form such as "imapi.dirCertify".
	 * @param contextEnv context
	 * @return result of the certification
	 */
	public ReturnObject jsFunction_certify(Object contextEnv){
		// The context is only created to prove the settings work and is then closed; nothing is
		// kept on this object.
		javax.naming.Context context = null;
		ReturnObject ret = new ReturnObject(new Boolean(false));
		ret.setCode(new Integer(0));
		ret.setMessage("No error.");

		try{
			ScriptableObject wrkObj = (ScriptableObject) contextEnv;
			Object[] aryObj = wrkObj.getAllIds();
			// Builds the environment the same way as the constructor, but into a local table, so a
			// successful certify does not change the settings later calls use.
			Hashtable env = new Hashtable(aryObj.length);
			for(int i = 0; i < aryObj.length; i++){
				String val = (String) wrkObj.get((String) aryObj[i], null);
				if(val != null){
					env.put((String) aryObj[i], val);
				}
			}
			context = new InitialContext(env);
		}catch(CommunicationException cn){
			Log.sysErr("dirCertify(): " + cn.getMessage());
			ret = new ReturnObject(new Boolean(true));
			ret.setCode(new Integer(2));
			ret.setMessage(cn.getLocalizedMessage());
		}catch(AuthenticationException an){
			ret = new ReturnObject(new Boolean(true));
			ret.setCode(new Integer(1));
			ret.setMessage(an.getLocalizedMessage());
		}catch(NamingException n){
			Log.sysErr("dirCertify(): " + n.getLocalizedMessage());
			ret = new ReturnObject(new Boolean(true));
			ret.setCode(new Integer(-1));
			ret.setMessage(n.getLocalizedMessage());
		}catch(ClassCastException cnfex){
			Log.sysErr("dirCertify(): " + Messenger.getSysMsg("ERR_ARGS"));
			ret = new ReturnObject(new Boolean(true));
			ret.setCode(new Integer(-1));
			ret.setMessage(Messenger.getSysMsg("ERR_ARGS"));
		}catch(Exception ex){
			Log.sysErr("dirCertify(): " + ex.getLocalizedMessage());
			ret = new ReturnObject(new Boolean(true));
			ret.setCode(new Integer(-1));
			ret.setMessage(ex.getLocalizedMessage());
		}finally{
			// Ignoring close errors covers the case where creation failed and context is still
			// null, so ret is always returned.
			try{ context.close();}catch(Exception e){}
			return ret;
		}
	}
	
}
