/*
 * Maps each append product's type to the set of filter paths that the product lists under one
 * config key. The product data is read once into a static field and shared by all instances.
 * Products that list nothing under the key get no entry.
 */
package jp.co.eldeto.system.session.web;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.Product;

public class AppendProductLicenseFilters extends HashMap{

	private static Product product;

	public AppendProductLicenseFilters(String configKey) throws IOException{

		// Loaded on first construction only; later instances reuse the same product.
		if (product == null) product = ProductData.instance().getProduct();

		AppendProduct ap;
		Iterator cursor = product.getAppendProductMap().values().iterator();
		while (cursor.hasNext()) {
			ap = (AppendProduct)cursor.next();
			Set filterSet = new HashSet();
			String [] filters = ap.getProperties(configKey);
			if (filters != null) {
				for (int idx = 0; idx < filters.length; idx++){
					filterSet.add(filters[idx]);
				}
				// The set drops duplicate paths, and an empty list adds no key, so getFilterSet
				// returns null for that type.
				if (filterSet.size() > 0) put(ap.getType(), filterSet);
			}
		}
	}
	public Set getFilterSet(String typeId){
		return (Set)get(typeId);
	}
	
}
