package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * 参照情報リスト更新コマンド.
 */
public class RefreshReferenceCommand extends AbstractTransactionalCommand {

	private View mView;

	public RefreshReferenceCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Announces the view's reference list as set again, so the figures showing it refresh.
		EList<ViewReference> list = mView.getViewReferenceList();
		mView.eNotify(new ENotificationImpl((InternalEObject) mView, Notification.SET,
				dmPackage.Literals.VIEW__VIEW_REFERENCE_LIST, list, list));
		return CommandResult.newOKCommandResult();
	}

	public void setView(View view) {
		mView = view;
	}
}
