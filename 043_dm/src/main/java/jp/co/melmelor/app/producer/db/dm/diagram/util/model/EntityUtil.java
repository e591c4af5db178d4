/*
 * Static helpers over the entities of a data model diagram: copying entities and sub entities,
 * finding an entity by UID, collecting child entities through relationships, building key and name
 * lists from columns, reordering columns, checking column domains, handing out default entity
 * names and converting columns to interfaces. cloneEntity creates an empty entity from the model
 * factory and fills it by calling copyEntity, copyColumnList, copyIndexList and copyConstraintList
 * in that order; each list copy delegates per item to ColumnUtil, IndexUtil or ConstraintUtil.
 * Default naming keeps a per-project counter in a static map that lives across calls and is seeded
 * from the project's saved entity names on first use.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

/**
 * Application Produceデータモデル エンティティUtil
 */
public class EntityUtil  {
	/**
	 * Holds, per project, the last number handed out by getMaxNo. Hashtable rejects null keys, so
	 * a null project throws NullPointerException.
	 */
	private static Map<IProject,Integer> maxNoMap = new Hashtable<IProject, Integer>();

	/**
	 * エンティティを複製する
	 * @param from 複製元
	 * @return 複製したエンティティ（複製元がnullの場合はnull）
	 */
	public static Entity cloneEntity(final Entity from) {
		// A null source gives null rather than an empty entity.
		if( from == null ) {
			return null;
		}

		// The new entity starts empty, so the copy steps below only append to its lists.
		final Entity to = dmFactoryImpl.init().createEntity();

		copyEntity(from, to);
		copyColumnList(from, to);
		copyIndexList(from, to);
		copyConstraintList(from, to);

		return to;
	}
	
	/**
	 * 複写サブエンティティ
	 * @param from ソース
	 * @return サブエンティティコピー
	 */
	public static SubEntity cloneSubEntity(final SubEntity from) {
		// Unlike cloneEntity, a null source still yields a new empty SubEntity, because
		// copySubEntity returns early; columns are not copied here.
		final SubEntity to = dmFactoryImpl.init().createSubEntity();
		copySubEntity(from, to);

		return to;
	}

	/**
	 * エンティティの属性をコピーする
	 * @param from ソースオブジェクト
	 * @param to  コピー先
	 */
	public static void copyEntity(final Entity from, final Entity to) {
		if ( from == null ) {
			return;
		}

		if( to == null ) {
			return;
		}

		// Only alias, name, remarks, description and the pre and post SQL are copied; UID,
		// columns, indexes and constraints are not set by this method.
		to.setAlias(from.getAlias());
		to.setName(from.getName());
		to.setRemarks(from.getRemarks());
		to.setDescription(from.getDescription());

		to.setPreSql(from.getPreSql() );
		to.setPostSql(from.getPostSql() );
	}

	/**
	 * カラムリストを複製する
	 * @param from ソースオブジェクト
	 * @param to コピー先
	 */
	public static void copyColumnList(final Entity from, final Entity to) {
		if ( from == null ) {
			return;
		}

		if ( to == null ) {
			return;
		}

		// Each column is cloned with the flag true and appended, so columns already on the target
		// are kept and the copies follow them in source order.
		for ( Column column : from.getColumnList() ) {
			final Column columnNew = ColumnUtil.cloneColumn(column, true);
			to.getColumnList().add(columnNew);
		}
	}
	
	/**
	 * インデックスリストを複製する
	 * @param from ソースオブジェクト
	 * @param to コピー先
	 */
	public static void copyIndexList(final Entity from, final Entity to) {
		if ( from == null ) {
			return;
		}

		if ( to == null ) {
			return;
		}

		// Indexes are appended after any the target already has, in source order.
		for ( Index index : from.getIndexList()) {
			final Index indexNew = IndexUtil.cloneIndex(index);
			to.getIndexList().add(indexNew);
		}
	}

	/**
	 * 制約リストを複製する
	 * @param from ソースオブジェクト
	 * @param to コピー先
	 */
	public static void copyConstraintList(final Entity from, final Entity to) {
		if ( from == null ) {
			return;
		}

		if ( to == null ) {
			return;
		}

		// Constraints are appended after any the target already has, in source order.
		for(Constraint constraint : from.getConstraintList()) {
			final Constraint constraintNew = ConstraintUtil.cloneConstraint(constraint);
			to.getConstraintList().add(constraintNew);
		}
	}

	/**
	 * 複製サブエンティティ
	 * @param from ソース
	 * @param to コピー先
	 */
	public static void copySubEntity(final SubEntity from, final SubEntity to) {
		if ( from == null ) {
			return ;
		}

		if ( to == null ){
			return ;
		}

		// Copies the sub key column, the total-classified flag and the description.
		to.setSubKeyColumn(from.getSubKeyColumn());
		to.setIsTotalClassified(from.isIsTotalClassified());
		to.setDescription(from.getDescription());
	}

	/**
	 * UIDでエンティティを検索する
	 * @param container ダイアグラム
	 * @param strUid uid
	 * @return 見つかったエンティティ、なければnull
	 */
	public static Entity findEntityByUID(final DataModelDiagram container, final String strUid) {
		// The diagram must not be null; a null strUid throws NullPointerException once the list is
		// non-empty.
		final EList<Entity> entityList = container.getEntityList();
		final int entityCount = entityList.size();
		if ( entityCount == 0 ){
			return null;
		}

		// Returns the first entity, in list order, whose UID equals strUid.
		for (int i = 0 ; i < entityCount ; i++ ){
			if ( strUid.equals(entityList.get(i).getUID()) ) {
				return entityList.get(i);
			}
		}
		return null;
	}

	/**
	 * 子エンティティのリストを取得する（種類2のリレーションシップを除き、サブエンティティは再帰的に展開する）
	 * @param entity 親エンティティ
	 * @return 子エンティティリスト
	 */
	public static List<Entity> getChildEntityList(final Entity entity) {
		if ( entity == null ) {
			return null;
		}

		final List<Entity> childList = new ArrayList<Entity>();
		// Relationships come from the diagram found by walking up the entity's containers, so the
		// entity must sit inside a DataModelDiagram.
		final List<BaseRelationship> relationshipList = ModelUtil.getDataModelDiagram(entity).getRelationshipList();

		for (BaseRelationship relationship : relationshipList) {
			// Only relationships whose parent is this same object, compared by identity, are
			// counted.
			if ( relationship.getParent() != entity ) {
				continue;
			}

			final Entity child = relationship.getChild();
			if ( relationship instanceof Relationship ) {
				final RelationshipType type = ((Relationship)relationship).getRelationshipType();
				// Many-to-many relationships are left out of the child list.
				if ( type.getValue() != RelationshipType.MANY_TO_MANY_VALUE ) {
					childList.add(child);
				}
			}

			// For a sub-relationship, a SubEntity child is not added itself; its own children are
			// collected recursively instead. Example: A to sub S, and S to B and C, gives [B, C]
			// for A.
			if ( relationship instanceof Subrelationship ) {
				if ( child instanceof SubEntity ) {
					final List<Entity> subChildList = getChildEntityList(child);
					childList.addAll( subChildList );
				}else{
					childList.add(child);
				}
			}
		}

		return childList;
	}

	/**
	 * 外部キーカラム名をカンマ区切りで取得する
	 * @param entity エンティティ
	 * @return 外部キーカラム名
	 */
	public static String getFkList(final Entity entity) {
		if ( entity == null ) {
			return "";
		}

		// Names are joined with commas and no spaces, in column order; isFound adds a comma only
		// before the second and later names. Example: FK columns a and c give "a,c"; none gives
		// "".
		final StringBuilder fkList = new StringBuilder();

		List<Column> list = entity.getColumnList();
		Column col;
		boolean isFound = false;

		for ( int i = 0; i < list.size(); i++) {
			col = list.get(i);
			if ( col.isIsFkColumn() ) {
				if(isFound) {
					fkList.append(",");
				}
				fkList.append(col.getName());
				isFound = true;
			}
		}

		return fkList.toString();
	}
	
	/**
	 * 主キーカラム名をカンマ区切りで取得する
	 * @param entity エンティティ
	 * @param enclose 引用符
	 * @return 主キーカラム名
	 */
	public static String getPkListStr(final Entity entity, final String enclose) {
		if ( entity == null ) {
			return "";
		}

		final StringBuilder pkList = new StringBuilder();

		List<Column> list = entity.getColumnList();
		Column col;
		boolean isFound = false;

		for ( int i = 0; i < list.size(); i++) {
			col = list.get(i);
			if ( col.isIsPkColumn() ) {
				if(isFound) {
					pkList.append(",");
				}
				String colName = col.getName();
				// A null or empty enclose leaves the names as they are. Example: enclose " with PK
				// columns id and code gives "id","code".
				if(enclose != null && enclose.length() > 0 ) {
					colName = enclose + colName + enclose;
				}
				pkList.append(colName);
				isFound = true;
			}
		}

		return pkList.toString();
	}

	/**
	 * 主キーカラムのリストを取得する
	 * @param entity エンティティ
	 * @return 主キーカラムリスト
	 */
	public static List<Column> getPkList(final Entity entity) {
		// Unlike the string variants, this method has no null check, so entity must not be null.
		final List<Column> pkList = new ArrayList<Column>();
		for( Column column : entity.getColumnList()) {
			if ( column.isIsPkColumn() ) {
				pkList.add(column);
			}
		}

		return pkList;
	}

	/**
	 * エンティティにデフォルトの論理名と物理名を設定する
	 * @param entity エンティティ
	 */
	public static void setEntityDefaultName(final Entity entity) {
		if ( entity == null ) {
			return;
		}
		// The counter is keyed by the active project.
		final IProject activeProject = PluginUtil.getActiveProject();
		final String prefixEntity = PreferenceStoreUtil.getEntityDefaultNamePrefix();
		final String prefixTable = PreferenceStoreUtil.getTableDefaultNamePrefix();

		// Both default names share one number. Example: prefixes E and T with number 4 give alias
		// E4 and name T4.
		int maxNo = getMaxNo(activeProject, prefixEntity, prefixTable);

		entity.setAlias(prefixEntity + maxNo);
		entity.setName(prefixTable + maxNo);
	}

	/**
	 * デフォルト名に付ける番号を取得する（プロジェクトごとに保持する）
	 * @param project プロジェクト
	 * @param prefixEntity エンティティ名の接頭辞
	 * @param prefixTable テーブル名の接頭辞
	 * @return 番号
	 */
	public static int getMaxNo(final IProject project, final String prefixEntity, final String prefixTable) {
		int maxNo = 0;
		// After the first call each call returns the cached value plus one. Example: saved names
		// up to 3 give 4, then 5, 6, and so on.
		if ( maxNoMap.containsKey(project) ) {
			maxNo =  maxNoMap.get(project);
			maxNo++;
			maxNoMap.put(project, maxNo);
		}else{
			final List<Entity> listSaved = ApplicationProducerProjectManager.getDMEntityList(project);
			final int maxNoAlias =  NamedItemUtil.getMaxNameNo(listSaved, prefixEntity, true);
			final int maxNoName =  NamedItemUtil.getMaxNameNo(listSaved, prefixTable, false);

			// getMaxNameNo already gives the number after the highest found, so the larger of the
			// alias and table name results is used and both default names share one counter.
			maxNo = Math.max(maxNoName, maxNoAlias);
			// The seed itself is stored and returned, so the first default name uses it and later
			// calls build on it.
			maxNoMap.put(project, maxNo);
		}

		return maxNo;
	}

	/**
	 * カラムのUIDリストを取得する
	 * @param entity エンティティ
	 * @return UIDリスト
	 */
	public static List<String> ColumnList2StringList(final Entity entity) {
		// Returns column UIDs in column order; a null entity gives null, while getColumnNameList
		// gives an empty list.
		if ( entity == null ){
			return null;
		}

		final List<String> StringList = new ArrayList<String>();
		Column column;
		String strUid;
		for(int i = 0 ; i < entity.getColumnList().size() ; i++) {
			column = entity.getColumnList().get(i);
			strUid = column.getUID();

			StringList.add(strUid);
		}

		return StringList;
	}

	/**
	 * カラム名リストを取得する
	 * @param entity エンティティ
	 * @param isAlias trueの場合はエイリアス名
	 * @return カラム名リスト
	 */
	public static List<String> getColumnNameList(final Entity entity, final boolean isAlias) {
		final List<String> nameList = new ArrayList<String>();
		if(entity == null ) {
			return nameList;
		}

		String name ;
		for(int i = 0; i < entity.getColumnList().size(); i++) {
			final Column column = entity.getColumnList().get(i);
			// isAlias chooses alias over name for each column; null values are added to the list
			// as they are.
			if( isAlias ) {
				name = column.getAlias();
			}
			else {
				name = column.getName();
			}
			nameList.add(name);
		}

		return nameList;
	}

	/**
	 * カラム名をXSD名に変換したリストを取得する
	 * @param entity エンティティ
	 * @return 変換後の名前リスト
	 */
	public static List<String> getPhysicalNameList(final Entity entity) {
		// Converts physical names (name, not alias) with convertToXSDName, keeping the order and
		// count of the columns.
		final List<String> nameList = getColumnNameList(entity, false);
		final List<String> phyNameList = new ArrayList<String>();

		for(String name : nameList) {
			final String phyName = StringUtil.convertToXSDName(name, false);
			phyNameList.add(phyName);
		}

		return phyNameList;
	}

	/**
	 * カラムを一つ上へ移動する
	 * @param list カラムリスト
	 * @param index 移動するカラムの位置
	 */
	public static void moveColumnUp(final List<Column> list, final int index) {
		if(list == null || list.size() == 0 ) {
			return;
		}

		// Index 0 and indexes past the end are ignored. Example: size 3 accepts 1 and 2; moving 2
		// turns [c0, c1, c2] into [c0, c2, c1].
		if( index <= 0 || index > list.size() - 1) {
			return;
		}

		final Column col = list.get(index);
		list.remove(index);
		list.add(index - 1, col);
	}

	/**
	 * カラムを一つ下へ移動する
	 * @param list カラムリスト
	 * @param index 移動するカラムの位置
	 */
	public static void moveColumnDown(final List<Column> list, final int index) {
		if(list == null || list.size() == 0 ) {
			return;
		}

		// The last index and anything outside the list are ignored. Example: size 3 accepts 0 and
		// 1; moving 0 turns [c0, c1, c2] into [c1, c0, c2].
		if( index < 0 || index >= list.size() - 1) {
			return;
		}
		final Column col = list.get(index);
		list.remove(index);
		list.add(index + 1, col);

	}

	/**
	 * ドメインを持たないカラムがあるか判定する
	 * @param entity エンティティ
	 * @return ドメインを持たないカラムがあればtrue
	 */
	public static boolean hasNoDomain(final Entity entity) {
		if( entity == null ) {
			return false;
		}

		// Returns true at the first column that ColumnUtil reports as having no domain; an entity
		// with no columns gives false.
		for (Column col : entity.getColumnList() ) {
			if( ColumnUtil.hasDomain(col) == false ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * ドメインを持つカラムがあるか判定する
	 * @param entity エンティティ
	 * @return ドメインを持つカラムがあればtrue
	 */
	public static boolean hasDomain(final Entity entity) {
		if(entity == null ) {
			return false;
		}

		// Returns true at the first column with a domain; no columns gives false.
		for (Column col : entity.getColumnList() ) {
			if( ColumnUtil.hasDomain(col) ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 指定ドメインを使うカラムがあるか判定する
	 * @param entity エンティティ
	 * @param domain ドメイン
	 * @return 指定ドメインを使うカラムがあればtrue
	 */
	public static boolean hasDomain(final Entity entity, final IDomain domain) {
		if(entity == null || domain == null) {
			return false;
		}

		for (Column col : entity.getColumnList() ) {
			final String domainItemId = col.getDomainItemId();
			
			// Columns without a domain item ID are skipped; the others are compared with
			// domain.getItemId().
			if( domainItemId == null || domainItemId.length() == 0) {
				continue ;
			}
			
			if( domainItemId.equals( domain.getItemId() ) ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 最初に見つかったドメインIDを取得する
	 * @param entity エンティティ
	 * @return ドメインID、なければ空文字
	 */
	public static String firstDomainId(final Entity entity) {
		if(entity == null ) {
			return "";
		}

		// Returns the domain item ID of the first column that has a domain, in column order.
		for (Column col : entity.getColumnList() ) {
			if( ColumnUtil.hasDomain(col)) {
				return col.getDomainItemId();
			}
		}

		return "";
	}

	/**
	 * ドメインIDリストを取得する
	 * @param entity エンティティ
	 * @return ドメインIDリスト
	 */
	public static List<String> getDomainIds(final Entity entity) {
		final List<String> idList = new ArrayList<String>();

		if(entity != null ){
			// IDs are listed per column, so a domain shared by several columns appears more than
			// once.
			for (Column col : entity.getColumnList() ) {
				if( ColumnUtil.hasDomain(col) ) {
					idList.add( col.getDomainItemId() );
				}
			}
		}

		return idList;
	}
	
	/**
	 * ドメインを持たないカラムを含むエンティティがあるか判定する
	 * @param list エンティティリスト
	 * @return 該当するエンティティがあればtrue
	 */
	public static boolean hasNoDomain(final List<Entity> list) {
		if( list == null || list.size() == 0 ) {
			return false;
		}
		
		// Returns true at the first entity that has a column without a domain.
		for(Entity entity : list ) {
			if ( hasNoDomain(entity)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * エンティティのカラムをインタフェースリストに変換する
	 * @param propUtil データ型プロパティ
	 * @param entity エンティティ
	 * @return インタフェースリスト
	 */
	public static List<Interface> entity2InterfaceList(final DataTypePropUtil propUtil, final Entity entity) {
		final List<Interface> elements = new ArrayList<Interface>();
		
		if(entity != null) {
			for (Column col : entity.getColumnList() ) {
				// Columns that ColumnUtil converts to null are left out; each interface that is
				// kept is marked nillable.
				final Interface inf = ColumnUtil.column2Interface(propUtil, col);
				if(inf != null) {
					inf.setNillable(true);
					elements.add(inf);
				}
			}
		}
		
		return elements;
	}
}
