/*
 * Progress runnable that writes a JavaScript file for a function component into the project's
 * JavaScript folder. create resolves the target from the component's JavaScript source path,
 * builds the text with getStatement, creates any missing parent folders and then the file.
 * getStatement loads the JSFunction.template resource that sits beside this class and fills its
 * ${functionName} and ${args} placeholders. The args come from getArgs. A CoreException during
 * creation is logged and not rethrown, so run returns normally.
 */
package jp.co.eldeto.app.producer.ctr.fc.actions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Create Javascript file from FunctionComponent file
 */
public class NewJavascriptFromFC implements IRunnableWithProgress {

	private final IProject project;
	private final FunctionComponent functionComonent;

	public NewJavascriptFromFC(FunctionComponent functionComponent, IProject project) {
		this.project = project;
		this.functionComonent = functionComponent;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			create(monitor);
		} catch (CoreException e) {
			FunctionEditorPlugin.logException(e);
		}
	}

	private void create(IProgressMonitor monitor) throws CoreException {
		IContainer javaScriptFolder = ResourceUtil.getJavaScriptFolder(project);
		// The path is relative to the JavaScript folder, so a value such as "a/b.js" puts the file
		// in subfolder "a".
		IFile file = javaScriptFolder.getFile(new Path(functionComonent.getJavascriptSrcPath()));
		InputStream input = new ByteArrayInputStream(getStatement().getBytes());

		if (file.getParent() instanceof IFolder) {
			ResourceUtil.makeDirectory((IFolder) file.getParent());
		}

		// If the file already exists, create throws a CoreException, which run logs instead of
		// overwriting the file.
		file.create(input, true, monitor);
	}

	private String getStatement() {
		String statements = "";
		try {
			statements = getFunctionComponentTemplate();
		} catch (IOException e) {
			FunctionEditorPlugin.logException(e);
		}

		// javascriptFunctionName
		String javascriptFunctionName = functionComonent.getJavascriptFunctionName();
		// A null function name becomes "", so the placeholder is removed rather than replaced with
		// "null".
		javascriptFunctionName = javascriptFunctionName == null ? "" : javascriptFunctionName;
		// quoteReplacement keeps any $ or \ in the name literal instead of reading it as a group
		// reference.
		statements = statements.replaceAll("\\$\\{functionName\\}", Matcher.quoteReplacement(javascriptFunctionName));

		// args
		statements = statements.replaceAll("\\$\\{args\\}", Matcher.quoteReplacement(getArgs()));
		return statements;
	}

	/**
	 * Get args for JS method.
	 */
	private String getArgs() {
		EList<Interface> inputs = functionComonent.getInterfaces().getInputs();
		if (inputs != null && inputs.size() != 0) {
			StringBuilder sb = new StringBuilder();
			// The separator goes before every name except the first, so inputs x, y and z give "x,
			// y, z". No inputs give "".
			boolean isFirst = true;
			for (Interface input : inputs) {
				if (!isFirst) {
					sb.append(", ");
				}
				sb.append(input.getVariableName());

				if (isFirst) {
					isFirst = false;
				}
			}
			return sb.toString();
		}
		return "";
	}

	private String getFunctionComponentTemplate() throws IOException {
		// The template is read as a class-relative resource, so it must sit in this class's
		// package on the classpath.
		InputStream inputStream = getClass().getResourceAsStream("JSFunction.template");
		byte[] buf = new byte[inputStream.available()];
		inputStream.read(buf);
		return new String(buf, "UTF-8");
	}
}
