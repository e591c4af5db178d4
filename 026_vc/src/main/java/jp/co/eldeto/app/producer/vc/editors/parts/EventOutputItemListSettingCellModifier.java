/*
 * Lets a JFace table edit an event's output-item rows, reading from and writing to the
 * OutputItemDetail wrapped in each ExtendedOutputItemDetail row. The viewer calls canModify to
 * decide whether a cell may be edited, getValue to load its editor, and modify to write the edited
 * value back and refresh the row. Most columns are edited as text, and empty text is stored as
 * null; the format column is edited as a combo index instead. The constructor and getValue fill a
 * map from each format's display text to its id. getValue also stores the filtered list that
 * modify indexes, so a format edit is only written after getValue has loaded that cell.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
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

public class EventOutputItemListSettingCellModifier implements ICellModifier {
    /**
     * Property names the viewer passes to these methods; they are matched with equals, so they
     * must equal the viewer's column properties, which COLUMN_PROPERTIES supplies.
     */
    private static final String COLUMN_EXISTS = "exists";
    private static final String COLUMN_GROUPNAME = "groupName";
    private static final String COLUMN_LOGICALNAME = "logicalName";
    private static final String COLUMN_PHYSICALNAME = "physicalName";
    private static final String COLUMN_CONTROLLERNAME = "controllerName";
    private static final String COLUMN_DATATYPE = "dataType";
    private static final String COLUMN_DIGIT = "digit";
    private static final String COLUMN_FORMAT = "format";
    private static final String COLUMN_TABTRANSITONORDER = "tabTransitionOrder";
    private static final String COLUMN_DISPLAYTIMING = "displayTiming";
    private static final String COLUMN_REMARK = "remark";

    /**
     * Positions of the columns and their cell editors; each index must match the position of the
     * same name in COLUMN_PROPERTIES, for example COLUMNIDX_FORMAT 7 selects the editor for
     * "format".
     */
    public static final int COLUMNIDX_EXISTS = 0;
    public static final int COLUMNIDX_GROUPNAME = 1;
    public static final int COLUMNIDX_LOGICALNAME = 2;
    public static final int COLUMNIDX_PHYSICALNAME = 3;
    public static final int COLUMNIDX_CONTROLLERNAME = 4;
    public static final int COLUMNIDX_DATATYPE = 5;
    public static final int COLUMNIDX_DIGIT = 6;
    public static final int COLUMNIDX_FORMAT = 7;
    public static final int COLUMNIDX_TABTRANSITONORDER = 8;
    public static final int COLUMNIDX_DISPLAYTIMING = 9;
    public static final int COLUMNIDX_REMARK = 10;
    /**
     * Column order for the viewer, listed in the same order as the COLUMNIDX constants.
     */
    public static String[] COLUMN_PROPERTIES = {COLUMN_EXISTS, COLUMN_GROUPNAME, COLUMN_LOGICALNAME, COLUMN_PHYSICALNAME,
        COLUMN_CONTROLLERNAME, COLUMN_DATATYPE, COLUMN_DIGIT, COLUMN_FORMAT, COLUMN_TABTRANSITONORDER,
        COLUMN_DISPLAYTIMING, COLUMN_REMARK};

    private TableViewer viewer;
    /**
     * Maps a format's display text, its name followed by its pattern in parentheses, to its id;
     * modify uses it to turn the chosen combo text back into the id stored on the item.
     */
    private Map<String, String> formatPatternMap = null;
    private String[] formatPatternArrays = null;
    private List<FormatPattern> formats = null;
    /**
     * Display texts offered for the cell last loaded by getValue; modify reads the chosen index
     * from this array, and it stays null until the first format getValue.
     */
    private String[] displayFormatsArray = null;
    /**
     * Producer id of the project whose format patterns are listed; it is looked up again on each
     * getValue of the format column.
     */
    private String currPrjProducerId = null;

    public EventOutputItemListSettingCellModifier(String currPrjProducerId, TableViewer viewer){
        this.viewer = viewer;

        this.currPrjProducerId = currPrjProducerId;
        // The format editor's items are captured once here; getValue later replaces the combo
        // items but this array is not refreshed.
        Control comboCtrl = this.viewer.getCellEditors()[COLUMNIDX_FORMAT].getControl();
        if (comboCtrl instanceof Combo) {
            formatPatternArrays = ((Combo)comboCtrl).getItems();
        } else if (comboCtrl instanceof CCombo) {
            formatPatternArrays = ((CCombo)comboCtrl).getItems();
        }

        formats = new ArrayList<>();
        // The list created on the line above is replaced at once by the project's patterns.
        formats = this.getFormatsOfSelectedProject(currPrjProducerId);
        formatPatternMap = new HashMap<>();

        for (FormatPattern p : formats) {
            // A pattern named A with pattern x is shown as A(x); getValue builds the same text and
            // modify looks it up, so all three places must build it the same way.
            String dispTxt = p.getName() + "(" + p.getPattern() + ")";
            formatPatternMap.put(dispTxt, p.getId());
        }
    }

    private List<FormatPattern> getFormatsOfSelectedProject(String producerId) {
        // Resolves the project by producer id and returns its format patterns; it runs on
        // construction and on each format getValue, so patterns added after construction still
        // appear.
        IProject selectedPrj = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
        return ApplicationProducerProjectManager.getFormatPatterns(selectedPrj);
    }

    /** {@inheritDoc} */
    @Override
    public boolean canModify(Object element, String property) {
        OutputItemDetail item = ((ExtendedOutputItemDetail)element).getOutputItemDetail();
        // Only the format column is restricted; every other property is reported editable,
        // including those whose edits modify does not write back.
        if(COLUMN_FORMAT.equals(property)){
            // A list-typed item, matched without regard to case, never gets a format.
            if(item.getDataType().equalsIgnoreCase("list")){
                return false;
            }

            XSDDatatypeCategory category = DataTypeUtil.getDataCategoryByModelType(item.getDataType());

            // A data type with no known category cannot take a format.
            if(category == null){
                return false;
            }

            // Only the DateTime, Decimal and Number categories take formats, matching the date and
            // number format types that getValue offers.
            if(category.getName().equals("DateTime") ||
                category.getName().equals("Decimal") ||
                category.getName().equals("Number")){
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public Object getValue(Object element, String property) {
        // The cast assumes every row element is an ExtendedOutputItemDetail.
        OutputItemDetail item = ((ExtendedOutputItemDetail)element).getOutputItemDetail();

        // The exists column has no editable value, so an empty string is given.
        if (COLUMN_EXISTS.equals(property)) {
            return "";
        } else if (COLUMN_GROUPNAME.equals(property)) {
            return getStringValue(item.getGroupName());
        } else if (COLUMN_LOGICALNAME.equals(property)) {
            return getStringValue(item.getLogicalName());
        } else if (COLUMN_PHYSICALNAME.equals(property)) {
            return getStringValue(item.getPhysicalName());
        } else if (COLUMN_CONTROLLERNAME.equals(property)) {
            return getStringValue(item.getControllerName());
        } else if (COLUMN_DATATYPE.equals(property)) {
            return getStringValue(item.getDataType());
        } else if (COLUMN_DIGIT.equals(property)) {
            return getStringValue(item.getDigit());
        } else if (COLUMN_FORMAT.equals(property)) {
            XSDDatatypeCategory currDataCategory = DataTypeUtil.getDataCategoryByModelType(item.getDataType());
            List<String> displayFormats = new ArrayList<>();

            // Patterns are reloaded on each call and added to formatPatternMap, which is never
            // cleared, so texts from earlier loads stay and a repeated text takes the latest id.
            formats = getFormatsOfSelectedProject(currPrjProducerId);
            for (FormatPattern p : formats) {
                String dispTxt = p.getName() + "(" + p.getPattern() + ")";
                formatPatternMap.put(dispTxt, p.getId());
            }

            for(FormatPattern format: formats){
                FormatType currFormatType = null;

                // DateTime maps to date formats, and Number and Decimal map to number formats; any
                // other category leaves the type null and lists nothing. For example, an item in
                // the Number category lists only patterns whose type is TYPE_NUMBER_FORMAT.
                if(currDataCategory.getName().equals("DateTime")){
                    currFormatType = FormatType.TYPE_DATE_FORMAT;
                } else if(currDataCategory.getName().equals("Number")){
                    currFormatType = FormatType.TYPE_NUMBER_FORMAT;
                } else if(currDataCategory.getName().equals("Decimal")){
                    currFormatType = FormatType.TYPE_NUMBER_FORMAT;
                }

                if(currFormatType != null && currFormatType == format.getFormatType()){
                    String dispTxt = format.getName() + "(" + format.getPattern() + ")";
                    displayFormats.add(dispTxt);
                }
            }
            // Stores the filtered texts that modify indexes; the combo then shows only the formats
            // that fit this item's type.
            displayFormatsArray = displayFormats.toArray(new String[0]);
            ((CCombo) this.viewer.getCellEditors()[COLUMNIDX_FORMAT].getControl()).setItems(displayFormatsArray);
            // Returns the index of the stored format's display text in displayFormatsArray, or
            // whatever indexOf yields when it is absent.
            String currFormatText = null;
            // Finds the display text for the item's stored format id; if several patterns share
            // the id the last one wins, and a null or unknown id leaves the text null.
            for (FormatPattern p : formats) {
                if (item.getFormat() != null && item.getFormat().equals(p.getId())) {
                    currFormatText = p.getName() + "(" + p.getPattern() + ")";
                }
            }
            return StringListUtil.indexOf(displayFormatsArray, currFormatText);
        } else if (COLUMN_TABTRANSITONORDER.equals(property)) {
            return getStringValue(item.getTabTransitionOrder());
        } else if (COLUMN_DISPLAYTIMING.equals(property)) {
            return getStringValue(item.getDisplayTiming());
        } else if (COLUMN_REMARK.equals(property)) {
            return getStringValue(item.getRemark());
        }

        // Unknown properties get an empty string.
        return "";
    }

    /**
     * オブジェクトが null の場合は空文字を返却、それ以外は toString を行います。
     *
     * @param value Object
     * @return 文字列
     */
    private String getStringValue(Object value) {
        return value == null ? "" : value.toString();
    }

    /** {@inheritDoc} */
    @Override
    public void modify(Object element, String property, Object value) {

        // The viewer may pass the table Item instead of the row; the Item's data is the row
        // element.
        if (element instanceof Item) {
            element = ((Item)element).getData();
        }

        OutputItemDetail item = ((ExtendedOutputItemDetail)element).getOutputItemDetail();

        // Nothing is written for exists, logical name, physical name, data type or digit; their
        // branches are empty, so the model keeps its value.
        if (COLUMN_EXISTS.equals(property)) {
        } else if (COLUMN_GROUPNAME.equals(property)) {
            // グループ名は、空文字の場合は null 設定
            String modifiedValue = getModifiedStringValue(value);

            // 変更された場合のみ更新
            Object oldValue = item.getGroupName();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setGroupName(modifiedValue);
            }
        } else if (COLUMN_LOGICALNAME.equals(property)||COLUMN_PHYSICALNAME.equals(property)) {
        } else if (COLUMN_CONTROLLERNAME.equals(property)) {
            // コントローラ参照名は、空文字の場合は null 設定
            String modifiedValue = getModifiedStringValue(value);

            // 変更された場合のみ更新
            Object oldValue = item.getControllerName();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setControllerName(modifiedValue);
            }
        } else if (COLUMN_DATATYPE.equals(property)) {
        } else if (COLUMN_DIGIT.equals(property)) {
        } else if (COLUMN_FORMAT.equals(property)) {
            // The combo value is an Integer index into displayFormatsArray; -1 means no selection
            // and leaves the format unchanged.
            int index = (int)value;
            if(index != -1 && this.displayFormatsArray != null){
                String selectedFormat = this.displayFormatsArray[index];
                // The chosen text is turned back into its id, and the item is set only when that
                // id differs from the stored one.
                if(this.formatPatternMap.containsKey(selectedFormat)){
                    String formatId = this.formatPatternMap.get(selectedFormat);
                    if(!formatId.equals(item.getFormat())){
                        item.setFormat(formatId);
                    }
                }
            }
        } else if (COLUMN_TABTRANSITONORDER.equals(property)) {
            // Text that does not parse as an integer, including empty text, becomes null, so
            // clearing the cell removes the order; for example "3" stores 3.
            Integer modifiedIntegerValue = getModifiedIntegerValue(value);

            Object oldValue = item.getTabTransitionOrder();
            if (hasUpdated(oldValue, modifiedIntegerValue)) {
                item.setTabTransitionOrder(modifiedIntegerValue);
            }
        } else if (COLUMN_DISPLAYTIMING.equals(property)) {
            // 画面表示/非表示制御は、空文字の場合は null 設定
            String modifiedValue = getModifiedStringValue(value);

            // 変更された場合のみ更新
            Object oldValue = item.getDisplayTiming();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setDisplayTiming(modifiedValue);
            }
        } else if (COLUMN_REMARK.equals(property)) {
            // Unlike the other text columns, the remark is stored as typed, so empty text is kept
            // as an empty string rather than null.
            String modifiedValue = (String)value;

            // 変更された場合のみ更新
            Object oldValue = item.getRemark();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setRemark(modifiedValue);
            }
        }

        // Refreshes every label of the row, even when nothing was changed.
        viewer.update(element, null);
    }

    /**
     * Decides whether a setter call is needed. A null new value counts as a change only if the old
     * value is neither null nor empty: old "A" with new null gives true, and old "" with new null
     * gives false. Otherwise equals decides, so old "B" with new "B" gives false.
     */
    private boolean hasUpdated(Object oldValue, Object newValue) {
        if (newValue == null) {
            return oldValue != null && !"".equals(oldValue);
        }
        return !newValue.equals(oldValue);
    }

    /**
     * 数値に変換できない場合は null を、それ以外は Integer 型に変換して返却します。
     *
     * @param value 変更する値
     * @return Integer型の値
     */
    private Integer getModifiedIntegerValue(Object value) {
        // Any exception, from a non-numeric string or from a value that is not a String, results
        // in null.
        try {
            return Integer.valueOf((String)value);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * 空文字以外の場合は toString を、それ以外は null を返却します。
     *
     * @param value 変更する値
     * @return 文字列
     */
    private String getModifiedStringValue(Object value) {
        // Empty text becomes null, so clearing a cell removes the value instead of storing an
        // empty string.
        return "".equals(value) ? null : value.toString();
    }

}
