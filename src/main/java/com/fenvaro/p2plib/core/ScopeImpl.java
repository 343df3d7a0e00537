package com.fenvaro.p2plib.core;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import reactive.Completable;
import reactive.Maybe;
import reactive.Observable;
import reactive.Single;

import annotations.NotNull;

public final class ScopeImpl implements DisposableBinder {
   /**
    * Created once per scope and final, so it is never replaced.
    */
   @NotNull
   public final CompositeDisposable disposables = new CompositeDisposable();

   
   @Override
   public <T> void bindMaybe(@NotNull Maybe<T> maybe) {
      // Each bind method delegates to the interface defaults, passing this scope as the receiver.
      DisposableBinder.DefaultImpls.bindMaybe(this, maybe);
   }

   
   @Override
   public void bindCompletable(@NotNull Completable completable) {
      DisposableBinder.DefaultImpls.bindCompletable(this, completable);
   }

   
   @Override
   public <T> void bindObservable(@NotNull Observable<T> observable) {
      DisposableBinder.DefaultImpls.bindObservable(this, observable);
   }

   @Override
   @NotNull
   public CompositeDisposable getDisposables() {
      // Returns the same instance on every call.
      return this.disposables;
   }

   
   @Override
   public <T> void bindSingle(@NotNull Single<T> single) {
      DisposableBinder.DefaultImpls.bindSingle(this, single);
   }

}
