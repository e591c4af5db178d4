/*
 * Holds the display state of one output column, built from an OutputColumn and a producer ID. The
 * constructor derives the property name, the shown column name, an outline of where the value
 * comes from, and a data type label. The outline also decides how the data type label is built.
 * Setters afterwards only overwrite fields.
 */
package jp.co.eldeto.app.producer.ctr.dao.sql.model;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

public class OutputEditorModel {

    private static final long serialVersionUID = 1L;


    /**
     * 所有するProperty名称
     */
    private String outputName;

    /**
     * 所有するColumn名称
     */
    private String columnName;

    /**
     * 所有するTable名称・ FunctionName
     */
    private String outline;

    /**
     * 所有するColumnオブジェクトの属性タイプ
     */
    private String dataType;

    /**
     * Outline text for function columns; the constructor also compares against it to decide
     * whether to skip XSD conversion.
     */
    public static final String FUNCTION_OUTLINE = "\u6f14\u7b97\uff0c\u53ca\u3073\u95a2\u6570\u7d50\u679c";

    /**
     * コンストラクタ
     * @param output 出力欄のデータを所有する OutputColumnオブジェクト
     * @param producerId プロデューサID
     */
    public OutputEditorModel(OutputColumn output, String producerId) {
        // 名称のセット
        outputName = ModelUtil.decapitalize(output.getColumnValiableName());

        // カラム名のセット
        if ("".equals(output.getColumnAliasName())) {
            // Only an empty alias falls back to the column name; a null alias is copied as is,
            // leaving columnName null.
            columnName = output.getColumnName();
        }
        else {
            columnName = output.getColumnAliasName();
        }

        // 概要の構築
        if (!"".equals(output.getFunctionName()) && output.getFunctionName() != null) {
            // A non-empty function name wins over any table alias, so function results never show
            // a table name.
            outline = FUNCTION_OUTLINE;
        }

        else if (!"".equals(output.getTableAliasName()) && output.getTableAliasName() != null) {
            outline = ModelUtil.capitalizeAndCuttingUnderbar(output.getTableAliasName());
        }
        else {
            // Reached when both the function name and the table alias are null or empty; the table
            // name is used without a null check.
            outline = ModelUtil.capitalizeAndCuttingUnderbar(output.getTableName());
        }

        // 属性タイプの設定
        try {
            // The domain is found by the decapitalized property name; any exception in either
            // branch sets the data type to the empty string.
            if (!FUNCTION_OUTLINE.equals(outline)) {
                IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, outputName);

             // カラムデータ型からXSDデータ型への変換
                String modelDataType = domain.getModelDataType();  // ドメインからモデルデータ型を取得
                String columnDatatype = domain.getColumnType();  // ドメインからカラムデータ型を取得
                String xsdDatatype = ApplicationProducerDatatypeManager.getXSDDatatypeByColumnDatatype(
                        producerId,
                        columnDatatype,
                        domain.getColumnLength(),
                        domain.getScale());

                // Unlike the input model, the XSD type comes first here, giving a label such as
                // "xsdType -> modelType".
                setDataType(xsdDatatype + " -> " + modelDataType);
            }
            else {
                String modelDataType = DomainDefComponentManager.getElementByPhysicalName(producerId, outputName).getModelDataType();
                // Function columns skip conversion and show the model type on both sides.
                setDataType(modelDataType + " -> " + modelDataType);
            }
        }
        catch (Exception e) {
            // 空文字定数をセット
            setDataType("");
        }
    }

    /*
     * getter/setter
     */
    public String getOutputName() {
        return outputName;
    }

    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }
}
