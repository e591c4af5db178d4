package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.ComponentInfoPropertySection;

/**
 * ComponentInfoPropertySection for ST
 *
 */
public class STComponentInfoPropertySection extends ComponentInfoPropertySection {

}
