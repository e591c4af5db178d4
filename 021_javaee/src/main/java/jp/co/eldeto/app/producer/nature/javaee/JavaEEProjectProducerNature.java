/*
 * Binds a fixed identifier to the inherited project nature logic, which obtains it through
 * getNatureId.
 */
package jp.co.eldeto.app.producer.nature.javaee;

import jp.co.eldeto.app.producer.nature.applicationproducer.AbstractProjectProducerNature;

public class JavaEEProjectProducerNature extends AbstractProjectProducerNature {

	/**
	 * Not final, so reassigning it changes what getNatureId returns.
	 */
	public static String NATURE_ID = "jp.co.eldeto.app.producer.nature.javaee.JavaEEProjectProducerNature";
	
	@Override
	protected String getNatureId() {
		return NATURE_ID;
	}

}
