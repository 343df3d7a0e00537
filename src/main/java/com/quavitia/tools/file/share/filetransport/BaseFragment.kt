package com.quavitia.tools.file.share.filetransport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.fenvaro.p2plib.core.DisposableBinder
import com.fenvaro.p2plib.core.DisposableBinders
import com.fenvaro.p2plib.core.Stateable
import com.fenvaro.p2plib.core.createStateable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.subDI
import org.kodein.di.android.x.closestDI

/**
 * Hands state handling to a Stateable and Rx subscription tracking to DisposableBinders.ScopeImpl.
 * The fragment is also its own CoroutineScope.
 */
abstract class BaseFragment<Binding : ViewDataBinding, State>(
    @LayoutRes val layoutId: Int,
    default: State
) : Fragment(), Stateable<State>, DisposableBinder, CoroutineScope, DIAware {

    lateinit var binding: Binding
    private val stateHolder: Stateable<State> = createStateable(default)
    private val connectionDelegate = DisposableBinders.ScopeImpl()
    var rootView: View? = null

    private val scope = CoroutineScope(Dispatchers.Main)
    var bound = false

    /**
     * Anything that should be bound to the view and require its reference
     * can be done here
     */
    open fun onBindingReady(binding: Binding) {
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getStateStore(): BehaviorSubject<State> = stateHolder.getStateStore()

    override fun observeState(): Observable<State> = stateHolder.observeState()

    override fun <T> Maybe<T>.bindMaybe() {
        with(connectionDelegate) { this@bindMaybe.bindMaybe() }
    }

    override fun <T> Observable<T>.bindObservable() {
        with(connectionDelegate) { this@bindObservable.bindObservable() }
    }

    override fun <T> Single<T>.bindSingle() {
        with(connectionDelegate) { this@bindSingle.bindSingle() }
    }

    override fun Completable.bindCompletable() {
        with(connectionDelegate) { this@bindCompletable.bindCompletable() }
    }

    override fun updateState2(newState: (State) -> State): Single<State> =
        stateHolder.updateState2(newState)

    override fun updateStateCompletable(newState: (State) -> State): Completable =
        stateHolder.updateStateCompletable(newState)

    override fun CoroutineScope.render(handler: suspend (State) -> Unit): Completable =
        with(stateHolder) { this@render.render(handler) }

    override fun <T> CoroutineScope.renderMapped(
        mapper: (State) -> T,
        handler: suspend (T) -> Unit
    ): Completable =
        with(stateHolder) { this@renderMapped.renderMapped(mapper = mapper, handler = handler) }

    override fun getDisposables(): CompositeDisposable = connectionDelegate.getDisposables()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes; the cached rootView, binding and bound
        // flag are reset when the host is recreated, so the new host gets its own view.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate only once per host. Later calls return the same view, so binding always
        // matches the returned root.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(
                inflater, layoutId, container, false
            )
            rootView = binding.root
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A configuration change brings a new host, so the view is inflated again for it.
        if (activity?.isChangingConfigurations == true) {
            rootView = null
            bound = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Coroutines and subscriptions end only when the fragment is destroyed, not the view,
        // because the view is reused. A disposed CompositeDisposable also disposes anything added
        // to it later.
        cancel()
        getDisposables().dispose()
    }

    override fun onResume() {
        super.onResume()
        // onBindingReady runs once per inflated view, on the first resume. binding was already set
        // by onCreateView.
        if (!bound) {
            onBindingReady(binding)
            bound = true
        }
    }

    /**
     * Child DI container on top of the nearest enclosing DI, with no bindings of its own.
     */
    override val di: DI by subDI(closestDI()) {}
}
