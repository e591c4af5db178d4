package jp.co.eldeto.app.producer.ctr.dao.listener.ddf;

import jp.co.eldeto.app.producer.core.component.model.INamedItemChangeListener;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;

/**
 * DB構造項目の変更に対する
 * DAOの対応動作を提供します。
 *
 */
public class NamedItemChangeListener implements INamedItemChangeListener {
	/**
	 * No setup is needed; the listener keeps no state.
	 */
	public NamedItemChangeListener() {

	}
	/**
	 * DBデザイナでエンティティが変更された際にDAO用の処理を行うためのメソッドです。
	 */
	@Override
	public void notifyEntityChanged(IProject project, Entity entity) throws CoreException {
		// Entityに対しての操作なので、Viewは対象外
		changeDAOStateByEntityChanged(project, entity);
	}

	/**
	 * DBデザイナでビューが変更された際に呼ばれるメソッドです。
	 */
	@Override
	public void notifyViewChanged(IProject project, View view) throws CoreException {
		// Viewの変更ではDAOの状態を変化させない。
	}

	/**
	 * DBデザイナでエンティティが削除された際にDAO用の処理を行うためのメソッドです。
	 */
	@Override
	public void notifyEntityRemoved(IProject project, Entity entity) throws CoreException {
		// Entityに対しての操作なので、Viewは対象外
		changeDAOStateByEntityChanged(project, entity);
	}

	/**
	 * The component cache builder calls the listeners from its build thread, while a DAO open in an
	 * editor redraws and saves through that editor: the state change runs on the UI thread.
	 */
	private void changeDAOStateByEntityChanged(final IProject project, final Entity entity) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				DAOUtil.changeDAOStateByEntityChanged(project, entity);
			}
		});
	}

	/**
	 * DBデザイナでビューが削除された際に呼ばれるメソッドです。
	 */
	@Override
	public void notifyViewRemoved(IProject project, View view) throws CoreException {
		// Viewの削除ではDAOの状態を変化させない。
	}

}
