/*
 * Holds the plugin's user-facing texts as public static String fields and fills them from a
 * properties bundle when the class is initialized. The static block passes the bundle base name
 * and this class to NLS.initializeMessages. That call reads the properties file for the current
 * locale and writes each value into the field whose name equals the property key. Callers read the
 * fields directly, and the first read of any static field here triggers class initialization, so
 * values are loaded before first use. No instance is created, and the class keeps no state beyond
 * these fields.
 */
package jp.co.eldeto.app.producer.ctr.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * All loading logic lives in the NLS base class; this subclass supplies only the bundle name and
 * the set of fields that NLS inspects by reflection. Adding a message means adding both a field
 * here and a key with the same name to the properties file.
 */
public class Messages extends NLS {
    /**
     * Base name handed to NLS. It has no package path, so the file is resolved as
     * messages.properties at the root of this class's class loader, not beside the class. For
     * locale ja_JP the lookup tries messages_ja_JP.properties, then messages_ja.properties, then
     * messages.properties, and a value from the more specific file takes precedence. The trailing
     * marker tells Eclipse's externalization check that this literal is not display text.
     */
    private static final String BUNDLE_NAME = "messages"; //$NON-NLS-1$

    /**
     * Initializes messages.
     */
    static {
        // Runs once during class initialization, and the JVM finishes it before any static field
        // of this class can be read, so no caller sees an unloaded field. A field whose key is
        // absent from the properties file receives a placeholder text naming that key instead of
        // staying null, so display code never gets null for a forgotten entry.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * No instance of this class can be created.
     */
    private Messages() {
        // empty block
    }

    /**
     * From here on, each field is matched to a property by its exact, case-sensitive name. Fields
     * must stay public, static and non-final, because NLS assigns them reflectively. A final field
     * with a constant initializer would be inlined into callers, so they would never see the
     * loaded text.
     */
    public static String App_producer_ctrCreationWizardTitle;

    /**
     * NLS matches by name alone, so the order and grouping of fields has no effect. The two
     * DAOCreationWizard keys placed among the ctr wizard keys load exactly as they would anywhere
     * else in the class.
     */
    public static String App_producer_ctrCreationWizard_DiagramModelFilePageTitle;
    public static String App_producer_ctrCreationWizard_DiagramModelFilePageDescription;
    public static String App_producer_DAOCreationWizard_DiagramModelFilePageTitle;
    public static String App_producer_DAOCreationWizard_DiagramModelFilePageDescription;
    /**
     * These error keys are plain strings like the rest. This class applies no formatting, so each
     * value reaches its reader exactly as stored in the properties file, after the usual
     * properties unescaping.
     */
    public static String App_producer_ctrCreationWizardOpenEditorError;
    public static String App_producer_ctrCreationWizardCreationError;
    public static String App_producer_ctrCreationWizardPageExtensionError;

    /**
     * There is one copy of each field per loaded class. Any code that assigns to a field would
     * change that text for every later reader in the same class loader.
     */
    public static String App_producer_ctrDiagramEditorUtil_OpenModelResourceErrorDialogTitle;
    public static String App_producer_ctrDiagramEditorUtil_OpenModelResourceErrorDialogMessage;
    public static String App_producer_ctrDiagramEditorUtil_CreateDiagramProgressTask;
    public static String App_producer_ctrDiagramEditorUtil_CreateDiagramCommandLabel;

    /**
     * Document-provider texts. Nothing here ties a key to the code that uses it, so removing a
     * field breaks compilation at its callers, while removing only the property silently yields
     * the placeholder text.
     */
    public static String App_producer_ctrDocumentProvider_isModifiable;
    public static String App_producer_ctrDocumentProvider_handleElementContentChanged;
    public static String App_producer_ctrDocumentProvider_IncorrectInputError;
    public static String App_producer_ctrDocumentProvider_NoDiagramInResourceError;
    public static String App_producer_ctrDocumentProvider_DiagramLoadingError;
    public static String App_producer_ctrDocumentProvider_UnsynchronizedFileSaveError;
    /**
     * SaveDiagramTask and SaveNextResourceTask are separate keys, so each task label can be
     * translated independently.
     */
    public static String App_producer_ctrDocumentProvider_SaveDiagramTask;
    public static String App_producer_ctrDocumentProvider_SaveNextResourceTask;
    public static String App_producer_ctrDocumentProvider_SaveAsOperation;

    /**
     * A key that exists in the properties file but has no matching field here has no slot to fill,
     * so it can never be read through this class.
     */
    public static String App_producer_ctrInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;
    public static String App_producer_ctrInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;
    public static String App_producer_ctrInitDiagramFileAction_InitDiagramFileWizardTitle;
    public static String App_producer_ctrInitDiagramFileAction_OpenModelFileDialogTitle;

    /**
     * Keys for the pages of the new-diagram-file wizard. Each field maps to exactly one property,
     * so two page elements with the same wording still need two keys.
     */
    public static String App_producer_ctrNewDiagramFileWizard_CreationPageName;
    public static String App_producer_ctrNewDiagramFileWizard_CreationPageTitle;
    public static String App_producer_ctrNewDiagramFileWizard_CreationPageDescription;
    public static String App_producer_ctrNewDiagramFileWizard_RootSelectionPageName;
    public static String App_producer_ctrNewDiagramFileWizard_RootSelectionPageTitle;
    public static String App_producer_ctrNewDiagramFileWizard_RootSelectionPageDescription;
    /**
     * The selection title, no-selection message and invalid-selection message are three separate
     * keys, so every state needs its own entry in each locale file.
     */
    public static String App_producer_ctrNewDiagramFileWizard_RootSelectionPageSelectionTitle;
    public static String App_producer_ctrNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;
    public static String App_producer_ctrNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;
    public static String App_producer_ctrNewDiagramFileWizard_InitDiagramCommand;
    public static String App_producer_ctrNewDiagramFileWizard_IncorrectRootError;

    /**
     * Titles and messages for save and save-as errors are separate keys, so a dialog reads one
     * field for its title and another for its body.
     */
    public static String App_producer_ctrDiagramEditor_SavingDeletedFile;
    public static String App_producer_ctrDiagramEditor_SaveAsErrorTitle;
    public static String App_producer_ctrDiagramEditor_SaveAsErrorMessage;
    public static String App_producer_ctrDiagramEditor_SaveErrorTitle;
    public static String App_producer_ctrDiagramEditor_SaveErrorMessage;

    /**
     * A group with a single key is handled exactly like the larger groups, because initialization
     * walks every qualifying field regardless of grouping.
     */
    public static String App_producer_ctrElementChooserDialog_SelectModelElementTitle;

    /**
     * These two keys carry no App_producer prefix. NLS imposes no naming scheme, so a prefix
     * matters only as part of the exact key text.
     */
    public static String ModelElementSelectionPageMessage;
    public static String ValidateActionMessage;

    /**
     * The Group and CreationTool keys come in _title and _desc pairs. Each half is its own
     * property, so adding an entry needs both keys in the properties file, or the missing half
     * shows the placeholder text.
     */
    public static String Ctr1Group_title;

    public static String Ctr1Group_desc;

    public static String Interface2Group_title;

    public static String Interface2Group_desc;

    public static String Exception3Group_title;

    public static String Exception3Group_desc;

    /**
     * The digit inside each tool name is part of its key and must match exactly.
     * Starter1CreationTool_title would not pick up a property spelled Starter1CreationTool_Title,
     * because matching is case-sensitive.
     */
    public static String Starter1CreationTool_title;

    public static String Starter1CreationTool_desc;

    public static String Ender2CreationTool_title;

    public static String Ender2CreationTool_desc;

    public static String Control3CreationTool_title;

    public static String Control3CreationTool_desc;

    public static String For4CreationTool_title;

    public static String For4CreationTool_desc;

    public static String ElseIF5CreationTool_title;

    public static String ElseIF5CreationTool_desc;

    public static String While6CreationTool_title;

    public static String While6CreationTool_desc;

    public static String Else7CreationTool_title;

    public static String Else7CreationTool_desc;

    /**
     * Capitalization such as IF8 and ElseIF5 belongs to the key, so the properties entry must use
     * the same capitals.
     */
    public static String IF8CreationTool_title;

    public static String IF8CreationTool_desc;

    public static String Sign9CreationTool_title;

    public static String Sign9CreationTool_desc;

    public static String Group10CreationTool_title;

    public static String Group10CreationTool_desc;

    public static String ItemDefine11CreationTool_title;

    public static String ItemDefine11CreationTool_desc;

    public static String Relation12CreationTool_title;

    public static String Relation12CreationTool_desc;

    /**
     * The digits restart from 1 in this run and again at Finally1CreationTool. Uniqueness comes
     * from the whole field name, not the digit.
     */
    public static String FunctionComponent1CreationTool_title;

    public static String FunctionComponent1CreationTool_desc;

    public static String BizProcessControllerComponent2CreationTool_title;

    public static String BizProcessControllerComponent2CreationTool_desc;

    public static String DaoComponent3CreationTool_title;

    public static String DaoComponent3CreationTool_desc;

    public static String Finally1CreationTool_title;

    public static String Finally1CreationTool_desc;

    public static String TRY2CreationTool_title;

    public static String TRY2CreationTool_desc;

    public static String Catch3CreationTool_title;

    public static String Catch3CreationTool_desc;

    /**
     * Compartment titles exist in two forms, with and without the 2 before EditPart, for example
     * ForForCompartmentEditPart_title and ForForCompartment2EditPart_title. They are independent
     * keys, so editing one text leaves the other unchanged.
     */
    public static String ForForCompartmentEditPart_title;

    public static String ForForCompartment2EditPart_title;

    public static String CatchCatchCompartmentEditPart_title;

    public static String ControlControlCompartmentEditPart_title;

    public static String ElseElseCompartmentEditPart_title;

    public static String ElseIFElseIFCompartmentEditPart_title;

    public static String FinallyFinallyCompartmentEditPart_title;

    public static String IFIFCompartmentEditPart_title;

    public static String TRYTryCompartmentEditPart_title;

    public static String WhileWhileCompartmentEditPart_title;

    /**
     * The second set of compartment keys does not follow the same order as the first set. Order is
     * irrelevant to loading, so the sets do not need to be aligned.
     */
    public static String IFIFCompartment2EditPart_title;

    public static String CatchCatchCompartment2EditPart_title;

    public static String TRYTryCompartment2EditPart_title;

    public static String ElseIFElseIFCompartment2EditPart_title;

    public static String ElseElseCompartment2EditPart_title;

    public static String FinallyFinallyCompartment2EditPart_title;

    public static String WhileWhileCompartment2EditPart_title;

    public static String ControlControlCompartment2EditPart_title;

    /**
     * Single command label, loaded and read like every other field.
     */
    public static String CommandName_OpenDiagram;

    /**
     * Navigator group keys embed a number in each name. The same element word can appear with two
     * numbers, for example For_1002 and For_2001, and each such name is a separate pair of keys
     * with its own texts.
     */
    public static String NavigatorGroupName_BizProcessControllerComponent_79_links;

    /**
     * Each element has an incominglinks key and an outgoinglinks key. The properties file needs
     * both, or the missing direction shows the placeholder text.
     */
    public static String NavigatorGroupName_DaoComponentElement_1001_incominglinks;

    public static String NavigatorGroupName_DaoComponentElement_1001_outgoinglinks;

    public static String NavigatorGroupName_For_1002_incominglinks;

    public static String NavigatorGroupName_For_1002_outgoinglinks;

    public static String NavigatorGroupName_Group_1003_incominglinks;

    public static String NavigatorGroupName_Group_1003_outgoinglinks;

    public static String NavigatorGroupName_IF_1004_incominglinks;

    public static String NavigatorGroupName_IF_1004_outgoinglinks;

    public static String NavigatorGroupName_BizProcessControllerComponentElement_1005_incominglinks;

    public static String NavigatorGroupName_BizProcessControllerComponentElement_1005_outgoinglinks;

    public static String NavigatorGroupName_Catch_1006_incominglinks;

    public static String NavigatorGroupName_Catch_1006_outgoinglinks;

    public static String NavigatorGroupName_Sign_1007_incominglinks;

    public static String NavigatorGroupName_Sign_1007_outgoinglinks;

    public static String NavigatorGroupName_TRY_1008_incominglinks;

    public static String NavigatorGroupName_TRY_1008_outgoinglinks;

    public static String NavigatorGroupName_ElseIF_1009_incominglinks;

    public static String NavigatorGroupName_ElseIF_1009_outgoinglinks;

    public static String NavigatorGroupName_Else_1010_incominglinks;

    public static String NavigatorGroupName_Else_1010_outgoinglinks;

    public static String NavigatorGroupName_Finally_1011_incominglinks;

    public static String NavigatorGroupName_Finally_1011_outgoinglinks;

    public static String NavigatorGroupName_FunctionComponentElement_1012_incominglinks;

    public static String NavigatorGroupName_FunctionComponentElement_1012_outgoinglinks;

    public static String NavigatorGroupName_StarterElement_1013_incominglinks;

    public static String NavigatorGroupName_StarterElement_1013_outgoinglinks;

    public static String NavigatorGroupName_EnderElement_1014_incominglinks;

    public static String NavigatorGroupName_EnderElement_1014_outgoinglinks;

    public static String NavigatorGroupName_While_1015_incominglinks;

    public static String NavigatorGroupName_While_1015_outgoinglinks;

    public static String NavigatorGroupName_Control_1016_incominglinks;

    public static String NavigatorGroupName_Control_1016_outgoinglinks;

    /**
     * This second run repeats many element words from the run above with different numbers.
     * Because whole names differ, a translation added for one run does not cover the other.
     */
    public static String NavigatorGroupName_For_2001_incominglinks;

    public static String NavigatorGroupName_For_2001_outgoinglinks;

    public static String NavigatorGroupName_BizProcessControllerComponentElement_2002_incominglinks;

    public static String NavigatorGroupName_BizProcessControllerComponentElement_2002_outgoinglinks;

    public static String NavigatorGroupName_Catch_2003_incominglinks;

    public static String NavigatorGroupName_Catch_2003_outgoinglinks;

    public static String NavigatorGroupName_Control_2004_incominglinks;

    public static String NavigatorGroupName_Control_2004_outgoinglinks;

    public static String NavigatorGroupName_Else_2005_incominglinks;

    public static String NavigatorGroupName_Else_2005_outgoinglinks;

    public static String NavigatorGroupName_DaoComponentElement_2006_incominglinks;

    public static String NavigatorGroupName_DaoComponentElement_2006_outgoinglinks;

    public static String NavigatorGroupName_ElseIF_2007_incominglinks;

    public static String NavigatorGroupName_ElseIF_2007_outgoinglinks;

    public static String NavigatorGroupName_EnderElement_2008_incominglinks;

    public static String NavigatorGroupName_EnderElement_2008_outgoinglinks;

    public static String NavigatorGroupName_Finally_2009_incominglinks;

    public static String NavigatorGroupName_Finally_2009_outgoinglinks;

    public static String NavigatorGroupName_FunctionComponentElement_2010_incominglinks;

    public static String NavigatorGroupName_FunctionComponentElement_2010_outgoinglinks;

    public static String NavigatorGroupName_Group_2011_incominglinks;

    public static String NavigatorGroupName_Group_2011_outgoinglinks;

    public static String NavigatorGroupName_IF_2012_incominglinks;

    public static String NavigatorGroupName_IF_2012_outgoinglinks;

    public static String NavigatorGroupName_Sign_2013_incominglinks;

    public static String NavigatorGroupName_Sign_2013_outgoinglinks;

    public static String NavigatorGroupName_TRY_2014_incominglinks;

    public static String NavigatorGroupName_TRY_2014_outgoinglinks;

    public static String NavigatorGroupName_While_2015_incominglinks;

    public static String NavigatorGroupName_While_2015_outgoinglinks;

    /**
     * The Relation entry is keyed by _target and _source rather than by incoming and outgoing
     * links, so its properties keys must use those suffixes.
     */
    public static String NavigatorGroupName_Relation_3001_target;

    public static String NavigatorGroupName_Relation_3001_source;

    public static String NavigatorActionProvider_OpenDiagramActionName;

    /**
     * Parser messages. They are not loaded separately from the others, because the single static
     * block fills every field in one pass.
     */
    public static String AbstractParser_UnexpectedValueTypeMessage;

    public static String AbstractParser_WrongStringConversionMessage;

    public static String AbstractParser_UnknownLiteralMessage;

    public static String MessageFormatParser_InvalidInputError;

    /**
     * Title and message for the modeling assistant are two keys read independently.
     */
    public static String App_producer_ctrModelingAssistantProviderTitle;

    public static String App_producer_ctrModelingAssistantProviderMessage;
    /**
     * Keys for the Biz creation wizard, including page validation errors. Each error text is a
     * separate property, so every validation case must have its own entry.
     */
    public static String App_producer_ctrBizCreationWizardTitle;
    public static String App_producer_ctrBizCreationWizard_DiagramModelFilePageTitle;
    public static String App_producer_ctrBizCreationWizard_DiagramModelFilePageDescription;
    public static String App_producer_ctrBizCreationWizardPageIDError;
    public static String App_producer_ctrBizCreationWizardPageFileNameError;
    public static String App_producer_ctrBizCreationWizardPageFileExtension;
    public static String App_producer_ctrBizCreationWizardPagePathError;
    public static String App_producer_ctrBizCreationWizardPageDefaultPathError;

    /**
     * A single key with no dialog or page suffix, loaded like all the others.
     */
    public static String App_producer_ctrCreateCtrDiagramStartElement;

    /**
     * Field names must match their properties keys character for character, in the spelling used
     * here, for example DescritonLabel. Changing the spelling on only one side leaves the field
     * with the placeholder text.
     */
    public static String App_producer_ctrPropertySection_description_AddButton;
    public static String App_producer_ctrPropertySection_description_RemoveButton;
    public static String App_producer_ctrPropertySection_description_DescritonLabel;
    public static String App_producer_ctrPropertySection_description_MessageDialogTitle;
    public static String App_producer_ctrPropertySection_description_MessageDialogText;
    public static String App_producer_ctrPropertySection_description_AddNewDialogText;
    public static String App_producer_ctrPropertySection_conditions_ExpressionLabel;
    public static String App_producer_ctrPropertySection_conditions_JavaTabItemName;
    public static String App_producer_ctrPropertySection_conditions_ScriptTabItemName;
    public static String App_producer_ctrPropertySection_conditions_EditButton;
    /**
     * ExpressionEditDialog keys follow the same one-field-per-property rule. A dialog with several
     * labels reads several fields.
     */
    public static String App_producer_ctrPropertySection_ExpressionEditDialog_DialogText;
    public static String App_producer_ctrPropertySection_ExpressionEditDialog_GroupName;
    public static String App_producer_ctrPropertySection_ExpressionEditDialog_VariableButtonText;
    public static String App_producer_ctrPropertySection_ExpressionEditDialog_VariableShellText;
    public static String App_producer_ctrPropertySection_ExpressionEditDialog_TreeGroupText;
    public static String App_producer_ctrPropertySection_InterfaceTreeViewer_ImportButton;
    public static String App_producer_ctrPropertySection_InterfaceTreeViewer_DeleteButton;
    public static String App_producer_ctrPropertySection_InterfaceTreeViewer_MoveUpButton;
    public static String App_producer_ctrPropertySection_InterfaceTreeViewer_MoveDownButton;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_NewShellText;
    /**
     * VaribaleLabel is matched literally, so its properties key must carry the same letters.
     */
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_VaribaleLabel;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_SubmitModelVariableText;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_ViewModelVariableText;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_MatchesLabel;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_Group;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_PrimButton;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_PlatformButton;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_SchemaButton;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_IsArrayListButton;
    /**
     * variableNameEmpty and variableInvalidate begin in lower case, unlike their neighbours, and
     * the properties keys must keep that case.
     */
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_variableNameEmpty;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_variableInvalidate;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_importError;
    public static String App_producer_ctrPropertySection_InterfaceImportDialog_ImportErrorMessage;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_OpenButton;
    /**
     * platformList keys sit under the VariableTypeTreeViewer prefix, and their full dotted-free
     * names are the keys.
     */
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_platformList_AddButton;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_AddInputDialogTitle;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_AddInputDialogLabel;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_platformList_Add_ValidItem;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_platformList_EditButton;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_platformList_Edit_ErrorTitle;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_platformList_Edit_ErrorMessage;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_EditInputDialogTitle;
    public static String App_producer_ctrPropertySection_VariableTypeTreeViewer_EditInputDialogLabel;
    /**
     * OutputVariableLable and InputVariableLable are spelled this way in their keys, so
     * translators' files must use the same spelling.
     */
    public static String App_producer_ctrPropertySection_InterfacePropertySection_OutputVariableLable;
    public static String App_producer_ctrPropertySection_InterfacePropertySection_InputVariableLable;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_ExpressionLabel;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_JavaTabItem;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_ScriptTabItem;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_GroupForImport;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_ItemSettingDescription;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_GroupFor;
    public static String App_producer_ctrPropertySection_WhileConditionsPropertySection_GroupFor;
    /**
     * StartConditon, EndConditon and StepConditon are matched exactly as written, like every other
     * key.
     */
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_StartConditon;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_RepeatElement;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_EndConditon;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_StepConditon;
    public static String App_producer_ctrPropertySection_ForConditionsPropertySection_EditButton;
    /**
     * Transition type items are numbered Item1 and Item2 as separate keys, so each choice is
     * translated on its own.
     */
    public static String App_producer_ctrPropertySection_DiagramAttributePropertySection_TransitionLabelName;
    public static String App_producer_ctrPropertySection_DiagramAttributePropertySection_TransitionType_Item1;
    public static String App_producer_ctrPropertySection_DiagramAttributePropertySection_TransitionType_Item2;
    /**
     * Single key outside the property-section and multiPage groups.
     */
    public static String App_producer_referenceComponent_Variable;
    /**
     * Keys for the multiPage section part. EventListerFactorySetting and EventListenerFactory
     * differ in spelling and are unrelated keys, each needing its own property.
     */
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_AutoTransition;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EmptyLabel;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventKey;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventKeySetting;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerClass;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerFactory;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerFactoryClassSelect;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerFactorySelect;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerLabel;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerSelect;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListenerSetting;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_EventListerFactorySetting;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_inputInterface;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_interface;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_JavaEEComp;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_ManuTransition;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_outputInterface;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_Select;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_SelectButton;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_SourceGen;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_Transition;
    public static String App_producer_multiPage_ctrDiagramEditorSectionPart_TransitionManage;
    /**
     * Keys for the ConditionsForForPropertySection texts, which use a prefix without App_producer.
     */
    public static String ConditionsForForPropertySection_express;
    public static String ConditionsForForPropertySection_InitialValue;
    /**
     * ItemVarible_NOT_GOOD here and itemVarible_NOT_GOOD further down differ only in the case of
     * the first letter. Java names and properties keys are both case-sensitive, so they are two
     * fields with two separate properties, and mixing them up at a call site shows the other text.
     */
    public static String ConditionsForForPropertySection_ItemVarible_NOT_GOOD;
    /**
     * NOT_GOOD, NOT_GOOD2 and NOT_GOOD3 are three distinct keys, each requiring its own properties
     * entry.
     */
    public static String ConditionsForForPropertySection_initialValue_NOT_GOOD;
    public static String ConditionsForForPropertySection_initialValue_NOT_GOOD2;
    public static String ConditionsForForPropertySection_initialValue_NOT_GOOD3;
    public static String ConditionsForForPropertySection_itemType;
    public static String ConditionsForForPropertySection_itemVarible;
    public static String ConditionsForForPropertySection_itemVarible_NOT_GOOD;
    public static String ConditionsForForPropertySection_SELECT;
    public static String ConditionsForForPropertySection_type;
    public static String ConditionsForForPropertySection_VaribleName;
    public static String ConditionsForForPropertySection_VaribleName_NOT_GOOD;
    /**
     * TAB_JAVAEE and TAB_SCRIPT are upper-case keys and must appear that way in the properties
     * file.
     */
    public static String ConditionsForForPropertySection_TAB_JAVAEE;
    public static String ConditionsForForPropertySection_TAB_SCRIPT;
    /**
     * Adding a key after these needs nothing else in this class, because the static block picks up
     * every public static non-final String field.
     */
    public static String MultiInterfaceComposite_Column_Name;
    public static String MultiInterfaceComposite_Column_Type;
}
