/*
 * Process-wide publish/subscribe hub built on a serialized RxJava PublishSubject, so onNext calls
 * from several threads reach subscribers one at a time. Subscribers filter the single stream by
 * class through observe. Sticky events are also kept in a map keyed by their exact runtime class:
 * postSticky stores and then publishes, and observeSticky replays the stored value to a new
 * subscriber alongside later live events.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class EventBus {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile EventBus instance;
    public final Subject<Object> bus;
    public final Map<Class<?>, Object> stickyEvents;

    public EventBus() {
        bus = PublishSubject.create().toSerialized();
        this.stickyEvents = new ConcurrentHashMap<>();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the shared static slot, so the next getInstance call builds a fresh bus with no
     * subscribers or sticky events, while code still holding the old object keeps using it.
     */
    public void resetInstance() {
        instance = null; // 重置实例
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observeSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> eventStream = bus.ofType(eventType);
            // The sticky value is read when this stream is built, not when it is subscribed, so a
            // sticky event posted in between arrives only through the live stream.
            final Object stickyEvent = stickyEvents.get(eventType);

            // 如果没有粘性事件则直接返回普通事件流
            if (stickyEvent == null) {
                return eventStream;
            }

            // 创建发射粘性事件的事件流
            Observable<T> stickyStream = Observable.create(emitter -> emit(eventType, stickyEvent, emitter));
            return eventStream.mergeWith(stickyStream);
        }
    }

    // 类型安全的发射辅助方法
    private static <T> void emit(Class<T> eventType, Object event, io.reactivex.ObservableEmitter<? super T> emitter) {
        emitter.onNext(eventType.cast(event));
    }

    public void publish(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        publish(event);
    }

    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void clearSticky() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public boolean hasSubscribers() {
        return bus.hasObservers();
    }
}
