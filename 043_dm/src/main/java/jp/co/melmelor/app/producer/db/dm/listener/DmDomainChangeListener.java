/*
 * Reacts to a domain-definition change in a data-model file by marking the file and regenerating
 * code. The entity or view is found from the file. The refactoring mode then decides whether only
 * a DDL marker is placed or whether the XSD and BaseDao output are also rebuilt through
 * BaseDaoGenUtil.
 */
package jp.co.melmelor.app.producer.db.dm.listener;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.IDomainChangeListener;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.BaseDaoGenUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class DmDomainChangeListener implements IDomainChangeListener {
	
	@Override
	public void notifyDomainChanged(int refactoringMode, IDomain changediDomain, RefEObjectFile refEObjectFile) throws CoreException {
		// Non-DM files, and files with no entity or view behind them, are ignored.
		if ( refEObjectFile == null ){
			return;
		}
		if ( ApplicationProducerProjectManager.isDMFile(refEObjectFile) == false ){
			return;
		}
		NamedItem namedItem = ApplicationProducerProjectManager.getDMEntityOrViewByName(refEObjectFile);
		if(namedItem == null){
			return;
		}
		//NamedItemは次の4つの場合はDDLとBaseDao・XSDを再生成すべきである
		// - カラムの定義が変わった タイプ名が変わった(string→numberとか）・・・型・桁
		// - カラムの定義が変わった カラム名・・・プロパティ名
		// - カラムの定義が変わった エイリアスカラム名
		// - カラムの定義が変わった モデル種別 ・・・JAVA種別
		//NamedItemは次の1つの場合はDDLを再生成すべきである
		// - カラム桁数が変わった
		
		boolean isNeedToCreateDDL = false;
		boolean isNeedToGenBaseDaoAndXsd = false;
		// A change of data type, column name, alias column name or model type needs both a new DDL
		// and new generated code. A length-only change needs only the marker, so widening a column
		// yields a marker but no regeneration.
		if (DomainUtil.isChangedColumnDataType(refactoringMode) 
				|| DomainUtil.isChangedColumnName(refactoringMode) 
				|| DomainUtil.isChangedAliasColumnName(refactoringMode) 
				|| DomainUtil.isChangedModelType(refactoringMode)) {
			isNeedToCreateDDL = true;
			isNeedToGenBaseDaoAndXsd = true;
		}
		if (DomainUtil.isChangedColumnLength(refactoringMode)) {
			isNeedToCreateDDL = true;
		}
		if(isNeedToCreateDDL){
			DomainDefComponentManager.createComponentMarker(refEObjectFile, "カラム定義が変更されたため["+refEObjectFile.getId()+"]のDDLを再作成する必要があります。");
		}
		if(isNeedToGenBaseDaoAndXsd){
			// The project comes from the file's producer id. The XSD is written before the
			// BaseDao, the same order NamedItemChangeListener uses, and named items other than
			// Entity or View get nothing.
			IProject project = ApplicationProducerProjectManager.getProjectByProducerId(refEObjectFile.getProducerId());
			if(namedItem instanceof Entity){
				Entity entity = (Entity)namedItem;
				BaseDaoGenUtil.saveEntityToXSD(project, entity);
				BaseDaoGenUtil.generateEntityToBaseDao(project, entity);
			}else if(namedItem instanceof View){
				View view = (View)namedItem;
				BaseDaoGenUtil.saveViewToXSD(project, view);
				BaseDaoGenUtil.generateViewToBaseDao(project, view);
			}
		}
	}
}
