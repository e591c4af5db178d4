/*
 * Holds the plugin's localized strings as public static fields. The static block has Eclipse NLS
 * read the messages bundle in this package when the class loads. It fills each field from the
 * property whose key equals the field name. The class cannot be instantiated; callers read the
 * fields directly.
 */
package jp.co.eldeto.app.producer.core.I18N;

import org.eclipse.osgi.util.NLS;

/**
 * I18N
 *
 */
public class Messages extends NLS {
	/**
	 * Names the properties bundle, messages in this package, that NLS loads. Moving or renaming
	 * that file means changing this constant.
	 */
	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.core.I18N.messages"; //$NON-NLS-1$
	public static String ApplicationProducerDebugServerContainerClasspathContainerInitializer_Description;
	public static String ApplicationProducerProjectClasspathContainerInitializer_Description;
	public static String ApplicationProducerProjectClasspathContainerPage_Description;
	public static String ApplicationProducerProjectClasspathContainerPage_TITLE;
	public static String ImartLibraryContainerClasspathContainerInitializer_Description;

	/**
	 * The IFM_CANNOT_OPEN group is matched to properties by exact field name, so a field renamed
	 * without its key gets no text from the bundle.
	 */
	public static String IFM_CANNOT_OPEN_CANNOT_FIND_CONNECTION;
	public static String IFM_CANNOT_OPEN_SOURCE_NOT_REF;
	public static String IFM_CANNOT_OPEN_TARGET_NOT_REF;
	public static String IFM_CANNOT_OPEN_CANNOTFIND_SOURCE_REF_ST_COMPONENT;
	public static String IFM_CANNOT_OPEN_CANNOTFIND_TARGET_REF_ST_COMPONENT;
	public static String IFM_CANNOT_OPEN_CANNOTFIND_REF_ST_COMPONENT_START;
	public static String IFM_CANNOT_OPEN_START_NO_CONNECTION;
	public static String IFM_CANNOT_OPEN_START_CONNECTION_COMPONENT_NOT_SETTING;
	public static String IFM_CANNOT_OPEN_VC_TARGET_COMPONENT_NOT_SETTING;
	public static String IFM_CANNOT_OPEN_VC_SOURCE_COMPONENT_NOT_SETTING;
	public static String IFM_CANNOT_OPEN_VC_CANNOTFIND_TARGET_COMPONENT;
	public static String IFM_CANNOT_OPEN_VC_CANNOTFIND_SOURCE_COMPONENT;
	public static String IFM_CANNOT_OPEN_CTR_TARGET_COMPONENT_NOT_SETTING;
	public static String IFM_CANNOT_OPEN_CTR_SOURCE_COMPONENT_NOT_SETTING;
	public static String IFM_CANNOT_OPEN_CTR_CANNOTFIND_TARGET_COMPONENT;
	public static String IFM_CANNOT_OPEN_CTR_CANNOTFIND_SOURCE_COMPONENT;
	/**
	 * The spelling Componet must match the key in the properties file exactly, so it cannot be
	 * corrected in only one place.
	 */
	public static String ComponetIsDirtySaveFileConfirm_Title;
	public static String ComponetIsDirtySaveFileConfirm_Message;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * A private constructor, so the fields are used only statically.
	 */
	private Messages() {
	}
}
