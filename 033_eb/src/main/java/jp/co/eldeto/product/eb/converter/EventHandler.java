/*
 * Callback type with one method taking a single StAX XMLEvent.
 */
package jp.co.eldeto.product.eb.converter;

import javax.xml.stream.events.XMLEvent;

interface EventHandler {

	void handleEvent(XMLEvent event);
}
