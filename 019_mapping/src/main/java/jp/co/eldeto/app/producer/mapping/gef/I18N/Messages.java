/*
 * Holds the plug-in's translatable UI strings as public static fields that Eclipse NLS fills once,
 * when the class is first loaded. The static initializer passes BUNDLE_NAME and this class to
 * NLS.initializeMessages, which reads the bundle for the current locale and gives each field the
 * value whose key equals the field name. Other classes then read the fields directly; for example,
 * ConstantModel uses ConstantModel_ConstantText as the name a new constant node starts with.
 */
package jp.co.eldeto.app.producer.mapping.gef.I18N;

import org.eclipse.osgi.util.NLS;

/**
 * 国際化対応
 *
 */
public class Messages extends NLS{

    /**
     * Base name of the properties bundle: NLS looks up messages.properties in this package and its
     * locale-specific variants. The //$NON-NLS-1$ marker keeps this literal itself out of
     * translation.
     */
    private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.mapping.gef.I18N.messages"; //$NON-NLS-1$

    /**
     * Each field name must match a key in the bundle exactly, so renaming a field without renaming
     * its key leaves that field without its translated text.
     */
    public static String TreeMapping_RefershButton;

    public static String TreeMapping_RemoveAllActionName;

    public static String TreeMapping_RemoveErrorMappingActionName;

    public static String TreeMapping_RemoveFormatActionName;

    public static String TreeMapping_CreateConstantButton;

    public static String TreeMapping_DeleteButton;

    public static String TreeMapping_DeleteButton2;

    public static String TreeMapping_FormatSetAtionName;

    public static String TreeMapping_MappingGroupTitle;

    /**
     * Read by ConstantModel's constructor as the name a newly created constant node shows until
     * setName is called.
     */
    public static String ConstantModel_ConstantText;

    public static String MappingDataSelectionWizardPage_ErrorMessage;

    public static String MappingDataSelectionWizardPage_tip;

    public static String MappingDataSelectionWizardPage_Title;

    public static String MappingDataSelectionWizardPage_ViewerText;

    public static String MappingDataSelectionWizardPage_ViewerTitle;

    public static String MappingEditWizardPage_NeedSaveMessageAfter;

    public static String MappingEditWizardPage_NeedSaveMessageBefore;

    public static String MappingEditWizardPage_Title;

    public static String MethodModel_MethodText;

    public static String FormatPatternSelectDialog_GroupTitle;

    public static String FormatPatternSelectDialog_LableText;

    public static String FormatPatternSelectDialog_Tip;

    public static String FormatPatternSelectDialog_Title;

    public static String FormatPatternSetting_DATA_FORMATE;

    public static String FormatPatternSetting_NUMBER_FORMATE;

    public static String FormatPatternSetting_STRING_PATTERN;

    public static String IFMMappingInfoTab_FormatId;

    public static String IFMMappingInfoTab_BeforeAdviceId;

    public static String IFMMappingInfoTab_ErrorTableConstantTypeMessage;

    public static String IFMMappingInfoTab_ErrorTableErrorMessage;

    public static String IFMMappingInfoTab_ErrorTableReeorTypeText;

    public static String IFMMappingInfoTab_ErrorTableRelation;

    public static String IFMMappingInfoTab_ErrorTableSourceIdColumnText;

    public static String IFMMappingInfoTab_ErrorTabTitle;

    public static String IFMMappingInfoTab_MappingTab;

    public static String IFMMappingInfoTab_ReeorTableMappingTypeMessage;

    public static String IFMMappingInfoTab_SourceID;

    public static String IFMMappingInfoTab_SourceName;

    public static String IFMMappingInfoTab_SourceType;

    public static String IFMMappingInfoTab_TargetName;

    public static String IFMMappingInfoTab_targetID;

    public static String IFMMappingInfoTab_targetType;

    public static String IFMMappingInfoTab_Title;

    public static String IFMMappingInfoTab_WarningColumnName;

    public static String IFMMappingInfoTab_WarningTab;

    public static String IFMOperationForm_LeftGroupName;

    public static String IFMOperationForm_RightGroupName;

    public static String IFMToolBar_CollapseAllButton;

    public static String IFMToolBar_ConfirmMessage1;

    public static String IFMToolBar_ConfirmMessage2;

    public static String IFMToolBar_ConfirmTitle;

    public static String IFMToolBar_ExpandAllButton;

    public static String IFMToolBar_RemoveAllButton;

    public static String IFMToolBar_RemoveErrorButton;

    public static String LeftViewLabelProvider_NotSetMessage;

    public static String LeftViewLabelProvider_SetedMessage;

    /**
     * Private so that the class is only used through its static fields.
     */
    private Messages(){
    }

    static{
        // Runs before any field can be read, so the fields are already populated when other code
        // first uses them.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
