/*
 * Converts columns and tables read from a database into the diagram model's Column and Entity
 * objects. The constructor binds the converter to one diagram and loads the data type helper for
 * the producer ID of that diagram's project. column2Column uses that helper to map the database
 * type name to a type ID and to decide whether length and scale are written. table2Entity gives an
 * entity's physical and logical names a "~n" suffix from maxNo when the name already appears in
 * the diagram. Both converters return null for null input.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.core.resources.IProject;

/**
 * Keeps per-diagram state, so a converter should only be used with the diagram passed to its
 * constructor.
 */
public class DBModelConverter {
    /** モデル図 */
    private DataModelDiagram mModelDiagram = null;
    private DataTypePropUtil propUtil = null;

    /**
     * コンストラクタ
     *
     * @param diagram モデル図
     */
    public DBModelConverter(DataModelDiagram diagram) {
        mModelDiagram = diagram;

        // The diagram must belong to a resource inside a project, since the producer ID is taken
        // from that project.
        IProject project = PluginUtil.getProjectByResource(diagram.eResource());

        String producerId = ApplicationProducerProjectManager.getProducerId(project);

        propUtil = DataTypePropUtil.getInstance(producerId);
    }

    /**
     * Column取得
     *
     * @param column DBColumn
     *
     * @return エンティティ、ビュー Column
     */
    public Column column2Column(DBColumn column) {
        if (column != null) {
            Column columnNew = dmFactoryImpl.init().createColumn();
            //物理名
            columnNew.setName(column.getName().toUpperCase());
            //論理名（存在しない場合、物理名に「_」ある場合、除去し隣の文字を大文字する）
            columnNew.setAlias(column.getAlias());
            // When the database gives an empty alias, one is derived by underToSentence from the
            // lowercased physical name.
            if (column.getAlias().length() != 0) {
                columnNew.setAlias(column.getAlias());
            } else {
                String alias = StringUtil.underToSentence(column.getName().toLowerCase());
                columnNew.setAlias(alias);
            }

            String typeName = column.getDataTypeOriginal();
            // The type name is uppercased before lookup, so "varchar" and "VARCHAR" resolve to the
            // same type ID.
            columnNew.setTypeId(this.propUtil.getTypeIdByName(typeName.toUpperCase()));

            // dataType is null when the type name has no match, and the length then stays empty.
            DataType dataType = this.propUtil.getDataType(columnNew.getTypeId());

            columnNew.setRemarks(column.getRemarks());
            columnNew.setDescription(column.getDescription());
            columnNew.setDefaultVal(column.getDefaultValue());

            StringBuffer length = new StringBuffer();
            if(dataType != null){
                // Example: size 10 with 2 decimal digits, where both limits apply, gives "10,2";
                // with scale NO_NEED it gives "10"; with length NO_NEED and scale applying it
                // gives ",2". The scale part needs more than zero decimal digits.
                length.append(InputLimitType.NO_NEED == dataType.getLengthLimit() ? "" : column.getColumnSize());
                length.append(column.getDecimalDigits() > 0 && InputLimitType.NO_NEED != dataType.getScaleLimit() ? "," + column.getDecimalDigits() : "");
            }
            columnNew.setLength(length.toString());

            columnNew.setAutoIncrement(column.isAutoIncrement());
            columnNew.setIsPkColumn(column.isPrimaryKey());
            columnNew.setNotNull(column.isMandatory());
            return columnNew;
        }
        return null;
    }

    /**
     * Entity取得
     *
     * @param table Table
     *
     * @return エンティティ Entity
     */
    public Entity table2Entity(Table table) {
        if (table != null) {
            Entity entity = dmFactoryImpl.init().createEntity();
            //物理名
            String maxNameNo = maxNo(table, false);
            // Example: table "emp" becomes "EMP", or "EMP~3" when the name is already used in the
            // diagram and getMaxDBNameNo returns 3.
            entity.setName(table.getName().toUpperCase() + maxNameNo);
            //論理名（存在しない場合、物理名に「_」ある場合、除去し隣の文字を大文字する）
            String maxAliasNo = maxNo(table, true);
            // The alias follows the same rule as in column2Column, but its suffix is computed
            // separately, so the physical and logical names can carry different numbers.
            if (table.getAlias().length() != 0) {
                entity.setAlias(table.getAlias() + maxAliasNo);
            } else {
                String alias = StringUtil.underToSentence(table.getName().toLowerCase());
                entity.setAlias(alias + maxAliasNo);
            }
            entity.setRemarks(table.getRemarks());
            entity.setDescription(table.getDescription());
            return entity;
        }
        return null;
    }

    /**
     * 連番取得
     *
     * @param table Table
     * @param isLogical 論理名
     *
     * @return 最大連番
     */
    private String maxNo(Table table, boolean isLogical) {
        // Physical or logical names already in the diagram, chosen by isLogical, that the
        // candidate name is checked against.
        String[] diagramName = ModelUtil.getDiagramNameList(mModelDiagram, isLogical);
        String no = "";
        // The candidate is built the same way table2Entity builds the name before its suffix.
        String name = table.getName().toUpperCase();
        if (isLogical) {
            name = table.getAlias();
            if (table.getAlias().length() == 0) {
                name = StringUtil.underToSentence(table.getName().toLowerCase());
            }
        }
        // A suffix is added only when the candidate repeats an existing name; otherwise "" is
        // returned and the name is used unchanged.
        if (StringListUtil.findRepeat(name, diagramName)) {
            int maxNo = 0;
            if (isLogical) {
                if (table.getAlias().length() != 0) {
                    // The number comes from the diagram's entities and views, searched by the same
                    // candidate name.
                    maxNo = NamedItemUtil.getMaxDBNameNo(ModelUtil.getEntityAndViewList(mModelDiagram), table.getAlias(), isLogical);
                } else {
                    String alias = StringUtil.underToSentence(table.getName().toLowerCase());
                    maxNo = NamedItemUtil.getMaxDBNameNo(ModelUtil.getEntityAndViewList(mModelDiagram), alias, isLogical);
                }
            } else {
                maxNo = NamedItemUtil.getMaxDBNameNo(ModelUtil.getEntityAndViewList(mModelDiagram), table.getName().toUpperCase(), isLogical);
            }
            // Example: a maxNo of 2 gives "~2".
            no = "~" + String.valueOf(maxNo);
        }
        return no;
    }
}
