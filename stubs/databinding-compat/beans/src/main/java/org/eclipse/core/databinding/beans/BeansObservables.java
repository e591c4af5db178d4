/*
 * Stand-in for the removed Eclipse databinding factory org.eclipse.core.databinding.beans.BeansObservables
 * (gone from the 4.33 bundles). Only the static methods the project calls; each hands its work to the
 * typed BeanProperties API of 4.33.
 */
package org.eclipse.core.databinding.beans;

import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.property.Properties;

/**
 * Observables on the properties of Java beans.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BeansObservables {

	private BeansObservables() {
	}

	/**
	 * Observes the named property of a bean in the default realm.
	 */
	public static IObservableValue observeValue(Object bean, String propertyName) {
		return BeanProperties.value(propertyName).observe(bean);
	}

	/**
	 * Observes the named property of a bean in the given realm.
	 */
	public static IObservableValue observeValue(Realm realm, Object bean, String propertyName) {
		return BeanProperties.value(propertyName).observe(realm, bean);
	}

	/**
	 * One map per property name, each keyed by the elements of the domain and giving that property's value.
	 */
	public static IObservableMap[] observeMaps(IObservableSet domain, Class beanClass, String[] propertyNames) {
		return Properties.observeEach(domain, BeanProperties.values(beanClass, propertyNames));
	}
}
