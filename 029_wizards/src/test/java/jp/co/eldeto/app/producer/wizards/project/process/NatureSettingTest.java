package jp.co.eldeto.app.producer.wizards.project.process;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;

import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The wizard step that gives the new project its natures: the application producer nature, JDT's,
 * the script producer nature and the Java EE and script natures of 021 and 022, after the ones it
 * already has.
 */
public class NatureSettingTest {

	/** The natures written back to the project, in order. */
	private String[] written;

	/**
	 * A project stub made of two dynamic proxies. The description keeps the nature IDs it was last
	 * given, and setDescription records them in written. Every other method answers null, which
	 * throws if NatureSetting calls a method with a primitive return type.
	 */
	private IProject project(final String... natures) {
		final IProjectDescription description = (IProjectDescription) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IProjectDescription.class }, new java.lang.reflect.InvocationHandler() {
					// Held in a field so that getNatureIds after setNatureIds answers the new
					// array.
					String[] ids = natures;
					public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
						if (method.getName().equals("getNatureIds")) {
							return ids;
						}
						if (method.getName().equals("setNatureIds")) {
							ids = (String[]) args[0];
						}
						return null;
					}
				});
		return (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getDescription")) {
						return description;
					}
					if (method.getName().equals("setDescription")) {
						// Captured when the description is written back, so the assertion sees
						// what reached the project, not only what was set on the description.
						written = ((IProjectDescription) args[0]).getNatureIds();
					}
					return null;
				});
	}

	/**
	 * Only getNewProject and getProjectID answer real values; the shell, resource info and server
	 * config are null.
	 */
	private IProjectWizard wizard(final IProject project) {
		return new IProjectWizard() {
			public IProject getNewProject() { return project; }
			public Document getProjectResourceInfo() { return null; }
			public String getProjectID() { return "jp.co.sample"; }
			public String getProvider() { return ""; }
			public String getVersion() { return ""; }
			public DebugServerPathConfig getDebugServerPathConfig() { return null; }
			public Shell getShell() { return null; }
		};
	}

	@Test
	public void theProducerNaturesFollowTheProjectsOwn() throws Exception {
		new NatureSetting().run(wizard(project("org.eclipse.pde.PluginNature")), new NullProgressMonitor());

		// The project's own PDE nature stays first, and the five producer natures follow in
		// exactly this order.
		assertArrayEquals(new String[] {
				"org.eclipse.pde.PluginNature",
				"jp.co.eldeto.app.producer.core.ApplicationProducerNature",
				"org.eclipse.jdt.core.javanature",
				"jp.co.melmelor.fw.producer.imscript.javascript.ScriptProcuderNature",
				"jp.co.eldeto.app.producer.nature.javaee.JavaEEProjectProducerNature",
				"jp.co.eldeto.app.producer.nature.script.ScriptProjectProducerNature" }, written);
	}
}
