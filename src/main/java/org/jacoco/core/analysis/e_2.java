package org.jacoco.core.analysis;

import java.util.Collection;

/**
 * Information about a Java class.
 */
public interface e_2 extends k_2 {

    /**
     * Returns the ID of this class.
     *
     * @return class id
     */
    long getId();


    /**
     * b_2.d() collects the classes for which this returns true.
     */
    boolean g();


    /**
     * Returns the signature of this class in byte code notation.
     *
     * @return class signature
     */
    String getSignature();


    String u();


    String[] r();


    /**
     * Might be <code>null</code>.
     */
    String b();


    /**
     * Returns the package of this class in byte code notation (e.g.
     * <code>org/jacoco/core/data</code>)
     *
     * @return package name
     */
    String getPackageName();


    /**
     * Holds the method entries of this class.
     */
    Collection<h_2> c();

}
