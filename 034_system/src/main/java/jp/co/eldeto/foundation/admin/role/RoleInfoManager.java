package jp.co.eldeto.foundation.admin.role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.foundation.admin.tenant.TenantContext;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleManager;

/**
 * The roles of the tenant (the current session's login group), kept by the platform's
 * {@link RoleManager} in the role store its access-security configuration names.
 */
public class RoleInfoManager {

	/**
	 * A fresh RoleManager per call, bound to the login group of the session at hand, so one
	 * instance of this class follows whatever tenant the current request belongs to.
	 */
	private RoleManager manager() throws AdminException {
		try {
			return new RoleManager(TenantContext.getLoginGroupId());
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	/**
	 * A null role maps to null, which getRoleInfo passes on as is. Display names are copied locale
	 * by locale, in the order the role lists its locales.
	 */
	static RoleInfo toRoleInfo(Role role) {
		if (role == null) {
			return null;
		}
		RoleInfo info = new RoleInfo(role.getRoleId());
		info.setRoleName(role.getRoleName());
		info.setCategory(role.getCategory());
		info.setNotes(role.getDescription());
		for (Locale locale : role.getLocales()) {
			info.setDisplayName(locale, role.getDisplayName(locale));
		}
		return info;
	}

	/**
	 * The reverse of toRoleInfo. roleInfo must not be null; fields left null in it are passed to
	 * the platform as null.
	 */
	private static Role toRole(RoleInfo info) {
		Role role = new Role(info.getRoleId());
		role.setRoleName(info.getRoleName());
		role.setCategory(info.getCategory());
		role.setDescription(info.getNotes());
		for (Locale locale : info.getLocales()) {
			role.setDisplayName(locale, info.getDisplayName(locale));
		}
		return role;
	}

	/**
	 * Keeps the platform's order, and a null entry in roles becomes a null entry in the list.
	 */
	private static List<RoleInfo> toRoleInfos(Role[] roles) {
		List<RoleInfo> list = new ArrayList<RoleInfo>();
		for (Role role : roles) {
			list.add(toRoleInfo(role));
		}
		return list;
	}

	public void addRoleInfo(RoleInfo roleInfo) throws AdminException {
		try {
			manager().addRole(toRole(roleInfo));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void addSubRoleInfo(String roleId, String subRoleId) throws AdminException {
		try {
			manager().addSubRole(roleId, subRoleId);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	/**
	 * @param nestRoleIds the roles asked for
	 * @param roleIds the roles an account holds
	 * @return true when a held role is one asked for or has one asked for below it
	 */
	public boolean certify(String[] nestRoleIds, String[] roleIds) throws AdminException {
		try {
			// The platform takes the held roles first and the roles asked for second, the reverse
			// of this method's parameters.
			return manager().certify(roleIds, nestRoleIds);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public boolean contains(String roleId) throws AdminException {
		try {
			return manager().contains(roleId);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public boolean containsCategory(String category) throws AdminException {
		try {
			return manager().containsCategory(category);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public boolean containsRoleName(String roleName) throws AdminException {
		// A null exceptRoleId excludes no role, since no role ID equals null.
		return containsRoleName(roleName, null);
	}

	/** @return true when a role other than exceptRoleId has the name roleName */
	public boolean containsRoleName(String roleName, String exceptRoleId) throws AdminException {
		try {
			for (Role role : manager().getRoles()) {
				// Exact, case-sensitive match on the name. exceptRoleId lets a role keep its own
				// name on update without counting as a clash with itself.
				if (role.getRoleName().equals(roleName) && !role.getRoleId().equals(exceptRoleId)) {
					return true;
				}
			}
			return false;
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteCategories() throws AdminException {
		try {
			manager().deleteCategories();
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteCategory(String category) throws AdminException {
		try {
			manager().deleteCategory(category);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteRoleInfo(String roleId) throws AdminException {
		try {
			manager().deleteRole(roleId);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteRoleInfos() throws AdminException {
		try {
			manager().deleteRoles();
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteSubRoleInfo(String roleId, String subRoleId) throws AdminException {
		try {
			manager().deleteSubRole(roleId, subRoleId);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteSubRoleInfos(String roleId) throws AdminException {
		try {
			manager().deleteSubRoles(roleId);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getAllParentRoleIds(String roleId) throws AdminException {
		try {
			// Copied into an ArrayList so callers may add and remove; the list from Arrays.asList
			// alone is fixed-size. The other ID and category lists below are copied the same way.
			return new ArrayList<String>(Arrays.asList(manager().getAllParentRoleIds(roleId)));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getAllSubRoleIds(String roleId) throws AdminException {
		try {
			return new ArrayList<String>(Arrays.asList(manager().getAllSubRoleIds(roleId)));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getCategories() throws AdminException {
		try {
			return new ArrayList<String>(Arrays.asList(manager().getCategories()));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	/** @deprecated the same as {@link #getRoleInfoCountByCategory(String)} */
	@Deprecated
	public int getCategoryCount(String category) throws AdminException {
		return getRoleInfoCountByCategory(category);
	}

	public List<String> getParentRoleIds(String roleId) throws AdminException {
		try {
			return new ArrayList<String>(Arrays.asList(manager().getParentRoleIds(roleId)));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getRoleIds() throws AdminException {
		try {
			return new ArrayList<String>(Arrays.asList(manager().getRoleIds()));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public RoleInfo getRoleInfo(String roleId) throws AdminException {
		try {
			// Null when the platform returns no role for the ID.
			return toRoleInfo(manager().getRole(roleId));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public int getRoleInfoCount() throws AdminException {
		try {
			return manager().count();
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public int getRoleInfoCountByCategory(String category) throws AdminException {
		try {
			return manager().countByCategory(category);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<RoleInfo> getRoleInfos() throws AdminException {
		try {
			return toRoleInfos(manager().getRoles());
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<RoleInfo> getRoleInfosByCategory(String category) throws AdminException {
		try {
			return toRoleInfos(manager().getRolesByCategory(category));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<RoleInfo> getRoleInfosByRoleIds(String[] roleIds) throws AdminException {
		try {
			return toRoleInfos(manager().getRolesByIds(roleIds));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getSubRoleIds(String roleId) throws AdminException {
		try {
			return new ArrayList<String>(Arrays.asList(manager().getSubRole(roleId)));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public boolean isUpdate(Date date) throws AdminException {
		try {
			return manager().isUpdate(date);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void moveCategory(String oldCategory, String newCategory) throws AdminException {
		try {
			manager().moveCategory(oldCategory, newCategory);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<RoleInfo> searchRoleInfosByRoleId(String roleId) throws AdminException {
		try {
			return toRoleInfos(manager().searchRolesById(roleId));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<RoleInfo> searchRoleInfosByRoleName(String roleName) throws AdminException {
		try {
			return toRoleInfos(manager().searchRolesByName(roleName));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void updateRoleInfo(RoleInfo roleInfo) throws AdminException {
		try {
			// The role is rebuilt wholly from roleInfo, so only the display names roleInfo holds
			// are passed, and its null fields are passed as null.
			manager().updateRole(toRole(roleInfo));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}
}
