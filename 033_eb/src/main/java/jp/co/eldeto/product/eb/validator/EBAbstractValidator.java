/*
 * Runs one configured check against one request parameter and gathers the failures. init reads the
 * required property setting and then hands the rest of the configuration to customizeInit, so
 * subclasses can rely on property being set. On each request, validate looks up the item label,
 * reads every value sent under property, and calls execValidate once per value, passing its
 * position or -1 for a single value. Failures are collected into one EBValidationExceptionDetail,
 * and null is returned when every value passes. The property, label and validateRule fields are
 * shared with subclasses, which copy them into each failure they report.
 */
package jp.co.eldeto.product.eb.validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.framework.base.service.RequestInfo;
import jp.co.eldeto.framework.base.service.ServiceManager;
import jp.co.eldeto.framework.base.service.validator.Validator;
import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;

/**
 * バリデータ共通のインタフェース<br>
 * 
 * このクラスの継承・実装について
 * - init() : 各設定値を取得する共通機能
 * - 共通機能 : アクションのRequestからバリデーション対象の値をリスト取得する
 * - customizeInit() : 各設定値を取得する共通機能以外の固有の設定を取得する。それぞれの個別処理については、各具象クラスで実装するものとする
 * - execValidate() : バリデーション固有の処理。それぞれの具象クラスで実装するものとする。
 *
 */
public abstract class EBAbstractValidator implements Validator {

	/** property */
	public static final String PARAM_PROPERTY              = "property";
	/** パターングループ */
	public static final String PARAM_PATTERN_GROUP         = "pattern_group";
	/** パターン */
	public static final String PARAM_PATTERN               = "pattern";
	/** 正規表現 */
	public static final String PARAM_REGEX                 = "regex";
	/** メッセージ */
	public static final String PARAM_MESSAGE               = "message";
	/** 最小値 */
	public static final String PARAM_MIN                   = "min";
	/** 最大値 */
	public static final String PARAM_MAX                   = "max";
	/** メッセージ(Short) */
	public static final String PARAM_MESSAGE_SHORT         = "message_short";
	/** メッセージ(Long) */
	public static final String PARAM_MESSAGE_LONG          = "message_long";
	/** 最小値を含むか */
	public static final String PARAM_MIN_INCLUDE           = "min_include";
	/** 最大値を含むか */
	public static final String PARAM_MAX_INCLUDE           = "max_include";

	/** 入力チェック対象の項目名を保持するフィールド */
	protected String property = null;
	/** 入力チェック対象の項目ラベルを保持するフィールド(i18n) */
	protected String label = null;
	/** 入力チェック対象の入力ルールを保持するフィールド */
	protected String validateRule = null;

    /**
     * バリデータを初期化する。<br>
     * <br>
     * このメソッドは、バリデータの動的生成後、バリデータが使用し始める前にサービス基盤から呼び出されます。
     * 一度呼び出されたバリデータ クラスに対して、このメソッドの呼び出しは繰り返し行われません。
     * @throws ValidatorException バリデータの初期化に失敗した場合。
     */
    public void init(ValidatorConfig config) throws ValidatorException {
    	// 「property」設定値取得
    	property = config.getInitParameter(PARAM_PROPERTY);
    	// Without property there is nothing to read from the request, so init stops here with a
    	// ValidatorException whose text comes from the i18n bundle of this package, and
    	// customizeInit is not called.
    	if (property == null) {
    		String errorMess = null;
    		errorMess = ResourceBundle.getBundle(EBAbstractValidator.class.getPackage().getName() + ".i18n")
					 				  .getString("FormatValidator.PropertyNotDefined");
    		throw new ValidatorException(errorMess);
    	}
    	
    	// バリデーション固有の設定値を初期化
    	this.customizeInit(config);
    }
    
    /**
     * バリデーション固有の初期化処理。
     * 各設定値をもつフィールドに設定値が格納される。
     * 
     * @param config 設定XML
	 * @throws ValidatorException 設定値取得時に問題が発生した場合
     */
    protected abstract void customizeInit(ValidatorConfig config) throws ValidatorException;
    
	/**
	 * アプリケーション終了時に一度だけ呼び出される、クリーンアップ処理を行う。
	 */
	public void destroy() {}
    
	/**
	 * 項目のバリデーションを行う。<br>
	 * @throws ValidatorException バリデータによる処理に失敗した場合。
	 */
	public EBValidationExceptionDetail validate(RequestInfo info)
			throws ValidatorException {
		// 入力チェック対象のラベルを取得(Validatorに設定されるpropertyとi18nリソースでNamingの規約を決めておく)
		try {
			// The label key is derived from the application name and looked up again on every
			// call, so label holds the result of the last lookup that succeeded.
			ServiceManager manager = ServiceManager.getServiceManager();
			String application = manager.getApplication(info.getRequest(), info.getResponse());

			// 末尾の「.conf」を除いてラベルキーの接頭辞を作る
			int lastIdx = application.lastIndexOf(".conf");
			// Example: an application name "demo.conf" becomes "demo", then "demo." on the next
			// line, giving the key "demo.domain.mail" for property "mail". With no ".conf" in the
			// name, lastIndexOf gives -1, substring throws, and the catch below skips the lookup.
			application = application.substring(0, lastIdx);
			application = application.endsWith(".") ? application : application + ".";

			String labelKey = application + "domain." + property;
			// label is a field rather than a local because execValidate implementations read it
			// when building a failure; if the lookup throws, the previous value stays.
			this.label = MessageManager.getInstance().getMessage(labelKey);
		} catch (Exception ex) {
			// ラベル値を取得できなかったとしても処理を続行する
			ex.printStackTrace();
		}
		
		// 詳細情報を含む例外クラス
		EBValidationExceptionDetail retException = null;

		// バリデーションチェック対象の値を取得
		Object checkValue = null;
		// The cast below expects the parameter values as a String[] or null. checkValue keeps the
		// array itself unless it holds exactly one element, so execValidate may receive a String,
		// null, or an empty array.
		checkValue = info.getRequest().getParameterValues(this.property);
		String[] aryCheckValues = (String[])checkValue;

		// 型判断
        if (aryCheckValues != null && aryCheckValues.length == 1) {
        	// 単項目
        	checkValue = aryCheckValues[0];
        }

        if (aryCheckValues != null && aryCheckValues.length > 1) {
			// 複数項目の場合
			List<String> lstCheckValues = Arrays.asList((String[])checkValue);
			if (lstCheckValues == null) {
				lstCheckValues = new ArrayList<String>();
			}
			// Each value is checked separately with its position, so for values {"a", "", "c"} a
			// failing middle value is reported with index 1 and the other two are still checked.
			for (int valueIdx = 0; valueIdx < lstCheckValues.size(); valueIdx++) {
				Object lstCheckValue = lstCheckValues.get(valueIdx);
				EBValidationExceptionDetailInfo detailErrInfo = null;
				detailErrInfo = execValidate(this.property, lstCheckValue, valueIdx);
				if (detailErrInfo != null) {
					// 例外情報詳細を保持する
					if (retException == null) {
						// The detail object is created only on the first failure, which is what
						// lets a fully passing request return null.
						retException = new EBValidationExceptionDetail();
					}
					retException.getDetailInfos().add(detailErrInfo);
				}
			}
			return retException; 
        } else {
			// 変換前が配列でない場合
			EBValidationExceptionDetailInfo detailErrInfo = null;
			// Absent, empty or single values are checked once with index -1, the marker that
			// EBValidationExceptionDetailInfo reads as a single item.
			detailErrInfo = execValidate(this.property, checkValue, -1);
			if (detailErrInfo != null) {
				// 例外情報詳細を保持する
				if (retException == null) {
					retException = new EBValidationExceptionDetail();
				}
				retException.getDetailInfos().add(detailErrInfo);
			}
		}
		// null means no failure; otherwise the detail holds exactly one entry on this path.
		return retException;
	}

	/**
	 * 項目バリデーションを実行する。<br>
	 * 
	 * 具象クラスで実装するものとする。<br>
	 * このメソッドの引数からバリデーション対象のチェックデータを取得し、<br>
	 * プロパティからチェックルールを取得しチェックを行う。<br>
	 * <br>
	 * エラーが発生している場合は、{@link EBValidationExceptionDetailInfo}<br>
	 * のインスタンスを保持して返却する。<br>
	 * 
	 * @param propertyName 対象チェックデータのプロパティ名
	 * @param checkValue 対象チェックデータ
	 * @param valueIdx チェック対象がArrayの場合、そのIndex値
	 * @return detailInfo 例外情報が保持された具象クラスのインスタンス(エラーが無い場合はnull)
	 * @throws ValidatorException バリデータによる処理に失敗した場合。
	 */
	protected abstract EBValidationExceptionDetailInfo execValidate(String propertyName
					, Object checkValue, int valueIdx) throws ValidatorException;

}
