/*
 * Static helpers for view references, the links from a view to an entity or a sub-query. A clone
 * is built by copying each field onto a new factory instance. An entity is found from a
 * reference's entity id, either in a given diagram or in the diagram that holds the reference's
 * parent view. Default aliases are numbered against the aliases already in the parent view, and
 * changeViewReferenceType turns a view's entity-type references to one entity into sub-query
 * references.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

/** ViewReference に対するユーティルクラス。
 */
public class ViewReferenceUtil {

	/**
	 * ViewReference のクローンを作成する。クローンは元と同じエンティティを参照する。
	 */
	public static ViewReference cloneViewReference(ViewReference from){
		if ( from == null ) return null;
		ViewReference to = dmFactoryImpl.init().createViewReference();
		
		copyViewReference(from, to);
		
		return to;
	}

	public static void copyViewReference(ViewReference from, ViewReference to){
		if ( from == null || to == null ) return;

		to.setRefAlias(from.getRefAlias());
		to.setReferenceType(from.getReferenceType());
		to.setSubQuerySql(from.getSubQuerySql());
		// The parent view is copied as is, so a clone still points at the original's view;
		// ViewUtil.copyViewReferenceList replaces it with the new view right after cloning.
		to.setParentView(from.getParentView());
		to.setEntityId(from.getEntityId());
	}

	public static Entity findEntity(ViewReference viewRef, DataModelDiagram diagram){
		if ( viewRef == null ) return null;
		return EntityUtil.findEntityByUID(diagram, viewRef.getEntityId());
	}
	public static Entity findEntity(ViewReference viewRef){
		if ( viewRef == null ) return null;
		// Without an explicit diagram, the diagram holding the parent view is used; if there is
		// none, no entity is returned.
		DataModelDiagram diagram = ModelUtil.getDataModelDiagram(viewRef.getParentView());
		if ( diagram == null ) return null;
		return EntityUtil.findEntityByUID(diagram, viewRef.getEntityId());
	}
	
	public static void changeViewReferenceType(final Reference ref){
		View view = ref.getView();
		if ( view == null ){
			return;
		}
		Entity entity  = ref.getReferenceEntity();
		DataModelDiagram diagram = ModelUtil.getDataModelDiagram(view);
		for(ViewReference viewRef: view.getViewReferenceList()){
			if ( viewRef.getReferenceType() == ReferenceType.ENTITY ){
				Entity refEntity = ViewReferenceUtil.findEntity(viewRef, diagram);
				// Entities are compared by identity, so only references that resolve to this very
				// Entity object change, and each becomes a sub-query whose SQL text is the entity
				// name.
				if(refEntity == entity){
					viewRef.setReferenceType(ReferenceType.SUB_QUERY);
					viewRef.setSubQuerySql(entity.getName());
				}
			}
		}
	}
	/**
	 * エンティティを参照しているViewReferenceのデフォルトのRef Aliasを決定する。
	 */
	public static void setViewReferenceDefaultRefAlias(ViewReference viewRef, DataModelDiagram diagram){
		if ( viewRef == null ) return;
		View view = viewRef.getParentView();
		// Precondition: the reference must resolve to an entity in the diagram, because the
		// entity's name is read without a null check.
		Entity entity = findEntity(viewRef, diagram);
		String prefixAlias = entity.getName();

		// The number starts at 1, which means no suffix. A bare alias equal to the entity name
		// raises it to at least 2. A suffix that StringUtil.toInt reads as n, with n not below the
		// current number, raises it to n+1. With entity EMP and aliases EMP and EMP3 the result is
		// EMP4; with no matching alias it is plain EMP.
		int maxNo = 1;
		for ( ViewReference vr : view.getViewReferenceList() ){
			if ( vr == null ) { continue; }

			//すでに同じ alias 名を持っているものがあるかチェック
			String alias = vr.getRefAlias();
			if ( alias == null || !alias.startsWith(prefixAlias) ) { continue; }

			String no = alias.substring(prefixAlias.length());
			if ( no.length() == 0  && maxNo < 2 ) {
				maxNo = 2;
			}
			int num = StringUtil.toInt(no);
			if ( num >= maxNo ) {
				maxNo = num + 1;
			}
		}
		String aliasVR = maxNo > 1 ? prefixAlias + maxNo : prefixAlias;
		viewRef.setRefAlias(aliasVR);
	}
	/**
	 * One entry per reference, in list order; an entry is null where that reference has no alias.
	 */
	public static String[] getAliasList(View view){
		int size = view.getViewReferenceList().size();
		String alias[] = new String[size];
		for ( int i=0; i<size; i++){
			alias[i] = view.getViewReferenceList().get(i).getRefAlias();
		}
		return alias;
	}
}
