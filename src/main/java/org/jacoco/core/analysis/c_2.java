package org.jacoco.core.analysis;

import java.util.Collection;

import impl.CounterImpl;

/**
 * Class to be used as mutable {@link ICoverageNode} implementation.
 * <p>
 * NOTE: This class is not thread-safe. Explicit synchronization is required.
 */
public class c_2 implements ICoverageNode {

    public final ElementType b;
    public final String c;

    /**
     * Mapping, from l(): e instruction, d branch, f line, g complexity, h method, i class.
     */
    public CounterImpl d;
    public CounterImpl e;
    public CounterImpl g;
    public CounterImpl h;
    public CounterImpl i;
    public CounterImpl f;

    /**
     * Creates a new node with the given name. The counters are initialized
     * empty.
     *
     * @param elementType
     *            type of element the node represents
     * @param name
     *            name of the node
     */
    public c_2(final ElementType elementType, final String name) {
        this.b = elementType;
        this.c = name;
        d = CounterImpl.EMPTY;
        e = CounterImpl.EMPTY;
        g = CounterImpl.EMPTY;
        h = CounterImpl.EMPTY;
        i = CounterImpl.EMPTY;
        f = CounterImpl.EMPTY;
    }

    /**
     * Returns a copy of this node.
     *
     * @return exact copy of this node
     */
    @Override
    public ICoverageNode e() {
        final c_2 copy = new c_2(b, c);
        copy.e = CounterImpl.copyOf(e);
        copy.d = CounterImpl.copyOf(d);
        copy.f = CounterImpl.copyOf(f);
        copy.g = CounterImpl.copyOf(g);
        copy.h = CounterImpl.copyOf(h);
        copy.i = CounterImpl.copyOf(i);
        return copy;
    }

    /**
     * Returns <code>true</code> if the counter of {@link #d()} reports a
     * non-zero value.
     */
    @Override
    public boolean f() {
        // d() returns field e, the instruction counter, not field d.
        return d().b() != 0;
    }


    @Override
    public String getName() {
        return c;
    }


    @Override
    public ICounter a() {
        return d;
    }

    @Override
    public ICounter d() {
        return e;
    }


    @Override
    public ICounter i() {
        return g;
    }


    @Override
    public ICounter j() {
        return h;
    }


    @Override
    public ICounter m() {
        return i;
    }


    @Override
    public ICounter t() {
        return f;
    }


    @Override
    public ElementType s() {
        return b;
    }


    @Override
    public ICounter l(final CounterEntity entity) {
        switch (entity) {
            case INSTRUCTION:
                return d();
            case BRANCH:
                return a();
            case LINE:
                return t();
            case COMPLEXITY:
                return i();
            case METHOD:
                return j();
            case CLASS:
                return m();
        }
        // Reached only if CounterEntity gains a constant that this switch does not handle.
        throw new AssertionError(entity);
    }

    /**
     * Adds the given nodes counters to the counters of this node.
     * @param coverageNodes coverage data to merge in
     */
    public void w(final Collection<? extends ICoverageNode> coverageNodes) {
        for (final ICoverageNode cc : coverageNodes) {
            x(cc);
        }
    }


    /**
     * increment returns a counter that is assigned back, so each field is replaced rather than
     * changed in place.
     */
    public void x(final ICoverageNode coverageNode) {
        e = e.increment(coverageNode.d());
        d = d.increment(coverageNode.a());
        f = f.increment(coverageNode.t());
        g = g.increment(coverageNode.i());
        h = h.increment(coverageNode.j());
        i = i.increment(coverageNode.m());
    }

    @Override
    public String toString() {
        // Formats as "name [TYPE]".
        return c + " [" + b + "]";
    }

}
