package jp.co.eldeto.app.producer.process.soap.diagram.part;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	
	/**
	 * @generated
	 */
	
	static {
		NLS.initializeMessages("messages", Messages.class);
	}


	public static String App_producer_processCreationWizardTitle;

	public static String App_producer_processCreationWizard_DiagramModelFilePageTitle;

	public static String App_producer_processCreationWizard_DiagramModelFilePageDescription;

	public static String App_producer_processCreationWizardOpenEditorError;

	public static String App_producer_processCreationWizardCreationError;

	public static String App_producer_processCreationWizardPageExtensionError;

	public static String App_producer_processDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	public static String App_producer_processDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	public static String App_producer_processDiagramEditorUtil_CreateDiagramProgressTask;

	public static String App_producer_processDiagramEditorUtil_CreateDiagramCommandLabel;

	public static String App_producer_processDocumentProvider_isModifiable;

	public static String App_producer_processDocumentProvider_handleElementContentChanged;

	public static String App_producer_processDocumentProvider_IncorrectInputError;

	public static String App_producer_processDocumentProvider_NoDiagramInResourceError;

	public static String App_producer_processDocumentProvider_DiagramLoadingError;

	public static String App_producer_processDocumentProvider_UnsynchronizedFileSaveError;

	public static String App_producer_processDocumentProvider_SaveDiagramTask;

	public static String App_producer_processDocumentProvider_SaveNextResourceTask;

	public static String App_producer_processDocumentProvider_SaveAsOperation;

	public static String App_producer_processInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

	public static String App_producer_processInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

	public static String App_producer_processInitDiagramFileAction_InitDiagramFileWizardTitle;

	public static String App_producer_processInitDiagramFileAction_OpenModelFileDialogTitle;

	public static String App_producer_processNewDiagramFileWizard_CreationPageName;

	public static String App_producer_processNewDiagramFileWizard_CreationPageTitle;

	public static String App_producer_processNewDiagramFileWizard_CreationPageDescription;

	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageName;

	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageTitle;

	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageDescription;

	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	public static String App_producer_processNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	public static String App_producer_processNewDiagramFileWizard_InitDiagramCommand;

	public static String App_producer_processNewDiagramFileWizard_IncorrectRootError;

	public static String App_producer_processDiagramEditor_SavingDeletedFile;

	public static String App_producer_processDiagramEditor_SaveAsErrorTitle;

	public static String App_producer_processDiagramEditor_SaveAsErrorMessage;

	public static String App_producer_processDiagramEditor_SaveErrorTitle;

	public static String App_producer_processDiagramEditor_SaveErrorMessage;

	public static String App_producer_processElementChooserDialog_SelectModelElementTitle;

	public static String ModelElementSelectionPageMessage;

	public static String ValidateActionMessage;

	public static String Process1Group_title;

	public static String DirectedEdge1CreationTool_title;

	public static String DirectedEdge1CreationTool_desc;

	public static String StartElement2CreationTool_title;

	public static String StartElement2CreationTool_desc;

	public static String EndElement3CreationTool_title;

	public static String EndElement3CreationTool_desc;

	public static String CtrElement4CreationTool_title;

	public static String CtrElement4CreationTool_desc;

	public static String CommandName_OpenDiagram;

	public static String NavigatorGroupName_SoapService_79_links;

	public static String NavigatorGroupName_StartElement_1001_incominglinks;

	public static String NavigatorGroupName_StartElement_1001_outgoinglinks;

	public static String NavigatorGroupName_EndElement_1002_incominglinks;

	public static String NavigatorGroupName_EndElement_1002_outgoinglinks;

	public static String NavigatorGroupName_CtrElement_1003_incominglinks;

	public static String NavigatorGroupName_CtrElement_1003_outgoinglinks;

	public static String NavigatorGroupName_DirectedEdge_3001_target;

	public static String NavigatorGroupName_DirectedEdge_3001_source;

	public static String NavigatorActionProvider_OpenDiagramActionName;

	public static String AbstractParser_UnexpectedValueTypeMessage;

	public static String AbstractParser_WrongStringConversionMessage;

	public static String AbstractParser_UnknownLiteralMessage;

	public static String MessageFormatParser_InvalidInputError;
	
	// modeling assistant
	public static String App_producer_processModelingAssistantProviderTitle;

	public static String App_producer_processModelingAssistantProviderMessage;

	
	// ******** 以下、WSMプロセス情報編集用 ***********
	
	public static String SoapserviceDiagramEditorSectionPart_processPage;
	
	public static String SoapserviceDiagramEditorSectionPart_service;

	public static String SoapserviceDiagramEditorSectionPart_operation;
	
	public static String SoapserviceDiagramEditorSectionPart_interface;

	public static String SoapserviceDiagramEditorSectionPart_inputInterface;
	
	public static String SoapserviceDiagramEditorSectionPart_outputInterface;
	
	public static String SoapserviceDiagramEditorSectionPart_description;

	public static String SoapserviceInterface_service_Input;
	
	public static String SoapserviceInterface_service_Output;

	
	// *** WSM読み込み時のエラーメッセージ ****//
	
	public static String WSMFILE_CANNOT_OPEN_REASON;
	public static String WSMFILE_CANNOT_OPEN_CANNOT_FIND_CONNECTION;
	public static String WSMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_CONNECTION;
	public static String WSMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_CONNECTION;
	public static String WSMFILE_CANNOT_OPEN_NOT_SET_SOURCE_COMPONENT;
	public static String WSMFILE_CANNOT_OPEN_NOT_SET_TARGET_COMPONENT;
	public static String WSMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_COMPONENT;
	public static String WSMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_COMPONENT;

	
	
	/**
	 * @generated
	 */
	private Messages() {
	}
}
