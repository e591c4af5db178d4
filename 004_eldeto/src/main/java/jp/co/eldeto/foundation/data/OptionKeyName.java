package jp.co.eldeto.foundation.data;

/**
 * Names of the options given to a data exporter.
 */
public enum OptionKeyName {
    /**
     * value() is the key to put in the options map, not the constant's name.
     */
    ENCODING("encoding");

    private final String value;

    private OptionKeyName(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
