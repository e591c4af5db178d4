/*
 * Holds the localized UI strings for the screen-transition diagram: labels for the component
 * selection actions and wizard pages, the connection-type menu, controller diagram creation
 * errors, and property sections. Eclipse NLS fills every public static String field from the
 * resource bundle when the class loads, matching each field name to a property key. Other classes,
 * such as the double-click policies, read the fields directly.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * NLS resolves this base name against the class loader, so it looks for
	 * messages_custom.properties and locale variants such as messages_custom_ja.properties.
	 * Renaming a field also means renaming its key in every variant.
	 */
	private static final String BUNDLE_NAME = "messages_custom"; //$NON-NLS-1$
	public static String select_component;
	public static String select_ifm;
	public static String select_st;
	public static String select_ctr;
	public static String add_ctr;
	public static String select_vc;

	public static String App_producer_stCreationWizardTitle;
	public static String ST_Wizard_Component_Condition_Sub_Class;
	public static String ST_Wizard_Component_Condition_Source_Code_Setting;
	public static String ST_Wizard_Component_Condition_Group_Title;
	public static String App_producer_stCreationWizard_DiagramModelFilePageDescription;

	public static String Component_Select_Wizard_Page_Description;
	public static String Component_Select_Wizard_Page_Title;
	public static String Component_Setting_Wizard_Title;
	public static String Component_Select_Wizard_Page_Select_Tree_Description;
	public static String Component_Select_Wizard_Page_Select_Tree_Titile;
	public static String Component_Select_Wizard_Page_Select;
	public static String Component_Select_Wizard_Page_Radio_Create;
	public static String Component_Select_Wizard_Page_Radio_Select;

	public static String Error_RefElement_Add;

	public static String change_conn_type_menu;
	public static String change_conn_type_text2;
	public static String change_conn_type_text1;

	public static String CTRCreateDiagramAction_SET_COMPONENT_SOURCE;

	public static String CTRCreateDiagramAction_SET_COMPONENT_TARGET;

	public static String CTRCreateDiagramAction_INTERFACE_NULL;

	public static String CTRCreateDiagramAction_EXCEPTION;

	public static String CTRCreateDiagramAction_IFM_NOT_OPEN;

	static {
		// initialize resource bundle
		NLS.initializeMessages( BUNDLE_NAME, Messages.class );
	}

	/**
	 * The private constructor blocks instances, since all access goes through the static fields.
	 */
	private Messages() {
	}

	/**
	 * These fields are declared after the static block and are still filled, because they have no
	 * initializers that would run afterwards. Adding an initializer such as = "" here would
	 * overwrite the loaded text with that value.
	 */
	public static String MenuAttributePropertySectionOfParameterSetting_add;
	public static String MenuAttributePropertySectionOfParameterSetting_delete;
	public static String MenuAttributePropertySectionOfParameterSetting_down;
	public static String MenuAttributePropertySectionOfParameterSetting_ParameterTableColumn_Name;
	public static String MenuAttributePropertySectionOfParameterSetting_ParameterTableColumn_Value;
	public static String MenuAttributePropertySectionOfParameterSetting_propertyTitle;
	public static String MenuAttributePropertySectionOfParameterSetting_upper;

	public static String OutsideViewElementAttributePropertySection_elementName;
	public static String OutsideViewElementAttributePropertySection_URL;

	public static String RequestElementAttributePropertySection_elementID;
	public static String RequestElementAttributePropertySection_elementName;
	public static String RequestElementAttributePropertySection_InterfaceLabel;

	public static String RequestMultiInterfaceComposite_add;
	public static String RequestMultiInterfaceComposite_delete;
	public static String RequestMultiInterfaceComposite_down;
	public static String RequestMultiInterfaceComposite_listType;
	public static String RequestMultiInterfaceComposite_propertyName;
	public static String RequestMultiInterfaceComposite_propertyType;
	public static String RequestMultiInterfaceComposite_upper;
}
