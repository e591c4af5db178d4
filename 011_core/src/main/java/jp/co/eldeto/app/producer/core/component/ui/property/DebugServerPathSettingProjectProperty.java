/*
 * Hosts a debug server path editor on a project property page and saves its values to the project.
 * createContents adapts the page element to the project and builds a DebugServerPathConfig in a
 * new composite, passing the page as its Listener. handleEvent checks the entered path with
 * isDebugServer4IM and sets the page valid or shows an error. performOk writes the private debug
 * server file from the editor's encoding, charset and path, then returns the result of
 * setRawClasspath.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDebugServerUtil;
import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * デバックサーバのPATH変更対応.
 * 
 */

public class DebugServerPathSettingProjectProperty extends PropertyPage implements Listener {

	private DebugServerPathConfig debugServerPath;
	
	private IProject project;
	
	@Override
	protected Control createContents(Composite parent) {
		setTitle(Messages.DebugServerPathSettingProjectProperty_Title);
		project = (IProject) getElement().getAdapter(IResource.class);
		
		Composite parent_composite = new Composite(parent,SWT.NONE);
		
		GridLayout parentLayout = new GridLayout();
		parent_composite.setLayout(parentLayout);
		
		debugServerPath = new DebugServerPathConfig(parent_composite,project,this);
		
		return parent_composite;
	}
	
	public boolean performOk() {
		ApplicationProducerDebugServerUtil.createPrivateDebugServerFile(
				project,
				debugServerPath.getDefaultEncoding(),
				debugServerPath.getDefaultCharset(),
				debugServerPath.getDebugServerPath());

		// The classpath update's result becomes the page's OK result, so false keeps the property
		// dialog open.
		return ApplicationProducerDebugServerUtil.setRawClasspath(project);
	}
	
	@Override
	protected void performApply() {
		super.performApply();
	}
	
	public IProject getProject() {
		return project;
	}

	public void handleEvent(Event event) {
		// Runs on each event from the path editor. The entered path is wrapped in a Path, and a
		// failed check marks the page invalid, which blocks OK until the path passes.
		if (!ApplicationProducerDebugServerUtil.isDebugServer4IM(new Path(debugServerPath.getDebugServerPath()))) {
			setErrorMessage("デバックサーバを正しく指定してください。");
			setValid(false);
		} else {
			setErrorMessage(null);
			setValid(true);
		}
	}
}
