/*
 * Exposes an AccessControllerManager to scripts as the "AccessControllerManager" class, through
 * jsFunction_ methods that each forward one call to the wrapped manager. Script objects come in as
 * Scriptable maps and are turned into AccessController, DepartmentInfo, PostInfo or
 * PublicGroupInfo by reading fixed property keys. Results go back out as ValueObject instances
 * with the same keys, wrapped into script arrays by RuntimeObject.newArrayInstance. Every manager
 * call sits in a try block: on failure it is logged to Report.error and a fixed fallback is
 * returned instead of being rethrown, so scripts see false, null or an empty array. The manager is
 * set only by the package constructor, which jsConstructor uses.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.access.AccessController;
import jp.co.eldeto.foundation.security.access.AccessControllerManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class AccessControllerManagerObject extends ScriptableObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Property keys shared by the readers (toAccessController, toDepartmentInfo and the others)
	 * and the builders (to...Object), so an object returned by a getter can be passed straight
	 * back to an add, delete or update call.
	 */
	private static final String ID_DESCRIPTION = "description";
	private static final String ID_DISPLAY_NAME = "displayName";
	private static final String ID_CONTROLLER_ID = "controllerId";
	private static final String ID_COMPANYCODE = "companyCode";
	private static final String ID_DEPARTMENTCODE = "departmentCode";
	private static final String ID_POSTCODE = "postCode";
	private static final String ID_GROUPSETCODE = "groupSetCode";
	private static final String ID_GROUPCODE = "groupCode";

	/**
	 * Script constructor hook: it builds a wrapper only for a `new` expression with exactly one
	 * String argument, which goes to the AccessControllerManager constructor. A plain function
	 * call, a wrong argument count or type, or any exception from that constructor returns null,
	 * and in that last case nothing is logged.
	 */
	public static Object jsConstructor(Context cx, Object[] args,
			Function ctorObj, boolean inNewExpr) {
		if (!inNewExpr) {
			return null;
		}
		try {
			if (args.length != 1 || !(args[0] instanceof String)) {
				return null;
			}
			return new AccessControllerManagerObject(new AccessControllerManager((String)args[0]));
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Stays null for instances made with the public no-arg constructor; the jsFunction_ methods
	 * then throw inside their try blocks and return their failure value.
	 */
	private AccessControllerManager manager = null;
	
	public AccessControllerManagerObject(){
	}
	
	AccessControllerManagerObject(AccessControllerManager manager){
		this.manager = manager;
	}
	
	/**
	 * Name under which the script runtime reports this object's class.
	 */
	public String getClassName() {
		return "AccessControllerManager";
	}
	
	/**
	 * Pattern shared by the mutators below: convert the script arguments, call the manager, then
	 * return true, or log the exception and return false. A null department object becomes a null
	 * DepartmentInfo, which is handed to the manager as is.
	 */
	public boolean jsFunction_addControllerDepartment(Object controllerId, Scriptable department) {
		try {
			manager.addControllerDepartment(JsUtil.toString(controllerId), toDepartmentInfo(department));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}
	
	
	/**
	 * A null controller object reaches manager.addController as a null AccessController; whether
	 * that fails is up to the manager.
	 */
	public boolean jsFunction_addController(Scriptable controller) {
		try {
			manager.addController(toAccessController(controller));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_addControllerPost(Object controllerId, Scriptable post) {
		try {
			manager.addControllerPost(JsUtil.toString(controllerId), toPostInfo(post));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_addControllerPublicGroup(Object controllerId, Scriptable publicGroup){
		try {
			manager.addControllerPublicGroup(JsUtil.toString(controllerId), toPublicGroupInfo(publicGroup));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Both ids go through JsUtil.toString, so a script number or string is accepted for either.
	 */
	public boolean jsFunction_addControllerRole(Object controllerId, Object roleId){
		try {
			manager.addControllerRole(JsUtil.toString(controllerId), JsUtil.toString(roleId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteController(Object controllerId){
		try {
			manager.deleteController(JsUtil.toString(controllerId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerDepartment(Object controllerId, Scriptable department){
		try {
			manager.deleteControllerDepartment(JsUtil.toString(controllerId), toDepartmentInfo(department));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Calls the manager's bulk form with only the controller id, with no DepartmentInfo to select
	 * entries as deleteControllerDepartment does.
	 */
	public boolean jsFunction_deleteControllerDepartments(Object controllerId){
		try {
			manager.deleteControllerDepartments(JsUtil.toString(controllerId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerPost(Object controllerId, Scriptable post){
		try {
			manager.deleteControllerPost(JsUtil.toString(controllerId), toPostInfo(post));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerPosts(Object controllerId){
		try {
			manager.deleteControllerPosts(JsUtil.toString(controllerId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerPublicGroup(Object controllerId, Scriptable publicGroup){
		try {
			manager.deleteControllerPublicGroup(JsUtil.toString(controllerId), toPublicGroupInfo(publicGroup));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerPublicGroups(Object controllerId){
		try {
			manager.deleteControllerPublicGroups(JsUtil.toString(controllerId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerRole(Object controllerId, Object roleId){
		try {
			manager.deleteControllerRole(JsUtil.toString(controllerId), JsUtil.toString(roleId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteControllerRoles(Object controllerId){
		try {
			manager.deleteControllerRoles(JsUtil.toString(controllerId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}
	/**
	 * Takes no arguments and forwards to manager.deleteControllers with no id or filter.
	 */
	public boolean jsFunction_deleteControllers(){
		try {
			manager.deleteControllers();
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}
	  
	/**
	 * Collects the export in memory, then decodes it as ISO-8859-1 ("8859_1"), which maps each
	 * byte to exactly one char. That lets importData turn the string back into identical bytes
	 * with getBytes("8859_1"). Returns null if the export or the decoding fails.
	 */
	public String jsFunction_exportData(Object category){
		String outputString = null;
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			manager.exportData(JsUtil.toString(category), outputStream);
			outputString = outputStream.toString("8859_1");
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return outputString;
	}
	
	public Object jsFunction_getController(Object controllerId) {
		try {
			// A null controller from the manager gives null through toAccessControllerObject, so a
			// script cannot tell "not found" from a logged failure.
			return toAccessControllerObject(manager.getController(JsUtil.toString(controllerId)));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Each DepartmentInfo becomes a ValueObject with companyCode and departmentCode. A null
	 * element stays a null array entry, and a failure returns null rather than an empty array.
	 */
	public Scriptable jsFunction_getControllerDepartments(Object controllerId) {
		try {
			DepartmentInfo[] departmentInfos = manager.getControllerDepartments(JsUtil.toString(controllerId));
			List list = new ArrayList();
			for(int i = 0; i < departmentInfos.length; i++){
				list.add(toDepartmentInfoObject(departmentInfos[i]));
			}
			return RuntimeObject.newArrayInstance(list.toArray());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	public Scriptable jsFunction_getControllerIds(){
		try {
			// The id array from the manager is wrapped directly, without per-element conversion.
			return RuntimeObject.newArrayInstance(manager.getControllerIds());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Unlike the getters above, this returns an empty script array, never null, both on failure
	 * and when the argument is not a NativeArray. Elements that are not Scriptable are skipped
	 * silently; for example [{companyCode:"A",departmentCode:"B"}, "x"] sends one DepartmentInfo
	 * to the manager.
	 */
	public Object jsFunction_getControllerIdsByDepartment(Object departments){
		String[] result = new String[0];
		try {
			if(departments instanceof NativeArray){
		        ArrayList args = new ArrayList();
		    	NativeArray ids = (NativeArray)departments;
		    	long length = ids.getLength();
		    	for(int i = 0; i < length; i++){
		    		// Passes null as the start object to get(int, Scriptable) and reads entries by
		    		// index up to getLength.
		    		Object item = ids.get(i, null);
		    		if(item instanceof Scriptable){
		    			args.add(toDepartmentInfo((Scriptable)item));
		    		}
		    	}
		    	result = manager.getControllerIdsByDepartment(
		    		(DepartmentInfo[])args.toArray(new DepartmentInfo[args.size()])
		    	);
			}
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance(result);
	}
	
	/**
	 * Same filtering as the department lookup, but each object is read with companyCode and
	 * postCode.
	 */
	public Object jsFunction_getControllerIdsByPost(Object posts){
		String[] result = new String[0];
		try {
			if(posts instanceof NativeArray){
		        ArrayList args = new ArrayList();
		    	NativeArray ids = (NativeArray)posts;
		    	long length = ids.getLength();
		    	for(int i = 0; i < length; i++){
		    		Object item = ids.get(i, null);
		    		if(item instanceof Scriptable){
		    			args.add(toPostInfo((Scriptable)item));
		    		}
		    	}
		    	result = manager.getControllerIdsByPost(
		    		(PostInfo[])args.toArray(new PostInfo[args.size()])
		    	);
			}
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance(result);
	}

	/**
	 * Same filtering again, but each object is read with groupSetCode and groupCode.
	 */
	public Object jsFunction_getControllerIdsByPublicGroup(Object publicGroups){
		String[] result = new String[0];
		try {
			if(publicGroups instanceof NativeArray){
		        ArrayList args = new ArrayList();
		    	NativeArray ids = (NativeArray)publicGroups;
		    	long length = ids.getLength();
		    	for(int i = 0; i < length; i++){
		    		Object item = ids.get(i, null);
		    		if(item instanceof Scriptable){
		    			args.add(toPublicGroupInfo((Scriptable)item));
		    		}
		    	}
		    	result = manager.getControllerIdsByPublicGroup(
		    		(PublicGroupInfo[])args.toArray(new PublicGroupInfo[args.size()])
		    	);
		    }
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance(result);
	}
	
	/**
	 * Keeps only elements that are already Java Strings and does not convert them with
	 * JsUtil.toString, so other element types are dropped. Failures are caught here like the rest,
	 * leaving the empty result.
	 */
	public Object jsFunction_getControllerIdsByRole(Object roleIds) throws AccessSecurityReadException{
		String[] result = new String[0];
		try {
			if(roleIds instanceof NativeArray){
				ArrayList args = new ArrayList();
		    	NativeArray ids = (NativeArray)roleIds;
		    	long length = ids.getLength();
		    	for(int i = 0; i < length; i++){
		    		Object item = ids.get(i, null);
		    		if(item instanceof String){
		    			args.add((String)item);
		    		}
		    	}
		    	result = manager.getControllerIdsByRole(
				    	(String[])args.toArray(new String[args.size()])
				);
			}
		  } catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance(result);
	}

	public Object jsFunction_getControllerIdsByUser(Object userId, Object date) throws AccessSecurityReadException{
		String[] result = new String[0];
		try {
			// NativeDate.toDate gets the current time as its second argument, so the lookup may
			// run for a date the script did not supply.
			Date javaDate = NativeDate.toDate(date, new Date());
			result = manager.getControllerIdsByUser(JsUtil.toString(userId), javaDate);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance(result);
	}
	
	/**
	 * Same shape as getControllerDepartments, with companyCode and postCode properties.
	 */
	public Scriptable jsFunction_getControllerPosts(Object controllerId){
		try {
			PostInfo[] postInfos = manager.getControllerPosts(JsUtil.toString(controllerId));
			List list = new ArrayList();
			for(int i = 0; i < postInfos.length; i++){
				list.add(toPostInfoObject(postInfos[i]));
			}
			return RuntimeObject.newArrayInstance(list.toArray());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Same shape again, with groupSetCode and groupCode properties.
	 */
	public Scriptable jsFunction_getControllerPublicGroups(Object controllerId){
		try {
			PublicGroupInfo[] publicGroupInfos = manager.getControllerPublicGroups(JsUtil.toString(controllerId));
				List list = new ArrayList();
				for(int i = 0; i < publicGroupInfos.length; i++){
					list.add(toPublicGroupInfoObject(publicGroupInfos[i]));
				}
				return RuntimeObject.newArrayInstance(list.toArray());
		  } catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Role ids are wrapped as returned by the manager, with no ValueObject conversion.
	 */
	public Scriptable jsFunction_getControllerRoles(Object controllerId){
		try {
			return RuntimeObject.newArrayInstance(manager.getControllerRoles(JsUtil.toString(controllerId)));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Converts every controller with toAccessControllerObject, so each entry has controllerId,
	 * displayName and description.
	 */
	public Scriptable jsFunction_getControllers(){
		try {
			AccessController[] controllers = manager.getControllers();
			List list = new ArrayList();
			for(int i = 0; i < controllers.length; i++){
				list.add(toAccessControllerObject(controllers[i]));
			}
			return RuntimeObject.newArrayInstance(list.toArray());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Only AccessSecurityException is caught here, and it yields an empty array; any other
	 * exception propagates to the script. The import variant below behaves the same way.
	 */
	public Scriptable jsFunction_getExportCategories(){
		try {
			return RuntimeObject.newArrayInstance(manager.getExportCategories());
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance();
	}

	public Scriptable jsFunction_getImportCategories(){
		try {
			return RuntimeObject.newArrayInstance(manager.getImportCategories());
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance();
	}
	
	/**
	 * Returns the manager's string unchanged, or null after a logged failure.
	 */
	public String jsFunction_getLoginGroupId(){
		try {
			return manager.getLoginGroupId();
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Inverse of exportData: the ISO-8859-1 encoding turns each char back into one byte, so a
	 * string from exportData round-trips unchanged. Chars above 0xFF cannot be encoded in that
	 * charset.
	 */
	public boolean jsFunction_importData(Object category, Object inputString){
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(JsUtil.toString(inputString).getBytes("8859_1"));
			manager.importData(JsUtil.toString(category), inputStream);
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}
	
	/**
	 * Builds the AccessController the same way addController does, so all three properties are
	 * read from the script object.
	 */
	public boolean jsFunction_updateController(Scriptable controller){
		try {
			manager.updateController(toAccessController(controller));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return false;
	}
	
	/**
	 * The controller id goes to the constructor and the two other properties go to setters. Each
	 * is read by key with a null start object and converted by JsUtil.toString, so the result for
	 * a missing key depends on what get and toString return.
	 */
	private AccessController toAccessController(Scriptable object){
		if(object == null) return null;

		AccessController result = new AccessController(JsUtil.toString(object.get(ID_CONTROLLER_ID, null)));
		result.setDisplayName(JsUtil.toString(object.get(ID_DISPLAY_NAME, null)));
		result.setDescription(JsUtil.toString(object.get(ID_DESCRIPTION, null)));
		return result;
	}
	
	/**
	 * Builders swallow any exception silently and return null, unlike the jsFunction_ methods,
	 * which log. A null input returns null before any ValueObject is made.
	 */
	private Scriptable toAccessControllerObject(AccessController controller){
		try {
			if(controller == null) return null;
			
			ValueObject result = new ValueObject();
			// Properties are defined with ScriptableObject.EMPTY as their attributes.
			result.defineProperty(ID_CONTROLLER_ID, controller.getControllerId(), ScriptableObject.EMPTY);
			result.defineProperty(ID_DISPLAY_NAME, controller.getDisplayName(), ScriptableObject.EMPTY);
			result.defineProperty(ID_DESCRIPTION, controller.getDescription(), ScriptableObject.EMPTY);
			
			return result;
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Uses the same two-key layout as toDepartmentInfoObject so values round-trip. toPostInfo uses
	 * companyCode and postCode, and toPublicGroupInfo uses groupSetCode and groupCode.
	 */
	private DepartmentInfo toDepartmentInfo(Scriptable object){
		if(object == null) return null;
		return new DepartmentInfo(
			JsUtil.toString(object.get(ID_COMPANYCODE, null)),
			JsUtil.toString(object.get(ID_DEPARTMENTCODE, null))
		);
	}
	  
	private Scriptable toDepartmentInfoObject(DepartmentInfo departmentInfo){
		try {
			if(departmentInfo == null) return null;
	
			ValueObject result = new ValueObject();
			result.defineProperty(ID_COMPANYCODE, departmentInfo.getCompanyCode(), ScriptableObject.EMPTY);
			result.defineProperty(ID_DEPARTMENTCODE, departmentInfo.getDepartmentCode(), ScriptableObject.EMPTY);
			
			return result;
		} catch (Exception e) {
		}
		return null;
	}
	  
	private PostInfo toPostInfo(Scriptable object){
		if(object == null) return null;
		return new PostInfo(
			JsUtil.toString(object.get(ID_COMPANYCODE, null)),
			JsUtil.toString(object.get(ID_POSTCODE, null))
		);
	}
	
	private Scriptable toPostInfoObject(PostInfo postInfo){
		try {
			if(postInfo == null) return null;
	
			ValueObject result = new ValueObject();
			result.defineProperty(ID_COMPANYCODE, postInfo.getCompanyCode(), ScriptableObject.EMPTY);
			result.defineProperty(ID_POSTCODE, postInfo.getPostCode(), ScriptableObject.EMPTY);
			
			return result;
		} catch (Exception e) {
		}
		return null;
	}
	
	private PublicGroupInfo toPublicGroupInfo(Scriptable object){
		if(object == null) return null;
		return new PublicGroupInfo(
			JsUtil.toString(object.get(ID_GROUPSETCODE, null)),
			JsUtil.toString(object.get(ID_GROUPCODE, null))
		);
	}
	
	private Scriptable toPublicGroupInfoObject(PublicGroupInfo publicGroupInfo){
		try {
			if(publicGroupInfo == null) return null;
			
			ValueObject result = new ValueObject();
			// Defines groupCode before groupSetCode, the reverse of the PublicGroupInfo
			// constructor's argument order. The keys still match toPublicGroupInfo, so round-trips
			// work.
			result.defineProperty(ID_GROUPCODE, publicGroupInfo.getGroupCode(), ScriptableObject.EMPTY);
			result.defineProperty(ID_GROUPSETCODE, publicGroupInfo.getGroupSetCode(), ScriptableObject.EMPTY);
			
			return result;
		} catch (Exception e) {
		}
		return null;
	}

	  
	/**
	 * Uses JsUtil.toDate with no default date, unlike getControllerIdsByUser. On any failure it
	 * returns true rather than false, so an error reads to the script as "updated".
	 */
	public boolean jsFunction_isUpdate(Object date) {
		try {
			return manager.isUpdate(JsUtil.toDate(date));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return true;
	}

}
