/*
 * Saves connection descriptors to a preference store and reads them back, using numbered keys per
 * descriptor such as jdbc.url.0, jdbc.url.1. Each descriptor's first driver location goes under
 * jdbc.location.N, and any further locations go under jdbc.location.N.1, jdbc.location.N.2 and so
 * on. loadFrom stops at the first empty slot, so storeTo writes the slots without gaps and then
 * blanks stale slots and extra locations left by an earlier, longer save.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.util.ArrayList;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.ConnectionDescriptor;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Data Access Object for the connection descriptor preference.
 */
public class ConnectionDescriptorPreferenceDAO {

	public ConnectionDescriptor[] loadFrom(IPreferenceStore aPrefs) {
		ArrayList descrips = new ArrayList();
		// No count is stored; the loop probes index 0, 1, 2 and so on until it reaches a blank
		// slot.
		for (int i = 0; ; i++) {
			String user = aPrefs.getString(new StringBuilder("jdbc.user.").append(i).toString());
			String password = aPrefs.getString(new StringBuilder("jdbc.password.").append(i).toString());
			String url = aPrefs.getString(new StringBuilder("jdbc.url.").append(i).toString());
			String driver = aPrefs.getString(new StringBuilder("jdbc.driver.").append(i).toString());
			String alias = aPrefs.getString(new StringBuilder("jdbc.alias.").append(i).toString());
			String driverLocation = aPrefs.getString(new StringBuilder("jdbc.location.").append(i).toString());
			
			// Alias is not tested here, so a slot holding only an alias counts as the end of the
			// list.
			if (isEmpty(url) && isEmpty(driver) && isEmpty(user) && isEmpty(password) && isEmpty(driverLocation)) {
				break;
			}
	
			ArrayList alLocations = new ArrayList();
			alLocations.add(driverLocation);
			// Extra locations start at suffix 1 because suffix 0 is the plain jdbc.location.N key
			// read above; the first empty value ends the list.
			for (int j=1; ; j++) { 
				String location = aPrefs.getString(new StringBuilder("jdbc.location.").append(i).append(".").append(j).toString());
				if (isEmpty(location)) {				
					break;
				}
				alLocations.add(location);
			}
	
			// Add the connection descriptor to the array list:
			ConnectionDescriptor spec = new ConnectionDescriptor();
			spec.setAlias(alias);
			spec.setUser(user);
			spec.setPassword(password);
			spec.setUrl(url);
			spec.setDriver(driver);
			spec.setDriverLocations((String[]) alLocations.toArray(new String[alLocations.size()]));
			descrips.add(spec);
		}
		
		return (ConnectionDescriptor[]) descrips.toArray(new ConnectionDescriptor[descrips.size()]);
	}

	private boolean isEmpty(String aValue) {
		// Treats null and "" alike, since getString returns an empty string for keys that are not
		// set.
		return aValue == null || aValue.length() == 0;
	}

	public void storeTo(IPreferenceStore aPrefs, ConnectionDescriptor[] aDescriptors) {
		// Counts only the descriptors that are written, which keeps stored indices contiguous even
		// when some descriptors are skipped.
		int index = 0;
		for (int k = 0; k < aDescriptors.length; k++) {
			ConnectionDescriptor descriptor = aDescriptors[k];
			// Skipped descriptors do not consume an index; e.g. input [A, empty, B] is stored at
			// slots 0 and 1.
			if (descriptor.isEmpty()) {
				continue;
			}
			
			aPrefs.setValue(new StringBuilder("jdbc.alias.").append(index).toString(), descriptor.getAlias());
			aPrefs.setValue(new StringBuilder("jdbc.url.").append(index).toString(), descriptor.getUrl());
			aPrefs.setValue(new StringBuilder("jdbc.driver.").append(index).toString(), descriptor.getDriver());
			aPrefs.setValue(new StringBuilder("jdbc.user.").append(index).toString(), descriptor.getUser());
			aPrefs.setValue(new StringBuilder("jdbc.password.").append(index).toString(), descriptor.getPassword());

			String[] locations = descriptor.getDriverLocations();
			// With no locations, the main location key is still written as "" so that it
			// overwrites any older value.
			if (locations.length > 0) {
				aPrefs.setValue(new StringBuilder("jdbc.location.").append(index).toString(), locations[0]);			
                                int i;
				for (i=1; i<locations.length; i++) {
					aPrefs.setValue(new StringBuilder("jdbc.location.").append(index).append(".").append(i).toString(), locations[i]);
				}
			}
			else {
				aPrefs.setValue(new StringBuilder("jdbc.location.").append(index).toString(), "");
			}
			// Clearing starts just past the last location written. For example, two locations
			// write .location.N and .location.N.1, so clearing begins at .location.N.2. With zero
			// locations, clearing begins at .location.N.1.
			for (int j = locations.length > 0 ? locations.length : 1; ; j++) { // this takes care of any existing old locations that are no longer needed.
				String location = aPrefs.getString(new StringBuilder("jdbc.location.").append(index).append(".").append(j).toString());
				if (isEmpty(location)) {
					break;
				}
				aPrefs.setValue(new StringBuilder("jdbc.location.").append(index).append(".").append(j).toString(), "");
			}			
			
			index++;
		}
		
		// This takes care of any remaining descriptors that are no longer needed.
		for (int i = index; ; i++) {
			String user = aPrefs.getString(new StringBuilder("jdbc.user.").append(i).toString());
			String password = aPrefs.getString(new StringBuilder("jdbc.password.").append(i).toString());
			String url = aPrefs.getString(new StringBuilder("jdbc.url.").append(i).toString());
			String driver = aPrefs.getString(new StringBuilder("jdbc.driver.").append(i).toString());
			String alias = aPrefs.getString(new StringBuilder("jdbc.alias.").append(i).toString());
			String driverLocation = aPrefs.getString(new StringBuilder("jdbc.location.").append(i).toString());
			// Unlike loadFrom, this test also checks alias, so a slot holding only an alias is
			// still blanked.
			if (isEmpty(url)
				&& isEmpty(driver)
				&& isEmpty(user)
				&& isEmpty(password)
				&& isEmpty(driverLocation)
				&& isEmpty(alias)) {
				
				break;
			}
			aPrefs.setValue(new StringBuilder("jdbc.alias.").append(i).toString(), "");
			aPrefs.setValue(new StringBuilder("jdbc.url.").append(i).toString(), "");
			aPrefs.setValue(new StringBuilder("jdbc.driver.").append(i).toString(), "");
			aPrefs.setValue(new StringBuilder("jdbc.user.").append(i).toString(), "");
			aPrefs.setValue(new StringBuilder("jdbc.password.").append(i).toString(), "");
			aPrefs.setValue(new StringBuilder("jdbc.location.").append(i).toString(), "");
			
		  for (int sub=1; ; sub++) { // this takes care of any existing old locations that are no longer needed.
				String location = aPrefs.getString(new StringBuilder("jdbc.location.").append(i).append(".").append(sub).toString());
				if (isEmpty(location)) {
					break;
				}
				aPrefs.setValue(new StringBuilder("jdbc.location.").append(i).append(".").append(sub).toString(), "");
				}  									
		
		}
	}
	
}
