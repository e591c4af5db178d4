package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	private Messages() {
		// Do not instantiate
	}

	/**
	 * @generated
	 */
	public static String App_producer_stCreationWizard_DiagramModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stCreationWizardOpenEditorError;

	/**
	 * @generated
	 */
	public static String App_producer_stCreationWizardCreationError;

	/**
	 * @generated
	 */
	public static String App_producer_stCreationWizardPageExtensionError;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditorUtil_CreateDiagramProgressTask;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditorUtil_CreateDiagramCommandLabel;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_isModifiable;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_handleElementContentChanged;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_IncorrectInputError;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_NoDiagramInResourceError;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_DiagramLoadingError;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_UnsynchronizedFileSaveError;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_SaveDiagramTask;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_SaveNextResourceTask;

	/**
	 * @generated
	 */
	public static String App_producer_stDocumentProvider_SaveAsOperation;

	/**
	 * @generated
	 */
	public static String App_producer_stInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String App_producer_stInitDiagramFileAction_InitDiagramFileWizardTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stInitDiagramFileAction_OpenModelFileDialogTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_CreationPageName;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_CreationPageTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_CreationPageDescription;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_RootSelectionPageName;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_RootSelectionPageTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_RootSelectionPageDescription;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_InitDiagramCommand;

	/**
	 * @generated
	 */
	public static String App_producer_stNewDiagramFileWizard_IncorrectRootError;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditor_SavingDeletedFile;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditor_SaveAsErrorTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditor_SaveAsErrorMessage;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditor_SaveErrorTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stDiagramEditor_SaveErrorMessage;

	/**
	 * @generated
	 */
	public static String App_producer_stElementChooserDialog_SelectModelElementTitle;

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
	public static String St1Group_title;

	/**
	 * @generated
	 */
	public static String MenuElement1CreationTool_title;

	/**
	 * @generated
	 */
	public static String MenuElement1CreationTool_desc;

	/**
	 * @generated
	 */
	public static String RefElement2CreationTool_title;

	/**
	 * @generated
	 */
	public static String RefElement2CreationTool_desc;

	/**
	 * @generated
	 */
	public static String StartElement3CreationTool_title;

	/**
	 * @generated
	 */
	public static String StartElement3CreationTool_desc;

	/**
	 * @generated
	 */
	public static String OutsideViewElement16CreationTool_title;

	/**
	 * @generated
	 */
	public static String OutsideViewElement16CreationTool_desc;

	/**
	 * @generated
	 */
	public static String RequestElement17CreationTool_title;

	/**
	 * @generated
	 */
	public static String RequestElement17CreationTool_desc;

	/**
	 * @generated
	 */
	public static String EndElement4CreationTool_title;

	/**
	 * @generated
	 */
	public static String EndElement4CreationTool_desc;

	/**
	 * @generated
	 */
	public static String RequestControllerElement5CreationTool_title;

	/**
	 * @generated
	 */
	public static String RequestControllerElement5CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ViewElement6CreationTool_title;

	/**
	 * @generated
	 */
	public static String ViewElement6CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DirectedEdgeElement7CreationTool_title;

	/**
	 * @generated
	 */
	public static String DirectedEdgeElement7CreationTool_desc;

	/**
	 * @generated
	 */
	public static String SubmitToControllerDirectedEdgeElement8CreationTool_title;

	/**
	 * @generated
	 */
	public static String SubmitToControllerDirectedEdgeElement8CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ControllerToViewDirectedEdgeElement9CreationTool_title;

	/**
	 * @generated
	 */
	public static String ControllerToViewDirectedEdgeElement9CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ControllerToControllerDirectedEdgeElement10CreationTool_title;

	/**
	 * @generated
	 */
	public static String ControllerToControllerDirectedEdgeElement10CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DirectedEdgeElementWithOutIFM11CreationTool_title;

	/**
	 * @generated
	 */
	public static String DirectedEdgeElementWithOutIFM11CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ViewToViewDirectedEdgeElement11CreationTool_title;

	/**
	 * @generated
	 */
	public static String ViewToViewDirectedEdgeElement11CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DashedSubmitToControllerDirectedEdgeElement12CreationTool_title;

	/**
	 * @generated
	 */
	public static String DashedSubmitToControllerDirectedEdgeElement12CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DashedControllerToViewDirectedEdgeElement13CreationTool_title;

	/**
	 * @generated
	 */
	public static String DashedControllerToViewDirectedEdgeElement13CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DashedControllerToControllerDirectedEdgeElement14CreationTool_title;

	/**
	 * @generated
	 */
	public static String DashedControllerToControllerDirectedEdgeElement14CreationTool_desc;

	/**
	 * @generated
	 */
	public static String DashedViewToViewDirectedEdgeElement15CreationTool_title;

	/**
	 * @generated
	 */
	public static String DashedViewToViewDirectedEdgeElement15CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ToEndEdgeElement16CreationTool_title;

	/**
	 * @generated
	 */
	public static String ToEndEdgeElement16CreationTool_desc;

	/**
	 * @generated
	 */
	public static String CommandName_OpenDiagram;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ScreenTransitionComponent_79_links;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ViewElement_1001_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ViewElement_1001_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_StartElement_1002_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_StartElement_1002_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_EndElement_1003_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_EndElement_1003_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_RequestControllerElement_1004_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_RequestControllerElement_1004_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_RefElement_1005_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_RefElement_1005_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_MenuElement_1006_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_MenuElement_1006_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedViewToViewDirectedEdgeElement_3001_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedViewToViewDirectedEdgeElement_3001_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedSubmitToControllerDirectedEdgeElement_3002_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedSubmitToControllerDirectedEdgeElement_3002_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedControllerToViewDirectedEdgeElement_3003_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedControllerToViewDirectedEdgeElement_3003_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedControllerToControllerDirectedEdgeElement_3004_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DashedControllerToControllerDirectedEdgeElement_3004_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ToEndEdgeElement_3005_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ToEndEdgeElement_3005_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DirectedEdgeElementWithOutIFM_3011_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DirectedEdgeElementWithOutIFM_3011_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ViewToViewDirectedEdgeElement_3006_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ViewToViewDirectedEdgeElement_3006_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_SubmitToControllerDirectedEdgeElement_3007_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_SubmitToControllerDirectedEdgeElement_3007_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ControllerToControllerDirectedEdgeElement_3008_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ControllerToControllerDirectedEdgeElement_3008_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ControllerToViewDirectedEdgeElement_3009_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ControllerToViewDirectedEdgeElement_3009_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DirectedEdgeElement_3010_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_DirectedEdgeElement_3010_source;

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
	public static String App_producer_stModelingAssistantProviderTitle;

	/**
	 * @generated
	 */
	public static String App_producer_stModelingAssistantProviderMessage;

	static {
		// initialize resource bundle
		NLS.initializeMessages(
				"messages", Messages.class); //$NON-NLS-1$
	}
}
