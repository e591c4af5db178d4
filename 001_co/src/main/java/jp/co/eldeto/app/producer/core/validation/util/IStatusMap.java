/*
 * Plain HashMap subtype adding no members; validators return it as results.
 */
package jp.co.eldeto.app.producer.core.validation.util;

import java.util.HashMap;

public class IStatusMap<K, V> extends HashMap<K, V> {

}
