/*
 * Maps provider names to class names, read once from the parameter-config.xml classpath resource,
 * and builds a fresh object of the mapped class on each request. The single shared instance is
 * created when the class loads, so the XML is parsed at that moment. Any read or parse failure
 * surfaces as FoundationRuntimeException. getClassInstance resolves the name through
 * getHandlerName and then reflectively calls the class's no-argument constructor.
 */
package jp.co.eldeto.foundation.commons;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.exception.FoundationRuntimeException;

import org.xml.sax.SAXException;

public class SourceProviderHandler {
	
	private static final String SOURCE_PROVIDER_FILE = "/jp/co/eldeto/foundation/commons/parameter-config.xml";
	private static SourceProviderHandler instance = new SourceProviderHandler();
	private Map providers = new HashMap();
	private static final String PROVIDER = "provider";
	private static final String PROVIDER_NAME = "provider-name";
	private static final String PROVIDER_CLASS = "provider-class";
	
	protected SourceProviderHandler(){
		super();
		try {
			InputStream in = SourceProviderHandler.class.getResourceAsStream(SOURCE_PROVIDER_FILE);
			DOMInfo domInfo = DOMBuilder.newInstance(in);
			XmlNode root = new XmlNode(domInfo.getRootNode());
			in.close();
			
			// Each provider element adds one entry; when a provider-name repeats, the class from
			// the later element wins.
			XmlNode[] nodes = root.select(PROVIDER);
			for(int i = 0 ; i < nodes.length ; i++){
				String key = nodes[i].getString(PROVIDER_NAME);
				String className = nodes[i].getString(PROVIDER_CLASS);
				providers.put(key, className);
			}
			
		} catch (IOException e) {
			throw new FoundationRuntimeException(e);
		} catch (SAXException e) {
			throw new FoundationRuntimeException(e);
		}
	}
	
	public static synchronized SourceProviderHandler getInstance(){
		if(instance == null){
			instance = new SourceProviderHandler();
		}
		return instance;
	}
	
	public String getHandlerName(String key){
		String result = (String)providers.get(key);
		if(result != null){
			return result;
		}
		// Unknown keys yield StringUtil.EMPTY_STRING instead of null.
		return StringUtil.EMPTY_STRING;
	}
	
	public Object getClassInstance(String key){
		return getNewInstance(this.getHandlerName(key));
	}
	
	private Object getNewInstance(String className){
		Object object = null;
		try {
			// Every call creates a new object, and the checked reflection failures are rethrown as
			// unchecked FoundationRuntimeException.
			object = Class.forName(className).newInstance();
		}catch(InstantiationException e){
			throw new FoundationRuntimeException(e);
		}catch(IllegalAccessException e){
			throw new FoundationRuntimeException(e);
		}catch(ClassNotFoundException e){
			throw new FoundationRuntimeException(e);
		}
		return object;
	}
	
}
