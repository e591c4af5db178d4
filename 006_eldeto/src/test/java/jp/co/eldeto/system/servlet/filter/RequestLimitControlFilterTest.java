package jp.co.eldeto.system.servlet.filter;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.Test;

import jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend.ExtendRootElement;

/**
 * An extend file of the filter's include list, read with the filter's extend JAXB context: its documented root
 * element request-limit-control-filter-extend is recognised and its patterns are bound.
 */
public class RequestLimitControlFilterTest {

	@Test
	public void anExtendFileWithItsDocumentedRootIsRead() throws Exception {
		String xml = "<request-limit-control-filter-extend"
				+ " xmlns=\"http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilterExtend\">"
				+ "<mapping><pattern type=\"url\">/sample/*</pattern></mapping></request-limit-control-filter-extend>";
		Object root = JAXBContext.newInstance("jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend")
				.createUnmarshaller().unmarshal(new StringReader(xml));
		ExtendRootElement extend = (ExtendRootElement) ((JAXBElement<?>) root).getValue();
		assertEquals("/sample/*", extend.getMapping().getPattern().get(0).getValue());
		assertEquals("url", extend.getMapping().getPattern().get(0).getType());
	}
}
