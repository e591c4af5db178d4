/*
 * Validates workflow model objects by reflection, using rules from their field annotations and
 * format parameters kept in two static maps: a system map and one map per login group. Both maps
 * are loaded on construction and replaced by copy on each load. Each public validate method walks
 * the given models and reads every declared field once to build a value table and a blank table.
 * It then runs the required, length, format and range checks per field in that order and recurses
 * into nested annotated models, arrays, collections and map values. Errors are gathered as
 * ValidateResultModel entries, and a WorkflowException raised during a walk replaces the whole
 * list with one entry carrying that exception's message.
 */
package jp.co.eldeto.system.workflow.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;
import jp.co.eldeto.system.workflow.util.model.ValidateResultModel;

/**
 * WorkflowModelValidateをValidation実行するクラス
 */
public class WorkflowValidateUtil {

    /** 設定ファイルルート */
    private static final String PARAM_FILE_ROOT = "/im_workflow/conf/param/";
    /** 設定ファイルプレフィックス */
    private static final String PARAM_FILE_PREFIX = "validate_";
    /** グループ設定ファイル名 */
    private static final String PARAM_GROUP_FILE_NAME = "group_";
    /** 設定ファイル拡張子 */
    private static final String PARAM_FILE_EXTENSION = ".xml";

    /** Administrator側パッケージ */
    private static final String ADMINISTRATOR_PACKAGE = "jp.co.eldeto.foundation.workflow.administrator.model";
    /** Application側パッケージ */
    private static final String APPLICATION_PACKAGE = "jp.co.eldeto.foundation.workflow.application.model";
    /** 区分値パッケージ */
    private static final String CODE_PACKAGE = "jp.co.eldeto.foundation.workflow.code";

    /** システムパラメータMap */
    private static HashMap<String,String> systemMap = null;
    /** グループパラメータMap */
    private static HashMap<String,HashMap<String,String>> groupMap = null;
    /** ログイングループID */
    private final String loginGroupId;

    /**
     * コンストラクタ
     * Validatorオブジェクトをインスタンス化する。
     * 
     * @param loginGroupId ログイングループID
     *
     * @throws WorkflowException 設定ファイル読み込みに失敗した場合
     */
    public WorkflowValidateUtil(String loginGroupId) throws WorkflowException {
        this.loginGroupId = loginGroupId;
        // Parameters load only when a shared map is unset or this group has no entry yet, so many
        // validators for one group read the group file once. These reads happen outside any lock;
        // initParamMap checks again under the class lock before loading.
        if ((systemMap == null) || (groupMap == null)) {
            initParamMap();
        } else if ((this.loginGroupId != null) && 
                    (groupMap != null) && (groupMap.containsKey(this.loginGroupId) == false)) {
            initParamMap();
        }
    }


    /**
     * フレームワークデプロイ用Validation実行メソッド
     * 引数にバリデーションしたいモデルを適当な個数セットする。
     * 引数が配列やコレクションなどの場合は展開されてから評価する。
     * Overrideする場合は全フィールド評価するようにすること。
     * 
     * @param models Validationするときの最上位のモデル。
     *
     * @return バリデーションメッセージ構造体
     * @throws WorkflowException バリデートに失敗した場合
     */
    public ValidateResultModel[] validateForDeploy(Object ... models) throws WorkflowException {
        // Checks every field of each model, because the field name is empty, and recurses deeply.
        // It never takes the primary-key shortcut, which needs a null field name.
        ArrayList<ValidateResultModel> arrayResult = new ArrayList<>();
        // One visited map serves all models of the call, so an object reached from two models, or
        // twice through nested references, is validated once, and cyclic references end.
        HashMap<Object,Object> hashDuplicate = new HashMap<>();
        try {
            // models is null only when a null array is passed; a call with no arguments gives an
            // empty array and so an empty result. The error thrown here is caught just below and
            // returned as a result entry, not propagated.
            if (models == null) {
                throw new WorkflowException("IMW.SRV.ERR.6008");
            }
            for (Object model : models) {
                validateFields(arrayResult, hashDuplicate, model, true, "");
            }
        } catch (WorkflowException e) {
            // Any WorkflowException raised during the walk, such as a reflection failure or an
            // unloadable code class, discards the messages gathered so far. It leaves a single
            // entry with the exception's message ID and arguments but no class or field name.
            ValidateResultModel result = new ValidateResultModel();
            result.setMessageId(e.getMessageId());
            result.setMessageArgs(e.getMessageArgs());
            arrayResult.clear();
            arrayResult.add(result);
        }

        // The list is copied into a presized array, so the result is an empty array, not null,
        // when no model produced a message.
        ValidateResultModel[] results = new ValidateResultModel[arrayResult.size()];
        results = arrayResult.toArray(results);
        return results;
    }


    /**
     * フレームワーク削除用Validation実行メソッド
     * 引数にバリデーションしたいモデルを適当な個数セットする。
     * 引数が配列やコレクションなどの場合は展開されてから評価する。
     * Overrideする場合は全フィールド評価するようにすること。
     * 
     * @param models Validationするときの最上位のモデル。
     *
     * @return バリデーションメッセージ構造体
     * @throws WorkflowException バリデートに失敗した場合
     */
    public ValidateResultModel[] validateForDelete(Object ... models) throws WorkflowException {
        ArrayList<ValidateResultModel> arrayResult = new ArrayList<>();
        HashMap<Object,Object> hashDuplicate = new HashMap<>();
        try {
            if (models == null) {
                throw new WorkflowException("IMW.SRV.ERR.6008");
            }
            for (Object model : models) {
                // A null field name checks all fields as the deploy path does, but also enables
                // the primary-key shortcut in validateFields. There a model whose key field passes
                // every check keeps no messages, and its children are not visited.
                validateFields(arrayResult, hashDuplicate, model, true, null);
            }
        } catch (WorkflowException e) {
            ValidateResultModel result = new ValidateResultModel();
            result.setMessageId(e.getMessageId());
            result.setMessageArgs(e.getMessageArgs());
            arrayResult.clear();
            arrayResult.add(result);
        }

        ValidateResultModel[] results = new ValidateResultModel[arrayResult.size()];
        results = arrayResult.toArray(results);
        return results;
    }


    /**
     * フレームワーク用Validation実行メソッド
     * 引数のフィールド名で指定したフィールドのバリデーションのみ実行する。
     * 
     * @param fieldName Validate対象のプロパティ(フィールド)名
     * @param models Validationするときの最上位のモデル。
     *
     * @return バリデーションメッセージ構造体
     * @throws WorkflowException バリデートに失敗した場合
     */
    public ValidateResultModel[] validateForField(String fieldName, Object ... models) throws WorkflowException {
        ArrayList<ValidateResultModel> arrayResult = new ArrayList<>();
        HashMap<Object,Object> hashDuplicate = new HashMap<>();
        try {
            if (models == null) {
                throw new WorkflowException("IMW.SRV.ERR.6008");
            }
            for (Object model : models) {
                // deepCheck false keeps arrays, collections, map values and nested models out of
                // the child list. Only the named field of the top-level models is checked, and
                // nested objects are never visited.
                validateFields(arrayResult, hashDuplicate, model, false, fieldName);
            }
        } catch (WorkflowException e) {
            ValidateResultModel result = new ValidateResultModel();
            result.setMessageId(e.getMessageId());
            result.setMessageArgs(e.getMessageArgs());
            arrayResult.clear();
            arrayResult.add(result);
        }

        ValidateResultModel[] results = new ValidateResultModel[arrayResult.size()];
        results = arrayResult.toArray(results);
        return results;
    }


    /**
     * フレームワーク用Validation実行メソッド
     * 引数のフィールド名で指定したフィールドのバリデーションのみ実行する。
     * 引数が配列やコレクションなどの場合は展開されてから評価する。
     * フィールドが特定のオブジェクトの場合は、そのフィールドの子フィールドの判定も行う。
     * 
     * @param fieldName Validate対象のプロパティ(フィールド)名
     * @param models Validationするときの最上位のモデル。
     *
     * @return バリデーションメッセージ構造体
     * @throws WorkflowException バリデートに失敗した場合
     */
    public ValidateResultModel[] validateForFieldFamily(String fieldName, Object ... models) throws WorkflowException {
        ArrayList<ValidateResultModel> arrayResult = new ArrayList<>();
        HashMap<Object,Object> hashDuplicate = new HashMap<>();
        try {
            if (models == null) {
                throw new WorkflowException("IMW.SRV.ERR.6008");
            }
            for (Object model : models) {
                // deepCheck true with a field name checks that same field name in every nested
                // annotated model reached, and no other field.
                validateFields(arrayResult, hashDuplicate, model, true, fieldName);
            }
        } catch (WorkflowException e) {
            ValidateResultModel result = new ValidateResultModel();
            result.setMessageId(e.getMessageId());
            result.setMessageArgs(e.getMessageArgs());
            arrayResult.clear();
            arrayResult.add(result);
        }

        ValidateResultModel[] results = new ValidateResultModel[arrayResult.size()];
        results = arrayResult.toArray(results);
        return results;
    }


    /**
     * フレームワーク用Validation実行メソッド
     * 引数のクラス名で指定したクラスの存在判定をする。存在しないクラスの場合Exceptionを返す。
     * 引数が配列やコレクションなどの場合は展開されてから評価する。
     * フィールドが特定のオブジェクトの場合は、そのフィールドの子フィールドの判定も行う。
     * 
     * @param className Validate対象のクラス名
     * @param models Validationするときの最上位のモデル。
     *
     * @return バリデーションメッセージ構造体
     * @throws WorkflowException バリデートに失敗した場合
     */
    public ValidateResultModel[] validateForClass(String className, Object ... models) throws WorkflowException {
        ArrayList<ValidateResultModel> arrayResult = new ArrayList<>();
        HashMap<Object,Object> hashDuplicate = new HashMap<>();

        // The class name is looked up first in the administrator model package, then in the
        // application package. Any failure of either load is swallowed, so the null test below
        // reports one 6011 error.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class<?> clazz = null;
        try {
            clazz = loader.loadClass(ADMINISTRATOR_PACKAGE + "." + className);
        } catch (Exception e) {
            try {
                clazz = loader.loadClass(APPLICATION_PACKAGE + "." + className);
            } catch (Exception ee) {
                // 見つからない場合は後続でエラーとする
            }
        }
        if (clazz == null) {
            // This error is raised outside the try block, so it is thrown to the caller instead of
            // becoming a result entry.
            throw new WorkflowException("IMW.SRV.ERR.6011", className);
        }

        try {
            if (models == null) {
                throw new WorkflowException("IMW.SRV.ERR.6008");
            }
            for (Object model : models) {
                // cast rejects a model that is not an instance of the loaded class, and that
                // surfaces as 6011 thrown to the caller. A null model passes cast and is then
                // skipped by validateFields.
                validateFields(arrayResult, hashDuplicate, clazz.cast(model), true, "");
            }
        } catch (ClassCastException e) {
            throw new WorkflowException("IMW.SRV.ERR.6011", className);
        } catch (WorkflowException e) {
            ValidateResultModel result = new ValidateResultModel();
            result.setMessageId(e.getMessageId());
            result.setMessageArgs(e.getMessageArgs());
            arrayResult.clear();
            arrayResult.add(result);
        }

        ValidateResultModel[] results = new ValidateResultModel[arrayResult.size()];
        results = arrayResult.toArray(results);
        return results;
    }


    /**
     * 定義ファイルをリロードする。
     * 
     * @throws WorkflowException パラメータ読込に失敗した場合
     */
    public void reload() throws WorkflowException {
        // Under the class lock it clears the system map and drops only this login group's entry;
        // initParamMap then reloads both, and other groups' maps are kept.
        synchronized (WorkflowValidateUtil.class) {
        // システム
        systemMap = null;
        // グループ
        if (groupMap != null) {
            if (groupMap.containsKey(loginGroupId)) {
                // The group map is copied, edited and then published, so code already holding the
                // old map keeps seeing it unchanged.
                HashMap<String,HashMap<String,String>> map = new HashMap<>(groupMap);
                map.remove(loginGroupId);
                groupMap = map;
            }
        }
        initParamMap();
        }
    }


    /**
     * システムパラメータをMapとして返す。
     * 
     * @return システムバリデーションMap
     */
    public HashMap<String,String> getSystemParamMap() {
        // Returns the shared map itself, not a copy, so changes made through it are seen by all
        // instances until the map is next replaced.
        return systemMap;
    }


    /**
     * ユーザグループパラメータをMapとして返す。
     * 
     * @return ユーザグループバリデーションMap
     */
    public HashMap<String,String> getGroupParamMap() {
        // An unknown group yields a fresh empty map; a known group returns the stored map itself.
        if ((groupMap != null) && (groupMap.containsKey(loginGroupId))) {
            return groupMap.get(loginGroupId);
        } else {
            return new HashMap<>();
        }
    }


    /**
     * 全パラメータ(システムパラメータとユーザグループパラメータ)をMapとして返す。
     * ユーザグループパラメータがシステムパラメータをOverrideする。
     * 
     * @return 全パラメータのバリデーションMap
     */
    public HashMap<String,String> getParamMap() {
        // System entries go in first and group entries after, so a key in both ends up with the
        // group value; for example system 'x-format'='id,10' and group 'x-format'='id,20' give
        // 'id,20'.
        HashMap<String,String> hash = new HashMap<>();
        hash.putAll(getSystemParamMap());
        hash.putAll(getGroupParamMap());
        return hash;
    }


    /**
     * システムパラメータをセットする。
     * 
     * @param hash セットするシステムパラメータMap
     * @throws WorkflowException 読込に失敗した場合
     */
    protected void loadSystemValidateParameter(HashMap<String,String> hash) throws WorkflowException {}

    /**
     * ユーザグループパラメータをセットする。
     * 
     * @param hash セットするユーザグループパラメータMap
     * @param loginGroupId ユーザグループID
     * @throws WorkflowException 読込に失敗した場合
     */
    protected void loadGroupValidateParameter(HashMap<String,String> hash, String loginGroupId) throws WorkflowException {

        // For group ID g1 the path is /im_workflow/conf/param/validate_group_g1.xml; a null group
        // ID is joined as the text null.
        String path = PARAM_FILE_ROOT + PARAM_FILE_PREFIX + PARAM_GROUP_FILE_NAME + loginGroupId + PARAM_FILE_EXTENSION;
        // The map passed here is the one initParamMap stores under the group ID once this call
        // returns, so whatever this call puts into it becomes that group's parameters.
        WorkflowParameterManagerUtil.setParamMap(path, hash);
    }


    /**
     * 未ロードのシステムパラメータとユーザグループパラメータをロードする。
     * 
     * @throws WorkflowException 所定の設定ファイルがない場合
     */
    private void initParamMap() throws WorkflowException {
        // The class lock serialises loading across instances, and the null and containsKey tests
        // are repeated inside it, so two constructors racing for one group load its file once.
        synchronized (WorkflowValidateUtil.class) {

            // システムパラメータロード
            if (systemMap == null) {
                // The map is filled before it is published to the shared field.
                HashMap<String,String> hash = new HashMap<>();
                // loadSystemValidateParameter has an empty body in this class, so the system map
                // stays empty unless a subclass overrides it to fill the map.
                loadSystemValidateParameter(hash);
                systemMap = hash;
            }

            // グループパラメータHash準備。
            if (groupMap == null) {
                // The outer map is installed before the group load. If that load throws, the group
                // is never added, and the next constructor for it tries again.
                groupMap = new HashMap<>();
            }

            // ユーザグループパラメータロード
            if (groupMap.containsKey(loginGroupId) == false) {
                HashMap<String,String> hash = new HashMap<>();
                loadGroupValidateParameter(hash, loginGroupId);
                // Copy on write: the new group is added to a copy that then replaces the shared
                // field, so readers holding the previous map see it unchanged.
                HashMap<String,HashMap<String,String>> map = new HashMap<>(groupMap);
                map.put(loginGroupId, hash);
                groupMap = map;
            }
        }
    }


    /**
     * パラメータマップを検索してキーから値を取得して返す。
     * 
     * @param paramName 取得するキー
     * @return 取得された値。キーがない場合Null
     */
    private String getParameter(String paramName) {
        // まずグループパラメータMapから取得を試みる。
        if ((groupMap != null) && (groupMap.containsKey(loginGroupId))) {
            // Group values take precedence. A key present with a null value counts as absent, and
            // the lookup falls through to the system map.
            HashMap<String,String> map = groupMap.get(loginGroupId);
            if ((map != null) && (map.containsKey(paramName))) {
                String value = map.get(paramName);
                if (value != null) {
                    return value;
                }
            }
        }
        // 次にシステムパラメータを設定ファイル値を取得する。
        if ((systemMap != null) && (systemMap.containsKey(paramName))) {
            String value = systemMap.get(paramName);
            if (value != null) {
                return value;
            }
        }
        // どれもない場合はnullを返す。
        return null;
    }


    /**
     * クラスからValidateClassアノテーションを取得して、クラス名を取得して返す。
     * 
     * @param model アノテーションを取得するモデル
     * @return 取得されたクラス名、アノテーションがない場合空文字
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String getClassName(Object model) throws WorkflowException {

        // アノテーションを取得する。
        for (Annotation annotation : model.getClass().getAnnotations()) {
            // Only the first WorkflowValidateClass annotation's className counts. validateFields
            // treats an empty result, from no annotation or an empty className, as not a model:
            // such objects are skipped when visited and read as plain text when they are field
            // values.
            if (annotation instanceof WorkflowValidateClass) {
                WorkflowValidateClass vm = (WorkflowValidateClass) annotation;
                return vm.className();
            }
        }
        return "";
    }


    /**
     * 引数のモデルのフィールドの妥当性チェック
     * アノテーションの各パラメータによってチェックを行う。
     * エラーがあった場合引数のarrayResultにエラーメッセージを追加する。
     * 引数のmodelがフィールドにオブジェクトを持つ場合は再帰的にチェック処理を行う。
     * 
     * @param arrayResult バリデーションエラーメッセージを保持する変数
     * @param hashDuplicate 対処済みのモデルを保持するマップ。重複防止のため。
     * @param model チェックを行う親モデル
     * @param deepCheck trueの場合は配列・コレクション・マップの要素もチェックする。
     * @param checkedField チェックを行うフィールド名。nullまたは空文字の場合は全フィールドをチェックし、nullの場合は主キー判定を行う。
     * @throws WorkflowException リフレクション等に失敗した場合
     */
    private void validateFields(ArrayList<ValidateResultModel> arrayResult, 
                                HashMap<Object,Object> hashDuplicate, 
                                Object model, boolean deepCheck, String checkedField) throws WorkflowException {

        // 重複チェック
        if ((model == null) || hashDuplicate.containsKey(model)) {
            // Null models and models already visited in this call stop here before anything is
            // recorded.
            return;
        }

        // モデルのクラス名とアノテーションを取得
        String className = getClassName(model);
        // Objects without a class name are not marked visited and add no messages. This is also
        // how plain elements of arrays and collections, such as strings, are passed over when
        // recursion reaches them.
        if (className.isEmpty()) {
            return;
        }
        // Marking happens before the fields are read, so a field that leads back to this model
        // stops at the check above. The map uses equals and hashCode, so two distinct but equal
        // models count as one.
        hashDuplicate.put(model, model);
        // Start index of this model's messages. Only the primary-key shortcut uses it, to drop
        // this model's messages while keeping those of models checked earlier.
        int resultStart = arrayResult.size();

        // モデルのフィールドを取得する。
        Field[] fields = model.getClass().getDeclaredFields();

        // 子フィールド用リスト（再帰的に処理する）
        ArrayList<Object> arrayObject = new ArrayList<Object>();

        // 値格納用Map（requiredIf判定などで使う）
        HashMap<String,String> hashValue = new HashMap<String,String>();
        // 値(blank)格納用Map（同状態判定などで使う）
        HashMap<String,String> hashBlank = new HashMap<String,String>();

        // 一巡目、フィールドを取得してデータを準備する。
        for (Field field : fields) {
            // The first pass fills hashValue with the text used by the required, format and range
            // checks, and hashBlank with a marker that is empty when the value counts as blank.
            // Null fields get no entry in either map, so lookups return null for them. Only fields
            // declared on the model's own class are read; inherited fields are not.
            String fieldName = field.getName();

            // フィールドの値を取得する。
            Object valueObject = getFieldValue(model, field);

            // nullはすべて無視（空データになるようにする）
            if (valueObject == null) {
                // 何もしない
                continue;
            } 

            // 配列 
            if (valueObject instanceof Object[]) {
                // Containers are recorded with an empty value, so after the required check they
                // are skipped like empty values. Their blank marker is '' when they are empty and
                // '[]' otherwise. With deepCheck their elements are queued for recursion.
                Object[] values = (Object[])valueObject;
                if (deepCheck) {
                    for (Object value : values) {
                        // フィールドに複数のmodelがある場合は再帰的に評価しなければならない。
                        arrayObject.add(value);
                    }
                }
                hashValue.put(fieldName, "");
                hashBlank.put(fieldName, (values.length == 0)?"":"[]");

            // リスト
            } else if (valueObject instanceof Collection<?>) {
                // Collectionフレーム型
                Collection<?> values = (Collection<?>)valueObject;
                if (deepCheck) {
                    for (Object value : values) {
                        // フィールドに複数のmodelがある場合は再帰的に評価しなければならない。
                        arrayObject.add(value);
                    }
                }
                hashValue.put(fieldName, "");
                hashBlank.put(fieldName, (values.size() == 0)?"":"[]");

            // マップ(Mapインターフェースを実装したクラス)。
            } else if (valueObject instanceof Map<?,?>) {
                // Only the map's values are queued, not its keys.
                Collection<?> values = ((Map<?,?>)valueObject).values();
                if (deepCheck) {
                    for (Object value : values) {
                        // フィールドに複数のmodelがある場合は再帰的に評価しなければならない。
                        arrayObject.add(value);
                    }
                }
                hashValue.put(fieldName, "");
                hashBlank.put(fieldName, (values.size() == 0)?"":"[]");

            // 以下単純型

            // Boolean。
            } else if (valueObject instanceof Boolean) {
                // Boolean
                String value = valueObject.toString();
                // The value keeps the text 'true' or 'false', but only true counts as filled.
                // false gives blank marker '', so isBlank on a false flag is true.
                boolean boolValue = (boolean)((Boolean)valueObject);
                hashValue.put(fieldName, value);
                hashBlank.put(fieldName, (boolValue)?"true":"");

            // Integer。
            } else if (valueObject instanceof Integer) {
                // Integer
                String value = valueObject.toString();
                int intValue = (int)((Integer)valueObject);
                hashValue.put(fieldName, value);
                // Numbers count as blank exactly when zero: Integer 0 gives blank marker '' while
                // 5 gives 'true'. The value text, here '5', is what the format and range checks
                // see; Long, Float and Double follow the same rule.
                hashBlank.put(fieldName, (intValue == 0)?"":"true");

            // Long。
            } else if (valueObject instanceof Long) {
                // Long
                String value = valueObject.toString();
                long longValue = (long)((Long)valueObject);
                hashValue.put(fieldName, value);
                hashBlank.put(fieldName, (longValue == 0L)?"":"true");

            // Float。
            } else if (valueObject instanceof Float) {
                // Float
                String value = valueObject.toString();
                float fltValue = (float)((Float)valueObject);
                hashValue.put(fieldName, value);
                hashBlank.put(fieldName, (fltValue == 0.0)?"":"true");

            // Double。
            } else if (valueObject instanceof Double) {
                // Double
                String value = valueObject.toString();
                double dblValue = (double)((Double)valueObject);
                hashValue.put(fieldName, value);
                hashBlank.put(fieldName, (dblValue == 0.0)?"":"true");

            // BigDecimal。
            } else if (valueObject instanceof BigDecimal) {
                // BigDecimal
                String value = valueObject.toString();
                BigDecimal intValue = (BigDecimal)valueObject;
                hashValue.put(fieldName, value);
                // compareTo rather than equals tests for zero, so 0.00 with a different scale
                // still counts as blank.
                hashBlank.put(fieldName, (intValue.compareTo(BigDecimal.ZERO) == 0)?"":"true");

            } else if (valueObject instanceof String) {
                String value = (String) valueObject;
                hashValue.put(fieldName, value);
                // A string is both value and blank marker, so only the empty string is blank;
                // whitespace counts as filled.
                hashBlank.put(fieldName, value);

            // 明示的にクラスを指定しているフィールドはmodelとして評価する。
            } else if (!getClassName(valueObject).isEmpty()) {
                // フィールドにmodelが含まれる場合は再帰的に評価しなければならない。
                if (deepCheck) {
                    // A nested annotated model is queued only with deepCheck. It is recorded as
                    // value '' with blank marker '{}', so isBlank never holds for it.
                    arrayObject.add(valueObject);
                }
                hashValue.put(fieldName, "");
                hashBlank.put(fieldName, "{}");

            } else {
                // その他は文字列として扱う
                String value = valueObject.toString();
                // Any other type, such as an enum or an object without the class annotation, is
                // compared through its toString text.
                hashValue.put(fieldName, value);
                hashBlank.put(fieldName, value);

            }
        }


        // 二巡目。個別にチェックを行う。
        for (Field field : fields) {
            String fieldName = field.getName();
            // A null or empty checkedField checks every field. Otherwise only the field with
            // exactly that name is checked, and in nested models the same name is matched again.
            if ((checkedField == null) || (checkedField.isEmpty()) || (checkedField.equals(fieldName))) {
                // フィールド名が引数のcheckedFieldの場合のみチェックする。
            } else {
                continue;
            }

            // requiredIfからrequire判定
            String requiredIf = getRequiredIf(field);
            // checkRequire returns false only after it has recorded a 6001 or 6009 message. Every
            // later check also stops at its first error, so each field gets at most one message
            // per visit.
            if (checkRequire(arrayResult, className, fieldName, hashValue, hashBlank, requiredIf)) {
                // NOP require以外は空の時はチェックしない（空でないはずが無い）
            } else {
                continue;
            }

            // Empty values, including containers and nested models whose value is '', pass
            // silently here, so a field may be empty unless its requiredIf evaluates to true.
            String value = hashValue.get(fieldName);
            if ((value == null) || (value.isEmpty())) {
                // NOP 空の場合はいずれもエラーとしない。すべて$true。
                continue;
            }

            // アノテーションからフィールドタイプ取得
            String fieldType = getFieldType(field);

            // フィールドタイプからフォーマットを取得
            String parameter = getParameter(fieldType + "-format");
            // The key is the field type plus '-format', looked up in the group map first. A type
            // with no such parameter skips all remaining checks, including the primary-key
            // shortcut below.
            if (parameter == null) {
                continue;
            }

            HashMap<String,String> hashParam = new HashMap<String,String>();
            int index = 0;
            // Comma-separated slots are keyed '0', '1' and so on: slot 0 is the type, slot 1 the
            // maximum length (for code, the enum class name), slot 2 the upper bound and slot 3
            // the lower bound. With 'number,5,999,1' a value may be at most 5 long and must lie
            // from 1 to 999. split drops trailing empty items, so 'id,,' gives only slot 0.
            for (String param : parameter.split(",")) {
                hashParam.put(index++ + "", param);
            }

            // Length判定
            if (checkLength(arrayResult, className, fieldName, hashValue, fieldType, hashParam)) {
                // NOP
            } else {
                continue;
            }

            // Format判定
            if (checkFormat(arrayResult, className, fieldName, hashValue, fieldType, hashParam)) {
                // NOP
            } else {
                continue;
            }

            // 以下範囲チェックを行う。

            // アノテーションからフィールド取得
            String smallerThan = getSmallerThan(field);
            // smallerThan and largerThan name sibling fields of the same model whose values bound
            // this one. They are looked up in hashValue, so a bound field that is null or empty
            // imposes nothing.
            String largerThan  = getLargerThan(field);

            // Range判定
            if (checkRange(arrayResult, className, fieldName, hashValue, fieldType, 
                                        smallerThan, largerThan, hashParam)) {
                // NOP
            } else {
                continue;
            }

            // アノテーションから主キー判定
            boolean isPrimaryKey = isPrimaryKey(field);

            // 主キー判定（checkedFieldがnullの場合）
            if (checkedField == null) {
                // In delete mode, a primary-key field that passes all checks clears the messages
                // gathered for this model; messages from earlier models are kept. The method then returns
                // without checking the remaining fields or recursing.
                if (isPrimaryKey) {
                    // フィールドに主キーがある場合は主キー判定だけ行って"true"だった場合はreturnする。
                    arrayResult.subList(resultStart, arrayResult.size()).clear();
                    return;
                }
            }
        }


        // 再帰的にチェックを行う。（フィールドがオブジェクトの場合のみ）
        // まとめてチェックするようにする。
        for (Object value : arrayObject) {
            // Children are checked only after every field of this model, with the same mode and
            // field name, so a parent's messages come before its children's.
            validateFields(arrayResult, hashDuplicate, value, deepCheck, checkedField);
        }
    }


    /**
     * フィールドからWorkflowValidateFieldアノテーションを取得してfieldTypeフィールの
     * パラメータを取得して返す。
     * 
     * @param field アノテーションを取得するフィールド
     * @return 取得されたフォーマットタイプ名、アノテーションがない場合空文字
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String getFieldType(Field field) throws WorkflowException {
        // アノテーションを取得する。
        for (Annotation annotation : field.getAnnotations()) {
            // The field type is the prefix of the '-format' parameter key. A field without
            // WorkflowValidateField yields '', so its key is just '-format'.
            if (annotation instanceof WorkflowValidateField) {
                WorkflowValidateField vm = (WorkflowValidateField) annotation;
                return vm.fieldType();
            }
        }
        return "";
    }


    /**
     * フィールドからWorkflowValidateFieldアノテーションを取得して、
     * requiredIfパラメータを取得して返す。
     * 
     * @param field アノテーションを取得するフィールド
     * @return 取得されたrequireIfフィールの値、アノテーションがない場合空文字
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String getRequiredIf(Field field) throws WorkflowException {
        // アノテーションを取得する。
        for (Annotation annotation : field.getAnnotations()) {
            // An empty requiredIf, including the '' returned for a field without the annotation,
            // makes checkRequire skip the required test.
            if (annotation instanceof WorkflowValidateField) {
                WorkflowValidateField vm = (WorkflowValidateField) annotation;
                return vm.requiredIf();
            }
        }
        return "";
    }


    /**
     * フィールドからWorkflowDAOPrimaryFieldアノテーションを取得して
     * trueを返す。アノテーションがないときはfalseを返す。
     * 
     * @param field アノテーションを取得するフィールド
     * @return 取得されたの値、アノテーションがない場合falseを返す。
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private boolean isPrimaryKey(Field field) throws WorkflowException {
        // アノテーションを取得する。
        for (Annotation annotation : field.getAnnotations()) {
            // Only the presence of WorkflowDAOPrimaryField counts; none of its attributes are
            // read.
            if (annotation instanceof WorkflowDAOPrimaryField) {
                return true;
            }
        }
        return false;
    }


    /**
     * フィールドからWorkflowValidateFieldアノテーションを取得して
     * smallerThanフィールドからフィールド名を取得して返す。
     * 
     * @param field アノテーションを取得するフィールド
     * @return 取得されたsmallerThanフィールドのフィールド名、アノテーションがない場合空文字
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String getSmallerThan(Field field) throws WorkflowException {
        // アノテーションを取得する。
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation instanceof WorkflowValidateField) {
                WorkflowValidateField vm = (WorkflowValidateField) annotation;
                // The name is used as a key into this model's value table in checkRange; ''
                // normally matches no field, so no bound applies.
                return vm.smallerThan();
            }
        }
        return "";
    }


    /**
     * フィールドからWorkflowValidateFieldアノテーションを取得して
     * largerThanフィールドからフィールド名を取得して返す。
     * 
     * @param field アノテーションを取得するフィールド
     * @return 取得されたlargerThanフィールドのフィールド名、アノテーションがない場合空文字
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String getLargerThan(Field field) throws WorkflowException {
        // アノテーションを取得する。
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation instanceof WorkflowValidateField) {
                WorkflowValidateField vm = (WorkflowValidateField) annotation;
                return vm.largerThan();
            }
        }
        return "";
    }


    /**
     * 引数のフィールドから値を取得して返す。
     * 
     * @param model フィールドの値を取得する対処のオブジェクト
     * @param field 値を取得するフィールド
     * @return 取得された値。null可
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private Object getFieldValue(Object model, Field field) throws WorkflowException {
        // 現在のアクセス状態を保持
        boolean isAccessible = field.isAccessible();

        // The previous accessibility flag is saved before access is forced and restored in
        // finally, so the Field object is left as it was even when get fails.
        try {
            // privateフィールドでも読み取れるようにする。
            field.setAccessible(true);

            // フィールドの値を取得
            return(field.get(model));

        } catch (IllegalAccessException e) {
            // Only IllegalAccessException becomes 6010, which the public validate methods then
            // return as the single result entry.
            throw new WorkflowException("IMW.SRV.ERR.6010", e);

        } finally {
            // アクセスモードを戻す。
            field.setAccessible(isAccessible);
        }
    }


    /**
     * requireIfのチェックを行う。
     * 
     * resultにエラーメッセージを格納し、チェック成否の真偽値を返す。
     * 
     * 引数のストリングのrequireIfに指定された条件文が有効であるかどうかで
     * 自フィールドの値が必要かどうかを判定する。
     * 
     * @param arrayResult バリデーションメッセージを格納するリスト
     * @param className バリデーションmodelのクラス名(Localize用)
     * @param fieldName バリデーションフィールド名(Localize用)
     * @param hashValue 自フィールド含める判定に必要なフィールドの値を格納する変数
     * @param hashBlank 自フィールド含める判定に必要なフィールドの空判定を格納する変数
     * @param requiredIf 入力必須判定のための条件文字列
     * @return 必要と判定された場合はtrue、必要と判定された場合でかつresultが必須のために空文字列の場合はfalse。
     * つまりtrueは値の妥当性チェックに進んでもいいとき。
     * falseは妥当性チェックには進まない。
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private boolean checkRequire(ArrayList<ValidateResultModel> arrayResult, 
                                 String className, String fieldName, 
                                 HashMap<String,String> hashValue, HashMap<String,String> hashBlank, 
                                 String requiredIf) throws WorkflowException {

        // With no condition the field is not required; returning true lets validateFields go on,
        // and an empty value is then skipped without error.
        if ((requiredIf == null) || (requiredIf.isEmpty())) {
            // 条件文字列が指定されていない場合は必須としてtrueを返す。
            return true;
        }

        // 正規表現を準備
        Pattern pattern;

        // 条件文字列に正規表現を適用して条件の判定を行う。
        // 判定結果をもとの条件文字列の条件部分に代入。
        // 判定処理を1階層づつ行う。

        // フィールドの値が空かどうか判定(isNull(fieldName))
        pattern = Pattern.compile(" *isNull\\(([A-Za-z0-9_-]+)\\) *");
        // Each step rewrites every match of one function form into the word true or false.
        // Example: with a='1' and b='Y', 'isNotNull(a) && isEquals(b,'X')' becomes 'true&&
        // isEquals(b,'X')', then 'true&&false', then 'false', so the field is not required.
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 0, true);
        // フィールドの値が空でないか判定(isNotNull(fieldName))
        pattern = Pattern.compile(" *isNotNull\\(([A-Za-z0-9_-]+)\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 0, false);

        // フィールドの値がゼロ情報かどうか判定(isBlank(fieldName))
        pattern = Pattern.compile(" *isBlank\\(([A-Za-z0-9_-]+)\\) *");
        // isBlank reads the blank markers, in which zero numbers, false booleans, empty strings
        // and empty containers are ''. It is therefore broader than isNull, which holds only for a
        // null field or a name that is not a field.
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 1, true);
        // フィールドの値がゼロ情報でないか判定(isNotBlank(fieldName))
        pattern = Pattern.compile(" *isNotBlank\\(([A-Za-z0-9_-]+)\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 1, false);

        // 自フィールドの値と引数のフィールドの値が同値(isEquals(fieldName1,fieldName2))
        pattern = Pattern.compile(" *isEquals\\(([A-Za-z0-9_-]+), *([A-Za-z0-9_-]+)\\) *");
        // The two-name form is replaced before the code and literal forms. A dot or quote in the
        // second argument stops it from matching here, so those forms reach their own patterns
        // intact.
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 2, true);
        // 自フィールドの値と引数のフィールドの値が非同値(isNotEquals(fieldName1,fieldName2))
        pattern = Pattern.compile(" *isNotEquals\\(([A-Za-z0-9_-]+), *([A-Za-z0-9_-]+)\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 2, false);

        // フィールドの値がコードマスタのコードに等しいか判定(isEquals(fieldName,codeName.codeValue))
        pattern = Pattern.compile(" *isEquals\\(([A-Za-z0-9_-]+), *([A-Za-z0-9_-]+)\\.([A-Za-z0-9_-]+)\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 3, true);
        // フィールドの値がコードマスタのコードに等しくないか判定(isNotEquals(fieldName,codeName.codeValue))
        pattern = Pattern.compile(" *isNotEquals\\(([A-Za-z0-9_-]+), *([A-Za-z0-9_-]+)\\.([A-Za-z0-9_-]+)\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 3, false);

        // フィールドの値がリテラル値に等しいか判定(isEquals(fieldName,'fieldValue'))
        pattern = Pattern.compile(" *isEquals\\(([A-Za-z0-9_-]+), *'([^']*)'\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 4, true);
        // フィールドの値がリテラル値に等しくないか判定(isNotEquals(fieldName,'fieldValue'))
        pattern = Pattern.compile(" *isNotEquals\\(([A-Za-z0-9_-]+), *'([^']*)'\\) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 4, false);

        // ここまで到達すればフィールド名はすべて値に変換済み。

        // AND条件(true&&true)
        pattern = Pattern.compile(" *(true|false) *\\&\\& *(true|false) *");
        // AND is reduced before OR, which gives it higher precedence, and each operator folds left
        // to right: 'true&&false&&true' becomes 'false&&true', then 'false'. Parentheses are not
        // understood; anything not reduced to a single true or false ends in 6009 below.
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 90, true);

        // OR条件(true||true)
        pattern = Pattern.compile(" *(true|false) *\\|\\| *(true|false) *");
        requiredIf = checkRequiredIf(hashValue, hashBlank, pattern, requiredIf, 91, true);

        // A condition that reduces to false means the field is not required, so checking continues
        // with true.
        if ("false".equals(requiredIf)) {
            // falseの場合は必須ではないとしてtrue
            return true;
        } else if (!"true".equals(requiredIf)) {
            // falseでもtrueでもない場合は設定不備のため必須エラー
            return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6009");
        }

        // 以降はrequireIfでtrueだった場合。
        String value = hashValue.get(fieldName);
        // Only a condition that reduced to true demands a value, and that value is read from
        // hashValue.
        if ((value == null) || (value.isEmpty())) {
            // 空値だった場合は必須エラー
            return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6001");
        } else {
            // さもなければ妥当性チェック取得
            return true;
        }
    }


    /**
     * checkRequire内のrequireIf条件文字列判定メソッド
     * 
     * @param hashValue 自フィールド含める判定に必要なフィールドの値を格納する変数
     * @param hashBlank 自フィールド含める判定に必要なフィールドの空判定を格納する変数
     * @param pattern 条件部分を検出するための正規表現
     * @param requiredIf 入力必須判定のための条件文字列
     * @param checkType 実施するチェックの種別
     * @param isTrue 条件式がtrueならtrure falseならfalse
     * @return 条件部分を判定結果に置き換えた条件文字列
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String checkRequiredIf(HashMap<String,String> hashValue, HashMap<String,String> hashBlank,
                                   Pattern pattern, String requiredIf, int checkType, boolean isTrue) throws WorkflowException {

        // Each match is replaced by its result, and the matcher is rebuilt from the start of the
        // new string, so every occurrence is replaced even though lengths change. The spaces
        // around a match are consumed, so no spaces remain around the inserted word.
        Matcher matcher = pattern.matcher(requiredIf);
        StringBuilder sb = new StringBuilder(requiredIf);
        while (matcher.find()) {
            // 検索条件文字列検出
            // 条件文字列の前半と後半を取得
            String first = requiredIf.substring(0, matcher.start());
            String last  = requiredIf.substring(matcher.end());

            // 判定結果書き込み用StringBuilderを初期化
            sb.delete(0, sb.length());
            sb.append(first);

            String value;
            switch (checkType) {
            case 0: // isNull/Null判定
                // A blank marker exists for every non-null field, so a missing entry means the
                // field was null or the name is not a field of this model.
                value = hashBlank.get(matcher.group(1));
                if (value == null) {
                    sb.append((isTrue)?"true":"false");
                } else {
                    sb.append((isTrue)?"false":"true");
                }
                break;

            case 1: // 空判定
                value = hashBlank.get(matcher.group(1));
                if ((value == null) || (value.isEmpty())) {
                    sb.append((isTrue)?"true":"false");
                } else {
                    sb.append((isTrue)?"false":"true");
                }
                break;

            case 2: // 変数比較
                // Two null sides count as equal; a null on only one side counts as unequal.
                value = hashValue.get(matcher.group(1));
                if (value == null) {
                    if (hashValue.get(matcher.group(2)) == null) {
                        sb.append((isTrue)?"true":"false");
                    } else {
                        sb.append((isTrue)?"false":"true");
                    }
                } else {
                    if (value.equals(hashValue.get(matcher.group(2)))) {
                        sb.append((isTrue)?"true":"false");
                    } else {
                        sb.append((isTrue)?"false":"true");
                    }
                }
                break;

            case 3: // 区分値比較
                // getCodeValue loads the named enum from the code package and returns the toString
                // of the constant with the given name, or '' if there is none. For
                // isEquals(kind,Foo.BAR) the field text must equal the toString of Foo's constant
                // BAR. A null field value is always unequal, and an unloadable class throws 6007,
                // ending the whole call.
                value = hashValue.get(matcher.group(1));
                if (value == null) {
                    sb.append((isTrue)?"false":"true");

                } else if (value.equals(getCodeValue(matcher.group(2), matcher.group(3)))) {
                    sb.append((isTrue)?"true":"false");

                } else {
                    sb.append((isTrue)?"false":"true");
                }
                break;

            case 4: // 文字列比較
                // The text between the quotes is compared exactly and case-sensitively and may be
                // empty; a null field never equals it.
                value = hashValue.get(matcher.group(1));
                if (value == null) {
                    sb.append((isTrue)?"false":"true");

                } else if (value.equals(matcher.group(2))) {
                    sb.append((isTrue)?"true":"false");

                } else {
                    sb.append((isTrue)?"false":"true");
                }
                break;

            case 90: // AND条件
                // Cases 90 and 91 see only the words true and false, captured by the operator
                // patterns.
                if (("true".equals(matcher.group(1))) && ("true".equals(matcher.group(2)))) {
                    sb.append((isTrue)?"true":"false");
                } else {
                    sb.append((isTrue)?"false":"true");
                }
                break;

            case 91: // OR条件
                if (("true".equals(matcher.group(1))) || ("true".equals(matcher.group(2)))) {
                    sb.append((isTrue)?"true":"false");
                } else {
                    sb.append((isTrue)?"false":"true");
                }
                break;

            }

            // 残りの条件文字列を追加
            sb.append(last);

            // 条件文字列を変換して再度検索
            requiredIf = sb.toString();
            matcher = pattern.matcher(requiredIf);
        }

        return requiredIf;

    }


    /**
     * 長さのチェックを行う。
     * 
     * resultにエラーメッセージを格納し、チェック成否の真偽値を返す。
     * 引数のフィールドの値の長さが引数のフォーマットの最大長を
     * 超えていないかチェックを行う。
     * 
     * @param arrayResult バリデーションメッセージを格納するリスト
     * @param className バリデーションmodelのクラス名(Localize用)
     * @param fieldName バリデーションフィールド名(Localize用)
     * @param hashValue 自フィールドの値を格納する変数
     * @param fieldType フィールドタイプ
     * @param hashParam 自フィールドのフォーマット
     * @return 必要な値であるかどうかを真偽値で返す。
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private boolean checkLength(ArrayList<ValidateResultModel> arrayResult, 
                                String className, String fieldName, 
                                HashMap<String,String> hashValue, 
                                String fieldType, HashMap<String,String> hashParam) throws WorkflowException {

        // Slot 0 is present whenever a parameter was found, because split returns at least one
        // item. An empty type, as from ',10', disables the check.
        String paramType = hashParam.get("0");
        if (paramType.isEmpty()) {
            // 何もリターン
            return true;
        }

        // 型別regex
        String regex = "^decimal$|^date|^bool$|^code$";
        // Pattern.matches needs the whole type to match one alternative, so only decimal, date,
        // bool and code are exempt; datetime, number, id and other types are measured.
        if (Pattern.matches(regex, paramType)) {
            // 対象外の型
            return true;
        }

        String value = hashValue.get(fieldName);
        if ((value == null) || (value.isEmpty())) {
            // nullだった場合はrequireIfでの必須条件とする。
            return true;
        }

        // Each char from 0x00 to 0x7F adds 1 and any other char adds 4, so 'ab' followed by two
        // kanji counts 1+1+4+4=10. A character outside the Basic Multilingual Plane is two chars
        // and adds 8.
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 0x00) && (c <= 0x7F)) {
                //半角
                length += 1;
            } else {
                //全角
                length += 4;
            }
        }

        // Slot 1 is the maximum. Without it any length passes, and since the test is strict, a
        // length equal to the maximum also passes.
        String checkS = hashParam.get("1");
        if (checkS == null) {
            // 長さが見つからないので処理なし
            return true;
        }
        int check = Integer.parseInt(checkS);
        if (length > check) {
            // 長さエラー
            return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6002");
        }

        // 以降正常系
        return true;

    }


    /**
     * フォーマットのチェックを行う。
     * 
     * resultにエラーメッセージを格納し、チェック成否の真偽値を返す。
     * 引数のフィールドの値が引数のフォーマットタイプのフォーマットに
     * 合致しているかチェックを行う。
     * fieldTypeが空文字の場合はnullと必ず一致とする。
     * 
     * @param arrayResult バリデーションメッセージを格納するリスト
     * @param className バリデーションmodelのクラス名(Localize用)
     * @param fieldName バリデーションフィールド名(Localize用)
     * @param hashValue 自フィールドの値を格納する変数
     * @param fieldType フィールドタイプ
     * @param hashParam 自フィールドのフォーマット
     * @return 必要な値であるかどうかを真偽値で返す。
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private boolean checkFormat(ArrayList<ValidateResultModel> arrayResult, 
                                String className, String fieldName, 
                                HashMap<String,String> hashValue, 
                                String fieldType, HashMap<String,String> hashParam) throws WorkflowException {

        // Only the type in slot 0 selects a rule, and a type not listed below falls through to
        // success.
        String paramType = hashParam.get("0");

        String value = hashValue.get(fieldName);
        if ((value == null) || (value.isEmpty()) || (paramType.isEmpty())) {
            // nullだった場合は無条件でtrue
            return true;

        } else if ("id".equals(paramType)) {
            String regex = "^[A-Za-z0-9_-]+$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("alpha".equals(paramType)) {
            String regex = "^[A-Za-z]+$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("alphanum".equals(paramType)) {
            // alphanum uses the same pattern as id: letters, digits, underscore and hyphen.
            String regex = "^[A-Za-z0-9_-]+$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("number".equals(paramType)) {
            // number accepts only digits, so a sign or decimal point fails. decimal adds one
            // optional fractional part but still no sign or exponent; values passing either
            // pattern are plain digit strings that checkRange can parse as BigDecimal.
            String regex = "^[0-9]+$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("decimal".equals(paramType)) {
            String regex = "^[0-9]+(\\.[0-9]+)?$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("date".equals(paramType)) {
            String regex = "^[0-9]{4}/[0-9]{2}/[0-9]{2}$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

            // 日付の妥当性もチェックする。
            DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");
            try {
                // The regex fixes the layout. Parsing and formatting back, then comparing with the
                // input, rejects any value whose parsed date does not print as the same text; both
                // parse errors and the forced ParseException give 6003.
                Date date = df.parse(value).getDate();
                String format = df.format(date);
                if (value.equals(format)) {
                    // 正常系
                } else {
                    // フォーマットエラー
                    throw new ParseException("", 0);
                }
            } catch (ParseException e) {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            } catch (DateTimeFormatterException e) {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("datetime".equals(paramType)) {
            String regex = "^[0-9]{4}/[0-9]{2}/[0-9]{2} [0-9]{2}\\:[0-9]{2}\\:[0-9]{2}$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

            // 日付の妥当性もチェックする。
            DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss");
            try {
                // Same round trip as for date, with the time of day included in the pattern.
                Date date = df.parse(value).getDate();
                String format = df.format(date);
                if (value.equals(format)) {
                    // 正常系
                } else {
                    // フォーマットエラー
                    throw new ParseException("", 0);
                }
            } catch (ParseException e) {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            } catch (DateTimeFormatterException e) {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("datetimemsec".equals(paramType)) {
            String regex = "^[0-9]{4}/[0-9]{2}/[0-9]{2} [0-9]{2}\\:[0-9]{2}\\:[0-9]{2}\\.[0-9]{3}$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

            // 日付の妥当性もチェックする。
            DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss.SSS");
            try {
                // Same round trip again, with milliseconds, so the value must print back with
                // exactly three fraction digits.
                Date date = df.parse(value).getDate();
                String format = df.format(date);
                if (value.equals(format)) {
                    // 正常系
                } else {
                    // フォーマットエラー
                    throw new ParseException("", 0);
                }
            } catch (ParseException e) {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            } catch (DateTimeFormatterException e) {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("bool".equals(paramType)) {
            // With matches(), each alternative must cover the whole value, so only 'true' or
            // 'false' passes.
            String regex = "^true|false$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("code".equals(paramType)) {
            // Slot 1 names an enum in the code package, and the value must equal one constant's
            // toString. A missing slot 1 or an unloadable class throws 6007, which ends the whole
            // call with that single entry.
            HashMap<String,String> hashCode = getCodeValues(hashParam.get("1"));
            if (hashCode.containsKey(value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }

        } else if ("nodeid".equals(paramType)) {
            // nodeid allows one id, optionally followed by a caret and a second id, as in a^b.
            String regex = "^[A-Za-z0-9_-]+(\\^[A-Za-z0-9_-]+)?$";
            if (Pattern.matches(regex, value)) {
                // 正常系
            } else {
                // フォーマットエラー
                return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6003");
            }
        }

        // ここまで到達できれば正常系
        return true;

    }


    /**
     * 比較方法のチェックを行う。
     * 
     * resultにエラーメッセージを格納し、チェック成否の真偽値を返す。
     * 
     * パラメータのフィールドの値の比較を行う。
     * 
     * @param arrayResult バリデーションメッセージを格納するリスト
     * @param className バリデーションmodelのクラス名(Localize用)
     * @param fieldName バリデーションフィールド名(Localize用)
     * @param hashValue 自フィールドの値を格納するマップ
     * @param smallerThan 自フィールド以上と比較するフィールド名
     * @param largerThan 自フィールド以下と比較するフィールド名
     * @param hashParam 自フィールドのフォーマット
     * @return 必要な値であるかどうかを真偽値で返す。
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private boolean checkRange(ArrayList<ValidateResultModel> arrayResult, 
                               String className, String fieldName, 
                               HashMap<String,String> hashValue, String fieldType, 
                               String smallerThan, String largerThan, 
                               HashMap<String,String> hashParam) throws WorkflowException {

        String paramType = hashParam.get("0");
        // Code values have no order, and an empty type has no bounds.
        if ((paramType.isEmpty()) || ("code".equals(paramType))) {
            // 対象外の型
            return true;
        }

        String value = hashValue.get(fieldName);
        if ((value == null) || (value.isEmpty())) {
            // nullだった場合はrequireIfでの必須条件とする。
            return true;
        }

        String check;
        BigDecimal decValue;
        BigDecimal decCheck;

        // number and decimal compare numerically, so '10' is above '9'. Every other type compares
        // with String.compareTo, where '10' sorts before '9'.
        if (("number".equals(paramType)) || ("decimal".equals(paramType))) {
            // 数値の場合はBigDecimalで比較
            decValue = new BigDecimal(value);

            // Slot 2 is the upper bound: a bound below the value gives 6004. With bound '100' and
            // value '150', compareTo returns -1, so the field fails.
            check = hashParam.get("2");
            if ((check != null) && (!check.isEmpty())) {
                try {
                    // A bound that does not parse returns true at once, so the remaining bound and
                    // sibling-field checks are skipped for this field.
                    decCheck = new BigDecimal(check);
                    if (decCheck.compareTo(decValue) < 0) {
                        // 大き過ぎエラー
                        return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6004");
                    }
                } catch (java.lang.NumberFormatException e) {
                    // 無視
                    return true;
                }
            }

            // Slot 3 is the lower bound: value '5' against bound '10' gives 6004.
            check = hashParam.get("3");
            if ((check != null) && (!check.isEmpty())) {
                try {
                    decCheck = new BigDecimal(check);
                    if (decCheck.compareTo(decValue) > 0) {
                        // 小さすぎエラー
                        return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6004");
                    }
                } catch (java.lang.NumberFormatException e) {
                    // 無視
                    return true;
                }
            }

            // The sibling named by smallerThan must hold a value at least this one's, or 6005 is
            // recorded with the sibling's name as argument. The largerThan sibling below must hold
            // at most this one's, or 6006 is recorded.
            check = hashValue.get(smallerThan);
            if ((check != null) && (!check.isEmpty())) {
                try {
                    decCheck = new BigDecimal(check);
                    if (decCheck.compareTo(decValue) < 0) {
                        // 大き過ぎエラー
                        return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6005", smallerThan);
                    }
                } catch (java.lang.NumberFormatException e) {
                    // 無視
                    return true;
                }
            }

            check = hashValue.get(largerThan);
            if ((check != null) && (!check.isEmpty())) {
                try {
                    decCheck = new BigDecimal(check);
                    if (decCheck.compareTo(decValue) > 0) {
                        // 小さすぎエラー
                        return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6006", largerThan);
                    }
                } catch (java.lang.NumberFormatException e) {
                    // 無視
                    return true;
                }
            }

        } else {

            // 以降の型はすべて文字列で比較

            check = hashParam.get("2");
            // In string mode '*' in slot 2 or 3 means no bound. In number mode '*' fails
            // BigDecimal parsing and so ends the range check with success.
            if ((check != null) && (!check.isEmpty()) && (!"*".equals(check))) {
                // The order is lexicographic by char code: with upper bound 'abc', value 'abd'
                // fails with 6004 while 'ab' passes.
                if (check.compareTo(value) < 0) {
                    // 大き過ぎエラー
                    return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6004");
                }
            }

            check = hashParam.get("3");
            if ((check != null) && (!check.isEmpty()) && (!"*".equals(check))) {
                if (check.compareTo(value) > 0) {
                    // 小さすぎエラー
                    return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6004");
                }
            }

            // Sibling values are compared as text too; for same-width zero-padded layouts such as
            // yyyy/MM/dd this text order matches date order.
            check = hashValue.get(smallerThan);
            if ((check != null) && (!check.isEmpty())) {
                if (check.compareTo(value) < 0) {
                    // 大き過ぎエラー
                    return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6005", smallerThan);
                }
            }

            check = hashValue.get(largerThan);
            if ((check != null) && (!check.isEmpty())) {
                if (check.compareTo(value) > 0) {
                    // 小さすぎエラー
                    return makeValidateResult(arrayResult, className, fieldName, "IMW.SRV.ERR.6006", largerThan);
                }
            }

        }

        // ここまで到達できれば正常系
        return true;

    }


    /**
     * バリデーションメッセージを作成してリストに追加する。
     * 
     * @param arrayResult バリデーションメッセージを格納するリスト
     * @param className バリデーションmodelのクラス名
     * @param fieldName バリデーションフィールド名
     * @param messageId バリデーションメッセージID
     * @param messageArgs バリデーションメッセージで使う引数
     * @return 常にfalse。
     */
    private boolean makeValidateResult(ArrayList<ValidateResultModel> arrayResult, 
                                       String className, String fieldName, String messageId, String... messageArgs) {
        // Always returns false, so each check can record a failure and report it in one return
        // statement. messageArgs is empty unless a sibling field name is passed, for 6005 or 6006.
        ValidateResultModel model = new ValidateResultModel();
        model.setClassName(className);
        model.setFieldName(fieldName);
        model.setMessageId(messageId);
        model.setMessageArgs(messageArgs);
        arrayResult.add(model);
        return false;
    }


    /**
     * 列挙型の値を取得して「表記した値=定数」の形式で追加
     * 
     * @param className 列挙型のクラス名
     * @return 列挙型の定数のHashMap
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private HashMap<String,String> getCodeValues(String className) throws WorkflowException {
        // An empty class name, as from a code parameter without slot 1, throws 6007 with an empty
        // argument rather than trying to load the bare package name.
        if ((className == null) || (className.isEmpty())) {
            throw new WorkflowException("IMW.SRV.ERR.6007", "");
        }
        HashMap<String,String> hash = new HashMap<>();

        // クラスロード
        Class<?> clazz;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Any load failure becomes 6007 carrying the class name.
            clazz = loader.loadClass(CODE_PACKAGE + "." + className);
        } catch (Exception e) {
            throw new WorkflowException("IMW.SRV.ERR.6007", className);
        }
        // Keys are each constant's toString, which field values are matched against, and values
        // are its name. Two constants with the same toString leave only the later one's name.
        for (Enum param : (Enum[])clazz.getEnumConstants()) {
            hash.put(param.toString(), param.name());
        }
        return hash;
    }


    /**
     * 引数のcodeClassのcodeNameとなる値をString値で取得して返す。
     * 
     * @param className codeClass名
     * @param codeName 対応するcode名
     * @return codeNameの値、Code名が見つからない場合、空文字
     * @throws WorkflowException リフレクションに失敗した場合
     */
    private String getCodeValue(String className, String codeName) throws WorkflowException {
        if ((className == null) || (className.isEmpty())) {
            throw new WorkflowException("IMW.SRV.ERR.6007", "");
        }
        if ((codeName == null) || (codeName.isEmpty())) {
            throw new WorkflowException("IMW.SRV.ERR.6007", className);
        }

        // クラスロード
        Class<?> clazz;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            clazz = loader.loadClass(CODE_PACKAGE + "." + className);
        } catch (Exception e) {
            throw new WorkflowException("IMW.SRV.ERR.6007", className);
        }
        // Looks up by constant name and returns its toString, the reverse of getCodeValues. No
        // match returns '', which equals only an empty field value.
        for (Enum param : (Enum[])clazz.getEnumConstants()) {
            if (codeName.equals(param.name())) {
                // 発見
                return param.toString();
            }
        }

        // 発見できず
        return "";
    }

}
