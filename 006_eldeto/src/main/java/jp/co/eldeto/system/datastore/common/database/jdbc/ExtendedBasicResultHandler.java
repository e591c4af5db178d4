/*
 * Builds the column-alias-to-property map passed to BasicResultHandler when a result mixes an
 * entity's own properties with extended properties. For each alias, the property stored under the
 * attribute's name is taken from properties first, then from extendedProperties. A property is
 * used only when its attribute equals the alias's attribute, and aliases that match neither map
 * are left out.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Property;

public class ExtendedBasicResultHandler extends BasicResultHandler {
	protected void initialize( Map properties, Map extendedProperties, ColumnAlias alias ) {
		super.initialize( getMapping(properties, extendedProperties, alias) );
	}
	
	
	protected Map getMapping( Map properties, Map extendedProperties, ColumnAlias alias ) {
		Map mapping = new HashMap();
		
		Iterator itr = alias.iterator();
		while ( itr.hasNext() ) {
			String    alis = ( String ) itr.next();
			Attribute attr = alias.getAttribute( alis );
			
			if ( this.hasProperty(properties, attr) ) {
				mapping.put( alis, properties.get(attr.getName()) );
			} else if ( this.hasProperty(extendedProperties, attr) ) {
				mapping.put( alis, extendedProperties.get(attr.getName()) );
			}
		}
		
		return mapping;
	}
	/**
	 * A property found under the same name but holding a different attribute is rejected, which
	 * lets the extended map supply that alias instead.
	 */
	private boolean hasProperty( Map props, Attribute attr ) {
		Property prop = ( Property ) props.get( attr.getName() );
		return ( prop != null ) && ( prop.getAttribute().equals(attr) );
	}
	
}
