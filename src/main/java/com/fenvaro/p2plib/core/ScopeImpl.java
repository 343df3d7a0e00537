/*
 * Implements DisposableBinder around one CompositeDisposable owned by each instance and exposed
 * through getDisposables. Every bind override forwards to the interface's default method, so how a
 * Maybe, Single, Completable or Observable is bound is decided there.
 */
package com.fenvaro.p2plib.core;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

public final class ScopeImpl implements DisposableBinder {
   /**
    * The field is final and set once per instance, so every getDisposables call returns the same
    * container.
    */
   @NotNull
   public final CompositeDisposable disposables = new CompositeDisposable();

   
   @Override
   public <T> void bindMaybe(@NotNull Maybe<T> maybe) {
      DisposableBinder.super.bindMaybe(maybe);
   }

   
   @Override
   public void bindCompletable(@NotNull Completable completable) {
      DisposableBinder.super.bindCompletable(completable);
   }

   
   @Override
   public <T> void bindObservable(@NotNull Observable<T> observable) {
      DisposableBinder.super.bindObservable(observable);
   }

   @Override
   @NotNull
   public CompositeDisposable getDisposables() {
      return this.disposables;
   }

   
   @Override
   public <T> void bindSingle(@NotNull Single<T> single) {
      DisposableBinder.super.bindSingle(single);
   }

}
