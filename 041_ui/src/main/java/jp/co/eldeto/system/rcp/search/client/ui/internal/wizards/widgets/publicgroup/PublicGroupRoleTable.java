/*
 * Shows public group and role pairs in a three-column table built on AbstractMainSubTable. Each
 * row model is a MainSubModel whose main side is a PublicGroupModel and whose sub side is a
 * RoleModel. The group name column reads the main side and the role column reads the sub side. A
 * fixed zero-weight column comes first, and rows sort by group name ascending by default.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractMainSubTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MainSubModel;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * 公開グループとロールが結びついたテーブル。
 */
class PublicGroupRoleTable extends AbstractMainSubTable {

	/**
	 * コンストラクタ
	 */
	public PublicGroupRoleTable(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * The field has no initializer, so a value set by getFields is kept even if getFields is first
	 * called from the superclass constructor, before this class's field initializers run.
	 */
	private TableField[] FIELDS;

	@Override
	protected TableField[] getFields() {
		// The array is built once and reused, so every call returns the same column objects in the
		// same order.
		if(FIELDS == null) {
			FIELDS = new TableField[] {
					new DummyField(),
					new PublicGroupNameField(),
					new RoleField()
			};
		}
		return FIELDS;
	}

	/**
	 * ダミーカラム
	 */
	private class DummyField extends TableField {
		@Override public String getColumnHeaderText() {return "";}
		/**
		 * Zero weight and no resizing keep this column from taking visible width.
		 */
		@Override public int getColumnWeight() {return 0;}
		@Override public boolean isColumnResizable() {return false;}
		@Override public String getText(Object model) {return "";}
		@Override
		public String getPropertyName() {
			return "mainModel";
		}
	}

	/**
	 * 公開グループ名カラム
	 */
	private class PublicGroupNameField extends TableField {
		@Override public String getColumnHeaderText() {return Messages.getString("widget.column.groupName");}
		@Override public int getColumnWeight() {return 80;}
		@Override public boolean isDefaultSortColumn() {return true;}
		@Override public int getDefaultSortDirection() {return SWT.UP;}
		@Override
		public String getText(Object model) {
			String result = "";
			if(model != null) {
				@SuppressWarnings("unchecked")
				PublicGroupModel group = ((MainSubModel<PublicGroupModel, RoleModel>) model).getMainModel();
				if(group != null) {
					if(group.getPublicGroupName() != null) {
						result = group.getPublicGroupName();
					}
				}
			}
			return result;
		}
		@Override
		public String getPropertyName() {
			return "mainModel";
		}
	}

	/**
	 * ロールカラム
	 */
	private class RoleField extends TableField {
		/**
		 * The no-argument ImageRegistry needs an SWT Display on the current thread, so RoleField
		 * instances must be created on the UI thread.
		 */
		private final ImageRegistry imageRegistry = new ImageRegistry();
		private ImageRegistry getImageRegistry() {
			// The icon is loaded from the classpath on first use and then served from the
			// registry; Display.getCurrent() returns non-null only on the UI thread.
			if(this.imageRegistry.get("role") == null) {
				this.imageRegistry.put("role", new Image(Display.getCurrent(), getClass().getResourceAsStream("/icons/role.png")));
			}
			return this.imageRegistry;
		}

		@Override public String getColumnHeaderText() {return Messages.getString("widget.column.role");}
		@Override public int getColumnWeight() {return 80;}
		@Override
		public String getText(Object model) {
			String result = "";
			if(model != null) {
				@SuppressWarnings("unchecked")
				RoleModel role = ((MainSubModel<PublicGroupModel, RoleModel>) model).getSubModel();
				if(role != null) {
					if(role.getDisplayName() != null) {
						result = role.getDisplayName();
					}
				}
			}
			return result;
		}
		@Override
		public Image getImage(Object model) {
			if(model != null) {
				@SuppressWarnings("unchecked")
				RoleModel role = ((MainSubModel<PublicGroupModel, RoleModel>) model).getSubModel();
				if(role != null) {
					// Only rows that have a role get the icon; a row whose sub model is null shows
					// empty text and no image.
					return getImageRegistry().get("role");
				}
			}
			return null;
		}
		@Override
		public String getPropertyName() {
			return "subModel";
		}
	}
}
