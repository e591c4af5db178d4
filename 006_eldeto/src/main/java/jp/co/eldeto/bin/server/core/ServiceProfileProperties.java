package jp.co.eldeto.bin.server.core;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What the platform knows of a service, by its id (for example "server.service.application"),
 * from service-profile.properties: "ID.name" its display name, "ID.class-name" its
 * {@link ServiceProvider}, "ID.open" whether other platforms may use it, "ID.multiple" whether
 * several platforms may run it at once, "ID.system" whether it is a system service, "ID.premise"
 * the ids (comma separated) of the services it waits for.
 */
@SuppressWarnings("serial")
public class ServiceProfileProperties implements Serializable {

	private static final class Definitions extends ResourceProperties {
		/**
		 * This holder is loaded on first use of a service definition, which reads the file once.
		 */
		private static final Definitions INSTANCE = new Definitions();

		/** the keys in the order the file gives them (services start one after another, in that order) */
		private Set<Object> order;

		private Definitions() {
			super("service-profile.properties");
		}

		/**
		 * Properties.load calls put for each entry, so the set records keys in file order. A
		 * repeated key keeps its first position. The field has no initializer because put runs
		 * inside the superclass constructor, before field initializers, and an initializer would
		 * afterwards replace the set filled there.
		 */
		@Override
		public synchronized Object put(Object key, Object value) {
			if (order == null) {
				order = new LinkedHashSet<Object>();
			}
			order.add(key);
			return super.put(key, value);
		}
	}

	private final String serviceId;

	public ServiceProfileProperties(String serviceId) {
		this.serviceId = serviceId;
	}

	/** the ids of every service defined, in order */
	public static Set<String> getServiceIDs() {
		Set<String> ids = new LinkedHashSet<String>();
		for (Object name : Definitions.INSTANCE.order) {
			String key = (String) name;
			// A service exists only through its ".name" key: "server.service.application.name"
			// gives "server.service.application".
			if (key.endsWith(".name")) {
				ids.add(key.substring(0, key.length() - ".name".length()));
			}
		}
		return ids;
	}

	protected static String definition(String serviceId, String item) {
		// This returns null when the item is not defined.
		return Definitions.INSTANCE.getProperty(serviceId + "." + item);
	}

	/** the service id */
	public String getIdentityCode() {
		return serviceId;
	}

	/** the display name (the id when none is defined) */
	public String getName() {
		String name = definition(serviceId, "name");
		return name == null ? serviceId : name;
	}

	public boolean isOpenService() {
		// A missing value, or any value other than "true" (in any case), gives false.
		return Boolean.parseBoolean(definition(serviceId, "open"));
	}

	public boolean isMultiple() {
		return Boolean.parseBoolean(definition(serviceId, "multiple"));
	}

	public boolean isSystemService() {
		return Boolean.parseBoolean(definition(serviceId, "system"));
	}

	/** the ids of the services this one waits for before it starts */
	public Set<String> getPremise() {
		Set<String> premise = new LinkedHashSet<String>();
		String value = definition(serviceId, "premise");
		if (value != null) {
			// For example, "a, b,,a" gives [a, b]: blanks are dropped, a repeated id is kept once,
			// and order is kept.
			for (String id : value.split(",")) {
				if (id.trim().length() > 0) {
					premise.add(id.trim());
				}
			}
		}
		return premise;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by id only, so a ServiceProfile equals a ServiceProfileProperties with the
		// same id, whatever its active state.
		return obj instanceof ServiceProfileProperties
				&& serviceId.equals(((ServiceProfileProperties) obj).serviceId);
	}

	@Override
	public int hashCode() {
		return serviceId.hashCode();
	}

	@Override
	public String toString() {
		return getName() + "(" + serviceId + ")";
	}

}
