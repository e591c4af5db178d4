/*
 * Registers a set of nature IDs on a newly created project after the wizard finishes. It reads the
 * project's current description, appends five IDs after the ones already there, and writes the
 * description back so the combined set applies.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.constants.IApplicationProjectConstants;
import jp.co.eldeto.app.producer.nature.javaee.JavaEEProjectProducerNature;
import jp.co.eldeto.app.producer.nature.script.ScriptProjectProducerNature;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class NatureSetting
	implements IWizardAfterProcess, IApplicationProjectConstants {

	private static final String JAVA_EE_PROJECT_NATURE_ID = JavaEEProjectProducerNature.NATURE_ID;
	private static final String SCRIPT_PROJECT_NATURE_ID  = ScriptProjectProducerNature.NATURE_ID;

	public void run(IProjectWizard projectWizard, IProgressMonitor monitor)
			throws CoreException {

		IProjectDescription description = projectWizard.getNewProject().getDescription();
		List<String> list = new ArrayList<String>();
		// The existing IDs come first and keep their order. They are copied into a growable list
		// because the array from getNatureIds cannot be appended to.
		list.addAll(Arrays.asList(description.getNatureIds()));

		//アプリケーションプロデューサプロジェクトのnatureを追加する
		list.add("jp.co.eldeto.app.producer.core.ApplicationProducerNature");

		//JDTのnatureを自動で追加する
		list.add("org.eclipse.jdt.core.javanature");

		//JavaScriptのnatureを自動で追加する
		list.add("jp.co.melmelor.fw.producer.imscript.javascript.ScriptProcuderNature");

		//JavaEE/JavaScriptのnatureを自動で追加する
		list.add(JAVA_EE_PROJECT_NATURE_ID);
		list.add(SCRIPT_PROJECT_NATURE_ID);

		description.setNatureIds(list.toArray(new String[list.size()]));

		// The edited description takes effect only through this call. Null goes in place of the
		// monitor passed to run.
		projectWizard.getNewProject().setDescription(description, null);
	}

}
