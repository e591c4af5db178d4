/*
 * Reports Ant build events as progress on an Eclipse progress monitor dialog. The constructor
 * opens a ProgressMonitorDialog and hands this object to it as the runnable. As a result, run
 * stores the dialog's monitor in the field that every listener callback writes to, so run must
 * have happened before any build event arrives. Task starts, logged messages and the end of the
 * build each replace the subtask label. Each logged message also adds one unit of work.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * Antのロガーとしてプログレスモニタを設定するために使用されます。<br>
 * BuildListenerのimplementsにより、ログを受け取ります。<br>
 * 
 * @deprecated
 */
@Deprecated
public class AntBuildListener implements BuildListener, IRunnableWithProgress {
	
	/** 進捗状態をレポートするプログレスモニタ */
	private IProgressMonitor monitor;

	/**
	 * コンストラクタ
	 */
	public AntBuildListener() {
		ProgressMonitorDialog monitor = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// fork=true runs run(IProgressMonitor) on a worker thread, and cancelable=true lets
			// the user cancel. That call is where the monitor field gets assigned.
			monitor.run(true, true, this);
		} catch (InvocationTargetException e) {
			// Failures from the dialog run are only printed, so the constructor still returns
			// normally.
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#buildStarted(org.apache.tools.ant.BuildEvent)
	 */
	public void buildStarted(BuildEvent event) {
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#buildFinished(org.apache.tools.ant.BuildEvent)
	 */
	public void buildFinished(BuildEvent event) {
		// Shows the closing label and then marks the whole task finished on the stored monitor.
		monitor.subTask(Messages.AntBuildListener_Ender);
		monitor.done();
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#targetStarted(org.apache.tools.ant.BuildEvent)
	 */
	public void targetStarted(BuildEvent event) {
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#targetFinished(org.apache.tools.ant.BuildEvent)
	 */
	public void targetFinished(BuildEvent event) {
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#taskStarted(org.apache.tools.ant.BuildEvent)
	 */
	public void taskStarted(BuildEvent event) {
		// 開始ログ
		monitor.subTask(Messages.AntBuildListener_Start);
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#taskFinished(org.apache.tools.ant.BuildEvent)
	 */
	public void taskFinished(BuildEvent event) {
	}

	/* (非 Javadoc)
	 * @see org.apache.tools.ant.BuildListener#messageLogged(org.apache.tools.ant.BuildEvent)
	 */
	public void messageLogged(BuildEvent event) {
		// Every Ant log line is shown with its message text appended and consumes one unit of the
		// task's work.
		monitor.subTask(Messages.AntBuildListener_Copy + event.getMessage());
		monitor.worked(1);
	}


	/* (非 Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		this.monitor = monitor;
		// The task is declared with a total of 20 units, against which messageLogged reports one
		// unit per message.
		monitor.beginTask(Messages.AntBuildListener_Copy2 , 20);
	}
}
