/*
 * Builds a JavaBean from an XML file on the classpath by reading StAX events. parse creates the
 * bean and takes the root element name from the file name. It then walks the bean's declared
 * fields and fills two maps keyed by slash-joined paths: one of property descriptors and one of
 * class names. Filtered events then go to handlers looked up by event type. Start events extend
 * the current path, character events collect text, and end events use the path to set a converted
 * value, a nested object or a list item on its parent, all through shared instance fields.
 */
package jp.co.eldeto.product.eb.converter;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.stream.EventFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import jp.co.eldeto.framework.system.util.ObjectUtil;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;

/**
 * XML形式のデータをJavaBeanに自動設定するXMLリーダークラス
 */
public class XmlToBeanReader {
	
	/** デフォルトの日付フォーマット */
	public static final String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss SSS";
	
	/**
	 * Keyed by XMLEvent type constants; CDATA shares the character handler, so CDATA text is
	 * collected like plain text.
	 */
	private Map<Integer, EventHandler> evnetHandlers = new HashMap<Integer, EventHandler>();
	private ClassLoader classLoader = null;
	/**
	 * Text of the element being read: start events clear it, character events grow the top entry,
	 * and end events pop it.
	 */
	private Stack<String> bodyTexts = new Stack<String>();
	/**
	 * After the first start event this holds a single buffer with the current path, for example
	 * "Order/items/name".
	 */
	private Stack<StringBuffer> stackXPath = new Stack<StringBuffer>();
	/**
	 * Descriptors keyed by paths built from field names; end events whose path has no entry here,
	 * or a null entry, are ignored.
	 */
	private Map<String, PropertyDescriptor> propertyMaps = new HashMap<String, PropertyDescriptor>();
	/**
	 * Class name per path, with the root name mapped to the bean class; used to create parent and
	 * list-item instances.
	 */
	private Map<String, String> members = new HashMap<String, String>();
	/**
	 * Objects under construction keyed by path, so several end events can fill the same parent
	 * before it is attached.
	 */
	private Map<String, Object> memberObjectMap = new HashMap<String, Object>();
	private Object targetJavaBeanObj = null;
	private Class<SimpleDataTypeConverter> simpleTypeConverterClzz = SimpleDataTypeConverter.class;
	private SimpleDataTypeConverter simpleTypeConverterObject;
	private String rootElementName = null;
	private String mockupDataFile;
	private String beanClazz;
	
	/**
	 * XMLからJavaBeanコンバータークラスインスタンスを生成
	 * 
	 * @param mockupDataFile XMLデータのリソース名(クラスパス上の.xmlファイル)
	 * @param beanClazz JavaBeanのクラス名(パッケージ名含む)
	 */
	public XmlToBeanReader(String mockupDataFile, String beanClazz){
		this.mockupDataFile = mockupDataFile;
		this.beanClazz = beanClazz;
		// The constructor only registers handlers; the file is read and the bean created only when
		// parse runs.
		evnetHandlers.put(XMLEvent.START_ELEMENT, new StartElementHandler()); 
		evnetHandlers.put(XMLEvent.END_ELEMENT    , new EndElementHandler()); 
		evnetHandlers.put(XMLEvent.CHARACTERS, new CharactersElementHandler()); 
		evnetHandlers.put(XMLEvent.CDATA, new CharactersElementHandler()); 
	}

	/**
	 * 生成したXmlToBeanReaderインスタンスを使用してXmlデータツリーを解析する
	 * 
	 * @return JavaBeanインスタンス
	 */
	public Object parse(){
		long convertStartTime= System.currentTimeMillis();
		XMLEventReader reader = null;
		BufferedInputStream stream = null;
		try{
			classLoader = this.getClass().getClassLoader();
			targetJavaBeanObj = newInstance(beanClazz);
			// Created reflectively so format can look up and call its convertXToY methods by name.
			simpleTypeConverterObject = (SimpleDataTypeConverter)newInstance(simpleTypeConverterClzz.getName());
			URL resourceURL = classLoader.getResource(mockupDataFile);
			// If the resource is not found, resourceURL is null, and the failure is caught below,
			// so parse returns the still-empty bean.
			File mockupFile = new File(resourceURL.toURI());
			String fileName = mockupFile.getName();
			// Drops the last four characters, e.g. "Order.xml" gives "Order". Map keys start with
			// this name, so they match only when the XML root element has the same local name.
			rootElementName = fileName.substring(0, fileName.length() - 4);
			members.put(rootElementName, beanClazz);
			Class<?> targetJavaBeanClazz = targetJavaBeanObj.getClass();
			BeanInfo beanInfo = Introspector.getBeanInfo(targetJavaBeanClazz);
			PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
			initializeJavaBeanInfo(targetJavaBeanClazz, propertyDescriptors);
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// External entities are switched off, so content they reference is not read.
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			stream = new BufferedInputStream(new FileInputStream(mockupFile));
			reader = factory.createXMLEventReader(stream);
			// Passes on only start, end and character events. These types, including CDATA sections,
			// are registered in the constructor, so the handler lookup below finds a handler.
			reader = factory.createFilteredReader(reader, new MockupEventFilter());
			while(reader.hasNext()){
				XMLEvent event = reader.nextEvent();
				EventHandler handler = evnetHandlers.get(event.getEventType());
				handler.handleEvent(event);
			}
			long convertEndTime= System.currentTimeMillis();
			long workTime = convertEndTime - convertStartTime;
			System.out.println("【XML To JavaBeanコンバーター処理時刻】 ： " + workTime);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// The reader is closed before the stream it wraps; each close has its own catch, so a
			// failure in one does not skip the other.
			if(reader != null){
				try {
					reader.close();
				} catch (XMLStreamException e) {
					e.printStackTrace();
				}
			}
			if(stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}			
		return targetJavaBeanObj;
	}

	private void initializeJavaBeanInfo(Class<?> targetJavaBeanClazz,
			PropertyDescriptor[] propertyDescriptors) throws ClassNotFoundException, IntrospectionException {
		//XMLデータに合わせてクラス情報を決定
		Field[] fields = targetJavaBeanClazz.getDeclaredFields();
		for(Field field: fields){
			String memberPath = rootElementName + "/" +  field.getName();
			PropertyDescriptor pds = getPropertyDescriptor(propertyDescriptors, field.getName());
			// A parameterized field such as List<Item> maps its path to the element class. The
			// type argument's toString, e.g. "class com.x.Item", is cut after the last space to
			// give "com.x.Item". With several type arguments, the last one is kept.
			if(field.getGenericType() instanceof ParameterizedType){
				ParameterizedType parameterizedType = (ParameterizedType)field.getGenericType();
				Type[] allTypes = parameterizedType.getActualTypeArguments();
				//Listの場合は、Listフィールド情報を格納
				propertyMaps.put(memberPath, pds);
				for(Type type: allTypes){
					String typeStr = type.toString();
					String fullClazzName = typeStr.substring(typeStr.lastIndexOf(" ")+1);
					members.put(memberPath, fullClazzName);
					searchObjectMembers(fullClazzName, memberPath, null);
				}
			}else{
				// Root-level primitive fields get no map entry, so elements with their names are
				// ignored.
				if(!field.getType().isPrimitive()){
					//オブジェクトの場合
					String memberClazz = field.getType().getName();
					String key = rootElementName + "/" + field.getName();
					//メンバー・クラス情報を格納
					propertyMaps.put(memberPath, pds);
					//メンバー・ヒエラルキー・クラス情報を格納
					members.put(key, memberClazz);
					searchObjectMembers(memberClazz, key, null);
				}else{
					//プリミティブの場合
				}
			}
		}
	}

	/**
	 * Registers descriptors and class names for the fields of className under the path key.
	 */
	private void searchObjectMembers(String className, String key, String duplicate) 
	throws ClassNotFoundException, IntrospectionException{
		Class<?> clazz = Class.forName(className);
		Field[] fields = clazz.getDeclaredFields();
		BeanInfo beanInfo = Introspector.getBeanInfo(clazz);
		//自己参照時は処理しない非再起
		if(duplicate != null && duplicate == className){
			return;
		}
		PropertyDescriptor[] pds = beanInfo.getPropertyDescriptors();
		for(Field field : fields){
			String path = key + "/" + field.getName();
			if(field.getGenericType() instanceof ParameterizedType){
				// Parameterized fields below the root level get no entries, so only root-level
				// lists are handled.
				continue;
			}else{
				PropertyDescriptor pd = getPropertyDescriptor(pds, field.getName());
				// Unlike the root level, primitive fields are registered here; a field with no
				// matching bean property stores null and is skipped later.
				propertyMaps.put(path, pd);
				if(!field.getType().isPrimitive()){
					String memberClazz = field.getType().getName();
					members.put(path, memberClazz);
					searchObjectMembers(memberClazz, path, memberClazz);
				}else{
					//プリミティブの場合無視
				}
			}
		}
	}
	
	/**
	 * Linear search by property name; returns null when the array is null or no name matches.
	 */
	private PropertyDescriptor getPropertyDescriptor(PropertyDescriptor[] pds, String name){
		if(pds ==null){
			return null;
		}
		for(PropertyDescriptor pd: pds){
			if(pd.getName().equals(name)){
				return pd;
			}
		}
		return null;
	}
	
	private Object newInstance(String name) {
		return ObjectUtil.newInstance(name);
	}	
	
	class StartElementHandler implements EventHandler{
		public void handleEvent(XMLEvent event) {
			StartElement element = (StartElement)event;
			String name = element.getName().getLocalPart();
			// Clearing on every start drops whitespace between tags, so an end event sees only
			// text read after the last start.
			bodyTexts.clear();
			if(stackXPath.isEmpty()){
				stackXPath.push(new StringBuffer());
			}
			StringBuffer buffer = stackXPath.peek();
			// No separator before the first name, e.g. "" then "Order" then "Order/items".
			if("".equals(buffer.toString()) 
					|| buffer.toString().endsWith("/")){
			}else{
				buffer.append("/");
			}
			buffer.append(name);
		}	
	}
	
	class EndElementHandler implements EventHandler{
		@SuppressWarnings("unchecked")
		public void handleEvent(XMLEvent event) {
			EndElement element = (EndElement)event;
			String name = element.getName().getLocalPart();
			StringBuffer buffer = stackXPath.peek();
			String xPath = buffer.toString();
			// Replaces the buffer with the parent path, e.g. "Order/items/name" gives parent
			// "Order/items".
			String parentXPath = updateXPath();
			try {
				PropertyDescriptor pd = propertyMaps.get(xPath);
				if(pd == null){
					if(rootElementName.equals(name)){
					}
					return;
				}
				Class<?> clazzType = pd.getPropertyType();
				// Leaf value: the target is the object already being built at the parent path, the
				// root bean, or a new instance of the parent's class. It is stored back so sibling
				// values land in the same object.
				if(isPrimitiveOrWrapperType(clazzType)){
		            Object cObject = null;
		            if(memberObjectMap.containsKey(parentXPath)){
			            cObject = memberObjectMap.get(parentXPath);
					}else{
						if(rootElementName.equals(parentXPath)){
							cObject = targetJavaBeanObj;
						}else{
							cObject = newInstance(members.get(parentXPath));
						}
					}
					format(
							pd.getWriteMethod(), 
							xPath,
							cObject,
							bodyTexts.isEmpty() ? "" : bodyTexts.pop()
					);
		            memberObjectMap.put(parentXPath, cObject);
				}else{
					if(clazzType.getName().equals(List.class.getName())){
						// The item was built by leaf events whose parent path equals this list
						// path. It is added to the list the parent's getter returns, and a fresh
						// item replaces it for the next repeated element.
						Object object = memberObjectMap.get(xPath);

						//リストプロパティのゲッター取得
						Method readMethord = pd.getReadMethod();
						Object parentObject = null;
						if(rootElementName.equals(parentXPath)){
							parentObject = targetJavaBeanObj;
						}else{
							parentObject = newInstance(members.get(parentXPath));
						}
						Type[] types = readMethord.getGenericParameterTypes();
						// The getter takes no parameters, so types is empty and no arguments are
						// passed.
						Object returnObj = readMethord.invoke(parentObject, types);
						// If the getter returns null, the item is not added anywhere.
						if(returnObj instanceof List<?>){
							List<Object> listObject = (List<Object>)returnObj;
							listObject.add(object);
						}
						memberObjectMap.put(xPath, newInstance(members.get(xPath)));
					}else{
						// A nested bean built under xPath is set on its parent through the setter.
						// If no leaf filled it, null is passed.
						Object object = memberObjectMap.get(xPath);
						Object parentObject = null;
						if(memberObjectMap.containsKey(parentXPath)){
							parentObject = memberObjectMap.get(parentXPath);
						}else if(rootElementName.equals(parentXPath)){
							parentObject = targetJavaBeanObj;
						}else{
							parentObject = newInstance(members.get(parentXPath));
						}
						Method writeMethod = pd.getWriteMethod();
						writeMethod.invoke(parentObject, object);
						memberObjectMap.put(parentXPath, parentObject);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
				
		/**
		 * A path with no slash, such as the root, stays unchanged.
		 */
		private String updateXPath(){
			StringBuffer cBuffer = stackXPath.pop();
			String path = cBuffer.toString();
			int lastSlash = path.lastIndexOf('/');  
			if(lastSlash >= 0){  
				path = path.substring(0, lastSlash);  
			} 
			stackXPath.push(new StringBuffer(path));
			return path;
		}
		
		/**
		 * Names are compared rather than classes; the boxed Boolean results unbox to the declared
		 * boolean.
		 */
		private boolean isPrimitiveOrWrapperType(Class<?> clazz){
			if(clazz.isPrimitive() 
					|| Boolean.class.getName().equals(clazz.getName())
					|| Byte.class.getName().equals(clazz.getName())
					|| Double.class.getName().equals(clazz.getName())
					|| Float.class.getName().equals(clazz.getName())
					|| String.class.getName().equals(clazz.getName())
					|| Integer.class.getName().equals(clazz.getName())
					|| Long.class.getName().equals(clazz.getName())
					|| Short.class.getName().equals(clazz.getName())
					|| Date.class.getName().equals(clazz.getName())
					|| BigDecimal.class.getName().equals(clazz.getName())
					|| BigInteger.class.getName().equals(clazz.getName())
					|| Timestamp.class.getName().equals(clazz.getName())
					|| byte[].class.getName().equals(clazz.getName())){
				return Boolean.TRUE;
			}else{
				return Boolean.FALSE;
			}
		}
		/**
		 * arg is the element text, so it passes through unchanged only for String setters.
		 * Otherwise a converter name is built: for an Integer or int setter "Integer" becomes
		 * "int" then "Int", giving "convertStringToInt". A long setter gives
		 * "convertStringToLong". Date and Timestamp conversions also get DEFAULT_DATE_FORMAT. A
		 * missing method raises NoSuchMethodException, which the end handler prints.
		 */
		private void format(Method writeMethod, String xPath, Object targetObject, Object arg) 
		throws IOException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
			Class[] parameterTypes = writeMethod.getParameterTypes();
			Object castedType = new Object();
			List<Object> argList = new ArrayList<Object>();
			if(arg.getClass().equals(parameterTypes[0])){
				castedType = arg;
			}else{
				String targetName = parameterTypes[0].getSimpleName();
				if(Integer.class.getSimpleName().equalsIgnoreCase(targetName)){
					targetName = int.class.getName();
				}
				targetName = targetName.substring(0, 1).toUpperCase() + targetName.substring(1);
				String name = "convert" + arg.getClass().getSimpleName() + "To"+ targetName;
				argList.add(arg);
				Class[] parameters = (Class[])null;
				String formatStr = null;
				if("convertStringToDate".equals(name)
						|| "convertDateToString".equals(name)
						|| "convertStringToTimestamp".equals(name)
						|| "convertTimestampToString".equals(name)){
					formatStr = DEFAULT_DATE_FORMAT;
				}
				if(formatStr != null && formatStr.length()>0){
					argList.add(formatStr);
					parameters = new Class[]{arg.getClass(), String.class};
				}else{
					parameters = new Class[]{arg.getClass()};
				}
				Method typeChgMethod = simpleTypeConverterClzz.getMethod(name, parameters);
				castedType = typeChgMethod.invoke(simpleTypeConverterObject, argList.toArray());
			}
			writeMethod.invoke(targetObject, castedType);
		}
		
	}
	
	class CharactersElementHandler implements EventHandler{
		public void handleEvent(XMLEvent event) {
			Characters element = (Characters)event;
			String bodyText = element.getData();
			// The parser may split one text run into several events, and CDATA arrives separately,
			// so the pieces are joined into one entry.
			bodyTexts.push(bodyTexts.isEmpty() ? bodyText : bodyTexts.pop() + bodyText);
		}
	}
	
	class MockupEventFilter implements EventFilter{
		public boolean accept(XMLEvent event) {
			// Comments, processing instructions and document start or end events are dropped
			// before handler lookup.
			if(event.isStartElement()
					|| event.isEndElement()
					|| event.isCharacters()){
				return true;
			}else{
				return false;
			}
		}
		
	}
}
