/*
 * Keeps the generated XSD and BaseDao output in step with data-model entities and views. A change
 * regenerates both through BaseDaoGenUtil, XSD first. A removal deletes both using the project's
 * producer id and the item's name, and entities and views follow the same path.
 */
package jp.co.melmelor.app.producer.db.dm.listener;

import jp.co.eldeto.app.producer.core.component.model.INamedItemChangeListener;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.BaseDaoGenUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class NamedItemChangeListener implements INamedItemChangeListener {
	
	@Override
	public void notifyEntityChanged(IProject project, Entity entity) throws CoreException {
		/** エンティティ変更時の処理 **/
		// XSD生成処理
		BaseDaoGenUtil.saveEntityToXSD(project, entity);
		//BaseDao生成処理
		BaseDaoGenUtil.generateEntityToBaseDao(project, entity);
	}

	@Override
	public void notifyEntityRemoved(IProject project, Entity entity) throws CoreException {
		/** エンティティ削除時の処理 **/
		// エンティティ名に対応するXSDファイルを削除
		// エンティティ名に対応するBaseDao関連ファイルを削除
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
    	// Files are found by the name the item has at removal time, together with the producer id
    	// resolved from the project.
    	String entityName = entity.getName();
    	BaseDaoGenUtil.removeDmXSDFile(producerId, entityName);
    	BaseDaoGenUtil.removeDmDaoFiles(producerId, entityName);
	}

	@Override
	public void notifyViewChanged(IProject project, View view) throws CoreException {
		/** ビュー変更時の処理 **/
		// XSD生成処理
		BaseDaoGenUtil.saveViewToXSD(project, view);
		// BaseDao生成処理
		BaseDaoGenUtil.generateViewToBaseDao(project, view);
	}

	@Override
	public void notifyViewRemoved(IProject project, View view) throws CoreException {
		/** ビュー削除時の処理 **/
		// ビュー名に対応するXSDファイルを削除
		// ビュー名に対応するBaseDao関連ファイルを削除
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
    	String viewName = view.getName();
    	BaseDaoGenUtil.removeDmXSDFile(producerId, viewName);
    	BaseDaoGenUtil.removeDmDaoFiles(producerId, viewName);
	}

}
