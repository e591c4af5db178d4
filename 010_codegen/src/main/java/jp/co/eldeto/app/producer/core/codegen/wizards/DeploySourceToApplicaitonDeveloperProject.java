/*
 * Runs the hot-deploy Ant build file that ships with the plugin, using Eclipse's Ant runner. A
 * caller passes seven project and directory values in a fixed order. runAnt turns each value into
 * an Ant property definition, attaches the deploy build listener, and sets a classpath built by
 * prepareCustomClasspath before running the build on the given progress monitor. That classpath
 * joins the plugin bundle's own locations with the Ant home entries from the Ant core preferences.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.Activator;
import jp.co.eldeto.app.producer.core.codegen.jobs.DeployAntBuildListener;
import jp.co.eldeto.app.producer.core.util.PluginUtil;

import org.eclipse.ant.core.AntCorePlugin;
import org.eclipse.ant.core.AntCorePreferences;
import org.eclipse.ant.core.AntRunner;
import org.eclipse.ant.core.IAntClasspathEntry;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.framework.Bundle;

public class DeploySourceToApplicaitonDeveloperProject {
	private static final String BUILDER_FILE = "/config/hotDeploy.xml";
    /**
     * Resolved once, when the class loads: the plugin's OS path followed by the build file path,
     * e.g. "<pluginDir>/config/hotDeploy.xml".
     */
    public static final String buildLocation = PluginUtil.getPluginOSPathString(Activator.getDefault()) + BUILDER_FILE;
    /**
     * Extra URLs that go first on the build classpath; when null, only bundle and Ant home entries
     * are used.
     */
    private URL[] customClasspath;

    public void runAnt(String[] arguments, IProgressMonitor monitor){
    	AntRunner runner = new AntRunner();
        runner.setBuildFileLocation(buildLocation);
        // With fewer than seven values, or none, the call ends without running the build; values
        // past index 6 are ignored.
        if (arguments == null || arguments.length < 7) {
			return;
		}
        // Position fixes meaning: index 0 becomes the ApplicationDevelopProject property, 1
        // WebAppDir, and so on through 6 StorageServiceDir, so callers must keep this order.
        String applicationDevelopProject = "-DApplicationDevelopProject=" + arguments[0]; //$NON-NLS-1$
        String WebAppDir = "-DWebAppDir=" + arguments[1]; //$NON-NLS-1$
        String DebugServerDir = "-DDebugServerDir=" + arguments[2]; //$NON-NLS-1$
        String ApplicationRuntimeDir = "-DApplicationRuntimeDir=" + arguments[3]; //$NON-NLS-1$
        String ResourceServiceDir = "-DResourceServiceDir=" + arguments[4]; //$NON-NLS-1$
        String ServerManagerDir = "-DServerManagerDir=" + arguments[5]; //$NON-NLS-1$
        String StorageServiceDir = "-DStorageServiceDir=" + arguments[6]; //$NON-NLS-1$
        
        try {
        	String[] invokeParameter = new String[7];
        	invokeParameter[0] = applicationDevelopProject;
        	invokeParameter[1] = WebAppDir;
        	invokeParameter[2] = DebugServerDir;
        	invokeParameter[3] = ApplicationRuntimeDir;
        	invokeParameter[4] = ResourceServiceDir;
        	invokeParameter[5] = ServerManagerDir;
        	invokeParameter[6] = StorageServiceDir;
        	runner.setArguments(invokeParameter);
        	// The listener is given by class name, so the runner loads and creates it itself,
        	// using the classpath set on the next line.
        	runner.addBuildListener(DeployAntBuildListener.class.getName());
            runner.setCustomClasspath(this.prepareCustomClasspath());
            // IOException comes from building the classpath and CoreException from the build; both
            // are only printed, so the caller gets no sign of failure.
            runner.run(monitor);
        } catch (CoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * カスタムクラスパス。<br>
     * 
     * @return
     * @throws IOException
     */
    private URL[] prepareCustomClasspath() throws IOException {
        // The extra four slots of capacity hold the four bundle locations added below; the Ant
        // home entries may grow the list past that.
        int customClasspathLen = this.customClasspath == null ? 0 : customClasspath.length;
        
        List<URL> allClasspath = new ArrayList<URL>(customClasspathLen + 4);
        if (this.customClasspath != null) {
            for (URL url : this.customClasspath) {
                allClasspath.add(url);
            }
        }
        
        // Bundle locations go in a fixed order: root, "<symbolicName>.jar", /bin, then
        // /listener.jar. An entry the bundle lacks is skipped, and FileLocator.toFileURL turns
        // each found entry into a file URL, which can throw IOException.
        Bundle bundle = Activator.getDefault().getBundle();
        URL url = bundle.getEntry("/"); //$NON-NLS-1$
        if (url != null) {
            allClasspath.add(FileLocator.toFileURL(url));
        }
        
        // For example, a symbolic name "a.b" looks for "/a.b.jar" at the bundle root.
        url = bundle.getEntry("/" + bundle.getSymbolicName() + ".jar"); //$NON-NLS-1$ //$NON-NLS-2$
        if (url != null) {
            allClasspath.add(FileLocator.toFileURL(url));
        }
        
        url = bundle.getEntry("/bin"); //$NON-NLS-1$
        if (url != null) {
            allClasspath.add(FileLocator.toFileURL(url));
        }
        
        url = bundle.getEntry("/listener.jar"); //$NON-NLS-1$
        if (url != null) {
            allClasspath.add(FileLocator.toFileURL(url));
        }
        
        // Ant home entries come last, after all bundle locations; any entry without a URL is
        // dropped.
        AntCorePreferences preferences = AntCorePlugin.getPlugin().getPreferences();
        IAntClasspathEntry[] antHomeClasspathEntries = preferences.getAntHomeClasspathEntries();
        for (IAntClasspathEntry antClasspathEntry : antHomeClasspathEntries) {
            URL entryURL = antClasspathEntry.getEntryURL();
            if (entryURL != null) {
                allClasspath.add(entryURL);
            }
        }
        
        return allClasspath.toArray(new URL[allClasspath.size()]);
    }

}
