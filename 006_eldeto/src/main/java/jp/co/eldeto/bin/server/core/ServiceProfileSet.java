package jp.co.eldeto.bin.server.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The services this platform runs, in the order they were added (which is the order they start).
 */
public final class ServiceProfileSet implements Serializable {

	private static final ServiceProfileSet INSTANCE = new ServiceProfileSet();

	/**
	 * Profiles are keyed by id. Adding another profile with the same id replaces the first but
	 * keeps that id's first position.
	 */
	private final Map<String, ServiceProfile> services = new LinkedHashMap<String, ServiceProfile>();

	private long startTime = System.currentTimeMillis();

	private ServiceProfileSet() {
	}

	public static ServiceProfileSet instance() {
		return INSTANCE;
	}

	public synchronized void addService(ServiceProfile profile) {
		// The time is reset at the first add, so it counts from the first service, not from class
		// loading.
		if (services.isEmpty()) {
			startTime = System.currentTimeMillis();
		}
		services.put(profile.getIdentityCode(), profile);
	}

	public synchronized boolean hasService(String serviceId) {
		return services.containsKey(serviceId);
	}

	/** the profile of the service, or null */
	public synchronized ServiceProfile getService(String serviceId) {
		return services.get(serviceId);
	}

	/** the profiles in start order (a copy) */
	public synchronized Iterator<ServiceProfile> iterator() {
		// The copy lets callers iterate without the lock, and adds made meanwhile do not disturb
		// the iteration.
		return new ArrayList<ServiceProfile>(services.values()).iterator();
	}

	public synchronized boolean isEmpty() {
		return services.isEmpty();
	}

	/** true when some service has been started */
	public synchronized boolean isActive() {
		for (ServiceProfile profile : services.values()) {
			if (profile.isActive()) {
				return true;
			}
		}
		return false;
	}

	/** true when this platform runs the system controller itself (no platform network) */
	public synchronized boolean isSystemController() {
		return services.containsKey("server.service.administration");
	}

	/** true when this platform runs every user service itself */
	public synchronized boolean isStandalone() {
		// This is also true when no user service is defined.
		for (String id : PlatformController.userServiceIds()) {
			if (!services.containsKey(id)) {
				return false;
			}
		}
		return true;
	}

	/** when the first service was added (milliseconds since 1970) */
	public synchronized long serviceStartTime() {
		return startTime;
	}
}
