/*
 * Loads the digital stamp parameter XML for one group and caches the parsed model in a static map
 * keyed by group and locale. The constructor first lets AbstractBase fill the inherited
 * loginGroupId and localeId, then derives the file name, and parses only when the key is absent.
 * The inner parser reads the file through WorkflowFileManager, walks the stampType, fieldType and
 * blankFrameSize elements under imwStamp, and builds nested model objects whose display names come
 * from MessageManager. The lookup methods read the cached model for the instance's key and scan
 * its lists by id.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.general;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlBase;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <p>デジタルスタンプ機能のパラメタ情報を管理するクラスです。</p>
 */
public class StampParamaterManager extends AbstractBase {

    /** スタンプパラメタ情報保持用のマップ */
    private static Map<String, StampParamModel> paramaterMap = Collections.synchronizedMap(new HashMap<String, StampParamModel>());
    /**
     * Directory prefix joined with fileName in loadXmlFile, so group G1 reads
     * /im_workflow/conf/param/param_stamp_G1.xml.
     */
    private static String BASE_PATH = "/im_workflow/conf/param/";
    /**
     * Read by the inner parser through the enclosing instance, so it must be assigned before
     * initParam runs.
     */
    String fileName = null;
    /** リロード区分 */
    private boolean reloadFlag = false;

    /**
     * コンストラクタです。<br>
     * デフォルトでは、Securityから取得できるグループIDを使用します。
     *
     * @throws WorkflowException : ディレクトリ取得エラー
     */
    public StampParamaterManager() throws WorkflowException {
        this(null, null);
    }

    /**
     * コンストラクタです。<br>
     * グループIDは、Securityから取得できるグループIDで、パラメタファイルを特定します。
     *
     * @param locale ロケールID
     *
     * @throws WorkflowException : ディレクトリ取得エラー
     */
    public StampParamaterManager(String locale) throws WorkflowException {
        this(null, locale);
    }

    /**
     * コンストラクタです。<br>
     * 引数のグループIDで、パラメタファイルを特定します。
     *
     * @param loginGroupId 参照するグループID
     * @param locale ロケールID
     *
     * @throws WorkflowException : ディレクトリ取得エラー
     */
    public StampParamaterManager(String loginGroupId, String locale) throws WorkflowException {
        super(loginGroupId, locale);
        // Built after super returns because loginGroupId is inherited and filled there; a null
        // group gives param_stamp_null.xml through string concatenation.
        this.fileName = "param_stamp_" + this.loginGroupId + ".xml";
        // The map is static, so a parsed model is shared by every instance for the same group and locale.
        // reloadFlag is always false here, so a group is parsed only while it has no cached entry.
        if(reloadFlag || !paramaterMap.containsKey(cacheKey())) {
            // A failed parse throws WorkflowException out of the constructor, leaving nothing
            // cached for the key, so the next construction tries again.
            initParam();
        }
    }

    /**
     * スタンプのパラメタ情報を初期化します。
     * @throws WorkflowException : ディレクトリ取得エラー
     */
    private synchronized void initParam() throws WorkflowException {
       // The parser is an inner class and reads fileName and localeId from this instance.
       StampPamrameterParser parser = new StampPamrameterParser();
       StampParamModel model = parser.parse();
       if(model != null) {
          // Stored under the same key getParameter reads, so later instances for this group and
          // locale skip parsing.
          paramaterMap.put(cacheKey(), model);
       }
    }

    /**
     * キャッシュのキーを返します。
     * @return String : グループIDとロケールIDのキー
     */
    private String cacheKey() {
       // Joins group and locale with a bar, e.g. group G1 and locale ja give G1|ja; null parts
       // become the text null.
       return loginGroupId + "|" + localeId;
    }

    /**
     * パラメタ情報を返します。
     * @return StampParamModel : デジタルスタンプパラメタModel
     */
    public StampParamModel getParameter() {
       // Returns null when no model is cached for this key.
       return paramaterMap.get(cacheKey());
    }

    /**
     * スタンプ種類のIDに対するStampTypeModelを返します。
     * @param stampType : スタンプ種類のID
     * @return StampTypeModel : スタンプ種類のModel
     */
    public StampParamModel.StampTypeModel getStampTypeModel(String stampType) {
        // After construction a model is cached for this key, since the constructor either finds
        // one, stores one or throws, and the map is only ever added to.
        StampParamModel model = getParameter();

        if(model.getStampType() == null) {
            return null;
        }

        // Linear scan that returns the first type whose id equals the argument; a null argument
        // never matches because equals(null) is false.
        for(StampParamModel.StampTypeModel type : model.getStampType()) {
            if(type.getId() != null && type.getId().equals(stampType)) {
                return type;
            }
        }

        return null;
    }

    /**
     * フィールド種類のIDに対するFieldTypeModelを返します。
     * @param fieldType : フィールド種類のID
     * @return FieldTypeModel : フィールド種類のModel
     */
    public StampParamModel.FieldTypeModel getFieldTypeModel(String fieldType) {
        StampParamModel model = getParameter();

        if(model.getFieldType() == null) {
            return null;
        }

        // Same first-match scan as for stamp types, over the field type list.
        for(StampParamModel.FieldTypeModel type : model.getFieldType()) {
            if(type.getId() != null && type.getId().equals(fieldType)) {
                return type;
            }
        }

        return null;
    }

    /**
     * パラメタファイルをパースするクラスです。
     * パースの結果はStampParamModelとして返却します。
     */
    private class StampPamrameterParser extends WorkflowXmlBase {

        /** XMLドキュメント */
        private Document document = null;

        /**
         * コンストラクタです。
         */
        public StampPamrameterParser() {

        }

        /**
         * パースを行うメソッドです。
         * 分析した結果はStampParamModelとして返却します。
         *
         * @throws WorkflowException : ファイル読み込みエラー
         * @return StampParamModel : デジタルスタンプのパラメタModel
         */
        public StampParamModel parse() throws WorkflowException {
            try {
                // Any failure while reading or parsing the file, such as a missing file or
                // malformed XML, surfaces as one WorkflowException with this message code.
                loadXmlFile();
            } catch(Exception e) {
                throw new WorkflowException("IMW.STAMP.SRV.ERR.2036", e);
            }

            // document was assigned by loadXmlFile just above; parse must not run without that
            // load.
            Element workflow = document.getRootElement();
            StampParamModel model = new StampParamModel();


            //スタンプ定義情報の解析
            List<Element> stampTypeE = super.getChildrenElement("imwStamp/stampType", workflow);

            // The array parsers return without change when handed null, so a file without
            // stampType elements yields a model with no stamp types added.
            this.parseStampTypeArray(stampTypeE, model);

            //フィールド定義情報の解析
            List<Element> fieldTypeE = super.getChildrenElement("imwStamp/fieldType", workflow);

            this.parseFieldTypeArray(fieldTypeE, model);

            Element blankFrameE = super.getChildElement("imwStamp/blankFrameSize", workflow);

            // Width and height are kept as raw attribute strings; JDOM returns null for a missing
            // attribute, so either may be null.
            model.setBlankFrameWidth(blankFrameE.getAttributeValue("width"));
            model.setBlankFrameHeight(blankFrameE.getAttributeValue("height"));

            return model;
        }

        /**
         * スタンプ種類定義情報解析<br>
         * stampType以下の要素を解析します。
         * @param stampTypeE ：stampType以下の要素のリスト
         * @param newM : スタンプパラメタModel
         */
        private void parseStampTypeArray(List<Element> stampTypeE, StampParamModel newM) {
            if(stampTypeE == null) {
                return;
            }

            for(Element e : stampTypeE) {
                parseStampTypeModel(e, newM);
            }
        }

        /**
         * スタンプ種類定義情報解析<br>
         * 要素を解析して保持Modelに保持します。
         * @param e ：要素定義情報
         * @param newM : スタンプパラメタModel
         */
        private void parseStampTypeModel(Element e, StampParamModel newM) {
            // Created through the parent model's instance, so each stamp type is bound to the
            // StampParamModel it is added to.
            StampParamModel.StampTypeModel model = newM.new StampTypeModel();

            model.setId(e.getAttributeValue("id"));
            model.setDisplayId(e.getAttributeValue("displayId"));
            // Resolved only after displayId is set, because the name is looked up from that id.
            model.setDisplayName(setDisplayName(model.getDisplayId()));
            model.setImagePath(e.getAttributeValue("imagePath"));
            model.setWidth(e.getAttributeValue("width"));
            model.setHeight(e.getAttributeValue("height"));
            model.setVerticalFlag(e.getAttributeValue("verticalFlag"));
            model.setDisableConfig(e.getAttributeValue("disableConfig"));

            // Each stamp string slot is filled only when its child element exists; otherwise its
            // setter is never called.
            if(e.getChild("stampStr1") != null) {
                model.setStampStr1(this.parseStampStrModel(e.getChild("stampStr1"), model));
            }

            if(e.getChild("stampStr2") != null) {
                model.setStampStr2(this.parseStampStrModel(e.getChild("stampStr2"), model));
            }

            if(e.getChild("stampStr3") != null) {
                model.setStampStr3(this.parseStampStrModel(e.getChild("stampStr3"), model));
            }

            // Added only after all attributes and stamp string slots are filled.
            newM.addStampType(model);
        }

        /**
         * スタンプ文字列情報解析<br>
         * 要素を解析して保持Modelに保持します。
         * @param e ：要素定義情報
         * @param newM : スタンプ種類Model
         */
        private StampParamModel.StampTypeModel.StampStringModel parseStampStrModel(Element e, StampParamModel.StampTypeModel newM) {
            // Bound to the enclosing stamp type, like the other nested models.
            StampParamModel.StampTypeModel.StampStringModel model = newM.new StampStringModel();

            model.setPosition(e.getAttributeValue("position"));
            model.setWidth(e.getAttributeValue("width"));
            model.setDisplayId(e.getAttributeValue("displayId"));
            model.setDisplayName(setDisplayName(model.getDisplayId()));

            // Looks for fieldTypeConfig children directly under this stampStr element, not under
            // the whole document.
            this.parseFiledTypeConfigArray(super.getChildrenElement("fieldTypeConfig", e), model);

            return model;
        }

        /**
         * ローカルフィールド毎のフィールド定義解析<br>
         * fieldTypeConfig以下の要素を解析します。
         * @param listE ：fieldTypeConfig以下の要素のリスト
         * @param newM : スタンプ文字列Model
         */
        private void parseFiledTypeConfigArray(List<Element> listE, StampParamModel.StampTypeModel.StampStringModel newM) {
            if(listE == null) {
                return;
            }

            for(Element e : listE) {
                // Configs are appended one per element, in the order the list yields them.
                newM.addFiledTypeConfig(this.parseFiledTypeConfigModel(e, newM));
            }
        }

        /**
         *  ローカルフィールド毎のフィールド定義解析<br>
         * 要素を解析して保持Modelに保持します。
         * @param e ：要素定義情報
         * @param newM : スタンプ文字列Model
         * @return FieldTypeConfigModel ：ローカルフィールド毎のフィールド定義Model
         */
        private StampParamModel.StampTypeModel.StampStringModel.FieldTypeConfigModel parseFiledTypeConfigModel
        (Element e, StampParamModel.StampTypeModel.StampStringModel newM) {
            // Id, style and maximum font size are copied as attribute strings with no conversion
            // or range check.
            StampParamModel.StampTypeModel.StampStringModel.FieldTypeConfigModel fieldTypeConfig = newM.new FieldTypeConfigModel();

            fieldTypeConfig.setId(e.getAttributeValue("id"));
            fieldTypeConfig.setStyleAttr(e.getAttributeValue("styleAttr"));
            fieldTypeConfig.setMaxFontSize(e.getAttributeValue("maxFontSize"));

            return fieldTypeConfig;
        }

        /**
         * フィールド定義解析<br>
         * fieldType以下の要素を解析します。
         * @param fieldTypeE ：fieldType以下の要素のリスト
         * @param newM : スタンプパラメタModel
         */
        private void parseFieldTypeArray(List<Element> fieldTypeE, StampParamModel newM) {
            if(fieldTypeE == null) {
                return;
            }

            for(Element e : fieldTypeE) {
                // Each fieldType element becomes one FieldTypeModel appended to the parameter
                // model.
                newM.addFieldType(this.parseFieldTypeModel(e, newM));
            }
        }

        /**
         * フィールド定義解析<br>
         * 要素を解析して保持Modelに保持します。
         * @param e ：要素定義情報
         * @param newM : スタンプパラメタModel
         */
        private StampParamModel.FieldTypeModel parseFieldTypeModel(Element e, StampParamModel newM) {
            StampParamModel.FieldTypeModel model = newM.new FieldTypeModel();

            model.setId(e.getAttributeValue("id"));
            model.setDisplayId(e.getAttributeValue("displayId"));
            model.setDisplayName(setDisplayName(model.getDisplayId()));
            model.setClassify(e.getAttributeValue("classify"));

            // Options are read from option children of this fieldType element.
            this.parseOptioinArray(super.getChildrenElement("option", e), model);

            return model;
        }

        /**
         *
         * 選択肢取得<br>
         *
         * 該当する要素のリストをもとにOption情報をModelにセットします。
         *
         * @param optionE :該当する要素のリスト
         * @param newM : フィールド種類Model
         */
        private void parseOptioinArray(List<Element> optionE, StampParamModel.FieldTypeModel newM) {
            if(optionE == null) {
                return;
            }

            for(Element e : optionE) {
                newM.addOptions(this.parseOptionModel(e, newM));
            }
        }

        /**
         * Option要素をModelにセットします<br>
         *
         * 該当する要素からOption情報をModelにセットします。
         *
         * @param e :該当する要素
         * @param newM : フィールド種類Model
         */
        private StampParamModel.FieldTypeModel.FieldTypeOptionModel parseOptionModel(Element e, StampParamModel.FieldTypeModel newM) {
            StampParamModel.FieldTypeModel.FieldTypeOptionModel option = newM.new FieldTypeOptionModel();

            option.setCode(e.getAttributeValue("code"));
            // Unlike the other models, the option's display name is its code itself, with no
            // message lookup.
            option.setDisplayName(option.getCode());

            return option;
        }

        /**
         * パラメタファイルを読み込んで、ドキュメントを作成します。<br>
         * @throws  WorkflowFileIOException : ファイル不正
         * @throws IOException : I/O例外
         * */
        private void loadXmlFile() throws WorkflowFileIOException, IOException {
            WorkflowFileManager manager = new WorkflowFileManager();

            // Reads the group-specific file named in the constructor; the parsed document stays on
            // the parser for parse to use.
            document = manager.readXmlFile(BASE_PATH + fileName);
        }

        /**
         * 表示文字列をメッセージ情報から取得します。
         *親クラスでロケールやグループIDを取得しています。
         * @param displayId displayId
         * @return String displayName
         * */
        private String setDisplayName(String displayId) {
            // Null or empty ids give an empty name without calling MessageManager.
            if(displayId == null || displayId.isEmpty()) {
                return "";
            } else {
                try {
                    // The inherited localeId is turned into a Locale by LocaleUtil; if the lookup
                    // throws, the raw displayId is returned, e.g. a failed lookup for id x yields
                    // x.
                    return MessageManager.getInstance().getMessage(LocaleUtil.toLocale(localeId), displayId);
                } catch(Exception e) {
                    return displayId;
                }
            }
        }
    }
}
