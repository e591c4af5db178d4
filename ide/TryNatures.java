// Tries the natures that the project's IDE bundles register, on the assembled IDE without its window:
// starts the platform from ide/target/ide, checks that every bundle resolves and the project's bundles with an activator start, creates project "natures-try" in the workspace, gives it the natures
// (which runs each nature's configure()), and prints what the workspace reports. Run by ide/try-natures.sh.
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class TryNatures {
	static final String[] NATURES = {
		"jp.co.eldeto.app.producer.core.ApplicationProducerNature",
		"jp.co.eldeto.app.producer.nature.javaee.JavaEEProjectProducerNature",
		"jp.co.eldeto.app.producer.nature.script.ScriptProjectProducerNature" };

	public static void main(String[] args) throws Exception {
		// args[0] is the assembled IDE folder and args[1] the workspace folder.
		File ide = new File(args[0]);
		// must be set before startup, which reads it to find the bundles.
		System.setProperty("osgi.install.area", ide.toURI().toString());
		BundleContext ctx = EclipseStarter.startup(new String[] {
			"-configuration", new File(ide, "configuration").getPath(), "-data", args[1], "-clean" }, null);
		int failures = 0;
		try {
			// every bundle laid out must resolve (INSTALLED means its requirements are not met)
			ctx.getBundle().adapt(org.osgi.framework.wiring.FrameworkWiring.class).resolveBundles(null);
			for (Bundle b : ctx.getBundles())
				if (b.getState() == Bundle.INSTALLED) {
					System.out.println("unresolved bundle: " + b.getSymbolicName());
					failures++;
				}
			// the project's bundles with an activator must start
			for (Bundle b : ctx.getBundles())
				if ((b.getSymbolicName().startsWith("jp.co.eldeto.") || b.getSymbolicName().startsWith("jp.co.melmelor.")) && b.getHeaders().get("Bundle-Activator") != null)
					try {
						b.start();
						System.out.println("started " + b.getSymbolicName());
					} catch (Exception e) {
						System.out.println("can't start " + b.getSymbolicName() + ":");
						e.printStackTrace(System.out);
						failures++;
					}
			Bundle resources = Arrays.stream(ctx.getBundles())
				.filter(b -> b.getSymbolicName().equals("org.eclipse.core.resources")).findFirst().get();
			// reflection, because the workspace classes come from the framework's class loaders,
			// not from this class path.
			Object ws = call(resources.loadClass("org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
			for (String id : NATURES) {
				Object d = call(ws, "getNatureDescriptor", id);
				System.out.println("descriptor " + id + ": " + (d == null ? "MISSING" : call(d, "getLabel")));
				if (d == null) failures++;
			}
			// the cast passes the array as one argument instead of spreading it as the varargs
			// array.
			Object status = call(ws, "validateNatureSet", (Object) NATURES);
			System.out.println("validateNatureSet: " + call(status, "getMessage") + " (ok=" + call(status, "isOK") + ")");
			Object project = call(call(ws, "getRoot"), "getProject", "natures-try");
			// the cast makes one null argument (the progress monitor); a bare null would be the
			// varargs array itself.
			if (!(Boolean) call(project, "exists")) call(project, "create", (Object) null);
			call(project, "open", (Object) null);
			Object desc = call(project, "getDescription");
			// replaces all natures of the project; setDescription then runs configure() of each
			// newly added one.
			call(desc, "setNatureIds", (Object) NATURES);
			call(project, "setDescription", desc, null);
			for (String id : NATURES) {
				Object nature = call(project, "getNature", id);
				System.out.println("project nature " + id + ": enabled=" + call(project, "isNatureEnabled", id)
					+ ", instance=" + (nature == null ? "NONE" : nature.getClass().getName()));
				if (nature == null) failures++;
			}
			Object[] spec = (Object[]) call(call(project, "getDescription"), "getBuildSpec");
			System.out.println("build spec after configure(): " + spec.length + " builder(s)");
			for (Object command : spec) System.out.println("  builder " + call(command, "getBuilderName"));
			// a full save, so the created project stays in the workspace folder.
			call(ws, "save", true, null);
		} finally {
			EclipseStarter.shutdown();
		}
		System.out.println(failures == 0 ? "natures: OK" : "natures: " + failures + " FAILED");
		// exits with 1 on any failure, so the calling script can tell.
		System.exit(failures == 0 ? 0 : 1);
	}

	// calls the public method of that name and argument count (the objects come from the bundles' class loaders)
	static Object call(Object target, String name, Object... a) throws Exception {
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == a.length)
				return m.invoke(target instanceof Class ? null : target, a);
		throw new NoSuchMethodException(name);
	}
}
