/*
 * Passes a configuration node to AbstractClassInfo and keeps that node's accessor-class value as
 * the class name; a null node or a missing value leaves the name null.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * AccessorClassInfoImpl
 * 
 * 
 */
public class AccessorClassInfoImpl 
  extends AbstractClassInfo
{
    private static final String ID_ACCESSOR_CLASS = "accessor-class";
    
    private String accessorClass = null;
    
    AccessorClassInfoImpl( XmlNode parentNode )
    {
        super( parentNode );
        
        if( parentNode != null )
        {
            this.accessorClass = parentNode.getString( ID_ACCESSOR_CLASS, null );
        }
    }

    public String getClassName()
    {
        return accessorClass;
    }
}
