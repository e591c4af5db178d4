/*
 * Supplies the text and, in project-property mode, the icon for a default-value column of an
 * Interface viewer. update sets nothing for rows whose data is not an Interface or whose type is
 * TYPE_XSD. In project-property mode, columnIndex decides what is shown: column 0 shows a
 * primitive or wrapper icon with the data type id, column 1 shows a class name, and column 2 shows
 * the default-value text. Outside that mode, every cell shows the default-value text from getText.
 * Class names for nillable entries come from a map supplied through setJavaClassMap.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

/**
 * 初期値列のラベルプロバイダ
 */
public class DefaultValueCellLabelProvider extends CellLabelProvider {

    /** プロジェクトオブジェクト */
    private IProject cProject;

    /** データタイプ編集部分の列の数 */
    private int columnIndex;

    /** プロジェクトプロパティのかどうかフラグ */
    private boolean isProjectProperty;

    /** ラッパークラスタイプマップ */
    private Map<String, String> javaClassMap = new HashMap<String, String>();

    /**
     * <TT>DefaultValueCellLabelProvider</TT>のインスタンスを生成します。
     * 
     * @param cProject プロジェクト
     * @param isProjectProperty プロジェクトプロパティのかどうかフラグ
     */
    public DefaultValueCellLabelProvider(IProject cProject,
            boolean isProjectProperty) {
        // Uses column index 0. Outside project-property mode the index is not consulted, and
        // inside it this choice shows the type icon and id.
        this(cProject, 0, isProjectProperty);
    }

    /**
     * <TT>DefaultValueCellLabelProvider</TT>のインスタンスを生成します。
     * 
     * @param cProject プロジェクト
     * @param columnIndex データタイプ編集部分の列の数
     * @param isProjectProperty プロジェクトプロパティのかどうかフラグ
     */
    public DefaultValueCellLabelProvider(IProject cProject, int columnIndex,
            boolean isProjectProperty) {
        this.cProject = cProject;
        this.columnIndex = columnIndex;
        this.isProjectProperty = isProjectProperty;
    }

    @Override
    public void update(ViewerCell cell) {
        // The item's data is the model object bound to the row; update only acts on Interface
        // data.
        Object obj = cell.getItem().getData();
        if (obj instanceof Interface) {
            if(((Interface)obj).getType() != InterfaceType.TYPE_XSD) {
                Interface interfaceModel = (Interface) cell.getItem().getData();
                if (isProjectProperty) {
                    cell.setImage(getColumnImage(interfaceModel, columnIndex));
                    cell.setText(getColumnText(interfaceModel, columnIndex));
                } else {
                    cell.setText(getText(interfaceModel));
                }
            }
        }
    }

    /**
     * Only column 0 gets an icon: non-nillable entries show the primitive icon and nillable ones
     * the wrapper icon. Every other column gets null, which means no image.
     */
    private Image getColumnImage(Object element, int columnIndex) {
        Interface interfaceModel = (Interface) element;
        if (columnIndex == 0) {
            if (!interfaceModel.isNillable()) {
                return Activator.getDefault()
                        .getImage("icons/primitive.gif");
            } else {
                return Activator.getDefault()
                        .getImage("icons/wrapper_class.gif");
            }
        }
        return null;
    }

    private String getColumnText(Object element, int col) {
        Interface interfaceModel = (Interface) element;
        // Casts the Interface's model's own model to PlatformModel. Its id serves as the data type
        // and its Java class name covers non-nillable entries.
        PlatformModel platformModel = ((PlatformModel) interfaceModel.getModel()
                .getModel());
        switch (col) {
        case 0:
            // データタイプ
            return platformModel.getId();

        case 1:
            // ラッパークラスタイプ
            if (interfaceModel.isNillable()) {
                // ラッパークラスタイプを表示
                return javaClassMap.get(platformModel.getId());
            } else {
                return platformModel.getJavaClassName();
            }

        case 2:
            // 初期値
            return getText(interfaceModel);
        }
        // Column indexes other than 0 to 2 get empty text.
        return "";
    }

    private String getText(Interface interfaceModel) {
        DefaultValueType defaultValueType = interfaceModel.getDefaultValueType();

        // A list entry always shows the instance-creation label, whatever default type is stored.
        if (interfaceModel.isIsList()) {
            return "インスタンス生成";
        }
        
        // A code with no case here shows the project-default prefix with nothing after it.
        switch (defaultValueType.getValue()) {
        // 初期値なし
        case DefaultValueType.TYPE_NOTHING_VALUE_VALUE:

            // プロジェクト設定
            // **************************************************************************************
            if (!isProjectProperty) {
                // Outside project-property mode, an unset default is shown as this project's
                // default for the entry, looked up with the project-property flag set to false.
                // Inside that mode, the plain no-default label is shown instead.
                return DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, false);
            }

            // プロジェクトプロパティ
            // **************************************************************************************
            return "初期値なし";

            // 設定された初期値
        case DefaultValueType.TYPE_DOMAIN_VALUE_VALUE:
        // Both show the stored default value through the combo label conversion.
        case DefaultValueType.TYPE_CUSTOMIZE_VALUE_VALUE:
            // A null stored value becomes empty text rather than being passed to the label
            // conversion.
            if (interfaceModel.getDefaultValue() == null) {
                return "";
            } else {
                return DefaultUtil.getComboBoxItemLabel(interfaceModel
                        .getDefaultValue());
            }

        // These fixed labels are the same strings DefaultValueEditingSupport returns from getValue
        // and matches in setValue, so a stored type shows the same text in both places.
        case DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE_VALUE:
            return "初期値(null)";
        case DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE_VALUE:
            return "初期値(true)";
        case DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE_VALUE:
            return "初期値(false)";

        // The current-date type shows the current-time label, whatever value is stored.
        case DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE_VALUE:
            return "現在の時刻";

        default:
            return "プロジェクトのデフォルト値を利用：";

        }

    }

    /**
     * ラッパークラスタイプを表すマップを設定します。
     * 
     * @param javaClassMap 設定するマップ
     */
    public void setJavaClassMap(Map<String, String> javaClassMap) {
        // Keeps the caller's map by reference, so later changes to it appear on the next update.
        this.javaClassMap = javaClassMap;
    }

}
