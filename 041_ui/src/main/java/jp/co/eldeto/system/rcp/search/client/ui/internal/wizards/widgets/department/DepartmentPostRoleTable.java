/*
 * Defines the columns for a main/sub table in which each row is a MainSubModel: the main model is
 * a DepartmentModel, and the sub model is either a PostModel or a RoleModel. getFields supplies
 * three columns in a fixed order: an empty placeholder, the department name, and a post or role
 * column. The department name column is the default sort column and sorts ascending. The post or
 * role column looks at the runtime type of the sub model to pick both its text and its icon. Each
 * column's getPropertyName names the row property it reads, either mainModel or subModel.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractMainSubTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MainSubModel;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * 部署・役職・ロールを表示するテーブルです。
 */
class DepartmentPostRoleTable extends AbstractMainSubTable {
    private TableField[] FIELDS;

    /**
     * 引数付きのコンストラクタ
     * @param parent 親のコンポジット
     * @param style このウィジェットのスタイル
     */
    public DepartmentPostRoleTable(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * カラム情報一覧を取得します。
     */
    @Override
    protected TableField[] getFields() {
        // The array is built on the first call and the same instance is returned afterwards, so
        // the column objects, and the image registry of the last column, are created only once per
        // table.
        if (FIELDS == null) {
            // Array order is column order, so the placeholder is column 0, the department is
            // column 1 and the post or role is column 2.
            FIELDS = new TableField[] { new DummyField(), new DepartmentField(), new PostOrRoleField() };
        }
        return FIELDS;
    }

    /**
     * ダミーのフィールド
     */
    private class DummyField extends TableField {
        /**
         * The placeholder column shows an empty header, has weight 0 and cannot be resized, and
         * every cell in it is an empty string.
         */
        public String getColumnHeaderText() {
            return "";
        }

        public int getColumnWeight() {
            return 0;
        }

        public boolean isColumnResizable() {
            return false;
        }

        public String getText(Object model) {
            return "";
        }

        public String getPropertyName() {
            return "mainModel";
        }
    }

    /**
     * 部署のカラム情報クラスです。
     */
    private class DepartmentField extends TableField {
        public String getColumnHeaderText() {
            return Messages.getString("widget.column.department");
        }

        public int getColumnWeight() {
            return 80;
        }

        public boolean isDefaultSortColumn() {
            return true;
        }

        public int getDefaultSortDirection() {
            return SWT.UP;
        }

        public String getText(Object model) {
            String result = "";

            // A null row, or a department with a null name, shows as an empty string. A non-null
            // row must be a MainSubModel whose main model is a DepartmentModel, otherwise the
            // casts throw ClassCastException.
            if (model != null) {
                DepartmentModel department = (DepartmentModel) ((MainSubModel) model).getMainModel();

                if (department.getDepartmentName() != null) {
                    result = department.getDepartmentName();
                }
            }

            return result;
        }

        public String getPropertyName() {
            return "mainModel";
        }
    }

    /**
     * 役職・ロールのカラム情報クラスです。
     */
    private class PostOrRoleField extends TableField {
        /**
         * Each PostOrRoleField has its own registry, so the two icons are loaded at most once for
         * each column object.
         */
        private final ImageRegistry imageRegistry = new ImageRegistry();

        /**
         * Each icon is created the first time it is asked for, using Display.getCurrent(), so this
         * must run on the SWT UI thread. The PNGs are read from the /icons/ path through this
         * class's resource lookup.
         */
        private ImageRegistry getImageRegistry() {
            if (imageRegistry.get("post") == null) {
                imageRegistry.put("post", new Image(Display.getCurrent(), getClass().getResourceAsStream("/icons/post.png")));
            }
            if (imageRegistry.get("role") == null) {
                imageRegistry.put("role", new Image(Display.getCurrent(), getClass().getResourceAsStream("/icons/role.png")));
            }

            return imageRegistry;
        }

        public String getColumnHeaderText() {
            return Messages.getString("widget.column.postOrRole");
        }

        public int getColumnWeight() {
            return 80;
        }

        public String getText(Object model) {
            String result = "";

            // Example: a sub model that is a PostModel named "Manager" shows "Manager", and a
            // RoleModel shows its display name. A null sub model, any other type, or a null name
            // shows "".
            if (model != null) {
                // 役職の場合
                Object sub = ((MainSubModel) model).getSubModel();
                if (sub != null) {
                    if (sub instanceof PostModel) {
                        PostModel post = (PostModel) sub;
                        if (post.getPostName() != null) {
                            result = post.getPostName();
                        }
                        // ロールの場合
                    } else if (sub instanceof RoleModel) {
                        RoleModel role = (RoleModel) sub;
                        if (role.getDisplayName() != null) {
                            result = role.getDisplayName();
                        }
                    }
                }
            }

            return result;
        }

        public Image getImage(Object model) {
            // This uses the same type dispatch as getText: the "post" icon for PostModel, the
            // "role" icon for RoleModel, and null (no icon) for anything else or for a null row.
            if (model != null) {
                Object sub = ((MainSubModel) model).getSubModel();

                if (sub != null) {
                    // 役職の場合
                    if (sub instanceof PostModel) {
                        return getImageRegistry().get("post");
                        // ロールの場合
                    } else if (sub instanceof RoleModel) {
                        return getImageRegistry().get("role");
                    }
                }
            }

            return null;
        }

        public String getPropertyName() {
            return "subModel";
        }
    }
}
