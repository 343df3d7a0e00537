/*
 * A single instance, built when the class loads, holds the name map, and each LiveData is created
 * on the first request for its name; with() is synchronized so two first requests cannot create
 * two objects.
 */
package event.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide events by name: each name has one LiveData that posters set and observers watch.
 */
public final class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    private MessageBus() {
    }

    public static MessageBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String name, Class<T> type) {
        MutableLiveData<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(name, channel);
        }
        // The class argument only shapes the static type, so every caller of one name shares the
        // same object, whatever type it asks for.
        return (MutableLiveData<T>) (MutableLiveData<?>) channel;
    }
}
