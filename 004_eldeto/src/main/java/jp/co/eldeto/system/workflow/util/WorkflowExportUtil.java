/*
 * Serializes workflow administration models into XML for export, by one of three paths. The get
 * methods turn a model array into a single-line XML fragment using the reflection-based makeXML
 * and a JAXP Transformer. The append methods collect such fragments in a shared buffer, which
 * outputBuffer wraps with a UTF-16 header and a data footer. The write methods instead have
 * DataExportExecutor write each call's models to a newly named .xml.tmp file inside a lazily named
 * output directory under the login group's import_export base. outputXMLFile then joins every file
 * in that directory into one file in the base directory and deletes the temporary files, while
 * removeTemporary only deletes them.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.data.OptionKeyName;
import jp.co.eldeto.foundation.data.exception.DataExporterException;
import jp.co.eldeto.foundation.data.exporter.DataExportExecutor;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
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

import org.xml.sax.SAXException;

/**
 * データエクスポートユーティリティ
 */
public class WorkflowExportUtil {
    // -------------------------------------------------------------------------------------------------
    //  定数定義
    // -------------------------------------------------------------------------------------------------
    // XMLファイルのエンコード
    private static final String XML_FILE_ENCODING = "UTF-16";
    
    // XMLファイルヘッダ
    private static final String XML_FILE_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-16\"?>\r\n<data>";
    
    // XMLファイルフッタ
    private static final String XML_FILE_FOOTER = "</data>";
    
    // データ種別の指定
    private static final String KEY_CONTENTS        = "contents";
    /**
     * Each data-type key becomes the root element name in getXML and the dataType option that
     * writeXML passes to the exporter, so changing a value changes the name written into every
     * exported record of that type.
     */
    private static final String KEY_ROUTE           = "route";
    private static final String KEY_FLOW            = "flow";
    /**
     * This is the only type whose identifier parameter is called a key rather than an id; it is
     * still written as the id attribute or the uniqueId option.
     */
    private static final String KEY_MATTER_PROPERTY = "matter_property";
    private static final String KEY_RULE            = "rule";
    private static final String KEY_MAIL            = "mail";
    /**
     * Used only by writeImBoxData; no get or append method exists for this type.
     */
    private static final String KEY_IMBOX           = "imBox";
    private static final String KEY_LIST_PATTERN    = "list_pattern";
    /**
     * The flow-group write path is the only one that passes a caller-supplied includeFlow option.
     */
    private static final String KEY_FLOW_GROUP      = "flow_group";
    /**
     * The admin-group write path is the only one that passes a caller-supplied includeMaster
     * option.
     */
    private static final String KEY_ADMIN_GROUP     = "admin_group";
    /**
     * Action-authority data has no identifier: its get, append and write methods pass a null
     * uniqueId, so getXML adds no id attribute.
     */
    private static final String KEY_ACT_AUTH        = "act_auth";

    // -------------------------------------------------------------------------------------------------
    //  内部変数
    // -------------------------------------------------------------------------------------------------
    // 出力ディレクトリ のベースディレクトリ
    private final String                baseDir;
    // 出力ディレクトリ
    private       String                outputDir;
    // 出力バッファ
    private final StringBuilder         buffer;
    // データの識別子
    private final Identifier identifier;

    // -------------------------------------------------------------------------------------------------
    //  コンストラクタ
    // -------------------------------------------------------------------------------------------------
    /**
     * コンストラクタ
     */
    public WorkflowExportUtil() {
        // Takes the login group from the current AccountContext, so this constructor needs a
        // context with a logged-in account; the other constructor lets callers supply the group
        // directly.
        this(Contexts.get(AccountContext.class).getLoginGroupId());
    }

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループコードの指定
     */
    public WorkflowExportUtil(String loginGroupId) {
        // 出力ディレクトリのベースを取得
        baseDir = "im_workflow/data/" + loginGroupId + "/import_export";
        
        // 内部変数を初期化
        outputDir = null;
        // Filled only by the append methods and read by outputBuffer; it is never cleared, so one
        // instance accumulates every append over its lifetime.
        buffer = new StringBuilder();
        // One generator serves both the output directory name and each temporary file name; a
        // fresh value is drawn from it for each.
        identifier = new Identifier();
    }
    
    // -------------------------------------------------------------------------------------------------
    //  出力ディレクトリの処理
    // -------------------------------------------------------------------------------------------------
    /**
     * 出力ディレクトリを取得する。
     * @return 出力ディレクトリ
     * @throws WorkflowException ワークフロー例外
     */
    public String getOutputDir() throws WorkflowException {
        // 出力ディレクトリが未設定の場合
        if (outputDir == null) {
            // The name is fixed on first use and then reused by every later write, merge and
            // removal on this instance, which is what ties a series of write calls to one
            // outputXMLFile or removeTemporary call.
            try {
                // 出力ディレクトリの設定
                outputDir = "." + identifier.get();
                // For login group g1 the candidate path is im_workflow/data/g1/import_export/
                // followed by a dot and the generated identifier.
                PublicStorage file = new PublicStorage(baseDir + "/" + outputDir);
                
                // 出力ディレクトリが存在する場合
                while (file.exists()) {
                    // 出力ディレクトリの設定
                    outputDir = "." + identifier.get();
                    // Draws new identifiers until one names no existing entry, so a directory
                    // already present in baseDir is not reused; nothing is created here, because
                    // writeXML creates the directory on the first write.
                    file = new PublicStorage(baseDir + "/" + outputDir);
                }
            } catch (IOException e) {
                // Either identifier.get() or the existence check can fail with IOException; it is
                // reported under the same code used for every file failure in this class.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
                // Reached only if the dispatcher returns instead of throwing, leaving the caller a
                // null directory name.
                return null;
            }
        }
        
        // 出力ディレクトリを返す
        return outputDir;
    }
    
    /**
     * 出力ディレクトリを設定する。
     * @param outputDir 出力ディレクトリ
     */
    public void setOutputDir(String outputDir) {
        // Lets an instance work on a directory named earlier, for example to merge or remove
        // temporary files written through another instance; it must be set before any write, merge
        // or removal, because getOutputDir only generates a name while this field is null.
        this.outputDir = outputDir;
    }
    
    // -------------------------------------------------------------------------------------------------
    //  文字列の出力
    // -------------------------------------------------------------------------------------------------
    /**
     * コンテンツ情報のXML文字列出力する。
     * @param contentsId コンテンツ情報の識別子
     * @param models コンテンツ情報モデル（複数指定可能）
     * @return コンテンツ情報のXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getContentsData(String contentsId, ContentsDataModel... models) throws WorkflowException {
        // 引数チェック
        if (contentsId == null || contentsId.isEmpty() || models == null) {
            // An empty varargs call passes this check, because Java then supplies a zero-length
            // array; only an explicit null array is rejected, and an empty array yields a root
            // element holding an empty array node.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // Reached only if the dispatcher returns; callers of the get methods must then handle
            // a null result.
            return null;
        }

        // 文字列出力
        return getXML(KEY_CONTENTS, contentsId, (Object[])models);
    }

    /**
     * 経路情報のXML文字列出力する。
     * @param routeId 経路情報の識別子
     * @param models 経路情報モデル（複数指定可能）
     * @return 経路情報のXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getRouteData(String routeId, RouteDataModel... models) throws WorkflowException {
        // 引数チェック
        if (routeId == null || routeId.isEmpty() || models == null) {
            // The result is a fragment whose route root element has id set to routeId and holds
            // one value element of type array, with one object-typed value per model.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // getXML can also yield null, after reporting a transform or encoding failure.
            return null;
        }

        // 文字列出力
        return getXML(KEY_ROUTE, routeId, (Object[])models);
    }

    /**
     * フロー情報のXML文字列出力する。
     * @param flowId フロー情報の識別子
     * @param models フロー情報モデル（複数指定可能）
     * @return フロー情報のXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getFlowData(String flowId, FlowDataModel... models) throws WorkflowException {
        // 引数チェック
        if (flowId == null || flowId.isEmpty() || models == null) {
            // Only the identifier and the array are checked; null elements inside the array are
            // accepted and become value nodes typed null.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_FLOW, flowId, (Object[])models);
    }

    /**
     * 案件定型タームのXML文字列出力する。
     * @param matterPropertyKey 案件定型タームのキー
     * @param models 案件定型タームモデル（複数指定可能）
     * @return 案件定型タームのXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getMatterPropertyData(String matterPropertyKey, MatterPropertyDataModel... models) throws WorkflowException {
        // 引数チェック
        if (matterPropertyKey == null || matterPropertyKey.isEmpty() || models == null) {
            // matterPropertyKey is written as the id attribute exactly as the identifiers of the
            // other types are.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_MATTER_PROPERTY, matterPropertyKey, (Object[])models);
    }

    /**
     * ルール情報のXML文字列出力する。
     * @param ruleId ルール情報の識別子
     * @param models ルール情報モデル（複数指定可能）
     * @return ルール情報のXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getRuleData(String ruleId, RuleDataModel... models) throws WorkflowException {
        // 引数チェック
        if (ruleId == null || ruleId.isEmpty() || models == null) {
            // Rule models go through the same reflective serialization, so every field declared by
            // each model's runtime class, private ones included, appears in the output.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_RULE, ruleId, (Object[])models);
    }

    /**
     * メール雛形のXML文字列出力する。
     * @param mailId メール雛形の識別子
     * @param models メール雛形モデル（複数指定可能）
     * @return メール雛形のXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getMailData(String mailId, MailTemplateDataModel... models) throws WorkflowException {
        // 引数チェック
        if (mailId == null || mailId.isEmpty() || models == null) {
            // Line breaks in template text fields come out as &#13;&#10; references after getXML
            // rewrites newlines.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_MAIL, mailId, (Object[])models);
    }
    

    /**
     * 一覧パターン情報のXML文字列出力する。
     * @param patternId 一覧パターン情報の識別子
     * @param models 一覧パターン情報モデル（複数指定可能）
     * @return 一覧パターン情報のXML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getListPatternData(String patternId, ListPatternDataModel... models) throws WorkflowException {
        // 引数チェック
        if (patternId == null || patternId.isEmpty() || models == null) {
            // The fragment's root element is list_pattern, taken from KEY_LIST_PATTERN.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_LIST_PATTERN, patternId, (Object[])models);
    }

    /**
     * フローグループの文字列出力する。
     * @param flowGroupId フローグループの識別子
     * @param models フローグループモデル（複数指定可能）
     * @return フローグループの文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getFlowGroupData(String flowGroupId, FlowGroupModel... models) throws WorkflowException {
        // 引数チェック
        if (flowGroupId == null || flowGroupId.isEmpty() || models == null) {
            // Unlike writeFlowGroupData, this getter has no includeFlow parameter; the fragment
            // holds only what the models themselves contain.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_FLOW_GROUP, flowGroupId, (Object[])models);
    }

    /**
     * 管理者グループの文字列出力する。
     * @param adminGroupId 管理者グループの識別子
     * @param models 管理者グループモデル（複数指定可能）
     * @return 管理者グループの文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getAdminGroupData(String adminGroupId, AdminGroupModel... models) throws WorkflowException {
        // 引数チェック
        if (adminGroupId == null || adminGroupId.isEmpty() || models == null) {
            // Likewise, this getter offers no includeMaster choice.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_ADMIN_GROUP, adminGroupId, (Object[])models);
    }

    
    /**
     * 承認アクション権限の文字列出力する。
     * @param models 承認アクション権限モデル（複数指定可能）
     * @return 承認アクション権限の文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getActAuthData(ActAdministrationModel... models) throws WorkflowException {
        // 引数チェック
        if (models == null) {
            // Only the array is checked, since action-authority data carries no identifier.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // 文字列出力
        return getXML(KEY_ACT_AUTH, null, (Object[])models);
    }

    // -------------------------------------------------------------------------------------------------
    //  バッファへの追加
    // -------------------------------------------------------------------------------------------------
    /**
     * 出力バッファにコンテンツ情報を追加する。
     * @param contentsId コンテンツ情報の識別子
     * @param models コンテンツ情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendContentsData(String contentsId, ContentsDataModel... models) throws WorkflowException {
        // 引数チェック
        if (contentsId == null || contentsId.isEmpty() || models == null) {
            // Checked here before calling the getter, so that on bad input nothing is added to the
            // buffer.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // Returns with the buffer unchanged.
            return;
        }

        // 文字列出力
        String xml = getContentsData(contentsId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファに経路情報を追加する。
     * @param routeId 経路情報の識別子
     * @param models 経路情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendRouteData(String routeId, RouteDataModel... models) throws WorkflowException {
        // 引数チェック
        if (routeId == null || routeId.isEmpty() || models == null) {
            // Fragments are appended in call order with no separator; each is a single line,
            // because getXML turns every line break into references.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getRouteData(routeId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファにフロー情報を追加する。
     * @param flowId フロー情報の識別子
     * @param models フロー情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendFlowData(String flowId, FlowDataModel... models) throws WorkflowException {
        // 引数チェック
        if (flowId == null || flowId.isEmpty() || models == null) {
            // The same validation as getFlowData, so a rejected call reports the error here and
            // skips the getter.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getFlowData(flowId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファに案件定型タームを追加する。
     * @param matterPropertyKey 案件定型タームのキー
     * @param models 案件定型タームモデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendMatterPropertyData(String matterPropertyKey, MatterPropertyDataModel... models) throws WorkflowException {
        // 引数チェック
        if (matterPropertyKey == null || matterPropertyKey.isEmpty() || models == null) {
            // Rejected input leaves earlier buffered fragments intact.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getMatterPropertyData(matterPropertyKey, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファにルール情報を追加する。
     * @param ruleId ルール情報の識別子
     * @param models ルール情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendRuleData(String ruleId, RuleDataModel... models) throws WorkflowException {
        // 引数チェック
        if (ruleId == null || ruleId.isEmpty() || models == null) {
            // Fragments of different types may be mixed in any order; outputBuffer does not
            // reorder or group them.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getRuleData(ruleId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファにメール雛形を追加する。
     * @param mailId メール雛形の識別子
     * @param models メール雛形モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendMailData(String mailId, MailTemplateDataModel... models) throws WorkflowException {
        // 引数チェック
        if (mailId == null || mailId.isEmpty() || models == null) {
            // Only a null array or a null or empty identifier is refused; an empty models array
            // still appends a fragment with an empty array node.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getMailData(mailId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファに一覧パターン情報を追加する。
     * @param patternId 一覧パターン情報の識別子
     * @param models 一覧パターン情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendListPatternData(String patternId, ListPatternDataModel... models) throws WorkflowException {
        // 引数チェック
        if (patternId == null || patternId.isEmpty() || models == null) {
            // The list-pattern fragment goes into the same buffer as every other type.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getListPatternData(patternId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファにフローグループ情報を追加する。
     * @param flowGroupId フローグループ情報の識別子
     * @param models フローグループモデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendFlowGroupData(String flowGroupId, FlowGroupModel... models) throws WorkflowException {
        // 引数チェック
        if (flowGroupId == null || flowGroupId.isEmpty() || models == null) {
            // Flow-group fragments appended here carry no includeFlow choice, unlike the file
            // path.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getFlowGroupData(flowGroupId, models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファに管理者グループ情報を追加する。
     * @param adminGroupId 管理者グループ情報の識別子
     * @param models 管理者グループモデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendAdminGroupData(String adminGroupId, AdminGroupModel... models) throws WorkflowException {
        // 引数チェック
        if (adminGroupId == null || adminGroupId.isEmpty() || models == null) {
            // Admin-group fragments appended here carry no includeMaster choice, unlike the file
            // path.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getAdminGroupData(adminGroupId, models);

        // 出力
        buffer.append(xml);
    }

    
    /**
     * 出力バッファに承認アクション権限を追加する。
     * @param models 承認アクション権限のモデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void appendActAuthData(ActAdministrationModel... models) throws WorkflowException {
        // 引数チェック
        if (models == null) {
            // The same rule applies to the action-authority buffer path: only a null array is
            // refused.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 文字列出力
        String xml = getActAuthData(models);

        // 出力
        buffer.append(xml);
    }

    /**
     * 出力バッファをXML文字列形式で取得する。<br>
     * @return XML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String outputBuffer() throws WorkflowException {
        // ヘッダとフッタを加える
        buffer.insert(0, XML_FILE_HEADER);
        // The header is inserted at the front of the buffer itself, not of a copy, and the footer
        // is appended to it, so this must be the last call: a later append would land after the
        // closing data tag, and a second call would add a second header and footer.
        buffer.append(XML_FILE_FOOTER);
        
        // 出力
        return buffer.toString();
    }
    
    // -------------------------------------------------------------------------------------------------
    //  ファイル出力
    // -------------------------------------------------------------------------------------------------
    /**
     * コンテンツ情報ファイルを出力する。
     * @param contentsId コンテンツ情報の識別子
     * @param models コンテンツ情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeContentsData(String contentsId, ContentsDataModel... models) throws WorkflowException {
        // 引数チェック
        if (contentsId == null || contentsId.isEmpty() || models == null) {
            // The same argument rule as the getters; an empty models array still leads writeXML to
            // create a temporary file.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        // identifier.get() can throw IOException, which is why this try exists; writeXML reports
        // its own I/O and exporter failures and does not rethrow them.
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_CONTENTS, contentsId, "", "", (Object[])models);
        } catch (IOException e) {
            // An IOException here means no file name was generated and writeXML was not called.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * 経路情報ファイルを出力する。
     * @param routeId 経路情報の識別子
     * @param models 経路情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeRouteData(String routeId, RouteDataModel... models) throws WorkflowException {
        // 引数チェック
        if (routeId == null || routeId.isEmpty() || models == null) {
            // A rejected call creates neither the output directory nor a file.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        // The .xml.tmp suffix is what outputXMLFile and removeTemporary look for when they delete
        // temporary files.
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_ROUTE, routeId, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * フロー情報ファイルを出力する。
     * @param flowId フロー情報の識別子
     * @param models フロー情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeFlowData(String flowId, FlowDataModel... models) throws WorkflowException {
        // 引数チェック
        if (flowId == null || flowId.isEmpty() || models == null) {
            // Flow data goes through the same exporter, with empty strings rather than null for
            // both includeFlow and includeMaster.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_FLOW, flowId, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * 案件定型タームファイルを出力する。
     * @param matterPropertyKey 案件定型タームのキー
     * @param models 案件定型タームモデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeMatterPropertyData(String matterPropertyKey, MatterPropertyDataModel... models) throws WorkflowException {
        // 引数チェック
        if (matterPropertyKey == null || matterPropertyKey.isEmpty() || models == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        // Each write call adds one more file to the same output directory; outputXMLFile later
        // joins them in whatever order dir.files(false) returns them.
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_MATTER_PROPERTY, matterPropertyKey, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * ルール情報ファイルを出力する。
     * @param ruleId ルール情報の識別子
     * @param models ルール情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeRuleData(String ruleId, RuleDataModel... models) throws WorkflowException {
        // 引数チェック
        if (ruleId == null || ruleId.isEmpty() || models == null) {
            // The rule identifier is checked the same way as in the other write methods.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_RULE, ruleId, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * メール雛形ファイルを出力する。
     * @param mailId メール雛形の識別子
     * @param models メール雛形モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeMailData(String mailId, MailTemplateDataModel... models) throws WorkflowException {
        // 引数チェック
        if (mailId == null || mailId.isEmpty() || models == null) {
            // The mail identifier is checked the same way as in the other write methods.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_MAIL, mailId, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }
    
    /**
     * 一覧パターン情報ファイルを出力する。
     * @param patternId 一覧パターン情報の識別子
     * @param models 一覧パターン情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeListPatternData(String patternId, ListPatternDataModel... models) throws WorkflowException {
        // 引数チェック
        if (patternId == null || patternId.isEmpty() || models == null) {
            // The pattern identifier is checked the same way as in the other write methods.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_LIST_PATTERN, patternId, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * フローグループ情報ファイルを出力する。
     * @param flowGroupId フローグループ情報の識別子
     * @param includeFlow フローを含めるかどうかの指定
     * @param models フローグループ情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeFlowGroupData(String flowGroupId, String includeFlow, FlowGroupModel... models) throws WorkflowException {
        // 引数チェック
        if (flowGroupId == null || flowGroupId.isEmpty() || models == null) {
            // includeFlow itself is not checked, so a null value reaches the exporter options as
            // null.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_FLOW_GROUP, flowGroupId, includeFlow, "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    /**
     * 管理者グループ情報ファイルを出力する。
     * @param adminGroupId 管理者グループ情報の識別子
     * @param includeMaster マスタを含めるかどうかの指定
     * @param models 管理者グループ情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeAdminGroupData(String adminGroupId, String includeMaster, AdminGroupModel... models) throws WorkflowException {
        // 引数チェック
        if (adminGroupId == null || adminGroupId.isEmpty() || models == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        // includeMaster goes into the fifth writeXML argument, the slot that becomes the
        // includeMaster option.
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_ADMIN_GROUP, adminGroupId, "", includeMaster, (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }

    
    /**
     * 承認アクション権限情報ファイルを出力する。
     * @param models 承認アクション権限情報モデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeActAuthData(ActAdministrationModel... models) throws WorkflowException {
        // 引数チェック
        if (models == null) {
            // Only the array is checked; writeXML receives a null uniqueId, which is stored as a
            // null option value.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_ACT_AUTH, null, "", "", (Object[])models);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }
    
    /**
     * 結合される前の複数のXMLファイルを1つのXMLファイルにマージする。
     * @param fileName ファイル名
     * @return マージしたファイルの名前
     * @throws WorkflowException ワークフロー例外
     */
    public String outputXMLFile(String fileName) throws WorkflowException {
        // 引数チェック
        if (fileName == null || fileName.isEmpty()) {
            // fileName is the base name of the joined file, without extension; .xml and, on a
            // clash, a counter are added later.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        
        // ファイル名のチェック
        if (checkFileName(fileName) == false) {
            // checkFileName rejects names containing .., // or ./ or any control character, so
            // ../out and a/./b are refused, while a single slash as in sub/out passes.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        
        // getOutputPath generates a fresh name if none is set, so on an instance that never wrote
        // and had no setOutputDir call the directory does not exist, and the method returns null
        // without reporting anything.
        try {
            // ディレクトリの出力
            String outputPath = getOutputPath();
            // The temporary files are read from this directory, but the joined result is written
            // to baseDir.
            PublicStorage dir = new PublicStorage(outputPath);
            
            // ベースディレクトリがディレクトリの場合
            if (dir.exists() && dir.isDirectory()) {
                // バイト出力ストリームの作成
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Java's UTF-16 encoder puts a big-endian byte order mark before the header, and
                // this header copy keeps it, so the joined file starts with exactly one mark;
                // every later piece has its mark stripped.
                stream.write(XML_FILE_HEADER.getBytes(XML_FILE_ENCODING));
                
                // 全ファイルの結合
                for (String tempName : dir.files(false)) {
                    // 対象ファイル
                    PublicStorage tempFile = new PublicStorage(outputPath + "/" + tempName);
                    
                    // ファイルの読み込み
                    byte [] bytes = removeBOM(tempFile.load());
                    
                    // ストリームへ出力
                    stream.write(bytes);
                }

                // ファイルフッタの出力
                byte[] bytes = removeBOM(XML_FILE_FOOTER.getBytes(XML_FILE_ENCODING));
                // The footer's own mark, added by getBytes, is stripped so that it does not appear
                // mid-file. Every file in the directory, whatever its suffix, was copied above
                // byte for byte, so all of them must share the header's UTF-16 byte order for the
                // result to decode.
                stream.write(bytes);
                
                // ファイルの生成
                String outputName = fileName + ".xml";
                // The joined file goes directly into baseDir, beside the dot-prefixed output
                // directories, not inside the output directory.
                PublicStorage file = new PublicStorage(baseDir + "/" + outputName);
                
                // 対象ファイル
                int i = 1;
                // Picks the first free name: with fileName export, if export.xml and export(1).xml
                // both exist, the loop tries export(1).xml, then export(2).xml, and stops there.
                while (file.exists() == true) {
                    // The counter is incremented after it is used, so the first numbered candidate
                    // is (1).
                    outputName = fileName + "(" + i++ + ")" + ".xml";
                    file = new PublicStorage(baseDir + "/" + outputName);
                }
                
                // ファイルの作成
                byte [] output = stream.toByteArray();
                // The whole joined content is built in memory and written in one save; temporary
                // files are deleted only after it returns, so a failing save leaves them in place.
                file.save(output);
                
                // 結合前のファイルを削除
                for (String tempName : dir.files(false)) {
                    // 結合前のファイルでない場合
                    if (tempName.length() > 8 && ".xml.tmp".equals(tempName.substring(tempName.length() - 8)) == false) {
                        // A name is skipped only when it is longer than eight characters and does
                        // not end in .xml.tmp; names of eight characters or fewer are not skipped
                        // and are removed.
                        continue;
                    }
                    
                    // 対象ファイル
                    PublicStorage tempFile = new PublicStorage(outputPath + "/" + tempName);

                    // ファイルの削除
                    tempFile.remove();
                }
                
                // 全ファイルの削除に成功した場合
                if (dir.files(false).size() == 0) {
                    // ディレクトリの削除
                    dir.remove();
                }

                // ファイルの名前を返す
                return outputName;
            }
            
        } catch (IOException e) {
            // This covers failures in encoding, loading, saving and deleting alike; if the failure
            // comes after the save, the joined file already exists even though null is returned.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        }

        // 出力ディレクトリが存在しない場合
        return null;
    }

    /**
     * 一時ファイルを処分する。
     * @throws WorkflowException ワークフロー例外
     */
    public void removeTemporary() throws WorkflowException {
        // Acts on the same output directory as the write methods, so it touches this instance's
        // files or those in the directory given to setOutputDir.
        try {
            // ディレクトリの出力
            String outputPath = getOutputPath();
            PublicStorage dir = new PublicStorage(outputPath);
            
            // ベースディレクトリがディレクトリの場合
            if (dir.exists() && dir.isDirectory()) {
                // 結合前のファイルを削除
                for (String tempName : dir.files(false)) {
                    // 結合前のファイルでない場合
                    if (tempName.length() > 8 && ".xml.tmp".equals(tempName.substring(tempName.length() - 8)) == false) {
                        // The same suffix rule as in outputXMLFile; other files longer than eight
                        // characters stay, and their presence keeps the directory from being
                        // removed below.
                        continue;
                    }
                    
                    // 対象ファイル
                    PublicStorage tempFile = new PublicStorage(outputPath + "/" + tempName);

                    // ファイルの削除
                    tempFile.remove();
                }
                
                // 全ファイルの削除に成功した場合
                if (dir.files(false).size() == 0) {
                    // ディレクトリの削除
                    dir.remove();
                }
            }
        } catch (IOException e) {
            // Reported and swallowed; some temporary files may already have been deleted by this
            // point.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
        
        // 処理の完了
        return;
    }

    // -------------------------------------------------------------------------------------------------
    //  内部処理
    // -------------------------------------------------------------------------------------------------    
    /**
     * 出力ディレクトリのパスを取得する。
     * @return 出力ディレクトリのパス
     * @throws WorkflowException ワークフロー例外
     */
    private String getOutputPath() throws WorkflowException {
        // 出力ディレクトリの取得
        String outputDir = getOutputDir();
        
        // ディレクトリの出力
        return baseDir + "/" + outputDir;
    }
    
    /**
     * jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfoクラスを使用したXML文字列を生成する。
     *
     * @param dataType   データ種別
     * @param uniqueId   識別子
     * @param models     データモデル 複数指定可
     * @return XML文字列
     * @throws WorkflowException ワークフロー例外
     */
    public String getXML(String dataType, String uniqueId, Object... models) throws WorkflowException {
        // All three checked exceptions, from building, transforming and decoding, are reported
        // with the same code.
        try {
            // ノードを作成
            DOMInfo domInfo = DOMBuilder.newDocument(dataType);
            // The document's root element is named after dataType, for example route, and wrapped
            // in XmlNode so that attributes and children can be added.
            XmlNode xmlData = new XmlNode(domInfo.getRootNode());

            // 引数チェック
            if (uniqueId != null) {
                // A null uniqueId, as from the action-authority methods, leaves the root without
                // an id attribute.
                xmlData.addAttr("id", uniqueId);
            }

            // XMLにコンバート
            makeXML(xmlData, "value", models);
            
            // 文字列変換
            TransformerFactory factory             = TransformerFactory.newInstance();
            // By this point makeXML has added one value child of type array under the root, since
            // models arrives as Object[]; a default identity transformer then only serializes the
            // DOM.
            Transformer transformer                = factory.newTransformer();
            // Serializes from the node held by xmlData, which is the document's root element.
            DOMSource domSource                    = new DOMSource(xmlData.getNode());
            // 4096 is only the initial capacity; the stream grows as needed.
            ByteArrayOutputStream buf              = new ByteArrayOutputStream(4096);
            StreamResult result                    = new StreamResult(buf);
            // The bytes are produced in UTF-16 and decoded with the same charset below; the two
            // must match.
            transformer.setOutputProperty(OutputKeys.ENCODING, XML_FILE_ENCODING);
            transformer.transform(domSource, result);
            
            // Next the bytes are decoded and rewritten: existing &#10; and &#13; references are
            // dropped, every raw CR LF, lone CR or lone LF becomes &#13;&#10;, and the first
            // declaration is removed. Text a CR LF b thus becomes a&#13;&#10;b, leaving no raw
            // line breaks, and the fragment can follow XML_FILE_HEADER, which carries the only
            // declaration.
            buf.flush();
            
            // 文字列化
            String xml = new String(buf.toByteArray(), XML_FILE_ENCODING);
            
            // 改行をエスケープさせる
            xml = xml.replaceAll("&#(10|13);", "").replaceAll("\r\n?|\n", "&#13;&#10;").replaceFirst("<\\?[^?]+\\?>", "");
            
            // 文字列を出力
            return xml;
        } catch (TransformerConfigurationException e) {
            // Raised when the factory cannot create a transformer.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        } catch (TransformerException e) {
            // Raised when serialization of the DOM fails.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        } catch (IOException e) {
            // Raised when decoding the bytes with the UTF-16 charset fails.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return null;
        }
    }
    
    /**
     * jp.co.eldeto.foundation.data.exporter.DataExportExecutorクラスを使用してXMLファイルを出力する。
     *
     * @param fileName      ファイル名
     * @param dataType      データ種別
     * @param uniqueId      識別子
     * @param includeFlow   フローを含めるかどうかの指定
     * @param imcludeMaster マスタを含めるかどうかの指定
     * @param models        データモデル 複数指定可
     * @throws WorkflowException ワークフロー例外
     */
    private void writeXML(String fileName, String dataType, String uniqueId, String includeFlow, String imcludeMaster, Object... models) throws WorkflowException {
        // Declared outside the try so that the finally block can close the stream even when the
        // exporter fails.
        OutputStream os = null;
        try {
            // ディレクトリの出力
            String outputPath = getOutputPath();
            PublicStorage dir = new PublicStorage(outputPath);
            // Creates the output directory with any missing parents; the first write for a
            // directory is the one that brings it into existence.
            dir.makeDirectories();
            
            // ファイルの作成
            PublicStorage file = new PublicStorage(outputPath + "/" + fileName);
            
            // エクスポータの作成
            DataExportExecutor exporter = new DataExportExecutor();
            
            // 出力オプションの設定
            Map<String, Object> options = new HashMap<String, Object>();
            // The exporter is told to write UTF-16, matching the header and footer that
            // outputXMLFile encodes.
            options.put(OptionKeyName.ENCODING.value(), XML_FILE_ENCODING);
            // dataType and uniqueId carry the same values that getXML uses for the root name and
            // the id attribute.
            options.put("dataType", dataType);
            options.put("uniqueId", uniqueId);
            // Only the flow-group and admin-group writes set one of these two options; the other
            // write methods pass empty strings for both.
            options.put("includeFlow", includeFlow);
            // These options go to the exporter class that DataExportExecutor is given by its fully
            // qualified name; the file stream is opened only after they are set.
            options.put("includeMaster", imcludeMaster);
            
            // 出力先の設定
            os = file.create();
            
            // エクスポータの設定
            exporter.exportData("jp.co.eldeto.system.workflow.util.WorkflowXmlExporter", os, options);
        } catch (IOException e) {
            // Failures in opening the file or in exporting are reported and swallowed, so the
            // write methods return normally if the dispatcher does; a file already created by
            // file.create stays in the directory and is included by outputXMLFile.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        } catch (DataExporterException e) {
            // Raised by DataExportExecutor when the export fails.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        } finally {
            // ストリームを閉じる
            if (os != null) {
                try {
                    // Closes the stream whether or not the export succeeded.
                    os.close();
                } catch (IOException e) {
                    // A failure to close is reported like any other I/O failure.
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
                    return;
                }
            }
        }
    }

    /**
     * ワークフロー関連モデルを再帰的にXMLに変換する。
     * @param xmlRoot ヘルパー要素
     * @param fieldName フィールド名
     * @param valueObject 値オブジェクト
     * @throws WorkflowException ワークフロー例外
     */
    @SuppressWarnings("unchecked")
    private void makeXML(XmlNode xmlRoot, String fieldName, Object valueObject) throws WorkflowException {
        // NULLの場合
        if (valueObject == null) {
            // NULLを設定
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // A null value still yields an element, typed null and with no text, so the field is
            // not dropped from the output.
            xmlNode.addAttr("type", "null");
        }
        // 配列の場合
        else if (valueObject instanceof Object[]) {
            // 配列ノードを作成
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Only arrays of reference types match Object[]; primitive arrays such as int[] fall
            // through to the last branch. Each element becomes a child named value, in array
            // order.
            xmlNode.addAttr("type", "array");
            
            // 配列を作成
            Object[] values = (Object[])valueObject;
            // The top-level call from getXML lands here with the models array, so every model
            // becomes a value element under one array node.
            for (Object value : values) {
                // fieldを再帰的に作成
                makeXML(xmlNode, "value", value);
            }
        }
        // コレクションの場合
        else if (valueObject instanceof Collection) {
            // 配列ノードを作成
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Lists, sets and other collections share the array format, so the output does not
            // tell a collection apart from an array.
            xmlNode.addAttr("type", "array");
            
            // 配列を作成
            Collection<Object> values = (Collection<Object>)valueObject;
            // Element order follows the collection's iterator.
            for (Object value : values) {
                // fieldを再帰的に作成
                makeXML(xmlNode, "value", value);
            }
        }
        // マップの場合
        else if (valueObject instanceof Map) {
            // オブジェクトノードを作成
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Maps use the same object type as reflected models; each key's toString result
            // becomes a child element name.
            xmlNode.addAttr("type", "object");
            
            // マップを作成
            Map<Object, Object> valueMap = (Map<Object, Object>)valueObject;
            // Entry order follows the map's own iteration order.
            for (Map.Entry<Object, Object> entry : valueMap.entrySet()) {
                // fieldを再帰的に作成
                makeXML(xmlNode, entry.getKey().toString(), entry.getValue());
            }
        }
        // 日付の場合
        else if (valueObject instanceof Date) {
            // 日付の作成
            XmlNode xmlNode        = xmlRoot.addNode(fieldName);
            // The pattern is written as an attribute alongside the text so that the value can be
            // parsed back with the same pattern.
            xmlNode.addAttr("type", "date");
            xmlNode.addAttr("format", "yyyy/MM/dd HH:mm:ss.SSS");

            // A new formatter is created for every date value.
            DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss.SSS");
            String value = df.format(valueObject);
            xmlNode.setValue(value);
        }
        // ブール値の場合
        else if (valueObject instanceof Boolean) {
            // 文字列化
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // The text is true or false, from Boolean.toString.
            xmlNode.addAttr("type", "boolean");
            String value = valueObject.toString();
            xmlNode.setValue(value);
        }
        // 数値の場合
        else if (valueObject instanceof Integer) {
            // 文字列化
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Integer, Long, Float, Double and BigDecimal all share the number type, so the
            // numeric class is not kept; other Number types such as Short fall through to the
            // reflective branch.
            xmlNode.addAttr("type", "number");
            String value = valueObject.toString();
            xmlNode.setValue(value);
        }
        else if (valueObject instanceof Long) {
            // 文字列化
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            xmlNode.addAttr("type", "number");
            String value = valueObject.toString();
            xmlNode.setValue(value);
        }
        else if (valueObject instanceof Float) {
            // 文字列化
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Float and Double text comes from toString, so large values appear in exponent form,
            // for example 1.0E10.
            xmlNode.addAttr("type", "number");
            String value = valueObject.toString();
            xmlNode.setValue(value);
        }
        else if (valueObject instanceof Double) {
            // 文字列化
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            xmlNode.addAttr("type", "number");
            String value = valueObject.toString();
            xmlNode.setValue(value);
        }
        else if (valueObject instanceof BigDecimal) {
            // 文字列化
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // BigDecimal text also comes from toString, which uses exponent notation for some
            // scales.
            xmlNode.addAttr("type", "number");
            String value = valueObject.toString();
            xmlNode.setValue(value);
        }
        // 文字列の場合
        else if (valueObject instanceof String) {
            // 文字列
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Strings are set as element text unchanged; their line breaks are rewritten later, in
            // getXML.
            xmlNode.addAttr("type", "string");
            String value = (String)valueObject;
            xmlNode.setValue(value);
        }
        // その他のオブジェクト
        else {
            // オブジェクトノードを作成
            XmlNode xmlNode = xmlRoot.addNode(fieldName);
            // Any other class, the workflow models included, is walked by reflection.
            xmlNode.addAttr("type", "object");
            
            // 全てのフィールドを作成
            Field[] fields = valueObject.getClass().getDeclaredFields();
            // getDeclaredFields returns only the fields declared by the runtime class itself,
            // private and static ones included but not inherited ones, in an order the JDK does
            // not fix; each becomes a child named after the field and is recursed into.
            for (Field field : fields) {
                // フィールド名を取得
                String name = field.getName();
                
                // フィールドの値を取得
                Object value = getFieldValue(valueObject, field);
                
                // fieldを再帰的に作成
                makeXML(xmlNode, name, value);
            }
        }
    }

    /**
     * フィールドのアクセシビリティと共に、値を取得する。
     * @param model フィールドを持つオブジェクト
     * @param field フィールド
     * @return 取得した値
     * @throws WorkflowException ワークフロー例外
     */
    private Object getFieldValue(Object model, Field field) throws WorkflowException {
        // アクセシビリティを設定する。
        boolean isAccessible = field.isAccessible();
        // The previous accessibility is captured before the try so that finally can restore it.
        try {
            // 値を設定する。
            field.setAccessible(true);
            // setAccessible(true) lets the private fields of the models be read.
            Object value = field.get(model);
            
            // 値を返す。
            return value;
        } catch (IllegalAccessException e) {
            // Unlike the other failures in this class, this one is thrown straight to the caller
            // rather than passed to the dispatcher.
            throw new WorkflowException("IMW.SRV.ERR.6010", e);
        } finally {
            // Restored even if get throws, leaving the Field object as it was found.
            field.setAccessible(isAccessible);
        }
    }

    /**
     * ファイル名のチェック<br>
     * 以下のいずれかであった場合、falseを返す。<br>
     * ・".."を含んでいる場合<br>
     * ・"//"を含んでいる場合<br>
     * ・"./"を含んでいる場合<br>
     * ・デリート(0x7F)以下の制御コード(0x00から0x1F)が含まれさせる場合<br>
     * ・デリート(0x7F)である場合<br>
     * @param fileName ファイル名
     * @return 有効なファイル名であればtrueを、無効なファイル名であればfalseを返す。
     */
    private boolean checkFileName(String fileName) {
        // ".."を含む場合
        if (fileName.indexOf("..") >= 0) {
            // Rejects any double dot, as in ../x or a..b, since the name is appended to baseDir.
            return false;
        }
        
        // "//"を含む場合
        if (fileName.indexOf("//") >= 0) {
            // A double slash, as in a//b, is refused.
            return false;
        }
        
        // "./"を含む場合
        if (fileName.indexOf("./") >= 0) {
            // The sequence ./ is refused, covering both ./x and a/./b.
            return false;
        }
        
        // デリート(0x7F)以下の制御コード( 'NULL'(0x00)から'US'(0x1F) まで)の場合
        for (int i = 0; i < 0x20; i++) {
            // 制御コードを含む場合
            if (fileName.indexOf(i) >= 0) {
                // indexOf(int) searches for the character with that code, so i from 0 to 31 covers
                // every C0 control character, tab and line feed included.
                return false;
            }
        }
        
        // デリート(0x7F)である場合
        if (fileName.indexOf(0x7F) >= 0) {
            // DEL is checked separately because it lies outside the 0 to 31 loop.
            return false;
        }
        
        // 有効なファイル名の場合
        return true;
    }
    
    /**
     * BOM情報を取り除いたバイト列を返す。<br>
     * 次の配列がBOMが付与されていたとみなす。<br>
     * ・データの先頭が0xfe,0xff または 0xff,0xfeであった場合(UTF-16)<br>
     * ・データの先頭が0xef,0xbb,0xbf であった場合(UTF-8)<br>
     * @param bytes バイト列
     * @return BOMを取り除いたバイト列
     */
    private byte[] removeBOM(byte[] bytes) {
        // サイズが2未満の場合
        if (bytes.length < 2) {
            // Empty and one-byte arrays are returned unchanged, which also keeps the index reads
            // below in range.
            return bytes;
        }
        
        // UTF-16のパターン
        if ((bytes[0] == (byte)0xfe && bytes[1] == (byte)0xff) ||
            (bytes[0] == (byte)0xff && bytes[1] == (byte)0xfe)) {
            // BOMを取り除いた配列
            return Arrays.copyOfRange(bytes, 2, bytes.length);
        }
        
        // サイズが3未満の場合
        if (bytes.length < 3) {
            // Reached for a two-byte array without a UTF-16 mark, which cannot hold the three-byte
            // UTF-8 mark. For input fe ff 00 3c the UTF-16 branch above returned 00 3c; for ef bb
            // bf 41 the branch below returns 41.
            return bytes;
        }
        
        // UTF-8のパターン
        if ((bytes[0] == (byte)0xef &&
            (bytes[1] == (byte)0xbb &&
            (bytes[2] == (byte)0xbf)))) {
            // BOMを取り除いた配列
            return Arrays.copyOfRange(bytes, 3, bytes.length);
        }
        
        // 何もしない
        return bytes;
    }
    
    /**
     * IMBoxの出力モデルをファイルに出力する。
     * @param imBoxId IMBoxの識別子
     * @param models IMBoxのモデル（複数指定可能）
     * @throws WorkflowException ワークフロー例外
     */
    public void writeImBoxData(String imBoxId, ImBoxTemplateDataModel... models) throws WorkflowException {
        // 引数チェック
        if (imBoxId == null || imBoxId.isEmpty() || models == null) {
            // The same rule as the other write methods: a non-empty identifier and a non-null
            // array.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        
        // Writes another .xml.tmp file into the shared output directory, so outputXMLFile joins
        // IMBox data together with the other types.
        try {
            // ファイル名
            String fileName = identifier.get() + ".xml.tmp";
            
            // ファイル出力
            writeXML(fileName, KEY_IMBOX, imBoxId, "", "", (Object[])models);
        } catch (IOException e) {
            // An IOException here can only come from generating the file name, since writeXML
            // handles its own.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
            return;
        }
    }
}
