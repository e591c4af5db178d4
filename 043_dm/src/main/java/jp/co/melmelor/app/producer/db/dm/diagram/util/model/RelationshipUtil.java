/*
 * Maintains Relationship objects between entities and answers questions about how entities relate.
 * changeRelationship and removeRelationship keep the child's foreign-key columns in step with a
 * relationship through ColumnUtil, and cloneRelationship with copyRelationship duplicate one.
 * getRelationshipList filters the diagram's relationships by the entity's role.
 * getDependentEntityList walks upward from an entity through dependent relationships and
 * subrelationships, and hasDependentOn uses that walk to test whether one entity sits above
 * another. getMultiplicityTypeLabel turns a multiplicity setting into display text.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.MultiplicityType;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

/**
 * [クラス説明] Relationshipに関するユーティリティークラス.
 */
public class RelationshipUtil {
    
    /** 全件取得 */
    public static final int FIND_ALL = 0;
    /** 子としての参加のみ */
    public static final int FIND_CHILD_ONLY = 1;
    /** 親としての参加のみ */
    public static final int FIND_PARENT_ONLY = 2;

    /**
     * 指定されたリレーションシップを、取り扱い可能な状態に変更する.<br>
     * <br>
     * @param relationship 対象となるRelationship
     */
    public static void changeRelationship(Relationship relationship) {
        // The relationship and its relationship type must be non-null, since both are read without
        // checks. The FK columns tied to this relationship are removed first, so the copy for the
        // current settings starts without them.
        Entity parent = relationship.getParent();
        Entity child = relationship.getChild();
        
        //コピーされたカラムを削除
        ColumnUtil.removeFkColumns(parent, child, relationship);

        //親が存在する場合はカラムをコピー(種別2は何もしない)
        int type = relationship.getRelationshipType().getValue();
        // For a many-to-many relationship, the FK columns are only removed and never recopied.
        if (type != RelationshipType.MANY_TO_MANY_VALUE) {
            ColumnUtil.copyFkColumns(parent, child, relationship);
        }
    }
    
    /**
     * 指定されたリレーションシップを削除する.
     * 
     * @param relationship 対象となるRelationship
     */
    public static void removeRelationship(Relationship relationship) {
        Entity parent = relationship.getParent();
        Entity child = relationship.getChild();
        
        // Unlike changeRelationship, nothing is copied back, whatever the relationship type.
        ColumnUtil.removeFkColumns(parent, child, relationship);
    }
    
    /**
     * 指定されたRelationshipのクローンを作成する.<br>
     * 
     * @param from 複製元
     * @return 複製されたRelationship
     */
    public static Relationship cloneRelationship(Relationship from) {
        if (from == null) {
            return null;
        }
        // copyRelationship carries the settings. The parent and child links, which
        // copyRelationship leaves alone, are set here to the same Entity objects as the source.
        Relationship to = dmFactoryImpl.init().createRelationship();
        
        copyRelationship(from, to);
        to.setChild(from.getChild());
        to.setParent(from.getParent());
        Map<String, String> mapFrom = from.getColumnIdMap();
        // The column-ID map is copied into a new HashMap, so later edits to the clone's map do not
        // change the source's map.
        Map<String, String> mapto = new HashMap<String, String>();
        mapto.putAll(mapFrom);
        to.setColumnIdMap(mapto);
        
        return to;
    }

    /**
     * 指定されたリレーションシップの設定内容をコピーする.<br>
     * <br>
     * @param from 複製元のリレーションシップ
     * @param to 複製先のリレーション
     */
    public static void copyRelationship(Relationship from, Relationship to) {
        
        if(from == null || to == null){
            return;
        }
        
        // Only the type, labels, name, multiplicity, the six insert/update/delete actions and the
        // parent-existence flag are copied. Parent, child and the column-ID map are not, so
        // copying onto an existing relationship keeps its endpoints.
        to.setRelationshipType(from.getRelationshipType());
        to.setLabelForParent(from.getLabelForParent());
        to.setLabelForChild(from.getLabelForChild());
        to.setRelationshipName(from.getRelationshipName());
        to.setMultiplicity(from.getMultiplicity());
        to.setMultiplicityNum(from.getMultiplicityNum());
        
        to.setParentInsertAction(from.getParentInsertAction());
        to.setParentUpdateAction(from.getParentUpdateAction());
        to.setParentDeleteAction(from.getParentDeleteAction());
        to.setChildInsertAction(from.getChildInsertAction());
        to.setChildUpdateAction(from.getChildUpdateAction());
        to.setChildDeleteAction(from.getChildDeleteAction());

        to.setParentNeedExist(from.isParentNeedExist());
    }
    
    /**
     * 指定されたテーブルに依存関係にあるテーブルをの一覧を取得する.<br>
     * <br>
     * @param entity 対象テーブル
     * @return 存在する場合は依存先のテーブル、ない場合は空のリストを返す
     */
    public static List<Entity> getDependentEntityList(Entity entity) {
        List<Entity> listResult = new ArrayList<Entity>();
        if(entity == null) {
            return listResult;
        }
        
        // FIND_PARENT_ONLY yields relationships in which this entity is the child, so each one
        // leads to a parent.
        List<BaseRelationship> list = getRelationshipList(entity, FIND_PARENT_ONLY);

        Entity parent;
        for(BaseRelationship rel : list) {
            // A relationship from an entity to itself is skipped, so the walk does not recurse
            // into the same entity.
            if(rel == null || rel.getParent() == rel.getChild()) {
                continue;
            }
            
            parent = null;
            if(rel instanceof Relationship) {
                int type = ((Relationship) rel).getRelationshipType().getValue();
                // Only a dependent relationship makes the child depend on its parent.
                if(type == RelationshipType.DEPENDENT_VALUE) {
                    parent = rel.getParent();
                }
            } else if(rel instanceof Subrelationship) {
                // For a subrelationship the parent must be a SubEntity, and the walk continues at
                // its sub-parent.
                SubEntity subEntity = (SubEntity) ((Subrelationship) rel).getParent();
                parent = subEntity.getSubParent();
            }
            if(parent != null) {
                // Each parent is followed by its own ancestors, depth first. Example: if A is the
                // dependent child of B and B of C, the list for A is [B, C]; an ancestor reached
                // by two paths appears twice.
                listResult.add(parent);
                //親の処理を再帰的に行う
                listResult.addAll(getDependentEntityList(parent));
            }
        }
        
        return listResult;
    }
    
    /**
     * カーディナリティの文字列表現を取得する.
     * 
     * @param relationship 取得対象のリレーションシップ
     * @return 文字列表現 
     */
    public static String getMultiplicityTypeLabel(Relationship relationship) {
        // A null relationship or a null multiplicity gives an empty string.
        String result = "";
        if (relationship != null) {
            MultiplicityType type = relationship.getMultiplicity();
            if (type != null) {
                switch (type.getValue()) {
                
                // The first three map to fixed labels; CONSTANT uses the explicit count, so
                // getMultiplicityNum 5 gives "5". Other values give "".
                case MultiplicityType.ZERO_OR_MORE_VALUE:
                    result = "0..*";
                    break;
                    
                case MultiplicityType.ONE_OR_MORE_VALUE:
                    result = "1..*";
                    break;
                    
                case MultiplicityType.ZERO_OR_ONE_VALUE:
                    result = "0..1";
                    break;
                    
                case MultiplicityType.CONSTANT_VALUE:
                    int num = relationship.getMultiplicityNum();
                    result = "" + num;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * 指定されたテーブルに関するリレーションシップをを取得する.<br>
     * <br>
     * @param entity 対処テーブル
     * @param findType 検索条件(FIND_ALL, FIND_CHILD_ONLY, FIND_PARENT_ONLY)
     * @return 存在する場合は取得対象のリレーション、ない場合は空のリスト
     */
    public static List<BaseRelationship> getRelationshipList(Entity entity, int findType) {
        List<BaseRelationship> listResult = new ArrayList<BaseRelationship>();
        if(entity == null) {
            return listResult;
        }
        
        // An entity outside any diagram has no relationships to search, so the result is empty.
        DataModelDiagram container = ModelUtil.getDataModelDiagram(entity);
        
        if(container == null){
            return listResult;
        }
        
        // Matching is by identity. Under FIND_ALL, a relationship from the entity to itself
        // matches the first branch, and the else-if keeps it from being added twice; a findType
        // other than the three constants matches nothing.
        for(BaseRelationship relationship : container.getRelationshipList()){
            if(relationship == null){
                continue;
            }
            //findTypeに応じて子関係、親関係の条件をつける
            if((findType == FIND_ALL || findType == FIND_PARENT_ONLY) 
            		&& relationship.getChild() == entity) {
                listResult.add(relationship);
            } else if((findType == FIND_ALL || findType == FIND_CHILD_ONLY)
            		&& relationship.getParent() == entity) {
                listResult.add(relationship);
            }
        }
        
        return listResult;
    }
    
    /**
     * テーブルの依存関係を調べる.
     * 
     * @param source 依存元
     * @param target 依存先
     * @return 依存している場合(循環参照する場合)はtrue、そうでない場合はfalse
     */
    public static boolean hasDependentOn(Entity source, Entity target) {
        if (source == null || target == null) {
            return false;
        }
        // True when source is among target's ancestors from getDependentEntityList. With the
        // example above, hasDependentOn(C, A) is true and hasDependentOn(A, C) is false.
        List<Entity> list = RelationshipUtil.getDependentEntityList(target);
        for (Entity entity : list) {
            if (entity == source) {
                return true;
            }
        }
        return false;
    }
}
