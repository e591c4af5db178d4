/*
 * Holds a unit prefix: a code, a symbol and display names keyed by locale id, with the name map
 * starting empty.
 */
package jp.co.eldeto.system.datastore.application.domain.unit;

import java.util.HashMap;
import java.util.Map;

public class UnitPrefix {

    private String prefixCode = null;

    private String prefixSymbol = null;

    private Map nameMap = new HashMap();

    public Map getNameMap() {
        return nameMap;
    }

    /**
     * Replaces the whole map. Passing null makes setName and getName throw NullPointerException.
     */
    public void setNameMap(Map nameMap) {
        this.nameMap = nameMap;
    }

    public void setName(String localeId, String name) {
        nameMap.put(localeId, name);
    }

    public String getName(String localeId) {
        // Returns null for a locale with no name. A non-String value put in through setNameMap
        // causes a ClassCastException here.
        return (String)nameMap.get(localeId);
    }

    public String getPrefixCode() {
        return prefixCode;
    }

    public void setPrefixCode(String prefixCode) {
        this.prefixCode = prefixCode;
    }

    public String getPrefixSymbol() {
        return prefixSymbol;
    }

    public void setPrefixSymbol(String prefixSymbol) {
        this.prefixSymbol = prefixSymbol;
    }

}
