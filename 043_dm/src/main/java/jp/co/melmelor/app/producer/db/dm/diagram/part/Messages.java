package jp.co.melmelor.app.producer.db.dm.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	static {
		NLS.initializeMessages("messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Messages() {
	}

	/**
	 * @generated
	 */
	public static String DMCreationWizardTitle;

	/**
	 * @generated
	 */
	public static String DMCreationWizard_DiagramModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String DMCreationWizard_DiagramModelFilePageDescription;

	/**
	 * @generated
	 */
	public static String DMCreationWizardOpenEditorError;

	/**
	 * @generated
	 */
	public static String DMCreationWizardCreationError;

	/**
	 * @generated
	 */
	public static String DMCreationWizardPageExtensionError;

	/**
	 * @generated
	 */
	public static String DMCreationWizardPageFileNameError;

	/**
	 * @generated
	 */
	public static String DMDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String DMDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String DMDiagramEditorUtil_CreateDiagramProgressTask;

	/**
	 * @generated
	 */
	public static String DMDiagramEditorUtil_CreateDiagramCommandLabel;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_isModifiable;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_handleElementContentChanged;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_IncorrectInputError;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_NoDiagramInResourceError;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_DiagramLoadingError;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_UnsynchronizedFileSaveError;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_SaveDiagramTask;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_SaveNextResourceTask;

	/**
	 * @generated
	 */
	public static String DMDocumentProvider_SaveAsOperation;

	/**
	 * @generated
	 */
	public static String DMInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String DMInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String DMInitDiagramFileAction_InitDiagramFileWizardTitle;

	/**
	 * @generated
	 */
	public static String DMInitDiagramFileAction_OpenModelFileDialogTitle;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_CreationPageName;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_CreationPageTitle;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_CreationPageDescription;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_RootSelectionPageName;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_RootSelectionPageTitle;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_RootSelectionPageDescription;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_InitDiagramCommand;

	/**
	 * @generated
	 */
	public static String DMNewDiagramFileWizard_IncorrectRootError;

	/**
	 * @generated
	 */
	public static String DMDiagramEditor_SavingDeletedFile;

	/**
	 * @generated
	 */
	public static String DMDiagramEditor_SaveAsErrorTitle;

	/**
	 * @generated
	 */
	public static String DMDiagramEditor_SaveAsErrorMessage;

	/**
	 * @generated
	 */
	public static String DMDiagramEditor_SaveErrorTitle;

	/**
	 * @generated
	 */
	public static String DMDiagramEditor_SaveErrorMessage;

	/**
	 * @generated
	 */
	public static String DMElementChooserDialog_SelectModelElementTitle;

	/**
	 * @generated
	 */
	public static String ModelElementSelectionPageMessage;

	/**
	 * @generated
	 */
	public static String ValidateActionMessage;

	/**
	 * @generated
	 */
	public static String Dm1Group_title;

	/**
	 * @generated
	 */
	public static String Entity1CreationTool_title;

	/**
	 * @generated
	 */
	public static String Entity1CreationTool_desc;

	/**
	 * @generated
	 */
	public static String View2CreationTool_title;

	/**
	 * @generated
	 */
	public static String View2CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DependentRelationship3CreationTool_title;

	/**
	 * @generated
	 */
	public static String DependentRelationship3CreationTool_desc;

	/**
	 * @generated
	 */
	public static String IndependentRelationship4CreationTool_title;

	/**
	 * @generated
	 */
	public static String IndependentRelationship4CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ManyToManyRelationship5CreationTool_title;

	/**
	 * @generated
	 */
	public static String ManyToManyRelationship5CreationTool_desc;

	/**
	 * @generated
	 */
	public static String Subrelationship6CreationTool_title;

	/**
	 * @generated
	 */
	public static String Subrelationship6CreationTool_desc;

	/**
	 * @generated
	 */
	public static String Reference7CreationTool_title;

	/**
	 * @generated
	 */
	public static String Reference7CreationTool_desc;

	/**
	 * @generated
	 */
	public static String CommandName_OpenDiagram;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DataModelDiagram_79_links;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Entity_1001_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Entity_1001_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_View_1002_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Reference_3001_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Reference_3001_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_IndependentRelationship_3002_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_IndependentRelationship_3002_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ManyToManyRelationship_3003_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ManyToManyRelationship_3003_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DependentRelationship_3004_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DependentRelationship_3004_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Subrelationship_3005_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Subrelationship_3005_source;

	/**
	 * @generated
	 */
	public static String NavigatorActionProvider_OpenDiagramActionName;

	/**
	 * @generated
	 */
	public static String AbstractParser_UnexpectedValueTypeMessage;

	/**
	 * @generated
	 */
	public static String AbstractParser_WrongStringConversionMessage;

	/**
	 * @generated
	 */
	public static String AbstractParser_UnknownLiteralMessage;

	/**
	 * @generated
	 */
	public static String MessageFormatParser_InvalidInputError;

	/**
	 * @generated
	 */
	public static String DMModelingAssistantProviderTitle;

	/**
	 * @generated
	 */
	public static String DMModelingAssistantProviderMessage;
}
