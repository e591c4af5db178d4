package jp.co.eldeto.bin.server.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.bin.server.util.LogConfigurator;
import jp.co.eldeto.bin.server.util.StdinCommandController;
import jp.co.eldeto.common.platform.vm.CommandLineArgument;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.service.ServiceStartManager;

/**
 * Starts the platform as a process of its own (main), or, inside a web container, defines the
 * services the platform runs there (the platform is then a plug-in: no command line).
 * The user services are those whose service-profile entry "ID.setting" names their part of the
 * configuration: the service runs when "intra-mart/platform/service/SETTING/enable" is true.
 */
public final class PlatformController {

	/**
	 * Only main sets this. It stays null in a web container, and isPlugin relies on that.
	 */
	private static CommandLineArgument commandLineArgument;

	private PlatformController() {
	}

	/** the command line the platform process was started with; null inside a web container */
	public static CommandLineArgument getCommandLineArgument() {
		return commandLineArgument;
	}

	public static boolean isPlugin() {
		return commandLineArgument == null;
	}

	/** every user service defined */
	static List<String> userServiceIds() {
		// A service counts as a user service only when it has a "setting" entry. The ids keep the
		// order of service-profile.properties.
		List<String> ids = new ArrayList<String>();
		for (String id : ServiceProfileProperties.getServiceIDs()) {
			if (ServiceProfileProperties.definition(id, "setting") != null) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** the user services the configuration enables */
	public static Collection<String> getUserServiceIds() {
		List<String> ids = new ArrayList<String>();
		Registry registry = Registry.instance();
		for (String id : userServiceIds()) {
			// The id was kept by userServiceIds only because this entry exists. The value is
			// trimmed before it goes into the path: a setting " app " checks
			// "intra-mart/platform/service/app/enable".
			String setting = ServiceProfileProperties.definition(id, "setting").trim();
			if (registry.isTrue("intra-mart/platform/service/" + setting + "/enable")) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** true when the configuration enables every user service */
	public static boolean isFullUserServiceSetting() {
		// This is also true when no user service is defined.
		return getUserServiceIds().containsAll(userServiceIds());
	}

	/** this platform runs every user service */
	public static void defineStandaloneServiceProfile() {
		ServiceProfileSet set = ServiceProfileSet.instance();
		for (String id : userServiceIds()) {
			set.addService(new ServiceProfile(id));
		}
	}

	/** this platform runs the user services the configuration enables, in a network of platforms */
	public static void defineServicePlatformProfile() {
		ServiceProfileSet set = ServiceProfileSet.instance();
		for (String id : getUserServiceIds()) {
			set.addService(new ServiceProfile(id));
		}
	}

	/**
	 * The platform process: defines its services as the product says, starts them, and then
	 * takes commands from the standard input.
	 */
	public static void main(String[] args) {
		// This is set first, so that isPlugin reports a process for the rest of the start.
		commandLineArgument = new CommandLineArgument(args);
		LogConfigurator.doLogConfigureForPlatform();

		// Services start in the order they are added here: the administration client and the
		// environment notice first, the user services last.
		ServiceProfileSet set = ServiceProfileSet.instance();
		set.addService(new ServiceProfile("server.service.administration.client.platform"));
		set.addService(new ServiceProfile("server.service.environment.notice"));
		ProductProperties product = ProductProperties.instance();
		// Under a manager this platform adds the agent client. It then runs the enabled user
		// services when it is in a network, and every user service otherwise. Without a manager it
		// runs administration, licence and every user service itself.
		if (product.isTrue("server.manager")) {
			set.addService(new ServiceProfile("server.service.administration.client.agent"));
			if (product.isTrue("server.network")) {
				defineServicePlatformProfile();
			} else {
				defineStandaloneServiceProfile();
			}
		} else {
			set.addService(new ServiceProfile("server.service.administration"));
			set.addService(new ServiceProfile("server.service.license"));
			defineStandaloneServiceProfile();
		}
		// Commands are read from the standard input only after this returns.
		new ServiceStartManager().run();
		StdinCommandController.start();
	}
}
