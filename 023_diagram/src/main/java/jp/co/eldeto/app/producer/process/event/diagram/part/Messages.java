package jp.co.eldeto.app.producer.process.event.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	private Messages() {
	}

	/**
	 * @generated
	 */
	public static String App_producer_processCreationWizardTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processCreationWizard_DiagramModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processCreationWizard_DiagramModelFilePageDescription;

	/**
	 * @generated
	 */
	public static String App_producer_processCreationWizardOpenEditorError;

	/**
	 * @generated
	 */
	public static String App_producer_processCreationWizardCreationError;

	/**
	 * @generated
	 */
	public static String App_producer_processCreationWizardPageExtensionError;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditorUtil_CreateDiagramProgressTask;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditorUtil_CreateDiagramCommandLabel;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_isModifiable;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_handleElementContentChanged;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_IncorrectInputError;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_NoDiagramInResourceError;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_DiagramLoadingError;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_UnsynchronizedFileSaveError;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_SaveDiagramTask;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_SaveNextResourceTask;

	/**
	 * @generated
	 */
	public static String App_producer_processDocumentProvider_SaveAsOperation;

	/**
	 * @generated
	 */
	public static String App_producer_processInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String App_producer_processInitDiagramFileAction_InitDiagramFileWizardTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processInitDiagramFileAction_OpenModelFileDialogTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_CreationPageName;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_CreationPageTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_CreationPageDescription;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageName;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageDescription;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_InitDiagramCommand;

	/**
	 * @generated
	 */
	public static String App_producer_processNewDiagramFileWizard_IncorrectRootError;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditor_SavingDeletedFile;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditor_SaveAsErrorTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditor_SaveAsErrorMessage;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditor_SaveErrorTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processDiagramEditor_SaveErrorMessage;

	/**
	 * @generated
	 */
	public static String App_producer_processElementChooserDialog_SelectModelElementTitle;
	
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
	public static String Process1Group_title;

	/**
	 * @generated
	 */
	public static String DirectedEdge1CreationTool_title;

	/**
	 * @generated
	 */
	public static String DirectedEdge1CreationTool_desc;

	/**
	 * @generated
	 */
	public static String StartElement2CreationTool_title;

	/**
	 * @generated
	 */
	public static String StartElement2CreationTool_desc;

	/**
	 * @generated
	 */
	public static String EndElement3CreationTool_title;

	/**
	 * @generated
	 */
	public static String EndElement3CreationTool_desc;

	/**
	 * @generated
	 */
	public static String CtrElement4CreationTool_title;

	/**
	 * @generated
	 */
	public static String CtrElement4CreationTool_desc;

	/**
	 * @generated
	 */
	public static String CommandName_OpenDiagram;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_EventComponent_79_links;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_StartElement_1001_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_StartElement_1001_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_EndElement_1002_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_EndElement_1002_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_CtrElement_1003_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_CtrElement_1003_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DirectedEdge_3001_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DirectedEdge_3001_source;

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
	public static String App_producer_processModelingAssistantProviderTitle;

	/**
	 * @generated
	 */
	public static String App_producer_processModelingAssistantProviderMessage;
	
	/**
	 * @generated
	 */
	public static String EventDiagramEditorSectionPart_processPage;
	
	/**
	 * @generated
	 */
	public static String EventDiagramEditorSectionPart_interface;
	
	/**
	 * @generated
	 */
	public static String EventDiagramEditorSectionPart_inputInterface;
	
	/**
	 * @generated
	 */
	public static String EventDiagramEditorSectionPart_outputInterface;
	
	public static String EVMFILE_CANNOT_OPEN_REASON;
	public static String EVMFILE_CANNOT_OPEN_CANNOT_FIND_CONNECTION;
	public static String EVMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_CONNECTION;
	public static String EVMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_CONNECTION;
	public static String EVMFILE_CANNOT_OPEN_NOT_SET_SOURCE_COMPONENT;
	public static String EVMFILE_CANNOT_OPEN_NOT_SET_TARGET_COMPONENT;
	public static String EVMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_COMPONENT;
	public static String EVMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_COMPONENT;

	/**
	 * @generated
	 */
	static {
		initializeMessages(
				"messages", Messages.class); //$NON-NLS-1$
	}

}
