/*
 * Copies a map of extended-entity DTOs, keyed by extended name, into a destination map, giving
 * every entry a new HashMap that holds the same property values.
 */
package jp.co.eldeto.system.datastore.application.domain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DtoConverterUtil {
	/**
	 * 拡張エンティティMapをコピーする.
	 * @param srcExtendedMap コピー元のエンティティマップ
	 * @param destExtendedMap コピー先
	 */
	public static void copyExtendedMap(Map srcExtendedMap, Map destExtendedMap) {
		Iterator extendedNameIte = srcExtendedMap.keySet().iterator();
		while(extendedNameIte.hasNext()) {
			Object extendedName = extendedNameIte.next();
			
			// Each value of the source map must be a Map, or this cast throws ClassCastException.
			Map srcExtendedDto = (Map) srcExtendedMap.get(extendedName);
			// A new map per entry means later puts on a destination DTO leave the source DTO
			// unchanged, though the property values themselves are shared.
			Map destExtendedDto = new HashMap();
			copyExtendedDto(srcExtendedDto, destExtendedDto);
			destExtendedMap.put(extendedName, destExtendedDto);
		}
	}
	
	/**
	 * 拡張エンティティDTOをコピーする.
	 * @param srcExtendedDto コピー元の拡張エンティティDTO
	 * @param destExtendedDto コピー先
	 */
	private static void copyExtendedDto(Map srcExtendedDto, Map destExtendedDto) {
		// The same property-value pairs are put into the destination, replacing any existing entry
		// with an equal key.
		Iterator ite = srcExtendedDto.keySet().iterator();
		while(ite.hasNext()) {
			Object propertyName = ite.next();
			Object value = srcExtendedDto.get(propertyName);
			destExtendedDto.put(propertyName,value);
		}
	}
}
