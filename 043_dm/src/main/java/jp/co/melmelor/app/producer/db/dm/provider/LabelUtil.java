/*
 * Derives a display name for a named model item, choosing its alias or its name by whether the
 * enclosing diagram is in logical edit mode. The mode is found by walking up the containment chain
 * to the nearest DataModelDiagram.
 */
package jp.co.melmelor.app.producer.db.dm.provider;

import jp.co.melmelor.app.producer.db.dm.DBEditType;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.NamedItem;

import org.eclipse.emf.ecore.EObject;

/**
 * ラベル用のユーティリティクラス。
 *
 */
public class LabelUtil {
	/**
	 * ラベルを取得する
	 */
	public static String getLabel(final  Object obj){
		// Null input and objects that are not a NamedItem give null, whereas a NamedItem always
		// gets a non-null string.
		if(obj == null){
			return null;
		}else if(obj instanceof NamedItem){
			final NamedItem item = (NamedItem)obj;

			// 編集種別を取得
			final boolean isLogical = isLogicalEditType(item);

			// 表示名を取得
			return getDisplayName(isLogical, item);
		}else{
			// それ以外はnullとする
			return null;
		}

	}

	/**
	 * 表示名を取得する
	 * @param isLogical 論理編集の場合はtrue、物理編集の場合はfalse
	 * @param item アイテム
	 * @return 表示名
	 */
	public static String getDisplayName(final boolean isLogical,
			final NamedItem item) {
		String name = null;
		if (isLogical) {
			name = item.getAlias();
		} else {
			name = item.getName();
		}
		// In logical mode, an item with no alias shows as an empty string rather than null.
		if (null == name) {
			name = "";
		}
		return name;
	}
	/**
	 * DataModelDiagramを取得する。
	 */
	public static DataModelDiagram getDataModelDiagram(final EObject source){
		// The walk starts at source itself, so a diagram passed in returns itself. A null source,
		// or a chain with no diagram, yields null.
		for (EObject element = source ; element !=null ;element = element.eContainer()) {
			if(element instanceof DataModelDiagram){
				return (DataModelDiagram)element;
			}
		}
		return null;
	}
	/**
	 * 編集種別が論理か判定する。
	 * @return 論理の場合はtrue。物理の場合はfalse。
	 */
	public static boolean isLogicalEditType(final EObject source){
		final DataModelDiagram diagram = getDataModelDiagram(source);
		// With no enclosing diagram, or with any edit type other than LOGICAL, the result is false
		// and names are used.
		if(diagram != null && DBEditType.LOGICAL.equals(diagram.getEditType())){
			return true;
		}
		return false;
	}
}
