package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.ui.IEditorPart;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * カラムに関するUtil
 */
public class ColumnUtil {
	
	/**
	 * 親と子の関連をすべて検索
	 */
	public static final int FIND_ALL = 0;
	
	/**
	 * 親な子の関連が検索済みの場合に、子関連のみ検索
	 */
	public static final int FIND_CHILD_ONLY = 1;
	
	/**
	 * 親な子の関連が検索済みの場合に、親関連のみ検索
	 */
	public static final int FIND_PARENT_ONLY = 2;
	
	
	/**
	 * <PRE>
	 * PKカラムを追加する。
	 * 
	 * 子関連の先のエンティティにFKカラムを追加し、さらにその子関連を再帰的にたどる。
	 * 
	 * limitChildを指定した場合、limitChildに対する関連の先にのみ追加を行う。
	 * limitChildのみ指定し子関連が複数ある場合は、最後の関連の先に追加を行う。
	 * limitRelを指定した場合、limitRelの先にのみ追加を行う。
	 * 
	 * </PRE>
	 * @param parent 追加元エンティティ
	 * @param column 追加カラム
	 * @param limitChild 対象とする子エンティティ
	 * @param limitRel 対象とする関連
	 */
	public static void addPkColumn(Entity parent, Column column
			, Entity limitChild, BaseRelationship limitRel){
		// A null entity or column, or a column that is not a primary key, ends the call with no
		// change; the recursion below relies on this, since a copy step that returns null or a
		// non-key column stops the walk at that point.
		if(parent == null || column == null){
			return;
		}
		
		// PK以外は処理対象外
		if(column.isIsPkColumn() == false){
			return;
		}

		// 子関連を取得
		List<BaseRelationship> list = RelationshipUtil.getRelationshipList(parent, 1);
		
		// When only the target child is given, the walk is narrowed to one relationship: with two
		// or more child relationships the last one becomes the limit, so a list of three processes
		// only the third, while with exactly one, limitRel stays null and that relationship is
		// checked against limitChild below.
		if((limitChild != null) && (limitRel == null)){
			// 子関連(Relationship、Subrelationship) → 最後の関連の先に追加を行う。
			if(list.size() > 1){
				limitRel = list.get(list.size() - 1);
			}
		}
		
		for(BaseRelationship rel : list){
			if(rel == null) continue;

			// 処理対象外
			if(limitRel != null){
				if(rel != limitRel){
					continue;
				}
			}
			
			Entity child = rel.getChild();
			
			// For a Relationship the child must be the given target; a Subrelationship is filtered
			// only when the parent is itself a SubEntity, so a plain parent passes its key into
			// every sub-entity even while limitChild is set.
			if((limitChild != null)){
				if(rel instanceof Relationship){
					// 子関連(Relationship)の場合、子エンティティを対象とし一致しない場合は除外
					if(child != limitChild){
						continue;
					}
				}else if(rel instanceof Subrelationship){
					// 子エンティティの関連先は親方向からの追加済みのため処理しない。
					if((parent instanceof SubEntity) && (child != limitChild)){
						continue;
					}
				}
			}
			
			// Starts as key-to-key copying; only the relationship type checks below can turn it
			// off, and a Subrelationship keeps it true.
			boolean isCopyToPk = true;

			if(rel instanceof Relationship){
				// 関連タイプ2の場合は処理対象外
				int type = ((Relationship)rel).getRelationshipType().getValue();
				// A many-to-many relationship never receives the key column, and nothing below
				// that relationship is visited.
				if(type == RelationshipType.MANY_TO_MANY_VALUE){
					continue;
				}
				// 関連タイプ1の場合はPKとしない
				if(type == RelationshipType.INDEPENDENT_VALUE){
					// An independent relationship copies the column as a plain FK without PK
					// status, and the recursion below is skipped, because a non-key column has
					// nothing to pass further down.
					isCopyToPk = false;
				}
			}
			
			// nextLimit stays null for an ordinary child, so once the column is copied, the
			// recursion from that child covers all of its own child relationships without any
			// limit.
			Entity nextLimit = null;
			if(child != null){
				Column columnNew = null;

				// A SubEntity holds no copy of its own: the same parent column object is passed
				// down and the limit on the child is carried along, so the walk continues past the
				// sub-entity as if it were part of the parent.
				if (child instanceof SubEntity) {
					columnNew = column;
					nextLimit = limitChild;
				}
				else {
					// 子エンティティにカラムをコピー
					columnNew = copyFkColumn(parent, child, column, isCopyToPk, rel.getColumnIdMap());
				}
				
				// さらに子エンティティの関連をたどる
				if (isCopyToPk) {
					// Recursion goes on with the column actually held by the child; if
					// copyFkColumn reused an existing non-key column or returned null, the next
					// call stops at its first checks.
					addPkColumn(child, columnNew, nextLimit, null);
				}
			}
		}
	}
	
	
	/**
	 * <PRE>
	 * カラムを複製する。
	 * 
	 * UIDはコピーしない。
	 * 
	 * </PRE>
	 * @param from
	 * @return
	 */
	public static Column cloneColumn(Column from){
		// The clone gets whatever UID the factory assigns, so it can sit in the same model as its
		// source without sharing an identifier.
		return cloneColumn(from, false);
	}
	
	public static Column cloneColumn(Column from, boolean copyUid){
		// A null source still yields a fresh factory column, because copyColumn ignores nulls and
		// copies nothing.
		Column to = dmFactoryImpl.init().createColumn();
		
		copyColumn(from, to, copyUid);
		return to;
	}
	
	/**
	 * 
	 * カラムをコピーする。
	 * 
	 * FKEntityIdListは既存のリストに追加される。
	 * 
	 * @param from
	 * @param to
	 * @param copyUid : UIDをコピーするならtrue
	 */
	public static void copyColumn(Column from, Column to, boolean copyUid){
		if(from == null || to == null) return;
		
		if(copyUid){
			to.setUID(from.getUID());
		}
		
		to.setName(from.getName());
		to.setAlias(from.getAlias());
		to.setRemarks(from.getRemarks());
		to.setDescription(from.getDescription());
		to.setAutoIncrement(from.isAutoIncrement());
		to.setDefaultVal(from.getDefaultVal());
		to.setTypeId(from.getTypeId());
		to.setLength(from.getLength());

		to.setNotNull(from.isNotNull());
		to.setIsFkColumn(from.isIsFkColumn());
		to.setIsPkColumn(from.isIsPkColumn());
		to.setIsFromOut(from.isIsFromOut());
		// The owner entity is copied as a reference too, so a clone still points at the source's
		// entity until the caller sets a new owner, as copyFkColumn does.
		to.setParentEntity(from.getParentEntity());
		to.setDomainItemId(from.getDomainItemId());
		
		// Entries are appended one by one without checking for duplicates, so copying into a
		// column that already lists an entity id leaves that id twice.
		for(String fkEntityId : from.getFkEntityIdList()){
			to.getFkEntityIdList().add(fkEntityId);
		}
	}
	
	
	/**
	 * <PRE>
	 * FKをコピーする。
	 * PKカラムを追加する場合にこのメソッド経由で追加される。
	 * 
	 * columnFromがPKの場合にFKとして複製する。
	 * 既に同じ名前のカラムが存在する場合はそのカラムをFKとして使用する。
	 * 
	 * mapに
	 * 　from側Column.UID → to側作成(既存)Column.UIDを登録する。
	 * 
	 * </PRE>
	 * 
	 * @param from		FK元エンティティ
	 * @param to		FK先エンティティ
	 * @param columnFrom	FK元カラム
	 * @param isCopyToPk	追加先のカラムをPKとする場合にtrue
	 * @param map	カラムIDマップ(FK元、FK先)
	 * @return			追加したFKカラム
	 */
	public static Column copyFkColumn(Entity from, Entity to,
			Column columnFrom, boolean isCopyToPk, Map<String, String> map){
		
		if(from == null || to == null || columnFrom == null || map == null
				 ) {
			return null;
		}
		
		
		String entityId = null;
		
		// A key copied out of a SubEntity is recorded against its sub-parent's UID; removeFkColumn
		// derives the id the same way, which is what lets it match the entry later.
		if (from instanceof SubEntity) {
			entityId = ((SubEntity)from).getSubParent().getUID();
		}
		else {
			entityId = from.getUID();
		}
		
		Column columnNew = null;
		
		// PKカラムをFKとして追加
		if(columnFrom.isIsPkColumn()){

			// 既存の同名カラムをFKとする
			Column columnOld = findColumnByName(to, columnFrom.getName(), false);
			// A column in the target with the same physical name is taken over instead of adding a
			// second one: it gains FK status and the source entity id, keeps its own key flag and
			// isFromOut value, and is returned early, so this path does not mark the target as
			// updated in the editor.
			if(columnOld != null){
				columnOld.setIsFkColumn(true);
				columnOld.getFkEntityIdList().add(entityId);
				map.put(columnFrom.getUID(), columnOld.getUID());
				
				return columnOld;
			}
			
			// A new UID is given here, so the child copy is a separate column linked to the source
			// only through the map entry written below.
			columnNew = cloneColumn(columnFrom);
			
			if(isCopyToPk == false){
				// 関連タイプがPKでない場合
				columnNew.setIsPkColumn(false);
			}
			
			columnNew.setIsFkColumn(true);
			columnNew.setIsFromOut(true);
			columnNew.setParentEntity(to);
			
			// copyColumn carried over the source column's own FK entity ids; clearing them leaves
			// the copy pointing only at the entity it was copied from.
			columnNew.getFkEntityIdList().clear();
			columnNew.getFkEntityIdList().add(entityId);

			// This entry, source column UID to child column UID, is what removePkColumn and
			// updateFkColumn read to find the copy again.
			map.put(columnFrom.getUID(), columnNew.getUID());

			to.getColumnList().add(columnNew);
		}
		
		// 追加したエンティティを更新状態に
		IEditorPart editor = PluginUtil.getEditor();
		if((editor != null) && (editor instanceof DMDiagramEditor)){
			((DMDiagramEditor)editor).addUpdatedEntity(to);
		}

		return columnNew;
	}
	
	
	/**
	 * <PRE>
	 * FKカラムを追加する。
	 * 
	 * fromのPKカラムをtoへのFKカラムとして追加する。
	 * 
	 * </PRE>
	 * @param from
	 * @param to
	 * @param limitRel
	 */
	public static void copyFkColumns(Entity from, Entity to, BaseRelationship limitRel){
		// Each primary-key column of from is pushed separately through addPkColumn with to as the
		// target child, so keys also spread further down from to; non-key columns are skipped.
		if(from == null || to == null) return;
		
		for(Column columnFrom : from.getColumnList()){
			if(columnFrom == null) continue;

			// PKカラムのみ対象
			if(columnFrom.isIsPkColumn() == false){
				continue;
			}

			addPkColumn(from, columnFrom, to, limitRel);
		}
		
		// 追加したエンティティを更新状態に
		IEditorPart editor = PluginUtil.getEditor();
		// The target is marked as updated after all columns, even when no key column was found.
		if((editor != null) && (editor instanceof DMDiagramEditor)){
			((DMDiagramEditor)editor).addUpdatedEntity(to);
		}

	}
	
	
	/**
	 * 標準のカラムを作成
	 */
	public static Column createDefaultColumn(DataTypePropUtil propUtil, Entity entity){
		Column column = dmFactoryImpl.init().createColumn();
		column.setIsPkColumn(false);
		column.setIsFkColumn(false);
		column.setParentEntity(entity);

		// The column is put into the entity before the name numbers are computed, so the number
		// search below runs over a list that already contains this still unnamed column.
		entity.getColumnList().add(column);
		
		String strPropertyName = PreferenceStoreUtil.getPropertyDefaultNamePrefix();
		String strColumnName = PreferenceStoreUtil.getColumnDefaultNamePrefix();
		int maxNoCol = NamedItemUtil.getMaxNameNo(entity.getColumnList(), strColumnName , false);
		int maxNoProp = NamedItemUtil.getMaxNameNo(entity.getColumnList(), strPropertyName, true);
		// Taking the larger of the two numbers lets the physical name and the alias share one
		// suffix: if the column-name search gives 3 and the alias search gives 5, both prefixes
		// are followed by 5.
		int maxNo = Math.max(maxNoCol, maxNoProp);

		column.setName(strColumnName + maxNo);
		column.setAlias(strPropertyName + maxNo);
		column.setTypeId(propUtil.getDefaultDataTypeId());
		column.setRemarks("");
		column.setDescription("");
		column.setAutoIncrement(false);
		column.setDefaultVal("");
		// Length is kept as a string, in the length or length,scale form that getColumnLength and
		// getColumnScale parse.
		column.setLength("50");
		column.setNotNull(false);
		column.setDomainItemId(null);

		
		return column;
	}
	
	
	/**
	 * ドメインからカラムを作成する
	 */
	public static Column createColumnByDomain(DataTypePropUtil propUtil, Entity entity,
			IDomain domain){
		Column column = dmFactoryImpl.init().createColumn();
		column.setIsPkColumn(false);
		column.setIsFkColumn(false);
		column.setParentEntity(entity);

		entity.getColumnList().add(column);
		column.setDescription("");
		column.setAutoIncrement(false);
		column.setDefaultVal("");
		column.setNotNull(false);
		
		// With no domain the name, alias, type, length and remarks are left as the factory created
		// them; with a domain whose type name is not found, only the type and length stay unset.
		if(domain != null){
			// ドメインの情報をコピー
			column.setName(DomainUtil.getColumnName(domain));
			column.setAlias(domain.getLogicalName());
			
			DataType dataType = propUtil.getDataTypeByName(DomainUtil.getColumnType(domain));
			if(dataType != null){
				column.setTypeId(dataType.getUID());
				
				column.setLength(DomainUtil.getColumnLength(domain, dataType));
			}
			
			column.setRemarks(domain.getRemark());
			

			column.setDomainItemId(domain.getItemId());
		}
		
		return column;
	}
	
	
	/**
	 * xsdからカラムを作成する
	 */
	public static Column createColumnByXSD(DataTypePropUtil propUtil, Entity entity,
			XSDElementDeclaration xsd){
		Column column = dmFactoryImpl.init().createColumn();
		column.setIsPkColumn(false);
		column.setIsFkColumn(false);
		column.setParentEntity(entity);

		entity.getColumnList().add(column);

		// Name, alias and type come from the schema element; the domain item id is set to an empty
		// string, which hasDomain treats the same as no domain.
		column.setName(StringUtil.convertToColumnName(xsd.getName()));
		column.setAlias(xsd.getAliasName());
		String typeId = propUtil.getTypeIdByModelType(
				xsd.getType().getName());
		column.setTypeId(typeId);
		column.setRemarks("");
		column.setDescription("");
		column.setAutoIncrement(false);
		column.setDefaultVal("");
		column.setLength("");
		column.setNotNull(false);
		column.setDomainItemId("");
		
		return column;
	}
	
	
	/**
	 * カラムを削除する
	 */
	public static boolean deleteColumn(Entity entity, Column column){
		if(entity == null || column == null){
			return false;
		}
		// Returns false when the column is not in the list, so callers can tell whether anything
		// was removed.
		return entity.getColumnList().remove(column);
	}
	
	
	/**
	 * 物理名(byAliasがtrueの場合は別名)からカラムを取得
	 */
	public static Column findColumnByName(Entity entity, String name, boolean byAlias){
		if((entity == null) || (name == null) 
				|| (entity.getColumnList() == null) || (name.length() == 0) ){
			return null;
		}
		// Returns the first column in list order whose name, or alias when byAlias is set, equals
		// the given text; a null or empty name returns null before the loop.
		for(Column column : entity.getColumnList()){
			if(column == null) continue;
			if((byAlias == false) && name.equals(column.getName())){
				return column;
			}
			if( (byAlias == true) && name.equals(column.getAlias()) ){
				return column;
			}
		}
		return null;
	}
	

	/**
	 * カラムID(UUID)からカラムを取得
	 */
	public static Column findColumnByUID(Entity entity, String strUid){
		if(entity != null && strUid != null){
			return (Column)NamedItemUtil.findItemByUID(entity.getColumnList(), strUid);
		}
		return null;
	}

	
	/**
	 * <PRE>
	 * エンティティのカラム数を取得
	 * 
	 * 第2引数がtrueの場合はPKカラムのみ、falseの場合はPK以外のカラムのみカウントする。
	 * 
	 * </PRE>
	 * @param entity
	 * @param onlyCntPk
	 * @return
	 */
	public static int getColumnCnt(Entity entity, boolean onlyCntPk){
		if(entity == null) return 0;
		int cnt = 0;
		
		// Each column falls into exactly one count: with five columns of which two are keys, true
		// gives 2 and false gives 3.
		for(Column column : entity.getColumnList()){
			if(onlyCntPk && column.isIsPkColumn()){
				cnt++;
				continue;
			}
			if(onlyCntPk == false && column.isIsPkColumn() == false){
				cnt++;
			}
		}
		return cnt;
	}
	
	
	
	/**
	 * <PRE>
	 * 新しく追加されたPKカラムのみ抽出
	 * </PRE>
	 * @param listOld
	 * @param listNew
	 * @return
	 */
	public static List<Column> getNewPkColumn(List<Column> listOld, List<Column> listNew){
		// If either list is missing, the new list is returned unfiltered and may itself be null.
		if(listOld == null || listNew == null){
			return listNew;
		}
		
		List<Column> listAdded = new ArrayList<Column>();
		
		// A column that was already present but only now flagged as a key is reported as added,
		// since isExistPkIn gives false when the old entry with that UID was not a key.
		for(Column col : listNew){
			// PKカラムのチェック
			if(col.isIsPkColumn() && (isExistPkIn(col.getUID(), listOld) == false)){
				listAdded.add(col);
			}
		}
		
		return listAdded;
	}
	
	
	/**
	 * <PRE>
	 * 削除されたPKカラムのみ抽出
	 * </PRE>
	 * @param listOld
	 * @param listNew
	 * @return
	 */
	public static List<Column> getRemovedPkColumn(List<Column> listOld, List<Column> listNew){
		// If either list is missing, the old list is returned unfiltered.
		if(listOld == null || listNew == null){
			return listOld;
		}
		List<Column> listRemoved = new ArrayList<Column>();
		
		// Mirrors getNewPkColumn: a key column that is still present but no longer flagged as a
		// key in the new list is reported as removed.
		for(Column col : listOld){
			// PKカラムのみチェック
			if(col.isIsPkColumn() && (isExistPkIn(col.getUID(), listNew) == false)){
				listRemoved.add(col);
			}
		}
		
		return listRemoved;
	}
	
	
	/**
	 * <PRE>
	 * FKのカラムを保持しているか確認
	 * </PRE>
	 * @param entity
	 * @return
	 */
	public static boolean hasFkColumn(Entity entity){
		if(entity == null) return false;
		
		for(Column column : entity.getColumnList()){
			if(column.isIsFkColumn()){
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * カラムがドメインを使用しているかどうかを取得する。
	 */
	public static boolean hasDomain(Column column){
		if(column == null){
			return false;
		}
		String domainItemId = column.getDomainItemId();
		// An empty id counts as no domain, which covers columns made from schema elements.
		if(domainItemId == null || domainItemId.length() == 0){
			return false;
		}
		return true;
	}
	
	/**
	 * ドメイン使用可否を加味したColumnのName属性値取得
	 */
	public static String getColumnName(Column column, IDomain domain){
		// The getters from here on give the domain's value precedence whenever a domain is passed,
		// and read the column only otherwise.
		if(domain != null){
			return DomainUtil.getColumnName(domain);
		}
		
		return column.getName();
	}
	
	/**
	 * ドメイン使用可否を加味したColumnのAlias属性値取得
	 */
	public static String getColumnAlias(Column column, IDomain domain){
		if(domain != null){
			return domain.getLogicalName();
		}
		return column.getAlias();
	}
	
	
	/**
	 * ドメイン使用可否を加味したColumnのRemarks属性値取得
	 */
	public static String getColumnRemarks(Column column, IDomain domain){
		if(domain != null){
			return domain.getRemark();
		}

		return column.getRemarks();
	}
	
	
	/**
	 * ドメイン使用可否を加味したColumnのType名取得
	 */
	public static String getColumnTypeName(Column column, DataTypePropUtil propUtil, IDomain domain){
		if(domain != null){
			return DomainUtil.getColumnType(domain);
		}
		
		return propUtil.getDataTypeName(column.getTypeId());
	}
	
	/**
	 * ドメイン使用可否を加味した
	 * カラム長および有効桁数を表した文字列を取得する。
	 */
	public static String getColumnFullLengthStr(Column column,
											IDomain domain, DataType dataType){
		if(domain != null){
			return DomainUtil.getColumnFullLengthStr(domain, dataType);
		}
		return column.getLength();
	}
	
	/**
	 * ドメイン使用可否を加味したカラム長を取得
	 */
	public static String getColumnLengthStr(Column column, IDomain domain, DataType dataType){
		if(domain != null){
			return DomainUtil.getColumnLength(domain, dataType);
		}
		
		// Without a domain the stored length string is parsed, and a missing length comes back as
		// an empty string rather than null.
		return StringUtil.nullToBlank(getColumnLength(column));
	}
	
	/**
	 * ドメイン使用可否を加味した有効桁数カラム長を取得
	 */
	public static String getColumnScaleStr(Column column, IDomain domain, DataType dataType){
		if(domain != null){
			return DomainUtil.getColumnScale(domain, dataType);
		}
		
		return StringUtil.nullToBlank(getColumnScale(column));
	}
	
	/**
	 * ドメイン使用可否を加味したColumnのLength属性値取得
	 */
	public static long getColumnLength(Column column, IDomain domain){
		if(domain != null){
			// Domain values pass through intValue, so they are cut to int range before widening to
			// long.
			return domain.getColumnLength().intValue();
		}

		Long length = getColumnLength(column);
		// A column with no stored length gives 0.
		return (length != null) ? length : 0;
	}
	
	/**
	 * ドメイン使用可否を加味したColumnのscale属性値取得
	 */
	public static long getColumnScale(Column column, IDomain domain){
		if(domain != null){
			return domain.getScale().intValue();
		}
		
		Long scale = getColumnScale(column);
		return (scale != null) ? scale : 0;
	}
	
	
	
	/**
	 * <PRE>
	 * 指定されたUIDのカラムがカラムリスト内にPKとして存在しているか。
	 * </PRE>
	 * @param uid
	 * @param list
	 * @return
	 */
	public static boolean isExistPkIn(String uid, List<Column> list){
		// Only the first column with a matching UID decides the result: its key flag is returned
		// at once and later columns with the same UID are never looked at.
		if(list == null || uid == null || list.size() == 0) return false;
		
		for(Column col : list){
			if((uid.equals(col.getUID()))){
				if(col.isIsPkColumn()){
					return true;
				}else{
					return false;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * <PRE>
	 * 対象のカラムがFKからの追加であれば対象のエンティティからカラムを削除する。
	 * </PRE>
	 * 
	 * @param parent	カラムの作成元のエンティティ
	 * @param child	ColumnChildの所有元のエンティティ
	 * @param columnChild	削除先のカラム。
	 * @return カラムをエンティティから削除した場合にtrue
	 */
	public static boolean removeFkColumn(Entity parent, Entity child,
			Column columnChild){
		boolean isRemoved = false;
		if(child == null || parent == null || columnChild == null) return isRemoved;
		
		String entityId = null;
		
		// The entity id is derived exactly as in copyFkColumn, with a SubEntity replaced by its
		// sub-parent, so it matches the id stored when the key was copied.
		if (parent instanceof SubEntity) {
			entityId = ((SubEntity)parent).getSubParent().getUID();
		}
		else {
			entityId = parent.getUID();
		}
		
		// FKカラムの場合Parent側からのカラム更新を行う。
		if(columnChild.isIsFkColumn()){
			
			// FK元のエンティティIDを削除する
			List<String> uidList = columnChild.getFkEntityIdList();
			
			// Columns that are not FK, or whose FK list does not name this parent, are left
			// untouched and the result stays false.
			if(UIDUtil.existUID(uidList, entityId)){
				
				// With this parent as the only FK source, a column added by copyFkColumn is taken
				// out of the child and true is returned, while a user column reused by name stays
				// and only loses its FK status; with several sources only this parent's id is
				// dropped, the column stays, and the result is false.
				if(uidList.size() == 1){
					
					// FK元が他になければ関連元からのコピーを削除する。
					if(columnChild.isIsFromOut()){
						columnChild.getFkEntityIdList().clear();
						columnChild.setIsFkColumn(false);
						child.getColumnList().remove(columnChild);
						isRemoved=true;
					}else{
						columnChild.getFkEntityIdList().clear();
						columnChild.setIsFkColumn(false);
					}
					
				}else{
					// FK元が複数ある場合はこのエンティティからの関連のみ削除する。
					UIDUtil.deleteUID(uidList, entityId);
				}
			}
		}
		
		// The child is marked as updated even when nothing was changed.
		IEditorPart editor = PluginUtil.getEditor();
		if((editor != null) && (editor instanceof DMDiagramEditor)){
			((DMDiagramEditor)editor).addUpdatedEntity(child);
		}

		return isRemoved;
	}
	
	
	/**
	 * <PRE>
	 * parentのPKカラムから追加されたchild側のFKカラムを削除する。
	 * </PRE>
	 * 
	 * @param parent PKカラムを保持するエンティティ
	 * @param child 削除対象の子エンティティ
	 * @param limitRel 対象とする関連
	 */
	public static void removeFkColumns(Entity parent, Entity child, BaseRelationship limitRel){
		// Each primary-key column of parent starts its own removal walk limited to the given
		// child; unlike addPkColumn, no last relationship is picked when limitRel is null.
		if(parent == null || child == null) return;
		
		for(Column column : parent.getColumnList()){
			if(column == null) continue;
			
			// PKカラムのみ対象
			if(column.isIsPkColumn()){
				removePkColumn(parent, column, child, limitRel);
			}
		}
	
	}
	
	

	/**
	 * <PRE>
	 * PKカラムから追加されたFKカラムを削除する。
	 * 
	 * 子関連の先のFKカラムを削除し、さらにその子関連を再帰的にたどる。
	 * 
	 * ColumnIdMapも削除する。
	 * </PRE>
	 * 
	 * @param parent PKカラムを保持するエンティティ
	 * @param columnParent PKカラム
	 * @param limitChild 削除対象の子を指定する場合にセットする。
	 * @param limitRel 削除対象の関連を指定する場合にセットする。
	 */
	public static void removePkColumn(Entity parent, Column columnParent
			, Entity limitChild, BaseRelationship limitRel){
		if(parent == null || columnParent == null){
			return;
		}
		
		// PK以外は処理対象外
		if(columnParent.isIsPkColumn() == false){
			return;
		}

		// 子関連を取得
		List<BaseRelationship> list = RelationshipUtil.getRelationshipList(parent, 1);
		
		// Walks the same child relationships and limits as addPkColumn, but without the
		// relationship type checks; which children hold a copy is decided only by each
		// relationship's column id map.
		for(BaseRelationship rel : list){
			if(rel == null) continue;

			// 処理対象外
			if(limitRel != null){
				if(rel != limitRel){
					continue;
				}
			}
			
			Entity child = rel.getChild();
			
			if((limitChild != null)){
				if(rel instanceof Relationship){
					// 子関連(Relationship)の場合、子エンティティを対象とし一致しない場合は除外
					if(child != limitChild){
						
						continue;
					}
				}else if(rel instanceof Subrelationship){
					// 子エンティティの関連先は親方向からの追加済みのため処理しない。
					if((parent instanceof SubEntity) && (child != limitChild)){
						continue;
					}
				}
			}
			
			Column columnChild = null;

			Entity nextLimit = null;
			boolean isRemoved = true;
			
			// isRemoved stays true for a SubEntity, since its shared parent column is never
			// removed there, and the walk goes on below it with the same limit.
			if (child instanceof SubEntity) {
				// 子エンティティなら親側のPKColumnをそのまま扱う
				columnChild = columnParent;
				nextLimit = limitChild;
			}
			else {
				
				// 子エンティティのFKカラムを削除
				Map<String, String> map = rel.getColumnIdMap();
				String parentColumnId = columnParent.getUID();
				// A parent column never copied over this relationship has no map entry, so the
				// lookup yields null, removeFkColumn returns false and nothing further down is
				// touched.
				columnChild = findColumnByUID(child, map.get(parentColumnId));
				
				// Only a column actually taken out of the child is followed further down; one that
				// stays, being user-owned or still having other FK sources, keeps the copies made
				// from it below, and the map entry is deleted either way.
				isRemoved = removeFkColumn(parent, child, columnChild);
				
				
				// カラムid関連マップを削除
				UIDUtil.deleteUID(map, parentColumnId);
			}
			
			// さらに子エンティティの関連をたどる
			if(columnChild != null && isRemoved){
				removePkColumn(child, columnChild, nextLimit, null);
			}
		}
	}
	
	
	/**
	 * 子エンティティのFKカラムを更新する。
	 * 
	 * columnFromがPKの場合にFKとして更新する。
	 * 
	 * toエンティティ内のカラムでisFromOutでないカラムに対しては更新を行わない。
	 * 
	 * @param from		PKカラムを保持するエンティティ
	 * @param to		FKカラムを保持するエンティティ
	 * @param columnFrom	PKカラム
	 * @param map	カラムID変換マップ
	 * @return			FKカラム
	 */
	public static Column updateFkColumn(Entity from, Entity to, Column columnFrom
			, Map<String, String> map){
		
		// Returns null for missing input, for a non-key source, and when the mapped child column
		// is missing or is not a copy, which makes updatePkColumn stop going down that branch.
		if (from == null || to == null || columnFrom == null || map == null) {
			return null;
		}
		
		// PKカラムをFKでの複製
		if(columnFrom.isIsPkColumn()){

			String fromColumnId = columnFrom.getUID();

			// mapで保持する移動先IDからカラムを取得し、プロパティを更新
			Column columnNext = findColumnByUID(to, map.get(fromColumnId));
			
			// ユーザで自由に変更されているカラムは除外
			if(columnNext != null && columnNext.isIsFromOut()){
				// Only descriptive and type properties follow the key; the key, FK, auto-increment
				// and domain settings of the copy are left as they are.
				columnNext.setName(columnFrom.getName());
				columnNext.setAlias(columnFrom.getAlias());
				columnNext.setTypeId(columnFrom.getTypeId());
				columnNext.setNotNull(columnFrom.isNotNull());
				columnNext.setRemarks(columnFrom.getRemarks());
				columnNext.setDefaultVal(columnFrom.getDefaultVal());
				columnNext.setDescription(columnFrom.getDescription());
				columnNext.setLength(columnFrom.getLength());
				
				// 更新されたカラムをリスト内の同じ位置に入れ直す
				int index = to.getColumnList().indexOf(columnNext);
				to.getColumnList().remove(index);
				to.getColumnList().add(index, columnNext);

			}else{
				return null;
			}
			
			// 更新したエンティティを更新状態に
			IEditorPart editor = PluginUtil.getEditor();
			if((editor != null) && (editor instanceof DMDiagramEditor)){
				((DMDiagramEditor)editor).addUpdatedEntity(to);
			}
			return columnNext;
		}
		return null;
	}
	
	/**
	 * <PRE>
	 * PKカラムのプロパティ値変更伝搬。
	 * </PRE>
	 * @param parent 変更PKカラムを保持しているエンティティ
	 * @param column 変更の終わったカラム
	 */
	public static void updatePkColumn(Entity parent, Column column){
		if(parent == null || column == null){
			return;
		}
		
		// PK以外は処理対象外
		if(column.isIsPkColumn() == false){
			return;
		}

		// 子関連を取得
		List<BaseRelationship> list = RelationshipUtil.getRelationshipList(parent, 1);
		
		// Unlike addPkColumn there is no limit: every child relationship of the parent is visited.
		for(BaseRelationship rel : list){
			if(rel == null) continue;

			Entity child = rel.getChild();
			
			boolean isCopyToPk = true;

			if(rel instanceof Relationship){
				// 関連タイプ2の場合は処理対象外
				int type = ((Relationship)rel).getRelationshipType().getValue();
				if(type == RelationshipType.MANY_TO_MANY_VALUE){
					continue;
				}
				// 関連タイプ1の場合はPKとならないため、その先は更新しない
				if(type == RelationshipType.INDEPENDENT_VALUE){
					// For an independent relationship the child copy is still updated but the walk
					// stops there, matching addPkColumn, which copied it as a non-key column and
					// went no further.
					isCopyToPk = false;
				}
			}
			
			if(child != null){
				Column columnNext = null;

				// A SubEntity shares the parent's column object, so it needs no update of its own
				// and the same column is carried on.
				if (child instanceof SubEntity) {
					columnNext = column;
				}
				else {
					// 子エンティティのFKカラムのプロパティ値更新
					columnNext = updateFkColumn(parent, child, column, rel.getColumnIdMap());
				}
				
				// さらに子エンティティの関連をたどる
				if (isCopyToPk) {
					// A null result from updateFkColumn ends that branch at the null check of the
					// next call.
					updatePkColumn(child, columnNext);
				}
			}
		}
		
	}
	
	
	/**
	 *  カラム長を取得する。
	 */
	public static Long getColumnLength(Column column){
		if(column == null){
			return null;
		}
		String lenStr = column.getLength();
		
		if(StringUtil.isNullOrBlank(lenStr)){
			return null;
		}
		// The length string has the form length or length,scale: "10,2" and "10" both give 10.
		int pos = lenStr.indexOf(",");
		if(pos >= 0){
			lenStr = lenStr.substring(0,pos);
		}
		if(StringUtil.isNullOrBlank(lenStr)){
			return null;
		}
		// Text that is not a plain number makes Long.parseLong throw NumberFormatException, which
		// reaches the caller.
		return Long.parseLong(lenStr);
	}
	
	/**
	 * 有効桁数を取得する。
	 */
	public static Long getColumnScale(Column column){
		if(column == null){
			return null;
		}
		String lenStr = column.getLength();
		
		if(StringUtil.isNullOrBlank(lenStr)){
			return null;
		}
		// The scale is the part after the first comma: "10,2" gives 2, and a string without a
		// comma such as "10" gives null.
		int pos = lenStr.indexOf(",");
		if(pos >= 0){
			lenStr = lenStr.substring(pos + 1);
			if(StringUtil.isNullOrBlank(lenStr)){
				return null;
			}
			return Long.parseLong(lenStr);
		}else{
			return null;
		}
		
	}
	

	/**
	 * カラム情報をインターフェース情報に変換
	 */
	public static Interface column2Interface(
			DataTypePropUtil propUtil, Column column){

		propUtil.getDataType(column.getTypeId());
		// The column's domain item id is looked up under the producer id held by propUtil; only a
		// domain found this way can supply the model type.
		String domainItemId = column.getDomainItemId();
		IDomain domainIf = DomainDefComponentManager.getElementByItemId(
				propUtil.getProducerId(), domainItemId);

		PlatformModel pModel = null;
		
		if(domainIf != null){
			String modelDataType = domainIf.getModelDataType();
			pModel = PlatformModelUtil.getPrimitiveType(modelDataType);
		}
		
		// Columns without a domain, or whose domain model type does not map to a primitive
		// platform type, give no interface at all.
		if(pModel == null){
			// modelに関する設定が一切なし
			return null;
		}
		
		Interface inf = InterfaceCompositeUtil.createInterface(pModel);
		
		inf.setIsList(false);
		String name = null;
		if(domainIf != null){
			name = domainIf.getPhysicalName();
		}else{
			name = StringUtil.convertToXSDName(column.getName(), false);
		}
		// At this point a domain is present, so the variable takes the domain's physical name, and
		// the interface is made a nillable single value.
		inf.setVariableName(name);

		inf.setNillable(true);

		return inf;
	}
	
}
