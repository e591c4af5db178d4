/*
 * Stand-in for the workflow server the designer connects to: its SearchServlet, which answers the search
 * wizards' conditions (jp.co.eldeto.system.rcp.search.model.*) by filtering the server's data.
 * The data has no validity periods, so the conditions' effective dates select nothing.
 */
package jp.co.eldeto.stubs.designerserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.system.rcp.search.model.AttributeKey;
import jp.co.eldeto.system.rcp.search.model.CompanyListCondition;
import jp.co.eldeto.system.rcp.search.model.CompanyModel;
import jp.co.eldeto.system.rcp.search.model.DepartmentHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordModel;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.PropertyCondition;
import jp.co.eldeto.system.rcp.search.model.PropertyKey;
import jp.co.eldeto.system.rcp.search.model.PublicGroupHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleCategoryCondition;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;
import jp.co.eldeto.system.rcp.search.model.SystemDateCondition;
import jp.co.eldeto.system.rcp.search.model.UserBelongCondition;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;
import jp.co.eldeto.system.rcp.search.model.ZoneKey;

/** Answers SearchServlet. */
public class SearchService {

	private final DesignerData data;

	public SearchService(DesignerData data) {
		this.data = data;
	}

	/** The answer to one search condition; null for a condition it does not know. */
	public Object search(Object condition) {
		if (condition instanceof DepartmentListCondition) {
			DepartmentListCondition c = (DepartmentListCondition) condition;
			List<DepartmentModel> result = new ArrayList<>();
			for (DesignerData.Department d : data.departments) {
				if (inZones(d.zone, c.getZones()) && inAttributes(d.attribute, c.getAttributes())
						&& matches(c.getKeyword(), c.getMatchType(), c.isContainCode() ? d.code : null,
								c.isContainName() ? d.name : null)) {
					result.add(department(d));
				}
			}
			return result;
		}
		if (condition instanceof DepartmentHierarchyCondition) {
			DepartmentHierarchyCondition c = (DepartmentHierarchyCondition) condition;
			List<DepartmentModel> result = new ArrayList<>();
			for (DesignerData.Department d = data.department(c.getCompanyCode(), c.getDepartmentCode()); d != null;
					d = d.parent == null ? null : data.department(d.company, d.parent)) {
				result.add(0, department(d));
			}
			return result;
		}
		if (condition instanceof PublicGroupListCondition) {
			PublicGroupListCondition c = (PublicGroupListCondition) condition;
			List<PublicGroupModel> result = new ArrayList<>();
			for (DesignerData.PublicGroup g : data.publicGroups) {
				if (inZones(g.zone, c.getZones()) && matches(c.getKeyword(), c.getMatchType(),
						c.isContainCode() ? g.code : null, c.isContainName() ? g.name : null)) {
					result.add(publicGroup(g));
				}
			}
			return result;
		}
		if (condition instanceof PublicGroupHierarchyCondition) {
			PublicGroupHierarchyCondition c = (PublicGroupHierarchyCondition) condition;
			List<PublicGroupModel> result = new ArrayList<>();
			for (DesignerData.PublicGroup g = data.publicGroup(c.getPublicGroupSetCd(), c.getPublicGroupCd()); g != null;
					g = g.parent == null ? null : data.publicGroup(g.set, g.parent)) {
				result.add(0, publicGroup(g));
			}
			return result;
		}
		if (condition instanceof GroupListCondition) {
			return groups((GroupListCondition) condition);
		}
		if (condition instanceof UserListGroupCondition) {
			UserListGroupCondition c = (UserListGroupCondition) condition;
			List<UserModel> result = new ArrayList<>();
			for (DesignerData.User u : data.users.values()) {
				if (inGroup(u, c.getGroupType(), c.getRootGroupCode(), c.getGroupCode(), c.isContainSubordinate())
						&& hasRole(u, c.getRoleIds()) && (!c.isLoginUserOnly() || u.password != null)) {
					result.add(user(u));
				}
			}
			return result;
		}
		if (condition instanceof UserListKeywordCondition) {
			UserListKeywordCondition c = (UserListKeywordCondition) condition;
			List<UserModel> result = new ArrayList<>();
			for (DesignerData.User u : data.users.values()) {
				if (hasRole(u, c.getRoleIds()) && matches(c.getKeyword(), c.getMatchType(),
						c.isContainUserCode() ? u.code : null, c.isContainUserName() ? u.name : null,
						c.isContainUserNameKana() ? u.kana : null)) {
					result.add(user(u));
				}
			}
			return result;
		}
		if (condition instanceof UserListHeadwordCondition) {
			UserListHeadwordCondition c = (UserListHeadwordCondition) condition;
			List<UserModel> result = new ArrayList<>();
			for (DesignerData.User u : data.users.values()) {
				if (hasRole(u, c.getRoleIds()) && startsWithAny(u.kana, c.getHeadwords())) {
					result.add(user(u));
				}
			}
			return result;
		}
		if (condition instanceof UserBelongCondition) {
			UserBelongCondition c = (UserBelongCondition) condition;
			List<UserBelongFullNameModel> result = new ArrayList<>();
			DesignerData.User u = data.users.get(c.getUserCode());
			for (String[] belong : u == null ? Collections.<String[]>emptyList() : u.departments) {
				DesignerData.Department d = data.department(belong[0], belong[1]);
				if (d != null && inZones(d.zone, c.getZones()) && inAttributes(d.attribute, c.getAttributes())) {
					StringBuilder name = new StringBuilder(d.name);
					for (DesignerData.Department p = parent(d); p != null; p = parent(p)) {
						name.insert(0, p.name + " / ");
					}
					name.insert(0, data.companies.getOrDefault(d.company, d.company) + " / ");
					UserBelongFullNameModel m = new UserBelongFullNameModel();
					m.setDepartmentFullName(name.toString());
					m.setMain("main".equals(belong[2]));
					result.add(m);
				}
			}
			return result;
		}
		if (condition instanceof RoleListCondition) {
			RoleListCondition c = (RoleListCondition) condition;
			List<RoleModel> result = new ArrayList<>();
			for (DesignerData.Role r : data.roles.values()) {
				if ((empty(c.getCategory()) || c.getCategory().equals(r.category))
						&& matches(c.getRoleName(), MatchType.STANDARD, r.name)) {
					result.add(role(r));
				}
			}
			return result;
		}
		if (condition instanceof RoleCategoryCondition) {
			Set<String> categories = new LinkedHashSet<>();
			for (DesignerData.Role r : data.roles.values()) {
				categories.add(r.category);
			}
			return categories.toArray(new String[0]);
		}
		if (condition instanceof CompanyListCondition) {
			List<CompanyModel> result = new ArrayList<>();
			for (Map.Entry<String, String> e : data.companies.entrySet()) {
				CompanyModel m = new CompanyModel();
				m.setCode(e.getKey());
				m.setName(e.getValue());
				result.add(m);
			}
			return result;
		}
		if (condition instanceof PostListCondition) {
			PostListCondition c = (PostListCondition) condition;
			List<PostModel> result = new ArrayList<>();
			for (Map.Entry<String, Map<String, String>> company : data.posts.entrySet()) {
				if (empty(c.getCompanyCode()) || c.getCompanyCode().equals(company.getKey())) {
					for (Map.Entry<String, String> post : company.getValue().entrySet()) {
						PostModel m = new PostModel();
						m.setCompanyCd(company.getKey());
						m.setCompanyName(data.companies.get(company.getKey()));
						m.setPostCd(post.getKey());
						m.setPostName(post.getValue());
						m.setTermCd(company.getKey());
						result.add(m);
					}
				}
			}
			return result;
		}
		if (condition instanceof PropertyCondition) {
			return properties();
		}
		if (condition instanceof SystemDateCondition) {
			return new Date();
		}
		return null;
	}

	private List<GroupModel> groups(GroupListCondition c) {
		List<GroupModel> result = new ArrayList<>();
		GroupKey type = c.getGroupType();
		if (type == GroupKey.DEPARTMENT || type == GroupKey.DEPARTMENT_MAIN) {
			for (DesignerData.Department d : data.departments) {
				if (inZones(d.zone, c.getZones()) && inAttributes(d.attribute, c.getAttributes())
						&& matches(c.getKeyword(), c.getMatchType(), c.isContainCode() ? d.code : null,
								c.isContainName() ? d.name : null)) {
					result.add(group(d.company, d.code, d.name, d.parent));
				}
			}
		} else if (type == GroupKey.PUBLIC) {
			for (DesignerData.PublicGroup g : data.publicGroups) {
				if (inZones(g.zone, c.getZones()) && matches(c.getKeyword(), c.getMatchType(),
						c.isContainCode() ? g.code : null, c.isContainName() ? g.name : null)) {
					result.add(group(g.set, g.code, g.name, g.parent));
				}
			}
		} else if (type == GroupKey.ROLE) {
			for (DesignerData.Role r : data.roles.values()) {
				if (matches(c.getKeyword(), c.getMatchType(), c.isContainCode() ? r.id : null,
						c.isContainName() ? r.name : null)) {
					result.add(group(r.category, r.id, r.name, null));
				}
			}
		}
		// the data holds no private groups; only groups with a target user in them or below them are answered, so
		// the groups above a member's group stay in for the tree
		result.removeIf(g -> {
			for (DesignerData.User u : data.users.values()) {
				if ((!c.isLoginUserOnly() || u.password != null) && hasRole(u, c.getRoleIds())
						&& inGroup(u, type, g.getRootGroupCode(), g.getGroupCode(), true)) {
					return false;
				}
			}
			return true;
		});
		return result;
	}

	private Map<String, Object> properties() {
		Map<String, Object> map = new HashMap<>();
		for (Map.Entry<String, String> e : data.settings.entrySet()) {
			String key = e.getKey();
			if (key.equals(PropertyKey.USER_SEARCH_HEADWORDS.key()) || key.equals(PropertyKey.USER_NARROW_HEADWORDS.key())) {
				// caption:key key ...;caption:... makes one line of headwords
				List<HeadwordModel> headwords = new ArrayList<>();
				for (String h : e.getValue().split(";")) {
					String[] captionKeys = h.split(":", 2);
					HeadwordModel m = new HeadwordModel();
					m.setCaption(captionKeys[0].trim());
					m.setKeys(new ArrayList<>(Arrays.asList(captionKeys[1].trim().split("\\s+"))));
					headwords.add(m);
				}
				HeadwordLineModel line = new HeadwordLineModel();
				line.setHeadwords(headwords);
				map.put(key, new ArrayList<>(Collections.singletonList(line)));
			} else if (key.endsWith("_items") || key.endsWith("_selected")) {
				map.put(key, new ArrayList<>(DesignerData.list(e.getValue())));
			} else {
				map.put(key, e.getValue());
			}
		}
		return map;
	}

	/** Whether a user belongs to a group of the type (with its subordinates when asked). */
	private boolean inGroup(DesignerData.User u, GroupKey type, String root, String code, boolean subordinates) {
		if (type == GroupKey.DEPARTMENT || type == GroupKey.DEPARTMENT_MAIN) {
			for (String[] b : u.departments) {
				if ((type == GroupKey.DEPARTMENT || "main".equals(b[2])) && (root == null || root.equals(b[0]))) {
					for (DesignerData.Department d = data.department(b[0], b[1]); d != null; d = subordinates ? parent(d) : null) {
						if (d.code.equals(code)) {
							return true;
						}
					}
				}
			}
		} else if (type == GroupKey.PUBLIC) {
			for (String[] b : u.publicGroups) {
				if (root == null || root.equals(b[0])) {
					for (DesignerData.PublicGroup g = data.publicGroup(b[0], b[1]); g != null;
							g = subordinates && g.parent != null ? data.publicGroup(g.set, g.parent) : null) {
						if (g.code.equals(code)) {
							return true;
						}
					}
				}
			}
		} else if (type == GroupKey.ROLE) {
			return u.roles.contains(code);
		}
		return false;
	}

	private DesignerData.Department parent(DesignerData.Department d) {
		return d.parent == null ? null : data.department(d.company, d.parent);
	}

	private static boolean hasRole(DesignerData.User u, String[] roleIds) {
		if (roleIds == null || roleIds.length == 0) {
			return true;
		}
		for (String id : roleIds) {
			if (u.roles.contains(id)) {
				return true;
			}
		}
		return false;
	}

	private static boolean inZones(String zone, ZoneKey[] zones) {
		if (zones == null || zones.length == 0) {
			return true;
		}
		for (ZoneKey z : zones) {
			if (z.name().equals(zone)) {
				return true;
			}
		}
		return false;
	}

	private static boolean inAttributes(String attribute, AttributeKey[] attributes) {
		if (attributes == null || attributes.length == 0) {
			return true;
		}
		for (AttributeKey a : attributes) {
			if (a.name().equals(attribute)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether one of the values (null = not searched) matches the keyword: STANDARD finds it anywhere, PREFIX at
	 * the start, SUFFIX at the end, case-insensitively. An empty keyword matches everything.
	 */
	static boolean matches(String keyword, MatchType type, String... values) {
		if (empty(keyword)) {
			return true;
		}
		String k = keyword.toLowerCase(Locale.ROOT);
		for (String v : values) {
			if (v == null) {
				continue;
			}
			String s = v.toLowerCase(Locale.ROOT);
			if (type == MatchType.PREFIX ? s.startsWith(k) : type == MatchType.SUFFIX ? s.endsWith(k) : s.contains(k)) {
				return true;
			}
		}
		return false;
	}

	private static boolean startsWithAny(String s, String[] heads) {
		if (heads == null || heads.length == 0) {
			return true;
		}
		for (String h : heads) {
			if (s != null && s.toLowerCase(Locale.ROOT).startsWith(h.toLowerCase(Locale.ROOT))) {
				return true;
			}
		}
		return false;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private DepartmentModel department(DesignerData.Department d) {
		DepartmentModel m = new DepartmentModel();
		m.setCompanyCd(d.company);
		m.setDepartmentCd(d.code);
		m.setDepartmentName(d.name);
		m.setParentDepartmentCd(d.parent);
		return m;
	}

	private static PublicGroupModel publicGroup(DesignerData.PublicGroup g) {
		PublicGroupModel m = new PublicGroupModel();
		m.setPublicGroupSetCd(g.set);
		m.setPublicGroupCd(g.code);
		m.setPublicGroupName(g.name);
		m.setParentPublicGroupCd(g.parent);
		return m;
	}

	private static GroupModel group(String root, String code, String name, String parent) {
		GroupModel m = new GroupModel();
		m.setRootGroupCode(root);
		m.setGroupCode(code);
		m.setGroupName(name);
		m.setParentGroupCode(parent);
		return m;
	}

	private static UserModel user(DesignerData.User u) {
		UserModel m = new UserModel();
		m.setUserCd(u.code);
		m.setUserName(u.name);
		m.setUserNameSyllabary(u.kana);
		m.setLocaleId(u.locale);
		return m;
	}

	private static RoleModel role(DesignerData.Role r) {
		RoleModel m = new RoleModel();
		m.setRoleId(r.id);
		m.setRoleName(r.name);
		m.setCategory(r.category);
		m.setDisplayName(r.displayName);
		return m;
	}
}
