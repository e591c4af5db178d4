/*
 * Static helpers that clone views, choose default view names and turn view columns into interface
 * definitions. Cloning first copies the plain fields. It then clones the references and re-parents
 * them to the new view, and finally clones the columns and relinks each one to the matching new
 * reference, so the reference list must be filled before the columns are copied. Default numbering
 * is kept per project in a shared static map: the first request scans the project's saved
 * entities, and later requests count up from the cached value.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.core.resources.IProject;

/**
 * View(ビュー）に対するユーティレティクラス。
 */
public class ViewUtil {
	/**
	 * Holds the last number handed out for each project. Hashtable needs a non-null project key,
	 * and the map is shared by every caller of this class.
	 */
	private static Map<IProject, Integer> maxNoMap = new Hashtable<IProject, Integer>();

	/**
	 * View のクローンを作成する。
	 * Reference に関しては ViewReferenceUtil.cloneViewReference() のコメントを参照すること。
	 */
	public static View cloneView(View from){
		if ( from == null ) return null;
		View to = dmFactoryImpl.init().createView();

		copyView(from, to);
		// References are cloned first because copyViewColumnList looks up the new view's
		// references, and that list would still be empty if the columns came first.
		copyViewReferenceList(from, to);
		copyViewColumnList(from, to);

        return to;
	}
	public static void copyView(View from, View to){
		if ( from == null || to == null ) return;

        to.setAlias(from.getAlias());
        to.setName(from.getName());
        to.setWhere(from.getWhere());
        to.setRemarks(from.getRemarks());
        to.setDescription(from.getDescription());
	}
	public static void copyViewColumnList(View from, View to){
		if ( from == null || to == null ) return;

        for(ViewColumn viewCol : from.getViewColumnList()){
        	ViewColumn viewColNew = ViewColumnUtil.cloneViewColumn(viewCol);

        	//ViewColumn が ViewReference を持っている場合
        	ViewReference viewRef = viewCol.getViewReference();
        	// Entity references are relinked by entity id, sub-query references by their place in
        	// the list.
        	if ( viewRef != null && viewRef.getReferenceType() == ReferenceType.ENTITY ){
	        	//ViewColumn が新しい ViewReference を参照するように変更
	        	ViewReference viewRefNew = ViewUtil.getViewReferenceByEntityId(to, viewRef.getEntityId());
	        	// If no cloned reference has that entity id, the new column's reference is set to
	        	// null.
	        	viewColNew.setViewReference(viewRefNew);
        	} else if ( viewRef != null && from.getViewReferenceList().contains(viewRef) ){
	        	// The index mapping assumes the new view's reference list holds exactly the
	        	// clones, in the same order, as copyViewReferenceList leaves a list that starts
	        	// empty. A reference that is not in the source list is not relinked.
	        	viewColNew.setViewReference(to.getViewReferenceList().get(from.getViewReferenceList().indexOf(viewRef)));
        	}
        	to.getViewColumnList().add(viewColNew);
        }
	}
	public static void copyViewReferenceList(View from, View to){
		if ( from == null || to == null ) return;

        for(ViewReference viewRef : from.getViewReferenceList()){
        	ViewReference viewRefNew = ViewReferenceUtil.cloneViewReference(viewRef);
        	//ViewReference が親の View を表すように修正
        	viewRefNew.setParentView(to);
        	to.getViewReferenceList().add(viewRefNew);
        }
	}
	public static ViewReference getViewReferenceByEntityId(View newView, String entityId){
    	if ( newView == null ) return null;
    	if ( entityId == null ) return null;
    	
    	for(ViewReference viewRef : newView.getViewReferenceList()){
    		if ( viewRef.getReferenceType() == ReferenceType.SUB_QUERY ) continue;
    		// Only the first match is returned, so two entity references to the same entity both
    		// relink to the first clone.
    		if ( viewRef.getEntityId().equals(entityId) ) return viewRef;
    	}
    	
    	return null;
	}
	
	public static void setViewDefaultName(View view){
		if ( view == null ) return;
		IProject activeProject = PluginUtil.getActiveProject();
		String prefixAlias = PreferenceStoreUtil.getViewDefaultAliasPrefix();
		String prefixName  = PreferenceStoreUtil.getViewDefaultNamePrefix();
		int maxNo = ViewUtil.getMaxNo(activeProject, prefixAlias, prefixName);
		// The alias and the name share one number: with prefixes V and VIEW and number 3, the view
		// becomes V3 and VIEW3.
		view.setAlias(prefixAlias + maxNo);
		view.setName(prefixName + maxNo);
	}
	public static int getMaxNo(IProject project, String prefixEntity, String prefixTable){
		int maxNo = 0;
		// The first call for a project caches the larger of the highest alias and name numbers
		// among the saved entities and returns it unchanged. Each later call returns the cached
		// value plus one (5, then 6, then 7) without rescanning, so items saved in the meantime
		// are not seen.
		if ( maxNoMap.containsKey(project) ) {
			maxNo = maxNoMap.get(project);
			maxNo++;
			maxNoMap.put(project, maxNo);
		} else {
			List<Entity> listSaved = ApplicationProducerProjectManager.getDMEntityList(project);
			int maxNoAlias = NamedItemUtil.getMaxNameNo(listSaved, prefixEntity, true);
			int maxNoName = NamedItemUtil.getMaxNameNo(listSaved, prefixTable, false);
			maxNo = maxNoName > maxNoAlias ? maxNoName : maxNoAlias;
			maxNoMap.put(project, maxNo);
		}
		return maxNo;
	}
	public static List<Interface> view2InterfaceList(DataTypePropUtil propUtil, View view){
		List<Interface> elements = new ArrayList<Interface>();
		if ( view == null ){
			return elements;
		}
		for(ViewColumn viewCol : view.getViewColumnList() ){
			Interface inf = ViewColumnUtil.viewColumn2Interface(propUtil, viewCol);
			// Every interface built from a view column is marked nillable, whatever the converted
			// column said.
			inf.setNillable(true);
			elements.add(inf);
		}
		return elements;
	}
}
