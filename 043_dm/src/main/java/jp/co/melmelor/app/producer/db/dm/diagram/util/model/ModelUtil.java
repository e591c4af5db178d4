/*
 * Finds the DataModelDiagram that holds a model object by climbing EMF containers, and uses that
 * lookup to read the diagram's edit type and to decide whether editing shows logical names, where
 * a preference can override the diagram. It also gets the editing domain from an edit policy's
 * host, and builds name lists and a combined entity-and-view list from a diagram.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.model.DatabaseDataModelManager;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.DBEditType;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Application Produceデータモデル モデル関連ユーティリティクラス
 */
public class ModelUtil {

	/**
	 * モデルを含むダイアグラムを取得する
	 * @param model モデル
	 * @return ダイアグラム、なければnull
	 */
	public static DataModelDiagram getDataModelDiagram(final EObject model) {
		if (model == null) {
			return null;
		}

		if (model instanceof DataModelDiagram) {
			return (DataModelDiagram) model;
		}

		// Walks up through eContainer until a diagram is found or the root is passed, so an object
		// outside any diagram gives null.
		EObject element = model;
		while (element != null) {
			if (element instanceof DataModelDiagram) {
				return (DataModelDiagram) element;
			}
			element = element.eContainer();
		}

		return null;
	}

	/**
	 * ソースまたはターゲットを含むダイアグラムを取得する
	 * @param source ソース
	 * @param target ターゲット
	 * @return ダイアグラム、なければnull
	 */
	public static DataModelDiagram getDataModelDiagram(final EObject source, final EObject target) {
		// Source is tried first; target is used only when source has no enclosing diagram.
		DataModelDiagram diagram = getDataModelDiagram(source);

		if (diagram == null) {
			diagram = getDataModelDiagram(target);
		}

		return diagram;
	}

	/**
	 * 編集ポリシーのホストから編集ドメインを取得する
	 * @param editPolicy 編集ポリシー
	 * @return 編集ドメイン
	 */
	public static TransactionalEditingDomain getEditingDomain(final EditPolicy editPolicy) {
		// The host must be an IGraphicalEditPart, or this cast throws ClassCastException.
		final IGraphicalEditPart editPart = (IGraphicalEditPart) editPolicy.getHost();
		return editPart.getEditingDomain();
	}

	/**
	 * テーブル名リストを取得する
	 * @param diagram ダイアグラム
	 * @param showLogical 論理名を表示するか
	 * @return テーブル名リスト
	 */
	public static String[] getTableNameList(final DataModelDiagram diagram, final boolean showLogical) {
		return DatabaseDataModelManager.getTableNameList(diagram, showLogical);
	}

	/**
	 * モデルを含むダイアグラムの編集タイプを取得する
	 * @param model モデル
	 * @return 編集タイプ、なければnull
	 */
	public static DBEditType getEditType(final EObject model) {
		// A null model, or a model with no enclosing diagram, gives null.
		if(model != null){
			final DataModelDiagram dataModelDiagram = getDataModelDiagram(model);
			if(dataModelDiagram != null){
				return dataModelDiagram.getEditType();
			}
		}

		return null;
	}

	/**
	 * 論理表示で編集するか判定する（設定で外部指定されていれば設定値を優先する）
	 * @param model モデル
	 * @return 論理表示ならtrue
	 */
	public static boolean isLogicalEditType(final EObject model) {
		// Starts as logical, so with no diagram or edit type the result is true.
		boolean isLogical = true;
		
		IPreferenceStore store = DMDiagramEditorPlugin.getInstance().getPreferenceStore();
		boolean setOutside = store.getBoolean("setLogicalOutside");
		// When setLogicalOutside is true, the showLogicalView preference decides and the model is
		// not read.
		if ( setOutside ) {
			isLogical = store.getBoolean("showLogicalView");
		}else{
			final DBEditType editType = getEditType(model);
			if( editType != null){
				// With no diagram or edit type the default stays logical.
				isLogical = editType.getValue() == DBEditType.LOGICAL_VALUE;
			}
		}
		return isLogical;
	}

	/**
	 * エンティティとビューの表示名リストを取得する
	 * @param diagram ダイアグラム
	 * @param isLogical 論理名を表示するか
	 * @return 表示名リスト
	 */
	public static String[] getDiagramNameList(final DataModelDiagram diagram, final boolean isLogical) {
		if ( diagram == null ) {
			return null;
		}

		// Entity names come first, then view names, each in its list's order.
		String[] entityName = NamedItemUtil.getDisplayNameList(diagram.getEntityList(), isLogical);
		String[] viewName = NamedItemUtil.getDisplayNameList(diagram.getViewList(), isLogical);
		return StringListUtil.combineList( entityName, viewName );
	}

	/**
	 * エンティティとビューをまとめたリストを取得する
	 * @param diagram ダイアグラム
	 * @return エンティティとビューのリスト
	 */
	public static List<NamedItem> getEntityAndViewList(final DataModelDiagram diagram) {
		// A null diagram yields null, not an empty list.
		if ( diagram == null ) {
			return null;
		}

		final List<Entity> entityList = diagram.getEntityList();
		final List<View> viewList = diagram.getViewList();

		// Entities come first, then views; the list is new, so adding to it leaves the diagram's
		// own lists unchanged.
		final List<NamedItem> list = new ArrayList<NamedItem>();
		list.addAll(entityList);
		list.addAll(viewList);

		return list;
	}

}
