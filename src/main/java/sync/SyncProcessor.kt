package sync

/**
 * One step that the media sync chain (VideoMediaStoreProcessor.addProcessor) runs over the items
 * it read. The chain clears synced when the items must be processed again; dirty marks a step
 * whose settings changed.
 */
abstract class SyncProcessor<T> {
    var synced = false
    var dirty = false

    abstract fun sync(items: List<T>)
}
