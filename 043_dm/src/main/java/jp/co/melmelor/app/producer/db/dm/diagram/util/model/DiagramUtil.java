/*
 * Static helpers for a data model diagram: selecting a domain in a separate viewer, deciding
 * whether the diagram's own data type list is still in use, and building one compound command that
 * moves the columns of every non-sub entity from diagram data types to project data types.
 * useDiagramDataType reads bit value 1 of the diagram's DB state. updateDataType maps each old
 * type ID through getNewDataTypeId and getDiagramDataType, clears the diagram list and sets that
 * same bit, so the check turns false once the command runs. The viewer handle is cached in a
 * static field that is shared across calls.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainAutoFinder;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DiagramCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IViewPart;

/**
 * Application Produceデータモデル ER図モデルDiagramUtil
 */
public class DiagramUtil {
	/** DomainDefViewerのビューID*/
	public final static String DDF_VIEWS_DOMAIN_DEF_VIEWER = "jp.co.eldeto.app.producer.ddf.views.DomainDefViewer";

	/** DomainDefViewerヘルパ*/
	private static DomainAutoFinder finder = null;
	
	/**更新メッセージのタイトル*/
	private static String lblUpdateTitle = ResourceMessages.getString("DMEditorStart_Title");
		
	/**旧データ型更新メッセージ*/
	private static String lblUpdateOldDataType = ResourceMessages.getString("DMEditorStart_UpdateOldDataType");

	/**DomainDefViewerでドメインを選択する*/
	public static void findDomain(final String domainId) {
		// The viewer is looked up once and then cached; if the view is not open, nothing is cached
		// and the next call looks again.
		if( finder == null ) {
			final IViewPart viewer = PluginUtil.findView(DDF_VIEWS_DOMAIN_DEF_VIEWER);
			if ( viewer == null ) {
				return;
			}
			// The view registered under this ID must implement DomainAutoFinder; any other class
			// makes this cast throw ClassCastException.
			finder = (DomainAutoFinder)viewer;
		}
		
		// When the finder reports itself disabled, the domain ID is dropped without error.
		if( finder.isEnabled() ) {
			finder.setDomain(domainId);
		}
	}
	
	/**ダイアグラム内のデータ型を使用するか判定する*/
	public static boolean useDiagramDataType(final DataModelDiagram diagram) {
		// A null diagram counts as not using diagram data types, so no migration is offered.
		if ( diagram == null ) {
			return false;
		}
		
		// Example: state 6 (binary 110) has the low bit clear, so the method returns true; state 7
		// returns false.
		final int state = diagram.getDbState();
		// bit 1 は旧データ型の更新済みフラグ
		if((state & 1) == 0) {
			return true;
		}
		
		return false;
	}

	/**旧データ型をプロジェクトのデータ型に置き換えるコマンドを作成する*/
	@SuppressWarnings("unchecked")
	public static Command updateDataType(final DataModelDiagram diagram, final TransactionalEditingDomain domain) {
		// The project gives the producer ID, which selects the project data type table that
		// receives mapped and newly added types.
		final IProject project = PluginUtil.getProjectByResource(diagram.eResource());
		final String producerId = ApplicationProducerProjectManager.getProducerId(project);
		final DataTypePropUtil propUtil = DataTypePropUtil.getInstance(producerId);
		
		//データ型ID変更
		final Map<String, String> map = new HashMap<String, String>();
		
		// All edits are gathered into one compound command and are run together.
		final CompoundCommand command = new CompoundCommand();
		final EntityCommandMaker commandMaker = new EntityCommandMaker(domain);
		
		// Sub entities are not visited, because getEntityList filters them out.
		final List<Entity> list = getEntityList(diagram);
		for(Entity entity : list) {
			// Type IDs are rewritten on the clone's columns; the clone's list is then passed to a
			// command built against the original entity.
			final Entity entityNew = EntityUtil.cloneEntity(entity);
			
			for(Column column : entityNew.getColumnList()) {
				final String uid = column.getTypeId();
				String idNew = "" ;
				// Example: two columns that share old ID A call getNewDataTypeId once, and the
				// second column reads the mapped ID from the map.
				if(map.containsKey(uid)) {
					idNew = map.get(uid);
				}
				else {
					idNew = getNewDataTypeId(diagram, propUtil, uid);
					map.put(uid, idNew) ;
				}
				
				column.setTypeId(idNew);
			}
			
			final Command cmdColumn = commandMaker.makeEntityColumnListUpdateCommand(entity, entityNew.getColumnList());
			// A null column command is skipped rather than added.
			if ( cmdColumn != null ) {
				command.add(cmdColumn);
			}
		}
		
		//データ型情報をクリアする
		final DiagramCommandMaker diagramCommandMaker = new DiagramCommandMaker(domain);
		// Once every column points at a project type, the diagram's data type list is replaced
		// with an empty list.
		final Command cmdClear = diagramCommandMaker.makeDataTypeListUpdateCommand(diagram, new ArrayList<DataType>());
		command.add(cmdClear);
		
		int dbState = diagram.getDbState();
		// Sets bit value 1 and keeps the other bits, so useDiagramDataType returns false
		// afterwards. Example: 4 becomes 5.
		dbState |= 1;
		
		final Command cmdState = diagramCommandMaker.makeDBStateUpdateCommand(diagram, dbState);
		command.add(cmdState);
		
		// The message command is appended last, after all data changes.
		final Command cmdMsg = commandMaker.makeMsgCommand(lblUpdateTitle, lblUpdateOldDataType);
		command.add(cmdMsg);
		
		return command;
	}

	/*旧データ型IDに対応する新しいデータ型IDを取得する*/
	private static String getNewDataTypeId(final DataModelDiagram diagram, final DataTypePropUtil propUtil, final String uid) {
		// Resolution order: an old ID that matches no diagram type maps to the project default
		// type; otherwise a project type with the same name is used; otherwise the old type is
		// cloned and added to the project.
		final DataType typeOld = getDiagramDataType(diagram, uid);
		if(typeOld == null) {
			return propUtil.getDefaultDataTypeId();
		}
		
		final String typeName = typeOld.getName();
		final String idNew = propUtil.getTypeIdByName(typeName);
		if( !StringUtil.isNullOrBlank(idNew)) {
			return idNew;
		}
		
		// The added type is registered through propUtil directly while this method runs, and it
		// gets model type "string" when the old type had none.
		final DataType typeNew = DataTypeUtil.cloneDataType(typeOld);
		if( StringUtil.isNullOrBlank(typeNew.getModelType())) {
			typeNew.setModelType("string");
		}
		
		propUtil.addDataType(typeNew);
		return typeNew.getUID();
	}

	/**ダイアグラム内のデータ型をUIDで取得する（UIDが空なら先頭のデータ型）*/
	@SuppressWarnings("unchecked")
	public static DataType getDiagramDataType(final DataModelDiagram diagram, final String uid) {
		if ( diagram == null ) {
			return null;
		}
		
		if ( diagram.getDataTypeList().size() == 0 ) {
			return null;
		}
		
		// A null or empty UID returns the first diagram data type instead of searching.
		if ( uid == null || uid.length() == 0 ) {
			return diagram.getDataTypeList().get(0);
		}
		
		// Linear search in list order; the first UID match is returned.
		for( DataType type : diagram.getDataTypeList() ) {
			if( uid.equals( type.getUID() ) ) {
				return type;
			}
		}
		
		return null;
	}

	/**サブエンティティを除くテーブル名リストを取得する*/
	public static String[] getTableNameList(final DataModelDiagram container) {
		// A null diagram yields null, not an empty array.
		if ( container == null ) {
			return null;
		}
		
		final List<Entity> listNew = new ArrayList<Entity>();
		
		for( Entity entity : container.getEntityList() ) {
			if ( ( entity instanceof SubEntity ) == false ) {
				listNew.add(entity);
			}
		}
		
		
		return NamedItemUtil.getDisplayNameList(listNew, false);
	}
	
	/**サブエンティティを除くエンティティリストを取得する*/
	public static List<Entity> getEntityList(final DataModelDiagram container) {
		// A null diagram yields null, not an empty list; otherwise the diagram's entity order is
		// kept.
		if ( container == null ) {
			return null;
		}
		
		final List<Entity> listNew = new ArrayList<Entity>();
		
		for( Entity entity : container.getEntityList()) {
			if ( ( entity instanceof SubEntity ) == false ) {
				listNew.add(entity);
			}
		}
		
		return listNew;
	}
}
