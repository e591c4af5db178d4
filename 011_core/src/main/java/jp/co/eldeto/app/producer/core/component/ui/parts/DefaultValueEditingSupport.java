/*
 * Edits an Interface's default value in a table or tree cell through a combo of fixed labels and,
 * for some types, typed text. getCellEditor builds a new ObjectComboBoxCellEditor whose items come
 * from getComboBoxContents, chosen by list, wrapper, boolean and nillable checks. getValue turns
 * the stored DefaultValueType into one of those labels, and setValue parses the chosen string back
 * into a type and value. The labels must stay identical across the three methods, because setValue
 * matches on the strings. In project-property mode, each parsed choice is also written in encoded
 * form into a map, and changes are reported to the owning form part.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.AbstractFormPart;

/**
 * 初期値設定のエディタクラス
 * 
 */
public class DefaultValueEditingSupport extends EditingSupport {

    /** カラムのビューア */
    private ColumnViewer cViewer;

    /** オブジェクトコンボボックスセルエディタ */
    private ObjectComboBoxCellEditor comboBoxCellEditor;

    /** プロジェクト */
    private IProject cProject;

    /** 本クラスを所有するFormPart。ない場合はnull */
    private AbstractFormPart formPart;

    /**
     * When true, project default lookups receive this flag, and setValue also records each choice
     * under a key in the caller's map.
     */
    private boolean isProjectProperty = false;

    /**
     * コンストラクタ
     * 
     * @param cViewer ツリーコラムビューア
     */
    public DefaultValueEditingSupport(ColumnViewer cViewer, IProject cProject,
            AbstractFormPart formPart, boolean isProjectProperty) {
        super(cViewer);
        this.cViewer = cViewer;
        this.cProject = cProject;
        this.formPart = formPart;
        this.isProjectProperty = isProjectProperty;
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
     */
    @Override
    protected boolean canEdit(Object element) {
        // Uses the same test getCellEditor applies before building a populated editor: only
        // non-XSD Interface elements are editable.
        if(element instanceof Interface && ((Interface)element).getType()!=InterfaceType.TYPE_XSD){
            return true;
        } else {
            return false;
        }

    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
     */
    @Override
    protected CellEditor getCellEditor(Object element) {
        if(element instanceof Interface && ((Interface)element).getType()!=InterfaceType.TYPE_XSD){
            Composite composite = null;

            // The editor's parent is the viewer's Tree; any viewer that is not a TreeViewer is
            // cast to TableViewer and its Table is used instead.
            if (cViewer instanceof TreeViewer) {
                composite = ((TreeViewer) cViewer).getTree();
            } else {
                composite = ((TableViewer) cViewer).getTable();
            }

            Interface interfaceModel = (Interface) element;

            // Only primitive entries get a populated editor. Everything else falls through to the
            // empty editor at the end.
            if (interfaceModel.getType() == InterfaceType.TYPE_PRIMITIVE) {

                // ブーリアン型以外は入力可能
                if (!DefaultUtil.isBoolean(interfaceModel.getModel().getId())) {

                    // A non-boolean primitive whose default is already a customized value gets a
                    // typeable combo, so the value can be changed in place. The other branches
                    // create read-only combos that allow only the listed labels.
                    if (interfaceModel.getDefaultValueType() == DefaultValueType.TYPE_CUSTOMIZE_VALUE) {

                        comboBoxCellEditor = new ObjectComboBoxCellEditor(
                                composite, getComboBoxContents(interfaceModel));

                    } else {

                        comboBoxCellEditor = new ObjectComboBoxCellEditor(
                                composite, getComboBoxContents(interfaceModel),
                                SWT.READ_ONLY);

                    }
                    // 以外
                } else {

                    // Booleans are always read-only, since their choices are the project default
                    // plus the null, true and false labels.
                    comboBoxCellEditor = new ObjectComboBoxCellEditor(
                            composite, getComboBoxContents(interfaceModel),
                            SWT.READ_ONLY);
                }
                // The editor is kept in the field before it is returned, because setValue later
                // reads its dirty state.
                return comboBoxCellEditor;
            }
        }
        // Non-primitive elements get an empty editor built on the viewer's control.
        return new ObjectComboBoxCellEditor((Composite) cViewer.getControl(), new String[] {});
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
     */
    @Override
    protected Object getValue(Object element) {

        // Non-Interface elements, and default types that no branch below covers, yield empty text.
        Interface interfaceModel = null;
        String defaultValue = "";
        DefaultValueType defaultValueType = null;

        if (element instanceof Interface) {
            interfaceModel = (Interface) element;
            defaultValueType = interfaceModel.getDefaultValueType();

            if (interfaceModel.isIsList()) {
                return "インスタンス生成";
            }

            // An unset default shows the same project default label that getComboBoxContents puts
            // first in the combo, because both make the same DefaultUtil call with the same
            // arguments.
            if (defaultValueType == DefaultValueType.TYPE_NOTHING_VALUE) {
                defaultValue = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
            } else if (defaultValueType == DefaultValueType.TYPE_DOMAIN_VALUE) {
                // A domain default opens the editor with empty text.
                defaultValue = "";
            } else if (defaultValueType == DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE) {
                defaultValue = "初期値(null)";
            } else if (defaultValueType == DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE) {
                defaultValue = "初期値(true)";
            } else if (defaultValueType == DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE) {
                defaultValue = "初期値(false)";
            } else if (defaultValueType == DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE) {
                defaultValue = "現在の時刻";
            } else if (defaultValueType == DefaultValueType.TYPE_CUSTOMIZE_VALUE) {
                // 日付型の場合のデフォルト値は変換
                String defaultValueTemp = interfaceModel.getDefaultValue();
                // A customized value equal to the $CURRENT_DATE marker shows as the current-time
                // label; any other customized value is shown as stored.
                if ("$CURRENT_DATE".equals(defaultValueTemp)) {
                    defaultValue = "現在の時刻";
                } else {
                    defaultValue = interfaceModel.getDefaultValue();
                }
            }
        }
        return defaultValue;

    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
     */
    @Override
    protected void setValue(Object element, Object value) {
        // Ignores null values and non-Interface elements. Otherwise it passes the value's string
        // form to the four-argument overload with no map and no key.
        if ((value != null) && (element instanceof Interface)) {
            Interface interfaceModel = (Interface) element;
            String stringValue = value.toString();
            setValue(interfaceModel, stringValue, null, null);
        }
    }

    /**
     * Matches stringValue against the combo labels in order and updates the model's default type
     * and value. A data-dictionary label changes nothing. In project-property mode, the choice is
     * also stored in encoded form under inputKey in initMap; for example, the true label stores
     * "$CUSTOM:true". Returns true only when the last built editor is dirty and there is no form
     * part. When a form part exists, it is marked dirty and the method returns false, which is
     * also the result when nothing is dirty.
     */
    @SuppressWarnings("javadoc")
    public boolean setValue(Interface interfaceModel, String stringValue,
            Map<String, String> initMap, String inputKey) {

        DefaultValueType defaultValueType = interfaceModel.getDefaultValueType();
        // Captured before any change, so DefaultUtil.validate receives the previous value
        // alongside the new text.
        String oldValueStr = interfaceModel.getDefaultValue();

        // For a list, the chosen text is ignored: the instance-creation label is written as the
        // default value and the type is left unchanged.
        if (interfaceModel.isIsList()) {
            // インスタンス生成の場合
            interfaceModel
                    .setDefaultValue("インスタンス生成");

        } else if ((stringValue.startsWith("プロジェクトのデフォルト値を利用："))
                || ("初期値なし".equals(stringValue))) {
            // プロジェクトのデフォルト値を利用
            interfaceModel
                    .setDefaultValueType(DefaultValueType.TYPE_NOTHING_VALUE);
            // Prefix matching accepts any project-default label, whatever follows the colon. Only
            // the type is reset and the stored value is kept; the map records the choice as
            // $NOTHING.
            if (isProjectProperty) {
                initMap.put(inputKey, "$NOTHING");
            }

        } else if (stringValue.startsWith("データディクショナリのデフォルト値を利用：")) {
            // データディクショナリのデフォルト値を利用
            ;

        } else if (stringValue.equals("初期値(null)")) {
            // The null, true and false labels set only the type and leave the stored value as it
            // was. The map gets "$CUSTOM:" followed by the literal, for example "$CUSTOM:null".
            interfaceModel
                    .setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE);

            if (isProjectProperty) {
                initMap.put(inputKey, "$CUSTOM:null");
            }

        } else if (stringValue.equals("初期値(true)")) {
            interfaceModel
                    .setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE);
            if (isProjectProperty) {
                initMap.put(inputKey, "$CUSTOM:true");
            }

        } else if (stringValue.equals("初期値(false)")) {
            interfaceModel
                    .setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE);
            if (isProjectProperty) {
                initMap.put(inputKey, "$CUSTOM:false");
            }

        } else if ("現在の時刻".equals(stringValue)) {
            interfaceModel
                    .setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE);
            // Current time is the only fixed label that also writes a value: the $CURRENT_DATE
            // marker, which is stored the same way in the map.
            interfaceModel.setDefaultValue("$CURRENT_DATE");
            if (isProjectProperty) {
                initMap.put(inputKey, "$CURRENT_DATE");
            }

        } else if ((defaultValueType == DefaultValueType.TYPE_CUSTOMIZE_VALUE)
                || ("カスタマイズ（ユーザ入力）".equals(stringValue))) {

            // Reached either by picking the user-input label or by typing into the editable combo
            // while the type is already customized. Typed text that matches no label therefore
            // lands here. Unmatched text under any other type changes nothing.
            interfaceModel
                    .setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_VALUE);

            if (!("カスタマイズ（ユーザ入力）".equals(stringValue))) { // 値入力時
                // Typed text goes through DefaultUtil.validate with the viewer's shell, the model,
                // the new text, the old value and true. The result, not the raw text, is what gets
                // stored in the model and the map.
                String modifiedValue = DefaultUtil.validate(cViewer
                        .getControl().getShell(), interfaceModel, stringValue,
                        oldValueStr, true);
                interfaceModel.setDefaultValue(modifiedValue);
                if (isProjectProperty) {
                    initMap.put(inputKey, modifiedValue);
                }

            } else {
                // Picking user input seeds a starting value so the cell has something to edit: "0"
                // for non-string types and an empty string for string types.
                if (!DefaultUtil.isString(interfaceModel.getModel().getId())) {
                    // 初期値はstring型以外の場合
                    interfaceModel.setDefaultValue("0");
                    if (isProjectProperty) {
                        initMap.put(inputKey, "0");
                    }
                } else {
                    // 初期値はstring型の場合
                    interfaceModel.setDefaultValue("");
                    if (isProjectProperty) {
                        initMap.put(inputKey, "");
                    }
                }
            }
        }

        // The row is refreshed before the dirty check, so it shows the new default whatever the
        // return value.
        cViewer.refresh(interfaceModel);

        // 変更状態を確認
        if (comboBoxCellEditor.isDirty()) {
            // FormPartが存在する場合、それに変更を通知
            if (formPart == null) {
                return true;
            }
            formPart.markDirty();
        }
        return false;
    }

    /**
     * コンボボックスの中身に設定すべきアイテムを取得します。 指定されたインターフェースモデルのデータタイプに応じて
     * 初期値の選択肢を判断します。
     * 
     * @param interfaceModel インターフェースモデル
     * @return コンボボックスの中身に設定すべきアイテム
     */
    private String[] getComboBoxContents(Interface interfaceModel) {
        // Every list except the instance-creation one starts with the project default label.
        // setValue treats that first item as a project default only if it starts with the
        // project-default prefix or equals the no-default label.
        String dataTypeName = interfaceModel.getModel().getId();
        String[] contents;

        if (interfaceModel.isIsList()) {
            // インスタンス生成
            contents = new String[] { "インスタンス生成" };

        } else if (XSDUtil.isWrapperType(dataTypeName, false)) {
            // ラッパー型選択時
            if (DefaultUtil.isDateType(dataTypeName)) {
                // 日付型
                contents = new String[4];
                // Wrapper types are offered null without any isNillable check. Date wrappers add
                // current time, hexBinary gets no user-input entry, and other wrappers get null
                // plus user input.
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "現在の時刻";
                contents[2] = "初期値(null)";
                contents[3] = "カスタマイズ（ユーザ入力）";
            } else if ("hexBinary".equalsIgnoreCase(dataTypeName)) {
                // バイナリ配列
                contents = new String[2];
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "初期値(null)";
            } else {
                // その他のラッパー型
                contents = new String[3];
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "初期値(null)";
                contents[2] = "カスタマイズ（ユーザ入力）";
            }

        } else if (DefaultUtil.isBoolean(dataTypeName)) {
            // ブーリアン型の場合
            if (interfaceModel.isNillable()) {
                // Booleans never get the user-input label, which matches the read-only combo
                // getCellEditor builds for them. Nillable booleans add null before true and false.
                contents = new String[4];
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "初期値(null)";
                contents[2] = "初期値(true)";
                contents[3] = "初期値(false)";

            } else {
                contents = new String[3];
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "初期値(true)";
                contents[2] = "初期値(false)";
            }
        } else {
            // その他のプリミティブ型
            if (interfaceModel.isNillable()) {
                // A nillable primitive, for example, gets [project default, null, user input]. A
                // non-nillable one drops the null entry, leaving two items.
                contents = new String[3];
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "初期値(null)";
                contents[2] = "カスタマイズ（ユーザ入力）";

            } else {
                contents = new String[2];
                contents[0] = DefaultUtil.getProjectDefaultValue(cProject,
                        interfaceModel, isProjectProperty);
                contents[1] = "カスタマイズ（ユーザ入力）";
            }
        }
        return contents;
    }
}
