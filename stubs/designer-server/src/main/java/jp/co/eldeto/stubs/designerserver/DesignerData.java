/*
 * Stand-in for the workflow server the designer connects to: its data (users, departments, public groups,
 * roles, process definitions and their flows), read from a properties file (designer-data.properties).
 */
package jp.co.eldeto.stubs.designerserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** The server's data, held in memory. */
public class DesignerData {

	public static class User {
		public String code, name, kana, password, locale;
		public final List<String[]> departments = new ArrayList<>(); // company, department, "main" or ""
		public final List<String[]> publicGroups = new ArrayList<>(); // set, group
		public final List<String> roles = new ArrayList<>();
	}

	public static class Department {
		public String company, code, name, parent, zone, attribute;
	}

	public static class PublicGroup {
		public String set, code, name, parent, zone;
	}

	public static class Role {
		public String id, name, category, displayName;
	}

	public static class Process {
		public String code, name, kind, category;
		public List<String> versions, roles;
	}

	public String group;
	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<String, String> companies = new LinkedHashMap<>();
	public final List<Department> departments = new ArrayList<>();
	public final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
	public final List<PublicGroup> publicGroups = new ArrayList<>();
	public final Map<String, Role> roles = new LinkedHashMap<>();
	public final Map<String, String> categories = new LinkedHashMap<>();
	public final Map<String, Process> processes = new LinkedHashMap<>();
	/** Search settings the wizards read (property.*). */
	public final Map<String, String> settings = new LinkedHashMap<>();
	/** Flow entries per "process/version": the rest of each flow.* key and its value. */
	public final Map<String, Map<String, String>> flows = new LinkedHashMap<>();

	public static DesignerData load(InputStream in) throws IOException {
		Properties p = new Properties();
		p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		DesignerData d = new DesignerData();
		d.group = p.getProperty("group", "default");
		// sorted keys give a stable order (the file's own order is lost by Properties)
		for (Map.Entry<String, String> e : new TreeMap<>(toMap(p)).entrySet()) {
			String[] k = e.getKey().split("\\.", 4);
			String v = e.getValue();
			String[] f = fields(v);
			switch (k[0]) {
			case "user": {
				User u = d.user(k[1]);
				u.name = f[0];
				u.kana = f[1];
				u.password = f[2];
				u.locale = f[3];
				break;
			}
			case "company":
				d.companies.put(k[1], v);
				break;
			case "department": {
				Department dep = new Department();
				dep.company = k[1];
				dep.code = k[2];
				dep.name = f[0];
				dep.parent = f[1].isEmpty() ? null : f[1];
				dep.zone = f[2];
				dep.attribute = f[3];
				d.departments.add(dep);
				break;
			}
			case "post":
				d.posts.computeIfAbsent(k[1], c -> new LinkedHashMap<>()).put(k[2], v);
				break;
			case "publicgroup": {
				PublicGroup g = new PublicGroup();
				g.set = k[1];
				g.code = k[2];
				g.name = f[0];
				g.parent = f[1].isEmpty() ? null : f[1];
				g.zone = f[2];
				d.publicGroups.add(g);
				break;
			}
			case "role": {
				Role r = new Role();
				r.id = k[1];
				r.name = f[0];
				r.category = f[1];
				r.displayName = f[2];
				d.roles.put(r.id, r);
				break;
			}
			case "member": {
				User u = d.user(k[1]);
				for (String m : list(v)) {
					String[] kindRef = m.split(":", 2);
					String[] ref = kindRef[1].split("/");
					if (kindRef[0].equals("department")) {
						u.departments.add(new String[] { ref[0], ref[1], ref.length > 2 ? ref[2] : "" });
					} else if (kindRef[0].equals("public")) {
						u.publicGroups.add(ref);
					} else if (kindRef[0].equals("role")) {
						u.roles.add(ref[0]);
					}
				}
				break;
			}
			case "property":
				d.settings.put(e.getKey().substring("property.".length()), v);
				break;
			case "category":
				d.categories.put(k[1], v);
				break;
			case "process": {
				Process pr = d.processes.computeIfAbsent(k[1], c -> new Process());
				pr.code = k[1];
				if (k.length == 2) {
					pr.name = f[0];
					pr.kind = f[1];
					pr.category = f[2];
				} else if (k[2].equals("versions")) {
					pr.versions = list(v);
				} else if (k[2].equals("roles")) {
					pr.roles = list(v);
				}
				break;
			}
			case "flow":
				d.flows.computeIfAbsent(k[1] + "/" + k[2], c -> new TreeMap<>()).put(k[3], v);
				break;
			default:
				break;
			}
		}
		return d;
	}

	private User user(String code) {
		return users.computeIfAbsent(code, c -> {
			User u = new User();
			u.code = c;
			return u;
		});
	}

	public Department department(String company, String code) {
		for (Department dep : departments) {
			if (dep.company.equals(company) && dep.code.equals(code)) {
				return dep;
			}
		}
		return null;
	}

	public PublicGroup publicGroup(String set, String code) {
		for (PublicGroup g : publicGroups) {
			if (g.set.equals(set) && g.code.equals(code)) {
				return g;
			}
		}
		return null;
	}

	static List<String> list(String v) {
		List<String> l = new ArrayList<>();
		for (String s : v.split(",")) {
			if (!s.trim().isEmpty()) {
				l.add(s.trim());
			}
		}
		return l;
	}

	/** The |-separated fields of a value, padded with empty strings. */
	static String[] fields(String v) {
		String[] f = Arrays.copyOf(v.split("\\|", -1), 6);
		for (int i = 0; i < f.length; i++) {
			f[i] = f[i] == null ? "" : f[i].trim();
		}
		return f;
	}

	private static Map<String, String> toMap(Properties p) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String name : p.stringPropertyNames()) {
			m.put(name, p.getProperty(name));
		}
		return m;
	}
}
