package jp.co.eldeto.system.service.mbeans;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.service.ApplicationInitializer;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

import org.xml.sax.SAXException;

/**
 * Register MBean for application initializer.
 * <br>Each ApplicationInitializer listed in conf/application-initializer-executor-config.xml
 * is registered as an MBean that can execute it.
 */
public class ApplicationInitializerExecutorRegister implements ApplicationInitializer {
	/** Class for output logs */
	private static final Logger logger = Logger.getLogger( ApplicationInitializerExecutorRegister.class );
	
	/** Root folder of the configuration files */
	private static final String ROOT_FOLDER = "conf/";
	/** Configuration file for executor */
	private static final String SETTING_FILE = ROOT_FOLDER + "application-initializer-executor-config.xml";
	/** Domain part of MBean */
	private static final String DOMAIN = "jp.co.eldeto.system.service";
	/** Type section of MBean */
	private static final String TYPE = "ApplicationInitializerExecutor";

	/**
	 * Register an MBean for each initializer listed in the configuration file.
	 */
	public void initialize(){
		// Get MBeanServer.
		MBeanServer mbeanServer = getMBeanServer();
		logger.debug( "[ApplicationInitializerExecutorRegister] mbeanServer="+mbeanServer );
	
		try{
			// Acquire the configuration file for the application initializer executor.
			DOMInfo domInfo = DOMBuilder.newInstance( getInputStream() );
			XmlNode root = new XmlNode( domInfo.getRootNode() );

			// Only the first <initializers> element is read; any later ones are ignored, and a
			// file without one registers nothing.
			XmlNode[] initializers = root.select( "initializers" );
			if( initializers.length != 0 ){
				XmlNode[] initializer = initializers[0].select( "initializer" );
				for( int i = 0; i < initializer.length; i++ ){
					// Each entry is skipped with a warning, not failed, when its name or
					// class-name is missing or empty, so one bad entry does not stop the rest.
					XmlNode[] names = initializer[i].select("name");
					if( names.length == 0 ){
						logger.warn("\"name\" tag not found.");
						continue;
					}else{
						String name = names[0].getValue();
						// The empty-string check runs first, so a null name reaches the null test
						// without being dereferenced.
						if( "".equals( name ) || name == null ){
							logger.warn("\"name\" tag is empty.");
							continue;
						}else{
							XmlNode[] classNames = initializer[i].select("class-name");
							if( classNames.length == 0 ){
								logger.warn("\"class-name\" tag not found. : name="+name);
								continue;
							}else{
								String className = classNames[0].getValue();
								if( "".equals(className) || className == null ){
									logger.warn("\"class-name\" tag is empty. : name="+name);
									continue;
								}else{
									// Verify if it is ApplicationInitializer.
									ObjectName checkObjNameObj = null;
									try{
										// The class is loaded here only to check that it exists
										// and implements ApplicationInitializer; the MBean stores
										// just the class name.
										Class<?> clazz = Class.forName( className );
										clazz.asSubclass( ApplicationInitializer.class );
										// The search pattern ends in ",*" so it also matches an
										// earlier registration under the same name that carries
										// extra key properties.
										checkObjNameObj = getObjectName( name, true );
									}catch(ClassNotFoundException e){
										logger.warn("ApplicationInitializer class not found. : className="+className);
										continue;
									}catch(ClassCastException e){
										logger.warn("This class is not ApplicationInitializer. : className="+className);
										continue;
									}catch(MalformedObjectNameException e){
										logger.warn("ObjectName is invalid. : name="+name);
										continue;
									}

									// Deregister MBean in advance.
									Set<ObjectName> set =  mbeanServer.queryNames( checkObjNameObj, null );
									Iterator<ObjectName> it = set.iterator();
									// Only the first match is unregistered, so the registerMBean
									// call below does not fail with InstanceAlreadyExistsException
									// when the configuration is loaded again.
									if( it.hasNext() )
										mbeanServer.unregisterMBean( it.next() );


									// *****************************************
									// Register MBean for configuration file
									// *****************************************
									// Create an instance for MBean.
									ApplicationInitializerExecutor aieMBean = new ApplicationInitializerExecutor();
									aieMBean.setName( name );
									aieMBean.setClassName( className );

									ObjectName objNameObj = null;
									try{
										// The registration name has no wildcard, because
										// registerMBean rejects pattern names.
										objNameObj = getObjectName( name, false );
										logger.debug( "[ApplicationInitializerExecutorRegister] objNameObj="+objNameObj );
									}catch(MalformedObjectNameException e){
										logger.warn("ObjectName is invalid. : name="+name);
										continue;
									}

									// Register MBean.
									ObjectInstance ob = mbeanServer.registerMBean( aieMBean, objNameObj );
									logger.debug( "[ApplicationInitializerExecutorRegister] registerMBean(aieMBean,objectName)="+ob );
								}
							}
						}
					}
				}
			}
		}catch(InstanceAlreadyExistsException e){
			throw new IllegalStateException(e);
		}catch(MBeanRegistrationException e){
			throw new IllegalStateException(e);
		}catch(NotCompliantMBeanException e){
			throw new IllegalStateException(e);
		}catch(RuntimeOperationsException e){
			throw new IllegalStateException(e);
		}catch(IOException e){
			throw new IllegalStateException(e);
		}catch(SAXException e){
			throw new IllegalStateException(e);
		}catch(Exception e){
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Get ObjectName.
	 * @param name       Name of the initializer.
	 * @param flg        true: Create ObjectName instance for search, false: ObjectName for register MBean.
	 * @return ObjectName
	 * @throws javax.management.MalformedObjectNameException
	 */
	private ObjectName getObjectName( String name, boolean flg ) throws javax.management.MalformedObjectNameException{
		ObjectName objNameObj = null;
		
		// Example for name "x":
		// "jp.co.eldeto.system.service:type=ApplicationInitializerExecutor,name=x", with ",*"
		// appended when flg is true.
		if( ! flg ){
			objNameObj = new ObjectName( DOMAIN+":"+"type="+TYPE+",name="+name );
		}else{
			objNameObj = new ObjectName( DOMAIN+":"+"type="+TYPE+",name="+name+",*" );
		}
		
		return objNameObj;
	}

	/**
	 * Return the stream for setting file.
	 */
	private InputStream getInputStream() throws IOException{
		AdministrationFile adminFile = new AdministrationFile( SETTING_FILE );
		return adminFile.getInputStream();
	}

	/**
	 * Acquire MBeanServer instance.
	 */
	private MBeanServer getMBeanServer(){
		MBeanServer mbeanServer = null;

		@SuppressWarnings("unchecked")
		ArrayList<MBeanServer> msList = MBeanServerFactory.findMBeanServer(null);
		// The first server that findMBeanServer returns is used; if it finds none, startup fails.
		if( msList.size() != 0 ){
			mbeanServer = msList.get(0);
		}else{
			throw new IllegalStateException("MBeanServer not found.");
		}

		return mbeanServer;
	}

}
