/*
 * Collects the components chosen in a wizard, grouped by file extension key, for the code
 * generators. Each key maps to a TreeMap of component entries that is created on first access, and
 * count totals the entries over all keys. The deprecated getters are fixed-key shortcuts into the
 * same maps.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * コンポーネントWizardOptionを各コードジェネレーターに渡すコンポーネント情報保持Model<br>
 *
 *<p> 選択された情報を保持するValueObject</p>
 *
 *
 */
public class SelectedComonentsParmModel {

	private Map<String, Map<String, Object>> fileExtensionKeySelectedComonents  = new HashMap<String, Map<String,Object>>();

	/**
	 * Creates and stores an empty TreeMap on first access, so even a read adds the key. The
	 * returned map is the one held here, and its entries come back sorted by key.
	 */
	public Map<String, Object> getSelectedComonentMap(String fileExtension){
		Map<String, Object> selectedComonentMap = fileExtensionKeySelectedComonents.get(fileExtension);
		if(selectedComonentMap == null){
			selectedComonentMap = new TreeMap<String, Object>();
			fileExtensionKeySelectedComonents.put(fileExtension, selectedComonentMap);
		}
		return selectedComonentMap;
	}

	/**
	 * Sums the entry counts over every extension, so two "fc" entries and one "vc" entry give 3.
	 * Empty maps created by reads add 0.
	 */
	public int count(){
		int count = 0;
		for(Map<String, Object> aSelectedComonentMap : fileExtensionKeySelectedComonents.values()){
			count += aSelectedComonentMap.size();
		}
		return count;
	}

	@Deprecated
	public  Map<String, Object> getStComponentsId() {return getSelectedComonentMap("st");}

	@Deprecated
	public  Map<String, Object> getCtrComponentsId() {return getSelectedComonentMap("ctr");}

	@Deprecated
	public  Map<String, Object> getBizComponentsId() {return getSelectedComonentMap("biz");}

	@Deprecated
	public  Map<String, Object> getFcComponentsId() {return getSelectedComonentMap("fc");}

	@Deprecated
	public  Map<String, Object> getVcComponentsId() {return getSelectedComonentMap("vc");}

	@Deprecated
	public  Map<String, Object> getEvtComponentsId() {return getSelectedComonentMap("evt");}

	/**
	 * The batch shortcut uses the key "bs", not "batch".
	 */
	@Deprecated
	public  Map<String, Object> getBatchComponentsId() {return getSelectedComonentMap("bs");}

	@Deprecated
	public  Map<String, Object> getSoapComponentGroupId() {return getSelectedComonentMap("ws");}

	@Deprecated
	public  Map<String, Object> getDaoComponentId() {return getSelectedComonentMap("dao");}
}
