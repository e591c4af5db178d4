/*
 * Holds user-facing strings as public static fields filled from a properties bundle. When the
 * class is first used, its static initializer passes the class to the Eclipse NLS loader. The
 * loader reads the bundle and gives each field the value whose key equals the field's name.
 * Callers then read the fields directly, with no getter in between. Two wizard labels are set in
 * code after loading, so their bundle values never show.
 */
package jp.co.eldeto.app.producer.core.compoent.I18N;

import org.eclipse.osgi.util.NLS;

/**
 * プラグインメッセージ用クラス。
 *
 */
public class Messages extends NLS {
	/**
	 * Dotted base name of the bundle. NLS turns it into messages.properties in this class's
	 * package on the class loader. It also reads locale variants such as messages_ja.properties,
	 * letting the closest match for the default locale win over the base file. The trailing marker
	 * keeps Eclipse's string-externalization checks from flagging this literal.
	 */
	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.core.compoent.I18N.messages"; //$NON-NLS-1$

	// プロジェクトプロパティ
	public static String ApplicationProjectProperty_Title;

	// Plugin
	public static String PRODUCT_NAME;

	//特定コンポーネント名ダイアログ
	public static String DataTypeDialog_DialogTitle;
	/**
	 * Every field stays public, static and non-final because NLS assigns it by reflection while
	 * the class initializes.
	 */
	public static String DataTypeDialog_VaribaleLabel;
	public static String DataTypeDialog_Group;
	public static String DataTypeDialog_EmptyButton;
	public static String DataTypeDialog_PrimButton;
	public static String DataTypeDialog_PlatformButton;
	public static String DataTypeDialog_SchemaButton;
	public static String DataTypeDialog_IsArrayListButton;
	public static String DataTypeDialog_SelectXSDButton;
	public static String DataTypeDialog_CreateXSDButton;
	public static String DataTypeDialog_name_dec1;
	public static String DataTypeDialog_name_dec2;
	public static String DataTypeDialog_Platform_NameNot_Defined;

	/**
	 * Blank lines and heading comments only group fields for readers. The value a field gets
	 * depends on its name alone, not on its position or group.
	 */
	public static String DataTypeDialog_platform_add;
	public static String DataTypeDialog_platform_delete;
	public static String DataTypeDialog_platform_edit;
	public static String DataTypeDialog_platform_javaName;
	public static String DataTypeDialog_platform_name;
	public static String DataTypeDialog_platform_package;
	public static String DataTypeDialog_platform_scriptName;

	public static String DataTypeDialog_primitive_javaName;
	public static String DataTypeDialog_primitive_name;
	public static String DataTypeDialog_primitive_scriptName;
	public static String DataTypeDialog_xsd_add;
	public static String DataTypeDialog_xsd_delete;
	public static String DataTypeDialog_xsd_edit;
	public static String DataTypeDialog_xsd_name;
	public static String DataTypeDialog_xsd_package;

	//コンポーネントリソース選択ダイアログ
	public static String BrowseAvaribleResourceDialog_Title;
	/**
	 * Fields are matched to bundle keys by exact, case-sensitive name, so the properties file must
	 * spell this key with the upper-case MESSAGE suffix.
	 */
	public static String BrowseAvaribleResourceDialog_MESSAGE;

	//分類選択ダイアログによるリソース選択ステータスバリデータ
	public static String ResourceSelectionStatusValidator_NO_Selection;
	/**
	 * A field whose key is absent from every bundle file is not left null. NLS fills it with
	 * placeholder text naming the missing key and logs a warning.
	 */
	public static String ResourceSelectionStatusValidator_Selection_TYPE_ERROR;

	//コンポーネントリソースを特定する分類選択ダイアログアクションアダプタ
	public static String DataTypeDialogActionAdapter_Selection_Dialog_Title;
	public static String DataTypeDialogActionAdapter_Selection_Dialog_Message;
	public static String DataTypeDialogActionAdapter_PlatformMenu_Add;
	public static String DataTypeDialogActionAdapter_PlatformMenu_Edit;
	public static String DataTypeDialogActionAdapter_PlatformMenu_Delete;

	//特殊コンポーネント名ダイアログアクションアダプタ(入力チェックメッセージ)
	public static String DataTypeDialogActionAdapter_checkInput_empty;
	public static String DataTypeDialogActionAdapter_checkInput_keyword;
	public static String DataTypeDialogActionAdapter_checkInput_invalidate;
	public static String DataTypeDialogActionAdapter_platform_separator;

	//プロジェクトプロパティシートのデバッグサーバーパスの文字列
	public static String DebugServerPathSettingProjectProperty_browseButton;
	public static String DebugServerPathSettingProjectProperty_charset;
	public static String DebugServerPathSettingProjectProperty_container;
	public static String DebugServerPathSettingProjectProperty_debugServerPath;
	public static String DebugServerPathSettingProjectProperty_debugServerPathLabel;
	public static String DebugServerPathSettingProjectProperty_Title;

	// 環境設定ページ:コンポーネントウィザード
	public static String Wizard_Component_Dialog_SELECT_PROJECT;
	public static String Wizard_Component_Dialog_SELECT_PACKAGE;
	public static String Wizard_Component_PROVIDER;
	public static String Wizard_Component_NAME;
	public static String Wizard_Component_VERSION;
	public static String Wizard_Component_ID;
	public static String Wizard_Component_PACKAGE;
	public static String Wizard_Component_PROJECT_NAME;
	/**
	 * The static initializer overwrites whatever the bundle holds for this key and for
	 * Wizard_Component_Group_Title, so editing their properties entries has no visible effect.
	 */
	public static String Wizard_Component_Select_Buttom;
	public static String Wizard_Component_Group_Title;

	//コンポーネントウィザード用ページステータスメッセージ
	public static String Wizard_Status_Message_FILE_FILE_NAME_EXISTS;
	public static String Wizard_Status_Message_PROJECT_PROJECT_NAME_NOT_EXISTS;
	public static String Wizard_Status_Message_FILE_NAME_IS_NULL;
	public static String Wizard_Status_Message_ID_IS_NULL;
	public static String Wizard_Status_Message_PROJECT_NAME_IS_NULL;
	public static String Wizard_Status_Message_FOLDER_FOLDER_NAME_NOT_EXISTS;

	/**
	 * The key in the properties file must match this field name letter for letter. Renaming the
	 * field alone leaves it holding the missing-message placeholder.
	 */
	public static String ServerPathSettingPropertyPage_PageTitile;

	//プラットフォーム型ページ
	public static String PlatformTypeSetting_PageTitile;
	public static String PlatformTypeSetting_PageDescription;
	public static String PlatformTableList_COL1;
	public static String PlatformTableList_COL11;
	public static String PlatformTableList_COL2;
	public static String PlatformTableList_COL3;
	public static String PlatformTableList_Platform_NameNot_Defined;
	public static String PlatformTypeSetting_BUTTON_Add;
	public static String PlatformTypeSetting_BUTTON_Edit;
	public static String PlatformTypeSetting_BUTTON_Delete;
	/**
	 * Values are read once, when the class initializes, so later edits to the properties files are
	 * not seen by code that is already running.
	 */
	public static String PlatformAddEditAction_InputPlatformDialog_TITLE;
	public static String PlatformAddEditAction_InputPlatformDialog_fName;
	public static String PlatformAddEditAction_InputPlatformDialog_fJavaClassName;
	public static String PlatformAddEditAction_InputPlatformDialog_fJavaScriptName;
	public static String PlatformAddEditAction_InputPlatformDialog_btnBrowserClass;
	public static String PlatformAddEditAction_InputPlatformDialog_keyEMPTY;
	public static String PlatformAddEditAction_InputPlatformDialog_keyAlreadyInUse;
	public static String PlatformAddEditAction_InputPlatformDialog_NotValid;
	public static String PlatformAddEditAction_InputPlatformDialog_classNameNOTValidate;
	public static String PlatformAddEditAction_InputPlatformDialog_scriptNOTValidate;
	public static String PlatformAddEditAction_InputPlatformDialog_fJavaClassSelect;
	public static String PlatformAddEditAction_InputPlatformDialog_fJavaClassSelectMsg;
	public static String InputPlatformWizardPage_Title;
	
	//環境設定ページ：プラットフォーム型 OKメッセージ
	public static String PlatformTypeSetting_performApply_OK;

	//プロジェクトプロパティ：プロジェクト間参照
	public static String ProjectReferenceSettingProperty_Add;
	public static String ProjectReferenceSettingProperty_Delete;
	public static String ProjectReferenceSettingProperty_DialogMessage;
	public static String ProjectReferenceSettingProperty_DialogTitle;
	public static String ProjectReferenceSettingProperty_Message;
	public static String ProjectReferenceSettingProperty_Tab;
	public static String ProjectReferenceSettingProperty_Title;

	//プロジェクトプロパティ：コード生成設定
	public static String CodeGenSetting_Add;
	public static String CodeGenSetting_AddPattern;
	public static String CodeGenSetting_commonGroup;
	public static String CodeGenSetting_Delete;
	public static String CodeGenSetting_EventFactoryLabel;
	public static String CodeGenSetting_EventFactorySelectMessage;
	public static String CodeGenSetting_EventFactorySelectTitle;
	public static String CodeGenSetting_EventGroupSetting;
	public static String CodeGenSetting_EventListenerButton;
	public static String CodeGenSetting_EventListenerLabel;
	public static String CodeGenSetting_EventListenerMessage;
	public static String CodeGenSetting_EventListenerSelectTitle;
	public static String CodeGenSetting_FactoryButtonLabel;
	public static String CodeGenSetting_JavaeeGroup;
	public static String CodeGenSetting_JavaeePackageGroup;
	public static String CodeGenSetting_MaskatPath;
	public static String CodeGenSetting_NotCopyTitle;
	public static String CodeGenSetting_Pattern;

	// Component情報
	public static String CodeGenSetting_Label_packageName;
	public static String CodeGenSetting_lblApplicationID;
	public static String CodeGenSetting_lblDao;
	public static String CodeGenSetting_lblEventBiz;
	public static String CodeGenSetting_lblEventCtr;
	public static String CodeGenSetting_lblHelperBean;
	public static String CodeGenSetting_lblService;
	public static String Component_TITLE;
	public static String Component_lblProjetId;
	public static String Component_lblProjetName;
	public static String Component_lblProviderName;
	public static String Component_lblProviderVersion;
	public static String Component_packageNameErrorMessage;

	// フィールドフォーマット
	public static String FormatPatternSetting_Title;
	/**
	 * Keys ending in digits, like this one and FormatPatternSetting_19 or _5, are matched by name
	 * like any other. The digits imply no order.
	 */
	public static String FormatPatternSetting_1;
	public static String FormatPatternSetting_DATA_FORMATE;
	public static String FormatPatternSetting_NUMBER_FORMATE;
	public static String FormatPatternSetting_STRING_PATTERN;
	public static String FormatPatternSetting_SaveOK;
	public static String FormatPatternSetting_FormatDialog_Name;
	public static String FormatPatternSetting_19;
	public static String FormatPatternSetting_FormatDialog_Remark;
	public static String FormatDialog_TITLE;
	public static String FormatPatternSetting_FormatDialog_ERROR;
	public static String FormatPatternSetting_GroupName;
	public static String FormatPatternSetting_5;
	public static String FormatPatternSetting_ADDButton;
	public static String FormatPatternSetting_EditButton;
	public static String FormatPatternSetting_DeleteButton;

	//リクエストコントローラエンド型設定
	public static String RequestControllerEndTypeSetting_Title;
	public static String RequestControllerEndTypeSetting_Title_Message;
	public static String RequestControllerEndTypeSetting_Name;
	public static String RequestControllerEndTypeSetting_Trasaction;
	public static String RequestControllerEndTypeSetting_Remark;
	public static String InputRequestControllerEndTypeDialog_Title;
	public static String InputRequestControllerEndTypeDialog_Name_Emtpy;

	//環境設定：エントリ型定義型：フォーマットパターンダイアログ
	public static String FormatPatternSetting_FormatDialog_TITLE;

	//Flow-Controller用別環境設定：例外処理情報
	public static String FCExceptionSetting_Title;
	public static String FCExceptionSetting_Title_Message;
	public static String FCExceptionSetting_ExceptionType;
	public static String FCExceptionSetting_Name;
	public static String FCExceptionSetting_JavaClassBrowser;
	public static String InputFCExceptionDialog_Title;
	public static String InputFCExceptionDialog_Name_Emtpy;
	public static String FCExceptionSetting_JavaExceptionClassName;
	public static String FCExceptionSetting_JavascriptExceptionObjectName;
	/**
	 * This key sits among the exception-setting fields but shares the FormatPatternSetting_
	 * prefix. Where a field is declared has no effect on the value it gets.
	 */
	public static String FormatPatternSetting_FormatDialog_EMPTY;

	//XSDエディットダイアログ
	public static String XsdEditDialog_element_label;
	public static String XsdEditDialog_id_label;
	public static String XsdEditDialog_title;
	public static String XsdEditDialog_xslns_im;

	// イニシャライザ
	static {
		// This call must run before the assignments below, because it sets every declared field
		// from the bundle and would overwrite anything assigned earlier. Bundle keys with no
		// matching field are not reachable from code, so a new string needs both a key and a field
		// here.
		NLS.initializeMessages( BUNDLE_NAME, Messages.class );
		// バンドルの値より固定文字列を優先する
		Wizard_Component_Select_Buttom="選択";
		// These literals replace the loaded values for every locale, so the two labels read in
		// Japanese even when a bundle for another language is found.
		Wizard_Component_Group_Title="コンポーネント情報";
	}
}
