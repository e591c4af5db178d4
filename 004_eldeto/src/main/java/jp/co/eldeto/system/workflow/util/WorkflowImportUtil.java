package jp.co.eldeto.system.workflow.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.data.exception.DataImporterException;
import jp.co.eldeto.foundation.data.importer.DataImportExecutor;
import jp.co.eldeto.foundation.data.importer.DataImportResult;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.ActAuthorityUserManager;
import jp.co.eldeto.foundation.workflow.administrator.AdminGroupManager;
import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.FlowGroupManager;
import jp.co.eldeto.foundation.workflow.administrator.ImBoxTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.ListDisplayPatternManager;
import jp.co.eldeto.foundation.workflow.administrator.MailTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.MatterPropertyDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RuleDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.model.ImportDataListModel;
import jp.co.eldeto.system.workflow.util.model.ImportDataResultModel;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * データインポートユーティリティ<br>
 * WorkflowExportUtil が出力した XML ファイルを読み込み、データごとの一時ファイルに分けて一覧を返し、
 * 一時ファイルごとに WorkflowXmlImporter を通してワークフローの各マネージャへ登録する。
 */
public class WorkflowImportUtil {
    // XMLファイルのエンコード (WorkflowExportUtil と同じ)
    private static final String XML_FILE_ENCODING = "UTF-16";

    // 一時ファイルの拡張子
    private static final String TEMP_SUFFIX = ".xml.tmp";

    // インポータ
    private static final String IMPORTER = "jp.co.eldeto.system.workflow.util.WorkflowXmlImporter";

    // データ種別ごとの名前の項目
    private static final Map<String, String> NAME_FIELDS = new HashMap<String, String>();
    static {
        // Keyed by the element name of each data entry. act_auth has no entry here, so getName
        // returns null for act_auth data.
        NAME_FIELDS.put("contents", "contentsName");
        NAME_FIELDS.put("route", "routeName");
        NAME_FIELDS.put("flow", "flowName");
        NAME_FIELDS.put("matter_property", "matterPropertyName");
        NAME_FIELDS.put("rule", "ruleName");
        NAME_FIELDS.put("mail", "mailName");
        NAME_FIELDS.put("imBox", "imBoxName");
        NAME_FIELDS.put("list_pattern", "patternName");
        NAME_FIELDS.put("flow_group", "flowGroupName");
        NAME_FIELDS.put("admin_group", "adminGroupName");
    }

    // ログイングループ
    private final String loginGroupId;
    // 入出力ディレクトリ のベースディレクトリ
    private final String baseDir;
    // 一時ファイルの出力ディレクトリ
    private String outputDir;
    // 拡張オプション
    private int exOption;
    // データの識別子
    private final Identifier identifier;

    /**
     * コンストラクタ
     */
    public WorkflowImportUtil() {
        // Takes the login group from the current account context, so an AccountContext must be
        // available when this constructor runs.
        this(Contexts.get(AccountContext.class).getLoginGroupId());
    }

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループID
     */
    public WorkflowImportUtil(String loginGroupId) {
        this.loginGroupId = loginGroupId;
        // Every storage path of this instance lies under this directory, one directory per login
        // group.
        baseDir = "im_workflow/data/" + loginGroupId + "/import_export";
        outputDir = null;
        // One generator supplies both the output directory names and the temporary file names.
        identifier = new Identifier();
    }

    /**
     * 一時ファイルの出力ディレクトリを取得する(未設定なら未使用の名前を決める)。
     * @return 出力ディレクトリ
     * @throws WorkflowException ワークフロー例外
     */
    public String getOutputDir() throws WorkflowException {
        // The directory is chosen once and then kept, so a listing and later imports on the same
        // instance use the same directory. New identifiers are drawn until the name is not already
        // present under baseDir. The directory itself is created later, by inputXMLFile.
        if (outputDir == null) {
            try {
                outputDir = "." + identifier.get();
                while (new PublicStorage(baseDir + "/" + outputDir).exists()) {
                    outputDir = "." + identifier.get();
                }
            } catch (IOException e) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
                return null;
            }
        }
        return outputDir;
    }

    /**
     * 一時ファイルの出力ディレクトリを設定する。
     * @param outputDir 出力ディレクトリ
     */
    public void setOutputDir(String outputDir) {
        // Set this to the directory of an earlier listing, so that the importXxxData methods and
        // removeTemporary find its temporary files.
        this.outputDir = outputDir;
    }

    /**
     * 拡張オプションを設定する。
     * @param exOption 拡張オプション
     */
    public void setExOption(int exOption) {
        this.exOption = exOption;
    }

    // -------------------------------------------------------------------------------------------------
    //  XMLファイルの読み込み
    // -------------------------------------------------------------------------------------------------
    /**
     * XMLファイルを読み込み、インポート対象データのリストを取得する。
     * @param localeId 名前を取るロケール
     * @param fileName XMLファイル名 (ベースディレクトリ内)
     * @return インポート対象データ
     * @throws WorkflowException ワークフロー例外
     */
    public ImportDataListModel[] inputXMLFile(String localeId, String fileName) throws WorkflowException {
        return inputXMLFile(localeId, new String[] { fileName });
    }

    /**
     * XMLファイルを読み込み、データごとに一時ファイルへ分け、インポート対象データのリストを取得する。
     * @param localeId 名前を取るロケール
     * @param fileNames XMLファイル名 (ベースディレクトリ内)
     * @return インポート対象データ
     * @throws WorkflowException ワークフロー例外
     */
    public ImportDataListModel[] inputXMLFile(String localeId, String[] fileNames) throws WorkflowException {
        // Every name is checked before anything is written, so one bad name means no temporary
        // file is created for any of them.
        if (fileNames == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        for (String fileName : fileNames) {
            if (fileName == null || fileName.isEmpty() || !checkFileName(fileName)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
        }

        List<ImportDataListModel> list = new ArrayList<ImportDataListModel>();
        try {
            // The output directory is created before any temporary file is saved into it.
            String outputPath = getOutputPath();
            new PublicStorage(outputPath).makeDirectories();
            for (String fileName : fileNames) {
                // Source names are relative to baseDir, not to the output directory.
                InputStream in = new PublicStorage(baseDir + "/" + fileName).open();
                XmlNode root;
                try {
                    // The stream is closed as soon as the DOM is built, also when parsing fails.
                    root = new XmlNode(DOMBuilder.newInstance(in).getRootNode());
                } finally {
                    in.close();
                }
                // <data> の子要素がデータ 1 件ずつ
                for (XmlNode data : root.getChildNode()) {
                    // Each data element gets its own file. The .xml.tmp suffix is the only thing
                    // removeTemporary uses to pick files to delete.
                    String tempName = identifier.get() + TEMP_SUFFIX;
                    new PublicStorage(outputPath + "/" + tempName).save(toBytes(data));

                    ImportDataListModel model = new ImportDataListModel();
                    // The data type is the element name, e.g. "flow". The *DataMain methods reject
                    // an element whose name differs from their own type.
                    model.setDataType(data.getNodeName());
                    // DOM getAttribute returns an empty string, never null, for a missing
                    // attribute, so empty is mapped to null here.
                    String id = ((Element)data.getNode()).getAttribute("id");
                    model.setId(id.isEmpty() ? null : id);
                    model.setName(getName(data, localeId));
                    model.setFileName(tempName);
                    list.add(model);
                }
            }
        } catch (IOException e) {
            // Files already written stay in the output directory after a failure. removeTemporary
            // clears them.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        } catch (SAXException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        } catch (TransformerException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        }
        // Returns an empty array when the files hold no data elements.
        return list.toArray(new ImportDataListModel[list.size()]);
    }

    // -------------------------------------------------------------------------------------------------
    //  一時ファイルのインポート (WorkflowXmlImporter を通す)
    // -------------------------------------------------------------------------------------------------
    public ImportDataResultModel importContentsData(String localeId, String fileName) throws WorkflowException {
        // Each wrapper fixes the data type handed to the importer. fileName is a temporary file
        // name returned by inputXMLFile, resolved inside the output directory.
        return importFile("contents", localeId, fileName);
    }

    public ImportDataResultModel importRouteData(String localeId, String fileName) throws WorkflowException {
        return importFile("route", localeId, fileName);
    }

    public ImportDataResultModel importFlowData(String localeId, String fileName) throws WorkflowException {
        return importFile("flow", localeId, fileName);
    }

    public ImportDataResultModel importMatterPropertyData(String localeId, String fileName) throws WorkflowException {
        return importFile("matter_property", localeId, fileName);
    }

    public ImportDataResultModel importRuleData(String localeId, String fileName) throws WorkflowException {
        return importFile("rule", localeId, fileName);
    }

    public ImportDataResultModel importMailData(String localeId, String fileName) throws WorkflowException {
        return importFile("mail", localeId, fileName);
    }

    public ImportDataResultModel importImBoxData(String localeId, String fileName) throws WorkflowException {
        return importFile("imBox", localeId, fileName);
    }

    public ImportDataResultModel importListPatternData(String localeId, String fileName) throws WorkflowException {
        return importFile("list_pattern", localeId, fileName);
    }

    public ImportDataResultModel importFlowGroupData(String localeId, String fileName) throws WorkflowException {
        return importFile("flow_group", localeId, fileName);
    }

    public ImportDataResultModel importAdminGroupData(String localeId, String fileName) throws WorkflowException {
        return importFile("admin_group", localeId, fileName);
    }

    public ImportDataResultModel importActAuthData(String localeId, String fileName) throws WorkflowException {
        return importFile("act_auth", localeId, fileName);
    }

    /**
     * 一時ファイルを処分する。
     * @throws WorkflowException ワークフロー例外
     */
    public void removeTemporary() throws WorkflowException {
        // Only files with the temporary suffix are deleted. The directory is removed only if
        // nothing else is left in it.
        try {
            String outputPath = getOutputPath();
            PublicStorage dir = new PublicStorage(outputPath);
            if (dir.exists() && dir.isDirectory()) {
                for (String tempName : dir.files(false)) {
                    if (!tempName.endsWith(TEMP_SUFFIX)) {
                        continue;
                    }
                    new PublicStorage(outputPath + "/" + tempName).remove();
                }
                if (dir.files(false).size() == 0) {
                    dir.remove();
                }
            }
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
        }
    }

    // -------------------------------------------------------------------------------------------------
    //  データの登録 (WorkflowXmlImporter がトランザクション内で呼ぶ)
    // -------------------------------------------------------------------------------------------------
    public ImportDataResultModel importContentsDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        ContentsDataModel[] models = readModels(xmlData, "contents", ContentsDataModel.class);
        if (models == null) {
            return null;
        }
        ContentsDataManager manager = new ContentsDataManager(loginGroupId);
        // Only the first row's id decides whether the whole array is updated or created as one
        // family.
        if (manager.getContentsDataCount(models[0].getContentsId()) > 0) {
            manager.updateContentsDataFamily(models);
        } else {
            manager.createContentsDataFamily(models);
        }
        // Success is signalled by an empty result model. Null means the input was rejected.
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importRouteDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        RouteDataModel[] models = readModels(xmlData, "route", RouteDataModel.class);
        if (models == null) {
            return null;
        }
        RouteDataManager manager = new RouteDataManager(loginGroupId);
        if (manager.getRouteDataCount(models[0].getRouteId()) > 0) {
            manager.updateRouteDataFamily(models);
        } else {
            manager.createRouteDataFamily(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importFlowDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        FlowDataModel[] models = readModels(xmlData, "flow", FlowDataModel.class);
        if (models == null) {
            return null;
        }
        FlowDataManager manager = new FlowDataManager(loginGroupId);
        if (manager.getFlowDataCount(models[0].getFlowId()) > 0) {
            manager.updateFlowDataFamily(models);
        } else {
            manager.createFlowDataFamily(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importMatterPropertyDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        MatterPropertyDataModel[] models = readModels(xmlData, "matter_property", MatterPropertyDataModel.class);
        if (models == null) {
            return null;
        }
        MatterPropertyDataManager manager = new MatterPropertyDataManager(loginGroupId);
        // Matter properties are matched by key, and the array goes to the non-family create and
        // update methods.
        if (manager.getMatterPropertyDataCount(models[0].getMatterPropertyKey()) > 0) {
            manager.updateMatterPropertyData(models);
        } else {
            manager.createMatterPropertyData(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importRuleDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        RuleDataModel[] models = readModels(xmlData, "rule", RuleDataModel.class);
        if (models == null) {
            return null;
        }
        RuleDataManager manager = new RuleDataManager(loginGroupId);
        if (manager.getRuleDataCount(models[0].getRuleId()) > 0) {
            manager.updateRuleDataFamily(models);
        } else {
            manager.createRuleDataFamily(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importMailDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        MailTemplateDataModel[] models = readModels(xmlData, "mail", MailTemplateDataModel.class);
        if (models == null) {
            return null;
        }
        MailTemplateManager manager = new MailTemplateManager(loginGroupId);
        if (manager.getMailTemplateDataCount(models[0].getMailId()) > 0) {
            manager.updateMailTemplateDataFamily(models);
        } else {
            manager.createMailTemplateDataFamily(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importImBoxDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        ImBoxTemplateDataModel[] models = readModels(xmlData, "imBox", ImBoxTemplateDataModel.class);
        if (models == null) {
            return null;
        }
        ImBoxTemplateManager manager = new ImBoxTemplateManager(loginGroupId);
        if (manager.getImBoxTemplateDataCount(models[0].getImBoxId()) > 0) {
            manager.updateImBoxTemplateDataFamily(models);
        } else {
            manager.createImBoxTemplateDataFamily(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importListPatternDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        ListPatternDataModel[] models = readModels(xmlData, "list_pattern", ListPatternDataModel.class);
        if (models == null) {
            return null;
        }
        ListDisplayPatternManager manager = new ListDisplayPatternManager(loginGroupId);
        if (manager.getListPatternDataCount(models[0].getPatternId()) > 0) {
            manager.updateListPatternDataFamily(models);
        } else {
            manager.createListPatternDataFamily(models);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importFlowGroupDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        FlowGroupModel[] models = readModels(xmlData, "flow_group", FlowGroupModel.class);
        if (models == null) {
            return null;
        }
        FlowGroupManager manager = new FlowGroupManager(loginGroupId);
        String flowGroupId = models[0].getFlowGroupId();
        if (manager.getFlowGroupCount(flowGroupId) > 0) {
            manager.updateFlowGroupFamily(models);
        } else {
            manager.createFlowGroupFamily(models);
        }
        // フローの所属 (エクスポート時にフローを含めた場合のみ、全行に同じ配列が付く)
        FlowGroupConfigModel[] infos = models[0].getFlowGroupInfo();
        // Current assignments are replaced only when the imported data carries some. Data exported
        // without flows leaves them untouched.
        if (infos != null && infos.length > 0) {
            FlowGroupConfigModel[] current = manager.getFlowGroupInfo(flowGroupId);
            if (current != null && current.length > 0) {
                // Delete comes before create, so the imported set replaces the current one instead
                // of adding to it.
                manager.deleteFlowGroupInfo(current);
            }
            manager.createFlowGroupInfo(infos);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importAdminGroupDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        AdminGroupModel[] models = readModels(xmlData, "admin_group", AdminGroupModel.class);
        if (models == null) {
            return null;
        }
        AdminGroupManager manager = new AdminGroupManager(loginGroupId);
        String adminGroupId = models[0].getAdminGroupId();
        // Existence is tested by fetching the group's rows rather than by a count.
        AdminGroupModel[] existing = manager.getAdminGroup(adminGroupId);
        if (existing != null && existing.length > 0) {
            manager.updateAdminGroupFamily(models);
        } else {
            manager.createAdminGroupFamily(models);
        }
        // 組織 (管理者グループのファミリ登録が扱わないため、ここで置き換える)
        AdminGroupOrgzModel[] orgz = models[0].getAdminGroupOrgz();
        // Same rule as for flow groups: nothing carried means the current organisations stay as
        // they are.
        if (orgz != null && orgz.length > 0) {
            AdminGroupOrgzModel[] current = manager.getAdminGroupOrgz(adminGroupId);
            if (current != null && current.length > 0) {
                manager.deleteAdminGroupOrgz(current);
            }
            manager.createAdminGroupOrgz(orgz);
        }
        return new ImportDataResultModel();
    }

    public ImportDataResultModel importActAuthDataMain(String localeId, XmlNode xmlData) throws WorkflowException {
        ActAdministrationModel[] models = readModels(xmlData, "act_auth", ActAdministrationModel.class);
        if (models == null) {
            return null;
        }
        ActAuthorityUserManager manager = new ActAuthorityUserManager(loginGroupId);
        // Rows are matched one at a time by plug-in id, not as a family, so within one file some
        // rows may be updated while others are created.
        for (ActAdministrationModel model : models) {
            if (manager.getActAdministrationDataWithActAdministrationPluginId(model.getActAdministrationPluginId()) != null) {
                manager.updateActAdministrationData(model);
            } else {
                manager.createActAdministrationData(model);
            }
        }
        return new ImportDataResultModel();
    }

    // -------------------------------------------------------------------------------------------------
    //  内部処理
    // -------------------------------------------------------------------------------------------------
    private String getOutputPath() throws WorkflowException {
        return baseDir + "/" + getOutputDir();
    }

    /**
     * 一時ファイルを WorkflowXmlImporter に渡してインポートする。
     */
    private ImportDataResultModel importFile(String dataType, String localeId, String fileName) throws WorkflowException {
        // Same name rule as inputXMLFile, applied before the name is joined to the output path.
        if (fileName == null || fileName.isEmpty() || !checkFileName(fileName)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        // The importer receives the data type, locale and file name only through these options.
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("dataType", dataType);
        options.put("localeId", localeId);
        options.put("fileName", fileName);
        InputStream in = null;
        try {
            in = new PublicStorage(getOutputPath() + "/" + fileName).open();
            DataImportResult result = new DataImportExecutor().importData(IMPORTER, in, options);
            // A result model from the importer is passed through unchanged. Any other result is a
            // failure whose counts are copied into a new model, with data type and file name
            // added.
            if (result instanceof ImportDataResultModel) {
                return (ImportDataResultModel)result;
            }
            // 失敗結果 (インポータはロールバック済み)
            ImportDataResultModel model = new ImportDataResultModel();
            model.setExecuteId(result.getExecuteId());
            model.setSuccess(result.isSuccess());
            model.setTotalCount(result.getTotalCount());
            model.setFaultCount(result.getFaultCount());
            model.setDataType(dataType);
            model.setFileName(fileName);
            return model;
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        } catch (DataImporterException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        } finally {
            // A failure while closing is dispatched but does not replace the value already
            // returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
                }
            }
        }
    }

    /** 1 件のデータ要素を、それだけの XML 文書のバイト列にする。 */
    private byte[] toBytes(XmlNode data) throws TransformerException {
        // Serialises only this element, so each temporary file is a standalone document with the
        // data element as its root. It uses the same UTF-16 encoding as the export.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, XML_FILE_ENCODING);
        // 4096 is only the initial capacity; the buffer grows as needed.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(4096);
        transformer.transform(new DOMSource(data.getNode()), new StreamResult(buf));
        return buf.toByteArray();
    }

    /** データ要素の中で、指定ロケールのモデルの名前 (無ければ最初のモデルの名前)。 */
    private String getName(XmlNode data, String localeId) {
        String nameField = NAME_FIELDS.get(data.getNodeName());
        if (nameField == null) {
            return null;
        }
        String first = null;
        // Each model is a value element under the array value. Example: with localeId "en" and no
        // model in "en", the name of the first model is returned. A null localeId also gives the
        // first name.
        for (XmlNode model : data.select("value/value")) {
            String name = model.getString(nameField);
            if (first == null) {
                first = name;
            }
            if (localeId != null && localeId.equals(model.getString("localeId"))) {
                return name;
            }
        }
        return first;
    }

    /**
     * WorkflowExportUtil が書いた形 (データ種別の要素の下に type="array" の value) からモデルの配列を作る。
     */
    @SuppressWarnings("unchecked")
    private <T> T[] readModels(XmlNode xmlData, String dataType, Class<T> type) throws WorkflowException {
        // Returns null after dispatching when the element is missing, its name is not dataType, or
        // the array is empty. This lets callers read models[0] without a length check.
        XmlNode values = xmlData == null ? null : xmlData.lookup("value");
        if (values == null || !dataType.equals(xmlData.getNodeName())) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        // The class of an empty T[] tells toValue to build an array of T.
        T[] models = (T[])toValue(values, Array.newInstance(type, 0).getClass());
        if (models == null || models.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        return models;
    }

    /**
     * 値の要素を、その type 属性と受け取る側の型に合わせて Java の値にする。
     */
    @SuppressWarnings("unchecked")
    private Object toValue(XmlNode node, Type target) throws WorkflowException {
        Element element = (Element)node.getNode();
        String kind = element.getAttribute("type");
        Class<?> raw = rawClass(target);
        String text = element.getTextContent();

        // Checks run in this order. A missing or unknown type attribute ends as the raw text,
        // because getAttribute yields an empty string.
        if ("null".equals(kind)) {
            return null;
        }
        if ("array".equals(kind)) {
            XmlNode[] children = node.getChildNode();
            // A Java array target gets an array with exactly one slot per child. Any other target
            // gets an ArrayList whose element type is the first generic argument, or Object when
            // there is none.
            if (raw.isArray()) {
                Object array = Array.newInstance(raw.getComponentType(), children.length);
                for (int i = 0; i < children.length; i++) {
                    Array.set(array, i, toValue(children[i], raw.getComponentType()));
                }
                return array;
            }
            Type elementType = Object.class;
            if (target instanceof ParameterizedType) {
                elementType = ((ParameterizedType)target).getActualTypeArguments()[0];
            }
            Collection<Object> list = new ArrayList<Object>();
            for (XmlNode child : children) {
                list.add(toValue(child, elementType));
            }
            return list;
        }
        if ("object".equals(kind)) {
            // Object and Map targets get a map that keeps child order, keyed by child element
            // name, with values converted without a target type.
            if (raw == Object.class || Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                for (XmlNode child : node.getChildNode()) {
                    map.put(child.getNodeName(), toValue(child, Object.class));
                }
                return map;
            }
            try {
                // Models need a no-argument constructor, which may be private. Reflection failures
                // surface as WorkflowException.
                Constructor<?> constructor = raw.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object model = constructor.newInstance();
                for (XmlNode child : node.getChildNode()) {
                    Field field = findField(raw, child.getNodeName());
                    // Child elements with no matching settable field are skipped without error.
                    if (field == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(model, toValue(child, field.getGenericType()));
                }
                return model;
            } catch (ReflectiveOperationException e) {
                throw new WorkflowException("IMW.SRV.ERR.6010", e);
            }
        }
        if ("date".equals(kind)) {
            try {
                // The pattern comes from the element's format attribute. SimpleDateFormat parses
                // leniently, in the default time zone and locale.
                return new SimpleDateFormat(element.getAttribute("format")).parse(text);
            } catch (ParseException e) {
                throw new WorkflowException("IMW.SRV.ERR.6010", e);
            }
        }
        if ("boolean".equals(kind)) {
            // Only "true", in any case, gives true. Any other text, including empty, gives false.
            return Boolean.valueOf(text);
        }
        if ("number".equals(kind)) {
            // Parsing follows the target type. For example, "12" gives Integer 12 for an int field
            // and BigDecimal 12 for an Object target. Malformed text throws NumberFormatException,
            // not WorkflowException.
            if (raw == int.class || raw == Integer.class) {
                return Integer.valueOf(text);
            }
            if (raw == long.class || raw == Long.class) {
                return Long.valueOf(text);
            }
            if (raw == float.class || raw == Float.class) {
                return Float.valueOf(text);
            }
            if (raw == double.class || raw == Double.class) {
                return Double.valueOf(text);
            }
            return new BigDecimal(text);
        }
        // string
        return text;
    }

    /** 値を入れる項目 (static と final の項目は除く)。 */
    private Field findField(Class<?> type, String name) {
        // Walks up the superclasses, and the nearest declaration of the name decides. If that one
        // is static or final, the result is null without looking further up.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                int modifiers = field.getModifiers();
                return Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) ? null : field;
            } catch (NoSuchFieldException e) {
                // 親クラスを探す
            }
        }
        return null;
    }

    /**
     * Wildcards, type variables and generic array types all become Object.
     */
    private Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>)type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>)((ParameterizedType)type).getRawType();
        }
        return Object.class;
    }

    /**
     * ファイル名のチェック (WorkflowExportUtil と同じ規則)。
     */
    private boolean checkFileName(String fileName) {
        // Rejects "..", "//" and "./" anywhere in the name. For example, "a/../b" and "./x" fail,
        // while "data.xml" passes.
        if (fileName.indexOf("..") >= 0 || fileName.indexOf("//") >= 0 || fileName.indexOf("./") >= 0) {
            return false;
        }
        // Also rejects the control characters 0x00 to 0x1F and DEL (0x7F).
        for (int i = 0; i < 0x20; i++) {
            if (fileName.indexOf(i) >= 0) {
                return false;
            }
        }
        return fileName.indexOf(0x7F) < 0;
    }
}
