// Stand-in for the remote config SDK: its values are JVM system properties.
package com.elavkonfig.glob;

public final class ElavConfApp {
    private static final ElavConfApp INSTANCE = new ElavConfApp();
    private final ElavConfNode node1 = new ElavConfNode();

    private ElavConfApp() {
    }

    public static ElavConfApp get() {
        return INSTANCE;
    }

    public ElavConfNode getNode1() {
        return node1;
    }
}
