/*
 * Parses the XML body of a request with StAX and fills a fresh instance of the configured bean
 * class, which must be an MKControllerObject, after copying three maskat request headers onto it.
 * init reads the class name, creates one shared SimpleDataTypeConverter and keeps the other init
 * parameters as per-node-path format strings. convert introspects the bean on every request to
 * build a map from node path to PropertyDescriptor, using "listField.childField" keys for the
 * element type of generic fields. Leaf element text reaches setters through callSetterMethod,
 * which converts it by calling a converter method picked by name. Elements nested in a List field
 * each build one item object, which is appended through the list getter.
 */
package jp.co.eldeto.product.eb.converter;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import jp.co.eldeto.extension.maskat.service.controller.MKControllerObject;
import jp.co.eldeto.framework.base.service.RequestInfo;
import jp.co.eldeto.framework.base.service.controller.ControllerConverter;
import jp.co.eldeto.framework.base.service.controller.ControllerConverterConfig;
import jp.co.eldeto.framework.base.service.controller.ControllerConverterException;
import jp.co.eldeto.framework.base.service.controller.ControllerObject;
import jp.co.eldeto.framework.base.service.controller.RequestFormatException;
import jp.co.eldeto.framework.system.util.ObjectUtil;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;

/**
 * Maskat用のコントローラコンバータ.
 * <p>リクエストのXMLを解析し、objectに指定したクラスのインスタンスに値をセットして返す</p>
 * <p>
 * コンバータコンフィグは以下のように設定する。クラス名をobjectに指定する。<br>
 * ポイントレベルの書式を指定する場合、コンバータコンフィグにノードパス[XXX]としてパスを<br>
 * 指定のうえ、指定したノードパスに対する属性値に書式文字列（ex yyyy/mm/dd）を設定する。
 * </p>
 * <pre>
 * &lt;converter&gt;
 *   &lt;class&gt;jp.co.eldeto.product.eb.converter.EBNodePathControllerConverter&lt;/class&gt;
 *   &lt;param name="object"&gt;jp.co.eldeto.B&lt;/param&gt;
 *   &lt;param name="param1"&gt;yyyy/mm/dd&lt;/param&gt;
 *   &lt;param name="param2"&gt;yyyymm&lt;/param&gt;
 * &lt;/converter&gt;
 * </pre>
 * <p>
 * 以下のリクエストヘッダの値をMKControllerObjectにセットする<br>
 * <ul>
 * <li>maskat_layoutID</li>
 * <li>maskat_componentID</li>
 * <li>maskat_eventID</li>
 * </ul>
 * </p>
 */
public class EBNodePathControllerConverter implements ControllerConverter {

    /** クラス名パラメータ * */
    public static final String OBJECT_PARAM_NAME = "object";

    private String strBeanName;
    /**
     * Format strings keyed by init parameter name; callSetterMethod looks them up by node path, so
     * a parameter takes effect only when its name equals a tag name or a "list.child" path.
     */
    private Map<String,String> formatPatternMaps = null;

    /**
     * Created once in init and shared by every convert call; its Class is cached next to it so
     * converter methods can be found with getMethod.
     */
    private SimpleDataTypeConverter simpleTypeConverterObject;
    private Class simpleTypeConverterClzz;

	/**
	 * Must run before convert, because it sets the bean class name, the converter object and the
	 * format map that convert and callSetterMethod read.
	 */
	public void init(ControllerConverterConfig config)
			throws ControllerConverterException {

		this.strBeanName = config.getInitParameter(OBJECT_PARAM_NAME);

		// A missing or empty class name stops initialisation, since convert could not create any
		// bean.
		if (strBeanName == null || strBeanName.equals("")) {

            //クラス名が定義されていない場合
            String message = null;
            // If the bundle or key is missing, message stays null and the exception is still
            // thrown.
            try{
                ResourceBundle res = ResourceBundle.getBundle("jp.co.eldeto.extension.maskat.i18n");
                message = res.getString("MKControllerConverter.ClassNameNotDefine");
            }catch(MissingResourceException e){
            }
            throw new ControllerConverterException(message);
        }

		EBNodePathControllerConverter.class.getClassLoader();


		String simpleDataTypeConverterClzName
			= "jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter";

		// The cast requires the created object to be a SimpleDataTypeConverter; otherwise a
		// ClassCastException ends init.
		this.simpleTypeConverterObject
			= (SimpleDataTypeConverter)ObjectUtil.newInstance(simpleDataTypeConverterClzName);
		this.simpleTypeConverterClzz = this.simpleTypeConverterObject.getClass();

		//object以外のパラメータはノードパスごとの書式文字列として保持する
		formatPatternMaps = new HashMap<String,String>();
		Enumeration e = config.getInitParameterNames();
		while( e.hasMoreElements() ) {
		    Object obj = e.nextElement();
		    // Every init parameter whose name differs from the bean class name value is stored as
		    // name to value, so the format map gets one entry per such parameter.
		    if( !strBeanName.equals(obj.toString()) ){
		    	formatPatternMaps.put(obj.toString(), config.getInitParameter(obj.toString()) );
		    }
		}
	}

	/**
	 * Clears every field, so convert cannot be called after this without another init.
	 */
	public void destroy(){
		this.strBeanName = null;
		this.formatPatternMaps = null;
		this.simpleTypeConverterClzz = null;
		this.simpleTypeConverterObject = null;
	}


	public ControllerObject convert(RequestInfo info) throws RequestFormatException, ServletException, IOException {
		long convertStartTime = System.currentTimeMillis();
	   	//変換インスタンスを取得
	    Object objClass = null;
	    // A new bean is created and introspected on each request, with no cache shared between
	    // calls.
	    objClass = ObjectUtil.newInstance(this.strBeanName);

	    BeanInfo beanInfo = null;
	    Class     objClazz = objClass.getClass();
        try {
            beanInfo = Introspector.getBeanInfo(objClazz);
        } catch (IntrospectionException e1) {
            throw new ServletException(e1);
        }
        PropertyDescriptor[] propertyList
             = beanInfo.getPropertyDescriptors();

        Map<String,PropertyDescriptor> propertyMaps
        	= new HashMap<String,PropertyDescriptor>();

        Map<String,String> lstTypePropertiesSubClzzMap = new HashMap<String,String>();
        // getDeclaredFields returns only fields declared on this class, so inherited fields get no
        // map entry even when Introspector reports a property for them.
        Field[] fieldArys = objClazz.getDeclaredFields();
        for (Field field : fieldArys) {

        	// Any parameterized field type goes here, not only List; only fields whose property
        	// type is List are treated as lists while parsing.
        	if (field.getGenericType() instanceof ParameterizedType) {

                //配列クラスの場合
        		ParameterizedType parameterizedType = (ParameterizedType)field.getGenericType();
        		Type[] allTypes = parameterizedType.getActualTypeArguments();

        		PropertyDescriptor listItem
     				= getPropertyDescriptor(
        			propertyList,field.getName());
        		// The list field itself is keyed by its bare name, so its start tag can be
        		// recognised as a list.
        		propertyMaps.put(field.getName(), listItem); //ListクラスコンバートKEY

        		//規定された型パラメータのフィールドすべて登録する
        		for (Type type : allTypes) {
        			String tempStr = type.toString();
        			int idx = tempStr.lastIndexOf(" ");
        			// Type.toString of a plain class reads "class a.b.Item", so the text after the
        			// last space is the full class name "a.b.Item".
        			String fullClazzName = tempStr.substring(idx + 1);
        			//第1引数はLIST宣言したフィールド名、第2引数は配列内の実クラスのフルネーム
        			lstTypePropertiesSubClzzMap.put(field.getName(), fullClazzName);
        			Class subClazz = null;
        			try{
        				subClazz
     					= ObjectUtil.newInstance(fullClazzName).getClass();
        				Field[] subFields = subClazz.getDeclaredFields();
        				BeanInfo beanInfo4sub = null;
        				try {
        					beanInfo4sub = Introspector.getBeanInfo(subClazz);
		         		} catch (IntrospectionException e) {
		         			throw new ServletException(e);
		         		}

        				PropertyDescriptor[] propertyList4sub = beanInfo4sub.getPropertyDescriptors();
        				for(Field subField : subFields){

        					//規定された型パラメータのフィールドの型もさらにParametarized typeの場合は
        					//登録しない
        					if( subField.getGenericType() instanceof ParameterizedType )
        						continue;

        					PropertyDescriptor subClzKmk
        					   = getPropertyDescriptor(
             	        	   propertyList4sub,subField.getName());
        					// Keys look like "items.code" for field code of the items list element
        					// class; a null descriptor is stored when code has no bean property.
        					propertyMaps.put( field.getName()
        							        + "." + subField.getName(), subClzKmk);
        				}

        			}catch(SecurityException e){
        				//リフレクションでアクセスできなかった場合は例外とする
        				throw new ServletException(e);
        			}

        		}

        	}else{

                //通常の非配列フィールド
	            PropertyDescriptor tanKmk
	            	= getPropertyDescriptor(
	            		propertyList,field.getName());
		        // The descriptor is null when the field has no bean property; lookups then return
		        // null and the tag is skipped.
		        propertyMaps.put( field.getName(), tanKmk);
        	}
        }
	    MKControllerObject mkObj = null;
	    // The bean must be an MKControllerObject; otherwise a ServletException is thrown, with a
	    // null message if the bundle text is missing.
	    if (objClass instanceof MKControllerObject) {
	    	mkObj = (MKControllerObject) objClass;
	    }else{
	         String message = null;
	         try{
	             ResourceBundle res = ResourceBundle.getBundle("jp.co.eldeto.extension.maskat.i18n");
	             message = res.getString("MKControllerConverter.NotMKControllerObject");
	         }catch(MissingResourceException e){
	                 //ここのcatchはthrowしない
	         }
	         throw new ServletException(message);
	    }

        HttpServletRequest request = info.getRequest();
        // Absent headers yield null, which is passed straight to the setters.
        mkObj.setLayoutId(request.getHeader("maskat_layoutID"));
        mkObj.setComponentId(request.getHeader("maskat_componentID"));
        mkObj.setEventId(request.getHeader("maskat_eventID"));

        //XMLParse
        XMLInputFactory inFactory = null;
        try {
        	inFactory = XMLInputFactory.newInstance();
        	//外部エンティティ・DTDは処理しない
        	inFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        	inFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader reader = null;

            BufferedInputStream stream = null;
            stream = new BufferedInputStream(request.getInputStream());
            reader = inFactory.createXMLStreamReader(stream);

           	String currOpenTagText = null;
            String currStartTagName = null;
            String currEndTagName = null;
            // An empty string means "not inside a list"; the later length checks rely on it never
            // being null.
            String listTypeTagName = "";
            String listTypeSubTagName = null;
            Object subClazzInstance = null;
            while(reader.hasNext()){
            	int eventType = reader.next();
            	if(eventType == XMLStreamReader.START_ELEMENT){
	                 // QName.toString gives "{uri}local" for namespaced elements, so only
	                 // unqualified tag names match the property keys.
	                 currStartTagName = reader.getName().toString();
	                 // Text is reset at every start tag, so the collected text belongs to the
	                 // element opened most recently.
	                 currOpenTagText = "";
	                 PropertyDescriptor prop = propertyMaps.get(currStartTagName);
	                 if(prop != null){
	                	 Class type = prop.getPropertyType();
	                	 //クラスがJavaのListクラスの場合
	                	 if(type.equals(List.class)){
        			         // The continue keeps the list tag itself from being taken as the item
        			         // tag below.
        			         listTypeTagName = currStartTagName;
        			         continue;
	                	 }
	                 }
	                 if(listTypeTagName != null && listTypeTagName.length() > 0
	                		 && listTypeSubTagName == null){
	                	 listTypeSubTagName = currStartTagName;
	                	 //LIST内のニ階層目のクラスのインスタンスを生成して保持
	                	 String lstTypeItemSubClz
	                	 	= lstTypePropertiesSubClzzMap.get(listTypeTagName);
	                	 if(lstTypeItemSubClz != null && lstTypeItemSubClz.length() > 0){
	                		 // With no element class registered for the list, subClazzInstance
	                		 // stays null.
	                		 subClazzInstance = initiateObject(lstTypeItemSubClz);
	                	 }
	                 }
       	      }else if(eventType == XMLStreamReader.CHARACTERS){
       	    	//開始タグ以降に読んだtextを連結して保持する
           		currOpenTagText = (currOpenTagText == null)
           			? reader.getText() : currOpenTagText + reader.getText();
               }else if(eventType == XMLStreamReader.END_ELEMENT){
          	    	currEndTagName = reader.getName().toString();
                    // The list reset runs before the length check, so the closing list tag falls
                    // through to the top-level branch, where it matches nothing.
                    if(currEndTagName.equals(listTypeTagName)){
                    	//LISTタグの終了
                    	listTypeTagName = "";
                    }
                	if(listTypeTagName.length() > 0){
                		if(currEndTagName.equals(listTypeSubTagName)){
                			PropertyDescriptor currDescriptor
                				= propertyMaps.get(listTypeTagName);
     					    if(currDescriptor != null){
    					    	// Goes through the List branch of callSetterMethod, which appends
    					    	// the finished item to the list returned by the getter.
    					    	this.callSetterMethod(listTypeTagName
    							        		, currDescriptor
    							        		, objClass
    							        		, new Object[]{subClazzInstance});
    					    }
    					    // Clearing both lets the next item start tag create a new instance.
    					    subClazzInstance = null;
                			listTypeSubTagName = null;
                		}else{
                			//ニ階層目のセットタグだったら
                			//LISTタグ名.タグ名 の様なノードパスになる
                			String keyName = listTypeTagName + "." + currEndTagName;
                			// Trace: for <items><item><code>1</code></item></items>, closing code
                			// looks up "items.code" and sets "1" on the current item object.
                			PropertyDescriptor currDescriptor
                				= propertyMaps.get(keyName);
     					    if(currDescriptor != null){
    					    	this.callSetterMethod(keyName
    							        		, currDescriptor
    							        		, subClazzInstance
    							        		, new Object[]{currOpenTagText});
     					    }
                		}
                	}else{
               	       //just set node item value
	                   if(currStartTagName.equals(currEndTagName)){
	                	   // Only a leaf sets a value: after <a><b>x</b></a>, closing a finds b as
	                	   // the last start tag, so a is ignored.
	                	   PropertyDescriptor currDescriptor
     						= propertyMaps.get(currEndTagName);
	                	   if(currDescriptor != null){
	                		   this.callSetterMethod(currEndTagName
								        		, currDescriptor
								        		, objClass
								        		, new Object[]{currOpenTagText});
	                	   }
	                   }
	                }
	            }
            }
        }catch(Exception e){
        	// Every failure, including ServletExceptions from callSetterMethod, is wrapped in a
        	// new ServletException.
        	throw new ServletException(e);
        }
        long convertEndTime = System.currentTimeMillis();
        long workTime = convertEndTime - convertStartTime;
        // Elapsed milliseconds are stored under a key that ends with a colon.
        info.getRequest().setAttribute("MaskatRequestXmlParseTime:", workTime);
        return mkObj;
	}

	 /**
	  * Linear search by property name; returns null for a null array or when no property has that
	  * name.
	  */
	 private PropertyDescriptor getPropertyDescriptor(PropertyDescriptor[] propertyDescriptors
			 , String propertyName){
		 if(propertyDescriptors == null) return null;
		 for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
		    if(propertyDescriptor.getName().equals(propertyName)){
		    	return propertyDescriptor;
		    }
		 }
		 return null;
	 }

	 private Object initiateObject(String clazzName) throws ServletException{
		Object objClazz = null;
		objClazz = ObjectUtil.newInstance(clazzName);
		return objClazz;
	 }

     /**
      * シグニチュアに準じてSetterメソッドを呼び出す
      * <p>引数からSetterメソッドを組み立てて探す
      * </p>
      * @param keyName KEY
      * @param currPropertyDesc セットターがひもづくプロパティ情報
      * @param controllerObj セット先のインスタンス
      * @param args セットする値
      * @throws IOException 入出力エラー
      * @throws ServletException 値の変換またはメソッド呼び出しに失敗した場合
      */
	 private void callSetterMethod(String keyName
			 					 ,PropertyDescriptor currPropertyDesc
			 					 ,Object controllerObj
			 					 ,Object[] args)
	     throws IOException, ServletException  {
    	// A property with no setter is skipped unless it is a List, which is filled through its
    	// getter instead.
    	Method setterMethod = currPropertyDesc.getWriteMethod();
 		// Read-only properties other than List are silently skipped.
 		if(setterMethod == null
 				&& !currPropertyDesc.getPropertyType().getName().equals(List.class.getName())) return ;
		Class type = currPropertyDesc.getPropertyType();
		//List型か判定
	    if( !type.getName().equals(List.class.getName()) ){
	    	//Argsに渡された引数配列をメンバーvarで、引数の型に変換し、
			//Setterにセットする。
		 	 try{

		 		 // Each arg lines up with the setter parameter at the same index, so args must not
		 		 // outnumber the parameters.
		 		 Class[] parameterTypes = setterMethod.getParameterTypes(); //パラメータの型配列を取得

				 Class[] argsTypes = new Class[args.length];
				 Object[] typeChangedArgs = new Object[args.length];

				 int idx = 0;
				 for(Object arg : args){
					 List argList = new ArrayList();
					 //引数型=パラーメータ型の場合
					 if( arg.getClass().equals(parameterTypes[idx]) ){
						 typeChangedArgs[idx] = arg;
						 ++idx;
						 continue;
					 }
					 String name2 = parameterTypes[idx].getSimpleName();

					 // Capitalises the parameter type name, so int becomes Int and Date stays
					 // Date.
					 name2 = name2.substring(0, 1).toUpperCase()
					       + name2.substring(1);

					 // For a String arg and an int parameter this yields "convertStringToInt"; an
					 // arg of the parameter's exact class was already passed through unchanged.
					 String name = "convert"
						         + arg.getClass().getSimpleName()
						         + "To"
					             + name2;

		 		     /*変換クラス用（SimpleDataTypeConverter）のインスタンスを取得*/
					 Class simpleTypeConverterClzz
						= this.simpleTypeConverterClzz;
					 Object simpleTypeConverterObject
						= this.simpleTypeConverterObject;

					 /*変換クラスのメソッド*/
					 Method typeChgMethod = null;

					 argList.add(arg); //add arg
					 // keyName is the tag name or "list.child" path, so a format parameter such as
					 // "items.date" applies only to that node.
					 String formatStr = this.formatPatternMaps.get(keyName);
					 Class[] parameters = null;

					 // With a format the converter is looked up as (argClass, String) and called
					 // with the format as second argument; otherwise it takes the arg alone.
					 if( formatStr != null && formatStr.length() > 0 ){
						argList.add(formatStr);
						Class[] parametersWithFormat = new Class[] {arg.getClass() , String.class};
						parameters = parametersWithFormat;
					 }else{
						Class[] parametersWithoutFormat = new Class[] {arg.getClass() };
						parameters = parametersWithoutFormat;
					 }

				     // getMethod finds only public methods; a missing converter becomes a
				     // NoSuchMethodException and then a ServletException.
				     typeChgMethod = simpleTypeConverterClzz.getMethod(name, parameters);
					 Object changedArg = typeChgMethod.invoke(simpleTypeConverterObject
								, argList.toArray());
				    typeChangedArgs[idx] = changedArg;
					++idx;
				 } //for文終了
				 // The converted values are passed to the setter in parameter order.
				 setterMethod.invoke(controllerObj, typeChangedArgs);

	        }catch(IllegalArgumentException e){
	        	throw new ServletException(e);
		    }catch(IllegalAccessException e){
		    	throw new ServletException(e);
		    }catch(InvocationTargetException e){
		    	throw new ServletException(e);
		    }catch(SecurityException e){
		    	throw new ServletException(e);
		    } catch (NoSuchMethodException e) {
		    	throw new ServletException(e);
			}
	    }else{
	        //Getterで取得したListに値を追加する
	    	Method getterMethod = currPropertyDesc.getReadMethod();
            // For a no-argument getter this is an empty array, so invoke runs with no arguments; a
            // List property must have a getter.
            Type[] types = getterMethod.getGenericParameterTypes();
            Object returnObj;
			try {
				returnObj = getterMethod.invoke(controllerObj, types);

               	// If the getter returns null or a non-List, nothing is added and no error is
               	// raised.
               	if(returnObj instanceof List){
               		List listObject = (List)returnObj;
               		//現在対応しているアイテムパラメータは非配列のみ
               		for(Object arg : args){
               			listObject.add(arg);
               		}
               	}


	    	}catch(SecurityException e){
			   throw new ServletException(e);
			}catch(IllegalArgumentException e){
				throw new ServletException(e);
			}catch(IllegalAccessException e){
				throw new ServletException(e);
			}catch(InvocationTargetException e){
				throw new ServletException(e);
			}
        }
	 }
}
