// Stand-in for the host's property item: a setting read from a system property, with its default.
package kd.ebg.receipt.common.framework.properties;

public record PropertyConfigItem(String key, String name, String defaultValue) {

    public String value() {
        return System.getProperty(key, defaultValue);
    }
}
