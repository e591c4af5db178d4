/*
 * Holds the translated user-interface strings of the code generation plug-in as public static
 * fields, which Eclipse's NLS mechanism fills once when the class is first loaded. The static
 * initializer at the end reads the properties bundle named by BUNDLE_NAME and copies each value
 * into the field whose name equals its key. Callers then just read a field, such as
 * Messages.GenComponentSource_daoComponentGen. The fields are grouped by the class-and-key prefix
 * they carry, and their values stay fixed for the rest of the session.
 */
package jp.co.eldeto.app.producer.core.codegen.I18N;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	/**
	 * Base name of the bundle, which NLS resolves to messages.properties in the I18N package, plus
	 * any variant with a locale suffix that matches the current locale; the NON-NLS marker keeps
	 * Eclipse's string externalization check from flagging this literal.
	 */
	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.core.codegen.I18N.messages";//$NON-NLS-1$
	
	/**
	 * Each field's name must match a key in the bundle exactly, case included, so renaming a field
	 * without renaming its key leaves the field holding NLS's missing-message text instead of a
	 * translation. The fields are not final because NLS assigns them through reflection, and a
	 * final field could not be set that way.
	 */
	public static String AntBuildListener_Copy;
	public static String AntBuildListener_Copy2;
	public static String AntBuildListener_Ender;
	public static String AntBuildListener_Start;
	
	/**
	 * Progress and error texts come in pairs per component kind: each ...ComponentGen key has an
	 * ...ComponentGenError companion, except ws, which has only the first; javaFileCopy and
	 * pageLayoutFile stand alone.
	 */
	public static String GenComponentSource_batchComponentGen;
	public static String GenComponentSource_batchComponentGenError;
	public static String GenComponentSource_bizComponentGen;
	public static String GenComponentSource_bizComponentGenError;
	public static String GenComponentSource_ctrComponentGen;
	public static String GenComponentSource_ctrComponentGenError;
	public static String GenComponentSource_fcComponentGen;
	public static String GenComponentSource_fcComponentGenError;
	public static String GenComponentSource_daoComponentGen;
	public static String GenComponentSource_daoComponentGenError;
	public static String GenComponentSource_javaFileCopy;
	public static String GenComponentSource_pageLayoutFile;
	public static String GenComponentSource_stComponentGen;
	public static String GenComponentSource_stComponentGenError;
	public static String GenComponentSource_vcComponentGen;
	public static String GenComponentSource_vcComponentGenError;
	public static String GenComponentSource_evtComponentGen;
	public static String GenComponentSource_evtComponentGenError;
	public static String GenComponentSource_wsComponentGen;

	/**
	 * Labels and messages for the code style selection page; the SettingButton, webService and
	 * webServiceGroup keys further down share this prefix and belong with this set.
	 */
	public static String GenerateCodeStyleSelectPage_PageName;
	public static String GenerateCodeStyleSelectPage_TITLE;
	public static String GenerateCodeStyleSelectPage_Message;
	public static String GenerateCodeStyleSelectPage_Description;
	public static String GenerateCodeStyleSelectPage_isJavaEEButton;
	public static String GenerateCodeStyleSelectPage_packagePrefixText;
	public static String GenerateCodeStyleSelectPage_ApplicationID;
	public static String GenerateCodeStyleSelectPage_subPackageComp;
	public static String GenerateCodeStyleSelectPage_serviceText;
	public static String GenerateCodeStyleSelectPage_sourceGen;
	public static String GenerateCodeStyleSelectPage_viewText;
	public static String GenerateCodeStyleSelectPage_ctrFrameworkText;
	public static String GenerateCodeStyleSelectPage_batch;
	public static String GenerateCodeStyleSelectPage_batchGroup;
	public static String GenerateCodeStyleSelectPage_bizFrameworkText;
    public static String GenerateCodeStyleSelectPage_dataFrameworkText;

	public static String GenerateCodeStyleSelectPage_errorMessage;
	
	
	public static String GenerateCodeToTempFolderWizard_Tile;
	public static String GenerateCodeToTempFolderWizard_Copy;
	public static String GenerateCodeToTempFolderWizard_copyJavaFiles;
	public static String GenerateCodeToTempFolderWizard_copyLibFiles;
	public static String GenerateCodeToTempFolderWizard_copyTemplatHtmlResourceFiles;
	public static String GenerateCodeToTempFolderWizard_createFiles;
	public static String GenerateCodeToTempFolderWizard_createSTSource;
	public static String GenerateCodeToTempFolderWizard_FileCreate;
	public static String GenerateCodeToTempFolderWizard_Folder;
	public static String GenerateCodeToTempFolderWizard_SelectComponent;
	public static String GenerateCodeToTempFolderWizard_SelectComponentGen;
	

	public static String GenerateCodeToTemplateFolderSettingPage_charset;
	public static String GenerateCodeToTemplateFolderSettingPage_desc;
	public static String GenerateCodeToTemplateFolderSettingPage_developProject;
	public static String GenerateCodeToTemplateFolderSettingPage_dialog_message;
	public static String GenerateCodeToTemplateFolderSettingPage_dialog_Title;
	public static String GenerateCodeToTemplateFolderSettingPage_encoding;
	public static String GenerateCodeToTemplateFolderSettingPage_exesits_applicaitonDevlopProject;
	public static String GenerateCodeToTemplateFolderSettingPage_close_applicaitonDevlopProject;
	public static String GenerateCodeToTemplateFolderSettingPage_existProjectButton;
	public static String GenerateCodeToTemplateFolderSettingPage_folderGenerateButton;
	public static String GenerateCodeToTemplateFolderSettingPage_kanji;
	public static String GenerateCodeToTemplateFolderSettingPage_newProjectButton;
	public static String GenerateCodeToTemplateFolderSettingPage_projectGenerateButton;
	public static String GenerateCodeToTemplateFolderSettingPage_ProjectName;
	public static String GenerateCodeToTemplateFolderSettingPage_selectProjectButton;
	public static String GenerateCodeToTemplateFolderSettingPage_setDescription;
	public static String GenerateCodeToTemplateFolderSettingPage_Title;
	public static String GenerateCodeToProjectSelectPage_Title;
	public static String GenerateCodeToProjectSelectPage_setDescription;
	
	public static String GenerateCodeToComponentSelectPage_GenCodeOption;
	
	public static String GenerateCodeToShowComponentSelectPage_Title;
	public static String GenerateCodeToShowComponentSelectPage_setDescription;
	public static String GenerateCodeToShowComponentSelectPage_setDescription_includeChild;
	
	public static String ShowComponetSelectedPage_ComponentName;
	public static String ShowComponetSelectedPage_TreeViewColumn_Name;
	
	/**
	 * Keys ending in _3 and _6 are used as they stand, and their suffixes must match the bundle
	 * entries exactly, like any other key.
	 */
	public static String SourceCodeMilddleFilesBuilder_3;
	public static String SourceCodeMilddleFilesBuilder_6;
	public static String SourceCodeMilddleFilesBuilder_Create;
	public static String SourceCodeMilddleFilesBuilder_Delete;
	public static String SourceCodeMilddleFilesBuilder_Error;
	public static String SourceCodeMilddleFilesBuilder_Error_Delete;
	
	public static String GenerateCodeStyleSelectPage_SettingButton;
	
	public static String GenerateCodeStyleSelectPage_webService;
	public static String GenerateCodeStyleSelectPage_webServiceGroup;
	
	public static String CodeGenSetting_JavaeeGroup;
	public static String CodeGenSetting_lblApplicationID;
	public static String CodeGenSetting_JavaeePackageGroup;
	public static String CodeGenSetting_lblHelperBean;
	public static String CodeGenSetting_lblService;
	public static String CodeGenSetting_lblEventCtr;
	public static String CodeGenSetting_lblEventBiz;
	public static String CodeGenSetting_lblDao;
	
	public static String ComponentSelectPage_referComponentSetting;
	public static String ComponentSelectPage_sourceLink;
	public static String ComponentSelectPage_sourceLinkGroup;
	
	public static String CountOfSelectedComponents_ComponentSearch;
	public static String CountOfSelectedComponents_ComponentSelect;
	public static String CountOfSelectedComponents_CTRComponentReferece;
	public static String CountOfSelectedComponents_CTRComponentReferSearch;
	public static String CountOfSelectedComponents_CTRComponentRelationComponentSearch;
	public static String CountOfSelectedComponents_CTRComponentSearch;
	public static String CountOfSelectedComponents_ReferSearch;
	public static String CountOfSelectedComponents_ReferSearch1;
	public static String CountOfSelectedComponents_ReferSearch2;
	public static String CountOfSelectedComponents_Search;
	public static String CountOfSelectedComponents_Search1;
	public static String CountOfSelectedComponents_STComponentRelationComponentSearch;
	public static String CountOfSelectedComponents_STComponentSearch;
	public static String CountOfSelectedComponents_STComponentSearch1;
	public static String CountOfSelectedComponents_VcComponentReferSearch;
	public static String CountOfSelectedComponents_VCComponentSearch;
	
	public static String ShowSTSelectedMenuPage_NAME_EMPTY_ERROR;
	
	static {
		// Runs once when the class is initialized, so the first read of any field loads the whole
		// bundle. A key absent from the bundle makes NLS put a missing-message placeholder into
		// its field and log a warning rather than throw, and a bundle key with no matching field
		// is never assigned anywhere.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
