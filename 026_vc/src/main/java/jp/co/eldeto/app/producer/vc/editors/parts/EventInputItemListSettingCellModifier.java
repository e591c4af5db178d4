/*
 * Supplies the JFace cell-editing callbacks for a table whose rows wrap an InputItemDetail.
 * getValue reads a field as the string, index or flag its editor expects, and modify writes an
 * edited value back only when it differs, then refreshes the row. The format column is the one
 * column with shared state. On each getValue for it, the format combo's items are rebuilt from the
 * project's format patterns, filtered by the item's data-type category, and stored in
 * displayFormatsArray, while formatPatternMap gains display-text-to-ID entries. modify then maps
 * the chosen index back through both, so it depends on a format getValue having run first.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;

/**
 * イベント入力項目一覧セル入力制御クラス。
 *
 */
public class EventInputItemListSettingCellModifier implements ICellModifier {
    
    /**
     * Column property keys; each key's position in COLUMN_PROPERTIES equals the matching COLUMNIDX
     * value, and the callbacks dispatch on these strings.
     */
    private static final String COLUMN_EXISTS           = "exists";             //$NON-NLS-1$
    private static final String COLUMN_GROUPNAME        = "groupName";          //$NON-NLS-1$
    private static final String COLUMN_LOGICALNAME      = "logicalName";        //$NON-NLS-1$
    private static final String COLUMN_PHYSICALNAME     = "physicalName";       //$NON-NLS-1$
    private static final String COLUMN_CONTROLLERNAME   = "controllerName";     //$NON-NLS-1$
    private static final String COLUMN_DATATYPE         = "dataType";           //$NON-NLS-1$
    private static final String COLUMN_DIGIT            = "digit";              //$NON-NLS-1$
    private static final String COLUMN_INITIALDIGIT     = "initialDigit";       //$NON-NLS-1$
    private static final String COLUMN_FORMAT           = "format";             //$NON-NLS-1$
    private static final String COLUMN_REQUIRED         = "required";           //$NON-NLS-1$
    private static final String COLUMN_TABTRANSITIONORDER
                                                        = "tabTransitionOrder"; //$NON-NLS-1$
    private static final String COLUMN_MIN              = "min";                //$NON-NLS-1$
    private static final String COLUMN_MAX              = "max";                //$NON-NLS-1$
    private static final String COLUMN_DISPLAYTIMING    = "displayTiming";      //$NON-NLS-1$
    private static final String COLUMN_REMARK           = "remark";             //$NON-NLS-1$
    /**
     * Column positions, used to pick a cell editor from the viewer's editor array, as with
     * COLUMNIDX_FORMAT for the format combo.
     */
    public static final int COLUMNIDX_EXISTS            = 0;
    public static final int COLUMNIDX_GROUPNAME         = 1;
    public static final int COLUMNIDX_LOGICALNAME       = 2;
    public static final int COLUMNIDX_PHYSICALNAME      = 3;
    public static final int COLUMNIDX_CONTROLLERNAME    = 4;
    public static final int COLUMNIDX_DATATYPE          = 5;
    public static final int COLUMNIDX_DIGIT             = 6;
    public static final int COLUMNIDX_INITIALDIGIT      = 7;
    public static final int COLUMNIDX_FORMAT            = 8;
    public static final int COLUMNIDX_REQUIRED          = 9;
    public static final int COLUMNIDX_TABTRANSITONORDER = 10;
    public static final int COLUMNIDX_MIN               = 11;
    public static final int COLUMNIDX_MAX               = 12;
    public static final int COLUMNIDX_DISPLAYTIMING     = 13;
    public static final int COLUMNIDX_REMARK            = 14;

    /**
     * The key order must stay in step with the COLUMNIDX constants, because editors are found by
     * index while edits are routed by key.
     */
    public static String[] COLUMN_PROPERTIES =
        { COLUMN_EXISTS, COLUMN_GROUPNAME, COLUMN_LOGICALNAME, COLUMN_PHYSICALNAME, COLUMN_CONTROLLERNAME, COLUMN_DATATYPE,
          COLUMN_DIGIT, COLUMN_INITIALDIGIT, COLUMN_FORMAT, COLUMN_REQUIRED, COLUMN_TABTRANSITIONORDER, COLUMN_MIN, COLUMN_MAX, COLUMN_DISPLAYTIMING,
          COLUMN_REMARK };

    /* 親テーブルビューア */
    private TableViewer viewer;

    /**
     * Maps display text of the form name(pattern) to a format ID; it is filled in the constructor
     * and only added to afterwards, so it keeps every display text seen since construction.
     */
    private Map<String, String> formatPatternMap = null;

    /**
     * Items the format editor's combo held at construction, read from either a Combo or a CCombo
     * control.
     */
    private String[] formatPatternArrays = null;

    /**
     * Format patterns of the current project, loaded again on each format getValue.
     */
    private List<FormatPattern> formats = null;

    /**
     * Display texts last placed in the format combo; modify turns the chosen combo index into text
     * through this array, so both must come from the same getValue call.
     */
    private String[] displayFormatsArray = null;

    /**
     * Producer ID used to find the project whose format patterns are offered.
     */
    private String currPrjProducerId = null;

    /**
     * EventInputItemListSettingCellModifierを構築します。
     * @param currPrjProducerId 現在プロジェクトのID
     * @param viewer 親テーブルビューア
     */
    public EventInputItemListSettingCellModifier(String currPrjProducerId, TableViewer viewer) {
        this.viewer = viewer;
        this.currPrjProducerId = currPrjProducerId;
        // The viewer's cell editors must already be set, with a format editor at COLUMNIDX_FORMAT,
        // before this constructor runs.
        Control comboCtrl = viewer.getCellEditors()[COLUMNIDX_FORMAT].getControl();
        if (comboCtrl instanceof Combo) {
            formatPatternArrays = ((Combo) comboCtrl).getItems();// コンボリストを取得
        } else if (comboCtrl instanceof CCombo) {
            formatPatternArrays = ((CCombo) comboCtrl).getItems();// コンボリストを取得
        }

        formats = new ArrayList<FormatPattern>();
        formats = getFormatsOfSelectedProject(currPrjProducerId);

        formatPatternMap = new HashMap<String, String>();// HashMapを用意
        for (FormatPattern pattern : formats) {// コンボボックスリストを用意
            // Joins name and pattern, e.g. name Date with pattern yyyy/MM/dd gives
            // Date(yyyy/MM/dd); if two patterns give the same text, the later one's ID wins.
            String dispTxt = pattern.getName() + "(" + pattern.getPattern() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            formatPatternMap.put(dispTxt, pattern.getId());// フォーマットのHashMapを用意
        }
    }

    /**
     * Resolves the project by producer ID and returns that project's format patterns.
     */
    private List<FormatPattern> getFormatsOfSelectedProject(String producerId) {
        IProject selectedPrj = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
        return ApplicationProducerProjectManager.getFormatPatterns(selectedPrj);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean canModify(Object element, String property) {
        // Only the format column can be locked; every other property returns true.
        final InputItemDetail item = ((ExtendedInputItemDetail) element).getInputItemDetail();
        if (COLUMN_FORMAT.equals(property)) {
            // List-typed items never take a format; the comparison ignores case, so LIST or List
            // are locked too.
            if (item.getDataType().equalsIgnoreCase("list")) {
                return false;
            }
            final XSDDatatypeCategory category = DataTypeUtil.getDataCategoryByModelType(item.getDataType());//データ型カテゴリ
            // A null category leaves the column editable; a known category must be named DateTime,
            // Decimal or Number, and any other name returns false.
            if (category != null) {
                if (!category.getName().equals("DateTime") && //$NON-NLS-1$
                    !category.getName().equals("Decimal") && //$NON-NLS-1$
                    !category.getName().equals("Number")) { //$NON-NLS-1$
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public Object getValue(Object element, String property) {

        // Every column except format and required returns text, with null fields shown as empty
        // strings.
        final InputItemDetail item = ((ExtendedInputItemDetail) element).getInputItemDetail();
        if (COLUMN_EXISTS.equals(property)) {
            return ""; //$NON-NLS-1$
        }
        else if (COLUMN_GROUPNAME.equals(property)) {
            return getStringValue(item.getGroupName());
        }
        else if (COLUMN_LOGICALNAME.equals(property)) {
            return getStringValue(item.getLogicalName());
        }
        else if (COLUMN_PHYSICALNAME.equals(property)) {
            return getStringValue(item.getPhysicalName());
        }
        else if (COLUMN_CONTROLLERNAME.equals(property)) {
            return getStringValue(item.getControllerName());
        }
        else if (COLUMN_DATATYPE.equals(property)) {
            return getStringValue(item.getDataType());
        }
        else if (COLUMN_DIGIT.equals(property)) {
            return getStringValue(item.getDigit());
        }
        else if (COLUMN_INITIALDIGIT.equals(property)) {
            return getStringValue(item.getInitialDigit());
        }
        else if (COLUMN_FORMAT.equals(property)) {

            final XSDDatatypeCategory currDataCategory = DataTypeUtil.getDataCategoryByModelType(item.getDataType());    //データ型カテゴリ
            final List<String> displayFormats = new ArrayList<String>(); 
            
            // Reloading on each edit lets the combo reflect the project's current patterns and
            // registers any new display texts in formatPatternMap before the index search below.
            formats = getFormatsOfSelectedProject(currPrjProducerId);

            for (FormatPattern pattern : formats) {// コンボボックスリストを用意
                String dispTxt = pattern.getName() + "(" + pattern.getPattern() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                formatPatternMap.put(dispTxt, pattern.getId());// フォーマットのHashMapを用意
            }

            // DateTime selects date formats, while Number and Decimal both select number formats;
            // matching patterns are listed in the order the project returns them.
            for (FormatPattern format : formats) {
                // データのカテゴリ判定
                FormatType currFormatType = null;
                // A data type with no category offers no formats; canModify lets such
                // rows reach this branch.
                if (currDataCategory == null) {
                    currFormatType = null;
                } else if (currDataCategory.getName().equals("DateTime")) { //$NON-NLS-1$
                    currFormatType = FormatType.TYPE_DATE_FORMAT;
                } else if (currDataCategory.getName().equals("Number")) { //$NON-NLS-1$
                    currFormatType = FormatType.TYPE_NUMBER_FORMAT;
                } else if (currDataCategory.getName().equals("Decimal")) { //$NON-NLS-1$
                    currFormatType = FormatType.TYPE_NUMBER_FORMAT;
                }
                
                //カテゴリに該当するフォーマットの一覧を表示用リストに加える
                if (currFormatType != null && currFormatType == format.getFormatType()) {
                    String dispTxt = format.getName() + "(" + format.getPattern() + ")"; //$NON-NLS-1$	 //$NON-NLS-2$ //$NON-NLS-3$ 
                    displayFormats.add(dispTxt);
                }
            }
            // Kept in a field so that modify can turn the returned combo index back into display
            // text.
            displayFormatsArray = displayFormats.toArray(new String[0]);

            (((CCombo) viewer.getCellEditors()[EventInputItemListSettingCellModifier.COLUMNIDX_FORMAT]
                    .getControl())).setItems(displayFormatsArray);// コンボリストを変更
            // The index is searched in displayFormatsArray just set above, matching the format ID
            // through formatPatternMap.
            int selIdx = -1;
            for (int i = 0; i < displayFormatsArray.length; i++) {
                if (item.getFormat() != null && item.getFormat().equals(formatPatternMap.get(displayFormatsArray[i]))) {
                    selIdx = i;
                    break;
                }
            }
            // The result is an Integer index, -1 when the item has no format or its format is not
            // offered for this category, e.g. a number format on a DateTime item.
            return selIdx;// コンボリストの写像
            // elementと選択状態を合わせる
        }
        else if (COLUMN_REQUIRED.equals(property)) {
            // The required editor uses 1 for required and 0 otherwise; modify reads the same
            // encoding.
            return (item.isRequired() ? 1 : 0);
        }
        else if (COLUMN_TABTRANSITIONORDER.equals(property)) {
            return getStringValue(item.getTabTransitionOrder());
        }
        else if (COLUMN_MIN.equals(property)) {
            return getStringValue(item.getMin());
        }
        else if (COLUMN_MAX.equals(property)) {
            return getStringValue(item.getMax());
        }
        else if (COLUMN_DISPLAYTIMING.equals(property)) {
            return getStringValue(item.getDisplayTiming());
        }
        else if (COLUMN_REMARK.equals(property)) {
            return getStringValue(item.getRemark());
        }

        // Unknown properties read as empty text.
        return ""; //$NON-NLS-1$
    }

    /**
     * Turns null into empty text, so text editors never receive null.
     */
    private String getStringValue(Object value) {
        if (value == null) {
            return ""; //$NON-NLS-1$
        }

        return value.toString();
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void modify(Object element, String property, Object value) {
        // JFace may pass the table Item instead of the row model, so the Item is unwrapped before
        // the cast.
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }

        Object modifiedValue;
        Object oldValue;
        final InputItemDetail item = ((ExtendedInputItemDetail) element).getInputItemDetail();
        if (COLUMN_EXISTS.equals(property)) {
            // do nothing
        }
        else if (COLUMN_GROUPNAME.equals(property)) {
            // Empty text is stored as null, and hasUpdated treats null against an old null or
            // empty value as unchanged, so the setter is skipped.
            modifiedValue = getModifiedStringValue(value);
            oldValue = item.getGroupName();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setGroupName((String) modifiedValue);
            }
        }
        else if (COLUMN_LOGICALNAME.equals(property)) {
            // 論理名は変更対象外
        }
        else if (COLUMN_PHYSICALNAME.equals(property)) {
            // 物理名は変更対象外
        }
        else if (COLUMN_CONTROLLERNAME.equals(property)) {
            modifiedValue = getModifiedStringValue(value);
            oldValue = item.getControllerName();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setControllerName((String) modifiedValue);
            }
        }
        else if (COLUMN_DATATYPE.equals(property)) {
            // データ型は変更対象外
        }
        else if (COLUMN_DIGIT.equals(property)) {
            // Digitは変更対象外
        }
        else if (COLUMN_INITIALDIGIT.equals(property)) {
            // Text that Integer.valueOf rejects, including empty text, becomes null; e.g. 12 sets
            // 12, and abc clears the value if one was set.
            modifiedValue = getModifiedIntegerValue(value);
            oldValue = item.getInitialDigit();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setInitialDigit((Integer) modifiedValue);
            }
        }
        else if (COLUMN_FORMAT.equals(property)) {
            // 選択インデックスから表示文字列を取得し、HashMapからフォーマットIDを取得して設定する。
            int index = (int) value;
            // An index of -1 means nothing was chosen and is ignored; the index is read against
            // the array from the latest format getValue.
            if (index != -1 && displayFormatsArray != null) {
                String selectedFormat = displayFormatsArray[index];
                if (formatPatternMap.containsKey(selectedFormat)) {
                    String formatId = formatPatternMap.get(selectedFormat);
                    // Writes only when the ID actually changes.
                    if (!formatId.equals(item.getFormat())) {
                        item.setFormat(formatId);
                    }
                }
            }
        }
        else if (COLUMN_REQUIRED.equals(property)) {
            // Any index other than 1 means not required.
            boolean modifiedValue2 = ((Integer) value).intValue() == 1;
            if (modifiedValue2 != item.isRequired()) {
                item.setRequired(modifiedValue2);
            }

        }
        else if (COLUMN_TABTRANSITIONORDER.equals(property)) {
            modifiedValue = getModifiedIntegerValue(value);
            oldValue = item.getTabTransitionOrder();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setTabTransitionOrder((Integer) modifiedValue);
            }
        }
        else if (COLUMN_MIN.equals(property)) {
            // minは変更対象外
        }
        else if (COLUMN_MAX.equals(property)) {
            // maxは変更対象外
        }
        else if (COLUMN_DISPLAYTIMING.equals(property)) {
            modifiedValue = getModifiedStringValue(value);
            oldValue = item.getDisplayTiming();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setDisplayTiming((String) modifiedValue);
            }
        }
        else if (COLUMN_REMARK.equals(property)) {
            // Unlike the other text columns, an empty remark stays empty text rather than null, so
            // committing an empty cell over a null remark stores an empty string.
            modifiedValue = (String) value;
            oldValue = item.getRemark();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setRemark((String) modifiedValue);
            }
        }

        // Refreshes the whole row even when no field was written.
        viewer.update(element, null);
    }

    /**
     * A null new value counts as a change only over a non-empty old value: old null or empty gives
     * false, old abc gives true; otherwise equals decides, so Integer 3 against Integer 3 is
     * unchanged.
     */
    private boolean hasUpdated(Object oldValue, Object newValue) {
        if (newValue == null) {
            return (oldValue != null && (!"".equals(oldValue))); //$NON-NLS-1$
        }

        return !(newValue.equals(oldValue));
    }

    /**
     * Every exception is caught, so a value that is not a numeric String also yields null.
     */
    private Integer getModifiedIntegerValue(Object value) {
        try {
            return Integer.valueOf((String) value);
        }
        catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Empty text becomes null so cleared cells store null; other values are stored through
     * toString.
     */
    private String getModifiedStringValue(Object value) {
        return ("".equals(value) ? null : value.toString()); //$NON-NLS-1$
    }
}
