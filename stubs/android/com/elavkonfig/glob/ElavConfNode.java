// Stand-in for the remote config SDK: a config node whose values are JVM system properties.
package com.elavkonfig.glob;

public final class ElavConfNode {
    ElavConfNode() {
    }

    public boolean getBool(String key, boolean def) {
        String value = System.getProperty(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public String getEString(String key) {
        return System.getProperty(key);
    }
}
