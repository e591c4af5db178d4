/*
 * A cell modifier for view-reference rows whose editing depends on the reference type. ENTITY
 * references allow only ALIAS, and every other type allows NAME and ALIAS. For NAME, an ENTITY
 * reference shows the name of the entity found in the diagram by its UID. Other references show
 * their sub-query SQL. modify writes the new text to the TableItem and the ViewReference. For
 * alias edits it also tells the owning EditViewReferencePanel.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditViewReferencePanel;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * ビューリファレンスのテーブルのセルの Modifier.
 */
public class ViewReferenceCellModifier implements ICellModifier {
	private String[] columnNames = null;
	/**
	 * Panel that holds the table; it is told about alias changes.
	 */
	private EditViewReferencePanel panel = null;

	/**
	 * 編集可能なカラムのキー（エイリアスだけ）
	 */
	private final static String[] EDITABLE_COLUMNS_ALIAS = new String[]{
		"ALIAS"
	};
	/**
	 * 編集可能なカラムのキー（名前とエイリアス)
	 */
	private final static String[] EDITABLE_COLUMNS = new String[]{
		"NAME", "ALIAS"
	};

	/**
	 * コンストラクタ
	 * @param columnNames カラムのキー
	 * @param panel テーブルを持つ EditViewReferencePanel
	 */
	public ViewReferenceCellModifier(String[] columnNames, EditViewReferencePanel panel){
		this.panel = panel;
		this.columnNames = columnNames;
	}

	/**
	 * {@inheritDoc}.
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	@Override
	public boolean canModify(Object element, String property) {
		// An ENTITY reference's name comes from the entity, so only its alias is editable here.
		if(((ViewReference)element).getReferenceType() == ReferenceType.ENTITY){
			return StringListUtil.inList(EDITABLE_COLUMNS_ALIAS, property);
		} else {
			return StringListUtil.inList(EDITABLE_COLUMNS, property);
		}
	}

	/**
	 * {@inheritDoc}.
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	@Override
	public Object getValue(Object element, String property) {
		ViewReference viewRef = (ViewReference) element;

		if(property.equals("NAME")){
			if(((ViewReference)element).getReferenceType() == ReferenceType.ENTITY){
				// Resolves the diagram from the reference's parent view, then looks up the entity
				// in it by the stored entity id.
				DataModelDiagram diagram = ModelUtil.getDataModelDiagram(viewRef.getParentView());
				Entity entity = EntityUtil.findEntityByUID(diagram, viewRef.getEntityId());
				return entity.getName();
			} else {
				return viewRef.getSubQuerySql();
			}
		}
		if(property.equals("ALIAS")){
			return viewRef.getRefAlias();
		}
		return "";
	}


	/**
	 * {@inheritDoc}.
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	@Override
	public void modify(Object element, String property, Object value) {
		TableItem tableItem = (TableItem) element;
		ViewReference viewRef = (ViewReference) tableItem.getData();
		// Cell index comes from the position of the property key in columnNames, the same mapping
		// the table was built with.
		int viewRefIndex = StringListUtil.indexOf(columnNames, property);

		if(property.equals("ALIAS")){
			String alias = (String) value;
			tableItem.setText(viewRefIndex, alias);
			viewRef.setRefAlias(alias);
			// Called after setRefAlias, so the panel sees the new alias on the model.
			panel.updateRefAlias(viewRef);
		}
		// NAME edits are stored only for SUB_QUERY references, as the sub-query SQL; for any other
		// type the new value is not written.
		if(viewRef.getReferenceType() == ReferenceType.SUB_QUERY){
			if(property.equals("NAME")){
				String name = (String) value;
				tableItem.setText(viewRefIndex, name);
				viewRef.setSubQuerySql(name);
			}
		}
	}
}
