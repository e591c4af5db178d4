/*
 * Gathers the string constants that the core plugin shares. They cover the plugin ID and the
 * nature, builder and extension IDs built from it by concatenation, workspace folder names, file
 * extensions, and property keys with their default values. Every field is an implicitly public
 * static final interface member. All of them except METADATA_CACHE and the two arrays are
 * compile-time constants, so their values are copied into the classes that read them, and a
 * changed literal takes effect there only after those classes are recompiled. METADATA_CACHE is
 * computed from Platform.getLocation() when the interface is first initialized, so that moment
 * needs a running Eclipse platform.
 */
package jp.co.eldeto.app.producer.core.constants;

import org.eclipse.core.runtime.Platform;

/**
 * アプリケーションプロジェクト用の定数インターフェース
 * <br> (アプリケーション開発設定、アプリケーション定義のパス、プロジェクト種類、リソースの種類など）
 * */
public interface IApplicationProjectConstants {
	
	// Javaソース生成、出力文字コードの設定値
	public static final String[] ENCODING_ITEMS = new String[]{"UTF-8","Windows-31J","Shift_JIS","EUC-JP"};
	
	/**
	 * Holds the same four Java charset names, in the same order, as ENCODING_ITEMS, but as a
	 * separate array object. The two are equal element by element yet not ==. Index 0 is UTF-8 and
	 * index 3 is EUC-JP in both, so a selection index gives the same name whichever array it is
	 * applied to.
	 */
	public static final String[] CHARACTER_ITEMS =new String[]{"UTF-8","Windows-31J","Shift_JIS","EUC-JP"};
	
	// 部品定義キャッシュフォルダ
	public static final String METADATA_CACHE = Platform.getLocation().toOSString();
	
	/**
	 * プラグインID
	 */
	public static final String PLUGIN_ID =
			"jp.co.eldeto.app.producer.core";

	/**
	 * APプロジェクトのNatureID
	 */
	public static final String APPLICATION_PRODUCER_NATURE_ID = PLUGIN_ID + ".ApplicationProducerNature";
	
	/**
	 * APプロジェクトのプロジェクトID
	 */
	public static final String APPLICATION_PRODUCER_PROJECT_ID = "ApplicationProducer.ProjectId";
	
	/**
	 * アプリケーション開発プロジェクトの NatureID
	 */
	public static final String APPLICATION_DEVELOPER_NATURE_ID =
			"jp.co.eldeto.app.developer.core.ApplicationDeveloperNature";

	/**
	 * Java アプリケーション開発プロジェクトの NatureID
	 */
	public static final String JAVA_NATURE_ID =
			"org.eclipse.jdt.core.javanature";

	/**
	 * im-Framework部品プロジェクト
	 */
	public static final String FRAME_PRODUCER_NATURE_ID =
			"jp.co.melmelor.fw.producer.core.FwProducerNature";

	/**
	 * スクリプト部品プロジェクト
	 */
	public static final String SCRIPT_PRODUCER_NATURE =
			"jp.co.melmelor.fw.producer.imscript.javascript.ScriptProcuderNature";
	
	/**
	 * APプロジェクトのビルダーのID
	 */
	public static final String APPLICATION_PRODUCER_BUILDER_ID =
			PLUGIN_ID + ".ApplicationProducerProjectBuilder";
	
	/**
	 * 中間ファイル生成のビルダーのID
	 */
	public static final String GEN_MIDDLE_FILE_BUILDER_ID =
			PLUGIN_ID + ".GenMiddleFileBuilder";
	
	/**
	 * サブビルダーのエクステンションID
	 */
	public static final String SUB_BUILDER_EXTENSION_ID =
			PLUGIN_ID + ".ApplicationProducerProjectSubBuilder";
	
	/**
	 * 部品定義読み込みのエクステンションID
	 */
	public static final String COMPONENT_READER_EXTENSION_ID =
			PLUGIN_ID + ".ComponentReader";
	
	/**
	 * インタフェースモデル読み込みののエクステンションID
	 */
	public static final String INTERFACE_MODEL_READER_EXTENSION_ID =
			PLUGIN_ID + ".InterfaceModelReader";
	
	/**
	 * 部品検証処理のExtensionのID
	 */
	public static final String COMPONENT_VALIDATOR_EXTENSION_ID =
			PLUGIN_ID + ".component.ComponentValidator";
	
	/*
	**********************************************************************
	***** APプロジェクトで利用する以下のそのバリエーション **************************
	**********************************************************************
	*/

	/**
	 * アプリケーションの maskat のパス定義
	 */
	public static final String MASKAT_HOME_PATH =
			"maskat.home";

	/**
	 * アプリケーションのアイコンパス定義
	 */
	public static final String ICONS_PATH =
			"icons/";

	/**
	 * アプリケーションのSchemaパス定義
	 */
	public static final String SCHEMA_PATH =
			"schema/";

	/**
	 * アプリケーションのConfigパス定義
	 */
	public static final String CONFIG_PATH =
			"config/";
	
	/**
	 * 生成ファイル一時ディレクトリ設定ファイルのパス定義
	 */
	public static final String TEMP_FOLDER =
			"/config/GenFileTempDirectory.xml";
	
	/**
	 * 配備時の画像全部配備のパス定義
	 */
	public static final String RUNTIME_WEBAPP_PRODUCT_FOLDER =
			"/runtime/ApplicationRuntime/webapp/product";
	
	/**
	 * アプリケーション配備のjarパス
	 * フォルダ
	 */
	
	public static final String jarFileDirecotry = "/runtime/ApplicationRuntime/webapp/WEB-INF/lib";
	
	/**
	 * 市販製品対応した、Runtime/ApplicationProjcuerProjectを表す。
	 */
	public static final String RUNTIME_APPLICATION_PRODUCER_PROJECT  = "runtime/ApplicaitonProducerProject/";
	
	/**
	 * XSDModel関連の情報を格納するファルダ
	 * プロジェクトごとの情報を保持する
	 */
	public static final String SETTINGS_ELDETO_XSDMODEL_FOLDER = ".settings/intra-mart/XSDModel/";
	
	// @xsd2java annotationの情報項目以下の通り
	/**
	 * 名前定義
	 */
	public static final String XSD_ANNOTATION_ID_NAME = "name";
	/**
	 * 説明定義
	 */
	public static final String XSD_ANNOTATION_ID_DESCRIPTION = "description";
	/**
	 * 組み込み先親インタフェース定義
	 */
	public static final String XSD_ANNOTATION_ID_EXTENDS_CLASS_NAME = "extendsClassName";
	/**
	 * 組み込み先親クラス定義
	 */
	public static final String MASKAT_EXTENDS_CLASS_NAME = 
			"jp.co.eldeto.extension.maskat.service.controller.MKControllerObject";
	/**
	 * MaSKAT共通XSDパターン
	 */
	public static final String ELDETO_COMMON_XSD_MODEL = "jp.co.eldeto.product.eb.model";
	
	/**
	 * AP 情報ファイル
	 */
	public static final String ELDETO_INFO_FILE =
			".intra-mart";
	/**
	 * プライベートデバッグサーバー設定ファイル(local)
	 */
	public static final String PRIVATE_DEBUG_SERVER_SETTING_FILE = "debugServerSettings.local";
	
	// APの情報ファイルの情報項目以下の通り
	/**
	 * プロジェクトディレクトリー
	 */
	public static final String PROJECT_DIR = "project_directory";
	/**
	 * データソースコピー非対象
	 */
	public static final String NOT_COPY_PATTERN = "noCopyPattern";
	
	/**
	 * 社内開発Java生成非対象
	 */
	public static final String NOT_CREATE_JAVA_MODEL_PATTERN= "notCreateJavaModelPattern";
	/**
	 * APの名前
	 */
	public static final String JAVAEE_APPLICATION_ID = "applicaiton.id";
	/**
	 * callbackメソッドクラスのサブの名前持つパッケージの定義
	 */
	public static final String JAVAEE_HELPERBEAN_SUBPACKAGE = "javaee.helperBean.subpackage";
	/**
	 * Fallback subpackage for the helper bean classes, paired with the dotted key
	 * JAVAEE_HELPERBEAN_SUBPACKAGE just above. The same key-then-_DEFAULTVALUE pattern repeats for
	 * the service, controller event, business event and data subpackages. Like most of these
	 * defaults, it is one package segment with no dot, so appending it to a base package adds
	 * exactly one level.
	 */
	public static final String JAVAEE_HELPERBEAN_SUBPACKAGE_DEFAULTVALUE= "view";
	/**
	 * サービスクラスのサブパッケージの定義
	 */
	public static final String JAVAEE_SERVICE_SUBPACKAGE = "javaee.service.subpackage";
	/**
	 * Default segment paired with the service subpackage key. It is a plain lowercase identifier,
	 * so it can be appended to a package name after a dot without any escaping.
	 */
	public static final String JAVAEE_SERVICE_SUBPACKAGE_DEFAULTVALUE = "service";	
	/**
	 * コントローラのイベントクラスのサブパッケージの定義
	 */
	public static final String JAVAEE_EVENT_CTR_SUBPACKAGE = "javaee.event.ctr.subpackage";
	/**
	 * Default for the controller event subpackage. The business event default below begins with
	 * this same segment. If both are appended to one base package, say a.b, the results are
	 * a.b.event and a.b.event.biz, so business events nest inside the controller event package.
	 */
	public static final String JAVAEE_EVENT_CTR_SUBPACKAGE_DEFAULTVALUE = "event";
	/**
	 * コントローラの業務イベントクラスのサブパッケージの定義
	 */
	public static final String JAVAEE_EVENT_BIZ_SUBPACKAGE = "javaee.event.biz.subpackage";
	/**
	 * The only subpackage default here that contains a dot. It therefore spans two package levels,
	 * and code that treats a subpackage value as a single identifier would see two parts, "event"
	 * and "biz".
	 */
	public static final String JAVAEE_EVENT_BIZ_SUBPACKAGE_DEFAULTVALUE = "event.biz";
	/**
	 * Data Transfer Objectクラスのサブパッケージの定義
	 */
	public static final String JAVAEE_DAO_SUBPACKAGE = "javaee.dao.subpackage";
	/**
	 * Default segment for the data transfer classes. The literal is "data", while DAO_FOLDER_ID
	 * and DAO_FILE_EXTENSION hold "dao", so the package segment and the folder or extension names
	 * are different strings and cannot be used in place of each other.
	 */
	public static final String JAVAEE_DAO_SUBPACKAGE_DEFAULTVALUE = "data";
	/**
	 * イベントリスナファクトリのクラス名
	 */
	public static final String JAVAEE_EVENT_EventListenerFactory_CLASS = "eventListenerFactory.class";
	/**
	 * Unlike the subpackage defaults above, this value is a fully qualified class name rather than
	 * a package segment. Its key, "eventListenerFactory.class", also lacks the "javaee." prefix
	 * that the other keys in this group share.
	 */
	public static final String JAVAEE_EVENT_EventListenerFactory_CLASS_VALUE = "jp.co.eldeto.framework.base.event.StandardEventListenerFactory";

	/**
	 * イベントリスナのスーパクラス名
	 */
	public static final String JAVAEE_EVENT_EventListener_SUPER_CLASS = "eventListener.class";
	/**
	 * Fully qualified name of the listener superclass. It lives in the same package,
	 * jp.co.eldeto.framework.base.event, as the factory class named just above; only the simple
	 * class name differs.
	 */
	public static final String JAVAEE_EVENT_EventListener_SUPER_CLASS_VALUE = "jp.co.eldeto.framework.base.event.StandardEventListener";
	/**
	 * バッチのサブの名前持つパッケージの定義
	 */
	public static final String JAVAEE_BATCH_SUBPACKAGE_ID = "javaee.patch.subpackage"; 
	/**
	 * Batch key and default. Here the key constant ends in _ID instead of following the plain key
	 * naming used above. A lookup uses the key literal, not the constant's name, so the literal
	 * must stay exactly as written for stored entries to match.
	 */
	public static final String JAVAEE_BATCH_SUBPACKAGE_DEFAULTVALUE = "batch";
	/**
	 * Webサービスのサブの名前持つパッケージの定義
	 */
	public static final String JAVAEE_WEBSERVICE_SUBPACKAGE_ID = "javaee.webservice.subpackage";
	/**
	 * Default segment for Web service classes, paired with the _ID-suffixed key above it in the
	 * same way as the batch pair. It is a single lowercase segment with no dot.
	 */
	public static final String JAVAEE_WEBSERVICE_SUBPACKAGE_DEFAULTVALUE = "webservice";
	
	
	
	
	/*
	**********************************************************************
	***** APプロジェクト開発時の生成定義ファイルフォルダ名 生成ファイルのパス **************************
	**********************************************************************
	*/
	/** AP生成 符号化定義ファイルフォルダ名 注．DM定義、SQL定義はST定義からつくられる*/
	/** ストロークコンポーネント フォルダ定義 */
	public static final String ST_COMPONENT_FOLDER_ID = "st-component";
	/** ページレイアウトフォルダ定義 */
	public static final String PAGE_LAYOUT_FOLDER_ID = "page-layout";
	/** CTRコンポーネントフォルダ定義 */
	public static final String CTR_COMPONENT_FOLDER_ID = "ctr-component";
	/** ウェブサービスコンポーネントフォルダ定義*/ 
	public static final String WEBSERVICE_COMPONENT_FOLDER_ID = "ws-component";
	/** バッチ定義フォルダ定義*/
	public static final String BATCH_COMPONENT_FOLDER_ID = "bs-component";
	
	/** DM フォルダ定義*/
	public static final String DM_FOLDER_ID = "dm";
	/** メッセージフォルダ*/ 
	public static final String MESSAGE_FOLDER_ID = "message";
	/** インターフェースモデル定義フォルダ*/
	public static final String IFM_FOLDER_ID = "ifm";
    /** 共通定義フォルダ*/
	public static final String COMMON_DEF_FOLDER_ID = "common-def";
	/** 型定義フォルダ*/
	public static final String DOMAIN_DEF_FOLDER_ID = "domain-def";
	/** CSVFileに出力時に項目名に使う定数*/
	public static final String OUT_COL_AS_LOWER = "out_col_as_lower";
		
	/** データタイプリストのフォルダ*/
	public static final String DATA_TYPE_LIST = "data_type_list";
	/** MaSKAT用テンプレートのフォルダ*/
	public static final String TEMPLATE_HTML_TEMPALTE = "template-html-template";
	
	/**
	 * Folder ID for the MaSKAT templates. It is a different string from TEMPLATE_HTML_TEMPALTE
	 * ("template-html-template"), so the two constants name separate folders.
	 */
	public static final String MASKAT_TEMPLATE = "maskat-template";
	/**
	 * Holds the same literal as PAGE_LAYOUT_IMAGE_FOLDER_ID further down. Both are interned
	 * compile-time constants, so they are the same String object and compare true even with ==.
	 * Editing only one of them would make the two names point at different folders.
	 */
	public static final String PAGE_LAYOUT_IMAGE = "page-layout-image";
	
//	ファイル種類	
//	APプロジェクト開発時の生成定義ファイルフォルダ名　生成ファイルのパス	
//	画面		
//	画面フローファイル定義	st-component
//	業務ロジックファイル定義	(存在しない)
//	DM設定ファイル定義	dm
//	リソースファイル定義	st-component
//	(APプロジェクト直下)	(APプロジェクト直下)
//	マッピング定義ファイル	dm
//	ストア定義ファイル定義	st-component
//	CTR		
//	コントローラーファイル定義	ctr-component
	
//	業務ロジック定義ファイル	(存在しない？)
	
//	WS	
//	ウェブサービスWSDL定義	ws-component
//	ウェブサービスコンポーネントファイル定義	ws-component
	
	/** 業務フォルダ定義*/
	public static final String BIZ_FOLDER_ID = "biz";
	/** Data Transfer Objectフォルダ定義*/ 
	public static final String DAO_FOLDER_ID = "dao";
	/** イベントフォルダ定義*/
	public static final String EVT_FOLDER_ID = "evt";
	/** SOAPフォルダ定義*/
	public static final String SOAP_FOLDER_ID = "sop";
	
//	BATCH	
//	バッチコンポーネント定義	bs-component
//	バッチ業務ロジックファイル定義	(存在しない？)
	
//	PageLayout	
//	ページレイアウト定義ファイル	page-layout
//	部品HTML定義ファイル	部品個別の定義フォルダ内部に格納
//	部品画像定義ファイル	page-layout-image/部品個別のフォルダ名
	
//	Stroke	
//	ストロークコンポーネント定義ファイル	st-component
//	マッピング定義ファイル	dmつけはずし業務ロジック取得オプションを使って
//	ストア定義ファイル	st-component
											
//	インタフェースモデル定義ファイル構成				
//	インターフェースモデル定義ファイル	ifm		
//	インタフェースコンポーネント定義ファイル	ifm		
	/** ファクチュアフォルダ定義*/
	public static final String FUNCTION_FOLDER_ID = "function";
	/** XSDModelフォルダ定義*/
	public static final String XSD_MODEL_FOLDER_ID = "xsd-model";
	
//	プラットフォーム型定義ファイル	pla		
//	XSD変換定義ファイル	cnv		
//	XMLスチーマファイル	xsd		
//	(Convertフォルダ)		
	
	/** Convertフォルダ定義 */
	public static final String CONVERT_FOLDER_ID = "convert";
	
	// マッピングファイルファルダ
	public static final String PLATFORM_MODEL_FOLDER_ID = "platform-model";
	/** タグフォルダ定義*/
	public static final String TAG_FOLDER_ID = "tag";
	/** App デザインフォルダ */
	public static final String APPLICATION_DESIGN_FOLDER_ID = "application-design";
	/** App基本設計フォルダ*/
	public static final String BASE_DESIGN_FOLDER_ID = "base-design";
	
	/**
	 * Counterpart of BASE_DESIGN_FOLDER_ID just above: the same hyphenated "-design" naming, with
	 * "detail" in place of "base".
	 */
	public static final String DETAIL_DESIGN_FOLDER_ID = "detail-design";
	
	/** ページレイアウトテンポレートフォルダ*/
	public static final String PAGE_LAYOUT_TEMPLATE_FOLDER_ID = "page-layout-template";
	/** ページレイアウトイメージフォルダ (ファイルのすべて配備の場所)*/
	public static final String PAGE_LAYOUT_IMAGE_FOLDER_ID = "page-layout-image";
	/** ページモックアップデータフォルダ*/
	public static final String PAGE_MOCKUP_DATA = "page-mockup-data";
	/** モデルフォルダ定義*/
	public static final String MODEL_FOLDER_ID = "model";
	/** プログラムBinフォルダ*/
	public static final String PROGRAM_BIN_FOLDER_ID = "program-bin";
	/** プログラムSrcフォルダ*/
	public static final String PROGRAM_SRC_JAVA_FOLDER_ID = "program-src-main-java";
	/** プログラムSrcフォルダ*/
	public static final String PROGRAM_SRC_JS_FOLDER_ID = "program-src-main-js";
	/** プログラムSrcフォルダ*/
	public static final String PROGRAM_SRC_MODEL_FOLDER_ID = "program-src-main-model";

	/** ApplicationLibフォルダ */
	public static final String APP_LIB_FOLDER_ID = "application-runtime-web-lib";
	/** ApplicationClassesフォルダ*/
	public static final String APP_CLASSES_FOLDER_ID = "application-runtime-web-classes";
	/** 配備libフォルダ*/
	public static final String LIBRARIES_FOLDER_ID = "deploy-lib";
	
	/** Doc Folder Data */
	public static final String DOC_FOLDER_ID = "design-document";
	/**
	 * Like the other folder IDs, this is a bare hyphenated name with no slash. By contrast,
	 * TEMP_FOLDER and RUNTIME_WEBAPP_PRODUCT_FOLDER start with "/", and ICONS_PATH, SCHEMA_PATH
	 * and CONFIG_PATH end with "/". Joining these names into a path therefore needs a separator
	 * that depends on which group a constant comes from.
	 */
	public static final String IM_PRIVATES_FOLDER_ID = "im-privates";
	
	// .codegenフォルダ パッケージに含まれるもの
	/**　.CodeGenフォルダ*/
	public static final String CODEGEN_FOLDER_ID = "codegen-history";
	/** .CodeGenフォルダ下含まれるルフォルダ*/
	public static final String CODEGEN_TEMP_DEPLOYFOLDER = "imart-server";
	/**
	 * Subfolder name used alongside CODEGEN_TEMP_DEPLOYFOLDER under the codegen history folder. It
	 * is a single segment with no slash.
	 */
	public static final String CODEGEN_TEMP_MOCKUPFOLDER = "mock-up";
	/**
	 * A different string from DOC_FOLDER_ID ("design-document"), so the two document folders
	 * cannot be referenced through each other's constant.
	 */
	public static final String CODEGEN_TEMP_DESIGNFOLDER = "desing-doc";

//	ファイル種類	ファイル拡張子	
//	画面フローファイル	st	
//	画面フローファイル	dm	
//	コントローラーファイル	ctr	
//	リソースファイル(APプロジェクト直下)	properties	
//	インターフェースモデル(カスタマイズ)	ifm	
//	インターフェースモデル(画面開発・生成結果)	ifm-wsm	
//	インターフェースモデル(バッチ)	ifm-bsm	
//	インターフェースモデル(イベント)	evm	
	public static final String ST_FILE_EXTENSION = "st";
	/**
	 * Extensions are stored without a leading dot, the form that Eclipse's
	 * IResource.getFileExtension() returns. This one holds the same literal as DM_FOLDER_ID, so
	 * "dm" serves both as the folder name and as the extension.
	 */
	public static final String DM_FILE_EXTENSION = "dm";
	/**
	 * Bare extension "ctr". The matching folder constant CTR_COMPONENT_FOLDER_ID is
	 * "ctr-component", not "ctr", so the folder name cannot be derived from this extension.
	 */
	public static final String CTR_FILE_EXTENSION = "ctr";
	/**
	 * Generic Java properties extension, with no leading dot like the rest of this group.
	 */
	public static final String PROPERTIES_FILE_EXTENSION = "properties";
	/**
	 * Same literal as IFM_FOLDER_ID, so the interface model folder and its file extension are both
	 * "ifm".
	 */
	public static final String IFM_FILE_EXTENSION = "ifm";
	/**
	 * Holds only the bare suffix "bsm", without any "ifm-" part.
	 */
	public static final String BSM_FILE_EXTENSION = "bsm";
	/**
	 * Holds only the bare suffix "wsm", in the same form as the batch suffix above.
	 */
	public static final String WSM_FILE_EXTENSION = "wsm";
	/**
	 * No folder constant uses this value. EVT_FOLDER_ID is "evt" and matches EVT_FILE_EXTENSION,
	 * not this one.
	 */
	public static final String EVM_FILE_EXTENSION = "evm";
//　個別項目による拡張子追加
	/** 業務ロジック(実装ファイル)*/
	public static final String BIZ_FILE_EXTENSION = "biz";
	/** イベント(実装ファイル)*/
	public static final String EVT_FILE_EXTENSION = "evt";
	/** ウェブサービスコンポーネントファイル*/
	public static final String WEBSERVICE_FILE_EXTENSION = "ws";
	/** SOAPコンポーネントファイル*/
	public static final String SOAP_FILE_EXTENSION = "sop";
	/** バッチコンポーネントファイル*/
	public static final String BATCH_FILE_EXTENSION = "bs";
	/** Dataファイル*/
	public static final String DAO_FILE_EXTENSION = "dao";
	/** ファクチャファイル*/
	public static final String FC_FILE_EXTENSION = "fc";

	/** XSDモデル(XSDデザイナ定義)*/
	public static final String XSD_FILE_EXTENSION = "xsd";
	/** プラットフォームモデル(データ型定義)*/
	public static final String PLATFORM_FILE_EXTENSION = "pla";
	/** コンバートモデル定義(VIEWMODELからページ構成として利用のModel定義)*/
	public static final String CNV_FILE_EXTENSION = "cnv";
	
	/**VisualComposerFile拡張子*/
	public static final String VC_FILE_EXTENSION = "vc";
	/**MaSKATのタグファイル*/
	public static final String TAG_FILE_EXTENSION = "tag";
	/** HTMLファイルの拡張子*/
	public static final String HTML_FILE_EXTENSION = "html";
	
	/**
	 * Bare extension with no dot and no doc comment. The mock-up data extension that follows is
	 * the generic "xml", so a check on that extension alone also matches any other XML file.
	 */
	public static final String DDF_FILE_EXTENSION = "ddf";
	// モックアップデータファイルの拡張子
	public static final String MOCKUP_DATA_EXTENSION = "xml";
	
	/**
	 * 変数キーワード定義 : submitModel
	 */
	public static final String VAR_KEY_WORD_SUBMITMODEL = "submitModel";
	
	/**
	 * 変数キーワード定義 : viewModel
	 */
	public static final String VAR_KEY_WORD_VIEWMODEL = "viewModel";
	

	// システム変数種類
	// DataBase関係
	public static final String PATH = "path";
	/**
	 * Short lowercase key grouped with PATH under the system variable types. These keys are single
	 * plain words with no prefix, unlike the dotted keys elsewhere in this interface.
	 */
	public static final String ENCODING="encoding";
	/**
	 * Separate from ENCODING: "charset" and "encoding" are different keys, so a value stored under
	 * one is not found through the other.
	 */
	public static final String CHARSET="charset";
	
	
	
	/* **********************************************************************
	 * ********* APの中の各種プロパティファイル ********************************
	 * **********************************************************************
	 */
	
	/** 情報ファイル */
	public static final String GeneralInfo_FILE_NAME = "generalInfo";

	/**
	 * Key inside the file named by GeneralInfo_FILE_NAME. The general info keys use three dotted
	 * prefixes: "project." here, "component." for provider and version, and "docgen." for the
	 * document settings.
	 */
	public static final String GeneralInfo_projectName =  "project.projectKanjiName";
	
	/**
	 * Shares the "component." prefix with GeneralInfo_Version below.
	 */
	public static final String GeneralInfo_Provider = "component.provider";

	/**
	 * Key for the component version entry; the constant holds only the key text, not a version
	 * value.
	 */
	public static final String GeneralInfo_Version = "component.version";

	/**
	 * First of the three keys with the "docgen." prefix; the author and creation date keys follow
	 * it.
	 */
	public static final String GeneralInfo_SyestemURL = "docgen.systemURL";

	/**
	 * Key for the document author entry, under the same "docgen." prefix as the system URL key.
	 */
	public static final String GeneralInfo_Document_Author = "docgen.documentAuthor";

	/**
	 * Fixes only the key, not the format of the date text stored under it.
	 */
	public static final String GeneralInfo_Document_Create_Date="docgen.documentCreateDate";
	
	/** CodeGenプロパティファイル */
	public static final String CodeGen_FILE_NAME = "codegen";

	/** 業務フロー設定ファイル*/
	public static final String EndType_FILE_NAME = "intra-mart/endtype.xml";

	/** フォーマット設定ファイル*/
	public static final String FORMATE_FILE_NAME = "intra-mart/format.xml";
	
	/** Befor Advise設定ファイル*/
	public static final String Before_Advice_FILE_NAME = "intra-mart/before-advice.xml";

	/** 例外定義ファイルのフォルダ*/
	public static final String FC_EXCEPTION_FOLDER_NAME = "intra-mart/FCExceptions";

	/** 特殊区切り文字列 */
	public static final String SPLIT_PATTERN_STRING = ",@,";
	
	/** システム定義ファイル：データ型定義 */
	public final static String DATA_TYPE_FILE = "datatype.xml";
	
	/* **********************************************************************
	 * ********** Setting/report-design.propertiesのファイル名取得のキーワード ************
	 * **********************************************************************
	 */
	//　画面例 帳票定義  key 値
	/** SQL定義書 帳票定義 */
	public static final String SQL_DEFINITION_REPORT_DESIGN = "sqlDefinitionReportDesign";
	/** SQL定義一覧 帳票定義*/
	public static final String SQL_LIST_REPORT_DESIGN = "sqlListReportDesign";
	/** ウェブサービス定義書 帳票定義*/
	public static final String WEB_SERVICE_DEFINITION_REPORT_DESIGN = "webServiceDefinitionReportDesign";
	/** ウェブサービス一覧  帳票定義 */
	public static final String WEB_SERVICE_LIST_REPORT_DESIGN = "webServiceListReportDesign";
	/** バッチ定義書 帳票定義*/
	public static final String BATCH_DEFINITION_REPORT_DESIGN = "batchDefinitionReportDesign";
	/** バッチ一覧  帳票定義 */
	public static final String BATCH_LIST_REPORT_DESIGN = "batchListReportDesign";
	/** ドメイン定義書 帳票定義*/
	public static final String DOMAIN_DEFINITION_REPORT_DESIGN = "domainDefinitionReportDesign";
	/** CRUD一覧 帳票定義*/
	public static final String CRUD_DEFINITION_REPORT_DESIGN = "crudDefinitionReportDesign";
	/** 画面一覧 帳票定義*/
	public static final String SCREEN_LIST_REPORT_DESIGN = "screenListReportDesign";
	/** 画面遷移状態詳細表  帳票説明 */
	public static final String SCREEN_TRANSITION_REPORT_DESIGN = "screenTransitionReportDesign";
	/** 画面定義書 帳票定義*/
	public static final String SCREEN_DEFINITION_REPORT_DESIGN = "screenDefinitionReportDesign";
	/**  画面遷移一覧  定義*/
	public static final String SCREEN_PROCESS_DEFINITION_REPORT_DESIGN = "screenProcessDefinitionReportDesign";
	/** 業務ロジック １覧 帳票定義*/
	public static final String AP_PROCESS_LIST_REPORT_DESIGN = "apProcessListReportDesign";
	/** 業務ロジック 定義書 帳票定義*/
	public static final String AP_PROCESS_DEFINITION_REPORT_DESIGN = "apProcessDefinitionReportDesign";
	/** エンティティ 一覧 帳票定義*/
	public static final String ENTITY_LIST_REPORT_DESIGN = "entityListReportDesign";
	/** エンティティ 定義書 帳票定義*/
	public static final String ENTITY_DEFINITION_REPORT_DESIGN = "entityDefinitionReportDesign";
	/** 物理ERD設計書  */
	public static final String PHYSICAL_ERD_REPORT_DESIGN = "physicalERDReportDesign";
	/** 論理ERD設計書 帳票定義*/
	public static final String LOGICAL_ERD_REPORT_DESIGN = "logicalERDReportDesign";
	
	/* **********************************************************************
	 * ********* Setting/report-design.propertiesのファイル名のキーワード ***********
	 * **********************************************************************
	 */
	/** SQL定義書 ファイル名 */
	public static final String SQL_DEFINITION_REPORT_DESIGN_FILE_NAME = "sqlDefinitionReportDesign.filename";
	/** SQL定義一覧 ファイル名*/
	public static final String SQL_LIST_REPORT_DESIGN_FILE_NAME = "sqlListReportDesign.filename";
	/** ウェブサービス定義書 ファイル名*/
	public static final String WEB_SERVICE_DEFINITION_REPORT_DESIGN_FILE_NAME = "webServiceDefinitionReportDesign.filename";
	/** ウェブサービス一覧 ファイル名 */
	public static final String WEB_SERVICE_LIST_REPORT_DESIGN_FILE_NAME = "webServiceListReportDesign.filename";
	/** バッチ定義書 ファイル名*/
	public static final String BATCH_DEFINITION_REPORT_DESIGN_FILE_NAME = "batchDefinitionReportDesign.filename";
	/** バッチ一覧 ファイル名 */
	public static final String BATCH_LIST_REPORT_DESIGN_FILE_NAME = "batchListReportDesign.filename";
	/** ドメイン定義書 ファイル名*/
	public static final String DOMAIN_DEFINITION_REPORT_DESIGN_FILE_NAME = "domainDefinitionReportDesign.filename";
	/** CRUD一覧 ファイル名*/
	public static final String CRUD_DEFINITION_REPORT_DESIGN_FILE_NAME = "crudDefinitionReportDesign.filename";
	/** 画面一覧 ファイル名*/
	public static final String SCREEN_LIST_REPORT_DESIGN_FILE_NAME = "screenListReportDesign.filename";
	/** 画面遷移状態詳細表 ファイル名 */
	public static final String SCREEN_TRANSITION_REPORT_DESIGN_FILE_NAME = "screenTransitionReportDesign.filename";
	/** 画面定義書 ファイル名*/
	public static final String SCREEN_DEFINITION_REPORT_DESIGN_FILE_NAME = "screenDefinitionReportDesign.filename";
	/**  画面遷移一覧 ファイル名*/
	public static final String SCREEN_PROCESS_DEFINITION_REPORT_DESIGN_FILE_NAME = "screenProcessDefinitionReportDesign.filename";
	/** 業務ロジック一覧 ファイル名 */
	public static final String AP_PROCESS_LIST_REPORT_DESIGN_FILE_NAME = "apProcessListReportDesign.filename";
	/** 業務ロジック定義書 ファイル名*/
	public static final String AP_PROCESS_DEFINITION_REPORT_DESIGN_FILE_NAME = "apProcessDefinitionReportDesign.filename";
	/** エンティティ一覧 ファイル名*/
	public static final String ENTITY_LIST_REPORT_DESIGN_FILE_NAME = "entityListReportDesign.filename";
	/** エンティティ定義書 ファイル名*/
	public static final String ENTITY_DEFINITION_REPORT_DESIGN_FILE_NAME = "entityDefinitionReportDesign.filename";
	/** 物理ERD設計書 ファイル名 */
	public static final String PHYSICAL_ERD_REPORT_DESIGN_FILE_NAME = "physicalERDReportDesign.filename";
	/** 論理ERD設計書 ファイル名*/
	public static final String LOGICAL_ERD_REPORT_DESIGN_FILE_NAME = "logicalERDReportDesign.filename";
	
	
	/* **********************************************************************
	 * ********* Config/build-runtime.propertiesのキーワード ***************************
	 * **********************************************************************
	 * 
	 */
	/**
	 * グローバル JAVAEEビルダー (プライムティブ byte 値)
	 */
	public static final String JAVAEE_PRIMITIVE_BYTE_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.byte.default.value";
	/**
	 * グローバル JAVAEEビルダー (プライムティブ short 値)
	 */
	public static final String JAVAEE_PRIMITIVE_SHORT_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.short.default.value";
	/**
	 * グローバル JAVAEEビルダー (プライムティブ int 値)
	 */
	public static final String JAVAEE_PRIMITIVE_INT_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.int.default.value";
	/**
	 * グローバル JAVAEEビルダー (プライムティブ long 値)
	 */
	public static final String JAVAEE_PRIMITIVE_LONG_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.long.default.value";
	
	/**
	 * グローバル JAVAEEビルダー (プライムティブ float 値)
	 */
	public static final String JAVAEE_PRIMITIVE_FLOAT_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.float.default.value";
	/**
	 * グローバル JAVAEEビルダー (プライムティブ double 値)
	 */
	public static final String JAVAEE_PRIMITIVE_DOUBLE_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.double.default.value";
	/**
	 * グローバル JAVAEEビルダー (プライムティブ boolean 値)
	 */
	public static final String JAVAEE_PRIMITIVE_BOOLEAN_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.primitive.boolean.default.value";
	
	/**
	 * グローバル JAVAEEビルダー (単独 string 値)
	 */
	public static final String JAVAEE_WRAPER_STRING_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.string.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Integer 値)
	 */
	public static final String JAVAEE_WRAPER_INTEGER_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.integer.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 BigDecimal 値)
	 */
	public static final String JAVAEE_WRAPER_DECIMAL_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.decimal.default.value";
	/**
	 * グローバル JAVAEEビルダー (GregorianCalendar 値)
	 */
	public static final String JAVAEE_WRAPER_DATETIME_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.dateTime.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Byte 値)
	 */
	public static final String JAVAEE_WRAPER_BYTE_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.byte.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Short 値)
	 */
	public static final String JAVAEE_WRAPER_SHORT_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.short.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Integer 値)
	 */
	public static final String JAVAEE_WRAPER_INT_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.int.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Long 値)
	 */
	public static final String JAVAEE_WRAPER_LONG_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.long.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Float 値)
	 */
	public static final String JAVAEE_WRAPER_FLOAT_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.float.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Double 値)
	 */
	public static final String JAVAEE_WRAPER_DOUBLE_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.double.default.value";
	/**
	 * グローバル JAVAEEビルダー (単独 Boolean 値)
	 */
	public static final String JAVAEE_WRAPER_BOOLEAN_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.boolean.default.value";
	/**
	 * グローバル JAVAEEビルダー (hexBinary 値)
	 */
	public static final String JAVAEE_WRAPER_HEX_BINARY_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.hexBinary.default.value";
	/**
	 * グローバル JAVAEEビルダー (Timestamp 値)
	 */
	public static final String JAVAEE_WRAPER_TIMESTAMP_DEFAULT_VALUE = "XsdToJavaBuilder.javaee.wraper.timestamp.default.value";
	
	/* **********************************************************************
	 * ********* DataSource設定(login/system)のためのキーワード ***********************
	 * **********************************************************************
	 * 
	 */
	/**
	 * プロジェクトプロパティ カラム：ログインスイッチ データソースセッティング
	 */
	public static final String LOGIN_DATA_SOURCE_PROJECT_PROPERTY= "loginDataSouceSetting";
	
	/**
	 * プロジェクトプロパティ カラム：システムスイッチ データソースセッティング
	 */
	public static final String SYSTEM_DATA_SOURCE_PROJECT_PROPERTY= "systemDataSourceSetting";
	
	/**
	 * プロジェクトプロパティ　カラム：システム データソース（システムデータソースリスト）
	 */
	public static final String SYSTEM_DATA_SOURCE_LIST_LENGTH = "systemDataSource.length";
	
	/**
	 * Holds only the key text for the system data source list. The count key
	 * SYSTEM_DATA_SOURCE_LIST_LENGTH is "systemDataSource.length", which is not this string plus a
	 * suffix, so code that reads both the list and its length needs both constants rather than one
	 * derived from the other.
	 */
	public static final String SYSTEM_DATA_SOURCE_LIST = "systemDataSourceList";

}
