/*
 * Supplies the nature id that the base class uses to look up which builders to install or remove.
 */
package jp.co.eldeto.app.producer.nature.applicationproducer;

/**
 * アプリケーションプロデューサーのネイチャー
 */
public class ApplicationProducerNature extends AbstractProjectProducerNature {

	public static String NATURE_ID = "jp.co.eldeto.app.producer.core.ApplicationProducerNature";

	@Override
	protected String getNatureId() {
		return ApplicationProducerNature.NATURE_ID;
	}
}
