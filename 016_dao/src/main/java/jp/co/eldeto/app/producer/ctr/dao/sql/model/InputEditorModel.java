/*
 * Holds the editable state of one input column. The two-argument constructor copies the names and
 * runtime option state from an InputColumn and keeps a fixed value only for option 3. It then
 * looks up the domain of the property name under the component's producer ID to build a data type
 * label, and creates an Interface when the property name is set. After that, the accessors only
 * read or overwrite fields, and nothing is recomputed.
 */
package jp.co.eldeto.app.producer.ctr.dao.sql.model;

import java.util.HashMap;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.InputOutputUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

public class InputEditorModel {

    private static final long serialVersionUID = 1L;

    /**
     * Labels for the runtime option combo in the order required, to-is-null, optional, fixed
     * value, so the fixed-value label sits at index 3.
     */
    public static final String[] COMBO_ITEM = { DAOUtil.getRuntimeOptionLabel(PreparedStatementRuntimeOptionType.REQURIED),
                                                DAOUtil.getRuntimeOptionLabel(PreparedStatementRuntimeOptionType.TO_ISNULL),
                                                DAOUtil.getRuntimeOptionLabel(PreparedStatementRuntimeOptionType.OPTIONAL),
                                                DAOUtil.getRuntimeOptionLabel(PreparedStatementRuntimeOptionType.FIXED_VALUE)};

    /**
     * 所有する入力項目のPropertyName
     */
    private String valiableName;

    /**
     * 所有する入力項目のColumnName
     */
    private String column;

    /**
     * 所有する入力項目のRuntimeOption項目の有効有無状態
     */
    private boolean enabledRuntimeOption;

    /**
     * 所有する入力項目のRuntimeOptionの指定値
     */
    private int optionValue;

    /**
     * 所有する入力項目のRuntimeOptionのFixedValue
     */
    private Object fixedValue;

    /**
     * 所有する入力項目の属性タイプ
     */
    private String dataType;

    /**
     * 所有するIn句状態か否か
     */
    private boolean isList;

    /**
     * @see jp.co.eldeto.app.producer.core.model.Interface
     */
    private Interface itf;

    /**
     * コンストラクタ
     * @param component 入力項目を所有するDAOComponentオブジェクト
     * @param input 入力欄のデータを所有するInputColumnオブジェクト
     */
    public InputEditorModel(DAOComponent component, InputColumn input) {
        // 名称のセット
        valiableName = input.getColumnValiableName();
        column = input.getColumnName();


        enabledRuntimeOption = input.isEnableRuntimeOption();


        // Stores the option type's numeric value, which the check below compares with 3;
        // fixedValue stays null for every other option.
        optionValue = input.getRuntimeInputOption().getOptionType().getValue();

        // 固定値の設定 (3 = 固定値オプション)
        if (optionValue == 3) {
            // 固定値部分に値を保持していれば
            if (!"".equals(input.getRuntimeInputOption().getFixedValue()) && input.getRuntimeInputOption().getFixedValue() != null) {
                // InputColumnオブジェクトのもつ固定値を所有
                fixedValue = input.getRuntimeInputOption().getFixedValue();
            }
            else { // 固定値が未設定であれば
                // 固定値には空文字を設定
                fixedValue = "";
            }
        }

        // 属性タイプの設定
        try {
            // A null column also passes this test, so only an empty column name takes the branch
            // without XSD conversion.
            if (!"".equals(column)) {
                // The domain is looked up by the property name, not the column name; any exception
                // in either branch leaves dataType as the empty string.
                IDomain domain = DomainDefComponentManager.getElementByPhysicalName(component.getProducerId(), valiableName);

             // カラムデータ型からXSDデータ型への変換
                String modelDataType = domain.getModelDataType();  // ドメインからモデルデータ型を取得
                String columnDatatype = domain.getColumnType();  // ドメインからカラムデータ型を取得
                // Column type, length and scale together select the XSD type, giving a label such
                // as "modelType -> xsdType".
                String xsdDatatype = ApplicationProducerDatatypeManager.getXSDDatatypeByColumnDatatype(
                        component.getProducerId(),
                        columnDatatype,
                        domain.getColumnLength(),
                        domain.getScale());

                setDataType(modelDataType + " -> " + xsdDatatype);
            }
            else {
                // Without a column there is nothing to convert, so the model type appears on both
                // sides of the arrow.
                String modelDataType = DomainDefComponentManager.getElementByPhysicalName(component.getProducerId(), valiableName).getModelDataType();
                setDataType(modelDataType + " -> " + modelDataType);
            }
        }
        catch (Exception e) {
            // 空文字定数をセット
            dataType = "";
        }

        // itf stays null when the property name is null or empty. Otherwise a non-empty column
        // name yields an Interface built from the resolved target column with an empty map, and an
        // empty one yields a new blank Interface.
        if (!"".equals(valiableName) && valiableName != null) {
            if (!"".equals(input.getColumnName()))
                // 所有するInterfaceオブジェクトの作成
                itf = InputOutputUtil.columnInterface(
                        component.getProducerId(),
                        DAOUtil.getTargetColumn(component.getProducerId(), input),
                        new HashMap<>());
            else
                itf = ModelFactory.eINSTANCE.createInterface();
        }

     // 追加したカラムがIn句項目であるか
        isList = input.isList();
    }

    /**
     * Leaves every field at its default: null strings and itf, false flags and option value 0.
     */
    public InputEditorModel() {

    }

    /*
     * getter/setter
     */
    public String getValiableName() {
        return valiableName;
    }

    public void setValiableName(String valiableName) {
        this.valiableName = valiableName;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public int getOptionValue() {
        return optionValue;
    }

    /**
     * Changing the option here does not set or clear fixedValue, which only the constructor
     * derives.
     */
    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public Object getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(Object fixedValue) {
        this.fixedValue = fixedValue;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isEnabledRuntimeOption() {
        return enabledRuntimeOption;
    }

    public void setEnabledRuntimeOption(boolean enabledRuntimeOption) {
        this.enabledRuntimeOption = enabledRuntimeOption;
    }

    public void setList(boolean isList) {
        this.isList = isList;
    }

    public boolean isList() {
        return this.isList;
    }

    /**
     * May return null, after the no-argument constructor or when the property name was empty.
     */
    public Interface getItf() {
        return itf;
    }

    public void setItf(Interface itf) {
        this.itf = itf;
    }
}
