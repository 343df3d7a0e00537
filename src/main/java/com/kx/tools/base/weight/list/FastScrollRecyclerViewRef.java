/*
 * Holds a public reference to one FastScrollRecyclerView, set once by the constructor.
 */
package com.kx.tools.base.weight.list;

public class FastScrollRecyclerViewRef {

    public FastScrollRecyclerViewRef(FastScrollRecyclerView fastScrollRecyclerView) {
        this.recyclerView = fastScrollRecyclerView;
    }

    public FastScrollRecyclerView recyclerView ;
}
