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
 * @generated
 */
public class RemoveViewReferenceCommand extends AbstractTransactionalCommand {

	/**
	 * ビュー.
	 */
	private View mView;

	/**
	 * ビュー参照.
	 */
	private ViewReference mViewRef;

	/**
	 * コンストラクタ.
	 */
	public RemoveViewReferenceCommand(TransactionalEditingDomain domain,
	    String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * ビュー参照を削除する.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
	    IAdaptable info) throws ExecutionException {
		mView.getViewReferenceList().remove(mViewRef);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * ビューを設定する.
	 * 
	 * @param view
	 */
	public void setView(View view) {
		this.mView = view;
	}

	/**
	 * ビュー参照を設定する.
	 * 
	 * @param viewRef
	 */
	public void setViewReference(ViewReference viewRef) {
		this.mViewRef = viewRef;
	}
}
