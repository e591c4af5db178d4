package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.access.AccessController;
import jp.co.eldeto.foundation.security.access.AccessControllerAccessor;

/**
 * The access controllers (conf/access-security.xml, access-config/controller), kept in memory per login group like
 * the StubStored accessors of the other kinds: each controller, and per controller its departments, posts, public
 * groups and roles (by their key strings). The store keeps serialized copies: a changed member map is put back.
 */
public class StubStoredAccessControllerAccessorImpl implements AccessControllerAccessor {

	private final StubGroupDataStore controllers = new StubGroupDataStoreImpl();
	private final StubGroupDataStore departments = new StubGroupDataStoreImpl();
	private final StubGroupDataStore posts = new StubGroupDataStoreImpl();
	private final StubGroupDataStore publicGroups = new StubGroupDataStoreImpl();
	private final StubGroupDataStore roles = new StubGroupDataStoreImpl();

	public void init(Map map) { }

	/** The members of one controller (key string to member), sorted by key. */
	private static Map<String, Object> members(StubGroupDataStore store, String groupId, String controllerId) {
		// A controller with no members gets a new empty map, which is not stored until something
		// is put into it. Maps made here are TreeMaps, so their values come out in key order.
		Map<String, Object> members = (Map<String, Object>) store.getGroup(groupId).getObject(controllerId);
		return members != null ? members : new TreeMap<String, Object>();
	}

	private static void putMember(StubGroupDataStore store, String groupId, String controllerId, String key, Object member) {
		Map<String, Object> members = members(store, groupId, controllerId);
		members.put(key, member);
		// The map is stored again after every change, so the change is kept even if the store
		// hands out copies. Removing a key that is absent still stores the map, possibly empty.
		store.getGroup(groupId).putObject(controllerId, members);
	}

	private static void removeMember(StubGroupDataStore store, String groupId, String controllerId, String key) {
		Map<String, Object> members = members(store, groupId, controllerId);
		members.remove(key);
		store.getGroup(groupId).putObject(controllerId, members);
	}

	/** The controllers holding any of the keys. */
	private String[] idsHolding(StubGroupDataStore store, String groupId, List<String> keys) {
		List<String> ids = new ArrayList<String>();
		for (String controllerId : getControllerIds(groupId)) {
			for (String key : keys) {
				if (members(store, groupId, controllerId).containsKey(key)) {
					ids.add(controllerId);
					// One match is enough; stopping here keeps the controller from being added a
					// second time.
					break;
				}
			}
		}
		return ids.toArray(new String[ids.size()]);
	}

	// ------------------------------- reads

	public AccessController getController(String groupId, String controllerid) {
		return (AccessController) controllers.getGroup(groupId).getObject(controllerid);
	}

	public AccessController[] getControllers(String groupId) {
		StubDataStore store = controllers.getGroup(groupId);
		List<AccessController> result = new ArrayList<AccessController>();
		for (String id : getControllerIds(groupId)) {
			result.add((AccessController) store.getObject(id));
		}
		return result.toArray(new AccessController[result.size()]);
	}

	public String[] getControllerIds(String groupId) {
		// A sorted copy of the group's ids, so the readers built on this list give controllers in
		// id order.
		return (String[]) new TreeMap(controllers.getGroup(groupId)).keySet().toArray(new String[0]);
	}

	public DepartmentInfo[] getControllerDepartments(String groupId, String controllerId) {
		return members(departments, groupId, controllerId).values().toArray(new DepartmentInfo[0]);
	}

	public PostInfo[] getControllerPosts(String groupId, String controllerId) {
		return members(posts, groupId, controllerId).values().toArray(new PostInfo[0]);
	}

	public PublicGroupInfo[] getControllerPublicGroups(String groupId, String controllerId) {
		return members(publicGroups, groupId, controllerId).values().toArray(new PublicGroupInfo[0]);
	}

	public String[] getControllerRoles(String groupId, String controllerid) {
		// Roles are stored with the role as its own key, so the keys are the roles, in sorted
		// order.
		return members(roles, groupId, controllerid).keySet().toArray(new String[0]);
	}

	public String[] getControllerIdsByDepartment(String groupId, DepartmentInfo[] departmentInfos) {
		List<String> keys = new ArrayList<String>();
		// Members are compared by key string, so a department matches if its key is equal, even
		// when the object is a different instance.
		for (DepartmentInfo d : departmentInfos) keys.add(d.getKeyString());
		return idsHolding(departments, groupId, keys);
	}

	public String[] getControllerIdsByPost(String groupId, PostInfo[] postInfos) {
		List<String> keys = new ArrayList<String>();
		for (PostInfo p : postInfos) keys.add(p.getKeyString());
		return idsHolding(posts, groupId, keys);
	}

	public String[] getControllerIdsByPublicGroup(String groupId, PublicGroupInfo[] groups) {
		List<String> keys = new ArrayList<String>();
		for (PublicGroupInfo g : groups) keys.add(g.getKeyString());
		return idsHolding(publicGroups, groupId, keys);
	}

	public String[] getControllerIdsByRole(String groupId, String[] roleids) {
		List<String> keys = new ArrayList<String>();
		for (String r : roleids) keys.add(r);
		return idsHolding(roles, groupId, keys);
	}

	// ------------------------------- writes

	public void insertAccessController(String groupId, AccessController controller) {
		// Putting under an existing id replaces that controller, so insert and update behave the
		// same.
		controllers.getGroup(groupId).putObject(controller.getControllerId(), controller);
	}

	public void updateController(String groupId, AccessController controller) {
		controllers.getGroup(groupId).putObject(controller.getControllerId(), controller);
	}

	/**
	 * Removes the controller first and then its four member maps, so no members remain under the
	 * id. A later controller with the same id starts with none.
	 */
	public void deleteController(String groupId, String controllerId) {
		controllers.getGroup(groupId).remove(controllerId);
		deleteControllerDepartments(groupId, controllerId);
		deleteControllerPosts(groupId, controllerId);
		deleteControllerPublicGroups(groupId, controllerId);
		deleteControllerRoles(groupId, controllerId);
	}

	public void insertControllerDepartment(String groupId, String controllerid, DepartmentInfo department) {
		putMember(departments, groupId, controllerid, department.getKeyString(), department);
	}

	public void insertControllerPost(String groupId, String controllerid, PostInfo post) {
		putMember(posts, groupId, controllerid, post.getKeyString(), post);
	}

	public void insertControllerPublicGroup(String groupId, String controllerid, PublicGroupInfo group) {
		putMember(publicGroups, groupId, controllerid, group.getKeyString(), group);
	}

	public void insertControllerRole(String groupId, String controllerid, String role) {
		// The role is its own key, so inserting the same role twice keeps one entry.
		putMember(roles, groupId, controllerid, role, role);
	}

	public void deleteControllerDepartment(String groupId, String controllerid, DepartmentInfo department) {
		removeMember(departments, groupId, controllerid, department.getKeyString());
	}

	public void deleteControllerDepartments(String groupId, String controllerid) {
		// Drops all of the controller's departments at once; the controller itself is left in
		// place.
		departments.getGroup(groupId).remove(controllerid);
	}

	public void deleteControllerPost(String groupId, String controllerid, PostInfo post) {
		removeMember(posts, groupId, controllerid, post.getKeyString());
	}

	public void deleteControllerPosts(String groupId, String controllerid) {
		posts.getGroup(groupId).remove(controllerid);
	}

	public void deleteControllerPublicGroup(String groupId, String controllerid, PublicGroupInfo group) {
		removeMember(publicGroups, groupId, controllerid, group.getKeyString());
	}

	public void deleteControllerPublicGroups(String groupId, String controllerid) {
		publicGroups.getGroup(groupId).remove(controllerid);
	}

	public void deleteControllerRole(String groupId, String controllerid, String role) {
		removeMember(roles, groupId, controllerid, role);
	}

	public void deleteControllerRoles(String groupId, String controllerid) {
		roles.getGroup(groupId).remove(controllerid);
	}
}
