package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewReference;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ビュー参照追加コマンド.
 */
public class AddViewReferenceCommand extends AbstractTransactionalCommand {

	private View mView;

	/**
	 * The reference built by the edit dialog. After execution it is both in the view's list and
	 * has the view as its parent.
	 */
	private ViewReference mViewRef;

	public AddViewReferenceCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The reference is added to the list before its parent view is set.
		mView.getViewReferenceList().add(mViewRef);
		// The reference comes from the edit dialog's clone of the view; its parent becomes this view.
		mViewRef.setParentView(mView);
		return CommandResult.newOKCommandResult();
	}

	public void setView(View view) {
		mView = view;
	}

	public void setViewReference(ViewReference viewRef) {
		mViewRef = viewRef;
	}
}
