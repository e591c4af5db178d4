/*
 * Turns domains or XSD element declarations dropped onto an entity node into new columns.
 * getDropObjectsCommand resolves each dropped object to a domain, validates the whole set, and
 * stops at the first failed check. In that case it returns a message command from
 * EntityCommandMaker with localized text, filled in by replacing the {0}, {1} and {2}
 * placeholders, instead of a model change. Only when every check passes does it create one column
 * per domain and wrap a single column-list add for the original entity. understandsRequest limits
 * this policy to drop-objects requests.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.xsd.XSDElementDeclaration;

public class DropDomainToEntityEditPolicy extends DragDropEditPolicy {

	/** タイトル */
	private static String lblTitle = ResourceMessages.getString("DropDomainError_Title");

	/** エラーメッセージ：ドメインが存在しません */
	private static String lblNoDomain = ResourceMessages.getString("DropDomainError_NoDomain");
	
	/** エラーメッセージ：ドロップ出来ないプロジェクトのドメインです */
	private static String lblInvalidProject = ResourceMessages.getString("DropDomainError_InvalidProject");

	/** エラーメッセージ：プロパティエディタ用：ドロップ出来ないプロジェクトのドメインです */
	private static String lblInvalidProjectEntity = ResourceMessages.getString("DropPropertyError_InvalidProject");
	
	/** エラーメッセージ：共通ディレクトリか? */
	private static String lblCommonXSD = ResourceMessages.getString("DropEntityError_CommonXSD");
	
	/** エラーメッセージ：使用可否 */
	private static String lblNotUseInSql = ResourceMessages.getString("DropDomainError_NotUseInSql");
	
	/** エラーメッセージ：プロパティエディタ用：使用可否 */
	private static String lblNotUseInSqlProperty = ResourceMessages.getString("DropPropertyError_NotUseInSql");
	
	/** エラーメッセージ：同じカラム論理名 */
	private static String lblSameColumnName = ResourceMessages.getString("DropDomainError_SameColumnName");

	/** エラーメッセージ：ドメイン重複 */
	private static String lblDomainExist = ResourceMessages.getString("DropDomainError_DomainExist");

	/** エラーメッセージ：別名重複 */
	private static String lblAliasExist = ResourceMessages.getString("DropDomainError_AliasExist");

	/** エラーメッセージ：カラム重複 */
	private static String lblColumnExist = ResourceMessages.getString("DropDomainError_ColumnExist");

	/** エラーメッセージ：物理名重複 */
	private static String lblNameExist = ResourceMessages.getString("DropDomainError_NameExist");

	@Override
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		// The host must be an EntityEditPart with both an entity and an editing domain; otherwise
		// the drop is refused.
		Entity entityOld = null;
		TransactionalEditingDomain domain = null;
		if (getHost() instanceof EntityEditPart) {
			EntityEditPart entityEditPart = (EntityEditPart) getHost();
			entityOld = entityEditPart.getEntity();
			domain = entityEditPart.getEditingDomain();
			if (entityOld == null || domain == null) {
				return UnexecutableCommand.INSTANCE;
			}
		} else {
			return UnexecutableCommand.INSTANCE;
		}

		// プロデューサID取得
		String producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());
		// Both helpers are keyed by the producer ID of the active project, so the data-type and
		// domain lookups follow that project.
		DataTypePropUtil propUtil = DataTypePropUtil.getInstance(producerId);
		DomainUtil domainUtil = DomainUtil.getInstance(producerId);
		EntityCommandMaker cmdMaker = new EntityCommandMaker(domain);
		List<?> dmnList = (List<?>) request.getObjects();
		// A null or empty drop is refused before any work is done.
		if (dmnList == null || dmnList.size() == 0) {
			return UnexecutableCommand.INSTANCE;
		}

		CompoundCommand command = new CompoundCommand();
		// Within this method the clone is used only as the owner passed when creating columns; the
		// actual change is applied through the command to entityOld.
		Entity entityNew = EntityUtil.cloneEntity(entityOld);

		// ドロップされたXSDまたはドメインのリストを確定する
		List<IDomain> selectDomains = new ArrayList<IDomain>();
		// Dropped objects of other types are ignored; if none of them resolves to a domain, the
		// size check below returns UnexecutableCommand.
		for (Object obj : dmnList) {
			if (obj instanceof IDomain) {
				IDomain dmn = (IDomain) obj;
				selectDomains.add(dmn);
			} else if (obj instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsd = (XSDElementDeclaration) obj;
				// 共通ディレクトリのチェック
				IFile file = PluginUtil.getIFileByResource(xsd.eResource());
				// XSD declarations are checked in this order: common directory, project
				// permission, a domain existing for the XSD name as physical name, and the
				// domain's SQL-use flag. Message placeholder {0} receives the XSD name and {1} the
				// domain's logical name.
				if (XSDUtil.isCommonXSDFile(producerId, file)) {
					return cmdMaker.makeMsgCommand(
							lblTitle, lblCommonXSD);
				}
				// プロジェクトのチェック
				if(!XSDUtil.canDropEntity(producerId, file)){
					String msg = lblInvalidProjectEntity.replace("{0}", xsd.getName());
					return cmdMaker.makeMsgCommand(
							lblTitle, msg);
				}
				// ドメインチェック(XSD⇒カラム定義)
				IDomain dmn = domainUtil.getDomainByPhysicalName(xsd.getName());
				if (dmn == null) {
					// ドメインが存在しません
					String msg = lblNoDomain.replace("{0}", xsd.getName());
					return cmdMaker.makeMsgCommand(
							lblTitle, msg);
				} else if (!dmn.isUseInSqlFlg()) {
					// SQLで使用されていません。
					String msg = lblNotUseInSqlProperty.replace("{0}", xsd.getName());
					msg = msg.replace("{1}", dmn.getLogicalName());
					return cmdMaker.makeMsgCommand(
							lblTitle, msg);
				} else {
					selectDomains.add(dmn);
				}
			}
		}
		if (selectDomains.size() <= 0) {
			return UnexecutableCommand.INSTANCE;
		}
		
		// 選択したドメインにはカラム論理名が同一なドメインが存在しないかチェック
		for (IDomain dmn : selectDomains) {
			// Compares every ordered pair of selected domains and skips a pair only when it is the
			// same instance. For example, two distinct domains A and B that both yield column name
			// X are rejected with A's and B's logical names and X in the message.
			String columnName = DomainUtil.getColumnName(dmn);
			for (IDomain dmn2 : selectDomains) {
				String columnName2 = DomainUtil.getColumnName(dmn2);
				if (dmn != dmn2 && columnName.equals(columnName2)) {
					String msg = lblSameColumnName.replace("{0}", dmn.getLogicalName());
					msg = msg.replace("{1}", dmn2.getLogicalName());
					msg = msg.replace("{2}", columnName);
					return cmdMaker.makeMsgCommand(
							lblTitle, msg);
				}
			}
		}

		// 既にエンティティに存在していないかチェックする
		List<String> aliasList = EntityUtil.getColumnNameList(entityOld, true);
		List<String> columnNameList = EntityUtil.getColumnNameList(entityOld, false);
		List<String> physicalNameList = EntityUtil.getPhysicalNameList(entityOld);
		// Lists are computed once from entityOld, so each domain is checked against the existing
		// columns only. Duplicates within the same drop are caught by the pairwise column-name
		// check above.
		for (IDomain dmn : selectDomains) {
			if (!DomainUtil.canDropIDomain(producerId, dmn)) {
				// ドロップ出来ないプロジェクトのドメインです
				String msg = lblInvalidProject.replace("{0}", dmn.getLogicalName());
				return cmdMaker.makeMsgCommand(
						lblTitle, msg);
			}
			// XSD-sourced domains already passed this flag check with the property message; this
			// check catches domains that were dropped directly.
			if (!dmn.isUseInSqlFlg()) {
				// SQLで使用されていません。
				String msg = lblNotUseInSql.replace("{0}", dmn.getLogicalName());
				return cmdMaker.makeMsgCommand(
						lblTitle, msg);
			}
			// A domain already used by the entity is refused before any name comparison is made.
			if (EntityUtil.hasDomain(entityOld, dmn)) {
				String msg = lblDomainExist.replace("{0}", dmn.getLogicalName());
				return cmdMaker.makeMsgCommand(
						lblTitle, msg);
			}
			
			String logicalName = dmn.getLogicalName();
			// The logical name is compared with the list that getColumnNameList returns when its
			// flag is true, reported with the alias message.
			if (aliasList.contains(logicalName)) {
				String msg = lblAliasExist.replace("{0}", dmn.getLogicalName());
				return cmdMaker.makeMsgCommand(
						lblTitle, msg);
			}
			String columnName = DomainUtil.getColumnName(dmn);
			if (columnNameList.contains(columnName)) {
				String msg = lblColumnExist.replace("{0}", columnName);
				return cmdMaker.makeMsgCommand(
						lblTitle, msg);
			}
			String physicalName = dmn.getPhysicalName();
			if (physicalNameList.contains(physicalName)) {
				String msg = lblNameExist.replace("{0}", physicalName);
				return cmdMaker.makeMsgCommand(
						lblTitle, msg);
			}
		}

		// カラム追加
		List<IDomain> dropDomains = new ArrayList<IDomain>();
		List<Column> newColumnList = new ArrayList<Column>();
		// Columns are created in drop order, one per selected domain.
		for (IDomain dmn : selectDomains) {
			Column column = ColumnUtil.createColumnByDomain(propUtil, entityNew, dmn);
			newColumnList.add(column);
			dropDomains.add(dmn);
		}
		// One command adds all new columns to the original entity. If it is null the compound
		// stays empty, and an empty CompoundCommand cannot execute, so the drop is refused.
		Command cmdColumnUpdate = cmdMaker.makeEntityColumnListAddCommand(entityOld, newColumnList);
		if (cmdColumnUpdate != null) {
			command.add(cmdColumnUpdate);
		}
		return command;
	}

	/**
	 * Answers true only for REQ_DROP_OBJECTS, so every other request type is left to other
	 * policies.
	 */
	@Override
	public boolean understandsRequest(Request request) {
		if (RequestConstants.REQ_DROP_OBJECTS.equals(request.getType())) {
			return true;
		}
		return false;
	}
}
