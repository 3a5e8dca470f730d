package com.priroren.common;

/**
 * Creates the modules and ads that the SDK only knows by class name.
 */
public class XUtil {

    /**
     * Instantiates the named class through its public no-argument constructor.
     */
    public static Object createObj(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Fails when the class is missing, abstract, or has no accessible no-argument constructor.
        return Class.forName(className).newInstance();
    }
}
