/*
 * Coverage node that exposes collections of j_2 and e_2 elements.
 */
package org.jacoco.core.analysis;

import java.util.Collection;

public interface i_2 extends ICoverageNode {

    public Collection<j_2> n();

    public Collection<e_2> o();

}
