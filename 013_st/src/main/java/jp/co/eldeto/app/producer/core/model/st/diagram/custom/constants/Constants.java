/*
 * String constants for the icon suffix, the diagram file extension with and without a dot, an
 * empty string, a dot and component type codes.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constants;

public interface Constants {

	String ICONS_TYPE_GIF = ".gif";
	String ST_EXTENTION = "st";
	String ST_FILE_EXTENSION = ".st";
	String NONE_STRING = "";
	String POINT = ".";

	String COMPONENT_TYPE_VC = "VC";
	String COMPONENT_TYPE_ST = "ST";
	String COMPONENT_TYPE_CTR = "CTR";
	String COMPONENT_TYPE_IFM = "IFM";

}
