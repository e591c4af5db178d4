package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.foundation.service.client.information.PermanentDirectory;
import jp.co.eldeto.foundation.service.client.information.PermanentFile;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * store data persistently.
 */
public class PermanentObject extends ScriptableObject implements Serializable {
	private String group;
	private PermanentDirectory parent;
	private PermanentFile PERM_DATA;

	/**
	 * The prefix is joined in front of every domain, so "app" becomes "articles/app".
	 */
	private static String FOLDER = "articles/";

	private static String getDomain(String domain){
		return FOLDER.concat(domain);
	}

	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		if(inNewExpr){
			// With fewer than two arguments, the domain is the empty string and the group comes
			// from converting null.
			if(args.length >= 2) return new PermanentObject(ScriptRuntime.toString(args[0]), ScriptRuntime.toString(args[1]));
			else                 return new PermanentObject("", ScriptRuntime.toString(null));
		} else {
			return null;
		}
	}

	/**
	 * retrieve Array list that is using group all at once.
	 * @param cx The context within which to run the script.
	 * @param thisObj The scope to use to resolve properties.
	 * @param args The arguments supplied to the function.
	 * @param funObj obj that function
	 * @return Array list
	 */
	public static Scriptable jsStaticFunction_entries(Context cx, Scriptable thisObj, Object[] args, Function funObj) throws ClassNotFoundException, IOException {
		// args[0] is read without a length check, so calling this with no arguments throws.
		List ary = PermanentDirectory.getInstance( getDomain(ScriptRuntime.toString(args[0])) ).entries();
		return RuntimeObject.newArrayInstance( ary.toArray() );
	}

	/**
	 * empty constructor.
	 */
	public PermanentObject() {}

	/**
	 * constructor this class.
	 * @param domain app domain.
	 * @param group translation sub module name.
	 */
	public PermanentObject(String domain, String group) {
		this.group     = group;
		// The directory is resolved once, here; later calls all use this parent and file.
		this.parent    = PermanentDirectory.getInstance( getDomain(domain) );
		// The group name is used both as the file key here and as the key destroyed in extinction.
		this.PERM_DATA = (PermanentFile)parent.getFile(group);
	}

	public String getClassName() {return "Permanent";}

	/**
	 * retrieve structure value.
	 * @return javascript object
	 */
	public ScriptableObject jsFunction_elements() throws IOException, ClassNotFoundException {
		return new ValueObject( PERM_DATA.entryMap() );
	}

	/**
	 * delete permanent group specified.
	 * @return javascript Object
	 */
	public Object jsFunction_extinction() throws ClassNotFoundException, IOException {
		return new ValueObject( parent.destroy(group) );
	}

	/**
	 * simple value permanent.
	 * @param name key
	 * @return value
	 */
	public Object jsFunction_get(Object name) throws ClassNotFoundException, IOException {
		return PERM_DATA.get(ScriptRuntime.toString(name));
	}

	/**
	 * retrieve key that is using sub module now.
	 * @return list of key
	 */
	public Scriptable jsFunction_keys() throws IOException, ClassNotFoundException {
		List ary = PERM_DATA.keyList();
		return RuntimeObject.newArrayInstance( ary.toArray() );
	}

	/**
	 * move key that holding value into new key from current one.
	 * @param newID new key
	 * @return "true" is successful
	 */
	public boolean jsFunction_move(String newID) throws IOException {
		return PERM_DATA.move( ScriptRuntime.toString(newID) );
	}

	/**
	 * delete value that then key specified contains.
	 * @param name key
	 * @return value that key contains, "null" is failed.
	 */
	public Object jsFunction_remove(String name) throws IOException, ClassNotFoundException {
		return PERM_DATA.remove( ScriptRuntime.toString(name) );
	}

	/**
	 * simple value permanent.
	 * @param name key
	 * @param value value
	 * @return value that key contains, String "null" is failed.
	 */
	public Object jsFunction_set(Object name, Object value) throws IOException, ClassNotFoundException {
		// Assigning undefined deletes the key instead of storing undefined.
		if(value instanceof Undefined){
			return PERM_DATA.remove(ScriptRuntime.toString(name));
		} else {
			return PERM_DATA.put(ScriptRuntime.toString(name), value);
		}
	}
}
