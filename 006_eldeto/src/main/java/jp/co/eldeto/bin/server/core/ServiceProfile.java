package jp.co.eldeto.bin.server.core;

/**
 * A service this platform runs: its definition ({@link ServiceProfileProperties}) and whether it
 * has been started.
 */
@SuppressWarnings("serial")
public class ServiceProfile extends ServiceProfileProperties {

	/**
	 * This is volatile so that isActive called on other threads sees the start.
	 */
	private volatile boolean active = false;

	public ServiceProfile(String serviceId) {
		super(serviceId);
	}

	/** the name this platform is known by in the network of platforms */
	public String getIdentityName() {
		return getIdentityCode();
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Creates the service's provider (the class "ID.class-name", through the given loader) and
	 * starts it; the profile is active from then on.
	 */
	public void start(ClassLoader classLoader) {
		// A missing class-name fails here, before any class is loaded.
		String className = definition(getIdentityCode(), "class-name");
		if (className == null) {
			throw new IllegalStateException("Service class is not defined: " + getIdentityCode());
		}
		ServiceProvider provider;
		try {
			// The class is initialised through the given loader. It needs a no-argument
			// constructor that reflection can reach. It must implement ServiceProvider, or the
			// cast throws ClassCastException, which is not wrapped.
			provider = (ServiceProvider) Class.forName(className.trim(), true, classLoader)
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Service class can't be created: " + className, e);
		}
		// This is set before provider.start, so the profile counts as active even when start
		// throws.
		active = true;
		provider.start(this);
	}
}
