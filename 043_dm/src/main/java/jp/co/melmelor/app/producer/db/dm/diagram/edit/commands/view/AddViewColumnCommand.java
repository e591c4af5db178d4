package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ビューカラム追加コマンド: the column joins the view, keeping the view reference it is read from.
 */
public class AddViewColumnCommand extends AbstractTransactionalCommand {

	private View mView;

	private ViewColumn mViewColumn;

	/**
	 * The view reference the column reads from. This command does not add it to the view's
	 * reference list.
	 */
	private ViewReference mViewRef;

	public AddViewColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The column joins the view first and is then linked to its reference.
		mView.getViewColumnList().add(mViewColumn);
		// A null reference leaves the column with no source reference.
		mViewColumn.setViewReference(mViewRef);
		return CommandResult.newOKCommandResult();
	}

	public void setView(View view) {
		mView = view;
	}

	public void setViewColumn(ViewColumn viewColumn) {
		mViewColumn = viewColumn;
	}

	public void setViewReference(ViewReference viewRef) {
		mViewRef = viewRef;
	}
}
