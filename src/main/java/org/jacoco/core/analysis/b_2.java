/*
 * Collects the classes reported to it as an f_2 sink, keyed by class name. Each class that has a
 * source file name is also added to one PackageCoverage node per package-and-source-file pair.
 * b(name) builds a bundle from both current collections.
 */
package org.jacoco.core.analysis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import impl.BundleBuilder;
import impl.PackageCoverage;
import path.PathJoiner;
import strings.Messages;

public class b_2 implements f_2 {

    /**
     * Class name to class. One entry per name.
     */
    public final Map<String, e_2> a;

    /**
     * Package joined with the source file name, mapped to the node grouping that file's classes.
     */
    public final Map<String, j_2> b;

    public b_2() {
        a = new HashMap<>();
        b = new HashMap<>();
    }

    @Override
    public void a(final e_2 classInfo) {
        final String name = classInfo.getName();
        // The put runs before the id check, so the map already holds the new entry if the
        // exception below is thrown. A duplicate with the same id replaces the old entry but is
        // not added to a source node again.
        final e_2 previous = a.put(name, classInfo);
        if (previous != null) {
            if (previous.getId() != classInfo.getId()) {
                throw new IllegalStateException(Messages.concat("Can't add different class with same name: ", name));
            }
        } else {
            final String srcFileName = classInfo.b();
            if (srcFileName != null) {
                e(srcFileName, classInfo.getPackageName()).addClass(classInfo);
            }
        }

    }

    /**
     * Creates the node on first use, so later classes from the same source file in the same
     * package land in one node.
     */
    public final PackageCoverage e(final String sourceFileName, final String packageName) {
        final String key = PathJoiner.join(packageName, '/', sourceFileName);
        PackageCoverage pkg = (PackageCoverage) this.b.get(key);
        if (pkg == null) {
            pkg = new PackageCoverage(sourceFileName, packageName);
            this.b.put(key, pkg);
        }
        return pkg;
    }

    public d_2 b(final String name) {
        return new BundleBuilder(name, a.values(), b.values());
    }


    /**
     * A read-only view backed by the map, so it reflects classes added later.
     */
    public Collection<e_2> c() {
        return Collections.unmodifiableCollection(a.values());
    }


    /**
     * Unlike c(), this returns a new list holding only the classes whose g() is true.
     */
    public Collection<e_2> d() {
        final Collection<e_2> result = new ArrayList<>();
        for ( e_2 c : a.values()) {
            if (c.g()) {
                result.add(c);
            }
        }
        return result;
    }


    public Collection<j_2> f() {
        return Collections.unmodifiableCollection(b.values());
    }
}
