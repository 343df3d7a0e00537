/*
 * Coverage node with int accessors k() and q(), and lookup v(nr).
 */
package org.jacoco.core.analysis;

public interface k_2 extends ICoverageNode {

    int a = -1;

    int k();


    int q();


    g_2 v(int nr);

}
