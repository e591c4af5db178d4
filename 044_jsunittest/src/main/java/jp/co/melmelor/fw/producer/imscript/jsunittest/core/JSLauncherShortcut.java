package jp.co.melmelor.fw.producer.imscript.jsunittest.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.melmelor.fw.producer.imscript.jsunittest.JsUnitTestPlugin;
import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.ImScriptInternational;
import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.JsResource;
import jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.IJSTestConst;
import jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.JSTestCase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * "Run As > JS Unit Test": runs the script unit tests of the selected files, folders or project
 * (the scripts under the project's pages folder) on the server and shows them in the result view.
 */
public class JSLauncherShortcut implements ILaunchShortcut {

	/** system property giving the server's HTTP action event listener URL */
	public static final String URL_PROPERTY = "jp.co.melmelor.fw.producer.imscript.jsunittest.url";

	/** true while a test run is on its way; the test case clears it when the run ends */
	public static boolean isRunning = false;

	/**
	 * set only when a run starts, and read by getProject and getPageRoot; null until the first
	 * run.
	 */
	private static IProject project;

	public void launch(ISelection selection, String mode) {
		List<IResource> resources = new ArrayList<IResource>();
		if (selection instanceof IStructuredSelection) {
			for (Iterator<?> it = ((IStructuredSelection) selection).iterator(); it.hasNext();) {
				// selected elements that do not adapt to a resource are dropped.
				IResource resource = Adapters.adapt(it.next(), IResource.class);
				if (resource != null) {
					resources.add(resource);
				}
			}
		}
		launch(resources);
	}

	public void launch(IEditorPart editor, String mode) {
		IResource resource = Adapters.adapt(editor.getEditorInput(), IResource.class);
		// an editor whose input is no workspace resource gives an empty list, which ends in the
		// "not a test file" warning.
		launch(resource != null ? Arrays.asList(resource) : new ArrayList<IResource>());
	}

	private void launch(List<IResource> resources) {
		// one run at a time: a second launch while a run is on its way only warns.
		if (isRunning) {
			warn(ImScriptInternational.UNIT_TEST_WARNING_SERVER_IS_RUNNINIG);
			return;
		}
		IProject selected = null;
		List<String> names = new ArrayList<String>();
		try {
			for (IResource resource : resources) {
				// every resource must come from one project: its pages folder is the page root
				if (selected != null && !selected.equals(resource.getProject())) {
					warn(ImScriptInternational.UNIT_TEST_WARNING_PROJECT_SELECT_WRONG);
					return;
				}
				selected = resource.getProject();
				JsResource jsResource = JsResource.createInstance(resource);
				// a resource that gives no JsResource adds no names and is passed over.
				if (jsResource != null) {
					names.addAll(Arrays.asList(jsResource.getFileNames()));
				}
			}
		} catch (CoreException e) {
			JsUnitTestPlugin.logError(e);
			MessageDialog.openError(new Shell(), ImScriptInternational.UNIT_TEST_ERROR_COMMON_TITLE,
					ImScriptInternational.UNIT_TEST_ERROR_RESOURCE_MESSAGE);
			return;
		}
		// an empty list of names, including an empty selection, only warns; project and isRunning
		// keep their values.
		if (names.isEmpty()) {
			warn(ImScriptInternational.UNIT_TEST_WARNING_FILE_NOT_TESTFILE_MESSAGE);
			return;
		}
		// project is set before the run starts, so getPageRoot during the run points at this run's
		// project.
		project = selected;
		isRunning = true;
		JSTestCase.execute(names.toArray(new String[names.size()]));
	}

	private void warn(String message) {
		MessageDialog.openWarning(new Shell(), ImScriptInternational.UNIT_TEST_WARNING_COMMON_TITLE, message);
	}

	/** the project of the last run */
	public static IProject getProject() {
		return project;
	}

	/** the workspace path of the last run's pages folder, ending with "/" */
	public static String getPageRoot() {
		// only valid after a run has started, since project is null before that. For project "p"
		// this gives "/p/" + PAGES + "/".
		return "/" + project.getName() + "/" + IJSTestConst.PAGES + "/";
	}

	/** the server's HTTP action event listener, by default on this machine */
	public static String getConnectionUrl() {
		// the property, when set, replaces the whole URL. Otherwise port 8080 is fixed and host,
		// context path and listener come from IJSTestConst.
		return System.getProperty(URL_PROPERTY, "http://" + IJSTestConst.DEFAULT_HOST + ":8080/"
				+ IJSTestConst.DEFAULT_CONTEXT_PATH + "/" + IJSTestConst.LISTENER);
	}
}
