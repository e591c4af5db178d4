/*
 * Keeps the diagram's list of Reference objects, each linking a View to an Entity, in line with
 * the view's entity-typed ViewReferences. cloneReference and copyReference duplicate a reference's
 * two links. getReferenceTo and hasReferenceTo find the reference for a view and entity pair by
 * identity. refreshAllReference rebuilds one view's references in the diagram's list, deleting
 * stale ones before adding missing ones.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

/**
 * [クラス説明] 参照管理を行うユーティリティクラス.
 */
public class ReferenceUtil {

    /**
     * 指定されたReferenceのクローンを作成する.<br>
     * 
     * @param from 複製元
     * @return 複製されたReference
     */
    public static Reference cloneReference(Reference from) {
        if (from == null) {
            return null;
        }
        // The clone is a fresh factory object that receives the same Entity and View objects as
        // the source.
        Reference to = dmFactoryImpl.init().createReference();
        
        copyReference(from, to);
        
        return to;
    }

    /**
     * 指定された参照先のコピーをする.<br>
     * <br>
     * 
     * @param from 複製元の参照カラム
     * @param to 複製先の参照カラム
     */
    public static void copyReference(Reference from, Reference to) {
        if (from == null || to == null) {
            return;
        }

        //設定内容のコピー
        to.setReferenceEntity(from.getReferenceEntity());
        to.setView(from.getView());
    }

    /**
     * 指定されたViewから、指定されたテーブルへの参照オブジェクトを取得する.
     * 
     * @param from 対象となるView
     * @param to 参照先のEntity
     * @return 参照先のオブジェクト
     */
    public static Reference getReferenceTo(View from, Entity to) {
        if (from == null || to == null) {
            return null;
        }
        // The diagram is found from the entity, and matching uses ==, so only the very same View
        // and Entity instances count; the first match is returned.
        DataModelDiagram diagram = ModelUtil.getDataModelDiagram(to);
        
        for (Reference ref : diagram.getReferenceList()) {
            if (ref.getReferenceEntity() == to && ref.getView() == from) {
                return ref;
            }
        }
        return null;
    }
    
    /**
     * 指定されたViewから、指定されたテーブルへの参照オブジェクトが存在するかを判定する.
     * 
     * @param from 参照元のView
     * @param to 参照先のEntity
     * @return 存在する場合はtrue、そうでない場合(不正な値も含む)はfalse
     */
    public static boolean hasReferenceTo(View from, Entity to) {
        Reference ref = getReferenceTo(from, to);
        return ref != null;
    }
    
    /**
     * 必要なReferenceは作成し、余分なReferenceは削除する.<br>
     * <br>
     * (ViewColumn から ViewReferenceを削除する場合など)
     * 
     * @param view ビュー
     */
    public static void refreshAllReference(View view) {
        if (view == null) {
            return;
        }
        // A view not placed in a diagram has no reference list to update, so nothing happens.
        DataModelDiagram diagram = ModelUtil.getDataModelDiagram(view);
        if (diagram == null) {
            return;
        }
        List<Entity> entityList = new ArrayList<Entity>();
        List<Reference> delRefList = new ArrayList<Reference>();
        List<Reference> refList = diagram.getReferenceList();
        //DataModelDiagramの参照リストと、ビューから取り出したのEntityが一致しない場合、そのReferenceを削除予定とする
        for (Reference ref : refList) {
            if (ref.getView() == view) {
                Entity entity = ref.getReferenceEntity();
                for (ViewReference viewRef : view.getViewReferenceList()) {
                    if (viewRef.getReferenceType() == ReferenceType.ENTITY) {
                        Entity refEntity = ViewReferenceUtil.findEntity(viewRef, diagram);
                        entityList.add(refEntity);          
                    }
                }
                if (!entityList.contains(entity)) {
                    delRefList.add(ref);
                }
            } 
        }
        //削除予定のリストから、実際のリストを削除
        for (Reference delRef : delRefList) {
            refList.remove(delRef);
        }
        //View のカラムとしてEntityを参照している場合、DataModelの参照リストを新規に作成
        for (ViewReference viewRef : view.getViewReferenceList()) {
            if (viewRef.getReferenceType() == ReferenceType.ENTITY) {
                Entity entity = ViewReferenceUtil.findEntity(viewRef, diagram);
                // getReferenceTo returns null when the view has no reference to this entity, so
                // contains fails and a new Reference is created and appended; existing references
                // are left as they are.
                Reference ref = ReferenceUtil.getReferenceTo(view, entity);
                if (!refList.contains(ref)) {
                    ref = dmFactoryImpl.init().createReference();
                    ref.setView(view);
                    ref.setReferenceEntity(entity);
                    refList.add(ref);
                }
            }
        }
    }
}
