/*
 * Provides helpers for building and looking up domain definitions (Domain and Attribute items)
 * from DB design (DM) columns, one instance per ProducerId. getInstance caches each instance in a
 * static map, and the instance keeps the ProducerId, its DataTypePropUtil and its project from
 * construction. Its lookup methods pass that ProducerId to DomainDefComponentManager and return
 * false or null when it is unset. The static helpers find or create the auto-added domain groups,
 * parse "length,scale" strings, feed the property view, and compute refactoring modes. Refactoring
 * modes are flag sums that are compared and merged as zero-padded binary strings.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.RefactoringMode;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Domain部品に関連したUtilityクラス<br>
 * ProducerIdごとに生成し、ProducerIdスコープ内のModelFactoryのDataTypeを使用する
 */
public final class DomainUtil {

    /**
     * DM部品登録＆DM更新により自動登録する項目グループ<br>
     * このグループ配下の項目のエントリ名はユニークでなければならない
     */
    public static String DM_AUTO_DOMAINGROUP_NAME = "DB設計(DM)";

    /**
     * VC部品登録時に、未登録の項目を自動登録する項目グループ<br>
     * このグループ配下の項目のエントリ名はユニークでなければならない
     */
    public static String VC_AUTO_DOMAINGROUP_NAME = "画面項目(VC)";

    /**
     * DTO部品登録時に、未登録の項目を自動登録する項目グループ<br>
     * このグループ配下の項目のエントリ名はユニークでなければならない
     */
    public static String DTO_AUTO_DOMAINGROUP_NAME = "処理項目(DTO)";

    /** ProducerId */
    private String producerId;

    /** ProducerIdが選択しているプロジェクト */
    private IProject selectedProject;

    /** データタイププロパティ共通部品 */
    private DataTypePropUtil propUtil = null;

    /** 生成したDomainUtilインスタンス一覧 */
    private static Map<String, DomainUtil> utilsMap = new Hashtable<String, DomainUtil>();

    /**
     * ProducerIdに対応するDomainUtilインスタンスを返す
     * @param _producerId ProducerId
     * @return DomainUtilインスタンス（ProducerIdがnullや未入力の場合はnull）
     */
    public static DomainUtil getInstance(String _producerId) {
        // ProducerIdがnullや未入力の場合はnullを返す
        if (_producerId == null || _producerId.length() == 0) {
            // A null or empty ProducerId is never cached, so each such call returns null rather
            // than an instance with unset fields.
            return null;
        }
        // 既にProducerIdをキーとするDomainUtilインスタンスが存在すればそちらを返す
        if (utilsMap.containsKey(_producerId)) {
            // The cached instance is returned as is, so its project and DataTypePropUtil are the
            // ones resolved when it was first built for this ProducerId.
            return utilsMap.get(_producerId);
        }
        // 存在しなければ新規インスタンスを生成する
        DomainUtil util = new DomainUtil(_producerId);
        utilsMap.put(_producerId, util);
        return util;
    }

    /**
     * コンストラクタはprivate
     * @param _producerId ProducerId
     */
    private DomainUtil(String _producerId) {
        // ProducerIdがnullや未入力の場合は何も設定しない
        if (_producerId == null || _producerId.length() == 0) {
            // With no ProducerId, all three fields stay null; the lookup methods below check
            // producerId and answer false or null for such an instance.
            return;
        }
        this.producerId = _producerId;
        // propUtil is what makeDomain uses to turn a column's type id into a type name, a data
        // category and a DataType.
        this.propUtil = DataTypePropUtil.getInstance(this.producerId);
        // ProducerIdが選択しているプロジェクトを取得
        this.selectedProject = ApplicationProducerProjectManager.getProjectByProducerId(this.producerId);
    }

    /**
     * DM部品登録＆DM更新により自動登録する項目グループ（DM_AUTO_DOMAINGROUP_NAME）を返す<br>
     * 無ければ新規作成し、あれば既存の項目グループを取得する<br>
     * @param ddfCompo ドメイン定義ファイル
     * @return DM部品登録＆DM更新により自動登録する項目グループ
     */
    public static DomainGroup getDmAutoAddedDomainGroup(DomainDefComponent ddfCompo) {
        // The three getXxxAutoAddedDomainGroup methods differ only in the fixed group name they
        // pass, and that name also selects the remark a newly created group gets.
        return getAutoAddedDomainGroup(ddfCompo, DomainUtil.DM_AUTO_DOMAINGROUP_NAME);
    }

    /**
     * VC部品登録時に、未登録の項目を自動登録する項目グループ（VC_AUTO_DOMAINGROUP_NAME）を返す<br>
     * 無ければ新規作成し、あれば既存の項目グループを取得する<br>
     * @param ddfCompo ドメイン定義ファイル
     * @return VC部品登録時に自動登録する項目グループ
     */
    public static DomainGroup getVcAutoAddedDomainGroup(DomainDefComponent ddfCompo) {
        return getAutoAddedDomainGroup(ddfCompo, DomainUtil.VC_AUTO_DOMAINGROUP_NAME);
    }

    /**
     * DTO部品登録時に、未登録の項目を自動登録する項目グループ（DTO_AUTO_DOMAINGROUP_NAME）を返す<br>
     * 無ければ新規作成し、あれば既存の項目グループを取得する<br>
     * @param ddfCompo ドメイン定義ファイル
     * @return DTO部品登録時に自動登録する項目グループ
     */
    public static DomainGroup getDtoAutoAddedDomainGroup(DomainDefComponent ddfCompo) {
        return getAutoAddedDomainGroup(ddfCompo, DomainUtil.DTO_AUTO_DOMAINGROUP_NAME);
    }

    /**
     * DomainDefComponent内のautoAddedDomainGrpsから指定した自動登録用項目グループ名の項目グループを取得する<br>
     * 指定した項目グループ名が存在しない場合は新規作成する<br>
     * @param ddfComponent ドメイン定義ファイル
     * @param name 自動登録用項目グループ名
     * @return 自動登録用項目グループ
     */
    public static DomainGroup getAutoAddedDomainGroup(DomainDefComponent ddfComponent, String name) {
        // 既存の自動登録用項目グループ一覧から、自動登録用項目グループ名一致で検索
        for (DomainGroup group : ddfComponent.getAutoAddedDomainGrps()) {
            // Groups are matched on exact display name, and equals is called on each group's
            // display name, so every group in the list needs a non-null display name.
            if (group.getDisplayName().equals(name)) {
                return group;
            }
        }
        // 指定名の自動登録用項目グループが存在しないので生成
        DomainGroup autoAddGrp = DdfFactory.eINSTANCE.createDomainGroup();
        // 標準項目設定
        autoAddGrp.setDomainDefCompo(ddfComponent);
        autoAddGrp.setDisplayName(name);
        // The remark is chosen from the name; a name other than the three constants gets an empty
        // remark.
        autoAddGrp.setRemark(getAutoAddedDomainGroupRemark(name));
        // The group is marked as added by the builder, the same mode that the domains created from
        // DM columns receive.
        autoAddGrp.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
        // 自動登録項目を登録する項目グループに設定
        ddfComponent.getAutoAddedDomainGrps().add(autoAddGrp);
        return autoAddGrp;
    }

    /**
     * 自動登録用項目グループの標準備考列内容を返す<br>
     * @param autoAddedGrpName 自動登録用項目グループ名
     * @return autoAddedGrpNameに対応した標準備考列内容
     */
    private static String getAutoAddedDomainGroupRemark(String autoAddedGrpName) {
        // DM部品登録＆DM更新の場合
        if (autoAddedGrpName.equals(DomainUtil.DM_AUTO_DOMAINGROUP_NAME)) {
            // The name is compared with the current values of the public static fields, which are
            // not final, so the remark follows whatever those fields hold at call time.
            return "DB設計(DM)から自動抽出された項目です。";
        }
        // VC部品登録の場合
        else if (autoAddedGrpName.equals(DomainUtil.VC_AUTO_DOMAINGROUP_NAME)) {
            return "画面(VC)から自動抽出された項目です。";
        }
        // DTO部品登録 の場合
        else if (autoAddedGrpName.equals(DomainUtil.DTO_AUTO_DOMAINGROUP_NAME)) {
            return "コンポーネントインターフェース(DTO)から自動抽出された項目です。";
        }
        // 未対応自動登録用項目グループ名の場合
        return "";
    }

    /**
     * Domain部品を作成する
     * @param entity エンティティ
     * @param column 列情報
     * @param phyName 物理名
     * @return Domain部品
     */
    public Domain makeDomain(Entity entity, Column column, String phyName) {

        // Unlike createDomainFromDmColumn, the physical name comes from the caller and the data
        // type lookups go through this instance's ProducerId and propUtil; it also sets the
        // column-name custom flag.
        Domain newDomain = DdfFactory.eINSTANCE.createDomain();

        // DM項目を設定
        newDomain.setLogicalName(column.getAlias());
        newDomain.setDisplayName(column.getAlias());
        String columnName = column.getName();
        newDomain.setColumnName(columnName);
        newDomain.setPhysicalName(phyName);
        newDomain.setRemark(column.getRemarks());
        newDomain.setDefaultVal(column.getDefaultVal());
        // The value range is left as empty strings rather than null.
        newDomain.setFromValue("");
        newDomain.setToValue("");
        // Length is the integer part of the column's length string, for example "10,2" gives 10
        // and "20" gives 20; a blank length leaves it null.
        newDomain.setLength(getColumnLength(column));

        // The same string is parsed for column length and scale: "10,2" gives 10 and 2, while "20"
        // gives 20 and a null scale.
        Integer columnLength = getColumnLength(column);
        Integer columnScale = getColumnScale(column);
        newDomain.setColumnLength(columnLength);
        newDomain.setScale(columnScale);

        // データ型関連の項目をカラム情報から設定する
        String colType = propUtil.getDataTypeName(column.getTypeId());
        XSDDatatypeCategory cat = propUtil.DataType2DataCategory(
                this.producerId, column.getTypeId(), columnLength, columnScale);
        String modelDataType = ApplicationProducerDatatypeManager.getXSDDatatypeByColumnDatatype(this.producerId,
                propUtil.getDataType(column.getTypeId()).getName(), columnLength, columnScale);

        newDomain.setModelDataType(modelDataType);
        newDomain.setColumnType(colType);
        // The category returned above is dereferenced here, so the column's type must map to a
        // category.
        newDomain.setDataCategory(cat.getName());
        newDomain.setUseInSqlFlg(true);
        newDomain.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
        // Only this method sets the custom flag on the column name; the static variant leaves it
        // at its default.
        newDomain.setColumnNameCustomFlag(true);

        // columnに紐づくエンティティへの参照情報を作成
        RefEObjectFile refEObjectFile = ModelFactory.eINSTANCE.createRefEObjectFile();
        refEObjectFile.setFileExtension("dm");
        refEObjectFile.setId(entity.getName());
        refEObjectFile.setProducerId(producerId);

        return newDomain;
    }

    /**
     * Domain部品をDM列情報より生成する
     * 静的メソッドのため、ProducerId必須
     * @param producerId ProducerId
     * @param entity エンティティ
     * @param column 列情報
     * @return Domain部品
     */
    public static Domain createDomainFromDmColumn(String producerId, Entity entity, Column column) {

        // A static variant that needs the ProducerId as an argument because it has no instance
        // state; every DM-derived field is set exactly as in makeDomain.
        Domain newDomain = DdfFactory.eINSTANCE.createDomain();

        // DM項目を設定
        newDomain.setLogicalName(column.getAlias());
        newDomain.setDisplayName(column.getAlias());
        String columnName = column.getName();
        newDomain.setColumnName(columnName);
        // The physical name is derived from the DM column name with convertToXSDName(..., false),
        // the same conversion getMatchDomainList uses to search by physical name.
        String phyName = StringUtil.convertToXSDName(column.getName(), false);
        newDomain.setPhysicalName(phyName);
        newDomain.setRemark(column.getRemarks());
        newDomain.setDefaultVal(column.getDefaultVal());
        newDomain.setFromValue("");
        newDomain.setToValue("");
        newDomain.setLength(getColumnLength(column));

        Integer columnLength = getColumnLength(column);
        Integer columnScale = getColumnScale(column);
        newDomain.setColumnLength(columnLength);
        newDomain.setScale(columnScale);

        // データ型関連の項目をカラム情報から設定する
        final DataTypePropUtil dataTypePropUtil = DataTypePropUtil.getInstance(producerId);
        String colType = dataTypePropUtil.getDataTypeName(column.getTypeId());
        XSDDatatypeCategory cat = dataTypePropUtil.DataType2DataCategory(
                producerId, column.getTypeId(), columnLength, columnScale);
        String modelDataType = ApplicationProducerDatatypeManager.getXSDDatatypeByColumnDatatype(producerId,
                dataTypePropUtil.getDataType(column.getTypeId()).getName(), columnLength, columnScale);

        newDomain.setModelDataType(modelDataType);
        newDomain.setColumnType(colType);
        newDomain.setDataCategory(cat.getName());
        newDomain.setUseInSqlFlg(true);
        // The builder add mode is set, but the column-name custom flag is not, unlike makeDomain.
        newDomain.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);

        return newDomain;
    }

    /**
     * DMエディターより、Domainを自動生成し保存する部分で保存に失敗した場合に例外を投げる。
     * @param producerId ProducerId
     * @param entityToDdfLink
     * @return DM列名と既存Domainの列名が一致しているが、物理名が異なる列の一覧
     */
    public List<Column> saveDomainsToDmAutoAddedGroup(String producerId, Entity entityToDdfLink) {
        // The ProducerId argument, not this instance's field, is what is passed on. The returned
        // columns have a column name matching an existing domain but a different physical name,
        // which the caller is expected to confirm before the second overload saves them.
        try {
            // DM列名と既存Domainの列名が一致しているが、物理名が異なる列の一覧
            List<Column> needToConfirmColumnList = DomainDefComponentManager.addColumnsToDmAutoAddedGroup(
                    producerId, entityToDdfLink);
            return needToConfirmColumnList;
        } catch (CoreException coreEx) {
            // コンポーネントファイル更新CoreException
            throw new ApplicationProducerCoreRuntimeException(coreEx);
        }
    }

    /**
     * DMエディターより確認ダイアログを経て生成されたDomainを保存する。
     * @param producerId ProducerId
     * @param entityToDdfLink
     * @param addDomains
     * @param onlyAddToReverseCacheDomains
     */
    public void saveDomainsToDmAutoAddedGroup(String producerId, Entity entityToDdfLink,
            List<IDomain> addDomains, List<IDomain> onlyAddToReverseCacheDomains) {
        // Called after confirmation: addDomains and onlyAddToReverseCacheDomains are passed
        // through unchanged, and the ProducerId argument is used rather than the instance field.
        try {
            DomainDefComponentManager.addDomainsToDmAutoAddedGroup(producerId,
                    entityToDdfLink, addDomains, onlyAddToReverseCacheDomains);
        } catch (CoreException coreEx) {
            // コンポーネントファイル更新CoreException
            throw new ApplicationProducerCoreRuntimeException(coreEx);
        }
    }

    /**
     * 指定した論理名のDomain部品が存在するか
     * @param alias Domain部品の論理名
     * @return true：存在する false：存在しない
     */
    public boolean existDomainOfAlias(String alias) {
        // ProducerIdが未設定の場合は未登録と判断し、含まないfalseを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            // The three exist methods share this guard, so an instance built without a ProducerId
            // reports every name as absent without asking the manager.
            return false;
        }
        // Matching is done by logical name within this instance's ProducerId.
        return DomainDefComponentManager.existsLogicalName(this.producerId, alias);
    }

    /**
     * 指定した列名のDomain部品が存在するか
     * @param name Domain部品の列名
     * @return true：存在する false：存在しない
     */
    public boolean existDomainOfColumnName(String name) {
        // ProducerIdが未設定の場合は未登録と判断し、含まないfalseを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            return false;
        }

        // Matching is done by column name within this instance's ProducerId.
        return DomainDefComponentManager.existsColumnName(this.producerId, name);
    }

    /**
     * 指定した物理名のDomain部品が存在するか
     * @param name Domain部品の物理名
     * @return true：存在する false：存在しない
     */
    public boolean existDomainOfPhysicalName(String name) {
        // ProducerIdが未設定の場合は未登録と判断し、含まないfalseを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            return false;
        }

        // Matching is done by physical name within this instance's ProducerId.
        return DomainDefComponentManager.existsPhysicalName(this.producerId, name);
    }

    /**
     * 指定した項目IDのDomain部品を取得する<br>
     * 取得できない場合はnullを返す<br>
     * @param itemId 項目ID
     * @return Domain部品
     */
    public IDomain getDomainById(String itemId) {
        // ProducerId未設定の場合は部品を含まないnullを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            // The four getDomainByXxx methods share this pattern: an unset ProducerId or an empty
            // key returns null without calling the manager.
            return null;
        }
        // 項目IDが未入力の場合は部品を含まないnullを返す
        if (itemId == null || itemId.length() == 0) {
            return null;
        }
        // A null result here means no element with that item id exists for this ProducerId.
        return DomainDefComponentManager.getElementByItemId(this.producerId, itemId);
    }

    /**
     * 指定した論理名のDomain部品を取得する<br>
     * 取得できない場合はnullを返す<br>
     * @param alias Domain部品の論理名
     * @return Domain部品
     */
    public IDomain getDomainByAlias(String alias) {
        // ProducerId未設定の場合は部品を含まないnullを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            return null;
        }
        // ドメイン名が未入力の場合は部品を含まないnullを返す
        if (alias == null || alias.length() == 0) {
            return null;
        }
        // An exact logical name match is delegated to the manager for this ProducerId.
        return DomainDefComponentManager.getElementByLogicalName(this.producerId, alias);
    }

    /**
     * 指定した列名を持つDomain部品を取得する<br>
     * 取得できない場合はnullを返す<br>
     * @param name Domain部品の列名
     * @return Domain部品
     */
    public IDomain getDomainByColumnName(String name) {
        // ProducerId未設定の場合は部品を含まないnullを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            return null;
        }
        // 列名が未入力の場合は部品を含まないnullを返す
        if (name == null || name.length() == 0) {
            return null;
        }
        // getMatchDomainList calls this first, so a column name match is listed ahead of the other
        // matches.
        return DomainDefComponentManager.getElementByColumnName(this.producerId, name);
    }

    /**
     * 指定した物理名を持つDomain部品を取得する<br>
     * 取得できない場合はnullを返す<br>
     * @param name Domain部品の物理名
     * @return Domain部品
     */
    public IDomain getDomainByPhysicalName(String name) {
        // ProducerId未設定の場合は部品を含まないnullを返す
        if (this.producerId == null || this.producerId.length() == 0) {
            return null;
        }
        // 物理名が未入力の場合は部品を含まないnullを返す
        if (name == null || name.length() == 0) {
            return null;
        }
        // getMatchDomainList reaches this with a physical name derived from a column name.
        return DomainDefComponentManager.getElementByPhysicalName(this.producerId, name);
    }

    /**
     * 列に設定された論理名列名のうち、所望の表示名を取得する
     * @param column 列情報
     * @param isLogical true：論理名 false：列名
     * @return 表示名
     */
    public String getDisplayName(Column column, boolean isLogical) {
        // A null column yields an empty name instead of null.
        if (column == null) {
            return "";
        }

        // ProducerIdのチェックは内部メソッドに任せる
        IDomain domain = null;
        // A domain is looked up only when the column carries an item id. getDomainById also
        // returns null when this instance has no ProducerId, so both cases fall back to the
        // column's own names.
        if (hasDomain(column)) {
            domain = this.getDomainById(column.getDomainItemId());
        }

        if (domain == null) {
            // With no linked domain, the name comes from the column itself through NamedItemUtil.
            return NamedItemUtil.getDisplayName(column, isLogical);
        }

        // ドメインがnullでないとき、直接ドメインの列名や論理名を使用
        if (isLogical) {
            return domain.getLogicalName();
        } else {
            // The column name goes through getColumnName(IDomain), so a domain with a blank column
            // name shows a name derived from its physical name.
            return DomainUtil.getColumnName(domain);
        }
    }

    /**
     * 列一覧の各列について、所望の表示名を取得する
     * @param list 列情報一覧
     * @param isLogical true：論理名 false：列名
     * @return 表示名の配列
     */
    public String[] getDisplayNameList(List<Column> list, boolean isLogical) {
        // A null or empty list gives an empty array, never null.
        if (list == null || list.size() == 0) {
            return new String[0];
        }

        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each entry is resolved separately, and a null entry becomes an empty string.
            names[i] = getDisplayName(list.get(i), isLogical);
        }
        return names;
    }

    /**
     * Builds one display string from the column list: names are resolved as in getDisplayNameList,
     * each is wrapped with enclose on both sides when enclose is non-empty, and they are joined
     * with ", ". A null list or one that resolves to no names gives "".
     */
    public String getDisplayNameString(List<Column> list, boolean isLogical, String enclose) {
        String output = "";
        if (list != null) {
            String[] names = getDisplayNameList(list, isLogical);
            if (names.length > 0) {
                if (enclose != null && enclose.length() > 0) {
                    // enclose is passed as both wrapping arguments, so the same text goes before
                    // and after each name.
                    names = StringListUtil.encloseList(names, enclose, enclose);
                }
                output = StringListUtil.join(names, ", ");
            }
        }
        return output;
    }

    /**
     * 列名が一致する既存ドメインを新規ドメインリストから検索し、あれば返す
     * contains()を使用しないため、IDomain.equals()をoverrideする必要なく利用可能
     * @param newDomainList
     * @param columnName
     * @return 一致したドメイン（無ければnull）
     */
    public IDomain existDomainOfNewDomains(List<IDomain> newDomainList, String columnName) {
        // This is a linear scan that returns the first entry whose column name equals the
        // argument. equals is called on each entry's column name, so every entry must have one.
        for (IDomain newDomain : newDomainList) {
            if (newDomain.getColumnName().equals(columnName)) {
                return newDomain;
            }
        }
        return null;
    }

    /**
     * 列にDomain定義が設定されているかどうか。
     * ProducerIdが異なるとしても設定済みであれば有効とする。
     * @param column
     * @return true：設定されている false：設定されていない
     */
    public static boolean hasDomain(Column column) {
        // Only the presence of an item id is checked; whether the domain exists, or belongs to the
        // same ProducerId, is not.
        if (column == null) {
            return false;
        }

        String domainItemId = column.getDomainItemId();
        if (domainItemId == null || domainItemId.length() == 0) {
            return false;
        }

        return true;
    }

    /** カラム長文字列より、カラム長を取得 */
    public static Integer getColumnLength(Column column) {
        // Parses the integer part of the length string. A null column or a blank string gives
        // null, and a part that is not an integer makes parseInt throw NumberFormatException.
        if (column == null) {
            return null;
        }

        String lenStr = column.getLength();
        if (StringUtil.isNullOrBlank(lenStr)) {
            return null;
        }

        // ASSERT 小数点を含まない数値である
        int pos = lenStr.indexOf(",");
        if (pos >= 0) {
            lenStr = lenStr.substring(0, pos);
        }
        return Integer.parseInt(lenStr);
    }

    /** カラム長文字列より、小数点以下の桁数を取得 */
    public static Integer getColumnScale(Column column) {
        // Parses the scale that follows the comma in the length string: "12,3" gives 3, and a
        // string without a comma gives null.
        if (column == null) {
            return null;
        }

        String lenStr = column.getLength();
        if (StringUtil.isNullOrBlank(lenStr)) {
            return null;
        }

        // ASSERT 小数点を含まない数値である
        int pos = lenStr.indexOf(",");
        if (pos >= 0) {
            // Everything after the first comma is parsed, so a trailing comma as in "12," leaves
            // an empty string and parseInt throws.
            lenStr = lenStr.substring(pos + 1);
            return Integer.parseInt(lenStr);
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  カラム位置情報・長さ・文字列等操作補助メソッド
    //
    ///////////////////////////////////////////////////////////////////////////////

    /** DBデータ型がカラム長、小数点以下の桁数を持つ場合の、フル桁数string */
    public static String getColumnFullLengthStr(IDomain domain, DataType dataType) {
        // Returns "" when either argument is null or the data type takes no length. It returns the
        // length alone when the type takes no scale or the scale is null, and "length,scale"
        // otherwise, for example length 10 and scale 2 give "10,2".
        if (domain == null || dataType == null) {
            return "";
        }
        // A NO_NEED length limit or scale limit means that data type carries no such value.
        if (dataType.getLengthLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
            return "";
        }
        String lenStr = StringUtil.nullToBlank(domain.getColumnLength());
        if (dataType.getScaleLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
            return lenStr;
        }
        String scaleStr = StringUtil.nullToBlank(domain.getScale());
        // Both parts must be non-empty to join them; a missing length returns "" even when a scale
        // is set.
        if (lenStr.length() > 0 && scaleStr.length() > 0) {
            return lenStr + "," + scaleStr;
        }
        return lenStr;
    }

    /** DBデータ型がカラム長の制約を持つ場合のみカラム長、それ以外は空文字 */
    public static String getColumnLength(IDomain domain, DataType dataType) {
        // Returns the domain's column length as a string, or "" when either argument is null, the
        // type takes no length, or the length is null.
        if (domain == null || dataType == null) {
            return "";
        }
        if (dataType.getLengthLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
            return "";
        }
        String lenStr = StringUtil.nullToBlank(domain.getColumnLength());
        if (dataType.getScaleLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
            return lenStr;
        }
        return lenStr;
    }

    /** DBデータ型が小数点以下の桁数の制約を持つ場合のみ小数点以下の桁数、それ以外は空文字 */
    public static String getColumnScale(IDomain domain, DataType dataType) {
        // Depends only on the scale limit: when the type takes no scale, any scale stored on the
        // domain is hidden as "".
        if (domain == null || dataType == null) {
            return "";
        }
        if (dataType.getScaleLimit().getValue() == InputLimitType.NO_NEED_VALUE) {
            return "";
        }
        return StringUtil.nullToBlank(domain.getScale());
    }

    /**
     * ドメイン定義から列名を取得する
     * @param domain ドメイン定義
     * @return 列名
     */
    public static String getColumnName(IDomain domain) {
        // A null domain gives "" so callers can concatenate without checks.
        if (domain == null) {
            return "";
        }

        // カラム名が登録されていれば返し、カラム名が未設定ならカラム名候補を返す
        String columnName = domain.getColumnName();
        if (StringUtil.isNullOrBlank(columnName)) {
            // A blank column name is replaced by one converted from the physical name, so a domain
            // always yields some column name candidate.
            columnName = StringUtil.convertToColumnName(domain.getPhysicalName());
        }

        return columnName;
    }

    /**
     * DM部品に関連する列名を取得する
     * @param producerId プロデューサID
     * @param dmColumn DM列情報
     * @return 列名
     */
    public static String getColumnName(String producerId, Column dmColumn) {
        // The order of preference is the linked domain's column name, then a name converted from
        // that domain's physical name, then, when no domain is linked, the DM column's own name.
        if (dmColumn == null) {
            return "";
        }

        String domainItemId = dmColumn.getDomainItemId();
        // The manager is asked even when the column has no item id; only a non-null result
        // switches to the domain-based names.
        IDomain domainIF = DomainDefComponentManager.getElementByItemId(producerId, domainItemId);

        // 列に対するドメイン情報が無い場合は、DM列名
        String columnName = null;
        if (domainIF != null) {
            // 優先度①　ドメインの列名
            columnName = domainIF.getColumnName();
            // 優先度②　物理名から生成した列名
            if (StringUtil.isNullOrBlank(columnName)) {
                columnName = StringUtil.convertToColumnName(domainIF.getPhysicalName());
            }
        } else {
            columnName = dmColumn.getName();
        }

        return columnName;
    }

    /**
     * DM列のドメインを取得する
     * ドメイン未リンクの列は、SQL解析と同じくカラム名のドメイン
     * @param producerId プロデューサID
     * @param dmColumn DM列情報
     * @return ドメイン
     */
    public static IDomain getColumnDomain(String producerId, Column dmColumn) {
        // The first lookup uses the item id; a column with no linked domain falls back to a lookup
        // by the name getColumnName resolves. The column must be non-null, since its item id is
        // read first.
        IDomain domain = DomainDefComponentManager.getElementByItemId(producerId, dmColumn.getDomainItemId());
        if (domain == null) {
            // For an unlinked column the resolved name is the DM column's own name, so any domain
            // with that column name is used.
            domain = DomainDefComponentManager.getElementByColumnName(producerId, getColumnName(producerId, dmColumn));
        }
        return domain;
    }

    /**
     * DM部品に関連する列名を取得する
     * DM VIEWはDM部品を持たないので、VIEW列定義にセットされた列名のみが使用される
     * @param producerId プロデューサID
     * @param dmViewColumn DM列情報
     * @return 列名
     */
    public static String getColumnName(String producerId, ViewColumn dmViewColumn) {
        // View columns carry no item id, so the ProducerId is not used and only the view column's
        // name is returned.
        if (dmViewColumn == null) {
            return "";
        }
        return dmViewColumn.getName();
    }

    /**
     * ドメイン定義からDB列種別を取得する<br>
     * ドメイン定義にDB列種別の登録があればそれを取得する<br>
     * 無ければModel-DB列種別対応IDから取得する<br>
     * @param domain ドメイン定義
     * @return DB列種別
     */
    public static String getColumnType(IDomain domain) {

        // The fallback chain is the stored DB column type, then the default DB type for the
        // domain's model type; when the model type is blank, it comes from the default model type
        // of its data category.
        if (domain == null) {
            return "";
        }

        // DB列種別が登録されていれば返し無ければModel-DB列種別対応IDから取得したDB列種別を返す
        String columnType = domain.getColumnType();
        if (StringUtil.isNullOrBlank(columnType)) {
            // Model-DB列種別対応IDが未登録の場合はデータカテゴリIDから取得する
            String modelType = domain.getModelDataType();
            if (StringUtil.isNullOrBlank(modelType)) {
                modelType = DataTypeUtil.getDefaultModelTypeByDataCategory(domain.getDataCategory());
            }
            columnType = DataTypeUtil.getDefaultDataTypeNameByModelType(modelType);
        }
        return columnType;
    }

    /**
     * このクラスで属性ビューにセットしているプロパティディスクリプタを返す<br>
     * @param obj ドメイン定義または項目の配置・参照先情報
     * @return プロパティディスクリプタ
     */
    public static IPropertyDescriptor[] getPropertyDescriptors(Object obj) {
        // Only IDomain objects get descriptors: one text descriptor per DdfViewerField value,
        // keyed by the field's name and labelled with its literal, in enum order. getPropertyValue
        // expects those names back as ids. Other objects get an empty array.
        if (obj instanceof IDomain) {
            IPropertyDescriptor[] descriptors = new IPropertyDescriptor[DdfViewerField.values().length];
            int idx = 0;
            for (DdfViewerField field : DdfViewerField.values()) {
                descriptors[idx++] = new TextPropertyDescriptor(field.getName(), field.getLiteral());
            }
            return descriptors;
        } else {
            return new IPropertyDescriptor[0];
        }
    }

    /**
     * 指定したオブジェクトに指定したプロパティの値を返す<br>
     * @param element プロパティビューの入力となったオブジェクト
     * @param id 固有ID
     * @return プロパティの値
     */
    public static Object getPropertyValue(Object element, Object id) {

        // Null is returned for a null element, for an element that is neither Domain nor
        // Attribute, for an Attribute without a domain, and for any field not handled by the
        // switch.
        String propertyValue = null;

        if (element == null) {
            return propertyValue;
        }

        // ドメイン定義を取得
        Domain domain = null;
        // An Attribute is resolved to its owning domain. Name fields below show the Attribute's
        // own alias names, while type, length and category fields always come from the domain.
        if (element instanceof Domain) {
            domain = (Domain) element;
        } else if (element instanceof Attribute) {
            domain = ((Attribute) element).getDomain();
        }

        if (domain == null) {
            return propertyValue;
        }

        // id must be a String naming a DdfViewerField. An unknown name would make getByName
        // return null and this would throw.
        switch (DdfViewerField.getByName((String) id).getValue()) {
        case DdfViewerField.LOGICAL_NAME_VALUE:

            if (element instanceof Domain) {
                // ドメイン定義の論理名
                propertyValue = domain.getLogicalName();
            } else if (element instanceof Attribute) {
                // 配置・参照先情報の論理名称別名
                propertyValue = ((Attribute) element).getAliasLogicalName();
            }
            break;

        case DdfViewerField.PHYSICAL_NAME_VALUE:

            if (element instanceof Domain) {
                // ドメイン定義の物理名
                propertyValue = domain.getPhysicalName();
            } else if (element instanceof Attribute) {
                // 配置・参照先情報の物理名称別名
                propertyValue = ((Attribute) element).getAliasPhysicalName();
            }
            break;

        case DdfViewerField.REMARK_VALUE:

            // 備考
            propertyValue = ((BaseElement) element).getRemark();
            break;

        case DdfViewerField.DATA_CATEGORY_VALUE:

            // データカテゴリ名
            propertyValue = domain.getDataCategory();
            // The stored category name is replaced by the category's default label when the
            // manager knows it; otherwise the raw name is shown.
            XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName(propertyValue);
            if (category != null) {
                propertyValue = category.getDefaultLabel();
            }
            break;

        case DdfViewerField.MODEL_DATA_TYPE_VALUE:

            // Model-DB列種別対応ID
            propertyValue = domain.getModelDataType();
            break;

        case DdfViewerField.LENGTH_VALUE:

            // カラム長
            propertyValue = (domain.getLength() == null ?
                    "" : domain.getLength().toString());
            break;

        case DdfViewerField.SCALE_VALUE:

            // 小数点以下桁数
            propertyValue = (domain.getScale() == null ?
                    "" : domain.getScale().toString());
            break;

        case DdfViewerField.COLUMN_DATA_TYPE_VALUE:

            // DB列種別
            propertyValue = domain.getColumnType();
            break;

        case DdfViewerField.COLUMN_NAME_VALUE:

            if (element instanceof Domain) {
                // ドメイン定義の列名
                propertyValue = domain.getColumnName();
            } else if (element instanceof Attribute) {
                // 配置・参照先情報の列名称別名
                propertyValue = ((Attribute) element).getAliasColumnName();
            }
            break;
        }

        return propertyValue;
    }

    /**
     * ProducerIdが編集対象のファイルと一致する場合true。部品のサポートタイプは無視される。
     * @param editFileProducerId 編集対象のファイル
     * @param domainIF 比較対象のドメイン定義
     * @return true:一致する　false:一致しない
     */
    public static boolean canDropIDomain(String editFileProducerId, IDomain domainIF) {

        // editFileProducerId must be non-null because equals is called on it; a domain with a null
        // ProducerId never matches.
        String producerIdOfDomain = domainIF.getProducerId();

        // ProducerIdが一致しない場合はDrop対象外
        if (editFileProducerId.equals(producerIdOfDomain)) {
            return true;
        }

        return false;
    }

    public static Domain getDomain(IDomain dmn) {
        // Returns the Domain itself, or the domain of an Attribute; any other input, including
        // null, gives null.
        Domain domain = null;
        if (dmn instanceof Domain) {
            domain = (Domain) dmn;
        } else if (dmn instanceof Attribute) {
            domain = ((Attribute) dmn).getDomain();
        }
        return domain;
    }

    /**
     * DomainまたはAttributeから、それに紐づくドメインが等しいかを、
     * ドメインオブジェクト同士の参照比較で比較します。
     * @param dm1 比較対象1
     * @param dm2 比較対象2
     * @return true：同一のドメイン false：異なるドメインまたはドメインが取得できない
     */
    public static boolean isSameDomain(IDomain dm1, IDomain dm2) {
        // Both sides are first resolved to a Domain, so an Attribute and its own Domain, or two
        // Attributes of the same Domain, count as the same.
        Domain domain1 = DomainUtil.getDomain(dm1);
        Domain domain2 = DomainUtil.getDomain(dm2);
        if (domain1 == null || domain2 == null) {
            return false;
        }
        // The comparison is by reference, so two equal-looking copies of a domain are different.
        return domain1 == domain2;

    }

    /**
     * Gathers the item ids of the entity's linked columns and updates the component reference
     * index for them. A null entity, an entity with no columns or no linked column leads to no
     * update, and a repeated item id is added once per column.
     */
    public static void reflectDmToDdf(String producerId, Entity entityNew) {
        List<String> itemIdsToReflect = new ArrayList<String>();
        if (entityNew != null && !entityNew.getColumnList().isEmpty()) {
            for (Column column : entityNew.getColumnList()) {
                String domainItemId = column.getDomainItemId();
                // 項目IDが設定されている列のみ反映対象とする
                if (!StringUtil.isNullOrBlank(domainItemId)) {
                    itemIdsToReflect.add(domainItemId);
                }
            }

            if (itemIdsToReflect != null && !itemIdsToReflect.isEmpty()) {
                DomainDefComponentManager.updateComponentReferenceIndex(producerId, entityNew, itemIdsToReflect);
            }
        }
    }

    /**
     * 列名、論理名または物理名が一致するドメインを返します。<br>
     * @param alias 論理名
     * @param columnName 列名
     * @return 一致したドメインの一覧
     */
    public List<IDomain> getMatchDomainList(
            String alias,
            String columnName) {
        // Collects up to three distinct domains in the order column name, logical name, then
        // physical name, skipping any already found by reference. Without a ProducerId every
        // lookup returns null and the list is empty.
        List<IDomain> list = new ArrayList<IDomain>();
        // 列名から引いてみる
        IDomain domainByName = getDomainByColumnName(columnName);
        if (domainByName != null) {
            list.add(domainByName);
        }
        // 論理名から引いてみる
        IDomain domainByAlias = getDomainByAlias(alias);
        if (domainByAlias != null && domainByAlias != domainByName) {
            list.add(domainByAlias);
        }
        // 列名から生成した物理名で引いてみる
        String phyName = StringUtil.convertToXSDName(columnName, false);
        IDomain domainByPhyName = getDomainByPhysicalName(phyName);
        if (domainByPhyName != null &&
                domainByPhyName != domainByName &&
                domainByPhyName != domainByAlias) {
            list.add(domainByPhyName);
        }
        return list;
    }

    /**
     * 再編成モードを概算します。<br>
     * メモリ上のオブジェクトの比較をします。
     * @param producerId
     * @param beforeChangeDomain
     * @param afterChangeDomain
     * @return 再編成モード
     */
    public static int calculateRefactoringMode(
            String producerId,
            IDomain beforeChangeDomain,
            IDomain afterChangeDomain) {

        // The result starts from the comparison of the two items themselves and is then merged
        // with the comparison of each pair of their attributes.
        int refactoringMode = 0;

        // Domain比較
        refactoringMode = calculateRefactoringMode4OneItem(
                producerId, beforeChangeDomain, afterChangeDomain);

        // 共にDomainの場合は、配下の属性も比較する
        boolean isAttrDropVc = (beforeChangeDomain.isAttribute() || afterChangeDomain.isAttribute());
        if (!isAttrDropVc) {
            EList<Attribute> beforeAttrs = ((Domain) beforeChangeDomain).getAttributes();
            EList<Attribute> afterAttrs = ((Domain) afterChangeDomain).getAttributes();
            for (Attribute afterAttr : afterAttrs) {
                for (Attribute beforeAttr : beforeAttrs) {
                    // Attributes are paired by item id, and the break stops at the first match. An
                    // attribute present on only one side adds nothing.
                    if (afterAttr.getItemId().equals(beforeAttr.getItemId())) {
                        int refactoringModeOfAttr = 0;
                        refactoringModeOfAttr = calculateRefactoringMode4OneItem(producerId, beforeAttr, afterAttr);
                        // The attribute's flags are merged into the running result, so a change
                        // found on any attribute shows up in the domain's mode.
                        refactoringMode = calculateRefactoringMode(
                                refactoringMode, refactoringModeOfAttr);
                        break;
                    }
                }
            }
        }

        return refactoringMode;
    }

    /**
     * 1項目分の再編成モードを算出する。<br>
     * DB部品・VC部品で使用されていない項目の場合は0を返す。<br>
     * @param producerId
     * @param beforeChangeiDomain
     * @param afterChangeiDomain
     * @return 再編成モード
     */
    public static int calculateRefactoringMode4OneItem(
            String producerId,
            IDomain beforeChangeiDomain,
            IDomain afterChangeiDomain) {

        // Each changed aspect adds its flag value. A value counts as changed only when the after
        // value is non-null and differs from the before value, so clearing a value adds nothing.
        // For example, a new model type and a new scale give MODEL_TYPE_VALUE plus
        // COLUMN_LENGTH_VALUE.
        int refactoringMode = 0;

        // 引数のNullチェックのみ
        if (beforeChangeiDomain == null || afterChangeiDomain == null) {
            // A missing side means nothing can be compared, so no refactoring is needed.
            return RefactoringMode.NONE.getValue();
        }

        // Model
        String beforeModelType = beforeChangeiDomain.getModelDataType();
        String afterModelType = afterChangeiDomain.getModelDataType();
        if (afterModelType != null && !afterModelType.equals(beforeModelType)) {
            refactoringMode += RefactoringMode.MODEL_TYPE_VALUE;
        }

        // データ型
        String beforeColumnType = beforeChangeiDomain.getColumnType();
        String afterColumnType = afterChangeiDomain.getColumnType();
        if (afterColumnType != null && !afterColumnType.equals(beforeColumnType)) {
            refactoringMode += RefactoringMode.COLUMN_DATA_TYPE_VALUE;
        }

        // データ長
        boolean columnLengthChangedFlg = false;
        Integer beforeColumnLength = beforeChangeiDomain.getColumnLength();
        Integer afterColumnLength = afterChangeiDomain.getColumnLength();
        if (afterColumnLength != null && !afterColumnLength.equals(beforeColumnLength)) {
            columnLengthChangedFlg = true;
        }

        boolean columnScaleChangedFlg = false;
        Integer beforeColumnScale = beforeChangeiDomain.getScale();
        Integer afterColumnScale = afterChangeiDomain.getScale();
        if (afterColumnScale != null && !afterColumnScale.equals(beforeColumnScale)) {
            columnScaleChangedFlg = true;
        }

        // 変更後RefactoringMode加算
        if (columnLengthChangedFlg || columnScaleChangedFlg) {
            refactoringMode += RefactoringMode.COLUMN_LENGTH_VALUE;
        }

        // 列名
        String beforeColumnName = beforeChangeiDomain.getColumnName();
        String afterColumnName = afterChangeiDomain.getColumnName();
        if (afterColumnName != null && !afterColumnName.equals(beforeColumnName)) {
            // When both sides are attributes, the change is recorded as an alias column name
            // change; when either side is a Domain it counts as a column name change.
            if (beforeChangeiDomain.isAttribute() && afterChangeiDomain.isAttribute()) {
                refactoringMode += RefactoringMode.ALIAS_COLUMN_NAME_VALUE;
            } else {
                refactoringMode += RefactoringMode.COLUMN_NAME_VALUE;
            }
        }

        // Even when changes were found, the result drops to NONE if the item is not used in any DB
        // or VC component.
        int usedWhereMode = DomainDefComponentManager.isUsedInDbOrVcComponents(
                producerId, beforeChangeiDomain.getItemId());

        // Usage is checked with the before item's id; an unused item returns NONE even if several
        // flags were set above.
        if (usedWhereMode == DomainDefComponentManager.NOT_USED_VC_DM)
            return RefactoringMode.NONE_VALUE;
        else
            return refactoringMode;
    }

    /**
     * 再編成モードに属性の列名変更が含まれる場合に true を返します。
     */
    public static boolean isChangedAliasColumnName(int refactoringMode) {
        // The index of the only '1' in the flag's padded string gives the position to test; the
        // same steps below pick out the other flags.
        String pos = parseRefactoringMode(RefactoringMode.ALIAS_COLUMN_NAME_VALUE);
        int indexOfPos = pos.indexOf('1');
        return isChangedOfIndexedPoint(refactoringMode, indexOfPos);
    }

    /**
     * 再編成モードにModel型の変更が含まれる場合に true を返します。
     */
    public static boolean isChangedModelType(int refactoringMode) {
        // Same lookup as isChangedAliasColumnName, for the model type flag.
        String pos = parseRefactoringMode(RefactoringMode.MODEL_TYPE_VALUE);
        int indexOfPos = pos.indexOf('1');
        return isChangedOfIndexedPoint(refactoringMode, indexOfPos);
    }

    /**
     * 再編成モードにDB列種別の変更が含まれる場合に true を返します。
     */
    public static boolean isChangedColumnDataType(int refactoringMode) {
        // Same lookup, for the DB column type flag.
        String pos = parseRefactoringMode(RefactoringMode.COLUMN_DATA_TYPE_VALUE);
        int indexOfPos = pos.indexOf('1');
        return isChangedOfIndexedPoint(refactoringMode, indexOfPos);
    }

    /**
     * 再編成モードにカラム長または小数点以下桁数の変更が含まれる場合に true を返します。
     */
    public static boolean isChangedColumnLength(int refactoringMode) {
        // Same lookup, for the shared length and scale flag.
        String pos = parseRefactoringMode(RefactoringMode.COLUMN_LENGTH_VALUE);
        int indexOfPos = pos.indexOf('1');
        return isChangedOfIndexedPoint(refactoringMode, indexOfPos);
    }

    /**
     * 再編成モードに列名の変更が含まれる場合に true を返します。
     */
    public static boolean isChangedColumnName(int refactoringMode) {
        // Same lookup, for the column name flag.
        String pos = parseRefactoringMode(RefactoringMode.COLUMN_NAME_VALUE);
        int indexOfPos = pos.indexOf('1');
        return isChangedOfIndexedPoint(refactoringMode, indexOfPos);
    }

    private static boolean isChangedOfIndexedPoint(int refactoringMode, int point) {
        // The mode is padded to the same width as the flag string, so the character at point lines
        // up with the flag's bit, counted from the left.
        String binaryStr = parseRefactoringMode(refactoringMode);
        char bit = binaryStr.charAt(point);

        if (bit == '1') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * フラグ論理和相当の計算を行います。<br>
     * 双方のフラグの計算結果を返します。
     * @param refactoringModeOfDomain
     * @param refactoringModeOfAttr
     * @return 再編成モード
     */
    private static int calculateRefactoringMode(
            int refactoringModeOfDomain,
            int refactoringModeOfAttr) {
        // Both modes are padded to the same width and compared character by character. A position
        // becomes '1' when the two differ and keeps the shared character when they agree, which is
        // a bitwise OR: for example 0101 and 0011 give 0111.
        String refactoringStrOfDomain = parseRefactoringMode(refactoringModeOfDomain);
        String refactoringStrOfAttr = parseRefactoringMode(refactoringModeOfAttr);
        String refactoringStr = "";
        for (int i = 0; i < refactoringStrOfDomain.length(); i++) {
            char refactoringCharOfDomain = refactoringStrOfDomain.charAt(i);
            char refactoringCharOfAttr = refactoringStrOfAttr.charAt(i);

            if (refactoringCharOfDomain != refactoringCharOfAttr) {
                refactoringStr += "1";
            } else {
                refactoringStr += refactoringCharOfDomain;
            }
        }
        // The merged string is read back as a base-2 integer.
        return Integer.parseInt(refactoringStr, 2);
    }

    /** 再編成モードを、全モード合計値のビット長に0埋めした2進文字列に変換する */
    private static String parseRefactoringMode(int refactoringMode) {
        // The width is the bit length of the sum of all RefactoringMode values. For example, if
        // they summed to 15 the width would be 4, and a mode of 2 would become "0010".
        RefactoringMode[] allRefactoringMode = RefactoringMode.values();
        int totalCount = 0;
        for (RefactoringMode refactoring : allRefactoringMode) {
            totalCount += refactoring.getValue();
        }

        String binaryStrOfAll = Integer.toBinaryString(totalCount);
        int totalCountOfBinary = binaryStrOfAll.length();

        String binaryStr = Integer.toBinaryString(refactoringMode);
        String filler = "";
        // Zeros are only added when the binary form is shorter than the width; a longer value is
        // returned unpadded.
        for (int i = 0; i < totalCountOfBinary - binaryStr.length(); i++)
            filler += "0";
        binaryStr = filler + binaryStr;
        return binaryStr;
    }

    /**
     * Column names are resolved with getColumnName(IDomain), so a blank name is compared in its
     * form derived from the physical name, and a null entry counts as "". The first repeated name
     * returns true; an empty list returns false.
     */
    public static boolean hasSameColumnName(List<IDomain> domainList) {
        List<String> nameList = new ArrayList<String>();
        for (IDomain dmn : domainList) {
            String columnName = DomainUtil.getColumnName(dmn);
            if (nameList.contains(columnName)) {
                return true;
            } else {
                nameList.add(columnName);
            }
        }
        return false;
    }

}
