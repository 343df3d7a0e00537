package org.jacoco.core.analysis;

/**
 * Information about a Java method.
 */
public interface h_2 extends k_2 {

    String p();


    /**
     * Returns the signature of this method in JVM notation.
     *
     * @return method signature
     */
    String getSignature();


}
