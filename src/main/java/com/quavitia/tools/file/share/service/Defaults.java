/*
 * Holds a shared DEFAULT instance; both constructors ignore their argument and keep no state.
 */
package com.quavitia.tools.file.share.service;

import org.jetbrains.annotations.NotNull;

public final class Defaults{

    @NotNull
    public static final Defaults DEFAULT=new Defaults(0);

    public Defaults(){
    }

    public Defaults(int i){
    }
}
