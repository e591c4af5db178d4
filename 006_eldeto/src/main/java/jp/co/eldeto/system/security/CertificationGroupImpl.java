/*
 * Builds the certification settings from one XML node: a required certification class and any
 * number of certification-listener children, each needing a listener-class. The checks run in
 * order, so the first missing class name stops construction with an AccessSecurityConfigException.
 * With a null node, the certification class name is null, so the exception is thrown before the
 * listener lookup.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * Both fields are set only in the constructor and returned without copying.
 */
public class CertificationGroupImpl implements CertificationGroup{
	
	private static final String ID_CERTIFICATION_LISTENER= "certification-listener";
	
	ClassInfo certificationInfo;
	ClassInfo[] certificationListenerInfos;

	public CertificationGroupImpl( XmlNode perentNode ){
		
		certificationInfo = new CertificationClassInfoImpl(perentNode);
		
		if(certificationInfo.getClassName()==null){
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.no.class", "certification-class") );
		}
		
		XmlNode[] listenerNodes = perentNode.select(ID_CERTIFICATION_LISTENER);
		// Sized to the number of listener elements, and filled in document order; no listeners
		// gives an empty array.
		certificationListenerInfos = new ClassInfo[listenerNodes.length];
		
		ClassInfo classInfo;
		
		for(int i=0; i<listenerNodes.length;i++){
			
			classInfo = new CertificationListenerClassInfoImpl(listenerNodes[i]);
			
			// A listener without a class name stops construction, so no partly filled array is
			// kept.
			if(classInfo.getClassName()==null){
				throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.no.class", "listener-class") );
			}
			
			certificationListenerInfos[i] = classInfo;
		}
		
	}

	public ClassInfo[] getCertificationListenerInfos(){
		return certificationListenerInfos;
	}
	
	public ClassInfo getCertificationInfo(){
		return certificationInfo;		
	}
}
